// Stand-in for the app's API server (test support only): a small HTTP server on 127.0.0.1 that
// answers the paths the app's request classes call, computed from the in-memory Store.
package com.m4399.biule.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Answers {"code":1,"msg":"","result":{...}} (code 1 = ok, as BaseApi.getOk reads it) for each
 * path in the dispatch table; paths are matched without the leading slash and case-insensitively
 * ("joke_tag/getPage" and "joke_tag/getpage" are one path). Parameters are read from the query,
 * a url-encoded form or a multipart form alike. The session is the cookie set by user/login or
 * user/authorized. Other GET paths that end in an image extension or a "~WxH" size suffix get the
 * uploaded file or a generated placeholder picture.
 */
public final class StubServer {

    private static final String COOKIE = "biule_session";
    private static final int PAGE_SIZE = 10;
    static final int SESSION_REQUIRED = 655;

    private static StubServer running;

    final Store store = new Store();
    SettingsRoutes settings;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, PageHandler> pages = new HashMap<>();
    private final Map<String, RawHandler> rawRoutes = new java.util.concurrent.ConcurrentHashMap<>();
    /** path -> how many times it was answered */
    private final Map<String, Integer> served = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;

    // ------------------------------------------------------------------ start and stop

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("stand-in API server on http://127.0.0.1:" + server.getPort());
    }

    /** Starts the server with the seed data; port 0 takes any free port (see {@link #getPort()}). */
    public static synchronized StubServer start(int port) throws IOException {
        if (running != null) running.close();
        StubServer server = new StubServer();
        server.store.load(readSeed());
        server.open(port);
        running = server;
        return server;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    /** The running server, or null. */
    public static synchronized StubServer get() {
        return running;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** Root address to give the app, e.g. as the system property biule.api.host. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** How many times a JSON path has been answered (tests count requests with it). */
    public int timesServed(String path) {
        synchronized (store) {
            Integer n = served.get(path.toLowerCase());
            return n == null ? 0 : n;
        }
    }

    private void open(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        store.baseUrl = getBaseUrl();
        registerRoutes();
        http.start();
    }

    private void close() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** seed.json: system property biule.stub.seed, stubs/server/seed.json, or the class path. */
    private static String readSeed() throws IOException {
        String[] candidates = {System.getProperty("biule.stub.seed"), "stubs/server/seed.json", "seed.json"};
        for (String name : candidates) {
            if (name != null && new File(name).isFile()) {
                return new String(Files.readAllBytes(new File(name).toPath()), StandardCharsets.UTF_8);
            }
        }
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in != null) return new String(readAll(in), StandardCharsets.UTF_8);
        return "{}";
    }

    // ------------------------------------------------------------------ HTTP

    interface Handler {
        JsonElement handle(Req r) throws Fail;
    }

    /** A web page the app's WebView opens: answers HTML, not the JSON envelope. */
    interface PageHandler {
        String page(Req r) throws Fail;
    }

    /** A path answered with raw bytes (a page, a package) instead of the JSON envelope. */
    interface RawHandler {
        void serve(HttpExchange ex, String path, Req r) throws IOException;
    }

    static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;
        /** Sent along as "result", for failures whose answer the app still reads. */
        final JsonElement result;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, JsonElement result) {
            super(msg);
            this.code = code;
            this.result = result;
        }
    }

    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String sessionToken;
        String setCookie;
        Store.User viewer;

        String str(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        int num(String key, int def) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Handler handler = routes.get(path.toLowerCase());
            PageHandler pageHandler = pages.get(path.toLowerCase());
            if (pageHandler != null) {
                Req r = readRequest(ex);
                String html;
                synchronized (store) {
                    r.viewer = r.sessionToken != null ? store.userByToken(r.sessionToken) : null;
                    try {
                        html = pageHandler.page(r);
                    } catch (Fail f) {
                        html = "<html><body><p>" + f.getMessage() + "</p></body></html>";
                    }
                }
                send(ex, 200, "text/html; charset=utf-8", html);
                return;
            }
            RawHandler raw = rawRoutes.get(path.toLowerCase());
            if (raw == null && path.contains("/")) raw = rawRoutes.get(path.substring(0, path.indexOf('/') + 1).toLowerCase());
            if (handler == null && raw != null) {
                raw.serve(ex, path, readRequest(ex));
                return;
            }
            if (handler == null && "GET".equals(ex.getRequestMethod()) && isImage(path)) {
                byte[] bytes;
                synchronized (store) {
                    bytes = store.files.get(stripSize(path));
                }
                send(ex, 200, "image/png", bytes != null ? bytes : placeholder(path));
                return;
            }
            if (handler == null) {
                System.err.println("[stub-server] no such path: " + ex.getRequestMethod() + " /" + path);
                send(ex, 404, "application/json; charset=utf-8", envelope(0, "没有这个接口: " + path, null));
                return;
            }
            Req r = readRequest(ex);
            JsonObject answer;
            synchronized (store) {
                served.merge(path.toLowerCase(), 1, Integer::sum);
                r.viewer = r.sessionToken != null ? store.userByToken(r.sessionToken) : null;
                if (r.viewer == null && !r.str("token").isEmpty()) r.viewer = store.userByToken(r.str("token"));
                try {
                    answer = envelope(1, "", handler.handle(r));
                } catch (Fail f) {
                    answer = envelope(f.code, f.getMessage(), f.result);
                }
            }
            if (Boolean.getBoolean("biule.stub.trace")) System.err.println("[stub-server] " + path + " " + r.params + " -> " + answer);
            if (r.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
            send(ex, 200, "application/json; charset=utf-8", answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", envelope(0, String.valueOf(e), null));
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (result != null) o.add("result", result);
        return o;
    }

    private static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Req readRequest(HttpExchange ex) throws IOException {
        Req r = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/")) {
            parseMultipart(body, type, r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        List<String> cookies = ex.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String c : header.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(COOKIE)) r.sessionToken = kv[1];
                }
            }
        }
        return r;
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static void parseMultipart(byte[] body, String type, Req r) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!m.find()) return;
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + Pattern.quote(m.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                r.files.put(name.group(1), bytes);
                r.fileNames.put(name.group(1), file.group(1));
            } else {
                r.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** A picture path: an image extension, or the app's "~WxH" size suffix (tag icons are "tag/ID~WxH"). */
    private static boolean isImage(String path) {
        return !stripSize(path).equals(path) || stripSize(path).toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|webp)$");
    }

    /** "a/b.jpg~360x360" -> "a/b.jpg" (the app appends the wanted size to image paths). */
    private static String stripSize(String path) {
        return path.replaceAll("~\\d+x\\d+$", "");
    }

    /** A plain picture in a colour of the path, sized after a ".WxH." part of the name. */
    private static byte[] placeholder(String path) throws IOException {
        Matcher m = Pattern.compile("\\.(\\d+)x(\\d+)\\.").matcher(stripSize(path));
        int w = 120, h = 120;
        if (m.find()) {
            w = Math.max(1, Math.min(640, Integer.parseInt(m.group(1))));
            h = Math.max(1, Math.min(640, Integer.parseInt(m.group(2))));
        }
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((stripSize(path).hashCode() & 0xff) / 255f, 0.35f, 0.9f));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ helpers for handlers

    Store.User viewer(Req r) throws Fail {
        if (r.viewer == null) throw new Fail(SESSION_REQUIRED, "请先登录");
        return r.viewer;
    }

    Store.Joke joke(Req r) throws Fail {
        Store.Joke j = store.jokes.get(r.num("joke_id", 0));
        if (j == null) throw new Fail(0, "这条笑话不存在");
        return j;
    }

    Store.Comment comment(Req r) throws Fail {
        Store.Comment c = store.comments.get(r.num("comment_id", 0));
        if (c == null) throw new Fail(0, "这条评论不存在");
        return c;
    }

    Store.User user(Req r) throws Fail {
        int id = r.num("user_id", 0);
        if (id <= 0 && r.viewer != null) return r.viewer;
        Store.User u = store.users.get(id);
        if (u == null) throw new Fail(0, "用户不存在");
        return u;
    }

    /** One page of the list ("page" from 1, "num" items, default 10) as {list, more, time}. */
    static <T> JsonObject page(Req r, List<T> all, Function<T, JsonElement> view) {
        return page(r, all, view, new JsonObject());
    }

    static <T> JsonObject page(Req r, List<T> all, Function<T, JsonElement> view, JsonObject into) {
        List<T> items = pageItems(r, all);
        JsonArray list = new JsonArray();
        for (T item : items) list.add(view.apply(item));
        int page = Math.max(1, r.num("page", 1));
        into.add("list", list);
        into.addProperty("more", page * pageSize(r) < all.size() ? 1 : 0);
        into.addProperty("time", Store.now());
        return into;
    }

    static <T> List<T> pageItems(Req r, List<T> all) {
        int page = Math.max(1, r.num("page", 1));
        int size = pageSize(r);
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int pageSize(Req r) {
        int size = r.num("num", PAGE_SIZE);
        return size > 0 ? size : PAGE_SIZE;
    }

    /** The list of a page of jokes, with the hot comments of those jokes under "comments". */
    JsonObject jokePage(Req r, List<Store.Joke> all) {
        JsonObject result = page(r, all, j -> store.joke(j, r.viewer));
        result.add("comments", store.hotComments(pageItems(r, all)));
        result.add("flash", new JsonArray());
        return result;
    }

    JsonObject loginAnswer(Req r, Store.User u) {
        r.setCookie = COOKIE + "=" + u.token + "; Path=/";
        r.viewer = u;
        JsonObject o = new JsonObject();
        o.addProperty("token", u.token);
        o.addProperty("now", Store.now());
        JsonObject info = store.userInfo(u, u);
        // the push client id that this device reported, whichever user reported it
        if (store.clientIds.containsKey(r.str("device_id"))) info.addProperty("client_id", store.clientIds.get(r.str("device_id")));
        o.add("userInfo", info);
        o.add("ad", currentAd());
        JsonObject version = new JsonObject();
        version.addProperty("v", Store.i(store.version, "code"));
        o.add("version_info", version);
        o.add("credit_enter", new JsonObject());
        o.addProperty("yizhe_enter", 1);
        return o;
    }

    /** The newest ad of the seed list, or {ad_id:0, img_url:"0"} when there is none. */
    private JsonObject currentAd() {
        JsonObject ad = new JsonObject();
        JsonObject last = store.ads.isEmpty() ? null : store.ads.get(store.ads.size() - 1);
        ad.addProperty("ad_id", last == null ? 0 : Store.i(last, "id"));
        ad.addProperty("img_url", last == null ? "0" : Store.s(last, "img", "0"));
        return ad;
    }

    String saveUpload(Req r, String field, String dir) {
        byte[] bytes = r.files.get(field);
        if (bytes == null || bytes.length == 0) return null;
        String name = r.fileNames.get(field);
        String ext = name != null && name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String dimension = "";
        try {
            BufferedImage image = ImageIO.read(new java.io.ByteArrayInputStream(bytes));
            if (image != null) dimension = "." + image.getWidth() + "x" + image.getHeight();
        } catch (IOException ignored) {
            // not a picture ImageIO knows; stored as it is
        }
        String path = dir + "/" + Long.toHexString(System.nanoTime()) + dimension + ext;
        store.files.put(path, bytes);
        return path;
    }

    static List<Integer> ints(String text) {
        List<Integer> list = new ArrayList<>();
        Matcher m = Pattern.compile("-?\\d+").matcher(text == null ? "" : text);
        while (m.find()) list.add(Integer.parseInt(m.group()));
        return list;
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < keyValues.length; k += 2) {
            Object v = keyValues[k + 1];
            if (v instanceof JsonElement) o.add((String) keyValues[k], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) keyValues[k], (Number) v);
            else o.addProperty((String) keyValues[k], String.valueOf(v));
        }
        return o;
    }

    // ------------------------------------------------------------------ dispatch table

    void on(String path, Handler handler) {
        routes.put(path.toLowerCase(), handler);
    }

    /** Whether a path is served already (paths that two areas' screens share). */
    boolean serves(String path) {
        return routes.containsKey(path.toLowerCase());
    }

    void onPage(String path, PageHandler handler) {
        pages.put(path.toLowerCase(), handler);
    }

    /** The handler registered for the path, so that an area can extend it. */
    Handler route(String path) {
        return routes.get(path.toLowerCase());
    }

    /** A raw path; a key ending in "/" takes every path under that first segment. */
    void onRaw(String path, RawHandler handler) {
        rawRoutes.put(path.toLowerCase(), handler);
    }

    private void registerRoutes() {
        // ---- launch and session
        on("others/getlaunchad", r -> currentAd());
        on("others/getlaunch", r -> {
            JsonObject v = store.version;
            return obj("i", obj("v", Store.i(v, "code"), "w", Store.s(v, "name", ""),
                            "m", Store.s(v, "description", ""), "x", Store.s(v, "upgrade_type", "")),
                    "a", obj("i", r.str("id"), "n", Store.s(v, "file", ""), "u", Store.s(v, "url", ""),
                            "s", Store.s(v, "checksum", "")),
                    "t", obj("m", Store.s(v, "note", ""), "p", Store.s(v, "picture", ""),
                            "u", Store.s(v, "title", ""), "o", 0));
        });
        on("user/login", r -> {
            int id = r.num("user_id", 0);
            Store.User u;
            if (id > 0 && store.users.containsKey(id)) {
                u = store.users.get(id);
                if (!u.token.equals(r.str("token"))) throw new Fail(701, "登录已过期，请重新登录");
            } else {
                // no saved user, or one this server never had (it keeps no state between runs):
                // the device's guest account
                u = store.guestOfDevice(r.str("device_id"));
                if (u == null) u = store.newUser(0, null, null, r.str("device_id"));
            }
            if (!r.str("device_id").isEmpty()) u.deviceId = r.str("device_id");
            return loginAnswer(r, u);
        });
        // the older client (ApiClient's LoginApi) logs in under its own path, with user_id and token only
        on("User/User/login", routes.get("user/login"));
        on("user/authorized", r -> {
            int from = r.num("user_from", 0);
            String openId = r.str("user_openid");
            if (from <= 0 || openId.isEmpty()) throw new Fail(0, "授权信息不完整");
            Store.User u = store.userOfOpenId(from, openId);
            if (u == null) {
                u = store.newUser(from, r.str("nickname"), openId, r.str("device_id"));
                if (!r.str("user_icon_url").isEmpty()) u.icon = r.str("user_icon_url");
            }
            u.token = store.newToken(u.id);
            if (!r.str("device_id").isEmpty()) u.deviceId = r.str("device_id");
            return loginAnswer(r, u);
        });
        on("my/getMyAuthorized", r -> {
            Store.User u = viewer(r);
            List<JsonObject> list = new ArrayList<>();
            list.add(obj("user_from", u.from, "user_openid", u.openId, "nickname", u.name));
            for (Map.Entry<Integer, String[]> a : u.accounts.entrySet()) {
                list.add(obj("user_from", a.getKey(), "user_openid", a.getValue()[0], "nickname", a.getValue()[1]));
            }
            return page(r, list, a -> a);
        });
        on("my/addAuthorized", r -> {
            Store.User u = viewer(r);
            int from = r.num("user_from", 0);
            String openId = r.str("user_openid");
            if (from <= 0 || openId.isEmpty()) throw new Fail(0, "授权信息不完整");
            Store.User owner = store.userOfOpenId(from, openId);
            if (owner != null && owner != u) throw new Fail(0, "该账号已绑定其他用户");
            if (u.from == from || u.accounts.containsKey(from)) throw new Fail(0, "已绑定该类型的账号");
            u.accounts.put(from, new String[]{openId, r.str("nickname")});
            return new JsonObject();
        });
        on("my/delAuthorized", r -> {
            Store.User u = viewer(r);
            int from = r.num("user_from", 0);
            if (from == u.from) throw new Fail(0, "不能解绑主账号");
            if (u.accounts.remove(from) == null) throw new Fail(0, "没有绑定该账号");
            return new JsonObject();
        });
        on("user/logout", r -> {
            Store.User u = viewer(r);
            u.token = store.newToken(u.id);
            // the device goes on as its guest
            Store.User guest = store.guestOfDevice(r.str("device_id"));
            if (guest == null) guest = store.newUser(0, null, null, r.str("device_id"));
            return loginAnswer(r, guest);
        });
        on("user/updatecid", r -> {
            viewer(r).clientId = r.str("client_id");
            // reported from the device of the viewer's last login
            if (!r.viewer.deviceId.isEmpty()) store.clientIds.put(r.viewer.deviceId, r.viewer.clientId);
            return obj("client_id", r.viewer.clientId);
        });
        on("user/getmynotice", r -> {
            Store.User u = viewer(r);
            return obj("notice", obj("funny", u.newFunny, "doutu_funny", u.newDoutuFunny, "comment", u.newComment,
                            "system", u.newSystem, "fans", u.newFans),
                    "cover", new JsonObject(), "gamecenter_info", obj("notice_new", 0));
        });

        // ---- main screen lists
        on("list/getnew", r -> jokePage(r, store.jokes(null)));
        on("joke_tag/index", r -> {
            long latest = 0;
            for (Store.Joke j : store.jokes(j -> j.type == 7)) latest = Math.max(latest, j.time);
            return obj("subject_update_time", latest);
        });
        on("joke_tag/getPage", r -> {
            final int type = r.num("type", 0);
            final Store.User v = r.viewer;
            switch (type) {
                case -7: { // column: picture albums
                    List<Store.Joke> albums = store.jokes(j -> j.type == 7);
                    JsonObject result = page(r, albums, j -> store.joke(j, v));
                    result.add("gao_xiao_tu_ji", result.get("list"));
                    result.add("gao_xiao_subject", new JsonArray());
                    result.add("ha_ha_xiao_bao", new JsonArray());
                    result.add("flash", new JsonArray());
                    return result;
                }
                case -6: // recommended: marked by the editors or liked, best first
                    return jokePage(r, store.byScore(store.jokes(j -> j.recommend || j.funny - j.unfunny >= 5)));
                case -1:
                    return jokePage(r, store.byScore(store.jokes(null)));
                case -2: // jokes of the viewer's tags
                    return jokePage(r, store.jokes(j -> v != null && !java.util.Collections.disjoint(j.tags, v.tags)));
                case -4: // verified authors
                    return jokePage(r, store.jokes(j -> store.users.containsKey(j.userId)
                            && store.users.get(j.userId).verifiedType > 0));
                case -5: // followed authors
                    return jokePage(r, store.jokes(j -> v != null && v.follows.containsKey(j.userId)));
                default:
                    return jokePage(r, store.jokes(j -> j.type == type));
            }
        });
        on("list/getmyfollowjokes", r -> {
            Store.User v = viewer(r);
            return jokePage(r, store.jokes(j -> j.userId == v.id || v.follows.containsKey(j.userId)));
        });
        on("discovery/index", r -> {
            JsonArray enter = new JsonArray();
            for (JsonObject e : store.entries) enter.add(e);
            List<Store.Tag> tags = new ArrayList<>(store.tags.values());
            tags.sort((a, b) -> Store.i(store.tag(b, null), "tag_subscribe") - Store.i(store.tag(a, null), "tag_subscribe"));
            JsonArray tagArray = new JsonArray();
            for (Store.Tag t : tags.subList(0, Math.min(8, tags.size()))) tagArray.add(store.tag(t, r.viewer));
            JsonArray hot = new JsonArray();
            List<Store.Joke> best = store.byScore(store.jokes(null));
            for (Store.Joke j : best.subList(0, Math.min(3, best.size()))) hot.add(store.joke(j, r.viewer));
            JsonObject result = obj("nav", new JsonArray(), "enter", enter, "tags", tagArray, "hot", hot);
            result.add("list", new JsonArray());
            result.addProperty("more", 0);
            return result;
        });

        // ---- emotions
        on("emoji/index", r -> {
            final Store.User v = r.viewer;
            // the newest packs show one grid row (3) a page; "换一批" on them asks for the next page
            if (!r.params.containsKey("num")) r.params.put("num", "3");
            JsonObject result = new JsonObject();
            JsonObject fresh = page(r, store.packsNewest(), p -> store.emotionPack(p, v));
            result.add("new", fresh.get("list"));
            result.add("more", fresh.get("more"));
            result.add("flash", new JsonArray());
            JsonArray tags = new JsonArray(), detail = new JsonArray();
            StringBuilder keywords = new StringBuilder();
            for (Store.EmotionTag t : store.emotionTags.values()) {
                if (tags.size() < 3) tags.add(store.emotionTag(t, v, 3));
                detail.add(store.emotionTag(t, v, 6));
                keywords.append(keywords.length() == 0 ? "" : "-").append(t.name);
            }
            result.add("tags", tags);
            result.add("detail_tags", detail);
            result.addProperty("keywords", keywords.toString());
            JsonArray recommend = new JsonArray();
            List<Store.EmotionPack> popular = store.packsPopular();
            for (Store.EmotionPack p : popular.subList(0, Math.min(3, popular.size()))) recommend.add(store.emotionPack(p, v));
            result.add("recommend", recommend);
            return result;
        });
        on("emoji/changeALot", r -> {
            final Store.User v = r.viewer;
            String type = r.str("type");
            if ("new".equals(type)) {
                if (!r.params.containsKey("num")) r.params.put("num", "3");
                // past the last page the batches go round to the first
                int pages = Math.max(1, (store.packsNewest().size() + pageSize(r) - 1) / pageSize(r));
                r.params.put("page", String.valueOf((Math.max(1, r.num("page", 1)) - 1) % pages + 1));
                return page(r, store.packsNewest(), p -> store.emotionPack(p, v));
            }
            // "换一批": each call moves the window on by one batch
            Integer turn = store.rotations.get(type);
            store.rotations.put(type, turn = turn == null ? 1 : turn + 1);
            JsonArray list = new JsonArray();
            if ("tags".equals(type)) {
                List<Store.EmotionTag> all = new ArrayList<>(store.emotionTags.values());
                for (int k = 0; k < Math.min(3, all.size()); k++) {
                    list.add(store.emotionTag(all.get((turn * 3 + k) % all.size()), v, 3));
                }
            } else {
                List<Store.EmotionPack> all = store.packsPopular();
                for (int k = 0; k < Math.min(3, all.size()); k++) {
                    list.add(store.emotionPack(all.get((turn * 3 + k) % all.size()), v));
                }
            }
            return obj("list", list, "more", 1, "time", Store.now());
        });
        on("emoji/doFavorite", r -> {
            Store.User u = viewer(r);
            int id = r.num("id", 0);
            boolean pack = "1".equals(r.str("is_package"));
            boolean add = "1".equals(r.str("is_favorite"));
            if (pack ? !store.emotionPacks.containsKey(id) : !store.emotions.containsKey(id)) throw new Fail(0, "表情不存在");
            java.util.Set<Integer> set = pack ? u.packFavorites : u.emotionFavorites;
            // 1603: already so (the app takes it as done)
            if (add ? !set.add(id) : !set.remove(id)) throw new Fail(1603, add ? "已经收藏过了" : "还没有收藏");
            return obj("favorite_count", set.size());
        });

        // ---- users
        on("user/getuserinfo", r -> {
            Store.User u = user(r);
            if (r.viewer != null && r.viewer != u) {
                // a visit to another user's home, latest last
                u.visitors.remove(r.viewer.id);
                u.visitors.put(r.viewer.id, Store.now());
            }
            JsonArray tags = new JsonArray();
            for (Integer id : u.tags) if (store.tags.containsKey(id)) tags.add(store.tag(store.tags.get(id), r.viewer));
            JsonObject info = store.userInfo(u, r.viewer);
            return obj("userInfo", info, "tags", tags, "cover_new", 0, "sign_enter", obj("url", ""),
                    "list", new JsonArray(), "more", 0);
        });
        on("user/recommendFollowAndTag", r -> {
            final Store.User v = r.viewer;
            List<Store.User> people = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                if (u.from != 0 && u != v && (v == null || !v.follows.containsKey(u.id))) people.add(u);
            }
            people.sort((a, b) -> store.followersOf(b.id).size() - store.followersOf(a.id).size());
            JsonArray users = new JsonArray();
            for (Store.User u : people) {
                JsonObject o = store.followUser(u, v, 0);
                JsonArray tags = new JsonArray();
                for (Integer id : u.tags) if (store.tags.containsKey(id)) tags.add(store.tag(store.tags.get(id), v));
                o.add("tags", tags);
                users.add(o);
            }
            List<Store.Tag> list = new ArrayList<>();
            for (Store.Tag t : store.tags.values()) if (v == null || !v.tags.contains(t.id)) list.add(t);
            list.sort((a, b) -> Store.i(store.tag(b, null), "tag_subscribe") - Store.i(store.tag(a, null), "tag_subscribe"));
            JsonArray tags = new JsonArray();
            for (Store.Tag t : list.subList(0, Math.min(8, list.size()))) tags.add(store.tag(t, v));
            return obj("users", users, "tags", tags);
        });
        on("user/follow", r -> {
            Store.User v = viewer(r), u = user(r);
            if (u.id == v.id) throw new Fail(0, "不能关注自己");
            if (!v.follows.containsKey(u.id)) {
                v.follows.put(u.id, Store.now());
                u.newFans++;
            }
            return obj("follow_tag", store.followTag(v, u));
        });
        on("user/cancelfollow", r -> {
            Store.User v = viewer(r), u = user(r);
            v.follows.remove(u.id);
            return obj("follow_tag", store.followTag(v, u));
        });
        on("list/getmyfollow", r -> {
            Store.User u = user(r);
            List<Store.User> list = new ArrayList<>();
            List<Integer> ids = new ArrayList<>(u.follows.keySet());
            java.util.Collections.reverse(ids);
            for (Integer id : ids) if (store.users.containsKey(id)) list.add(store.users.get(id));
            return page(r, list, f -> store.followUser(f, r.viewer, u.follows.get(f.id)));
        });
        on("list/getmyfollower", r -> {
            Store.User u = user(r);
            if ("1".equals(r.str("notice")) && r.viewer == u) u.newFans = 0;
            return page(r, store.followersOf(u.id), f -> store.followUser(f, r.viewer, f.follows.get(u.id)));
        });
        on("list/getMyJokes", r -> {
            Store.User u = user(r);
            boolean own = r.viewer == u;
            List<Store.Joke> list = new ArrayList<>();
            for (Store.Joke j : store.jokes.values()) {
                if (j.userId == u.id && (store.visible(j) || own && j.status != -1)) list.add(j);
            }
            list.sort((a, b) -> Long.compare(b.time, a.time));
            JsonObject result = page(r, list, j -> store.joke(j, r.viewer));
            result.add("userInfo", obj("user_icon", u.icon, "user_id", u.id, "username", u.name));
            result.addProperty("type", r.num("type", 1));
            return result;
        });

        // ---- one joke and its comments
        on("joke/getJoke", r -> obj("joke", store.joke(joke(r), r.viewer)));
        on("joke/getjokepage", r -> {
            Store.Joke j = joke(r);
            if (j.status == -1) throw new Fail(0, "这条笑话已被删除");
            JsonObject result = page(r, store.commentsOf(j.id), c -> store.comment(c, r.viewer));
            result.add("joke", store.joke(j, r.viewer));
            Store.Comment c = store.comments.get(r.num("comment_id", 0));
            if (c != null && c.jokeId == j.id) result.add("comment", store.comment(c, r.viewer));
            result.addProperty("joke_comments", store.commentsOf(j.id).size());
            result.addProperty("joke_replys", store.replyCount(j.id));
            return result;
        });
        on("list/getcomments", r -> {
            Store.Joke j = joke(r);
            JsonObject result = page(r, store.commentsOf(j.id), c -> store.comment(c, r.viewer));
            result.addProperty("joke_comments", store.commentsOf(j.id).size());
            result.addProperty("joke_replys", store.replyCount(j.id));
            return result;
        });
        on("joke/addcomment", r -> {
            Store.User u = viewer(r);
            Store.Joke j = joke(r);
            String text = r.str("comment_content").trim();
            String img = saveUpload(r, "img", "comment");
            if (img == null) img = r.str("img");
            int emoji = r.num("emoji", 0);
            if (text.isEmpty() && img.isEmpty()) throw new Fail(0, "评论内容不能为空");
            Store.Comment c = store.addComment(u, j, text, img, emoji);
            return obj("comment_id", c.id, "comment_img", c.img, "joke_comments", store.commentsOf(j.id).size());
        });
        on("joke/delcomment", r -> {
            Store.User u = viewer(r);
            Store.Comment c = comment(r);
            Store.Joke j = store.jokes.get(c.jokeId);
            if (c.userId != u.id && (j == null || j.userId != u.id)) throw new Fail(0, "只能删除自己的评论");
            store.comments.remove(c.id);
            return obj("comment_id", c.id);
        });
        on("joke/addlike", r -> {
            Store.Comment c = comment(r);
            c.likes.add(viewer(r).id);
            return obj("likes", c.likes.size());
        });
        on("joke/dellike", r -> {
            Store.Comment c = comment(r);
            c.likes.remove(viewer(r).id);
            return obj("likes", c.likes.size());
        });
        on("joke/addfunny", r -> {
            JsonArray list = new JsonArray();
            Matcher m = Pattern.compile("\\[([^\\[\\]]*)\\]").matcher(r.str("arr"));
            while (m.find()) {
                List<Integer> vote = ints(m.group(1));
                Store.Joke j = vote.size() >= 2 ? store.jokes.get(vote.get(0)) : null;
                if (j == null) continue;
                store.vote(r.viewer, j, vote.get(1) == 1);
                list.add(obj("joke_id", j.id, "joke_f", j.funny, "joke_nf", j.unfunny));
            }
            if (list.size() == 0) throw new Fail(0, "没有可以评价的笑话");
            return obj("list", list);
        });
        on("joke/addfavorite", r -> {
            Store.User u = viewer(r);
            Store.Joke j = joke(r);
            if (u.favorites.containsKey(j.id)) throw new Fail(732, "已经收藏过了");
            u.favorites.put(j.id, Store.now());
            return obj("joke_id", j.id);
        });
        on("joke/delfavorite", r -> {
            Store.User u = viewer(r);
            Store.Joke j = joke(r);
            if (u.favorites.remove(j.id) == null) throw new Fail(734, "还没有收藏");
            return obj("joke_id", j.id);
        });
        on("list/getfavorite", r -> {
            Store.User u = viewer(r);
            List<Store.Joke> list = new ArrayList<>();
            List<Integer> ids = new ArrayList<>(u.favorites.keySet());
            java.util.Collections.reverse(ids);
            for (Integer id : ids) if (store.jokes.containsKey(id) && store.jokes.get(id).status != -1) list.add(store.jokes.get(id));
            return page(r, list, j -> store.joke(j, u));
        });
        on("joke/addjoke", r -> {
            Store.User u = viewer(r);
            String photo = saveUpload(r, "joke_photo", "joke");
            String text = r.str("joke_char").trim();
            if (text.isEmpty() && photo == null) throw new Fail(0, "内容不能为空");
            Store.Joke j = store.addJoke(u, text, photo, ints(r.str("tags")));
            return obj("joke_id", j.id);
        });
        on("joke/deljoke", r -> {
            Store.User u = viewer(r);
            Store.Joke j = joke(r);
            if (j.userId != u.id) throw new Fail(0, "只能删除自己的笑话");
            j.status = -1;
            return obj("joke_id", j.id);
        });

        // ---- tags
        on("user/subscribetag", r -> {
            Store.User u = viewer(r);
            Store.Tag t = store.tags.get(r.num("tag_id", 0));
            if (t == null) throw new Fail(0, "标签不存在");
            u.tags.add(t.id);
            return store.tag(t, u);
        });
        on("user/unsubscribetag", r -> {
            Store.User u = viewer(r);
            Store.Tag t = store.tags.get(r.num("tag_id", 0));
            if (t == null) throw new Fail(0, "标签不存在");
            u.tags.remove(t.id);
            return store.tag(t, u);
        });
        on("joke_tag/mySubscribe", r -> {
            Store.User u = user(r);
            List<Store.Tag> list = new ArrayList<>();
            JsonArray manage = new JsonArray();
            for (Integer id : u.tags) {
                Store.Tag t = store.tags.get(id);
                if (t != null && t.admin == u.id) manage.add(store.tag(t, r.viewer));
                else if (t != null) list.add(t);
            }
            JsonObject result = page(r, list, t -> store.tag(t, r.viewer));
            result.add("manage", manage);
            return result;
        });
        on("joke_tag/getRecommendTags", r -> {
            final Store.User v = r.viewer;
            List<Store.Tag> list = new ArrayList<>();
            for (Store.Tag t : store.tags.values()) if (v == null || !v.tags.contains(t.id)) list.add(t);
            list.sort((a, b) -> Store.i(store.tag(b, null), "tag_subscribe") - Store.i(store.tag(a, null), "tag_subscribe"));
            return page(r, list, t -> store.tag(t, v));
        });
        // ---- the paths of each area
        new ProfileRoutes(this).register();
        new JokeRoutes(this).register();
        new SectionRoutes(this).register();
        new SocialRoutes(this).register();
        new DiscoverRoutes(this).register();
        new EmotionRoutes(this).register();
        new FightRoutes(this).register();
        new FactionRoutes(this).register();
        settings = new SettingsRoutes(this);
        settings.register();
    }
}
