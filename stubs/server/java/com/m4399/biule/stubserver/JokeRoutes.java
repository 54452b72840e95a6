// Stand-in for the app's API server (test support only): the joke paths: lists, detail, votes, favourites, share, report, pictures, videos, comments.
package com.m4399.biule.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;

/** Registers its paths on the server; state of its own lives in fields here, per server start. */
final class JokeRoutes {

    private final StubServer server;
    private final Store store;

    /** "viewer:type" -> when page 1 of that list was served, and the jokes served since */
    private final Map<String, Long> listServedAt = new HashMap<>();
    private final Map<String, Set<Integer>> listServed = new HashMap<>();
    /** joke id -> shares, video plays, saved pictures */
    private final Map<Integer, Integer> shares = new HashMap<>();
    private final Map<Integer, Integer> plays = new HashMap<>();
    private final Map<Integer, Integer> saves = new HashMap<>();
    /** "obj_type:obj_id" -> user id -> report reason */
    private final Map<String, Map<Integer, Integer>> reports = new HashMap<>();

    JokeRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        store.load(readSeed());

        // the recommended and GIF tabs page backwards (page -1, -2, ...) on a pull: the jokes of the
        // list that came after page 1 was served and that the viewer has not been sent yet
        final StubServer.Handler pages = server.route("joke_tag/getPage");
        server.on("joke_tag/getPage", r -> {
            int type = r.num("type", 0);
            int page = r.num("page", 1);
            if (type != -6 && type != 2) return pages.handle(r);
            String key = (r.viewer == null ? 0 : r.viewer.id) + ":" + type;
            if (page == 1) {
                listServedAt.put(key, Store.now());
                listServed.put(key, new HashSet<Integer>());
            }
            if (page >= 1) {
                JsonObject result = pages.handle(r).getAsJsonObject();
                remember(key, result.getAsJsonArray("list"));
                return result;
            }
            long since = listServedAt.containsKey(key) ? listServedAt.get(key) : Store.now();
            r.params.put("page", "1");
            r.params.put("num", "1000");
            JsonObject result = pages.handle(r).getAsJsonObject();
            JsonArray fresh = new JsonArray();
            for (JsonElement e : result.getAsJsonArray("list")) {
                JsonObject joke = e.getAsJsonObject();
                if (joke.get("joke_time").getAsLong() >= since
                        && !listServed.get(key).contains(joke.get("joke_id").getAsInt())) {
                    fresh.add(joke);
                }
            }
            remember(key, fresh);
            result.add("list", fresh);
            result.addProperty("more", fresh.size() > 0 ? 1 : 0);
            return result;
        });

