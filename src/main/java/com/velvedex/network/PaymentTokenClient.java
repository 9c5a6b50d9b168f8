package com.velvedex.network;

import android.content.Context;

import com.facebook.react.bridge.ReadableMap;
import com.galberia.config.ServerConfig;
import com.velvedex.ApiConstants;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Asks the server in use for a payment token for a card.
 */
public class PaymentTokenClient {

    /**
     * Retrofit builds the implementation. The path is resolved against the base URL, which must
     * end with '/'.
     */
    interface TokenService {
        @POST(ApiConstants.TOKEN_PATH)
        Call<ResponseBody> requestToken(@Body RequestBody card);
    }

    /**
     * Posts the card's fields as JSON; the answer goes to callback.
     */
    public void requestPaymentToken(Context context, ReadableMap card, Callback<ResponseBody> callback) {
        // Every entry of the card map becomes a JSON field, and nested maps become nested objects.
        RequestBody body = RequestBody.create(MediaType.get("application/json"), new JSONObject(card.toHashMap()).toString());
        // A new Retrofit per call picks up the server URL in use at that moment. enqueue answers
        // asynchronously.
        new Retrofit.Builder()
                .baseUrl(ServerConfig.getUrl())
                .build()
                .create(TokenService.class)
                .requestToken(body)
                .enqueue(callback);
    }
}
