/*
 * Stand-in for the app's backend, written for this project: the endpoints of the planning hub and
 * of the discovery sections (plan counts and details, plan report, adviser detail, best portfolios,
 * fund detail, collected products), computed from the Store.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import backend.BackendServer.Params;
import backend.BackendServer.Refused;

final class FuctionsEndpoints {

    /** The kinds of financialPlans rows, in the order of the count's fields. */
    private static final String[][] KINDS = {{"proposal", "proposalId", "proposalCount"},
            {"insurance", "insurancePlanId", "insuranceCount"}, {"education", "educationPlanId", "educationCount"},
            {"retirement", "retirementPlanId", "retirementCount"}};

    private FuctionsEndpoints() {
    }

    static void register(BackendServer s) {
        s.on("/api/FinancialPlan/GetFinancialPlanCount", FuctionsEndpoints::planCount);
        s.on("/api/FinancialPlan/GetEducationPlanDetail", (p, db) -> plan(db, db.client(p), "education", p.need("educationPlanId")));
        s.on("/api/FinancialPlan/GetRetirementPlanDetail", (p, db) -> plan(db, db.client(p), "retirement", p.need("retirementPlanId")));
        s.on("/api/FinancialPlan/GetInsurancePlanDetail", (p, db) -> plan(db, db.client(p), "insurance", p.need("id")));
        s.on("/api/FinancialPlan/GetTreasureReport", FuctionsEndpoints::treasureReport);
        s.on("/api/FindAdvisor/GetAdvisorInfo", FuctionsEndpoints::advisorInfo);
        s.on("/api/FindAdvisor/GetBestIndividualModel", FuctionsEndpoints::bestPortfolios);
        s.on("/api/FindProduct/GetFundDetailInfo", FuctionsEndpoints::fundDetail);
        s.on("/api/FindProduct/GetCollectProducts", FuctionsEndpoints::collectedProducts);
    }

    /** For each kind of plan: how many the client has, and the id of the newest (empty when none). */
    private static JsonElement planCount(Params p, Store db) {
        long clientId = db.client(p).get("id").getAsLong();
        JsonObject out = new JsonObject();
        for (String[] kind : KINDS) {
            int count = 0;
            JsonObject newest = null;
            for (JsonObject plan : db.rows("financialPlans")) {
                if (plan.get("clientId").getAsLong() == clientId && kind[0].equals(plan.get("planType").getAsString())) {
                    count++;
                    if (newest == null || plan.get("createdDate").getAsString().compareTo(newest.get("createdDate").getAsString()) > 0) {
                        newest = plan;
                    }
                }
            }
            out.addProperty(kind[1], newest == null ? "" : newest.get("id").getAsString());
            out.addProperty(kind[2], String.valueOf(count));
        }
        return out;
    }

    /** The client's plan of the kind with the id; refused when the client has no such plan. */
    private static JsonObject plan(Store db, JsonObject client, String kind, String id) {
        for (JsonObject plan : db.rows("financialPlans")) {
            if (plan.get("id").getAsString().equals(id) && kind.equals(plan.get("planType").getAsString())
                    && plan.get("clientId").getAsLong() == client.get("id").getAsLong()) {
                return plan.deepCopy();
            }
        }
        throw new Refused("规划不存在");
    }

    /** The full report of the client's proposal: the proposal with the client's name and risk profile. */
    private static JsonElement treasureReport(Params p, Store db) {
        JsonObject client = db.find("clients", "id", p.id("clientId"));
        if (client == null) {
            throw new Refused("用户不存在");
        }
        JsonObject report = plan(db, client, "proposal", p.need("proposalId"));
        report.add("clientName", client.get("fullName"));
        return report;
    }

    /** The adviser named by userId, with the distance from the request's position. */
    private static JsonElement advisorInfo(Params p, Store db) {
        JsonObject advisor = db.find("advisors", "id", p.id("userId"));
        if (advisor == null) {
            throw new Refused("理财师不存在");
        }
        JsonObject out = advisor.deepCopy();
        Double km = Store.km(advisor, "officeLongitude", "officeLatitude", p);
        if (km != null) {
            out.addProperty("distance", String.format(Locale.ROOT, "%.1f", km));
        }
        return out;
    }

    /** The investment portfolios, highest yearly return first. */
    private static JsonElement bestPortfolios(Params p, Store db) {
        List<JsonObject> list = db.rows("portfolios");
        list.sort(Comparator.comparing((JsonObject r) -> -r.get("yearReturn").getAsDouble()));
        return Store.page(list, p);
    }

    /** The fund named by fundId, and whether the user (userId, -1 for a guest) has collected it. */
    private static JsonElement fundDetail(Params p, Store db) {
        String fundId = p.need("fundId");
        for (JsonObject product : db.rows("products")) {
            if (fundId.equals(product.get("productId").getAsString()) && "MF".equals(product.get("productType").getAsString())) {
                JsonObject fund = new JsonObject();
                fund.addProperty("awbFundID", fundId);
                fund.add("fundName", product.get("productName"));
                fund.add("productType", product.get("productType"));
                fund.add("yearReturn", product.get("annualRate"));
                fund.add("assetType", product.get("assetType"));
                fund.add("assetTypeName", product.get("assetTypeName"));
                fund.add("return_3m", product.get("return_3m"));
                fund.add("return_3m_text", product.get("return_3m_text"));
                long userId = p.str("userId") == null ? -1 : p.id("userId");
                boolean collected = false;
                for (JsonObject c : db.rows("productCollections")) {
                    collected |= c.get("clientId").getAsLong() == userId && fundId.equals(c.get("productId").getAsString());
                }
                fund.addProperty("isCollectionProduct", collected);
                return fund;
            }
        }
        throw new Refused("基金不存在");
    }

    /** The client's (userId) collected products, the latest collected first, under the collection's id. */
    private static JsonElement collectedProducts(Params p, Store db) {
        long clientId = db.client(p).get("id").getAsLong();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : db.rows("productCollections")) {
            for (JsonObject product : db.rows("products")) {
                if (c.get("clientId").getAsLong() == clientId && product.get("productId").equals(c.get("productId"))) {
                    JsonObject row = product.deepCopy();
                    row.add("id", c.get("id"));
                    row.addProperty("isCollection", true);
                    list.add(row);
                }
            }
        }
        list.sort(Comparator.comparing((JsonObject r) -> -r.get("id").getAsLong()));
        return Store.page(list, p);
    }
}
