package zhumuapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Replacement for the account API at Constants.url (stubs/): a small HTTP server on 127.0.0.1
 * that answers the form POST of HttpImpl from a users file (email,id,user name,personal meeting
 * number a line) and issues a new token for each lookup.
 * Run: java stubs/server/zhumuapi/AccountApiServer.java PORT API_KEY API_SECRET USERS_FILE
 */
public class AccountApiServer {

    public static HttpServer start(int port, String apiKey, String apiSecret, Path usersFile) throws IOException {
        Map<String, String[]> users = new HashMap<>();
        for (String line : Files.readAllLines(usersFile, StandardCharsets.UTF_8)) {
            String[] fields = line.split(",");
            if (!line.startsWith("#") && fields.length == 4) {
                users.put(fields[0].trim(), fields);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8));
            String[] user = users.get(form.getOrDefault("email", ""));
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply(exchange, 405, "{\"error\":{\"code\":405,\"message\":\"POST only\"}}");
            } else if (!apiKey.equals(form.get("api_key")) || !apiSecret.equals(form.get("api_secret"))) {
                reply(exchange, 200, "{\"error\":{\"code\":401,\"message\":\"Invalid api key or secret.\"}}");
            } else if (user == null) {
                reply(exchange, 200, "{\"error\":{\"code\":1001,\"message\":\"User not exist.\"}}");
            } else {
                reply(exchange, 200, "{\"id\":\"" + user[1].trim() + "\",\"token\":\"" + UUID.randomUUID()
                        + "\",\"username\":\"" + user[2].trim() + "\",\"pmi\":\"" + user[3].trim() + "\"}");
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args[1], args[2], Path.of(args[3]));
        System.out.println("Account API stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
