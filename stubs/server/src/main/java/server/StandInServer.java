/*
 * Stand-in for the app's server, which cannot be had here. A JDK HttpServer on this machine that
 * keeps the seed data of seed.json in memory and answers the app's API calls from it.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class StandInServer {
    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        try (var in = new InputStreamReader(StandInServer.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, JsonObject.class);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.createContext("/account", new AccountHandler());
    }

    /** Starts the server on this machine; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        JsonElement body = null;
        synchronized (data) {
            JsonElement collection = data.get(path[0]);
            if (path.length == 1 && collection != null) {
                body = page(collection.getAsJsonArray());
            } else if (path.length == 2 && collection != null) {
                for (JsonElement item : collection.getAsJsonArray()) {
                    if (item.getAsJsonObject().get("id").getAsString().equals(path[1])) body = item;
                }
            }
        }
        respond(exchange, body == null ? 404 : 200, body == null ? error("not found") : body);
    }

    private JsonObject page(JsonArray items) {
        JsonObject page = new JsonObject();
        page.add("data", items);
        return page;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return error;
    }

    private void respond(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in alone: java -cp ... server.StandInServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server stand-in at " + server.baseUrl());
    }
}
