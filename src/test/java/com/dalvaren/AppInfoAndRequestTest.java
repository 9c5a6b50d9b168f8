package com.dalvaren;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Build;

import com.facebook.react.bridge.ReadableMap;
import com.galberia.config.ServerConfig;
import com.galberia.rnpc.bridges.GalberiaNativeComm;
import com.galberia.rnpc.util.RequestUtils;
import com.galberia.security.PreferencesManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.projection.LegacyPoint;
import com.google.maps.android.projection.SphericalMercatorProjection;
import com.sharis.app.R;

import org.junit.Before;
import org.junit.Test;

import java.math.BigInteger;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * App info, server URL choice, client configs and request signing, checked against the values the
 * test build carries.
 */
public class AppInfoAndRequestTest extends AppTest {
    private static final String PRODUCTION = "https://api.sharis.example/";
    private static final String ADMIN = "https://admin.sharis.example/";

    private GalberiaNativeComm comm;
    private PreferencesManager preferences;

    @Before
    public void startApp() {
        start();
        comm = module("GalberiaNativeComm");
        preferences = PreferencesManager.getInstance(activity);
    }

    private static ReadableMap map(Object[] args) {
        return (ReadableMap) args[0];
    }

    /** What the app's start does with the server URL settings. */
    private void restartWith(String key, String value) {
        // Saved first, because initUrl reads the preferences only when it runs.
        preferences.putString(key, value);
        ServerConfig.initUrl(activity.getApplication());
    }

