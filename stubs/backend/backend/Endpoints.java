/*
 * Stand-in for the app's backend, written for this project: the endpoints the app's receivers call,
 * each computing its datas from the request and the Store (filter, page, search, save, update).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import backend.BackendServer.Params;
import backend.BackendServer.Refused;

final class Endpoints {

    /** Client fields that the client info update may not change. */
    private static final List<String> FIXED = Arrays.asList("code", "userId", "userType", "id", "loginName", "loginPassword",
            "exclusiveAdvisorId");

    private Endpoints() {
    }

    static void register(BackendServer s) {
        s.on("/api/FindAdvisor/GetBestAdvisor", Endpoints::bestAdvisors);
        s.on("/api/FindAdvisor/GetBestProduct", Endpoints::bestProducts);
        s.on("/api/FinancialData/GetFinancialUserNumber", (p, db) -> object("userNumber", db.rows("clients").size()));
        s.on("/api/Appointment/GetClientAppointmentHistory", Endpoints::appointments);
        s.on("/api/CommonInfo/GetBranchInfo", Endpoints::branches);
        s.on("/api/BaiDuPush/GetGeneralReplyMessage", Endpoints::replyPush);
        s.on("/api/BaiDuPush/GetPushMessageList", Endpoints::pushMessages);
        s.on("/api/UserChangePwd/GetUpdateUserPwd", Endpoints::changePassword);
        s.on("/api/UserCommonts/GetSaveUserComment", Endpoints::saveComment);
        s.on("/api/Clients/GetAttentionAdvisorsList", (p, db) -> advisors(db.client(p).getAsJsonArray("attentionAdvisorIds"), p, db));
        s.on("/api/Clients/GetMyAdvisorsList", Endpoints::myAdvisors);
        s.on("/api/Clients/GetClientDetailsInfo", Endpoints::clientDetails);
        s.on("/api/Clients/GetClientRelatedInfo", Endpoints::clientRelated);
        s.on("/api/Clients/GetUpdateClientInfo", Endpoints::updateClient);
        s.on("/api/Clients/GetMyExclusiveAdvisor", Endpoints::exclusiveAdvisor);
        ScreensEndpoints.register(s);
        FuctionsEndpoints.register(s);
        ChatEndpoints.register(s);
        HomeEndpoints.register(s);
        TabsEndpoints.register(s);
        UpgradeEndpoints.register(s);
    }

    /** The two best advisers: those in currentCity first, then by star level and distance. */
    private static JsonElement bestAdvisors(Params p, Store db) {
        if (p.str("userId") != null) {
            db.client(p);
        }
        String city = p.str("currentCity");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : db.rows("advisors")) {
            list.add(advisor(a, p));
        }
        list.sort(Comparator.comparing((JsonObject a) -> !a.get("cityName").getAsString().equals(city))
                .thenComparing(a -> -a.get("starLevel").getAsInt())
                .thenComparing(a -> a.has("distance") ? a.get("distance").getAsDouble() : Double.MAX_VALUE));
        JsonArray out = new JsonArray();
        list.stream().limit(2).forEach(out::add);
        return out;
    }

    /** Products by annual rate, highest first. */
    private static JsonElement bestProducts(Params p, Store db) {
        List<JsonObject> list = db.rows("products");
        list.sort(Comparator.comparing((JsonObject r) -> -r.get("annualRate").getAsDouble()));
        return Store.page(list, p);
    }

    /** The client's appointments, newest first, with the adviser's name, picture, phone and office. */
    private static JsonElement appointments(Params p, Store db) {
        long clientId = db.client(p).get("id").getAsLong();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : db.rows("appointments")) {
            if (r.get("clientId").getAsLong() == clientId) {
                JsonObject a = db.find("advisors", "id", r.get("advisorId").getAsLong());
                JsonObject row = r.deepCopy();
                row.add("userName", a.get("fullName"));
                row.add("userPic", a.get("userPic"));
                row.add("mobile", a.get("mobile"));
                row.add("location", a.get("officeAddress"));
                row.addProperty("longitude", a.get("officeLongitude").getAsString());
                row.addProperty("latitude", a.get("officeLatitude").getAsString());
                list.add(row);
            }
        }
        list.sort(Comparator.comparing((JsonObject r) -> r.get("createdDate").getAsString()).reversed());
        return Store.page(list, p);
    }

    /**
     * Branches filtered by cityId (0 = all), starLevel (0 = any) and searchKey (in the name or the
     * description), nearest first when the request gives a position.
     */
    private static JsonElement branches(Params p, Store db) {
        if (p.str("userId") != null) {
            db.client(p);
        }
        int cityId = p.num("cityId", 0);
        int star = p.num("starLevel", 0);
        String key = p.str("searchKey") == null ? null : p.str("searchKey").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : db.rows("branches")) {
            if ((cityId == 0 || b.get("cityId").getAsInt() == cityId)
                    && (star == 0 || b.get("starLevel").getAsInt() == star)
                    && (key == null || b.get("name").getAsString().contains(key)
                            || b.get("describleValue").getAsString().contains(key))) {
                JsonObject row = b.deepCopy();
                distance(row, Store.km(b, "longitude", "latitude", p));
                list.add(row);
            }
        }
        list.sort(Comparator.comparing(r -> r.has("distance") ? r.get("distance").getAsDouble() : 0));
        return Store.page(list, p);
    }

    /** Records the client's answer to a push message: type 1 agrees ("Y"), any other refuses ("N"). */
    private static JsonElement replyPush(Params p, Store db) {
        JsonObject client = db.client(p);
        JsonObject message = db.find("pushMessages", "messageId", p.id("messageId"));
        if (message == null || message.get("receiveUserId").getAsLong() != client.get("id").getAsLong()) {
            throw new Refused("消息不存在");
        }
        String name = p.str("userName");
        // "update-" marks a name the client has just typed: it becomes the client's name
        if (name != null && name.startsWith("update-")) {
            name = name.substring("update-".length());
            client.addProperty("fullName", name);
        }
        message.addProperty("type", p.num("type", 0) == 1 ? "Y" : "N");
        message.addProperty("replyUserName", name);
        message.addProperty("replyTime", Store.now());
        JsonObject out = object("messageId", message.get("messageId").getAsLong());
        out.add("type", message.get("type"));
        return out;
    }

    /** The client's push messages, newest first. */
    private static JsonElement pushMessages(Params p, Store db) {
        long clientId = db.client(p).get("id").getAsLong();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : db.rows("pushMessages")) {
            if (m.get("receiveUserId").getAsLong() == clientId) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparing((JsonObject m) -> m.get("createdDate").getAsString()).reversed());
        return Store.page(list, p);
    }

    /** Sets newPassword; oldPassword, when sent, must match the stored one. */
    private static JsonElement changePassword(Params p, Store db) {
        JsonObject client = db.client(p);
        String newPassword = p.need("newPassword");
        String old = p.str("oldPassword");
        if (old != null && !old.equals(client.get("loginPassword").getAsString())) {
            throw new Refused("原密码不正确");
        }
        client.addProperty("loginPassword", newPassword);
        JsonObject out = object("userId", client.get("id").getAsLong());
        out.add("loginName", client.get("loginName"));
        return out;
    }

    /** Stores the client's comment (content). */
    private static JsonElement saveComment(Params p, Store db) {
        JsonObject row = object("id", db.nextId("comments"));
        row.addProperty("userId", db.client(p).get("id").getAsLong());
        row.addProperty("content", p.need("content"));
        row.addProperty("createdDate", Store.now());
        db.array("comments").add(row);
        return row.deepCopy();
    }

    /** The advisers the client has booked, in the order of the first booking. */
    private static JsonElement myAdvisors(Params p, Store db) {
        long clientId = db.client(p).get("id").getAsLong();
        JsonArray ids = new JsonArray();
        for (JsonObject r : db.rows("appointments")) {
            if (r.get("clientId").getAsLong() == clientId && !ids.contains(r.get("advisorId"))) {
                ids.add(r.get("advisorId"));
            }
        }
        return advisors(ids, p, db);
    }

    /** The client's stored record, without the password. */
    private static JsonElement clientDetails(Params p, Store db) {
        JsonObject out = db.client(p).deepCopy();
        out.remove("loginPassword");
        return out;
    }

    /** Counts of the client's related records. */
    private static JsonElement clientRelated(Params p, Store db) {
        JsonObject client = db.client(p);
        long clientId = client.get("id").getAsLong();
        int open = 0;
        for (JsonObject m : db.rows("pushMessages")) {
            if (m.get("receiveUserId").getAsLong() == clientId && "NON".equals(m.get("type").getAsString())) {
                open++;
            }
        }
        JsonObject out = object("userId", clientId);
        out.addProperty("attentionNumber", client.getAsJsonArray("attentionAdvisorIds").size());
        out.addProperty("advisorNumber", ((JsonArray) myAdvisors(p, db)).size());
        out.addProperty("appointmentNumber", ((JsonArray) appointments(p, db)).size());
        out.addProperty("unrepliedMessageNumber", open);
        return out;
    }

    /** Changes the client's stored fields named by the parameters; answers the changed fields. */
    private static JsonElement updateClient(Params p, Store db) {
        JsonObject client = db.client(p);
        JsonObject changed = new JsonObject();
        p.all().forEach((k, v) -> {
            if (!FIXED.contains(k) && client.has(k) && client.get(k).isJsonPrimitive()) {
                JsonPrimitive value = new JsonPrimitive(v);
                if (client.get(k).getAsJsonPrimitive().isNumber()) {
                    try {
                        value = new JsonPrimitive(new BigDecimal(v));
                    } catch (NumberFormatException e) {
                        throw new Refused("参数格式错误：" + k);
                    }
                }
                client.add(k, value);
                changed.add(k, value);
            }
        });
        return changed;
    }

    private static JsonElement exclusiveAdvisor(Params p, Store db) {
        JsonObject client = db.client(p);
        if (!client.has("exclusiveAdvisorId")) {
            throw new Refused("您还没有专属理财师");
        }
        return advisor(db.find("advisors", "id", client.get("exclusiveAdvisorId").getAsLong()), p);
    }

    private static JsonArray advisors(JsonArray ids, Params p, Store db) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            out.add(advisor(db.find("advisors", "id", id.getAsLong()), p));
        }
        return out;
    }

    /** A copy of the adviser with the distance from the request's position. */
    private static JsonObject advisor(JsonObject a, Params p) {
        JsonObject row = a.deepCopy();
        distance(row, Store.km(a, "officeLongitude", "officeLatitude", p));
        return row;
    }

    private static void distance(JsonObject row, Double km) {
        if (km != null) {
            row.addProperty("distance", String.format(Locale.ROOT, "%.1f", km));
        }
    }

    private static JsonObject object(String key, Number value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }
}
