/* Stand-in for the app's payment backend (not to be had here): answers the token path. */
package tokenserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.util.UUID;

/**
 * POST {base}/payments/token with a card's fields as JSON: 200 and a new token_value for a card
 * it can take, 422 and the reason for one it can't.
 */
public class TokenServer {

    /** Serves on 127.0.0.1 at port (0 for any free one) until the process ends. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", TokenServer::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Token server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        int status;
        if (!"POST".equals(exchange.getRequestMethod()) || !exchange.getRequestURI().getPath().endsWith("/payments/token")) {
            status = 404;
            answer.addProperty("message", "Not found");
        } else {
            String refusal;
            try (InputStreamReader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                refusal = refusal(JsonParser.parseReader(body).getAsJsonObject());
            } catch (RuntimeException e) {
                refusal = "The request is not a card";
            }
            if (refusal == null) {
                status = 200;
                answer.addProperty("token_value", "tok_" + UUID.randomUUID());
            } else {
                status = 422;
                answer.addProperty("message", refusal);
            }
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** @return why the card can't be taken, or null */
    private static String refusal(JsonObject card) {
        String number = field(card, "cardNumber").replaceAll("[ -]", "");
        if (!number.matches("\\d{12,19}") || !passesLuhn(number)) {
            return "The card number is invalid";
        }
        try {
            YearMonth expiry = YearMonth.of(Integer.parseInt(field(card, "cardExpYear")), Integer.parseInt(field(card, "cardExpMonth")));
            if (expiry.isBefore(YearMonth.now())) {
                return "The card has expired";
            }
        } catch (RuntimeException e) {
            return "The expiry date is invalid";
        }
        if (!field(card, "cardCVV").matches("\\d{3,4}")) {
            return "The security code is invalid";
        }
        return null;
    }

    private static String field(JsonObject card, String name) {
        return card.has(name) && !card.get(name).isJsonNull() ? card.get(name).getAsString() : "";
    }

    private static boolean passesLuhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
