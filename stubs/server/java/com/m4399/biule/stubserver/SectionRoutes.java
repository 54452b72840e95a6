// Stand-in for the app's API server (test support only): the joke section paths: daily jokes, series, ranks, posting, review, tags.
package com.m4399.biule.stubserver;

import static com.m4399.biule.stubserver.StubServer.obj;
import static com.m4399.biule.stubserver.StubServer.page;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Registers its paths on the server; state of its own lives in fields here, per server start. */
final class SectionRoutes {

    /** A series ("专题"): a named, ordered set of jokes. */
    static final class Subject {
        int id, userId, views;
        String name, img;
        long time;
        final List<Integer> jokes = new ArrayList<>();
    }

    private final StubServer server;
    private final Store store;
    /** series by id (seed "subjects") */
    final Map<Integer, Subject> subjects = new LinkedHashMap<>();
    /** user id -> series ids the user has opened */
    final Map<Integer, Set<Integer>> seriesRead = new HashMap<>();

    SectionRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
        long now = Store.now();
        for (JsonElement e : Store.arr(store.seed, "subjects")) {
            JsonObject o = e.getAsJsonObject();
            Subject s = new Subject();
            s.id = Store.i(o, "id");
            s.userId = Store.i(o, "user");
            s.name = Store.s(o, "name", "");
            s.img = Store.s(o, "img", "0");
            s.time = now - 60L * Store.i(o, "minutes_ago");
            for (JsonElement j : Store.arr(o, "jokes")) s.jokes.add(j.getAsInt());
            subjects.put(s.id, s);
        }
    }

    void register() {
        // ---- daily jokes: the newest picture joke is today's, the older ones are the past issues
        server.on("joke/getxiabbpage", r -> {
            List<Store.Joke> daily = daily();
            JsonArray list = new JsonArray();
            if (!daily.isEmpty()) list.add(dailyItem(daily.get(0), r.viewer));
            return obj("xiaBbImg", daily.isEmpty() ? "0" : daily.get(0).photo, "list", list,
                    "more", daily.size() > 1 ? 1 : 0, "time", Store.now());
        });
        server.on("joke/getpastxiabb", r -> {
            List<Store.Joke> daily = daily();
            List<Store.Joke> past = daily.isEmpty() ? daily : daily.subList(1, daily.size());
            return page(r, past, j -> dailyItem(j, r.viewer));
        });

        // ---- series
        server.on("joke_tag/getSubject", r -> {
            Subject s = subjects.get(r.num("subject_id", 0));
            if (s == null) throw new StubServer.Fail(0, "专题不存在");
            if (r.num("page", 1) <= 1) s.views++;
            if (r.viewer != null) readSeries(r.viewer.id).add(s.id);
            List<Store.Joke> jokes = new ArrayList<>();
            for (Integer id : s.jokes) {
                Store.Joke j = store.jokes.get(id);
                if (j != null && store.visible(j)) jokes.add(j);
            }
            JsonObject result = server.jokePage(r, jokes);
            result.addProperty("name", s.name);
            return result;
        });

        final StubServer.Handler getPage = server.route("joke_tag/getPage");
        server.on("joke_tag/getPage", r -> {
            int type = r.num("type", 0);
            if (type == -3) return page(r, subjects(), s -> subject(s, r.viewer));
            JsonObject result = getPage.handle(r).getAsJsonObject();
            if (type == -7) { // the column: newest hhxb issues and series besides the albums
                JsonArray hhxb = new JsonArray();
                for (Store.Joke j : store.jokes(j -> j.type == 6)) if (hhxb.size() < 3) hhxb.add(store.joke(j, r.viewer));
                JsonArray series = new JsonArray();
                for (Subject s : subjects()) if (series.size() < 4) series.add(subject(s, r.viewer));
                result.add("ha_ha_xiao_bao", hhxb);
                result.add("gao_xiao_subject", series);
            }
            return result;
        });
        server.on("joke_tag/index", r -> {
            List<Subject> list = subjects();
            return obj("subject_update_time", list.isEmpty() ? 0 : list.get(0).time);
        });

        // ---- ranks: jokes of the last `days` days by score, users by the funny votes of those jokes
        server.on("list/gethot", r -> page(r, store.byScore(recent(r.num("days", 1))), j -> store.joke(j, r.viewer)));
        server.on("list/getgaoshoubang", r -> {
            final Map<Integer, Integer> funny = new HashMap<>();
            for (Store.Joke j : recent(r.num("days", 1))) {
                Integer n = funny.get(j.userId);
                funny.put(j.userId, (n == null ? 0 : n) + j.funny);
            }
            List<Integer> ranked = new ArrayList<>(funny.keySet());
            ranked.sort((a, b) -> funny.get(b) - funny.get(a));
            JsonArray top = new JsonArray();
            for (Integer id : ranked.subList(0, Math.min(10, ranked.size()))) {
                top.add(rankUser(store.users.get(id), funny.get(id), -1));
            }
            JsonObject my = new JsonObject();
            if (r.viewer != null) {
                Integer n = funny.get(r.viewer.id);
                int at = ranked.indexOf(r.viewer.id);
                my = rankUser(r.viewer, n == null ? 0 : n, at < 0 || at >= 10 ? -1 : at + 1);
            }
            return obj("top10", top, "my", my, "list", new JsonArray(), "more", 0, "time", Store.now());
        });
    }

    // ------------------------------------------------------------------ views and helpers

    /** Picture jokes (the daily issues), newest first. */
    List<Store.Joke> daily() {
        return store.jokes(j -> !"0".equals(j.photo) && (j.type == 2 || j.type == 3));
    }

    JsonObject dailyItem(Store.Joke j, Store.User viewer) {
        JsonObject o = store.joke(j, viewer);
        o.addProperty("start_time", j.time);
        o.addProperty("xiabb_img", j.photo);
        o.addProperty("hotValue", String.valueOf(store.score(j)));
        return o;
    }

    List<Store.Joke> recent(int days) {
        final long since = Store.now() - 86400L * Math.max(1, days);
        return store.jokes(j -> j.time >= since);
    }

    JsonObject rankUser(Store.User u, int funny, int ranking) {
        JsonObject o = store.followUser(u, null, 0);
        o.addProperty("fun_num", String.valueOf(funny));
        o.addProperty("ranking", ranking);
        return o;
    }

    Set<Integer> readSeries(int userId) {
        Set<Integer> set = seriesRead.get(userId);
        if (set == null) seriesRead.put(userId, set = new HashSet<>());
        return set;
    }

    /** A series as the series list and the column read it. */
    JsonObject subject(Subject s, Store.User viewer) {
        Store.User u = store.users.get(s.userId);
        return obj("id", s.id, "subject_id", s.id, "name", s.name, "img", s.img,
                "username", u == null ? "" : u.name, "views", s.views,
                "unread", viewer != null && !readSeries(viewer.id).contains(s.id));
    }

    /** Series, newest first. */
    List<Subject> subjects() {
        List<Subject> list = new ArrayList<>(subjects.values());
        list.sort((a, b) -> Long.compare(b.time, a.time));
        return list;
    }
}
