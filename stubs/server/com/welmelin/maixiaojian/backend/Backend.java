// Stand-in for the app's backend (its hosts can't be reached here): an in-process HTTP server on
// 127.0.0.1 over an in-memory store seeded from stubs/server/seed.json. Requests arrive as
// /<original host>/<original path>?<query> (see OkhttpUtils and the mxj.server property).
package com.welmelin.maixiaojian.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {

    /**
     * A byte[] result is sent as octet-stream and a String as it stands. Anything else becomes
     * JSON through gson.
     */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Thrown by a handler to answer with an error status and the app's ErrorBean shape. */
    public static class Reply extends RuntimeException {
        final int status;

        public Reply(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * Query values are URL-decoded. A missing parameter reads as "" through q and as 0 through qi,
     * and a non-number makes qi throw, which answers 500.
     */
    public static class Req {
        public String method, path, body;
        public byte[] bytes;
        public Map<String, String> query = new LinkedHashMap<>();
        public Matcher match;
        public String token;

        public String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        public int qi(String name) {
            String v = q(name);
            return v.isEmpty() ? 0 : Integer.parseInt(v);
        }

        /**
         * A group of the route pattern that matched; set only once dispatch has found the route.
         */
        public String p(int group) {
            return match.group(group);
        }

        /**
         * An empty body gives an empty object; a body that is not a JSON object throws, which
         * answers 500.
         */
        public JsonObject json() {
            return body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    private static Backend sInstance;
    /**
     * serializeNulls keeps a null field in the response as an explicit null instead of dropping
     * the key.
     */
    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public JsonObject store;
    /**
     * Each entry is {method, compiled path pattern, handler}. They are tried in registration order
     * and the first full match wins.
     */
    private final List<Object[]> routes = new ArrayList<>();
    private HttpServer server;
    /**
     * Entries are added by server threads and can be read from other threads at the same time.
     */
    public final List<String> log = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Starts the stand-in once per class loader and points the app at it; the store is re-seeded by reset(). */
    public static synchronized Backend start() throws IOException {
        if (sInstance == null) {
            Backend b = new Backend();
            b.reset();
            Routes.register(b);
            // Port 0 lets the system pick a free port; it is read back below to build mxj.server.
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            b.server.createContext("/", b::serve);
            // Four threads take requests, but dispatch is synchronized, so handlers touch the
            // store one at a time.
            b.server.setExecutor(Executors.newFixedThreadPool(4));
            b.server.start();
            sInstance = b;
        }
        // each Robolectric sandbox has its own stand-in: point the app at this one
        System.setProperty("mxj.server", "http://127.0.0.1:" + sInstance.server.getAddress().getPort());
        return sInstance;
    }

    /**
     * Replaces the whole store. The seed path is resolved against the working directory.
     */
    public synchronized void reset() throws IOException {
        store = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        log.clear();
    }

    public void on(String method, String pathRegex, Handler handler) {
        routes.add(new Object[]{method, Pattern.compile(pathRegex), handler});
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        String raw = ex.getRequestURI().getRawPath();
        // "/api.host/AppCouponMS/api/v1/AppCoupon" becomes "AppCouponMS/api/v1/AppCoupon". With no
        // second slash the raw path stays whole and no route matches.
        req.path = raw.substring(raw.indexOf('/', 1) + 1);   // drop the original host
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int i = pair.indexOf('=');
                // A name without '=' maps to "". A repeated name keeps its last value.
                req.query.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
            }
        }
        req.bytes = readAll(ex.getRequestBody());
        req.body = new String(req.bytes, StandardCharsets.UTF_8);
        req.token = ex.getRequestHeaders().getFirst("Authorization");
        int status = 200;
        Object result;
        try {
            result = dispatch(req);
        } catch (Reply r) {
            // Both keys carry the same text, so either field the app reads finds the message.
            status = r.status;
            JsonObject error = new JsonObject();
            error.addProperty("errorMessage", r.getMessage());
            error.addProperty("message", r.getMessage());
            result = error;
        } catch (Exception e) {
            // Any other failure answers 500 with "{}" and prints the trace.
            status = 500;
            result = new JsonObject();
            e.printStackTrace();
        }
        byte[] out = (result instanceof byte[]) ? (byte[]) result
                : (result instanceof String ? (String) result : gson.toJson(result)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", result instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        // -1 tells HttpServer there is no body; a length of 0 would mean a chunked body.
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
        synchronized (this) {
            log.add(req.method + " " + req.path + " -> " + status);
        }
    }

    /**
     * Holds the Backend monitor, the same one paid() and reset() take, so no two of them change
     * the store at once.
     */
    private synchronized Object dispatch(Req req) throws Exception {
        for (Object[] route : routes) {
            Matcher m = ((Pattern) route[1]).matcher(req.path);
            if (route[0].equals(req.method) && m.matches()) {
                req.match = m;
                return ((Handler) route[2]).handle(req);
            }
        }
        throw new Reply(404, "no such endpoint: " + req.method + " " + req.path);
    }

    // ---- store helpers used by the routes ----

    public JsonArray table(String name) {
        if (!store.has(name)) {
            store.add(name, new JsonArray());
        }
        return store.getAsJsonArray(name);
    }

    /**
     * Compares the field's text form, so a number 5 matches "5". An absent or null field never
     * matches, and the first match wins.
     */
    public JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public JsonObject config() {
        return store.getAsJsonObject("config");
    }

    /** The user the request's token belongs to, or null. */
    public JsonObject user(Req req) {
        if (req.token == null) {
            return null;
        }
        // "Bearer abc" looks up "abc". With no space, indexOf gives -1 and the whole header is
        // used.
        JsonObject session = find("sessions", "token", req.token.substring(req.token.indexOf(' ') + 1));
        return session == null ? null : find("users", "id", session.get("userId").getAsString());
    }

    /**
     * No token, or an unknown one, answers 401 with an empty message.
     */
    public JsonObject requireUser(Req req) {
        JsonObject user = user(req);
        if (user == null) {
            throw new Reply(401, "");
        }
        return user;
    }

    // ---- helpers the areas' endpoints share ----

    /** A JSON object from key, value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else {
                o.addProperty((String) kv[i], v == null ? null : v.toString());
            }
        }
        return o;
    }

    /** The time now, as the app's beans carry it. */
    public static String now() {
        // Local time. left() and CompleteTaskNum depend on this fixed-width form, which sorts as
        // text and starts with the 10-character date.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Meters between two points on the earth. */
    public static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** Whether one user follows another. */
    public static boolean follows(Backend b, String userId, String followId) {
        for (JsonElement e : b.table("follows")) {
            if (str((JsonObject) e, "userId").equals(userId) && str((JsonObject) e, "followId").equals(followId)) {
                return true;
            }
        }
        return false;
    }

    /** The user's wallet, empty at first use. */
    public static JsonObject wallet(Backend b, JsonObject user) {
        JsonObject w = b.find("wallets", "userId", str(user, "id"));
        if (w == null) {
            w = obj("userId", str(user, "id"), "cashSum", 0.0, "goldSum", 0, "historyGet", 0.0);
            b.table("wallets").add(w);
        }
        return w;
    }

    /** An order's payment from outside (3 WeChat, 2 Alipay), recorded unpaid: what the app hands the payer's SDK. */
    public static JsonObject prepay(Backend b, String orderNum, double money, int type) {
        // The payment row stays unpaid until paid() hears of it. prepayid is "wx" plus
        // System.nanoTime().
        JsonObject pay = obj("orderNum", orderNum, "money", money, "paymentType", type, "prepayid", "wx" + System.nanoTime(), "paid", false);
        b.table("payments").add(pay);
        return obj("orderNum", orderNum, "cashMoney", money, "prepayid", pay.get("prepayid"), "partnerid", "1900000109",
                "noncestr", Long.toHexString(System.nanoTime()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", "stand-in", "orderInfoToString", "out_trade_no=" + orderNum + "&total_amount=" + money);
    }

    /**
     * The payer's server's notice (WeChat's or Alipay's, by prepayid or order number) that an outside payment went through:
     * the only thing that marks one paid. Its order is then settled as paying it from the balance settles it.
     */
    public synchronized void paid(String prepayidOrOrderNum) {
        JsonObject pay = find("payments", "prepayid", prepayidOrOrderNum);
        pay = pay != null ? pay : find("payments", "orderNum", prepayidOrOrderNum);
        if (pay == null || pay.get("paid").getAsBoolean()) {
            throw new Reply(400, "支付单不存在或已支付");
        }
        // The payment is marked paid before its order is settled.
        pay.addProperty("paid", true);
        String num = str(pay, "orderNum");
        JsonObject o;
        if ((o = find("redbagOrders", "orderNum", num)) != null) {
            CouponRoutes.drop(this, o);
        } else if ((o = find("vipOrders", "orderNum", num)) != null) {
            MeRoutes.vip(this, o);
        } else if (str(o = find("orders", "orderNum", num), "kind").equals("promoter99")) {
            HomeRoutes.promote(this, o);
        } else {
            WalletRoutes.settle(this, o, pay.get("paymentType").getAsInt());
        }
    }

    /** Age in whole years today of a birth date (y-M-d...): a year less until this year's birthday. */
    public static int age(String birth) {
        String[] d = birth.split("[^0-9]");
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(d[0]);
        return (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < Integer.parseInt(d[1]) * 100 + Integer.parseInt(d[2]) ? age - 1 : age;
    }

    /** Money kept to cents. */
    public static double round(double v) {
        // Half a cent rounds up, as Math.round does: 3.14159 becomes 314.159, then 314, then 3.14.
        return Math.round(v * 100) / 100.0;
    }

    /** A field as text, "" when absent. */
    public static String str(JsonObject o, String key) {
        // Also "" for a null object or a JSON null. Numbers come back as text, 3 as "3".
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String decode(String s) {
        try {
            // URLDecoder also turns '+' into a space. A malformed escape leaves the text as it
            // was.
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
