/* Stand-in for Google Play services, a device service (not rebuilt here). */
package com.google.android.gms.safetynet;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SafetyNetClient {
    private static final int BASE64_URL = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    private final Context context;
    private final Object answer;

    SafetyNetClient(Context context, Object answer) {
        this.context = context;
        this.answer = answer;
    }

    /**
     * Answers with a JWS whose payload carries the nonce, the app's package and the device's
     * verdict. No Google key signs it here: its signature part is a digest of the signed text.
     */
    public Task<SafetyNetApi.AttestationResponse> attest(byte[] nonce, String apiKey) {
        if (answer instanceof Exception) {
            return Task.forException((Exception) answer);
        }
        if (answer instanceof String) {
            return Task.forResult(new SafetyNetApi.AttestationResponse((String) answer));
        }
        try {
            JSONObject payload = new JSONObject()
                    .put("nonce", Base64.encodeToString(nonce, Base64.NO_WRAP))
                    .put("timestampMs", System.currentTimeMillis())
                    .put("apkPackageName", context.getPackageName())
                    .put("basicIntegrity", answer)
                    .put("ctsProfileMatch", answer);
            String signed = encode("{\"alg\":\"RS256\"}".getBytes(StandardCharsets.UTF_8)) + "."
                    + encode(payload.toString().getBytes(StandardCharsets.UTF_8));
            byte[] signature = MessageDigest.getInstance("SHA-256").digest(signed.getBytes(StandardCharsets.UTF_8));
            return Task.forResult(new SafetyNetApi.AttestationResponse(signed + "." + encode(signature)));
        } catch (JSONException | NoSuchAlgorithmException e) {
            return Task.forException(e);
        }
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, BASE64_URL);
    }
}
