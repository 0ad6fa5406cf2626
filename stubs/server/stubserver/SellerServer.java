/*
 * Stand-in for the seller backend (<host>/Seller/<path>), which can't be had: a small HTTP server
 * on the JDK's com.sun.net.httpserver with the data in memory, seeded from stubs/server/seed.json.
 * Paths match without regard to case; the public query parameters every URL carries are ignored.
 * Every answer is {"code":200,"msg":...,"data":...}, or another code with a msg where the real API
 * would refuse. Uploaded files are kept and served back under /files/.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SellerServer {

    /** One endpoint: answers a request with a JSON object, a Page or the bytes of a file. */
    public interface Endpoint {
        Object handle(Req req) throws Exception;
    }

    /** A request the real API would refuse; answered with its code and msg. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Refusal(String msg) {
            this(201, msg);
        }
    }

    /** An HTML page, for the screens that show the server's pages in a WebView. */
    public static class Page {
        final String html;

        public Page(String title, String body) {
            this.html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                    + title + "</h3>" + body + "</body></html>";
        }
    }

    public final JSONObject db;
    /** The paths asked for, in order, for tests that check what was sent. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** Paths whose requests fail with HTTP 503 and no body, for tests of network failures. */
    public final Set<String> down = Collections.synchronizedSet(new HashSet<String>());
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;

    public SellerServer() throws IOException {
        this(new File(System.getProperty("stub.seed", "stubs/server/seed.json")));
    }

    public SellerServer(File seed) throws IOException {
        db = JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        AccountApi.register(this);
        OrderApi.register(this);
        UserApi.register(this);
        ShopApi.register(this);
        QualificationApi.register(this);
        GoodsApi.register(this);
        SalesApi.register(this);
        RoomQrCommentApi.register(this);
        FinanceApi.register(this);
        PromotionMessageApi.register(this);
        PrintApi.register(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path.toLowerCase(), endpoint);
    }

    /** Starts on the given port (0 for a free one) and returns the port. */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The host the app is pointed at: the system property shop.host. */
    public String host() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                out = files.get(path.substring("/files/".length()));
                if (out == null) {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                    return;
                }
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else {
                Req req = new Req(ex, this);
                String key = path.replaceFirst("(?i)^/Seller/", "").toLowerCase();
                requests.add(key);
                if (down.contains(key)) {
                    ex.sendResponseHeaders(503, -1);
                    ex.close();
                    return;
                }
                Endpoint endpoint = endpoints.get(key);
                Object answer;
                if (endpoint == null) {
                    answer = fail(404, "接口不存在: " + key);
                } else {
                    try {
                        answer = endpoint.handle(req);
                    } catch (Refusal r) {
                        answer = fail(r.code, r.getMessage());
                    }
                }
                if (answer instanceof Page) {
                    type = "text/html; charset=utf-8";
                    out = ((Page) answer).html.getBytes(StandardCharsets.UTF_8);
                } else if (answer instanceof byte[]) {
                    type = "image/png";
                    out = (byte[]) answer;
                } else {
                    out = JSON.toJSONString(answer, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = JSON.toJSONString(fail(500, "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- helpers for the endpoints ----

    public static JSONObject ok(String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", 200);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    public static JSONObject ok(Object data) {
        return ok("成功", data);
    }

    public static JSONObject fail(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", null);
        return o;
    }

    /** The stored list under this key, made when it is missing. */
    public JSONArray list(String key) {
        JSONArray a = db.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            db.put(key, a);
        }
        return a;
    }

    /** The first stored row of the list whose field equals the value, or null. */
    public JSONObject find(String key, String field, String value) {
        for (Object o : list(key)) {
            JSONObject row = (JSONObject) o;
            if (value != null && value.equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    /** The rows of the list whose field equals the value. */
    public List<JSONObject> where(String key, String field, String value) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : list(key)) {
            JSONObject row = (JSONObject) o;
            if (value != null && value.equals(row.getString(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A new id for the list: one more than the largest numeric id in it. */
    public String nextId(String key, String field) {
        long max = 0;
        for (Object o : list(key)) {
            try {
                max = Math.max(max, Long.parseLong(((JSONObject) o).getString(field)));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    /** Page n (counted from 1; blank means 1) of the rows, size rows a page. */
    public static <T> List<T> page(List<T> rows, String n, int size) {
        int p = n == null || n.trim().isEmpty() ? 1 : Integer.parseInt(n.trim());
        int from = Math.min(rows.size(), (p - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static String format(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(seconds * 1000));
    }

    /** Keeps the file and returns its absolute URL on this server. */
    public String keepFile(Req req, String name, byte[] bytes) {
        String stored = (files.size() + 1) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(stored, bytes);
        return "http://" + req.host + "/files/" + stored;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        SellerServer server = new SellerServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("seller stand-in server on http://127.0.0.1:" + port + "/Seller/");
    }
}
