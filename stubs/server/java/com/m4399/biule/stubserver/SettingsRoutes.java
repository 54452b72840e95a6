// Stand-in for the app's API server (test support only): the settings paths: individuation, notifications, upgrade, downloads.
package com.m4399.biule.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Registers its paths on the server; state of its own lives in fields here, per server start:
 * the pendants and covers a user can choose, who received which activity pendant, and the
 * install packages of each released version (the version itself is the store's "version").
 */
public final class SettingsRoutes {

    /** packages go out in pieces of this size, a little apart, so that progress shows */
    private static final int PIECE = 8 * 1024;
    private static final int PIECE_PAUSE_MS = 50;

    private final StubServer server;
    private final Store store;
    /** pendant id -> its icon_* view; power < 0 marks an activity pendant */
    private final Map<Integer, JsonObject> pendants = new LinkedHashMap<>();
    /** cover id -> its img_* view */
    private final Map<Integer, JsonObject> covers = new LinkedHashMap<>();
    /** activity pendant id -> ids of the users who took part */
    private final Map<Integer, Set<Integer>> received = new HashMap<>();
    /** package file name -> bytes */
    private final Map<String, byte[]> packages = new HashMap<>();

    SettingsRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
        pendant(1, "小黄帽", 0, 1);
        pendant(2, "兔耳朵", 0, 0);
        pendant(3, "金皇冠", 500, 0);
        pendant(4, "圣诞帽", -1, 0);
        pendant(5, "猫耳朵", 0, 0);
        cover(1, "蓝天", 0, 1);
        cover(2, "海边", 0, 0);
        cover(3, "星空", 300, 0);
    }

    private void pendant(int id, String name, int power, int tag) {
        pendants.put(id, StubServer.obj("icon_id", id, "icon_name", name, "icon_power", power, "icon_tag", tag,
                "icon_hd_id", power < 0 ? id : 0,
                "icon_url", "pendant/" + id + ".120x120.png", "icon_url_side", "pendant/" + id + "_side.120x120.png"));
    }

    private void cover(int id, String name, int power, int tag) {
        covers.put(id, StubServer.obj("img_id", id, "img_name", name, "img_power", power, "img_tag", tag,
                "img_url", "cover/" + id + ".640x360.jpg"));
    }

    void register() {
        // "index": a few of each for the individuation page; "icon": the pendants, paged; else the covers, paged
        server.on("my/getCovers", r -> {
            String type = r.str("type");
            if ("index".equals(type)) {
                JsonArray img = new JsonArray(), icon = new JsonArray();
                for (JsonObject c : first(covers, 4)) img.add(c);
                for (JsonObject p : first(pendants, 4)) icon.add(p);
                return StubServer.obj("img", img, "icon", icon);
            }
            List<JsonObject> all = new ArrayList<>(("icon".equals(type) ? pendants : covers).values());
            return StubServer.page(r, all, o -> o);
        });
        server.on("my/setCover", r -> {
            Store.User u = server.viewer(r);
            if ("icon".equals(r.str("type"))) {
                int id = r.num("icon_id", 0);
                JsonObject p = pendants.get(id);
                if (id != 0 && p == null) throw new StubServer.Fail(0, "挂件不存在");
                if (p != null && Store.i(p, "icon_power") < 0 && !received(id).contains(u.id)) {
                    throw new StubServer.Fail(0, "参加活动后才能使用这个挂件");
                }
                u.cover.addProperty("icon_id", id);
                u.cover.addProperty("icon_power", p == null ? 0 : Store.i(p, "icon_power"));
                u.cover.addProperty("icon_url", p == null ? "" : Store.s(p, "icon_url", ""));
                u.cover.addProperty("icon_url_side", p == null ? "" : Store.s(p, "icon_url_side", ""));
                return StubServer.obj("icon_id", id);
            }
            int id = r.num("img_id", 0);
            JsonObject c = covers.get(id);
            if (id != 0 && c == null) throw new StubServer.Fail(0, "封面不存在");
            u.cover.addProperty("img_id", id);
            u.cover.addProperty("img_url", c == null ? "" : Store.s(c, "img_url", ""));
            return StubServer.obj("img_id", id);
        });
        // an activity pendant: its activity (running from a day ago for a week) and whether the viewer took part
        server.on("huodong/getHdCoverReview", r -> {
            int id = r.num("icon_id", 0);
            JsonObject p = pendants.get(id);
            if (p == null || Store.i(p, "icon_power") >= 0) throw new StubServer.Fail(0, "没有这个活动挂件");
            JsonArray notice = new JsonArray();
            notice.add("活动期间参加活动即可领取" + Store.s(p, "icon_name", "") + "。");
            notice.add("已领取 " + received(id).size() + " 人");
            long now = Store.now();
            JsonObject hd = StubServer.obj("hd_id", id, "hd_url", server.getBaseUrl() + "/huodong/page?id=" + id,
                    "notice", notice, "start_time", now - 86400, "end_time", now + 7 * 86400);
            boolean took = r.viewer != null && received(id).contains(r.viewer.id);
            return StubServer.obj("hd_info", hd, "is_received", took ? 1 : 0, "icon_info", p);
        });

        // the activity's page: a signed-in visitor takes part and may then wear its pendant
        server.onRaw("huodong/page", (ex, path, r) -> {
            String html;
            synchronized (store) {
                JsonObject p = pendants.get(r.num("id", 0));
                Store.User u = r.sessionToken == null ? null : store.userByToken(r.sessionToken);
                if (p != null && u != null && Store.i(p, "icon_power") < 0) received(Store.i(p, "icon_id")).add(u.id);
                html = p == null ? "没有这个活动" : u == null ? "请先登录" : "已领取" + Store.s(p, "icon_name", "");
            }
            sendHtml(ex, "<html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>");
        });
        // the version introduction page, from the version now released
        server.onRaw("others/versionInfo", (ex, path, r) -> {
            String html;
            synchronized (store) {
                JsonObject v = store.version;
                html = "<html><head><meta charset=\"utf-8\"><title>版本功能介绍</title></head><body><h1>"
                        + Store.s(v, "name", "") + " 版本功能介绍</h1><p>"
                        + Store.s(v, "description", "").replace("\n", "<br>") + "</p></body></html>";
            }
            sendHtml(ex, html);
        });
        // the upgrade library's check (AppUpgradeProvider), in that library's envelope: code 100 = ok
        server.onRaw("service/android/v2.0/app-upgrade.html", (ex, path, r) -> {
            JsonObject answer;
            synchronized (store) {
                JsonObject v = store.version;
                byte[] bytes;
                synchronized (packages) {
                    bytes = packages.get(Store.s(v, "file", ""));
                }
                JsonObject upgrade = StubServer.obj("version", Store.s(v, "name", ""), "versioncode", Store.i(v, "code"),
                        "downurl", Store.s(v, "url", ""), "md5File", Store.s(v, "checksum", ""),
                        "size_byte", bytes == null ? 0 : bytes.length, "applog", Store.s(v, "description", ""),
                        "forceUp", "1".equals(Store.s(v, "upgrade_type", "")) ? 1 : 0, "appname", "Biule",
                        "icopath", "", "stable", new com.google.gson.JsonPrimitive(!"latest".equals(r.str("type"))));
                JsonObject result = StubServer.obj("upgrade", upgrade, "lastVersion", Store.s(v, "name", ""),
                        "lastVersionCode", Store.i(v, "code"));
                answer = StubServer.obj("code", 100, "message", "", "result", result);
            }
            byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        // install packages, with ranges for resumed downloads
        server.onRaw("download/", this::sendPackage);

        synchronized (store) {
            if (Store.i(store.version, "code") > 0) publish(store.version);
        }
    }

    private static void sendHtml(HttpExchange ex, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Set<Integer> received(int pendantId) {
        Set<Integer> users = received.get(pendantId);
        if (users == null) received.put(pendantId, users = new HashSet<>());
        return users;
    }

    private static List<JsonObject> first(Map<Integer, JsonObject> items, int n) {
        List<JsonObject> list = new ArrayList<>(items.values());
        return list.subList(0, Math.min(n, list.size()));
    }

    /** Builds the package of the store's version and puts its address, name and checksum into it. */
    private void publish(JsonObject v) {
        String file = "biule_" + Store.s(v, "name", "") + "_" + Store.i(v, "code") + ".apk";
        byte[] bytes = buildPackage(Store.i(v, "code"), Store.s(v, "name", ""), Store.s(v, "description", ""));
        synchronized (packages) {
            packages.put(file, bytes);
        }
        v.addProperty("file", file);
        v.addProperty("url", server.getBaseUrl() + "/download/" + file);
        v.addProperty("checksum", md5(bytes));
    }

    /** A zip (as an apk is) with the version's manifest text and 192 KB of content made from its code. */
    private static byte[] buildPackage(int code, String name, String description) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(("versionCode=" + code + "\nversionName=" + name + "\n" + description + "\n")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry("classes.bin"));
                byte[] content = new byte[192 * 1024];
                new Random(code).nextBytes(content);
                zip.write(content);
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void sendPackage(HttpExchange ex, String path, StubServer.Req r) throws IOException {
        byte[] bytes;
        synchronized (packages) {
            bytes = packages.get(path.substring(path.indexOf('/') + 1));
        }
        if (bytes == null) {
            System.err.println("[stub-server] no such package: /" + path);
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        String etag = "\"" + md5(bytes) + "\"";
        int from = 0;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-").matcher(range);
        if (m != null && m.find()) from = Integer.parseInt(m.group(1));
        if (from >= bytes.length) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
            ex.sendResponseHeaders(416, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.getResponseHeaders().set("ETag", etag);
        ex.getResponseHeaders().set("Content-MD5", md5(bytes)); // hex, as the download library compares it
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (from > 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        ex.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length - from);
        try (OutputStream out = ex.getResponseBody()) {
            for (int at = from; at < bytes.length; at += PIECE) {
                out.write(bytes, at, Math.min(PIECE, bytes.length - at));
                out.flush();
                Thread.sleep(PIECE_PAUSE_MS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            // the app paused or cancelled the download and closed the connection
        }
    }

    // ------------------------------------------------------------------ for tests

    /**
     * Test-only: releases a version as the server's newest (code, name, what is new, upgrade type
     * "1" forced / "2" normal), with its package, as the operators would.
     */
    public static void release(int code, String name, String description, String type) {
        StubServer s = StubServer.get();
        SettingsRoutes routes = s.settings;
        synchronized (s.store) {
            JsonObject v = s.store.version;
            v.addProperty("code", code);
            v.addProperty("name", name);
            v.addProperty("description", description);
            v.addProperty("upgrade_type", type);
            routes.publish(v);
        }
    }
}
