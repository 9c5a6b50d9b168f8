/*
 * Subclasses GalberiaGCNativeComm and reports the same JavaScript module name, so scripts reach
 * this class through the existing name. payUsingCreditCardToken only delegates to the base class.
 * The private helpers choose a payment gateway endpoint by comparing the configured server URL
 * with the production API string resource. They also read values from a gateway JSON string whose
 * "misc1" field is itself a JSON-encoded object.
 */
package com.dalvaren;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.velvedex.GalberiaGCNativeComm;
import com.galberia.config.ServerConfig;
import com.sharis.app.R;

import javax.annotation.Nonnull;

import org.json.JSONObject;

public class CustomGalberiaGCNativeComm extends GalberiaGCNativeComm {

    private ReactContext reactContext;


    public CustomGalberiaGCNativeComm(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }


    /**
     * The argument is ignored: it returns the production endpoint when ServerConfig.getUrl()
     * equals the BASE_PRODUCTION_API resource, and the certification endpoint otherwise.
     */
    private String getHeartlandBaseUrl(String url) {
        String base = url;
        if (ServerConfig.getUrl().equals(getString(R.string.BASE_PRODUCTION_API))) {
            base = "https://api2-c.heartlandportico.com/Hps.Exchange.PosGateway/PosGatewayService.asmx";
        } else {
            base = "https://cert.api2-c.heartlandportico.com/Hps.Exchange.PosGateway/PosGatewayService.asmx";
        }
        return base;
    }


    /**
     * Two-level parse, because "misc1" holds JSON text rather than an object, e.g.
     * {"misc1":"{\"version_number\":\"3\"}"} yields "3". Malformed JSON or a missing key returns
     * null.
     */
    private String getVersionNumber(String gateway) {
        try {
            JSONObject jsonObject = new JSONObject(gateway);
            String parent = jsonObject.getString("misc1");
            JSONObject jsonObject2 = new JSONObject(parent);
            return jsonObject2.getString("version_number");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same two-level parse of "misc1", reading "dev_id"; returns null on any failure.
     */
    private String getDeveloperId(String gateway) {
        try {
            JSONObject jsonObject = new JSONObject(gateway);
            String parent = jsonObject.getString("misc1");
            JSONObject jsonObject2 = new JSONObject(parent);
            return jsonObject2.getString("dev_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    @ReactMethod
    public void payUsingCreditCardToken(ReadableMap payParamsMap, Promise promise) {
        super.payUsingCreditCardToken(payParamsMap, promise);
    }

    private String getString(int id) {
        return getReactApplicationContext().getString(id);
    }


    /**
     * Reads "avs_success" from the nested misc1 object. Unlike the id and version helpers, it
     * returns an empty string on failure, not null.
     */
    private String getAVSuccessCodes(String gateway) {
        try {
            JSONObject jsonObject = new JSONObject(gateway);
            String parent = jsonObject.getString("misc1");
            JSONObject jsonObject2 = new JSONObject(parent);
            return jsonObject2.getString("avs_success");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same as the AVS helper but reads "card_success"; returns an empty string on failure.
     */
    private String getCVVSuccessCodes(String gateway) {
        try {
            JSONObject jsonObject = new JSONObject(gateway);
            String parent = jsonObject.getString("misc1");
            JSONObject jsonObject2 = new JSONObject(parent);
            return jsonObject2.getString("card_success");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Matches the base bridge's name, so JavaScript code calling "GalberiaGCNativeComm" is served
     * by this class.
     */
    @Override
    @Nonnull
    public String getName() {
        return "GalberiaGCNativeComm";
    }
}
