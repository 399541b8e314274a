/*
 * Stand-in for the app's backend, written for this project: the endpoints of the home tab (home
 * data for a client or a guest, recommended advisers and portfolio ranking, the last wealth check,
 * the unread count of the message centre), computed from the Store.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import backend.BackendServer.Params;

final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(BackendServer s) {
        s.on("/api/Home/GetClientHomeData", HomeEndpoints::homeData);
        s.on("/api/FindAdvisor/GetAdvisorAndProductRecommanded", HomeEndpoints::recommended);
        s.on("/api/FinancialData/GetFinancialDataByClientId", HomeEndpoints::financialData);
        s.on("/api/MessageCenter/GetUnreadNumber", HomeEndpoints::unreadNumber);
    }

    /**
     * The home page: for a client (userId) the health of the last wealth check and the proposals,
     * best return first; for everyone the running activities and banners, advisers (the client's
     * city first), the newest news and the portfolio ranking; the register ad only for a guest.
     */
    private static JsonElement homeData(Params p, Store db) {
        JsonObject client = p.str("userId") == null ? null : db.client(p);
        JsonObject out = new JsonObject();
        JsonObject exam = client == null ? null : lastExamination(db, client.get("id").getAsLong());
        out.add("health", exam == null ? JsonNull.INSTANCE : health(exam.getAsJsonObject("financialReport")));
        out.add("proposals", client == null ? new JsonArray() : proposals(db, client.get("id").getAsLong()));
        out.add("appActivity", running(db, "appActivities"));
        out.add("banner", running(db, "banners"));
        out.add("bestAdvisors", advisors(db, client == null ? null : client.get("cityName").getAsString(), p, 3));
        List<JsonObject> news = db.rows("news");
        news.sort(Comparator.comparing((JsonObject n) -> n.get("publishDate").getAsString()).reversed());
        JsonArray newest = new JsonArray();
        news.stream().limit(5).forEach(newest::add);
        out.add("news", newest);
        out.add("bestIndividualModel", ranking(db, 5));
        out.addProperty("showRegister", client == null);
        return out;
    }

    /** Advisers nearest the request's position first (else by star level) and the portfolio ranking. */
    private static JsonElement recommended(Params p, Store db) {
        JsonObject out = new JsonObject();
        out.add("advisorList", advisors(db, null, p, 3));
        out.add("revenueList", ranking(db, 5));
        return out;
    }

    /** The client's (clientId) last wealth check: financialData and financialReport, or none. */
    private static JsonElement financialData(Params p, Store db) {
        JsonObject exam = p.str("clientId") == null ? null : lastExamination(db, p.id("clientId"));
        JsonObject out = new JsonObject();
        if (exam != null) {
            out.add("financialData", exam.get("financialData"));
            out.add("financialReport", exam.get("financialReport"));
        }
        return out;
    }

    /** How many of the client's push messages wait for an answer; 0 for a guest. */
    private static JsonElement unreadNumber(Params p, Store db) {
        int num = 0;
        if (p.str("userId") != null) {
            long clientId = db.client(p).get("id").getAsLong();
            for (JsonObject m : db.rows("pushMessages")) {
                if (m.get("receiveUserId").getAsLong() == clientId && "NON".equals(m.get("type").getAsString())) {
                    num++;
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("num", num);
        return out;
    }

    private static JsonObject lastExamination(Store db, long clientId) {
        JsonObject last = null;
        for (JsonObject e : db.rows("examinations")) {
            if (e.get("clientId").getAsLong() == clientId && (last == null || createdDate(e).compareTo(createdDate(last)) > 0)) {
                last = e;
            }
        }
        return last;
    }

    private static String createdDate(JsonObject exam) {
        return exam.getAsJsonObject("financialReport").get("createdDate").getAsString();
    }

    /** The score of a report with what it means. */
    private static JsonObject health(JsonObject report) {
        int score = report.get("financialHealth").getAsInt();
        JsonObject health = new JsonObject();
        health.addProperty("financialHealth", score);
        health.addProperty("healthRatio", score);
        health.addProperty("healthDesc", score < 60 ? "不健康" : score < 75 ? "亚健康" : score < 90 ? "健康" : "非常健康");
        health.add("updatedDate", report.get("createdDate"));
        return health;
    }

    /** The client's proposals (financialPlans of type proposal), those with a return first, best first. */
    private static JsonArray proposals(Store db, long clientId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject plan : db.rows("financialPlans")) {
            if (plan.get("clientId").getAsLong() == clientId && "proposal".equals(plan.get("planType").getAsString())) {
                JsonObject row = plan.deepCopy();
                boolean hasProfit = plan.has("returnRate") && !plan.get("returnRate").isJsonNull();
                row.addProperty("hasProfit", hasProfit);
                row.addProperty("hasPerformanceDetail", hasProfit);
                row.addProperty("shareProposalPerformance", "https://www.backend.example/webapi/proposal/performance/" + plan.get("id").getAsString() + ".html");
                list.add(row);
            }
        }
        list.sort(Comparator.comparing((JsonObject r) -> r.get("hasProfit").getAsBoolean() ? -r.get("returnRate").getAsDouble() : Double.MAX_VALUE));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    /** The rows of the table whose startDate..endDate holds now, in their order. */
    private static JsonArray running(Store db, String table) {
        String now = Store.now();
        JsonArray out = new JsonArray();
        for (JsonObject row : db.rows(table)) {
            if (row.get("startDate").getAsString().compareTo(now) <= 0 && row.get("endDate").getAsString().compareTo(now) >= 0) {
                out.add(row);
            }
        }
        return out;
    }

    /** At most limit advisers: those in the city first, then the nearest, then the best rated. */
    private static JsonArray advisors(Store db, String city, Params p, int limit) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : db.rows("advisors")) {
            JsonObject row = a.deepCopy();
            Double km = Store.km(a, "officeLongitude", "officeLatitude", p);
            if (km != null) {
                row.addProperty("distance", String.format(Locale.ROOT, "%.1f", km));
            }
            list.add(row);
        }
        list.sort(Comparator.comparing((JsonObject a) -> !a.get("cityName").getAsString().equals(city))
                .thenComparing(a -> a.has("distance") ? a.get("distance").getAsDouble() : 0)
                .thenComparing(a -> -a.get("starLevel").getAsInt()));
        JsonArray out = new JsonArray();
        list.stream().limit(limit).forEach(out::add);
        return out;
    }

    /** The investment portfolios by yearly return, at most limit, each with its rank. */
    private static JsonArray ranking(Store db, int limit) {
        List<JsonObject> list = db.rows("portfolios");
        list.sort(Comparator.comparing((JsonObject r) -> -r.get("yearReturn").getAsDouble()));
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(limit, list.size()); i++) {
            JsonObject row = list.get(i).deepCopy();
            row.addProperty("rank", i + 1);
            out.add(row);
        }
        return out;
    }
}
