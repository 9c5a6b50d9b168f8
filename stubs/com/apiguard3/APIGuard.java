/* Stand-in for the APIGuard SDK: a small working replacement, not the vendor's code. */
package com.apiguard3;

import android.app.Application;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.util.Formatter;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads its raw config at initialize. Each request gets the config's token header: an
 * HMAC-SHA256, under the secret, of the request's URL and of the state that the responses'
 * headers handed it so far.
 */
public class APIGuard {
    public interface Callback {
        void log(String message);

        void checkCertificates(List<Certificate> peerCertificates, String hostname);
    }

    private final Map<String, String> state = new TreeMap<>();
    private Callback callback;
    private int logLevel;
    private String tokenHeader;
    private String secret;

    public void initialize(Application application, Callback callback, int configResId, int logLevel, String secret) {
        try (InputStream in = application.getResources().openRawResource(configResId)) {
            ByteArrayOutputStream config = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                config.write(buffer, 0, n);
            }
            tokenHeader = new JSONObject(config.toString(StandardCharsets.UTF_8.name())).getString("tokenHeader");
        } catch (Exception e) {
            throw new IllegalArgumentException("Unreadable APIGuard config", e);
        }
        this.callback = callback;
        this.logLevel = logLevel;
        this.secret = secret;
        log("Initialized with header " + tokenHeader);
    }

    public synchronized void transformRequest(AGRequest request) throws Exception {
        if (tokenHeader == null) {
            throw new IllegalStateException("APIGuard is not initialized");
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        byte[] token = mac.doFinal((request.url + "\n" + state).getBytes(StandardCharsets.UTF_8));
        Formatter hex = new Formatter();
        for (byte b : token) {
            hex.format("%02x", b);
        }
        request.headers.put(tokenHeader, hex.toString());
        log("Transformed request to " + request.url);
    }

    public synchronized void parseResponse(AGResponse response) {
        for (Map.Entry<String, Object> header : response.headers.entrySet()) {
            state.put(header.getKey(), String.valueOf(header.getValue()));
            log("Took response header " + header.getKey());
        }
    }

    private void log(String message) {
        if (callback != null && logLevel > 0) {
            callback.log(message);
        }
    }
}
