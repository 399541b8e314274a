/*
 * Stand-in for the app's backend, written for this project: the in-memory store of BackendServer,
 * tables of JSON rows seeded from /backend-data.json, with the lookups the endpoints share.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Store {

    private final JsonObject data;

    private Store(JsonObject data) {
        this.data = data;
    }

    /** The seed of /backend-data.json, with the tables of each /backend-data-<area>.json added. */
    static Store load() {
        JsonObject data = read("/backend-data.json");
        for (String area : new String[] {"home", "planning", "discovery", "mine", "chat", "screens"}) {
            if (Store.class.getResource("/backend-data-" + area + ".json") != null) {
                for (java.util.Map.Entry<String, JsonElement> table : read("/backend-data-" + area + ".json").entrySet()) {
                    data.add(table.getKey(), table.getValue());
                }
            }
        }
        return new Store(data);
    }

    private static JsonObject read(String resource) {
        return JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream(resource), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A copy of a table's rows as they stand now, for tests. */
    public synchronized JsonArray copy(String table) {
        return array(table).deepCopy();
    }

    /** A copy of the row whose key has the value, or null. */
    public synchronized JsonObject copy(String table, String key, long value) {
        JsonObject row = find(table, key, value);
        return row == null ? null : row.deepCopy();
    }

    JsonArray array(String table) {
        if (!data.has(table)) {
            data.add(table, new JsonArray());
        }
        return data.getAsJsonArray(table);
    }

    /** The live rows of a table. */
    List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : array(table)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    JsonObject find(String table, String key, long value) {
        for (JsonObject row : rows(table)) {
            if (row.has(key) && row.get(key).getAsLong() == value) {
                return row;
            }
        }
        return null;
    }

    /** The client named by the parameter userId; refused when there is none. */
    JsonObject client(BackendServer.Params p) {
        JsonObject client = find("clients", "id", p.id("userId"));
        if (client == null) {
            throw new BackendServer.Refused("用户不存在");
        }
        return client;
    }

    long nextId(String table) {
        long max = 0;
        for (JsonObject row : rows(table)) {
            max = Math.max(max, row.get("id").getAsLong());
        }
        return max + 1;
    }

    /** The rows from startNum, at most recordNum of them (all when recordNum is not sent). */
    static JsonArray page(List<JsonObject> rows, BackendServer.Params p) {
        int start = Math.max(0, p.num("startNum", 0));
        int end = Math.min(rows.size(), start + Math.max(0, p.num("recordNum", rows.size())));
        JsonArray out = new JsonArray();
        for (int i = start; i < end; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** Kilometres from the request's currentLongitude/currentLatitude to the row's point, or null. */
    static Double km(JsonObject row, String lngKey, String latKey, BackendServer.Params p) {
        Double lng = p.dbl("currentLongitude");
        Double lat = p.dbl("currentLatitude");
        if (lng == null || lat == null || !row.has(lngKey) || !row.has(latKey)) {
            return null;
        }
        double la1 = Math.toRadians(lat);
        double la2 = Math.toRadians(row.get(latKey).getAsDouble());
        double dLng = Math.toRadians(row.get(lngKey).getAsDouble() - lng);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
