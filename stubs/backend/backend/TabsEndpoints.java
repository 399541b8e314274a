/*
 * Stand-in for the app's backend, written for this project: the endpoints of the planning and "my"
 * tabs (risk questions and the review computed from the answers, the three planning steps, the
 * client's details, the last cashout, the verified bank cards), computed from the Store.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import backend.BackendServer.Params;
import backend.BackendServer.Refused;

final class TabsEndpoints {

    /** The risk profiles by the highest total score they take, from C1 to C5. */
    private static final int[] BANDS = {5, 8, 11, 14, Integer.MAX_VALUE};
    private static final String[] PROFILE_NAMES = {"保守型", "稳健型", "平衡型", "成长型", "进取型"};

    private TabsEndpoints() {
    }

    static void register(BackendServer s) {
        s.on("/api/ClientReviews/GetRiskQuestions", TabsEndpoints::riskQuestions);
        s.on("/api/ClientReviews/GetRiskQuestionReport", TabsEndpoints::riskReport);
        s.on("/api/Clients/GetClientCompletionInfo", TabsEndpoints::completion);
        s.on("/api/Clients/GetClientUserDetailInfo", TabsEndpoints::userDetail);
        s.on("/api/Withdraw/GetWithdrawFailReason", TabsEndpoints::lastWithdraw);
        s.on("/api/Withdraw/GetValidateCardInfo", TabsEndpoints::bankCards);
    }

    /** The client named by userId, or null for a guest (no userId, or 0). */
    private static JsonObject clientOrGuest(Params p, Store db) {
        return p.str("userId") == null || p.id("userId") == 0 ? null : db.client(p);
    }

    /** The client's last review (empty for a guest or a client who never answered) and the questions. */
    private static JsonElement riskQuestions(Params p, Store db) {
        JsonObject client = clientOrGuest(p, db);
        JsonObject review = client == null ? null : db.find("riskReviews", "clientId", client.get("id").getAsLong());
        JsonObject out = review == null ? new JsonObject() : review.deepCopy();
        out.add("questions", db.array("riskQuestions").deepCopy());
        return out;
    }

    /**
     * The review of the answers ([{"questionId":1,"answer":"B"}, ...], one per question): the options'
     * scores are added up and the total picks the profile. A client's review replaces the last one;
     * a guest's is only answered.
     */
    private static JsonElement riskReport(Params p, Store db) {
        JsonObject client = clientOrGuest(p, db);
        JsonArray answers;
        try {
            answers = JsonParser.parseString(p.need("answers")).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            throw new Refused("参数格式错误：answers");
        }
        int score = 0;
        for (JsonObject question : db.rows("riskQuestions")) {
            score += answerScore(question, answers);
        }
        int band = 0;
        while (score > BANDS[band]) {
            band++;
        }
        JsonObject review = new JsonObject();
        review.addProperty("score", score);
        review.addProperty("riskProfile", "C" + (band + 1));
        review.addProperty("riskProfileName", PROFILE_NAMES[band]);
        review.addProperty("riskShareUrl", "https://www.backend.example/webapi/h5/RiskReport?profile=C" + (band + 1) + "&score=" + score);
        review.addProperty("createdDate", Store.now());
        if (client != null) {
            long clientId = client.get("id").getAsLong();
            db.array("riskReviews").remove(db.find("riskReviews", "clientId", clientId));
            review.addProperty("clientId", clientId);
            review.add("answers", answers);
            db.array("riskReviews").add(review);
        }
        return review.deepCopy();
    }

    /** The score of the option the answers chose for the question; refused when it has none. */
    private static int answerScore(JsonObject question, JsonArray answers) {
        for (JsonElement a : answers) {
            if (a.isJsonObject() && a.getAsJsonObject().has("questionId") && a.getAsJsonObject().has("answer")
                    && a.getAsJsonObject().get("questionId").getAsLong() == question.get("id").getAsLong()) {
                for (JsonElement option : question.getAsJsonArray("options")) {
                    if (option.getAsJsonObject().get("key").getAsString().equals(a.getAsJsonObject().get("answer").getAsString())) {
                        return option.getAsJsonObject().get("score").getAsInt();
                    }
                }
            }
        }
        throw new Refused("请回答第" + question.get("id").getAsLong() + "题");
    }

    /**
     * The participant count, and for a client the three steps: the wealth check (the last report in examinations),
     * the risk review and the proposal, each 100 when done.
     */
    private static JsonElement completion(Params p, Store db) {
        JsonObject out = new JsonObject();
        out.addProperty("userNumber", db.rows("clients").size());
        JsonObject client = clientOrGuest(p, db);
        if (client == null) {
            return out;
        }
        long clientId = client.get("id").getAsLong();
        JsonObject report = null;
        for (JsonObject e : db.rows("examinations")) {
            JsonObject r = e.getAsJsonObject("financialReport");
            if (e.get("clientId").getAsLong() == clientId && r != null
                    && (report == null || r.get("createdDate").getAsString().compareTo(report.get("createdDate").getAsString()) > 0)) {
                report = r;
            }
        }
        out.addProperty("fundsCompletion", report == null ? 0 : 100);
        if (report != null) {
            int health = report.get("financialHealth").getAsInt();
            out.addProperty("healthDescription", health <= 25 ? "较差" : health <= 50 ? "中等" : health <= 75 ? "良好" : "优秀");
            out.addProperty("healthDate", report.get("createdDate").getAsString().substring(0, 10));
        }
        JsonObject review = db.find("riskReviews", "clientId", clientId);
        out.addProperty("riskCompletion", review == null ? 0 : 100);
        if (review != null) {
            out.add("riskProfileName", review.get("riskProfileName"));
        }
        int proposal = 0;
        for (JsonObject plan : db.rows("financialPlans")) {
            if (plan.get("clientId").getAsLong() == clientId && "proposal".equals(plan.get("planType").getAsString())) {
                proposal = 100;
            }
        }
        out.addProperty("proposalCompletion", proposal);
        return out;
    }

    /** The client's record without the password, with the real-name state and the last review's profile. */
    private static JsonElement userDetail(Params p, Store db) {
        JsonObject out = db.client(p).deepCopy();
        out.remove("loginPassword");
        out.addProperty("isRealName", out.has("actualName") && !out.get("actualName").getAsString().isEmpty());
        JsonObject review = db.find("riskReviews", "clientId", out.get("id").getAsLong());
        if (review != null) {
            out.add("riskProfile", review.get("riskProfile"));
            out.add("riskProfileName", review.get("riskProfileName"));
        }
        return out;
    }

    /** The client's newest cashout, or null when there is none. */
    private static JsonElement lastWithdraw(Params p, Store db) {
        long clientId = db.client(p).get("id").getAsLong();
        JsonObject last = null;
        for (JsonObject w : db.rows("withdrawals")) {
            if (w.get("clientId").getAsLong() == clientId
                    && (last == null || w.get("createdDate").getAsString().compareTo(last.get("createdDate").getAsString()) > 0)) {
                last = w;
            }
        }
        return last == null ? JsonNull.INSTANCE : last.deepCopy();
    }

    /** The client's verified bank cards, their numbers masked but for the last four digits. */
    private static JsonElement bankCards(Params p, Store db) {
        long clientId = db.client(p).get("id").getAsLong();
        JsonArray out = new JsonArray();
        for (JsonObject c : db.rows("bankCards")) {
            if (c.get("clientId").getAsLong() == clientId) {
                JsonObject card = c.deepCopy();
                String no = c.get("cardNo").getAsString();
                card.addProperty("cardNo", no.substring(0, no.length() - 4).replaceAll("\\d", "*") + no.substring(no.length() - 4));
                out.add(card);
            }
        }
        return out;
    }
}
