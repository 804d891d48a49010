// Stands in for the app's backend (203.0.113.10:10010) and its CMS hosts (portal/news/news-app/
// api.service/update/app/privacy/app-site .example): an in-memory HTTP server the app reaches
// through an HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort=port()).
// Admin paths for testers (any known host, GET or POST):
//   /admin/shot/approve?id=<instashot id>&money=<yuan>   waiting (0) -> approved (11) with a reward
//   /admin/shot/return?id=<instashot id>&opinion=<text>  waiting (0) -> returned (12) with an opinion
//   /admin/order/feedback?orderId=<id>&text=<text>       people order -> isFeedBack "02" + text
//   /admin/version?code=<int>&name=<text>                version answered by ?f=version
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Runs a loopback HTTP server that sends every request through one handler, which parses it into a
 * Req and routes it, under a lock on the Store, by host and path to the admin actions, stored
 * uploads, generated images and files, the CMS pages, or the API handler classes in turn, where
 * the first non-null answer wins; the result is written back as JSON or raw bytes, as a 404 when
 * nothing answers, or as a 500 when an exception is thrown.
 */
public class BackendServer {
    static final String BASE = "203.0.113.10:10010";
    static final String BASE_URL = "http://" + BASE + "/";
    private static final Set<String> HOSTS = new HashSet<>(Arrays.asList(BASE, "portal.example", "news.example",
            "news-app.example", "api.service.example", "update.example", "app.example", "privacy.example", "app-site.example"));

