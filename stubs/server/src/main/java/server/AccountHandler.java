/*
 * Stand-in for the sign-in service's account endpoints (the nu.veldezo.sportid SDK calls them), kept
 * in memory. A session is a token sent back as "Authorization: Bearer <token>".
 *   POST /account/register {email,password}  201 {token,email}; 409 email taken; 422 email or password empty
 *   POST /account/login {email,password}     200 {token,email}; 401 wrong email or password
 *   POST /account/password {current_password,new_password}  204; 401 no session; 403 wrong current password
 *   POST /account/password/forgot {email}    204 (a reset is requested); 404 unknown email
 *   PUT  /account/image (image bytes)        204; 401 no session
 *   GET  /account/image                      200 the image; 401 no session; 404 none
 */
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class AccountHandler implements HttpHandler {
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath().replaceAll("/+$", "");
        byte[] body = exchange.getRequestBody().readAllBytes();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String user = auth == null ? null : sessions.get(auth.replaceFirst("^Bearer ", ""));
        JsonObject in = route.startsWith("POST") ? JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject() : null;
        switch (route) {
            case "POST /account/register" -> {
                String email = in.get("email").getAsString(), password = in.get("password").getAsString();
                if (email.isEmpty() || password.isEmpty()) respond(exchange, 422, null);
                else if (passwords.containsKey(email)) respond(exchange, 409, null);
                else {
                    passwords.put(email, password);
                    respond(exchange, 201, session(email));
                }
            }
            case "POST /account/login" -> {
                String email = in.get("email").getAsString();
                boolean known = in.get("password").getAsString().equals(passwords.get(email));
                respond(exchange, known ? 200 : 401, known ? session(email) : null);
            }
            case "POST /account/password" -> {
                if (user == null) respond(exchange, 401, null);
                else if (!passwords.get(user).equals(in.get("current_password").getAsString())) respond(exchange, 403, null);
                else {
                    passwords.put(user, in.get("new_password").getAsString());
                    respond(exchange, 204, null);
                }
            }
            case "POST /account/password/forgot" -> respond(exchange, passwords.containsKey(in.get("email").getAsString()) ? 204 : 404, null);
            case "PUT /account/image" -> {
                if (user != null) images.put(user, body);
                respond(exchange, user == null ? 401 : 204, null);
            }
            case "GET /account/image" -> {
                byte[] image = user == null ? null : images.get(user);
                respond(exchange, user == null ? 401 : image == null ? 404 : 200, image);
            }
            default -> respond(exchange, 404, null);
        }
    }

    /** Opens a session for email: the reply {token,email}. */
    private byte[] session(String email) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, email);
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        reply.addProperty("email", email);
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void respond(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }
}
