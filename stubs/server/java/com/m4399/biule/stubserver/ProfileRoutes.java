// Stand-in for the app's API server (test support only): the account paths: profile, bound accounts, verified users, daily sign-in.
package com.m4399.biule.stubserver;

import com.alibaba.mobileim.contact.YWContactFactory;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/** Registers its paths on the server; state of its own lives in fields here, per server start. */
final class ProfileRoutes {

    /** user/sign when the viewer has signed today already (SignInRequest.isAlreadySignedIn). */
    static final int SIGNED_ALREADY = 720;
    /** user/updatename when another user has the name (UpdateNicknameRequest.isNicknameTaken). */
    static final int NAME_TAKEN = 701;

    private final StubServer server;
    private final Store store;

    ProfileRoutes(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        // ---- profile
        server.on("user/updatename", r -> {
            Store.User u = server.viewer(r);
            String name = r.str("newUsername").trim();
            if (name.isEmpty()) throw new StubServer.Fail(0, "昵称不能为空");
            for (Store.User other : store.users.values()) {
                if (other != u && name.equals(other.name)) throw new StubServer.Fail(NAME_TAKEN, "昵称已被占用");
            }
            u.name = name;
            YWContactFactory.putUser("" + u.id, u.name);
            return StubServer.obj("username", u.name);
        });
        server.on("user/updateprofile", r -> {
            Store.User u = server.viewer(r);
            if (r.params.containsKey("sex")) {
                int sex = r.num("sex", -1);
                if (sex < 0 || sex > 2) throw new StubServer.Fail(0, "性别不对");
                u.sex = sex;
            }
            if (r.params.containsKey("birthday")) {
                int birthday = r.num("birthday", -1);
                if (birthday < 0) throw new StubServer.Fail(0, "生日不对");
                u.birthday = birthday;
            }
            if (r.params.containsKey("signature")) u.signature = r.str("signature").trim();
            return StubServer.obj("sex", u.sex, "birthday", u.birthday, "signature", u.signature);
        });
        server.on("user/updateicon", r -> {
            Store.User u = server.viewer(r);
            String icon = server.saveUpload(r, "userIcon", "avatar");
            if (icon == null) throw new StubServer.Fail(0, "请选择头像");
            u.icon = icon;
            return StubServer.obj("user_icon", u.icon);
        });

        // ---- verified users
        server.on("discovery/getVerifiedUsers", r -> {
            List<Store.User> list = verifiedUsers();
            return StubServer.page(r, list, u -> store.followUser(u, r.viewer, 0));
        });
        server.onPage("discovery/verifiedRules", r -> {
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<title>申请认证</title></head><body><h1>申请认证</h1><ol>"
                    + "<li>发布过至少 10 条通过审核的笑话</li><li>笑话累计获得 100 个好笑</li>"
                    + "<li>资料完整：头像、昵称、签名</li></ol><p>已有 ");
            html.append(verifiedUsers().size()).append(" 位认证用户</p></body></html>");
            return html.toString();
        });

        // ---- daily sign-in
        server.on("user/sign", r -> {
            Store.User u = server.viewer(r);
            long now = Store.now();
            if (signedToday(u)) {
                throw new StubServer.Fail(SIGNED_ALREADY, "今天已经签到过了", signInfo(u, now));
            }
            u.signUnbroken = u.signToday > 0 && day(u.signToday).plusDays(1).equals(day(now)) ? u.signUnbroken + 1 : 1;
            u.signTotal++;
            u.signToday = now;
            return signInfo(u, now);
        });
        server.on("list/getSignPage", r -> {
            JsonObject result = StubServer.page(r, store.byScore(store.jokes(null)), j -> store.joke(j, r.viewer));
            JsonObject info = r.viewer == null ? signInfo(new Store.User(), Store.now()) : signInfo(r.viewer, Store.now());
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : info.entrySet()) result.add(e.getKey(), e.getValue());
            return result;
        });
    }

    /** Verified users, most liked first. */
    private List<Store.User> verifiedUsers() {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users.values()) if (u.verifiedType > 0) list.add(u);
        list.sort((a, b) -> store.totalFunny(b.id) - store.totalFunny(a.id));
        return list;
    }

    /** {now, today (time signed today, 0 when not yet), total, unbroken}, as SignInInfo.fromJson reads it. */
    static JsonObject signInfo(Store.User u, long now) {
        boolean today = signedToday(u);
        boolean streak = today || u.signToday > 0 && day(u.signToday).plusDays(1).equals(day(now));
        return StubServer.obj("now", now, "today", today ? u.signToday : 0, "total", u.signTotal,
                "unbroken", streak ? u.signUnbroken : 0);
    }

    private static boolean signedToday(Store.User u) {
        return u.signToday > 0 && day(u.signToday).equals(day(Store.now()));
    }

    private static LocalDate day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }
}
