package com.dalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Covers the APIGuard module: token headers per URL, state taken from responses, one-time set-up,
 * and the error paths.
 */
public class APIGuardTest extends AppTest {
    private static final String ORDERS = "https://api.sharis.example/v1/orders";

    private APIGuardModule guard;

    @Before
    public void startApp() {
        start();
        guard = module("APIGuard");
    }

    private Object headers(String url) {
        // Returns the arguments the callback got. Anything thrown fails the test.
        Object[] args = callBack(cb -> {
            try {
                guard.getRequestHeaders(url, cb);
            } catch (Throwable e) {
                throw new AssertionError(e);
            }
        });
        // A map becomes a HashMap so results compare by value; an error arrives as a string.
        return args[0] instanceof ReadableMap ? ((ReadableMap) args[0]).toHashMap() : args[0];
    }

    private String parse(String name, String value) throws Throwable {
        WritableMap headers = Arguments.createMap();
        headers.putString(name, value);
        String[] result = new String[1];
        // Both resolve and reject fill result, so the test reads either outcome as a string.
        guard.parseResponseHeaders(headers, new Promise() {
            @Override
            public void resolve(Object value) {
                result[0] = (String) value;
            }

            @Override
            public void reject(Throwable throwable) {
                result[0] = throwable.getMessage();
            }
        });
        return result[0];
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("ReactNativeAndroid").stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void headersFollowTheUrlAndTheStateFromResponses() throws Throwable {
        guard.initialize("config", "secret-1");

        Object orders = headers(ORDERS);
        // Exactly one header, whose value is 64 hex digits, that is 32 bytes.
        assertTrue(orders.toString(), orders.toString().matches("\\{X-APIGuard-Token=[0-9a-f]{64}}"));
        assertNotEquals(orders, headers(ORDERS + "/7"));
        // A state header from a response changes the token for the same URL.
        assertEquals("Success", parse("X-APIGuard-State", "s2"));
        assertNotEquals(orders, headers(ORDERS));
        assertEquals("Initialized with header X-APIGuard-Token", events("APIGuardLogEvent").get(0));
    }

    @Test
    public void initializesOnlyOnce() {
        guard.initialize("config", "secret-1");
        Object first = headers(ORDERS);
        // A second initialize is ignored, even with another secret.
        guard.initialize("config", "secret-2");
        assertEquals(first, headers(ORDERS));
    }

    @Test
    public void aMissingConfigOrActivityLeavesItUninitialized() {
        guard.initialize("nope", "secret-1");
        assertTrue(logged("Invalid resource id"));
        assertTrue(String.valueOf(headers(ORDERS)).startsWith("APIGuard getRequestHeaders error: "));

        // With the activity destroyed, initialize finds no activity and does nothing.
        controller.pause().stop().destroy();
        guard.initialize("config", "secret-1");
        assertFalse(logged("Done initializing "));
        assertTrue(String.valueOf(headers(ORDERS)).startsWith("APIGuard getRequestHeaders error: "));
    }

    @Test
    public void aSetCookieHeaderNeverReachesTheSdk() throws Throwable {
        guard.initialize("config", "secret-1");
        Object before = headers(ORDERS);
        // set-cookie still resolves Success but leaves the token unchanged.
        assertEquals("Success", parse("set-cookie", "session=1"));
        assertEquals(before, headers(ORDERS));
    }
}
