/* Stand-in for Google Play services, a device service (not rebuilt here). */
package com.google.android.gms.safetynet;

import android.content.Context;
import android.util.Base64;

import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;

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
     * verdict. No Google key signs it here: the key and certificate (for attest.android.com) are
     * those of the key store that javax.net.ssl.keyStore names; the build makes it and has the
     * test device trust its certificate.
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
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            char[] password = System.getProperty("javax.net.ssl.keyStorePassword").toCharArray();
            try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
                keyStore.load(in, password);
            }
            String alias = keyStore.aliases().nextElement();
            JSONObject header = new JSONObject().put("alg", "RS256").put("x5c", new JSONArray()
                    .put(Base64.encodeToString(keyStore.getCertificate(alias).getEncoded(), Base64.NO_WRAP)));
            String signed = encode(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                    + encode(payload.toString().getBytes(StandardCharsets.UTF_8));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign((PrivateKey) keyStore.getKey(alias, password));
            signature.update(signed.getBytes(StandardCharsets.UTF_8));
            return Task.forResult(new SafetyNetApi.AttestationResponse(signed + "." + encode(signature.sign())));
        } catch (Exception e) {
            return Task.forException(e);
        }
    }

    private static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, BASE64_URL);
    }
}
