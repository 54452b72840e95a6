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
    /** users enrolled as joke reviewers */
    final Set<Integer> reviewers = new HashSet<>();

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
        // the rules page of both ranks (their "规则"), with what each period ranks now
        server.onPage("external/huodong/paihangbang", r -> {
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<title>排行榜规则</title></head><body><h1>排行榜规则</h1>"
                    + "<h2>热门榜</h2><p>昨天、七天内发布的笑话，按热度排名：好笑数 − 不好笑数 + 评论数 × 2。</p>"
                    + "<h2>高手榜</h2><p>昨天、三天、七天内发布笑话的作者，按这些笑话收获的好笑数排名，列出前 10 名；"
                    + "不在前 10 名的，显示为未上榜。</p><ul>");
            for (int days : new int[]{1, 3, 7}) {
                Set<Integer> authors = new HashSet<>();
                for (Store.Joke j : recent(days)) authors.add(j.userId);
                html.append("<li>").append(days == 1 ? "昨天" : days == 3 ? "三天" : "七天").append("：")
                        .append(recent(days).size()).append(" 条笑话、").append(authors.size()).append(" 位作者参与排名</li>");
            }
            return html.append("</ul></body></html>").toString();
        });

        // ---- review: enrolled users vote on the newest jokes they have not voted on
        server.on("discovery/jokeReviewEnter", r -> {
            // the enrolment window is open: the enroll page, with whether the viewer is enrolled
            long now = Store.now();
            boolean enrolled = r.viewer != null && reviewers.contains(r.viewer.id);
            return obj("page", "enroll", "data", obj("enter", enrolled ? 1 : 0,
                    "enroll_time", obj("start", now - 86400, "end", now + 6 * 86400)));
        });
        server.on("discovery/jokeReviewEnroll", r -> {
            Store.User v = server.viewer(r);
            if (v.from == 0) throw new StubServer.Fail(StubServer.SESSION_REQUIRED, "请先登录");
            if (!reviewers.add(v.id)) throw new StubServer.Fail(0, "你已经报名了");
            return obj("enter", 1, "member", reviewers.size());
        });
        server.on("discovery/getReview", r -> {
            final Store.User v = r.viewer;
            List<Store.Joke> queue = store.jokes(j -> v == null || j.userId != v.id && !v.votes.containsKey(j.id));
            JsonObject result = page(r, queue, j -> store.joke(j, v));
            result.addProperty("count", v == null ? 0 : v.votes.size());
            return result;
        });
        server.on("discovery/myReview", r -> {
            Store.User v = server.viewer(r);
            int correct = 0, all = 0;
            for (Map.Entry<Integer, Integer> vote : v.votes.entrySet()) {
                Store.Joke j = store.jokes.get(vote.getKey());
                if (j == null) continue;
                if ((vote.getValue() == 1) == (j.funny >= j.unfunny)) correct++;
            }
            for (Store.User u : store.users.values()) all += u.votes.size();
            int total = v.votes.size();
            return obj("total", total, "correct", String.valueOf(correct),
                    "rate", (total == 0 ? 0 : correct * 100 / total) + "%", "total_review", all,
                    "list", new JsonArray(), "more", 0, "time", Store.now());
        });

        // ---- tags
        server.on("list/gettagpage", r -> {
            Store.Tag t = tag(r);
            JsonArray users = new JsonArray();
            for (Store.User u : talents(t)) if (users.size() < 5) users.add(store.followUser(u, r.viewer, 0));
            return obj("tag", store.tag(t, r.viewer), "users", users,
                    "subscribe_tag", r.viewer != null && r.viewer.tags.contains(t.id) ? 1 : 0);
        });
        server.on("list/gettagnew", r -> {
            final Store.Tag t = tag(r);
            return server.jokePage(r, store.jokes(j -> j.tags.contains(t.id)));
        });
        server.on("list/gettaghot", r -> {
            final Store.Tag t = tag(r);
            return server.jokePage(r, store.byScore(store.jokes(j -> j.tags.contains(t.id))));
        });
        server.on("list/getTagUsers", r -> {
            final Store.Tag t = tag(r);
            return page(r, talents(t), u -> {
                JsonObject o = store.followUser(u, r.viewer, 0);
                o.addProperty("is_manager", t.admin == u.id ? 1 : 0);
                return o;
            });
        });
        server.on("list/searchtag", r -> {
            String keyword = r.str("tag").trim();
            List<Store.Tag> found = new ArrayList<>();
            for (Store.Tag t : bySubscribers()) if (!keyword.isEmpty() && t.name.contains(keyword)) found.add(t);
            JsonObject result = page(r, found, t -> store.tag(t, r.viewer));
            // none found: up to 4 tags the viewer lacks (the app search shows them; the post screen reads list only)
            JsonArray recommend = new JsonArray();
            if (found.isEmpty()) {
                for (Store.Tag t : bySubscribers()) {
                    if (recommend.size() < 4 && (r.viewer == null || !r.viewer.tags.contains(t.id))) recommend.add(store.tag(t, r.viewer));
                }
            }
            result.add("recommend", recommend);
            return result;
        });
        server.on("list/getpopulartag", r -> {
            List<Store.Tag> list = bySubscribers();
            return page(r, list.subList(0, Math.min(10, list.size())), t -> store.tag(t, r.viewer));
        });
        server.on("user/addtag", r -> {
            Store.User v = server.viewer(r);
            String name = r.str("tag_name").trim();
            if (name.isEmpty()) throw new StubServer.Fail(0, "标签名不能为空");
            for (Store.Tag t : store.tags.values()) if (t.name.equals(name)) return store.tag(t, v);
            Store.Tag t = new Store.Tag();
            for (Integer id : store.tags.keySet()) t.id = Math.max(t.id, id);
            t.id++;
            t.icon = t.id;
            t.name = name;
            t.creator = v.id;
            store.tags.put(t.id, t);
            return store.tag(t, v);
        });
        server.on("joke_tagmanage/addJokeTag", r -> {
            Store.User v = server.viewer(r);
            Store.Tag t = tag(r);
            Store.Joke j = server.joke(r);
            if (t.admin != v.id) throw new StubServer.Fail(0, "你还不是这个标签的管理员");
            if (j.tags.contains(t.id)) throw new StubServer.Fail(0, "这条笑话已经有这个标签了");
            j.tags.add(t.id);
            return store.joke(j, v);
        });

        // ---- tag admins: apply, edit the profile, give up
        server.on("joke_tagmanage/enrollPage", r -> {
            Store.User v = server.viewer(r);
            Store.Tag t = tag(r);
            Store.Tag mine = managed(v);
            int reviews = v.votes.size();
            JsonObject condition = new JsonObject();
            condition.add("follower", obj("accept", 1, "condition", 0, "my", store.followersOf(v.id).size()));
            condition.add("review", obj("accept", reviews >= REVIEWS_TO_APPLY ? 1 : 0, "condition", REVIEWS_TO_APPLY, "my", reviews));
            condition.add("sign", obj("accept", 1, "condition", 0, "my", v.signTotal));
            condition.add("creator", obj("accept", t.creator == v.id ? 1 : 0));
            condition.add("enroll", obj("accept", mine == null ? 1 : 0, "tag_id", mine == null ? 0 : mine.id,
                    "enrolling", "0", "enroll_success", mine == null ? "0" : mine.name));
            condition.add("tag", obj("accept", 1, "receive_enroll", t.admin == 0 || t.admin == v.id ? 1 : 0));
            return obj("condition", condition);
        });
        server.on("joke_tagmanage/enroll", r -> {
            Store.User v = server.viewer(r);
            Store.Tag t = tag(r);
            if (!v.tags.contains(t.id)) throw new StubServer.Fail(0, "请先订阅这个标签");
            if (managed(v) != null) throw new StubServer.Fail(0, "你已经是标签管理员了");
            if (t.admin != 0) throw new StubServer.Fail(0, "这个标签已经有管理员了");
            if (t.creator != v.id && v.votes.size() < REVIEWS_TO_APPLY) throw new StubServer.Fail(0, "还没有达到申请条件");
            // the application is granted at once: the tag has a seat and the user meets the conditions
            t.admin = v.id;
            return store.tag(t, v);
        });
        server.on("joke_tagmanage/updateTagInfo", r -> {
            Store.User v = server.viewer(r);
            Store.Tag t = tag(r);
            if (t.admin != v.id) throw new StubServer.Fail(0, "你还不是这个标签的管理员");
            String value = r.str("update_value").trim();
            switch (r.num("update_type", 0)) {
                case 1: {
                    byte[] file = r.files.get("file");
                    if (file == null || file.length == 0) throw new StubServer.Fail(0, "请选择图片");
                    int icon = 1000 + t.id * 100;
                    while (store.files.containsKey("tag/" + icon)) icon++;
                    store.files.put("tag/" + icon, file);
                    t.icon = icon;
                    break;
                }
                case 2:
                    if (value.isEmpty()) throw new StubServer.Fail(0, "称呼不能为空");
                    t.call = value;
                    break;
                case 3:
                    if (value.isEmpty()) throw new StubServer.Fail(0, "简介不能为空");
                    t.info = value;
                    break;
                default:
                    throw new StubServer.Fail(0, "不能修改这一项");
            }
            return store.tag(t, v);
        });
        server.on("joke_tagmanage/giveUpManager", r -> {
            Store.User v = server.viewer(r);
            Store.Tag t = managed(v);
            if (t == null) throw new StubServer.Fail(0, "你还不是标签管理员");
            t.admin = 0;
            return store.tag(t, v);
        });
    }

    // ------------------------------------------------------------------ views and helpers

    /** Reviews (votes) a user needs before applying to be a tag's admin, unless the user made the tag. */
    static final int REVIEWS_TO_APPLY = 1;

    Store.Tag tag(StubServer.Req r) throws StubServer.Fail {
        Store.Tag t = store.tags.get(r.num("tag_id", 0));
        if (t == null) throw new StubServer.Fail(0, "标签不存在");
        return t;
    }

    /** The tag the user is admin of, or null. */
    Store.Tag managed(Store.User u) {
        for (Store.Tag t : store.tags.values()) if (t.admin == u.id) return t;
        return null;
    }

    List<Store.Tag> bySubscribers() {
        List<Store.Tag> list = new ArrayList<>(store.tags.values());
        list.sort((a, b) -> Store.i(store.tag(b, null), "tag_subscribe") - Store.i(store.tag(a, null), "tag_subscribe"));
        return list;
    }

    /** Authors of the tag's jokes, by the funny votes those jokes got. */
    List<Store.User> talents(Store.Tag t) {
        final Map<Integer, Integer> funny = new HashMap<>();
        for (Store.Joke j : store.jokes(j -> j.tags.contains(t.id))) {
            Integer n = funny.get(j.userId);
            funny.put(j.userId, (n == null ? 0 : n) + j.funny);
        }
        List<Store.User> list = new ArrayList<>();
        for (Integer id : funny.keySet()) if (store.users.containsKey(id)) list.add(store.users.get(id));
        list.sort((a, b) -> funny.get(b.id) - funny.get(a.id));
        return list;
    }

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
