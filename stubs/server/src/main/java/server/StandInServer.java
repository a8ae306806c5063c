/*
 * Stand-in for the app's server, which cannot be had here: a JDK HttpServer on this machine that keeps
 * seed.json in memory and answers the app's API calls (network.ApiService) from it.
 */
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.time.ZonedDateTime;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInServer {
    public int pageSize = 20;
    private static final Set<String> PAGING = Set.of("page", "per_page", "query");

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer http;
    private final Set<Long> saved = new LinkedHashSet<>();
    private final Set<Long> following = new LinkedHashSet<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final List<byte[]> images = new ArrayList<>();
    private volatile String unavailable;
    private final Set<String> unconfirmed = new HashSet<>();

    /** An answer other than 200: its status and message. */
    private static final class Status extends RuntimeException {
        final int code;

        Status(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The parts of one request the handlers read. */
    private record Request(String method, String[] path, Map<String, String> query, JsonObject body, byte[] bytes, String token, String base) {
        long id(int index) {
            try {
                return Long.parseLong(path[index]);
            } catch (NumberFormatException e) {
                throw new Status(404, "not found");
            }
        }
    }

    private StandInServer(int port) throws IOException {
        try (var in = new InputStreamReader(StandInServer.class.getResourceAsStream("/seed.json"), UTF_8)) {
            data = gson.fromJson(in, JsonObject.class);
        }
        for (JsonElement event : data.getAsJsonArray("events")) {
            if (event.getAsJsonObject().has("saved")) saved.add(event.getAsJsonObject().get("id").getAsLong());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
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

    /** From now on every call answers 503 with this message; null makes the server available again. */
    public void unavailable(String message) {
        unavailable = message;
    }

    /** Confirms the email address, as its logged link does. */
    public void confirmEmail(String email) {
        synchronized (data) {
            unconfirmed.remove(email);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            if (unavailable != null) throw new Status(503, unavailable);
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject json = type != null && type.contains("json") && bytes.length > 0
                    ? JsonParser.parseString(new String(bytes, UTF_8)).getAsJsonObject() : new JsonObject();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            Request request = new Request(exchange.getRequestMethod(),
                    exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/"),
                    query(exchange.getRequestURI().getRawQuery()), json, bytes,
                    auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null,
                    "http://" + exchange.getRequestHeaders().getFirst("Host") + "/");
            synchronized (data) {
                body = route(request);
            }
        } catch (Status e) {
            status = e.code;
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            body = error;
        }
        byte[] out = body instanceof byte[] image ? image : body instanceof String page ? page.getBytes(UTF_8) : gson.toJson(body).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "image/jpeg" : body instanceof String ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private Object route(Request r) {
        String[] p = r.path();
        String route = r.method() + " " + String.join("/", Arrays.stream(p).map(s -> s.matches("\\d+") ? "#" : s).toList());
        return switch (route) {
            case "GET events" -> page(r, filter(all("events"), eventFilter(r.query())).stream().map(this::event).toList());
            case "GET events/saved" -> page(r, saved.stream().map(id -> event(find("events", id))).toList());
            case "GET events/#" -> event(find("events", r.id(1)));
            case "PUT events/#/saved", "DELETE events/#/saved" -> {
                JsonObject event = find("events", r.id(1));
                if (r.method().equals("PUT")) saved.add(r.id(1)); else saved.remove(r.id(1));
                yield event(event);
            }
            case "GET events/#/races" -> array(where("races", "event_id", r.id(1)));
            case "GET events/#/timeline" -> timeline(r);
            case "GET updates/#" -> first(filter(all("timelines").stream().flatMap(t -> StreamSupport.stream(t.getAsJsonArray("updates").spliterator(), false))
                    .map(JsonElement::getAsJsonObject).toList(), o -> o.has("id") && o.get("id").getAsLong() == r.id(1)));
            case "GET events/#/notifications" -> page(r, where("notifications", "event_id", r.id(1)).stream()
                    .sorted(Comparator.comparing((JsonObject o) -> ZonedDateTime.parse(o.get("created_at").getAsString())).reversed()).toList());
            case "GET events/#/sponsors" -> array(where("sponsors", "event_id", r.id(1)));
            case "GET events/#/settings" -> first(where("event_settings", "event_id", r.id(1)));
            case "GET events/#/participants" -> {
                JsonObject page = page(r, filter(all("participants"), participantFilter(r, "event_id", r.id(1))).stream().map(this::participant).toList());
                String race = r.query().get("race_id");
                page.getAsJsonObject("pagination").add("search_title", (blank(race) ? find("events", r.id(1)) : find("races", Long.parseLong(race))).get("name"));
                yield page;
            }
            case "GET races/#" -> find("races", r.id(1));
            case "GET races/#/pois" -> {
                JsonObject cache = new JsonObject();
                cache.add("pois", array(where("pois", "race_id", r.id(1))));
                yield cache;
            }
            case "GET races/#/rankings" -> array(where("rankings", "race_id", r.id(1)));
            case "GET races/#/rankings/#/results" -> results(r);
            case "GET participants/#" -> participant(find("participants", r.id(1)));
            case "GET participants/#/passings" -> array(where("passings", "participant_id", r.id(1)));
            case "POST participants/pin_code" -> {
                JsonElement pin = r.body().get("pin_code");
                // A pin saved in settings stands on the user: it finds the participant linked to that user.
                yield participant(first(filter(all("participants"), o -> pin.equals(o.get("pin_code"))
                        || all("users").stream().anyMatch(u -> pin.equals(u.get("pin_code")) && o.get("id").equals(u.get("participant_id"))))));
            }
            case "GET following" -> following();
            case "PUT following/#", "DELETE following/#" -> {
                find("participants", r.id(1));
                if (r.method().equals("PUT")) following.add(r.id(1)); else following.remove(r.id(1));
                yield following();
            }
            case "POST auth/login" -> session(first(filter(all("users"), o -> o.get("email").equals(r.body().get("email")) && o.get("password").equals(r.body().get("password"))), 401));
            case "POST auth/register" -> register(r);
            case "GET auth/confirm" -> {
                confirmEmail(r.query().get("email"));
                yield new JsonObject();
            }
            case "POST auth/password" -> changePassword(user(r), r.body());
            case "POST auth/forgot_password" -> {
                first(filter(all("users"), o -> o.get("email").equals(r.body().get("email"))));
                JsonObject sent = new JsonObject();
                sent.add("email", r.body().get("email"));
                yield sent;
            }
            case "GET profile" -> profile(user(r));
            case "PATCH profile" -> {
                JsonObject user = user(r);
                if (r.body().has("email") && (unconfirmed.contains(r.body().get("email").getAsString()) || !r.body().get("email").equals(user.get("email")))) pending(r);
                r.body().entrySet().stream().filter(e -> !Set.of("id", "password", "settings", "participant_id").contains(e.getKey()))
                        .forEach(e -> user.add(e.getKey(), e.getValue()));
                yield profile(user);
            }
            case "PATCH profile/settings" -> {
                JsonObject user = user(r);
                r.body().entrySet().stream().filter(e -> !Set.of("start_number", "participant_id").contains(e.getKey()))
                        .forEach(e -> user.getAsJsonObject("settings").add(e.getKey(), e.getValue()));
                yield profile(user);
            }
            case "PUT profile/start_number" -> linkStartNumber(user(r), r.body());
            case "DELETE profile/start_number" -> {
                JsonObject user = user(r);
                user.remove("participant_id");
                user.getAsJsonObject("settings").remove("start_number");
                user.getAsJsonObject("settings").remove("participant_id");
                yield profile(user);
            }
            case "PUT profile/image" -> {
                JsonObject user = user(r);
                images.add(r.bytes());
                user.addProperty("image_url", r.base() + "images/" + (images.size() - 1));
                yield profile(user);
            }
            case "GET images/#" -> {
                if (r.id(1) >= images.size()) throw new Status(404, "not found");
                yield images.get((int) r.id(1));
            }
            case "GET selfies/#" -> {
                var jpeg = new ByteArrayOutputStream();
                try {
                    ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                yield jpeg.toByteArray();
            }
            case "GET privacy_policy", "GET terms_of_use" -> "The " + p[0].replace('_', ' ') + " of the event app.";
            default -> throw new Status(404, "not found");
        };
    }

    private Predicate<JsonObject> eventFilter(Map<String, String> q) {
        return event -> contains(event, q.get("query"), "name", "city")
                && overlaps(event.getAsJsonArray("sports"), q.get("sports"))
                && overlaps(event.getAsJsonArray("distances"), q.get("distances"))
                && overlaps(array(List.of(event.get("state"))), q.get("states"))
                && (blank(q.get("country")) || event.get("country").getAsString().equalsIgnoreCase(q.get("country")))
                && (blank(q.get("from")) || !date(event).isBefore(ZonedDateTime.parse(q.get("from"))))
                && (blank(q.get("to")) || !date(event).isAfter(ZonedDateTime.parse(q.get("to"))));
    }

    private Predicate<JsonObject> participantFilter(Request r, String key, long id) {
        String race = r.query().get("race_id");
        return o -> o.get(key).getAsLong() == id && (blank(race) || o.get("race_id").getAsString().equals(race))
                && contains(o, r.query().get("query"), "first_name", "last_name", "start_number");
    }

    private JsonObject timeline(Request r) {
        JsonObject source = first(where("timelines", "event_id", r.id(1)));
        List<JsonObject> updates = StreamSupport.stream(source.getAsJsonArray("updates").spliterator(), false).map(e -> {
            JsonObject update = e.getAsJsonObject().deepCopy();
            if (update.has("image_url")) update.addProperty("image_url", r.base() + update.get("image_url").getAsString());
            if (update.has("participant_id")) update.add("participant", participant(find("participants", update.remove("participant_id").getAsLong())));
            return update;
        }).toList();
        JsonObject paged = page(r, updates);
        JsonObject timeline = new JsonObject();
        boolean first = !r.query().containsKey("page") || r.query().get("page").equals("1");
        timeline.add("header_components", first ? source.get("header_components") : new JsonArray());
        timeline.add("shortcuts", first ? source.get("shortcuts") : new JsonArray());
        timeline.add("updates", paged.get("data"));
        timeline.add("pagination", paged.get("pagination"));
        return timeline;
    }

    /** A ranking's finishers by position, narrowed by the ranking's own filter, the requested filters and the query. */
    private JsonObject results(Request r) {
        JsonObject ranking = find("rankings", r.id(3));
        Map<String, String> wanted = new HashMap<>();
        if (ranking.has("filter")) ranking.getAsJsonObject("filter").entrySet().forEach(e -> wanted.put(e.getKey(), e.getValue().getAsString()));
        r.query().forEach((k, v) -> { if (!PAGING.contains(k) && !blank(v)) wanted.put(k, v); });
        List<JsonObject> list = filter(all("participants"), participantFilter(r, "race_id", r.id(1))).stream()
                .filter(o -> o.has("position") && wanted.entrySet().stream().allMatch(w -> o.has(w.getKey()) && o.get(w.getKey()).getAsString().equals(w.getValue())))
                .sorted(Comparator.comparingInt(o -> o.get("position").getAsInt())).map(this::participant).toList();
        JsonObject results = page(r, list);
        JsonObject meta = new JsonObject();
        meta.add("title", ranking.get("name"));
        if (!list.isEmpty()) meta.add("participant", list.get(0));
        results.add("meta", meta);
        return results;
    }

    /** Marks the request's email unconfirmed and logs the link that confirms it. */
    private void pending(Request r) {
        String email = r.body().get("email").getAsString();
        unconfirmed.add(email);
        System.out.println("confirm " + email + ": " + r.base() + "auth/confirm?email=" + URLEncoder.encode(email, UTF_8));
    }

    private JsonObject register(Request r) {
        JsonObject body = r.body();
        if (!filter(all("users"), o -> o.get("email").equals(body.get("email"))).isEmpty()) throw new Status(409, "email taken");
        if (!body.has("password") || body.get("password").getAsString().length() < 6) throw new Status(422, "password too short");
        JsonObject user = body.deepCopy();
        user.addProperty("id", all("users").stream().mapToLong(o -> o.get("id").getAsLong()).max().orElse(0) + 1);
        user.addProperty("is_private", false);
        user.add("settings", new JsonObject());
        data.getAsJsonArray("users").add(user);
        pending(r);
        return session(user);
    }

    private JsonObject changePassword(JsonObject user, JsonObject body) {
        if (!user.get("password").equals(body.get("current_password"))) throw new Status(422, "wrong password");
        if (!body.has("new_password") || body.get("new_password").getAsString().length() < 6) throw new Status(422, "password too short");
        user.add("password", body.get("new_password"));
        return profile(user);
    }

    /** Links the participant with that start number: 422 when there is none, 409 when another user has it. */
    private JsonObject linkStartNumber(JsonObject user, JsonObject body) {
        List<JsonObject> found = filter(all("participants"), o -> o.get("start_number").equals(body.get("start_number")));
        if (found.isEmpty()) throw new Status(422, "unknown start number");
        JsonObject participant = found.get(0);
        if (!filter(all("users"), o -> o != user && o.has("participant_id") && o.get("participant_id").equals(participant.get("id"))).isEmpty()) {
            throw new Status(409, "start number already claimed");
        }
        user.add("participant_id", participant.get("id"));
        user.getAsJsonObject("settings").add("start_number", participant.get("start_number"));
        user.getAsJsonObject("settings").add("participant_id", participant.get("id"));
        return profile(user);
    }

    private JsonObject session(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.add("profile", profile(user));
        return session;
    }

    private JsonObject user(Request r) {
        JsonObject user = r.token() == null ? null : sessions.get(r.token());
        if (user == null) throw new Status(401, "not signed in");
        return user;
    }

    private JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        profile.addProperty("email_confirmed", !unconfirmed.contains(user.get("email").getAsString()));
        JsonElement participant = profile.remove("participant_id");
        if (participant != null) profile.add("participant", participant(find("participants", participant.getAsLong())));
        return profile;
    }

    /** A participant as the app sees it: with its race and linked profile, without its pin code. */
    private JsonObject participant(JsonObject source) {
        JsonObject participant = source.deepCopy();
        participant.remove("pin_code");
        participant.add("race", find("races", participant.get("race_id").getAsLong()));
        filter(all("users"), o -> o.has("participant_id") && o.get("participant_id").equals(source.get("id"))).forEach(user -> {
            JsonObject profile = user.deepCopy();
            profile.remove("password");
            profile.remove("participant_id");
            participant.add("profile", profile);
        });
        return participant;
    }

    private JsonObject event(JsonObject source) {
        JsonObject event = source.deepCopy();
        event.addProperty("saved", saved.contains(event.get("id").getAsLong()));
        return event;
    }

    private JsonArray following() {
        return array(following.stream().map(id -> participant(find("participants", id))).toList());
    }

    /** One page of items (`page`, `per_page`), with `pagination.links.next` while more follow. */
    private JsonObject page(Request r, List<JsonObject> items) {
        int page = Integer.parseInt(r.query().getOrDefault("page", "1"));
        int size = Integer.parseInt(r.query().getOrDefault("per_page", String.valueOf(pageSize)));
        int from = Math.min((page - 1) * size, items.size());
        int to = Math.min(from + size, items.size());
        JsonObject links = new JsonObject();
        if (to < items.size()) {
            Map<String, String> next = new HashMap<>(r.query());
            next.put("page", String.valueOf(page + 1));
            links.addProperty("next", r.base() + String.join("/", r.path()) + "?" + next.entrySet().stream()
                    .map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), UTF_8)).collect(Collectors.joining("&")));
        }
        JsonObject pagination = new JsonObject();
        pagination.add("links", links);
        pagination.addProperty("total", items.size());
        JsonObject result = new JsonObject();
        result.add("data", array(items.subList(from, to)));
        result.add("pagination", pagination);
        return result;
    }

    private List<JsonObject> all(String collection) {
        return StreamSupport.stream(data.getAsJsonArray(collection).spliterator(), false).map(JsonElement::getAsJsonObject).toList();
    }

    private static List<JsonObject> filter(List<JsonObject> items, Predicate<JsonObject> predicate) {
        return items.stream().filter(predicate).toList();
    }

    private List<JsonObject> where(String collection, String key, long id) {
        return filter(all(collection), o -> o.get(key).getAsLong() == id);
    }

    private JsonObject find(String collection, long id) {
        return first(where(collection, "id", id));
    }

    private static JsonObject first(List<JsonObject> items) {
        return first(items, 404);
    }

    private static JsonObject first(List<JsonObject> items, int status) {
        if (items.isEmpty()) throw new Status(status, status == 404 ? "not found" : "not allowed");
        return items.get(0);
    }

    private static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** True when the query is empty or one of the fields contains it, ignoring case. */
    private static boolean contains(JsonObject o, String query, String... fields) {
        return blank(query) || Arrays.stream(fields).anyMatch(f -> o.has(f) && o.get(f).getAsString().toLowerCase().contains(query.toLowerCase()));
    }

    /** True when the comma-separated wanted values are empty or one of them is among the values. */
    private static boolean overlaps(JsonArray values, String wanted) {
        if (blank(wanted)) return true;
        Set<String> have = StreamSupport.stream(values.spliterator(), false).map(v -> v.getAsString().replaceAll("\\.0$", "")).collect(Collectors.toSet());
        return Arrays.stream(wanted.split(",")).anyMatch(have::contains);
    }

    private static ZonedDateTime date(JsonObject event) {
        return ZonedDateTime.parse(event.get("start_date").getAsString());
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return query;
    }

    /** Runs the stand-in alone: java -cp ... server.StandInServer [port (default 8080)] [--unavailable MESSAGE]. */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        if (args.length > 2 && args[1].equals("--unavailable")) server.unavailable(args[2]);
        System.out.println("server stand-in at " + server.baseUrl());
    }
}
