/*
 * Stand-in for the app's backend, written for this project: an HTTP server on 127.0.0.1 that serves
 * /webapi/api/<Controller>/<Action>, reads the parameters from the query or the form body and answers
 * {"status":0,"msg":"...","datas":...} computed from the in-memory Store, and the pictures of its
 * data under /webapi/pic/ (the files of stubs/data/pic).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

    /**
     * One endpoint: computes the answer's datas from the request's parameters and the store.
     */
    public interface Handler {
        JsonElement handle(Params p, Store db);
    }

    /**
     * A request refused by a rule; the message is sent back as msg with status 1.
     */
    public static class Refused extends RuntimeException {
        public Refused(String msg) {
            super(msg);
        }
    }

    /**
     * The request's parameters, all as text.
     */
    public static class Params {
        private final Map<String, String> values;

        Params(Map<String, String> values) {
            this.values = values;
        }

        public Map<String, String> all() {
            return values;
        }

        /** The value, or null when it is absent or empty. */
        public String str(String key) {
            String v = values.get(key);
            return v == null || v.isEmpty() ? null : v;
        }

        public String need(String key) {
            String v = str(key);
            if (v == null) {
                throw new Refused("缺少参数：" + key);
            }
            return v;
        }

        public long id(String key) {
            try {
                return Long.parseLong(need(key));
            } catch (NumberFormatException e) {
                throw new Refused("参数格式错误：" + key);
            }
        }

        public int num(String key, int def) {
            try {
                return str(key) == null ? def : Integer.parseInt(str(key));
            } catch (NumberFormatException e) {
                throw new Refused("参数格式错误：" + key);
            }
        }

        /** A coordinate; null when absent or not a number (a guest may have none). */
        public Double dbl(String key) {
            try {
                return str(key) == null ? null : Double.valueOf(str(key));
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Store store = Store.load();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/webapi/", this::serve);
        http.createContext("/webapi/pic/", this::picture);
        Endpoints.register(this);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Adds an endpoint under its path, e.g. "/api/Clients/GetMyAdvisorsList". */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A download: the bytes of the file the request names, or null when there is no such file. */
    public interface FileHandler {
        byte[] handle(Params p);
    }

    /** Adds a download under its path; it answers the file's bytes, or 404 when there is none. */
    public void file(String path, FileHandler handler) {
        http.createContext("/webapi" + path, ex -> {
            Map<String, String> values = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), values);
            byte[] body = handler.handle(new Params(values));
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
            ex.close();
        });
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/webapi";
    }

    /** The live store, for tests to read what the server recorded. */
    public Store store() {
        return store;
    }

    /** The verification code the SMS stand-in last sent to the mobile number, or null. */
    public String sentVerifyCode(String mobile) {
        synchronized (store) {
            return ScreensEndpoints.sentCode(store, mobile);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Handler handler = routes.get(ex.getRequestURI().getPath().substring("/webapi".length()));
        if (handler == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        Map<String, String> values = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), values);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), values);
        JsonObject answer = new JsonObject();
        try {
            Params p = new Params(values);
            if (p.str("code") == null) {
                throw new Refused("请求被拒绝：缺少设备标识");
            }
            JsonElement datas;
            synchronized (store) {
                datas = handler.handle(p, store);
            }
            answer.addProperty("status", 0);
            answer.addProperty("msg", "成功");
            answer.add("datas", datas);
        } catch (Refused e) {
            answer.addProperty("status", 1);
            answer.addProperty("msg", e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void picture(HttpExchange ex) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream(ex.getRequestURI().getPath().substring("/webapi".length()));
        if (in == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] body = in.readAllBytes();
        in.close();
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }
}
