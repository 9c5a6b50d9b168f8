/*
 * Overrides the base bridge's signRequest so JavaScript receives a signed URL and signing headers
 * built by RequestUtils.buildSignedRequest. The client id and secret are chosen by whether the
 * configured server URL equals the production API string resource.
 */
package com.dalvaren;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.galberia.config.ServerConfig;
import com.galberia.models.MapStringModel;
import com.galberia.rnpc.app.DebugSettings;
import com.galberia.rnpc.bridges.GalberiaNativeComm;
import com.galberia.rnpc.util.RequestUtils;
import com.sharis.app.R;

public class CustomGalberiaNativeComm extends GalberiaNativeComm {

    public CustomGalberiaNativeComm(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    /**
     * On success cb receives {headers, url}. If buildSignedRequest fails it returns null, and
     * model.getBundle() then throws. The catch reports that as a null argument, so JavaScript sees
     * null for any failure.
     */
    @Override
    @ReactMethod
    public void signRequest(String url, String body, Callback cb) {
        try {
            String client;
            String clientSecret;
            if (ServerConfig.getUrl().equals(getReactApplicationContext().getString(R.string.BASE_PRODUCTION_API))) {
                client = "YOUR_PROD_CLIENT_ID";
                clientSecret = "YOUR_PROD_CLIENT_SECRET";
            } else {
                client = "YOUR_STAGE_CLIENT_ID";
                clientSecret = "YOUR_STAGE_CLIENT_SECRET";
            }
            MapStringModel model = RequestUtils.buildSignedRequest(url, body, client, clientSecret);
            WritableMap headers = Arguments.fromBundle(model.getBundle());
            WritableMap map = Arguments.createMap();
            map.putMap("headers", headers);
            map.putString("url", model.getUrl());
            cb.invoke(map);
        } catch (Exception e) {
            if (!DebugSettings.getInstance().isLogSuppressed()) {
                e.printStackTrace();
            }
            // The Object cast passes a single null argument instead of a null varargs array.
            cb.invoke((Object) null);
        }
    }
}
