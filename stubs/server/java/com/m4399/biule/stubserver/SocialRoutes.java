// Stand-in for the app's API server (test support only): the user paths: homes, finding users, messages, game box friends.
package com.m4399.biule.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Registers its paths on the server; state of its own lives in fields here, per server start. */
final class SocialRoutes {

    /** The platform (user_from) of game box accounts. */
    static final int FROM_GAMEBOX = 2;
    /** Answer code of my/getGamecenterFollowList while the viewer has no game box account. */
    static final int GAMEBOX_NOT_BOUND = 1510;

    private final StubServer server;
    private final Store store;

    SocialRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        // ---- a user's home
        server.on("user/like", r -> {
            Store.User v = server.viewer(r), u = server.user(r);
            if (u.id == v.id) throw new StubServer.Fail(0, "不能赞自己");
            if (store.likedToday(v, u)) throw new StubServer.Fail(0, "今天已经赞过了");
            u.likedBy.remove(v.id);
            u.likedBy.put(v.id, Store.now());
            return StubServer.obj("like_num", u.likedBy.size());
        });
        server.on("my/getLikeUsers", r -> {
            final Store.User u = server.user(r);
            final boolean likers = r.num("type", 1) == 1;
            Map<Integer, Long> source = likers ? u.likedBy : u.visitors;
            List<Store.User> list = new ArrayList<>();
            for (Integer id : latestFirst(source)) if (store.users.containsKey(id)) list.add(store.users.get(id));
            return StubServer.page(r, list, f -> {
                JsonObject o = store.followUser(f, r.viewer, 0);
                o.addProperty(likers ? "like_time" : "visitor_time", source.get(f.id));
                return o;
            });
        });
        server.on("my/getcomments", r -> {
            final Store.User u = server.user(r);
            List<Store.Comment> list = new ArrayList<>();
            for (Store.Comment c : store.comments.values()) {
                Store.Joke j = store.jokes.get(c.jokeId);
                if (c.userId == u.id && j != null && j.status != -1) list.add(c);
            }
            Collections.sort(list, (a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id);
            return StubServer.page(r, list, c -> sentComment(c, r.viewer));
        });
        // the covers (my/getCovers, my/setCover) are served with the pendants, in SettingsRoutes

        // ---- finding users
        server.on("my/getRecommendTagUsers", r -> {
            final Store.User v = server.viewer(r);
            List<Store.User> list = new ArrayList<>();
            final Map<Integer, Integer> shared = new LinkedHashMap<>();
            for (Store.User u : store.users.values()) {
                if (u == v || u.from == 0 || v.follows.containsKey(u.id)) continue;
                int n = 0;
                for (Integer t : u.tags) if (v.tags.contains(t)) n++;
                if (n == 0) continue;
                shared.put(u.id, n);
                list.add(u);
            }
            Collections.sort(list, (a, b) -> shared.get(b.id) - shared.get(a.id));
            return StubServer.page(r, list, u -> {
                JsonObject o = store.followUser(u, v, 0);
                JsonArray tags = new JsonArray();
                for (Integer t : u.tags) if (v.tags.contains(t) && store.tags.containsKey(t)) tags.add(store.tag(store.tags.get(t), v));
                o.add("tags", tags);
                return o;
            });
        });

        // ---- game box friends: the other users with a game box account, newest first
        server.on("my/getGamecenterFollowList", r -> {
            final Store.User v = server.viewer(r);
            if (!inGamebox(v)) throw new StubServer.Fail(GAMEBOX_NOT_BOUND, "还没有绑定游戏盒账号");
            List<Store.User> list = new ArrayList<>();
            for (Store.User u : store.users.values()) if (inGamebox(u) && u != v) list.add(u);
            Collections.reverse(list);
            return StubServer.page(r, list, u -> store.followUser(u, v, 0));
        });

        // ---- messages: what others did to the viewer's jokes; the first page read clears the count
        server.on("list/getmycomment", r -> {
            final Store.User v = server.viewer(r);
            List<Store.Comment> list = new ArrayList<>();
            for (Store.Comment c : store.comments.values()) {
                Store.Joke j = store.jokes.get(c.jokeId);
                if (j != null && j.userId == v.id && c.userId != v.id) list.add(c);
            }
            Collections.sort(list, (a, b) -> a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id);
            if (r.num("page", 1) <= 1) v.newComment = 0;
            return StubServer.page(r, list, c -> {
                Store.Joke j = store.jokes.get(c.jokeId);
                JsonObject o = author(c.userId);
                o.addProperty("message_time", c.time);
                o.addProperty("joke_id", j.id);
                o.addProperty("joke_photo", j.photo);
                o.addProperty("joke_char", j.text);
                o.addProperty("comment_id", c.id);
                o.addProperty("comment_content", c.text);
                o.addProperty("url", "m4399biule://joke?id=" + j.id);
                return o;
            });
        });
        server.on("list/getmyfunny", r -> {
            final Store.User v = server.viewer(r);
            // [voter id, joke id] of the funny votes on the viewer's jokes, latest first
            List<int[]> list = new ArrayList<>();
            for (Store.User u : store.users.values()) {
                if (u == v) continue;
                for (Map.Entry<Integer, Integer> vote : u.votes.entrySet()) {
                    Store.Joke j = store.jokes.get(vote.getKey());
                    if (vote.getValue() == 1 && j != null && j.userId == v.id && store.visible(j)) {
                        list.add(new int[]{u.id, j.id});
                    }
                }
            }
            Collections.sort(list, (a, b) -> Long.compare(voteTime(b), voteTime(a)));
            if (r.num("page", 1) <= 1) v.newFunny = 0;
            return StubServer.page(r, list, f -> {
                Store.Joke j = store.jokes.get(f[1]);
                JsonObject o = author(f[0]);
                o.addProperty("funny_id", f[0] * 100000 + f[1]);
                o.addProperty("joke_id", j.id);
                o.addProperty("joke_type", j.type);
                o.addProperty("joke_photo", j.photo);
                o.addProperty("joke_char", j.text);
                o.addProperty("funny_time", voteTime(f));
                return o;
            });
        });
        // the funny votes on the viewer's fight pictures (list/getMyDoutuFunny) are served with the fights, in FightRoutes
    }

