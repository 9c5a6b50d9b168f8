/*
 * Builds what the app's HTTP calls need: a header map describing the app, device, locale, time
 * zone and device id, and a request model pairing those headers with the versioned API base URL.
 * It also builds signed requests. There the URL gets client and timestamp query parameters, and
 * the headers carry an HMAC-SHA256 digest of the signed path plus body and an MD5 hash of the
 * secret plus timestamp. Results come back as a MapStringModel holding a Bundle of string headers
 * and a URL, which the React bridges turn into maps. The remaining methods are small helpers for
 * hex, JSON and time zones.
 */
package com.galberia.rnpc.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.galberia.AppResources;
import com.galberia.config.ServerConfig;
import com.galberia.helpers.DeviceIdProvider;
import com.galberia.helpers.UrlEncoder;
import com.galberia.models.MapStringModel;
import com.galberia.rnpc.app.DebugSettings;

import java.math.BigInteger;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestUtils {

    /**
     * Header names come from string resources via AppResources.Ids; only the values are computed
     * here. A failure while reading the locale is logged, and the accept-language header is then
     * left out.
     */
    public static Map<String, String> buildHeaders(Context context) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(context.getString(AppResources.Ids.API_HEADER_KEY_user_agent), RequestUtils.buildUserAgent(context));
        map.put(context.getString(AppResources.Ids.API_HEADER_KEY_version), RequestUtils.getVersionName(context));
        map.put(context.getString(AppResources.Ids.API_HEADER_KEY_build), "" + RequestUtils.getVersionCode(context));
        map.put(context.getString(AppResources.Ids.API_HEADER_KEY_os), "Android " + Build.VERSION.RELEASE);
        map.put(context.getString(AppResources.Ids.API_HEADER_KEY_model), Build.MANUFACTURER + " " + Build.MODEL);
        try {
            if (context.getApplicationContext() != null) {
                Resources resources = context.getApplicationContext().getResources();
                Locale l = resources.getConfiguration().locale;
                if (!isBlank(l.getCountry())) {
                    // Sent as language-country, e.g. "en-US"; without a country the Locale's
                    // toString is sent, e.g. "en".
                    String locale = l.getLanguage() + "-" + l.getCountry();
                    map.put(context.getString(AppResources.Ids.API_HEADER_KEY_accept_language), "" + locale);
                } else {
                    map.put(context.getString(AppResources.Ids.API_HEADER_KEY_accept_language), "" + l);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("Accept", "application/json");
        map.put("accept-timezone",getTimeZoneId());
        map.put(context.getString(AppResources.Ids.API_HEADER_KEY_device_id), DeviceIdProvider.getDeviceId(context));

        // The API version header is added only when API_HEADER_version differs from
        // API_HEADER_CHECKER_version.
        if (!context.getString(AppResources.Ids.API_HEADER_version).equals(context.getString(AppResources.Ids.API_HEADER_CHECKER_version)))
            map.put(context.getString(AppResources.Ids.API_HEADER_KEY_api_version), context.getString(AppResources.Ids.API_HEADER_version));
        return map;
    }

    /**
     * Produces e.g. "Name/1.2.0/120 (Android; Maker; Model; 13)"; a null version name appears as
     * the text "null".
     */
    public static String buildUserAgent(Context context) {
        StringBuilder b = new StringBuilder();
        b.append(RequestUtils.getAppName(context));
        b.append("/");
        b.append(RequestUtils.getVersionName(context));
        b.append("/");
        b.append(RequestUtils.getVersionCode(context));
        b.append(" (");
        b.append("Android");
        b.append("; ");
        b.append(Build.MANUFACTURER);
        b.append("; ");
        b.append(Build.MODEL);
        b.append("; ");
        b.append(Build.VERSION.RELEASE);
        b.append(")");

        return b.toString();
    }

    /**
     * Returns null when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        PackageInfo pInfo;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Uses the label string resource when one is set, otherwise the non-localized label.
     */
    public static String getAppName(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        int stringId = appInfo.labelRes;
        return stringId == 0 ? appInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    /**
     * Treats null, whitespace-only text and the word "null" after trimming as blank.
     */
    private static boolean isBlank(String s) {
        if (s == null || s.trim().equals("null")) return true;
        if (s.trim().length() == 0) return true;
        return false;
    }

    /**
     * The URL is the server base with the API_Version resource appended directly, with no
     * separator added. Returns null if anything fails.
     */
    public static MapStringModel buildRequestModel(Context context) {
        try {
            Map<String, String> headers = buildHeaders(context);

            JSONObject json = new JSONObject(headers);
            Bundle b = toBundle(json);

            String url = ServerConfig.getUrl()+context.getApplicationContext().getString(AppResources.Ids.API_Version);



            return new MapStringModel(b, url);
        } catch (Exception e) {
            if (!DebugSettings.getInstance().isLogSuppressed()) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Signs the URL path with the original query, after appending client and hash=ts. The HMAC
     * covers that path plus the body, or an empty string when the body is null or empty. The
     * returned URL is the full url with the same parameters and the same timestamp, so both
     * headers and the URL refer to one moment. Any exception gives null.
     */
    public static MapStringModel buildSignedRequest(String url, String body, String clientKey, String clientSecret) {
        try {
            String urlPath = new URL(url).getPath();
            Map<String, String> map = new HashMap<String, String>();
            String hashStringPart = "";
            String ts = currentTimestamp();
            String signedUrl = urlPath;

            if (url.contains("?")) {
                // Only the text between the first and second "?" is kept. A url ending in "?"
                // splits into a single element, and reading params[1] then throws, which makes the
                // method return null.
                String[] params = url.split("\\?");
                signedUrl = urlPath + "?" + params[1];
            }

            String path = buildSignedUrl(signedUrl, ts, clientKey);


            if (!TextUtils.isEmpty(body)) {
                hashStringPart = body;
            }
            String digest = hmacSha256Hex(path, hashStringPart,
                    clientSecret);
            // x-pch-digest is hex lower case
            map.put("x-pch-digest", digest);
            // MD5 of the secret joined with the same timestamp used in the query, as 32 lower-case
            // hex digits.
            String hash = md5Hex(clientSecret + ts);
            // x-pch-hash is hex lower case
            map.put("x-pch-hash", hash);

            JSONObject json = new JSONObject(map);
            Bundle b = toBundle(json);

            return new MapStringModel(b, buildSignedUrl(url, ts, clientKey));
        } catch (Exception e) {
            if (!DebugSettings.getInstance().isLogSuppressed()) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The key is the secret's bytes and the message is url followed by body, both in the platform
     * default charset. The catch rethrows the exception unchanged.
     */
    public static String hmacSha256Hex(String url, String body,
                                       String secret) throws InvalidKeyException,
            NoSuchAlgorithmException {
        try {

            String signature = url + body;
            // Select the algorithm
            String algorithm = "HmacSHA256";

            // Get an hmac_sha256 key from the raw key bytes
            SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes(), algorithm);

            // Get an hmac_sha256 Mac instance and initialize with the signing key
            Mac mac = Mac.getInstance(algorithm);
            mac.init(signingKey);

            // Compute the hmac on input data bytes
            byte[] rawHmac = mac.doFinal(signature.getBytes());

            return toHex(rawHmac);
        } catch (Exception ex) {
            throw ex;
        }
    }

    /**
     * Two lower-case hex digits per byte, with negative bytes shown unsigned, e.g. -1 becomes
     * "ff"; a 32-byte HMAC gives 64 characters.
     */
    private static String toHex(byte[] buf) {
        Formatter f = new Formatter();
        for (byte b : buf)
            f.format("%02x", b);
        return f.toString();
    }

    /**
     * Milliseconds since the epoch as a decimal string; this value is sent as the "hash" query
     * parameter.
     */
    public static String currentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] hash = md.digest(message.getBytes());
            // Signum 1 makes the digest read as unsigned. toString(16) drops leading zeros, and
            // the loop pads the result back to 32 characters.
            BigInteger bi = new BigInteger(1, hash);
            String result = bi.toString(16);
            while (result.length() < 32) {
                result = "0" + result;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The parameter named "hash" carries the timestamp passed in as ts.
     */
    public static String buildSignedUrl(String url, String ts, String clientKey) {
        ContentValues param = new ContentValues();
        param.put("client", clientKey);
        param.put("hash", ts);

        return appendQuery(url, param);
    }

    /**
     * Every value is stored as a string through getString, which turns numbers and booleans into
     * text.
     */
    public static Bundle toBundle(JSONObject jsonObject) throws JSONException {
        Bundle bundle = new Bundle();
        Iterator<String> iter = jsonObject.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            String value = jsonObject.getString(key);

            bundle.putString(key, value);
        }
        return bundle;
    }

    /**
     * Adds "?" when the url has no query yet and "&" otherwise, then the encoded parameters.
     */
    public static String appendQuery(String url, ContentValues params) {
        if (!url.contains("?")) {
            url += "?";
        } else {
            url += "&";
        }
        url += UrlEncoder.encode(params, "utf-8");
        return url;
    }

    /**
     * Only String values are copied; numbers, booleans, nested objects and nulls are dropped.
     */
    public static WritableMap toWritableMap(JSONObject jsonObject) throws JSONException {
        WritableMap map = Arguments.createMap();
        Iterator<String> keys = jsonObject.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            if (jsonObject.get(key) instanceof String) {
                map.putString(key, String.valueOf(jsonObject.get(key)));
            }
        }

        return map;
    }

    /**
     * Returns 12 fresh bytes from SecureRandom.
     */
    public static byte[] randomNonce() {
        byte[] nonce = new byte[12];
        SecureRandom random = new SecureRandom();
        random.nextBytes(nonce);
        return nonce;
    }

    /**
     * True when the text parses as a JSON object or, failing that, as a JSON array.
     */
    public static boolean isJson(String line) {
        boolean res = true;
        try {
            new JSONObject(line);

        } catch (JSONException ex) {
            try {
                new JSONArray(line);
            } catch (JSONException ex2) {
                res = false;
            }
        }
        return res;
    }

    /**
     * Returns the default zone's id, e.g. "America/Chicago", or an empty string if no zone is
     * available.
     */
    public static String getTimeZoneId() {
        TimeZone tz = TimeZone.getDefault();
        if (null != tz) {
            return tz.getID();
        } else
            return "";
    }
}
