package com.velvedex;

import android.text.TextUtils;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.Card;
import com.braintreepayments.api.exceptions.BraintreeError;
import com.braintreepayments.api.exceptions.ErrorWithResponse;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.CardBuilder;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.module.annotations.ReactModule;

import com.velvedex.network.PaymentTokenClient;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered with React Native under NAME. The JS side looks the module up by this exact string.
 */
@ReactModule(name = GalberiaGCNativeComm.NAME)
public class GalberiaGCNativeComm extends ReactContextBaseJavaModule {
    /**
     * Must stay equal to what getName returns. Renaming it breaks every JS caller of this module.
     */
    public static final String NAME = "GalberiaGCNativeComm";
    /**
     * Kept so the async callbacks can look up the generic error text after the constructor has
     * returned.
     */
    private ReactContext reactContext;

    public GalberiaGCNativeComm(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Callable from JS. The promise is settled later, inside the network callback, not before this
     * method returns.
     */
    @ReactMethod
    public void payUsingCreditCardToken(ReadableMap paramsMap, Promise promise) {
        new PaymentTokenClient().requestPaymentToken(getReactApplicationContext(), paramsMap, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A success with a body is parsed for a nonce. A non-success response rejects
                    // with the server's raw error body as the message, any other answer with the
                    // generic message.
                    if (response.isSuccessful() && response.body() != null) {
                        // A ResponseBody can be read only once, so the text is consumed here and
                        // nowhere else.
                        JSONObject response_json = new JSONObject(response.body().string());
                        initializeHeartlandPaymentNonce(response_json, promise);
                    } else if (response.errorBody() != null) {
                        promise.reject(new Throwable(response.errorBody().string()));
                    } else {
                        promise.reject(new Throwable(reactContext.getString(AppResourceIds.StringResourceIds.generic_error)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    promise.reject(new Throwable(reactContext.getString(AppResourceIds.StringResourceIds.generic_error)));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable th) {
                promise.reject(new Throwable(reactContext.getString(AppResourceIds.StringResourceIds.generic_error)));
            }
        });
    }

    /**
     * Resolves with the nonce string from the token response. A missing key makes getString throw
     * and lands in the catch. An empty value is rejected explicitly.
     */
    private void initializeHeartlandPaymentNonce(JSONObject response_json, Promise promise) {

        try {
            String nonceValue = response_json.getString(ApiConstants.ApiKeys.NONCE_FIELD);
            
            if (!TextUtils.isEmpty(nonceValue)) {
                promise.resolve(nonceValue);
            } else  {
                promise.reject(new Throwable(reactContext.getString(AppResourceIds.StringResourceIds.generic_error)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject(new Throwable(reactContext.getString(AppResourceIds.StringResourceIds.generic_error)));
        }
    }

    /**
     * Takes callback-wrapped text and removes the prefix and every parenthesis. For example,
     * prefix({"status":"201"}) becomes {"status":"201"}. Parentheses inside values are removed
     * too.
     */
    private void initializePayeezyPaymentNonce(String callbackResponse, Promise promise) {
        String s = callbackResponse;
        // Strip the JSONP callback wrapper to get the plain JSON body
        s = s.replaceAll("Payeezy.callback", "").replaceAll("\\(", "").replaceAll("\\)", "");
        String avs = "";
        try {
            JSONObject response_json = new JSONObject(s);
            // getString and getJSONObject throw when the key is absent, so a reply without status
            // or results goes to the generic rejection.
            String status = response_json.getString("status");
            JSONObject results = response_json.getJSONObject("results");
            String nonceValue = "";
            if (results != null && results.has("token")) {
                JSONObject token = results.getJSONObject("token");
                nonceValue = token.getString("value");
                if (results.has("avs")) {
                    avs = results.getString("avs");
                }
            } else {
                // Something goes wrong
                if (results != null && results.has("Error")) {
                    JSONObject errorJson = results.getJSONObject("Error");
                    JSONArray jsonArray = errorJson.getJSONArray("messages");
                    // Only the first error description is reported. An empty messages array throws
                    // and falls to the generic rejection.
                    String errorMessage = jsonArray.getJSONObject(0).getString("description");
                    promise.reject(new Throwable(errorMessage));
                    return;
                }
            }
            // Resolves only when the status is exactly the string "201" and a non-empty token
            // value was found; any other reply rejects with the generic message.
            if (!TextUtils.isEmpty(status) && status.equals("201") && !TextUtils.isEmpty(nonceValue)) {
                promise.resolve(nonceValue);
            } else {
                promise.reject(new Throwable(reactContext.getString(AppResourceIds.StringResourceIds.generic_error)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            promise.reject(new Throwable(reactContext.getString(AppResourceIds.StringResourceIds.generic_error)));
        }
    }

    /**
     * The promise is settled by whichever fragment listener fires, on success or on error. Setup
     * failures reject at once with the generic message.
     */
    @ReactMethod
    public void getBraintreeNonce(ReadableMap map, String ClientToken, Promise promise) {

        try {
            // Needs the current Activity. If creating the fragment throws, the catch below
            // rejects.
            BraintreeFragment mBraintreeFragment = BraintreeFragment.newInstance(getCurrentActivity(), ClientToken);

            CardBuilder cardBuilder = new CardBuilder()
                    .cardNumber(map.getString("cardNumber"))
                    .expirationYear(map.getString("cardExpYear"))
                    .expirationMonth(map.getString("cardExpMonth"))
                    .cvv(map.getString("cardCVV"));

            if (map.hasKey("postal_code") && !TextUtils.isEmpty(map.getString("postal_code"))) {
                cardBuilder.postalCode(map.getString("postal_code"));
            }

            Card.tokenize(mBraintreeFragment, cardBuilder);

            // On success, JS receives only the nonce string.
            mBraintreeFragment.addListener((PaymentMethodNonceCreatedListener) paymentMethodNonce -> promise.resolve(paymentMethodNonce.getNonce()));

            // Message precedence is the first nested field error, then the first card field error,
            // then the error's localized message, then the generic string.
            mBraintreeFragment.addListener((BraintreeErrorListener) error -> {
                String errorMessage = "";
                if (error instanceof ErrorWithResponse) {
                    ErrorWithResponse errorWithResponse = (ErrorWithResponse) error;
                    BraintreeError cardErrors = errorWithResponse.errorFor("creditCard");
                    if (cardErrors != null && cardErrors.getFieldErrors() != null && cardErrors.getFieldErrors().size() > 0) {
                        if (cardErrors.getFieldErrors().get(0).getFieldErrors() != null && cardErrors.getFieldErrors().get(0).getFieldErrors().size() > 0) {
                            errorMessage = cardErrors.getFieldErrors().get(0).getFieldErrors().get(0).getMessage();
                        } else {
                            errorMessage = cardErrors.getFieldErrors().get(0).getMessage();
                        }
                    } else if (!TextUtils.isEmpty(errorWithResponse.getLocalizedMessage())) {
                        errorMessage = errorWithResponse.getLocalizedMessage();
                    } else {
                        errorMessage = getReactApplicationContext().getString(AppResourceIds.StringResourceIds.generic_error);
                    }
                } else if (!TextUtils.isEmpty(error.getLocalizedMessage())) {
                    errorMessage = error.getLocalizedMessage();
                }
                // Guarantees a non-empty rejection message, even when the library error carries no
                // text.
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = getReactApplicationContext().getString(AppResourceIds.StringResourceIds.generic_error);
                }
                promise.reject(new Throwable(errorMessage));
            });
        } catch (Exception e) {
            promise.reject(new Throwable(getReactApplicationContext().getString(AppResourceIds.StringResourceIds.generic_error)));
        }
    }
}
