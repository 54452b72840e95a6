// Stand-in for the app's API server (test support only): the discover paths: subscriptions, search, activities and web pages, assistant.
package com.m4399.biule.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Registers its paths on the server; state of its own lives in fields here, per server start. */
final class DiscoverRoutes {

    /** Credits of the daily check-in, of the daily gift, and of an egg. */
    static final int SIGN_CREDIT = 5, DAILY_CREDIT = 2, EGG_CREDIT = 10;
    /** Eggs hidden each day for all users together. */
    static final int EGGS_PER_DAY = 3;

    private final StubServer server;
    private final Store store;

    /** user id -> credit records, newest last: {title, credit, time} */
    private final Map<Integer, List<JsonObject>> credits = new HashMap<>();
    /** "what:userId" -> day (yyyyMMdd) it was last done: sign, daily, egg */
    private final Map<String, String> doneOn = new HashMap<>();
    /** day -> eggs taken that day */
    private final Map<String, Integer> eggsTaken = new HashMap<>();
    /** user id -> system notices, newest last: {title, content, img, url, notice_time} */
    private final Map<Integer, List<JsonObject>> notices = new HashMap<>();
    /** device id -> the Z coin code handed to it */
    private final Map<String, String> zcoinCodes = new HashMap<>();

    DiscoverRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        // ---- search (the user search screen of the user area sends the same name; the tag area serves list/searchTag)
        if (!server.serves("list/searchUser")) {
            server.on("list/searchUser", r -> {
                String word = r.str("username").trim().toLowerCase();
                List<Store.User> found = new ArrayList<>();
                for (Store.User u : signedUp(r.viewer, false)) {
                    if (!word.isEmpty() && u.name.toLowerCase().contains(word)) found.add(u);
                }
                JsonObject result = StubServer.page(r, found, u -> store.followUser(u, r.viewer, 0));
                JsonArray recommend = new JsonArray();
                if (found.isEmpty()) {
                    List<Store.User> others = signedUp(r.viewer, true);
                    for (Store.User u : others.subList(0, Math.min(4, others.size()))) {
                        recommend.add(store.followUser(u, r.viewer, 0));
                    }
                }
                result.add("recommend", recommend);
                return result;
            });
        }
        server.on("list/getSearchRecommend", r -> {
            final Store.User v = r.viewer;
            switch (r.str("type")) {
                case "user":
                    return StubServer.page(r, signedUp(v, true), u -> store.followUser(u, v, 0));
                case "emoji": {
                    JsonArray words = new JsonArray();
                    for (Store.EmotionTag t : store.emotionTags.values()) words.add(t.name);
                    return StubServer.obj("list", words, "more", 0, "time", Store.now());
                }
                default:
                    return StubServer.page(r, tagsBySubscribers(v), t -> store.tag(t, v));
            }
        });

        // ---- activities: credits, eggs, the Z coin code
        server.on("credit/sign", r -> {
            Store.User u = server.viewer(r);
            if (!once("sign", u)) throw new StubServer.Fail(0, "今天已经签到过了，明天再来吧");
            return gain(u, "每日签到", SIGN_CREDIT);
        });
        server.on("credit/getdaily", r -> {
            Store.User u = server.viewer(r);
            if (!once("daily", u)) throw new StubServer.Fail(0, "今天的积分已经领过了");
            return gain(u, "每日领积分", DAILY_CREDIT);
        });
        server.on("credit/egg", r -> {
            Store.User u = server.viewer(r);
            Integer taken = eggsTaken.get(today());
            if (taken != null && taken >= EGGS_PER_DAY) throw new StubServer.Fail(0, "今天的彩蛋已经被抢光了");
            if (!once("egg", u)) throw new StubServer.Fail(0, "今天已经抢到过彩蛋了");
            eggsTaken.put(today(), taken == null ? 1 : taken + 1);
            return gain(u, "抢彩蛋", EGG_CREDIT);
        });
        server.on("credit/mycredit", r -> {
            Store.User u = server.viewer(r);
            List<JsonObject> list = new ArrayList<>(creditsOf(u));
            java.util.Collections.reverse(list);
            JsonObject result = StubServer.page(r, list, o -> o);
            result.addProperty("credit", total(u));
            return result;
        });
        if (!server.serves("user/sign")) {
            // the daily sign-in of the account area, as a web page calls it through JsBridge.callApi
            server.on("user/sign", r -> {
                Store.User u = server.viewer(r);
                long now = Store.now();
                if (u.signToday != 0 && day(u.signToday).equals(today())) throw new StubServer.Fail(0, "今天已经签到过了");
                boolean unbroken = u.signToday != 0 && day(u.signToday).equals(day(now - 86400));
                u.signUnbroken = unbroken ? u.signUnbroken + 1 : 1;
                u.signTotal++;
                u.signToday = now;
                return StubServer.obj("today", u.signToday, "total", u.signTotal, "unbroken", u.signUnbroken);
            });
        }
        server.on("huodong/getYizheCode", r -> {
            server.viewer(r);
            String device = r.str("device_id");
            if (device.isEmpty()) throw new StubServer.Fail(0, "无法识别设备，领取失败");
            String code = zcoinCodes.get(device);
            if (code == null) {
                code = String.format(Locale.ROOT, "BZ%04d%06X", zcoinCodes.size() + 1, device.hashCode() & 0xffffff);
                zcoinCodes.put(device, code);
            }
            return StubServer.obj("code", code);
        });