    private final Store store = new Store();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend stand-in listening on 127.0.0.1:" + server.port());
    }

    private void serve(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = new Req(ex);
            Object out;
            synchronized (store) {
                out = route(r);
            }
            resp = out == null ? new Resp(404, "application/json;charset=UTF-8", JSON.toJSONString(fail("接口不存在")).getBytes(StandardCharsets.UTF_8))
                    : out instanceof Resp ? (Resp) out : Resp.text("application/json;charset=UTF-8", JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect));
        } catch (Exception e) {
            e.printStackTrace();
            resp = new Resp(500, "application/json;charset=UTF-8", JSON.toJSONString(fail("服务器异常：" + e)).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        ex.sendResponseHeaders(resp.code, resp.body.length == 0 ? -1 : resp.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(resp.body);
        }
    }

    private Object route(Req r) {
        if (!HOSTS.contains(r.host)) return null;
        String p = r.path;
        if (p.startsWith("/admin/")) return admin(r);
        if (p.startsWith("/upload/")) return store.files.get(p.substring("/upload/".length()));
        if (p.matches(".*\\.(png|jpg|jpeg|gif)")) return new Resp(200, "image/png", png(r.host + p));
        // Only the APK of the version the update checks answer is on the server.
        if (p.endsWith(".apk")) return p.equals("/download/jzApp_" + store.versionCode + ".apk")
                ? new Resp(200, "application/vnd.android.package-archive", Store.bytes("jzApp " + p, 4096)) : null;
        if (p.endsWith(".mp4")) return new Resp(200, "video/mp4", Store.bytes("video " + p, 8192));
        if (p.endsWith(".html") || p.equals("/app/index.php")) return Content.index(store, r);
        if (!p.startsWith("/api/")) return null;
        Object o = Account.api(store, r);
        if (o == null) o = Activities.api(store, r);
        if (o == null) o = Orders.api(store, r);
        if (o == null) o = InstaShots.api(store, r);
        if (o == null) o = Mall.api(store, r);
        return o;
    }

    private Object admin(Req r) {
        boolean done;
        switch (r.path) {
            case "/admin/shot/approve":
                done = store.approveShot(r.qi("id", 0), Float.parseFloat(r.q("money", "0")));
                break;
            case "/admin/shot/return":
                done = store.returnShot(r.qi("id", 0), r.q("opinion", "内容不符合要求，请修改后重新提交"));
                break;
            case "/admin/order/feedback":
                done = store.feedbackOrder(r.qi("orderId", 0), r.q("text", ""));
                break;
            case "/admin/version":
                store.setVersion(r.qi("code", 1), r.q("name", ""));
                done = true;
                break;
            default:
                return null;
        }
        return done ? ok() : fail("状态不允许此操作或记录不存在");
    }

    /** A small solid PNG whose colour comes from the key's hash. */
    static byte[] png(String key) {
        BufferedImage img = new BufferedImage(96, 72, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(key.hashCode() & 0x7f7f7f | 0x404040));
        g.fillRect(0, 0, 96, 72);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---- envelopes and helpers shared by the handlers ----

    static JSONObject ok() {
        return ok("ok");
    }

    static JSONObject ok(String message) {
        return new JSONObject(true).fluentPut("code", 10000).fluentPut("success", true).fluentPut("status", "ok").fluentPut("message", message);
    }

    static JSONObject fail(String message) {
        return new JSONObject(true).fluentPut("code", 20000).fluentPut("success", false).fluentPut("status", "error").fluentPut("message", message);
    }

    /** The reply that makes the app drop its stored user. */
    static JSONObject expired() {
        return fail("未登录会员不能执行此操作");
    }

    /** A PageBean; totalPage is the page count (the app stops once currentPage passes it). */
    static JSONObject page(List<?> all, int page, int rows) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * rows));
        return new JSONObject(true).fluentPut("items", all.subList(from, Math.min(all.size(), from + rows)))
                .fluentPut("currentPage", page).fluentPut("totalPage", pages(all.size(), rows)).fluentPut("total", all.size());
    }

    static int pages(int n, int rows) {
        return (n + rows - 1) / rows;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static final class Req {
        final String host, path;
        final Map<String, String> q = new HashMap<>();
        /** The fields of a form-encoded POST body (kept apart from the URL query). */
        final Map<String, String> form = new HashMap<>();
        final byte[] body;
        final String type;

        Req(HttpExchange ex) throws IOException {
            URI u = ex.getRequestURI();
            String h = u.getHost() != null ? u.getHost() + (u.getPort() > 0 ? ":" + u.getPort() : "") : ex.getRequestHeaders().getFirst("Host");
            h = h == null ? "" : h.replaceFirst(":80$", "");
            host = h.startsWith("127.0.0.1") || h.startsWith("localhost") || h.isEmpty() ? BASE : h;
            path = u.getPath();
            fields(u.getRawQuery(), q);
            type = ex.getRequestHeaders().getFirst("Content-Type");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            body = out.toByteArray();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) fields(text(), form);
        }

        /** Decodes "a=1&b=2" (a URL query or a form body) into the map. */
        private static void fields(String raw, Map<String, String> into) {
            if (raw == null) return;
            for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                into.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
        }

        private static String dec(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        String q(String k) {
            return q.get(k);
        }

        String q(String k, String def) {
            String v = q.get(k);
            return v == null || v.isEmpty() ? def : v;
        }

        int qi(String k, int def) {
            try {
                return Integer.parseInt(q.get(k).trim());
            } catch (Exception e) {
                return def;
            }
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JSONObject json() {
            JSONObject o = body.length == 0 ? null : JSON.parseObject(text());
            return o == null ? new JSONObject() : o;
        }

        JSONArray jsonArray() {
            JSONArray a = body.length == 0 ? null : JSON.parseArray(text());
            return a == null ? new JSONArray() : a;
        }

        /** The path segment after the given prefix, e.g. the memberId of .../info/{memberId}. */
        String tail(String prefix) {
            return path.startsWith(prefix) && path.length() > prefix.length() ? path.substring(prefix.length()) : null;
        }
    }

    static final class Resp {
        final int code;
        final String type;
        final byte[] body;

        Resp(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Resp text(String type, String s) {
            return new Resp(200, type, s.getBytes(StandardCharsets.UTF_8));
        }
    }
}