    /** Signed up with a game box account, or bound one. */
    private static boolean inGamebox(Store.User u) {
        return u.from == FROM_GAMEBOX || u.accounts.containsKey(FROM_GAMEBOX);
    }

    private long voteTime(int[] funny) {
        Long time = store.users.get(funny[0]).voteTimes.get(funny[1]);
        return time == null ? 0 : time;
    }

    /** user_id, username, user_icon, verified, cover of a user. */
    private JsonObject author(int userId) {
        Store.User u = store.users.get(userId);
        JsonObject o = new JsonObject();
        o.addProperty("user_id", userId);
        o.addProperty("username", u == null ? "" : u.name);
        o.addProperty("user_icon", u == null ? "0" : u.icon);
        o.add("verified", store.verified(u));
        o.add("cover", new JsonObject());
        return o;
    }

    /** A comment the user sent, with the joke it is on (my/getcomments). */
    private JsonObject sentComment(Store.Comment c, Store.User viewer) {
        Store.Joke j = store.jokes.get(c.jokeId);
        JsonObject o = author(c.userId);
        o.addProperty("comment_id", c.id);
        o.addProperty("joke_id", j.id);
        o.addProperty("joke_photo", j.photo);
        o.addProperty("joke_char", j.text);
        o.addProperty("joke_type", j.type);
        o.addProperty("joke_status", j.status);
        if (viewer != null && c.likes.contains(viewer.id)) o.addProperty("like_tag", 1);
        o.add("comment", store.comment(c, viewer));
        o.add("replies", new JsonArray());
        o.addProperty("more", 0);
        return o;
    }

    private static List<Integer> latestFirst(Map<Integer, Long> times) {
        List<Integer> ids = new ArrayList<>(times.keySet());
        Collections.sort(ids, (a, b) -> Long.compare(times.get(b), times.get(a)));
        return ids;
    }
}