    @Test
    public void getAppInfoDescribesTheAppAndDevice() {
        ReadableMap info = map(callBack(comm::getAppInfo));
        assertEquals(Build.MANUFACTURER + "-" + Build.MODEL, info.getString("deviceModel"));
        assertEquals("Android", info.getString("systemName"));
        assertEquals(Build.VERSION.RELEASE, info.getString("systemVersion"));
        assertEquals("Sharis", info.getString("appName"));
        assertEquals("1.0", info.getString("appVersion"));
        assertEquals("1", info.getString("appBuildNo"));
        assertEquals("com.sharis.app", info.getString("storeID"));
        // Production is reported as the string "true", not as a boolean.
        assertEquals("true", info.getString("isProduction"));
        assertEquals(PRODUCTION, info.getString("apiURL"));
        // The device id is stable: two calls give the same value.
        assertEquals(info.getString("dalvaRenDeviceID"), map(callBack(comm::getAppInfo)).getString("dalvaRenDeviceID"));

        ReadableMap notes = map(callBack(comm::getVersionNotesData));
        assertEquals("1", notes.getString("version"));
        assertEquals("android", notes.getString("os"));
        // Version notes join maker and model with a space, while app info uses a dash.
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, notes.getString("model"));
        assertEquals("com.sharis.app", notes.getString("storeID"));
    }

    @Test
    public void serverUrlPrefersAdminThenCacheThenProduction() {
        // With nothing stored, production is used and cached under SP_CACHE_SERVER.
        assertEquals(PRODUCTION, ServerConfig.getUrl());
        assertEquals(PRODUCTION, preferences.getString("SP_CACHE_SERVER"));

        restartWith("SP_CACHE_SERVER", "https://cached.sharis.example/");
        assertEquals("https://cached.sharis.example/", ServerConfig.getUrl());

        // An admin URL wins over the cache and marks the app as not production.
        restartWith("GALBERIA_ADMIN_URL", ADMIN);
        assertEquals(ADMIN, ServerConfig.getUrl());
        ReadableMap info = map(callBack(comm::getAppInfo));
        assertEquals("false", info.getString("isProduction"));
        assertEquals(ADMIN, info.getString("apiURL"));
    }

    @Test
    public void clientConfigsCarryTheBaseUrlAndHeaders() {
        ReadableMap config = map(callBack(comm::getClientConfig));
        // The client base URL is the server URL plus v1/.
        assertEquals(PRODUCTION + "v1/", config.getString("base_url"));
        ReadableMap headers = (ReadableMap) config.toHashMap().get("headers");
        assertTrue(headers.getString("User-Agent").startsWith("Sharis/1.0/1 (Android; "));
        assertEquals("1.0", headers.getString("x-app-version"));
        assertEquals("1", headers.getString("x-app-build"));
        assertEquals("Android " + Build.VERSION.RELEASE, headers.getString("x-app-os"));
        assertEquals(Build.MANUFACTURER + " " + Build.MODEL, headers.getString("x-device-model"));
        assertEquals("en-US", headers.getString("Accept-Language"));
        assertEquals("application/json", headers.getString("Accept"));
        assertEquals(TimeZone.getDefault().getID(), headers.getString("accept-timezone"));
        assertEquals(map(callBack(comm::getAppInfo)).getString("dalvaRenDeviceID"), headers.getString("x-device-id"));
        // Sent here because the API version differs from the checker's version; the next test
        // covers equal versions.
        assertEquals("2", headers.getString("x-api-version"));

        ReadableMap shape = map(callBack(comm::getShapeClientConfig));
        assertEquals("https://shape.sharis.example/", shape.getString("base_url"));
        // The shape client has its own base URL but the same headers.
        assertEquals(headers.toHashMap(), ((ReadableMap) shape.toHashMap().get("headers")).toHashMap());
    }

    @Test
    public void apiVersionHeaderOnlyWhenTheVersionDiffersFromTheChecker() {
        // Wraps the app so that reading the API version returns the checker's version, making the
        // two equal.
        Context sameVersion = new ContextWrapper(activity.getApplication()) {
            @Override
            public Resources getResources() {
                Resources resources = super.getResources();
                return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return resources.getString(id == R.string.API_HEADER_version ? R.string.API_HEADER_CHECKER_version : id);
                    }
                };
            }
        };
        Map<String, String> headers = RequestUtils.buildHeaders(sameVersion);
        // Equal versions drop x-api-version while the other headers stay.
        assertFalse(headers.containsKey("x-api-version"));
        assertTrue(headers.containsKey("x-app-version"));
    }

    @Test
    public void signRequestAddsClientAndHashAndSignsPathQueryAndBody() throws Exception {
        // Query and body both enter the signature. With an empty body only the path and query are
        // signed.
        assertSigned("https://api.sharis.example/v1/orders?page=2", "{\"total\":3}", "YOUR_PROD_CLIENT_ID", "YOUR_PROD_CLIENT_SECRET");
        assertSigned("https://api.sharis.example/v1/orders", "", "YOUR_PROD_CLIENT_ID", "YOUR_PROD_CLIENT_SECRET");

        // Under the admin URL, the stage client id and secret sign instead.
        restartWith("GALBERIA_ADMIN_URL", ADMIN);
        assertSigned("https://admin.sharis.example/v1/me", "", "YOUR_STAGE_CLIENT_ID", "YOUR_STAGE_CLIENT_SECRET");
        // A relative URL is not signed: the callback gets null.
        assertArrayEquals(new Object[] {null}, callBack(cb -> comm.signRequest("orders?page=2", "", cb)));
    }

    private void assertSigned(String url, String body, String client, String secret) throws Exception {
        ReadableMap signed = map(callBack(cb -> comm.signRequest(url, body, cb)));
        String signedUrl = signed.getString("url");
        // client and hash follow an existing query after '&', and otherwise start one with '?'.
        assertTrue(signedUrl, signedUrl.startsWith(url + (url.contains("?") ? "&" : "?")));
        assertTrue(signedUrl, signedUrl.contains("client=" + client));
        Matcher hash = Pattern.compile("hash=(\\d+)").matcher(signedUrl);
        assertTrue(signedUrl, hash.find());

        ReadableMap headers = (ReadableMap) signed.toHashMap().get("headers");
        URL parsed = new URL(signedUrl);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        // The digest is HMAC-SHA256 over path + "?" + query + body, written as 64 hex digits. The
        // body follows the query with no separator.
        byte[] digest = mac.doFinal((parsed.getPath() + "?" + parsed.getQuery() + body).getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%064x", new BigInteger(1, digest)), headers.getString("x-pch-digest"));
        // x-pch-hash is the MD5 of the secret followed by the hash parameter's digits, written as
        // 32 hex digits.
        byte[] md5 = MessageDigest.getInstance("MD5").digest((secret + hash.group(1)).getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), headers.getString("x-pch-hash"));
    }

    @Test
    public void mercatorProjectionRoundTrips() {
        // In a world 256 units wide, latitude 0 and longitude 0 fall at the centre, (128, 128).
        SphericalMercatorProjection projection = new SphericalMercatorProjection(256);
        LegacyPoint centre = projection.toPoint(new LatLng(0, 0));
        assertEquals(128, centre.xCoord, 1e-9);
        assertEquals(128, centre.yCoord, 1e-9);

        // Converting to a point and back keeps the coordinates within 1e-9 degrees.
        LatLng back = projection.toLatLng(projection.toPoint(new LatLng(40.7128, -74.006)));
        assertEquals(40.7128, back.latitude, 1e-9);
        assertEquals(-74.006, back.longitude, 1e-9);
    }
}
