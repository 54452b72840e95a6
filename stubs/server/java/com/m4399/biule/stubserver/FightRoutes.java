// Stand-in for the app's API server (test support only): the fight paths.
package com.m4399.biule.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Registers its paths on the server; state of its own lives in fields here, per server start. */
final class FightRoutes {

    /** Fights a user may start a day. */
    static final int STARTS_A_DAY = 3;

    /** One picture of a fight: the fight's first (to == 0) or a round answering another. */
    static final class Doutu {
        int id, fight, to, userId, status;
        String text = "", img;
        long time;
        final Set<Integer> funny = new LinkedHashSet<>();
        /** voter id -> time of the funny vote (the seed's votes have none: the picture's time) */
        final Map<Integer, Long> funnyTimes = new HashMap<>();
    }

    private final StubServer server;
    private final Store store;
    /** doutu id -> doutu, in the order they were posted */
    private final Map<Integer, Doutu> doutus = new LinkedHashMap<>();
    private int nextId = 301;

    FightRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
        long now = Store.now();
        // two fights of the seed users, with their rounds and votes
        Doutu a = add(1, 0, "今天谁先认输谁请客", "doutu/start-1.240x240.jpg", now - 3 * 3600);
        Doutu b = add(4, a.id, "", "doutu/round-1.240x240.gif", now - 2 * 3600);
        add(2, b.id, "", "doutu/round-2.240x240.jpg", now - 3600);
        Doutu c = add(4, 0, "周一综合症斗图大赛", "doutu/start-2.240x240.jpg", now - 5 * 3600);
        add(3, c.id, "", "doutu/round-3.240x240.jpg", now - 4 * 3600);
        a.funny.add(2);
        b.funny.add(1);
        b.funny.add(3);
    }

    private Doutu add(int userId, int to, String text, String img, long time) {
        Doutu d = new Doutu();
        d.id = nextId++;
        d.userId = userId;
        d.to = to;
        d.fight = to == 0 ? d.id : doutus.get(to).fight;
        d.text = text == null ? "" : text;
        d.img = img;
        d.time = time;
        doutus.put(d.id, d);
        return d;
    }

    void register() {
        // the emotion tab shows the hottest fight as its entry to the fights
        final StubServer.Handler index = server.route("emoji/index");
        if (index != null) {
            server.on("emoji/index", r -> {
                JsonObject result = (JsonObject) index.handle(r);
                List<Doutu> hot = hottest(0);
                if (!hot.isEmpty()) result.add("doutu", StubServer.obj("images", doutu(hot.get(0), r.viewer)));
                return result;
            });
        }
        server.on("user_doutu/mainpage", r -> {
            List<Doutu> fights = fights();
            // fights active in the same second: the newer one first
            fights.sort((x, y) -> lastActivity(y) != lastActivity(x) ? Long.compare(lastActivity(y), lastActivity(x)) : y.id - x.id);
            return StubServer.page(r, fights, d -> doutu(d, r.viewer));
        });
        server.on("user_doutu/getMyCount", r -> {
            Store.User v = server.viewer(r);
            return StubServer.obj("total", STARTS_A_DAY, "remain", STARTS_A_DAY - startedToday(v));
        });
        server.on("user_doutu/myPage", r -> {
            Store.User u = server.user(r);
            List<Doutu> list = new ArrayList<>();
            for (Doutu d : doutus.values()) if (d.userId == u.id && visible(d)) list.add(0, d);
            return StubServer.page(r, list, d -> doutu(d, r.viewer));
        });
        server.on("user_doutu/detailpage", r -> {
            Doutu root = doutus.get(doutu(r).fight);
            if (!visible(root)) throw new StubServer.Fail(0, "这场斗图已被删除");
            JsonObject result = StubServer.page(r, rounds(root), d -> doutu(d, r.viewer));
            JsonObject info = doutu(root, r.viewer);
            int funny = 0;
            Set<Integer> people = new LinkedHashSet<>();
            for (Doutu d : inFight(root)) {
                funny += d.funny.size();
                people.add(d.userId);
            }
            info.addProperty("total_funny", funny);
            info.addProperty("partake_num", people.size());
            result.add("doutu_info", info);
            JsonArray hot = new JsonArray();
            for (Doutu d : hottest(root.id)) if (hot.size() < 3) hot.add(doutu(d, r.viewer));
            result.add("hot", hot);
            return result;
        });
        server.on("user_doutu/detailpageHot", r -> {
            int except = doutus.containsKey(r.num("doutu_id", 0)) ? doutus.get(r.num("doutu_id", 0)).fight : 0;
            return StubServer.page(r, hottest(except), d -> doutu(d, r.viewer));
        });
        server.on("user_doutu/imagesPage", r -> {
            Doutu d = doutu(r);
            List<Doutu> answers = new ArrayList<>();
            for (Doutu x : doutus.values()) if (x.to == d.id && visible(x)) answers.add(x);
            JsonObject result = StubServer.page(r, answers, x -> doutu(x, r.viewer));
            result.add("doutu_info", doutu(d, r.viewer));
            JsonArray funny = new JsonArray();
            for (Integer id : d.funny) {
                Store.User u = store.users.get(id);
                if (u != null) funny.add(StubServer.obj("user_id", u.id, "username", u.name, "user_icon", u.icon));
            }
            result.add("funny_info", funny);
            return result;
        });
        server.on("user_doutu/addFunny", r -> {
            Store.User v = server.viewer(r);
            Doutu d = doutu(r);
            boolean funny = !"0".equals(r.str("funny_tag"));
            if (funny ? !d.funny.add(v.id) : !d.funny.remove(v.id)) {
                throw new StubServer.Fail(0, funny ? "已经觉得好笑了" : "还没有觉得好笑");
            }
            if (funny) {
                d.funnyTimes.put(v.id, Store.now());
                Store.User author = store.users.get(d.userId);
                if (author != null && author.id != v.id) author.newDoutuFunny++;
            }
            return StubServer.obj("doutu_id", d.id, "power_f", d.funny.size());
        });
        // others' funny votes on the viewer's pictures, latest first (the rows FunnyItem.parseDoutu reads);
        // the first page read clears the count
        server.on("list/getMyDoutuFunny", r -> {
            final Store.User v = server.viewer(r);
            // [voter id, doutu id]
            List<int[]> list = new ArrayList<>();
            for (Doutu d : doutus.values()) {
                if (d.userId != v.id || !visible(d)) continue;
                for (Integer voter : d.funny) if (voter != v.id && store.users.containsKey(voter)) list.add(new int[]{voter, d.id});
            }
            list.sort((a, b) -> Long.compare(funnyTime(b), funnyTime(a)));
            if (r.num("page", 1) <= 1) v.newDoutuFunny = 0;
            return StubServer.page(r, list, f -> {
                Doutu d = doutus.get(f[1]);
                Store.User u = store.users.get(f[0]);
                return StubServer.obj("funny_id", f[0] * 100000 + f[1], "user_id", u.id, "username", u.name,
                        "user_icon", u.icon, "verified", store.verified(u), "cover", u.cover, "doutu_id", d.id,
                        "doutu_img", d.img, "joke_char", d.text, "funny_time", funnyTime(f));
            });
        });
        server.on("user_doutu/addDoutu", r -> {
            Store.User v = server.viewer(r);
            int to = r.num("to_doutu_id", 0);
            if (to != 0 && (!doutus.containsKey(to) || !visible(doutus.get(doutus.get(to).fight)))) {
                throw new StubServer.Fail(0, "这场斗图已被删除");
            }
            if (to == 0 && startedToday(v) >= STARTS_A_DAY) {
                throw new StubServer.Fail(0, "每天最多发起" + STARTS_A_DAY + "次斗图");
            }
            String img = server.saveUpload(r, "doutu", "doutu");
            if (img == null) throw new StubServer.Fail(0, "请选择斗图的图片");
            Doutu d = add(v.id, to, r.str("doutu_char"), img, Store.now());
            return StubServer.obj("doutu_id", d.id, "doutu_img", d.img, "power", 0);
        });
        server.on("user_doutu/delDoutu", r -> {
            Store.User v = server.viewer(r);
            Doutu d = doutu(r);
            if (d.userId != v.id) throw new StubServer.Fail(0, "只能删除自己的斗图");
            d.status = -1;
            return StubServer.obj("doutu_id", d.id);
        });
    }

    private Doutu doutu(StubServer.Req r) throws StubServer.Fail {
        Doutu d = doutus.get(r.num("doutu_id", 0));
        if (d == null || !visible(d)) throw new StubServer.Fail(0, "斗图不存在");
        return d;
    }

    private static boolean visible(Doutu d) {
        return d != null && d.status != -1;
    }

    /** The fights (their first pictures) that are not deleted. */
    private List<Doutu> fights() {
        List<Doutu> list = new ArrayList<>();
        for (Doutu d : doutus.values()) if (d.to == 0 && visible(d)) list.add(d);
        return list;
    }

    /** All the pictures of a fight, its first included, in the order posted. */
    private List<Doutu> inFight(Doutu root) {
        List<Doutu> list = new ArrayList<>();
        for (Doutu d : doutus.values()) if (d.fight == root.id && visible(d)) list.add(d);
        return list;
    }

    /** The rounds of a fight (its pictures after the first). */
    private List<Doutu> rounds(Doutu root) {
        List<Doutu> list = inFight(root);
        list.remove(root);
        return list;
    }

    private long lastActivity(Doutu root) {
        long last = 0;
        for (Doutu d : inFight(root)) last = Math.max(last, d.time);
        return last;
    }

    private int funnyOf(Doutu root) {
        int n = 0;
        for (Doutu d : inFight(root)) n += d.funny.size();
        return n;
    }

    /** Fights other than {@code except}, most funny votes first. */
    private List<Doutu> hottest(int except) {
        List<Doutu> list = fights();
        list.removeIf(d -> d.id == except);
        list.sort((x, y) -> funnyOf(y) - funnyOf(x));
        return list;
    }

    /** The time of a funny vote [voter id, doutu id]. */
    private long funnyTime(int[] funny) {
        Doutu d = doutus.get(funny[1]);
        Long time = d.funnyTimes.get(funny[0]);
        return time == null ? d.time : time;
    }

    private int startedToday(Store.User v) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        long since = day.getTimeInMillis() / 1000L;
        int n = 0;
        for (Doutu d : doutus.values()) if (d.to == 0 && d.userId == v.id && d.time >= since) n++;
        return n;
    }

    JsonObject doutu(Doutu d, Store.User viewer) {
        Store.User u = store.users.get(d.userId);
        StringBuilder names = new StringBuilder();
        for (Doutu x : inFight(doutus.get(d.fight))) {
            Store.User p = store.users.get(x.userId);
            String name = p == null ? "" : p.name;
            if (p != null && names.indexOf(name) < 0) names.append(names.length() == 0 ? "" : " VS ").append(name);
        }
        JsonObject o = new JsonObject();
        o.addProperty("doutu_id", d.id);
        o.addProperty("to_doutu_id", d.to);
        o.addProperty("power_f", d.funny.size());
        o.addProperty("user_id", d.userId);
        o.addProperty("username", u == null ? "" : u.name);
        o.addProperty("user_icon", u == null ? "0" : u.icon);
        o.addProperty("doutu_status", d.status);
        o.addProperty("images_status", 0);
        o.addProperty("doutu_time", d.time);
        o.addProperty("doutu_char", d.text);
        o.addProperty("doutu_img", d.img);
        o.addProperty("doutu_names", names.toString());
        if (viewer != null) o.addProperty("funny_tag", d.funny.contains(viewer.id) ? 1 : 0);
        return o;
    }
}