        // ---- one joke: its counts as this area keeps them
        final StubServer.Handler getJoke = server.route("joke/getJoke");
        server.on("joke/getJoke", r -> {
            JsonObject result = getJoke.handle(r).getAsJsonObject();
            int id = r.num("joke_id", 0);
            JsonObject joke = result.getAsJsonObject("joke");
            joke.addProperty("share_num", count(shares, id));
            joke.addProperty("video_amount", count(plays, id));
            joke.addProperty("save_num", count(saves, id));
            Map<Integer, Integer> reasons = reports.get("1:" + id);
            joke.addProperty("report_num", reasons == null ? 0 : reasons.size());
            return result;
        });
        // ---- an album's page: the album after it (older, else the newest) is recommended on its last page
        final StubServer.Handler jokePage = server.route("joke/getjokepage");
        server.on("joke/getjokepage", r -> {
            JsonObject result = jokePage.handle(r).getAsJsonObject();
            Store.Joke j = server.joke(r);
            if (j.type != 7) return result;
            List<Store.Joke> albums = store.jokes(a -> a.type == 7);
            albums.remove(j);
            if (albums.isEmpty()) return result;
            Store.Joke next = albums.get(0);
            for (Store.Joke a : albums) {
                if (a.time < j.time || a.time == j.time && a.id < j.id) {
                    next = a;
                    break;
                }
            }
            result.add("gao_xiao_tu_ji", store.joke(next, r.viewer));
            return result;
        });
        server.on("my/getmyfunnyjokes", r -> {
            Store.User u = server.viewer(r);
            List<Store.Joke> list = new ArrayList<>();
            List<Integer> ids = new ArrayList<>(u.votes.keySet());
            java.util.Collections.reverse(ids);
            for (Integer id : ids) {
                Store.Joke j = store.jokes.get(id);
                if (u.votes.get(id) == 1 && j != null && store.visible(j)) list.add(j);
            }
            return StubServer.page(r, list, j -> store.joke(j, u));
        });
        server.on("joke/share", r -> {
            server.viewer(r);
            Store.Joke j = server.joke(r);
            shares.put(j.id, count(shares, j.id) + 1);
            return StubServer.obj("joke_id", j.id, "share_num", count(shares, j.id));
        });
        server.on("joke/addVideoAmount", r -> {
            Store.Joke j = server.joke(r);
            if (j.type != 4) throw new StubServer.Fail(0, "这条笑话不是视频");
            plays.put(j.id, count(plays, j.id) + 1);
            return StubServer.obj("joke_id", j.id, "video_amount", count(plays, j.id));
        });
        server.on("others/saveImg", r -> {
            String name = r.str("url").replaceAll("~\\d+x\\d+$", "");
            for (Store.Joke j : store.jokes.values()) {
                if (name.equals(j.photo) || j.images.contains(name)) {
                    saves.put(j.id, count(saves, j.id) + 1);
                    return StubServer.obj("url", name, "save_num", count(saves, j.id));
                }
            }
            throw new StubServer.Fail(0, "图片不存在");
        });
        server.on("joke/addreport", r -> {
            Store.User u = server.viewer(r);
            int type = r.num("obj_type", 0);
            int id = r.num("obj_id", 0);
            boolean known = type == 1 && store.jokes.containsKey(id)
                    || type == 2 && store.comments.containsKey(id)
                    || type == 3 && store.commentOfReply(id) != null;
            if (!known) throw new StubServer.Fail(0, "举报的内容不存在");
            Map<Integer, Integer> reasons = reports.get(type + ":" + id);
            if (reasons == null) reports.put(type + ":" + id, reasons = new HashMap<>());
            if (reasons.containsKey(u.id)) throw new StubServer.Fail(731, "你已经举报过了");
            reasons.put(u.id, r.num("report_type", 9));
            return StubServer.obj("obj_id", id, "report_num", reasons.size());
        });

        // ---- replies to comments
        server.on("list/getreplies", r -> {
            Store.Comment c = server.comment(r);
            // the comment carries its first three replies; the app's page 1 is the page after them
            return StubServer.page(r, c.replies.subList(Math.min(3, c.replies.size()), c.replies.size()), store::reply);
        });
        server.on("joke/addreply", r -> {
            Store.User u = server.viewer(r);
            Store.Comment c = server.comment(r);
            String text = r.str("reply_content").trim();
            String img = server.saveUpload(r, "img", "reply");
            if (img == null) img = r.str("img");
            if (text.isEmpty() && img.isEmpty()) throw new StubServer.Fail(0, "回复内容不能为空");
            Store.User to = store.users.get(r.num("to_user_id", 0));
            Store.Reply reply = store.addReply(u, c, to == null ? c.userId : to.id,
                    to == null ? "" : to.name, text, img, r.num("emoji", 0));
            return StubServer.obj("reply_id", reply.id, "reply_img", reply.img);
        });
        server.on("joke/delreply", r -> {
            Store.User u = server.viewer(r);
            int id = r.num("reply_id", 0);
            Store.Comment c = store.commentOfReply(id);
            if (c == null) throw new StubServer.Fail(0, "这条回复不存在");
            for (Store.Reply reply : c.replies) {
                if (reply.id != id) continue;
                if (reply.userId != u.id && c.userId != u.id) throw new StubServer.Fail(0, "只能删除自己的回复");
                c.replies.remove(reply);
                break;
            }
            return StubServer.obj("reply_id", id);
        });
    }

    private void remember(String key, JsonArray jokes) {
        Set<Integer> served = listServed.get(key);
        if (served == null) listServed.put(key, served = new HashSet<>());
        for (JsonElement e : jokes) served.add(e.getAsJsonObject().get("joke_id").getAsInt());
    }

    private static int count(Map<Integer, Integer> counts, int id) {
        Integer n = counts.get(id);
        return n == null ? 0 : n;
    }

    /** seed-jokes.json: next to seed.json, or on the class path. */
    private static String readSeed() {
        try {
            File file = new File("stubs/server/seed-jokes.json");
            if (file.isFile()) return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            InputStream in = JokeRoutes.class.getResourceAsStream("/seed-jokes.json");
            if (in == null) return "{}";
            try (Scanner scanner = new Scanner(in, "UTF-8")) {
                return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "{}";
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
