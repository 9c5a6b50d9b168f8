/*
 * Exposes one APIGuard instance to React Native JavaScript under the module name "APIGuard".
 * Scripts initialize it once from a raw resource and a secret. They then ask it for the headers to
 * attach to an outgoing request, and hand response headers back to it for parsing. The instance is
 * created in the constructor and shared by all three bridge methods. Its log messages are
 * forwarded to JavaScript as "APIGuardLogEvent" device events through the callback passed at
 * initialization.
 */
package com.dalvaren;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.apiguard3.AGRequest;
import com.apiguard3.AGResponse;
import com.apiguard3.APIGuard;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;

public class APIGuardModule extends ReactContextBaseJavaModule {
    public final String TAG = "ReactNativeAndroid";
    public static final String RES_DIR_RAW = "raw/";
    APIGuard   apiGuard;
    /**
     * Set only after apiGuard.initialize returns; once true, every later initialize call returns
     * at once.
     */
    private boolean initialized=false;

    /**
     * Handed to APIGuard.initialize; log relays each message to JavaScript as an
     * "APIGuardLogEvent" device event, provided a React context is present.
     */
    private APIGuard.Callback apiGuardCallback = new APIGuard.Callback() {

        @Override
        public void log(String message){
            if (APIGuardModule.this.reactContext != null ) {
                APIGuardModule.this.reactContext
                        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("APIGuardLogEvent",message);
            }
        }

        @Override
        public void checkCertificates(List<Certificate> peerCertificates, String hostname){
        }
    };


    public APIGuardModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;

        this.apiGuard = new APIGuard();
    }

    @Override
    public String getName() {
        return "APIGuard";
    }

    /**
     * Looks the resource up by name, then initializes APIGuard with it and the given secret.
     * Synchronized together with the flag, so two concurrent calls cannot both initialize. It
     * returns after logging, with the flag still false, when there is no current activity, no
     * application context or no matching resource, so a later call can try again.
     */
    @ReactMethod
    synchronized public void initialize(String resName, String secret) {
        Log.d(TAG,  "Initialize called with  " +resName);
        if (this.initialized) return;

        ReactApplication mApplication = this.getApplication();

        if (mApplication != null) {
            Context mApplicationContext = ((Application) mApplication).getApplicationContext();
            if (mApplicationContext == null) {
                Log.e(TAG, "Error getting context from application");
                return;
            }
            // A name of the form "raw/<resName>" with a null type resolves as type/name, e.g.
            // "raw/config" finds res/raw/config; getIdentifier returns 0 when nothing matches.
            int resId = mApplicationContext.getResources().getIdentifier(RES_DIR_RAW+resName, null, mApplicationContext.getPackageName()); // getting resource id
            if (resId==0) {
                Log.e(TAG,"Invalid resource id");
                return;
            }

            this.apiGuard.initialize((Application)mApplication, apiGuardCallback,resId,2, secret);

            this.initialized=true;
            Log.d(TAG,  "Done initializing ");
        }
    }

    /**
     * Builds a bare request for the URL, lets APIGuard add its headers through transformRequest,
     * and passes them to the callback as one map. On any exception the same callback receives an
     * error string instead, so JavaScript must check the argument's type to tell success from
     * failure.
     */
    @ReactMethod
    public void getRequestHeaders(String reqBaseUrl, Callback callback) throws Throwable {
        try {
            AGRequest regularRequest = new AGRequest.Builder()
                    .url(reqBaseUrl)
                    .build();
            this.apiGuard.transformRequest(regularRequest);
            WritableMap map = new WritableNativeMap();

            Map<String, String> headers = regularRequest.getHeaders();
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                map.putString(entry.getKey(), entry.getValue());
            }
            callback.invoke(map);
        } catch(Exception e) {
            Log.d(TAG,"Exception while getting request headers: "+e.getMessage());
            callback.invoke("APIGuard getRequestHeaders error: "+e.toString());
        }
    }

    /**
     * Converts the JavaScript header map, drops "set-cookie", hands the rest to
     * APIGuard.parseResponse and resolves the promise with "Success". Exceptions reject the
     * promise with their message.
     */
    @ReactMethod
    public void parseResponseHeaders(ReadableMap headers, Promise p) throws Throwable {
        Map map = headers.toHashMap();
        if (map!=null)
        try {
            // The key match is case-sensitive, so only a lower-case "set-cookie" key is removed.
            if(map.keySet().contains("set-cookie")) map.remove("set-cookie");
            AGResponse regularResponse = new AGResponse.Builder()
                    .headers(map)
                    .build();

            this.apiGuard.parseResponse(regularResponse);
            p.resolve("Success");

        } catch (Exception e){
            e.printStackTrace();
            p.reject(new Throwable(e.getMessage()));
        }
    }


    private final ReactApplicationContext reactContext;

    /**
     * Reaches the application through the current activity, so it returns null when no activity is
     * attached, e.g. while the app is in the background. The cast requires the Application to
     * implement ReactApplication.
     */
    private ReactApplication getApplication() {
        Activity currentActivity = this.reactContext.getCurrentActivity();
        if (currentActivity != null) {
            return (ReactApplication) currentActivity.getApplication();
        }
        return null;
    }

}
