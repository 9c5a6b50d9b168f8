package com.dalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.galberia.config.ServerConfig;
import com.galberia.security.PreferencesManager;
import com.sun.net.httpserver.HttpServer;
import com.velvedex.GalberiaGCNativeComm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import tokenserver.TokenServer;

public class PaymentTest extends AppTest {
    private HttpServer server;
    private GalberiaGCNativeComm payments;

    /** A promise as JavaScript holds it: settled once, with a value or a rejection's message. */
    private static class Settled implements Promise {
        final CountDownLatch done = new CountDownLatch(1);
        Object value;
        String rejection;

        @Override
        public void resolve(Object value) {
            this.value = value;
            done.countDown();
        }

        @Override
        public void reject(Throwable throwable) {
            // Only the message is kept, so a rejection whose message is null reads as null here.
            rejection = throwable.getMessage();
            done.countDown();
        }

        Settled await() throws InterruptedException {
            // Up to 500 rounds of 10 ms, about 5 s: each round runs what is queued on the main
            // looper, where the Braintree stub answers, then waits briefly for a background
            // thread.
            for (int i = 0; i < 500 && done.getCount() > 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                done.await(10, TimeUnit.MILLISECONDS);
            }
            assertEquals("the promise was not settled", 0, done.getCount());
            return this;
        }
    }

    private static WritableMap card(String number) {
        WritableMap card = Arguments.createMap();
        card.putString("cardNumber", number);
        card.putString("cardExpMonth", "12");
        card.putString("cardExpYear", "2099");
        card.putString("cardCVV", "123");
        card.putString("postal_code", "97201");
        return card;
    }

    /** Points the app at the server through its setting, as at the app's start. */
    private void useServer(HttpServer server) {
        this.server = server;
        // The port comes from the bound server, since it was created on port 0.
        PreferencesManager.getInstance(activity).putString("GALBERIA_ADMIN_URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ServerConfig.initUrl(activity.getApplication());
    }

    /** A server that answers the token path with this body. */
    private static HttpServer answering(String body) throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" matches every path, so this body answers whichever path the app
        // requests.
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The byte count, not the char count, since UTF-8 can take several bytes per char.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    private Settled pay(WritableMap card) throws InterruptedException {
        Settled promise = new Settled();
        payments.payUsingCreditCardToken(card, promise);
        return promise.await();
    }

    @Before
    public void startApp() {
        start();
        payments = module("GalberiaGCNativeComm");
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void payUsingCreditCardTokenResolvesWithANewTokenForEachCard() throws Exception {
        useServer(TokenServer.start(0));

        Object first = pay(card("4111111111111111")).value;
        Object second = pay(card("5555555555554444")).value;
        assertTrue(String.valueOf(first), String.valueOf(first).startsWith("tok_"));
        // Only inequality and the tok_ prefix are fixed; the rest of the token is the server's.
        assertNotEquals(first, second);
    }

    @Test
    public void payUsingCreditCardTokenRejections() throws Exception {
        useServer(TokenServer.start(0));
        // The server's error body comes back whole as the message, JSON included.
        assertEquals("{\"message\":\"The card number is invalid\"}", pay(card("4111111111111112")).rejection);
        server.stop(0);

        // An answer with no token, then one with an empty token, both give the generic message.
        useServer(answering("{}"));
        assertEquals("Something went wrong", pay(card("4111111111111111")).rejection);
        server.stop(0);

        useServer(answering("{\"token_value\":\"\"}"));
        assertEquals("Something went wrong", pay(card("4111111111111111")).rejection);
        server.stop(0);

        // The last server is stopped, so this call meets a refused connection, which gives the
        // same generic message.
        assertEquals("Something went wrong", pay(card("4111111111111111")).rejection);
    }

    @Test
    public void getBraintreeNonceResolvesWithTheNonceForTheCard() throws Exception {
        Settled promise = new Settled();
        payments.getBraintreeNonce(card("4111111111111111"), "client-token", promise);
        // 36 characters of hex and dashes, the UUID form the Braintree stub returns as the nonce.
        assertTrue(String.valueOf(promise.await().value).matches("[0-9a-f-]{36}"));
    }

    @Test
    public void getBraintreeNonceRejections() throws Exception {
        Settled noNumber = new Settled();
        payments.getBraintreeNonce(card(""), "client-token", noNumber);
        // The inner field error's message comes back, not the outer "Credit card is invalid".
        assertEquals("Credit card number is required", noNumber.await().rejection);

        // With the activity destroyed, the call must end in the generic rejection, not an
        // exception.
        controller.pause().stop().destroy();
        Settled noActivity = new Settled();
        payments.getBraintreeNonce(card("4111111111111111"), "client-token", noActivity);
        assertEquals("Something went wrong", noActivity.await().rejection);
    }
}