        // ---- the assistant
        server.on("my/systemNotice", r -> {
            Store.User u = server.viewer(r);
            u.newSystem = 0;
            List<JsonObject> list = new ArrayList<>(noticesOf(u));
            java.util.Collections.reverse(list);
            return StubServer.page(r, list, o -> o);
        });

        // ---- web pages the app opens in its WebView
        server.onPage("huodong/credit", r -> creditPage());
        server.onPage("others/help", r -> helpPage());
    }

    // ------------------------------------------------------------------ state

    /** Signed-up users (not guests) other than the viewer, most followed first; only those the viewer doesn't follow when asked. */
    private List<Store.User> signedUp(Store.User viewer, boolean notFollowed) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (u.from == 0 || u == viewer) continue;
            if (notFollowed && viewer != null && viewer.follows.containsKey(u.id)) continue;
            list.add(u);
        }
        list.sort((a, b) -> store.followersOf(b.id).size() - store.followersOf(a.id).size());
        return list;
    }

    /** Tags, most subscribed first; without those the viewer has when a viewer is given. */
    private List<Store.Tag> tagsBySubscribers(Store.User viewer) {
        List<Store.Tag> list = new ArrayList<>();
        for (Store.Tag t : store.tags.values()) if (viewer == null || !viewer.tags.contains(t.id)) list.add(t);
        list.sort((a, b) -> Store.i(store.tag(b, null), "tag_subscribe") - Store.i(store.tag(a, null), "tag_subscribe"));
        return list;
    }

    private static String day(long seconds) {
        return new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(seconds * 1000L));
    }

    private static String today() {
        return day(Store.now());
    }

    /** Marks the action as done today for the user; false when it was done today already. */
    private boolean once(String what, Store.User u) {
        String key = what + ":" + u.id;
        if (today().equals(doneOn.get(key))) return false;
        doneOn.put(key, today());
        return true;
    }

    private List<JsonObject> creditsOf(Store.User u) {
        List<JsonObject> list = credits.get(u.id);
        if (list == null) credits.put(u.id, list = new ArrayList<>());
        return list;
    }

    private int total(Store.User u) {
        int sum = 0;
        for (JsonObject o : creditsOf(u)) sum += Store.i(o, "credit");
        return sum;
    }

    /** Records the credit, tells the user through a system notice, and answers {credit, total}. */
    private JsonObject gain(Store.User u, String title, int credit) {
        creditsOf(u).add(StubServer.obj("title", title, "credit", credit, "time", Store.now()));
        notice(u, "积分到账", title + "，获得" + credit + "积分，现有" + total(u) + "积分。", "huodong/credit");
        return StubServer.obj("credit", credit, "total", total(u));
    }

    /** The user's notices; the first look finds the welcome notice. */
    private List<JsonObject> noticesOf(Store.User u) {
        List<JsonObject> list = notices.get(u.id);
        if (list == null) {
            notices.put(u.id, list = new ArrayList<>());
            list.add(StubServer.obj("title", "欢迎来到Biule", "content", u.name + "，欢迎你！有问题可以看看新手帮助，或者联系小助手。",
                    "img", "", "url", "others/help", "notice_time", Store.now() - 60));
        }
        return list;
    }

    private void notice(Store.User u, String title, String content, String url) {
        noticesOf(u).add(StubServer.obj("title", title, "content", content, "img", "", "url", url, "notice_time", Store.now()));
        u.newSystem++;
    }

    // ------------------------------------------------------------------ pages

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * The credit activity: its config (colour, share), today's eggs left, and buttons whose script
     * calls the app's bridge "activityInterface" (signIn, gainPoint, robEgg, morePointList, callApi).
     */
    private String creditPage() {
        Integer taken = eggsTaken.get(today());
        int eggsLeft = EGGS_PER_DAY - (taken == null ? 0 : taken);
        int signedToday = 0;
        for (Map.Entry<String, String> e : doneOn.entrySet()) {
            if (e.getKey().startsWith("sign:") && today().equals(e.getValue())) signedToday++;
        }
        JsonObject config = StubServer.obj("primaryColor", "#ff9800", "shareTitle", "积分乐园",
                "shareContent", "每天签到领积分，还有彩蛋可以抢", "shareUrl", server.getBaseUrl() + "/huodong/credit");
        StringBuilder b = new StringBuilder();
        b.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>积分乐园</title></head><body>\n");
        b.append("<h1>积分乐园</h1>\n");
        b.append("<p id=\"today\">").append(today()).append("：已有").append(signedToday).append("人签到，彩蛋还剩")
                .append(eggsLeft).append("个</p>\n");
        b.append("<p>签到得").append(SIGN_CREDIT).append("积分，每日领").append(DAILY_CREDIT).append("积分，抢到彩蛋得")
                .append(EGG_CREDIT).append("积分。</p>\n");
        b.append("<button onclick=\"activityInterface.signIn()\">签到</button>\n");
        b.append("<button onclick=\"activityInterface.gainPoint()\">领积分</button>\n");
        b.append("<button onclick=\"activityInterface.robEgg()\">抢彩蛋</button>\n");
        b.append("<button onclick=\"activityInterface.morePointList('1')\">积分明细</button>\n");
        b.append("<button onclick=\"activityInterface.callApi('user/sign', '{}', 'onDailySign')\">每日签到</button>\n");
        b.append("<p id=\"state\"></p><ul id=\"records\"></ul>\n");
        b.append("<script>\n");
        b.append("activityInterface.config('").append(config.toString().replace("'", "\\'")).append("');\n");
        b.append("function show(text) { document.getElementById('state').textContent = text; }\n");
        b.append("function onSignInSuccess(credit) { show('签到成功，获得' + credit + '积分'); }\n");
        b.append("function onSignInFailure() { show('签到失败'); }\n");
        b.append("function onGainPointSuccess(credit) { show('领到' + credit + '积分'); }\n");
        b.append("function onGainPointFailure() { show('领取失败'); }\n");
        b.append("function onRobEggSuccess(credit) { show('抢到彩蛋，获得' + credit + '积分'); }\n");
        b.append("function onRobEggFailure() { show('没有抢到彩蛋'); }\n");
        b.append("function onMorePointListSuccess(answer) { var list = answer.result.list, ul = document.getElementById('records');\n");
        b.append("  ul.innerHTML = ''; list.forEach(function (o) { var li = document.createElement('li'); li.textContent = o.title + ' +' + o.credit; ul.appendChild(li); }); }\n");
        b.append("function onMorePointListFailure() { show('积分明细加载失败'); }\n");
        b.append("function onDailySign(answer) { show(answer.code == 1 ? '已连续签到' + answer.result.unbroken + '天' : answer.msg); }\n");
        b.append("</script>\n</body></html>\n");
        return b.toString();
    }

    /** The help page of the assistant: what each discover entry opens, and the tags to subscribe to. */
    private String helpPage() {
        StringBuilder b = new StringBuilder();
        b.append("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>新手帮助</title></head><body>\n");
        b.append("<h1>新手帮助</h1>\n<h2>发现</h2>\n<ul>\n");
        for (JsonObject e : store.entries) {
            // an entry's relative url is a path of this server (not of this page's folder)
            String url = Store.s(e, "url", "");
            b.append("<li><a href=\"").append(escape(url.contains("://") ? url : server.getBaseUrl() + "/" + url)).append("\">")
                    .append(escape(Store.s(e, "title", ""))).append("</a></li>\n");
        }
        b.append("</ul>\n<h2>订阅标签</h2>\n<p>订阅标签后，标签里的笑话会出现在“订阅”里：");
        List<String> names = new ArrayList<>();
        for (Store.Tag t : tagsBySubscribers(null)) names.add(escape(t.name));
        b.append(String.join("、", names)).append("。</p>\n");
        b.append("<h2>好友段子</h2>\n<p>关注别人后，TA发的笑话会出现在“好友段子”里。</p>\n</body></html>\n");
        return b.toString();
    }
}
