/*
 * Stand-in for the game server, which is not rebuilt: a small HTTP server on loopback that answers
 * the app's requests (art.request.RequestService) from the data files in data/ beside it.
 * Lists come wrapped as {"code":0,"msg":"ok","data":...}; files are served as they are.
 */
package gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GameServer implements Closeable {
    private final HttpServer server;
    private final File dataDir;
    /** Likes given (+1) and taken back (-1) per user picture since the start. */
    private final Map<String, Integer> likes = new HashMap<>();
    /** User pictures reported since the start. */
    private final List<String> reported = new ArrayList<>();
    /** User pictures their owners deleted since the start. */
    private final List<String> deleted = new ArrayList<>();
    /** Each user's cloud copy by user id, kept while the server runs. */
    private final Map<String, JsonObject> cloud = new HashMap<>();

    private GameServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/tasks", exchange -> list(exchange, "tasks.json"));
        server.createContext("/files/", this::file);
        server.createContext("/task", this::task);
        server.createContext("/ugc/like", this::likeUgc);
        server.createContext("/ugc/report", this::reportUgc);
        server.createContext("/ugc/delete", this::deleteUgc);
        server.createContext("/cloud/device", this::cloudDevice);
        server.createContext("/cloud/upload", this::cloudUpload);
        server.createContext("/cloud/download", this::cloudDownload);
        server.createContext("/list", this::keyedList);
        server.createContext("/theme", this::theme);
        server.createContext("/card_event", this::cardEvent);
        server.createContext("/badge_event", this::badgeEvent);
        server.createContext("/daily", exchange -> list(exchange, "daily.json"));
        server.createContext("/modules", exchange -> list(exchange, "modules.json"));
        server.createContext("/rankings", exchange -> list(exchange, "rankings.json"));
        server.createContext("/events", exchange -> list(exchange, "events.json"));
        server.createContext("/achievements", exchange -> list(exchange, "achievements.json"));
        server.start();
    }

    /** Starts on a free loopback port, serving from dataDir (default stubs/gameserver/data). */
    public static GameServer start(File dataDir) throws IOException {
        return new GameServer(dataDir);
    }

    public static GameServer start() throws IOException {
        return start(new File("stubs/gameserver/data"));
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** A JSON array file less the deleted user pictures, sliced by the offset and limit query parameters. */
    private void list(HttpExchange exchange, String name) throws IOException {
        Map<String, String> query = query(exchange);
        JsonArray all = new JsonArray();
        for (JsonElement item : JsonParser.parseString(read(name)).getAsJsonArray()) {
            JsonElement id = item.isJsonObject() ? item.getAsJsonObject().get("id") : null;
            if (id == null || !id.isJsonPrimitive() || !isDeleted(id.getAsString())) all.add(item);
        }
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", String.valueOf(all.size())));
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, offset); i < all.size() && i < offset + limit; i++) page.add(all.get(i));
        ok(exchange, page);
    }

    /**
     * A named task list (a theme, event or ranking), data/lists/KEY.json for the key query
     * parameter, sliced like /tasks; an unknown key is an empty list.
     */
    private void keyedList(HttpExchange exchange) throws IOException {
        String key = query(exchange).getOrDefault("key", "");
        if (!key.matches("[A-Za-z0-9_-]+") || !new File(new File(dataDir, "lists"), key + ".json").isFile()) {
            ok(exchange, new JsonArray());
        } else {
            list(exchange, "lists/" + key + ".json");
        }
    }

    /** A theme, data/themes/ID.json for the id query parameter; 404 for an unknown one. */
    private void theme(HttpExchange exchange) throws IOException {
        String id = query(exchange).getOrDefault("id", "");
        if (!id.matches("[A-Za-z0-9_-]+") || !new File(new File(dataDir, "themes"), id + ".json").isFile()) {
            send(exchange, 404, new byte[0]);
        } else {
            ok(exchange, JsonParser.parseString(read("themes/" + id + ".json")));
        }
    }

    /** A card event, data/card_events/ID.json, for the id query parameter; 404 for an unknown one. */
    private void cardEvent(HttpExchange exchange) throws IOException {
        String id = query(exchange).getOrDefault("id", "");
        if (!id.matches("[A-Za-z0-9_-]+") || !new File(new File(dataDir, "card_events"), id + ".json").isFile()) {
            send(exchange, 404, new byte[0]);
        } else {
            ok(exchange, JsonParser.parseString(read("card_events/" + id + ".json")));
        }
    }

    /** A badge event, data/badge_events/ID.json, for the id query parameter; 404 for an unknown one. */
    private void badgeEvent(HttpExchange exchange) throws IOException {
        String id = query(exchange).getOrDefault("id", "");
        if (!id.matches("[A-Za-z0-9_-]+") || !new File(new File(dataDir, "badge_events"), id + ".json").isFile()) {
            send(exchange, 404, new byte[0]);
        } else {
            ok(exchange, JsonParser.parseString(read("badge_events/" + id + ".json")));
        }
    }

    /** A task's painting data, data/paint/ID.json, for the id query parameter. */
    private void task(HttpExchange exchange) throws IOException {
        String id = query(exchange).getOrDefault("id", "");
        File f = new File(new File(dataDir, "paint"), id + ".json");
        if (id.contains("/") || !f.isFile()) {
            send(exchange, 404, new byte[0]);
        } else {
            ok(exchange, JsonParser.parseString(read("paint/" + id + ".json")));
        }
    }

    /** Counts a like (value 1) or a like taken back (value -1) of the id query parameter. */
    private void likeUgc(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String id = query.get("id");
        int value = Integer.parseInt(query.getOrDefault("value", "1"));
        synchronized (likes) {
            likes.merge(id, value, Integer::sum);
        }
        ok(exchange, new JsonPrimitive(id));
    }

    private void reportUgc(HttpExchange exchange) throws IOException {
        String id = query(exchange).get("id");
        synchronized (reported) {
            reported.add(id);
        }
        ok(exchange, new JsonPrimitive(id));
    }

    private void deleteUgc(HttpExchange exchange) throws IOException {
        String id = query(exchange).get("id");
        synchronized (deleted) {
            deleted.add(id);
        }
        ok(exchange, new JsonPrimitive(id));
    }

    public boolean isDeleted(String id) {
        synchronized (deleted) {
            return deleted.contains(id);
        }
    }

    /** The like count change of a user picture and whether it was reported (for tests). */
    public int likeCount(String id) {
        synchronized (likes) {
            return likes.getOrDefault(id, 0);
        }
    }

    public boolean isReported(String id) {
        synchronized (reported) {
            return reported.contains(id);
        }
    }

    /** What the cloud holds for the uid query parameter: hasData, and the device, time and keys. */
    private void cloudDevice(HttpExchange exchange) throws IOException {
        JsonObject copy;
        synchronized (cloud) {
            copy = cloud.get(query(exchange).get("uid"));
        }
        JsonObject info = new JsonObject();
        info.addProperty("hasData", copy != null);
        JsonArray keys = new JsonArray();
        if (copy != null) {
            info.add("device", copy.get("device"));
            info.add("time", copy.get("time"));
            for (String key : copy.getAsJsonObject("prefs").keySet()) keys.add(key);
        }
        info.add("keys", keys);
        ok(exchange, info);
    }

    /** Keeps the posted copy for the uid, stamped with the device and the time; answers the time. */
    private void cloudUpload(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        JsonObject copy = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        long time = System.currentTimeMillis();
        copy.addProperty("device", query.get("device"));
        copy.addProperty("time", time);
        if (!copy.has("prefs")) copy.add("prefs", new JsonObject());
        synchronized (cloud) {
            cloud.put(query.get("uid"), copy);
        }
        ok(exchange, new JsonPrimitive(time));
    }

    private void cloudDownload(HttpExchange exchange) throws IOException {
        JsonObject copy;
        synchronized (cloud) {
            copy = cloud.get(query(exchange).get("uid"));
        }
        if (copy == null) {
            send(exchange, 404, new byte[0]);
        } else {
            ok(exchange, copy);
        }
    }

    private void file(HttpExchange exchange) throws IOException {
        File f = new File(dataDir, exchange.getRequestURI().getPath().substring(1));
        if (!f.isFile() || !f.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, Files.readAllBytes(f.toPath()));
        }
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String q = exchange.getRequestURI().getQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    private static void ok(HttpExchange exchange, JsonElement data) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", 0);
        body.addProperty("msg", "ok");
        body.add("data", data);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, 200, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
