// Stand-in for the app's API server (test support only): the faction paths.
package com.m4399.biule.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers its paths on the server; state of its own lives in fields here, per server start.
 *
 * A user opens the factions with a faction code of a member (step 1 -> 2, the code's faction is
 * recommended), then chooses one of the three factions (step 3) and gets codes of their own to
 * hand on. Contribution ("战斗力") is earned by receiving the reward of a finished task, once per
 * task (novice tasks) or once a day (daily tasks), and by a code of one's own being used. Weeks
 * start on Monday, days at midnight, in the server's time zone.
 */
final class FactionRoutes {

    static final String[] NAMES = {"", "创造者", "探索者", "审判者"};
    static final int CODES_PER_MEMBER = 3;
    static final int INVITE_REWARD = 10;

    static final class Member {
        int userId, factionId;
        long joined;
        boolean manager;
    }

    static final class Code {
        String code;
        /** the user of the code, and the turn at which it was used (1 first) */
        int ownerId, usedBy, usedTurn;
    }

    /** Contribution earned by a user: for a task (taskId > 0) or for an invitation (0). */
    static final class Gain {
        int userId, factionId, taskId, amount;
        long time;
    }

    /** A task of the task list; what counts as done is computed from the server's state. */
    static final class Task {
        final int id, contribution, total;
        final boolean newer;
        final String name, info;

        Task(int id, boolean newer, String name, String info, int contribution, int total) {
            this.id = id;
            this.newer = newer;
            this.name = name;
            this.info = info;
            this.contribution = contribution;
            this.total = total;
        }
    }

    static final List<Task> TASKS = Arrays.asList(
            new Task(1, true, "关注一位用户", "关注一位你喜欢的段子手", 20, 1),
            new Task(2, true, "订阅一个标签", "订阅一个感兴趣的标签", 20, 1),
            new Task(3, true, "邀请一位好友", "好友用你的派系码开启派系", 50, 1),
            new Task(11, false, "分享笑话", "把笑话分享给好友", 10, 2),
            new Task(12, false, "评论笑话", "发表一条评论", 5, 1),
            new Task(13, false, "发布笑话", "发布一条笑话", 15, 1));

    private final StubServer server;
    private final Store store;

    /** user id -> membership */
    private final Map<Integer, Member> members = new LinkedHashMap<>();
    /** user id -> faction recommended to them when their code was accepted (step 2) */
    private final Map<Integer, Integer> opened = new LinkedHashMap<>();
    /** code -> its owner and user */
    private final Map<String, Code> codes = new LinkedHashMap<>();
    private int uses;
    private final List<Gain> gains = new ArrayList<>();
    /** user id -> times of the user's joke shares */
    private final Map<Integer, List<Long>> shares = new LinkedHashMap<>();
    /** the hall tips and the time they were last changed */
    private final List<String> tips = new ArrayList<>();
    private final long tipsTime = Store.now();

    FactionRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
        tips.add("每天完成任务，为派系贡献战斗力");
        tips.add("把派系码分享给好友，好友开启派系后你也能获得战斗力");
        tips.add("每周贡献最多的派系获胜，成员都有奖励");
        // the seed users' factions and contributions: last week and this week
        long lastWeek = weekStart() - 2 * 86400, thisWeek = Math.max(weekStart(), Store.now() - 60);
        int[][] seed = {{1, 1, 300, 40}, {2, 2, 120, 60}, {3, 1, 0, 80}, {4, 3, 200, 10}};
        for (int[] s : seed) {
            if (!store.users.containsKey(s[0])) continue;
            join(s[0], s[1], lastWeek - 86400).manager = s[0] == 1;
            if (s[2] > 0) gain(s[0], 0, s[2], lastWeek);
            if (s[3] > 0) gain(s[0], 0, s[3], thisWeek);
        }
        store.factionOf = this::factionOf;
    }

    void register() {
        server.on("user_faction/factionStep", r -> {
            Store.User v = server.viewer(r);
            return step(v);
        });
        server.on("user_faction/factionCode", r -> {
            Store.User v = server.viewer(r);
            if (members.containsKey(v.id) || opened.containsKey(v.id)) return step(v);
            Code c = codes.get(r.str("code").trim().toUpperCase());
            if (c == null) throw new StubServer.Fail(0, "派系码不正确，请检查后再输入");
            if (c.usedBy != 0) throw new StubServer.Fail(0, "这个派系码已经被使用了");
            c.usedBy = v.id;
            c.usedTurn = ++uses;
            Member owner = members.get(c.ownerId);
            opened.put(v.id, owner == null ? 1 : owner.factionId);
            gain(c.ownerId, 0, INVITE_REWARD, Store.now());
            return step(v);
        });
        server.on("user_faction/factionChoice", r -> {
            Store.User v = server.viewer(r);
            int factionId = r.num("faction_id", 0);
            if (members.containsKey(v.id)) throw new StubServer.Fail(0, "你已经加入了派系，不能更改");
            if (!opened.containsKey(v.id)) throw new StubServer.Fail(0, "请先输入派系码开启派系");
            if (factionId < 1 || factionId >= NAMES.length) throw new StubServer.Fail(0, "没有这个派系");
            join(v.id, factionId, Store.now());
            opened.remove(v.id);
            return StubServer.obj("faction_id", factionId);
        });
        server.on("user_faction/myFaction", r -> {
            Member m = member(server.viewer(r));
            JsonObject result = factionOf(store.users.get(m.userId));
            result.addProperty("faction_name", NAMES[m.factionId]);
            result.addProperty("add_time", m.joined);
            return result;
        });
        server.on("user_faction/getTips", r -> {
            JsonArray list = new JsonArray();
            // the app keeps the tips it has; only a changed list is sent again
            if (r.num("time", 0) != tipsTime) {
                for (String tip : tips) list.add(StubServer.obj("tip", tip, "url", ""));
            }
            return StubServer.obj("time", tipsTime, "tips", list);
        });
        server.on("user_faction/lastWeekWin", r -> {
            Store.User v = server.viewer(r);
            long from = weekStart() - 7 * 86400, to = weekStart();
            int[] sums = new int[NAMES.length];
            int mine = 0;
            for (Gain g : gains) {
                if (g.time < from || g.time >= to) continue;
                sums[g.factionId] += g.amount;
                if (g.userId == v.id) mine += g.amount;
            }
            int winner = 0;
            for (int id = 1; id < NAMES.length; id++) if (sums[id] > sums[winner]) winner = id;
            return StubServer.obj("faction_id", winner, "contribution", String.valueOf(mine));
        });
        server.on("user_faction/getFactions", r -> {
            List<Integer> ids = new ArrayList<>();
            for (int id = 1; id < NAMES.length; id++) ids.add(id);
            ids.sort((a, b) -> factionSum(b, 0) != factionSum(a, 0) ? factionSum(b, 0) - factionSum(a, 0) : a - b);
            JsonArray list = new JsonArray();
            for (int id : ids) {
                list.add(StubServer.obj("faction_id", id, "faction_name", NAMES[id], "total", factionSum(id, 0),
                        "week", factionSum(id, weekStart()), "users", membersOf(id).size()));
            }
            return StubServer.obj("factions", list);
        });
        server.on("user_faction/factionRanking", r -> {
            int factionId = r.num("faction_id", 0);
            if (factionId < 1 || factionId >= NAMES.length) throw new StubServer.Fail(0, "没有这个派系");
            List<Member> ranking = membersOf(factionId);
            ranking.sort((a, b) -> contribution(b.userId, weekStart()) != contribution(a.userId, weekStart())
                    ? contribution(b.userId, weekStart()) - contribution(a.userId, weekStart())
                    : Long.compare(a.joined, b.joined));
            JsonObject result = StubServer.page(r, ranking, this::rankingRow);
            result.add("faction", StubServer.obj("faction_id", factionId, "users", ranking.size()));
            Member mine = r.viewer == null ? null : members.get(r.viewer.id);
            result.add("my", mine != null && mine.factionId == factionId ? rankingRow(mine) : new JsonObject());
            return result;
        });
        server.on("user_faction/myTasks", r -> {
            Store.User v = server.viewer(r);
            JsonArray newer = new JsonArray(), daily = new JsonArray();
            boolean newerLeft = false;
            for (Task t : TASKS) if (t.newer && !received(v, t)) newerLeft = true;
            for (Task t : TASKS) {
                // the novice tasks go away once each of their rewards is received
                if (t.newer && !newerLeft) continue;
                (t.newer ? newer : daily).add(task(v, t));
            }
            return StubServer.obj("newer", newer, "daily", daily);
        });
        server.on("user_faction/receiveContribution", r -> {
            Store.User v = server.viewer(r);
            Member m = member(v);
            Task t = null;
            for (Task each : TASKS) if (each.id == r.num("task_id", 0)) t = each;
            if (t == null) throw new StubServer.Fail(0, "没有这个任务");
            if (received(v, t)) throw new StubServer.Fail(0, "这个任务的奖励已经领取过了");
            if (done(v, t) < t.total) throw new StubServer.Fail(0, "任务还没有完成");
            gain(m.userId, t.id, t.contribution, Store.now());
            return StubServer.obj("contribution", t.contribution, "total", contribution(v.id, 0));
        });
        server.on("user_faction/myCodes", r -> {
            Store.User v = server.viewer(r);
            List<Code> list = new ArrayList<>();
            for (Code c : codes.values()) if (c.ownerId == v.id && c.usedBy == 0) list.add(c);
            List<Code> used = new ArrayList<>();
            for (Code c : codes.values()) if (c.ownerId == v.id && c.usedBy != 0) used.add(c);
            used.sort((a, b) -> b.usedTurn - a.usedTurn);
            list.addAll(used);
            return StubServer.page(r, list, c -> {
                if (c.usedBy == 0) return StubServer.obj("code", c.code, "user_id", 0);
                Store.User u = store.users.get(c.usedBy);
                return StubServer.obj("code", c.code, "user_id", u.id, "username", u.name, "user_icon", u.icon,
                        "verified", store.verified(u));
            });
        });
        server.on("user_faction/getCodeUsers", r -> {
            List<Store.User> holders = new ArrayList<>();
            for (Member m : members.values()) {
                Store.User u = store.users.get(m.userId);
                if (u != null && u != r.viewer && freeCodes(m.userId) > 0) holders.add(u);
            }
            holders.sort((a, b) -> Long.compare(lastSeen(b), lastSeen(a)));
            JsonArray users = new JsonArray();
            for (Store.User u : holders) {
                users.add(StubServer.obj("user_id", u.id, "username", u.name, "user_icon", u.icon,
                        "verified", store.verified(u), "user_time", StubServer.obj("last", lastSeen(u))));
            }
            return StubServer.obj("users", users);
        });
        // the app sends it after a joke was shared; counts for the daily share task
        // the jokes' own count of the share goes first; the task counts the viewer's shares of the day
        final StubServer.Handler jokeShare = server.route("joke/share");
        server.on("joke/share", r -> {
            Store.User v = server.viewer(r);
            Store.Joke j = server.joke(r);
            JsonObject answer = jokeShare == null ? StubServer.obj("joke_id", j.id) : (JsonObject) jokeShare.handle(r);
            List<Long> times = shares.get(v.id);
            if (times == null) shares.put(v.id, times = new ArrayList<>());
            times.add(Store.now());
            answer.addProperty("shares", countSince(times, dayStart()));
            return answer;
        });
    }

    // ------------------------------------------------------------------ state

    private Member join(int userId, int factionId, long time) {
        Member m = new Member();
        m.userId = userId;
        m.factionId = factionId;
        m.joined = time;
        members.put(userId, m);
        for (int k = 1; k <= CODES_PER_MEMBER; k++) {
            Code c = new Code();
            c.code = String.format("BL%04d%d", userId, k);
            c.ownerId = userId;
            codes.put(c.code, c);
        }
        return m;
    }

    private void gain(int userId, int taskId, int amount, long time) {
        Member m = members.get(userId);
        if (m == null) return;
        Gain g = new Gain();
        g.userId = userId;
        g.factionId = m.factionId;
        g.taskId = taskId;
        g.amount = amount;
        g.time = time;
        gains.add(g);
    }

    private Member member(Store.User v) throws StubServer.Fail {
        Member m = members.get(v.id);
        if (m == null) throw new StubServer.Fail(0, "你还没有加入派系");
        return m;
    }

    private List<Member> membersOf(int factionId) {
        List<Member> list = new ArrayList<>();
        for (Member m : members.values()) if (m.factionId == factionId) list.add(m);
        return list;
    }

    private int contribution(int userId, long since) {
        int sum = 0;
        for (Gain g : gains) if (g.userId == userId && g.time >= since) sum += g.amount;
        return sum;
    }

    private int factionSum(int factionId, long since) {
        int sum = 0;
        for (Gain g : gains) if (g.factionId == factionId && g.time >= since) sum += g.amount;
        return sum;
    }

    private int freeCodes(int userId) {
        int n = 0;
        for (Code c : codes.values()) if (c.ownerId == userId && c.usedBy == 0) n++;
        return n;
    }

    /** The user's latest joke, comment or faction event. */
    private long lastSeen(Store.User u) {
        long last = members.containsKey(u.id) ? members.get(u.id).joined : 0;
        for (Store.Joke j : store.jokes.values()) if (j.userId == u.id) last = Math.max(last, j.time);
        for (Store.Comment c : store.comments.values()) if (c.userId == u.id) last = Math.max(last, c.time);
        for (Gain g : gains) if (g.userId == u.id) last = Math.max(last, Math.min(g.time, Store.now()));
        return last;
    }

    /** How much of the task the user has done (for daily tasks: today). */
    private int done(Store.User v, Task t) {
        long today = dayStart();
        int n = 0;
        switch (t.id) {
            case 1:
                return v.follows.isEmpty() ? 0 : 1;
            case 2:
                return v.tags.isEmpty() ? 0 : 1;
            case 3:
                for (Code c : codes.values()) if (c.ownerId == v.id && c.usedBy != 0) n++;
                return n;
            case 11:
                return shares.containsKey(v.id) ? countSince(shares.get(v.id), today) : 0;
            case 12:
                for (Store.Comment c : store.comments.values()) if (c.userId == v.id && c.time >= today) n++;
                return n;
            case 13:
                for (Store.Joke j : store.jokes.values()) if (j.userId == v.id && j.time >= today) n++;
                return n;
            default:
                return 0;
        }
    }

    /** Whether the task's reward was received: ever for a novice task, today for a daily one. */
    private boolean received(Store.User v, Task t) {
        long since = t.newer ? 0 : dayStart();
        for (Gain g : gains) if (g.userId == v.id && g.taskId == t.id && g.time >= since) return true;
        return false;
    }

    private static int countSince(List<Long> times, long since) {
        int n = 0;
        for (long time : times) if (time >= since) n++;
        return n;
    }

    private static long dayStart() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static long weekStart() {
        return LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                .atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    // ------------------------------------------------------------------ JSON views

    /** The "faction" object of a user: {faction_id, total, week, is_manager}, or {} for none. */
    JsonObject factionOf(Store.User u) {
        Member m = members.get(u.id);
        if (m == null) return new JsonObject();
        return StubServer.obj("faction_id", m.factionId, "total", contribution(u.id, 0),
                "week", contribution(u.id, weekStart()), "is_manager", m.manager ? 1 : 0);
    }

    private JsonObject step(Store.User v) {
        Member m = members.get(v.id);
        if (m != null) return StubServer.obj("step", 3, "recommend", 0, "faction_id", m.factionId);
        if (opened.containsKey(v.id)) return StubServer.obj("step", 2, "recommend", opened.get(v.id), "faction_id", 0);
        return StubServer.obj("step", 1, "recommend", 0, "faction_id", 0);
    }

    private JsonObject rankingRow(Member m) {
        Store.User u = store.users.get(m.userId);
        JsonObject o = StubServer.obj("id", m.userId, "user_id", m.userId, "username", u == null ? "" : u.name,
                "user_icon", u == null ? "0" : u.icon, "faction_id", m.factionId,
                "week", String.valueOf(contribution(m.userId, weekStart())));
        JsonObject verified = store.verified(u);
        o.add("verified_type", verified.get("verified_type"));
        o.add("verified_info", verified.get("verified_info"));
        return o;
    }

    private JsonObject task(Store.User v, Task t) {
        Member m = members.get(v.id);
        int done = Math.min(t.total, done(v, t));
        boolean got = received(v, t);
        return StubServer.obj("task_id", t.id, "user_id", v.id, "faction_id", m == null ? 0 : m.factionId,
                "task_name", t.name, "task_info", t.info, "task_contribution", t.contribution,
                "task_contribution_times", 1, "task_is_get", got ? 1 : 0, "task_done", done,
                "task_total", t.total, "task_belong", 0, "task_newer", t.newer ? 1 : 0,
                "task_accept_get", !got && done >= t.total ? 1 : 0);
    }
}
