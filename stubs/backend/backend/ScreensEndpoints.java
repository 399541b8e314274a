/*
 * Stand-in for the app's backend, written for this project: the endpoints of the plain screens
 * (sign-in by SMS code or password, advisers, finance demands, daily sign-in, new plans, the
 * wealth check's report). The SMS gateway is stood in for by the table verifyCodes: the code
 * "sent" to a number is kept there (and printed), so that BackendServer.sentVerifyCode can read it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import backend.BackendServer.Params;
import backend.BackendServer.Refused;

final class ScreensEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();

    private ScreensEndpoints() {
    }

    static void register(BackendServer s) {
        s.on("/api/Login/GetVerifyCode", ScreensEndpoints::sendVerifyCode);
        s.on("/api/Login/GetUserLogin", ScreensEndpoints::login);
        s.on("/api/FindAdvisor/GetAdvisorList", ScreensEndpoints::advisorList);
        s.on("/api/FinanceDemand/GetDemandList", ScreensEndpoints::demandList);
        s.on("/api/FinanceDemand/GetSaveDemand", ScreensEndpoints::saveDemand);
        s.on("/api/SignIn/GetSignInInfo", (p, db) -> signInInfo(db.client(p), db));
        s.on("/api/SignIn/GetSignIn", ScreensEndpoints::signIn);
        s.on("/api/FinancialData/GetFinancialHealthReport", ScreensEndpoints::healthReport);
        s.on("/api/FinancialPlan/GetSaveEducationPlan", (p, db) -> savePlan("education", "教育规划", p, db));
        s.on("/api/FinancialPlan/GetSaveRetirementPlan", (p, db) -> savePlan("retirement", "养老规划", p, db));
        s.on("/api/FinancialPlan/GetSaveInsurancePlan", (p, db) -> savePlan("insurance", "保险规划", p, db));
    }

    /** The code last sent to the mobile number, or null. */
    static String sentCode(Store db, String mobile) {
        JsonObject row = findText(db, "verifyCodes", "mobile", mobile);
        return row == null ? null : row.get("verifyCode").getAsString();
    }

    /** Sends a new six-digit code to mobile; answers whether the number is a client already. */
    private static JsonElement sendVerifyCode(Params p, Store db) {
        String mobile = p.need("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new Refused("请输入正确的手机号");
        }
        String verifyCode = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        JsonObject row = findText(db, "verifyCodes", "mobile", mobile);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("mobile", mobile);
            db.array("verifyCodes").add(row);
        }
        row.addProperty("verifyCode", verifyCode);
        row.addProperty("createdDate", Store.now());
        System.out.println("SMS to " + mobile + ": 您的验证码是" + verifyCode);
        JsonObject out = new JsonObject();
        out.addProperty("mobile", mobile);
        out.addProperty("registered", findText(db, "clients", "mobile", mobile) != null);
        return out;
    }

    /**
     * Signs in with mobile and the verifyCode sent to it (a new number becomes a new client), or
     * with loginName (or mobile) and loginPassword. Answers the client, without the password,
     * with a new token.
     */
    private static JsonElement login(Params p, Store db) {
        JsonObject client;
        if (p.str("verifyCode") != null) {
            String mobile = p.need("mobile");
            if (!p.str("verifyCode").equals(sentCode(db, mobile))) {
                throw new Refused("验证码错误");
            }
            db.array("verifyCodes").remove(findText(db, "verifyCodes", "mobile", mobile));
            client = findText(db, "clients", "mobile", mobile);
            if (client == null) {
                client = new JsonObject();
                client.addProperty("id", db.nextId("clients"));
                client.addProperty("loginName", mobile);
                client.addProperty("loginPassword", "");
                client.addProperty("fullName", "");
                client.addProperty("sex", "");
                client.addProperty("mobile", mobile);
                client.addProperty("email", "");
                client.addProperty("cityName", "");
                client.add("attentionAdvisorIds", new JsonArray());
                db.array("clients").add(client);
            }
        } else {
            String name = p.need("loginName");
            client = findText(db, "clients", "loginName", name);
            if (client == null) {
                client = findText(db, "clients", "mobile", name);
            }
            if (client == null || client.get("loginPassword").getAsString().isEmpty()
                    || !client.get("loginPassword").getAsString().equals(p.need("loginPassword"))) {
                throw new Refused("用户名或密码错误");
            }
        }
        JsonObject session = new JsonObject();
        session.addProperty("token", UUID.randomUUID().toString());
        session.add("userId", client.get("id"));
        session.addProperty("createdDate", Store.now());
        db.array("sessions").add(session);
        JsonObject out = client.deepCopy();
        out.remove("loginPassword");
        out.add("token", session.get("token"));
        return out;
    }

    /** Advisers whose name, signature or city holds searchKey, best star level first, then nearest. */
    private static JsonElement advisorList(Params p, Store db) {
        String key = p.str("searchKey") == null ? "" : p.str("searchKey").trim();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : db.rows("advisors")) {
            if (a.get("fullName").getAsString().contains(key) || a.get("personalSignature").getAsString().contains(key)
                    || a.get("cityName").getAsString().contains(key)) {
                JsonObject row = a.deepCopy();
                Double km = Store.km(a, "officeLongitude", "officeLatitude", p);
                if (km != null) {
                    row.addProperty("distance", String.format(Locale.ROOT, "%.1f", km));
                }
                list.add(row);
            }
        }
        list.sort(Comparator.comparing((JsonObject a) -> -a.get("starLevel").getAsInt())
                .thenComparing(a -> a.has("distance") ? a.get("distance").getAsDouble() : Double.MAX_VALUE));
        return Store.page(list, p);
    }

    /** The client's finance demands, newest first. */
    private static JsonElement demandList(Params p, Store db) {
        long clientId = db.client(p).get("id").getAsLong();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : db.rows("financeDemands")) {
            if (d.get("clientId").getAsLong() == clientId) {
                list.add(d);
            }
        }
        list.sort(Comparator.comparing((JsonObject d) -> d.get("id").getAsLong()).reversed());
        return Store.page(list, p);
    }

    /** Stores the client's new finance demand (content); answers the client's demands. */
    private static JsonElement saveDemand(Params p, Store db) {
        JsonObject row = new JsonObject();
        row.addProperty("id", db.nextId("financeDemands"));
        row.add("clientId", db.client(p).get("id"));
        row.addProperty("content", p.need("content"));
        row.addProperty("createdDate", Store.now());
        db.array("financeDemands").add(row);
        return demandList(p, db);
    }

    /** Records today's sign-in of the client, once a day; answers the sign-in state. */
    private static JsonElement signIn(Params p, Store db) {
        JsonObject client = db.client(p);
        if (signInInfo(client, db).get("signedToday").getAsBoolean()) {
            throw new Refused("今天已经签到过了");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", db.nextId("signIns"));
        row.add("clientId", client.get("id"));
        row.addProperty("signDate", Store.now().substring(0, 10));
        db.array("signIns").add(row);
        return signInInfo(client, db);
    }

    /** How many days the client has signed in, and whether today is one of them. */
    private static JsonObject signInInfo(JsonObject client, Store db) {
        String today = Store.now().substring(0, 10);
        int days = 0;
        boolean signedToday = false;
        for (JsonObject r : db.rows("signIns")) {
            if (r.get("clientId").getAsLong() == client.get("id").getAsLong()) {
                days++;
                signedToday |= today.equals(r.get("signDate").getAsString());
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("signDays", days);
        out.addProperty("signedToday", signedToday);
        return out;
    }

    /**
     * Saves a new plan of the client in financialPlans: an education plan (childName, childAge,
     * schoolAge, targetAmount) with the monthly saving that reaches the amount by school age; a
     * retirement plan (currentAge, retireAge, monthlyExpense) with the amount for twenty-five years
     * of that expense and its monthly saving; an insurance plan (insuredName, insuranceType,
     * coverage, annualPremium).
     */
    private static JsonElement savePlan(String planType, String planName, Params p, Store db) {
        JsonObject row = new JsonObject();
        row.addProperty("id", db.nextId("financialPlans"));
        row.add("clientId", db.client(p).get("id"));
        row.addProperty("planType", planType);
        row.addProperty("planName", p.str("planName") == null ? planName : p.str("planName"));
        if (planType.equals("insurance")) {
            row.addProperty("insuredName", p.need("insuredName"));
            row.addProperty("insuranceType", p.need("insuranceType"));
            row.addProperty("coverage", amount(p, "coverage"));
            row.addProperty("annualPremium", amount(p, "annualPremium"));
        } else {
            boolean education = planType.equals("education");
            int age = (int) amount(p, education ? "childAge" : "currentAge");
            int until = (int) amount(p, education ? "schoolAge" : "retireAge");
            if (until <= age) {
                throw new Refused(education ? "入学年龄须大于孩子现在的年龄" : "退休年龄须大于现在的年龄");
            }
            double target;
            if (education) {
                row.addProperty("childName", p.need("childName"));
                row.addProperty("childAge", age);
                row.addProperty("schoolAge", until);
                target = amount(p, "targetAmount");
            } else {
                row.addProperty("currentAge", age);
                row.addProperty("retireAge", until);
                row.addProperty("monthlyExpense", amount(p, "monthlyExpense"));
                target = amount(p, "monthlyExpense") * 12 * 25;
            }
            row.addProperty("targetAmount", target);
            row.addProperty("monthlySaving", Math.round(target / ((until - age) * 12) * 100) / 100.0);
        }
        row.addProperty("createdDate", Store.now());
        db.array("financialPlans").add(row);
        return row.deepCopy();
    }

    /**
     * The wealth check's report: a health score of 0 to 100 from the saving rate (40), the debts
     * against the assets (30) and the months of expense the net assets cover (30, full at six).
     * A client's check (clientId not 0) is added to the client's examinations.
     */
    private static JsonElement healthReport(Params p, Store db) {
        long clientId = p.str("clientId") == null ? 0 : p.id("clientId");
        double income = amount(p, "monthlyIncome");
        double expense = amount(p, "monthlyExpense");
        double assets = amount(p, "totalAssets");
        double debts = amount(p, "totalDebts");
        double saving = income == 0 ? 0 : Math.max(0, (income - expense) / income);
        double debt = assets == 0 ? (debts > 0 ? 1 : 0) : Math.min(1, debts / assets);
        double months = expense == 0 ? 6 : (assets - debts) / expense;
        JsonObject data = new JsonObject();
        data.addProperty("clientId", clientId);
        for (String key : new String[] {"monthlyIncome", "monthlyExpense", "totalAssets", "totalDebts"}) {
            data.addProperty(key, amount(p, key));
        }
        JsonObject report = new JsonObject();
        report.addProperty("createdDate", Store.now());
        report.addProperty("financialHealth", Math.round(40 * Math.min(1, saving / 0.4) + 30 * (1 - debt)
                + 30 * Math.max(0, Math.min(1, months / 6))));
        JsonObject check = new JsonObject();
        check.addProperty("id", db.nextId("examinations"));
        check.addProperty("clientId", clientId);
        check.add("financialData", data);
        check.add("financialReport", report);
        if (clientId != 0) {
            if (db.find("clients", "id", clientId) == null) {
                throw new Refused("用户不存在");
            }
            db.array("examinations").add(check);
        }
        return check.deepCopy();
    }

    /** A number not below 0 that the request must send. */
    private static double amount(Params p, String key) {
        p.need(key);
        Double value = p.dbl(key);
        if (value == null || value < 0) {
            throw new Refused("参数格式错误：" + key);
        }
        return value;
    }

    private static JsonObject findText(Store db, String table, String key, String value) {
        for (JsonObject row : db.rows(table)) {
            if (row.has(key) && row.get(key).getAsString().equals(value)) {
                return row;
            }
        }
        return null;
    }
}
