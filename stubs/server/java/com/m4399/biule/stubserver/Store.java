// Stand-in for the app's API server (test support only): the in-memory state of the local
// replacement backend (users, jokes, comments, tags, emotions, ...) and the JSON views of it in
// the field names the app's parsers read.
package com.m4399.biule.stubserver;

import com.alibaba.mobileim.contact.YWContactFactory;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * State of the stand-in server. Every method is called under the server's lock. Times are in
 * seconds, as the app reads them.
 */
final class Store {

    static final class User {
        int id, from, sex, birthday;
        String name, icon = "0", openId = "", token, deviceId = "", clientId = "", signature = "";
        int verifiedType;
        String verifiedInfo = "";
        long signToday;
        int signTotal, signUnbroken;
        /** user id followed -> follow time */
        final Map<Integer, Long> follows = new LinkedHashMap<>();
        /** joke id -> favorite time */
        final Map<Integer, Long> favorites = new LinkedHashMap<>();
        /** joke id -> 1 funny / 0 not funny, oldest vote first */
        final Map<Integer, Integer> votes = new LinkedHashMap<>();
        final Set<Integer> tags = new java.util.LinkedHashSet<>();
        final Set<Integer> emotionFavorites = new java.util.LinkedHashSet<>();
        final Set<Integer> packFavorites = new java.util.LinkedHashSet<>();
        /** accounts bound besides the one the user signed up with: user_from -> {openid, nickname} */
        final Map<Integer, String[]> accounts = new LinkedHashMap<>();
        /** unread notice counters, raised by what others do (newDoutuFunny: funny votes on one's fight pictures) */
        int newFunny, newDoutuFunny, newComment, newFans, newSystem;
        /** joke id -> time of this user's vote */
        final Map<Integer, Long> voteTimes = new HashMap<>();
        /** user id -> time that user liked / last visited this user's home */
        final Map<Integer, Long> likedBy = new LinkedHashMap<>(), visitors = new LinkedHashMap<>();
        /** the chosen cover and pendant (img_* / icon_* fields), set by my/setCover */
        final JsonObject cover = new JsonObject();
    }

    static final class Joke {
        int id, userId, type = 1, status, funny, unfunny;
        String text = "", photo = "0", video = "";
        boolean recommend;
        long time;
        final List<Integer> tags = new ArrayList<>();
        final List<String> images = new ArrayList<>();
    }

    static final class Comment {
        int id, jokeId, userId, emoji;
        String text = "", img = "";
        long time;
        final Set<Integer> likes = new java.util.LinkedHashSet<>();
        /** replies, oldest first */
        final List<Reply> replies = new ArrayList<>();
    }

    static final class Reply {
        int id, commentId, userId, toUserId, emoji;
        String toName = "", text = "", img = "";
        long time;
    }

    static final class Tag {
        int id, icon;
        String name, info = "", call = "";
        /** the user who made the tag (user/addtag), its admin (0: none) */
        int creator, admin;
    }

    static final class Emotion {
        int id, pack, tag;
        String name, img;
        long time;
    }

    static final class EmotionTag {
        int id;
        String name;
    }

    static final class EmotionPack {
        int id, tag;
        String name;
        long time;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Joke> jokes = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Tag> tags = new LinkedHashMap<>();
    final Map<Integer, Emotion> emotions = new LinkedHashMap<>();
    final Map<Integer, EmotionTag> emotionTags = new LinkedHashMap<>();
    final Map<Integer, EmotionPack> emotionPacks = new LinkedHashMap<>();
    /** device id -> the push client id last reported from it (user/updatecid) */
    final Map<String, String> clientIds = new HashMap<>();
    final List<JsonObject> ads = new ArrayList<>();
    final List<JsonObject> entries = new ArrayList<>();
    JsonObject version = new JsonObject();
    /** the seed as loaded, for the sections that the routes classes read themselves */
    JsonObject seed = new JsonObject();
    /** the server's own address, for the full addresses of videos */
    String baseUrl = "";
    /** uploaded files by path, served back as images */
    final Map<String, byte[]> files = new HashMap<>();
    /** how often "换一批" was asked, per list type */
    final Map<String, Integer> rotations = new HashMap<>();
    /** the "faction" object of a user (set by FactionRoutes; none by default) */
    java.util.function.Function<User, JsonObject> factionOf = u -> new JsonObject();
    private int nextUser = 1, nextJoke = 1, nextComment = 1, nextReply = 1;

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    // ------------------------------------------------------------------ seed

    void load(String json) {
        JsonObject seed = new JsonParser().parse(json).getAsJsonObject();
        // a later seed file adds its sections to those of the first
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!this.seed.has(e.getKey())) this.seed.add(e.getKey(), e.getValue());
        }
        long now = now();
        for (JsonElement e : arr(seed, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = i(o, "id");
            u.name = s(o, "name", "用户" + u.id);
            YWContactFactory.putUser("" + u.id, u.name);
            u.icon = s(o, "icon", "0");
            u.from = i(o, "from");
            u.openId = s(o, "openid", "");
            u.token = s(o, "token", "token-" + u.id);
            u.sex = i(o, "sex");
            u.birthday = i(o, "birthday");
            u.signature = s(o, "signature", "");
            u.verifiedType = i(o, "verified_type");
            u.verifiedInfo = s(o, "verified_info", "");
            users.put(u.id, u);
            nextUser = Math.max(nextUser, u.id + 1);
        }
        for (JsonElement e : arr(seed, "follows")) {
            JsonArray pair = e.getAsJsonArray();
            User u = users.get(pair.get(0).getAsInt());
            if (u != null) u.follows.put(pair.get(1).getAsInt(), now - 86400);
        }
        for (JsonElement e : arr(seed, "tags")) {
            JsonObject o = e.getAsJsonObject();
            Tag t = new Tag();
            t.id = i(o, "id");
            t.icon = i(o, "icon");
            t.name = s(o, "name", "");
            t.info = s(o, "info", "");
            t.call = s(o, "call", "");
            tags.put(t.id, t);
        }
        for (JsonElement e : arr(seed, "subscriptions")) {
            JsonArray pair = e.getAsJsonArray();
            User u = users.get(pair.get(0).getAsInt());
            if (u != null) u.tags.add(pair.get(1).getAsInt());
        }
        for (JsonElement e : arr(seed, "jokes")) {
            JsonObject o = e.getAsJsonObject();
            Joke j = new Joke();
            j.id = i(o, "id");
            j.userId = i(o, "user");
            j.type = o.has("type") ? i(o, "type") : 1;
            j.text = s(o, "text", "");
            j.photo = s(o, "photo", "0");
            j.video = s(o, "video", "");
            j.recommend = o.has("recommend") && o.get("recommend").getAsBoolean();
            j.funny = i(o, "funny");
            j.unfunny = i(o, "unfunny");
            j.time = now - 60L * i(o, "minutes_ago");
            for (JsonElement t : arr(o, "tags")) j.tags.add(t.getAsInt());
            for (JsonElement t : arr(o, "images")) j.images.add(t.getAsString());
            jokes.put(j.id, j);
            nextJoke = Math.max(nextJoke, j.id + 1);
        }
        for (JsonElement e : arr(seed, "comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = nextComment++;
            c.jokeId = i(o, "joke");
            c.userId = i(o, "user");
            c.text = s(o, "text", "");
            c.time = now - 60L * i(o, "minutes_ago");
            for (JsonElement t : arr(o, "likes")) c.likes.add(t.getAsInt());
            comments.put(c.id, c);
            for (JsonElement t : arr(o, "replies")) {
                JsonObject ro = t.getAsJsonObject();
                User to = users.get(i(ro, "to"));
                Reply reply = addReply(users.get(i(ro, "user")), c, to == null ? 0 : to.id,
                        to == null ? "" : to.name, s(ro, "text", ""), "", 0);
                reply.time = now - 60L * i(ro, "minutes_ago");
            }
        }
        for (JsonElement e : arr(seed, "emotion_tags")) {
            JsonObject o = e.getAsJsonObject();
            EmotionTag t = new EmotionTag();
            t.id = i(o, "id");
            t.name = s(o, "name", "");
            emotionTags.put(t.id, t);
        }
        for (JsonElement e : arr(seed, "emotion_packs")) {
            JsonObject o = e.getAsJsonObject();
            EmotionPack p = new EmotionPack();
            p.id = i(o, "id");
            p.tag = i(o, "tag");
            p.name = s(o, "name", "");
            p.time = now - 60L * i(o, "minutes_ago");
            emotionPacks.put(p.id, p);
        }
        for (JsonElement e : arr(seed, "emotions")) {
            JsonObject o = e.getAsJsonObject();
            Emotion m = new Emotion();
            m.id = i(o, "id");
            m.pack = i(o, "pack");
            m.tag = i(o, "tag");
            m.name = s(o, "name", "");
            m.img = s(o, "img", "0");
            m.time = now - 60L * i(o, "minutes_ago");
            emotions.put(m.id, m);
        }
        for (JsonElement e : arr(seed, "ads")) ads.add(e.getAsJsonObject());
        for (JsonElement e : arr(seed, "entries")) entries.add(e.getAsJsonObject());
        if (seed.has("version")) version = seed.getAsJsonObject("version");
    }

    // ------------------------------------------------------------------ users and sessions

    User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    User newUser(int from, String name, String openId, String deviceId) {
        User u = new User();
        u.id = nextUser++;
        u.from = from;
        u.name = name == null || name.isEmpty() ? (from == 0 ? "游客" : "用户") + (1000 + u.id) : name;
        // the backend hands its users to the IM service, by the app's IM user id
        YWContactFactory.putUser("" + u.id, u.name);
        u.openId = openId == null ? "" : openId;
        u.deviceId = deviceId == null ? "" : deviceId;
        u.token = newToken(u.id);
        users.put(u.id, u);
        return u;
    }

    String newToken(int userId) {
        return Long.toHexString(Double.doubleToLongBits(Math.random())) + "u" + userId;
    }

    User guestOfDevice(String deviceId) {
        if (deviceId == null || deviceId.isEmpty()) return null;
        for (User u : users.values()) if (u.from == 0 && deviceId.equals(u.deviceId)) return u;
        return null;
    }

    User userOfOpenId(int from, String openId) {
        if (openId == null || openId.isEmpty()) return null;
        for (User u : users.values()) {
            String[] bound = u.accounts.get(from);
            if (u.from == from && openId.equals(u.openId) || bound != null && openId.equals(bound[0])) return u;
        }
        return null;
    }

    /** 0 none, 1 viewer follows u, 2 they follow each other. */
    int followTag(User viewer, User u) {
        if (viewer == null || u == null || !viewer.follows.containsKey(u.id)) return 0;
        return u.follows.containsKey(viewer.id) ? 2 : 1;
    }

    List<User> followersOf(int userId) {
        final List<User> list = new ArrayList<>();
        for (User u : users.values()) if (u.follows.containsKey(userId)) list.add(u);
        final int target = userId;
        Collections.sort(list, new Comparator<User>() {
            @Override
            public int compare(User a, User b) {
                return Long.compare(b.follows.get(target), a.follows.get(target));
            }
        });
        return list;
    }

    // ------------------------------------------------------------------ jokes

    boolean visible(Joke j) {
        return j.status == 0 || j.status == 2;
    }

    /** Visible jokes, newest first, that the filter accepts. */
    List<Joke> jokes(JokeFilter filter) {
        List<Joke> list = new ArrayList<>();
        for (Joke j : jokes.values()) if (visible(j) && (filter == null || filter.accept(j))) list.add(j);
        Collections.sort(list, new Comparator<Joke>() {
            @Override
            public int compare(Joke a, Joke b) {
                return a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id;
            }
        });
        return list;
    }

    interface JokeFilter {
        boolean accept(Joke j);
    }

    int score(Joke j) {
        return j.funny - j.unfunny + 2 * commentsOf(j.id).size();
    }

    List<Joke> byScore(List<Joke> list) {
        List<Joke> sorted = new ArrayList<>(list);
        Collections.sort(sorted, new Comparator<Joke>() {
            @Override
            public int compare(Joke a, Joke b) {
                return score(a) != score(b) ? score(b) - score(a) : Long.compare(b.time, a.time);
            }
        });
        return sorted;
    }

    Joke addJoke(User author, String text, String photo, List<Integer> tagIds) {
        Joke j = new Joke();
        j.id = nextJoke++;
        j.userId = author.id;
        j.text = text == null ? "" : text;
        j.photo = photo == null || photo.isEmpty() ? "0" : photo;
        j.type = "0".equals(j.photo) ? 1 : (j.photo.toLowerCase().endsWith(".gif") ? 2 : 3);
        j.time = now();
        for (Integer t : tagIds) if (tags.containsKey(t)) j.tags.add(t);
        jokes.put(j.id, j);
        return j;
    }

    /** Records a vote of the viewer (null: anonymous) and keeps the counts in step. */
    void vote(User viewer, Joke j, boolean funny) {
        if (viewer != null) {
            // removed first, so that the map keeps the order of the latest votes
            Integer old = viewer.votes.remove(j.id);
            viewer.votes.put(j.id, funny ? 1 : 0);
            if (old == null || old != (funny ? 1 : 0)) viewer.voteTimes.put(j.id, now());
            if (old != null) {
                if (old == 1) j.funny--; else j.unfunny--;
            }
            if (funny && (old == null || old != 1) && viewer.id != j.userId) {
                User author = users.get(j.userId);
                if (author != null) author.newFunny++;
            }
        }
        if (funny) j.funny++; else j.unfunny++;
    }

    // ------------------------------------------------------------------ comments

    List<Comment> commentsOf(int jokeId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments.values()) if (c.jokeId == jokeId) list.add(c);
        Collections.sort(list, new Comparator<Comment>() {
            @Override
            public int compare(Comment a, Comment b) {
                return a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id;
            }
        });
        return list;
    }

    Comment addComment(User author, Joke j, String text, String img, int emoji) {
        Comment c = new Comment();
        c.id = nextComment++;
        c.jokeId = j.id;
        c.userId = author.id;
        c.text = text == null ? "" : text;
        c.img = img == null ? "" : img;
        c.emoji = emoji;
        c.time = now();
        comments.put(c.id, c);
        User jokeAuthor = users.get(j.userId);
        if (jokeAuthor != null && jokeAuthor.id != author.id) jokeAuthor.newComment++;
        return c;
    }

    /** Hot comments of a page of jokes: the most liked comment of each joke liked at least twice. */
    JsonObject hotComments(List<Joke> page) {
        JsonObject map = new JsonObject();
        for (Joke j : page) {
            Comment best = null;
            for (Comment c : commentsOf(j.id)) if (best == null || c.likes.size() > best.likes.size()) best = c;
            if (best == null || best.likes.size() < 2) continue;
            User u = users.get(best.userId);
            JsonObject o = new JsonObject();
            o.addProperty("comment_id", best.id);
            o.addProperty("joke_id", j.id);
            o.addProperty("user_id", String.valueOf(best.userId));
            o.addProperty("to_user_id", "0");
            o.addProperty("comment_img", best.img);
            o.addProperty("comment_emoji", best.emoji);
            o.addProperty("comment_content", best.text);
            o.addProperty("likes", String.valueOf(best.likes.size()));
            o.addProperty("username", u == null ? "" : u.name);
            o.addProperty("user_icon", u == null ? "0" : u.icon);
            o.addProperty("comment_time", String.valueOf(best.time));
            JsonArray one = new JsonArray();
            one.add(o);
            map.add(String.valueOf(j.id), one);
        }
        return map;
    }

    Reply addReply(User author, Comment c, int toUserId, String toName, String text, String img, int emoji) {
        Reply reply = new Reply();
        reply.id = nextReply++;
        reply.commentId = c.id;
        reply.userId = author.id;
        reply.toUserId = toUserId;
        reply.toName = toName == null ? "" : toName;
        reply.text = text == null ? "" : text;
        reply.img = img == null ? "" : img;
        reply.emoji = emoji;
        reply.time = now();
        c.replies.add(reply);
        User commenter = users.get(c.userId);
        if (commenter != null && commenter.id != author.id) commenter.newComment++;
        return reply;
    }

    /** The comment and reply that holds the reply id, or null. */
    Comment commentOfReply(int replyId) {
        for (Comment c : comments.values()) for (Reply reply : c.replies) if (reply.id == replyId) return c;
        return null;
    }

    int replyCount(int jokeId) {
        int n = 0;
        for (Comment c : comments.values()) if (c.jokeId == jokeId) n += c.replies.size();
        return n;
    }

    // ------------------------------------------------------------------ JSON views

    JsonObject verified(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("verified_type", u == null ? 0 : u.verifiedType);
        o.addProperty("verified_info", u == null ? "" : u.verifiedInfo);
        return o;
    }

    int jokeCount(int userId) {
        int n = 0;
        for (Joke j : jokes.values()) if (j.userId == userId && visible(j)) n++;
        return n;
    }

    int totalFunny(int userId) {
        int n = 0;
        for (Joke j : jokes.values()) if (j.userId == userId && visible(j)) n += j.funny;
        return n;
    }

    /** The "userInfo" object of login, authorize and user info answers. */
    JsonObject userInfo(User u, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("username", u.name);
        o.addProperty("user_icon", u.icon);
        o.addProperty("user_from", u.from);
        o.addProperty("user_jokes", jokeCount(u.id));
        o.addProperty("sex", u.sex);
        o.addProperty("birthday", u.birthday);
        o.addProperty("signature", u.signature);
        o.add("verified", verified(u));
        o.add("cover", u.cover);
        o.add("faction", factionOf.apply(u));
        o.addProperty("follow", u.follows.size());
        o.addProperty("follower", followersOf(u.id).size());
        int commentCount = 0;
        for (Comment c : comments.values()) if (c.userId == u.id) commentCount++;
        o.addProperty("total_comments", commentCount);
        o.addProperty("total_funny", totalFunny(u.id));
        o.addProperty("like_num", u.likedBy.size());
        o.addProperty("visitor", u.visitors.size());
        // 1: the viewer liked this user today already (ProfileInfo reads 0 as "may like")
        o.addProperty("user_like_tag", viewer != null && likedToday(viewer, u) ? 1 : 0);
        o.addProperty("follow_tag", followTag(viewer, u));
        for (Tag t : tags.values()) if (t.admin == u.id) o.add("tag_manager", tag(t, viewer));
        if (viewer != null && viewer.id == u.id) {
            o.addProperty("user_openid", u.openId);
            o.addProperty("client_id", u.clientId);
            o.addProperty("im_password", imPassword(u));
            o.add("sign", ProfileRoutes.signInfo(u, now()));
        } else {
            o.addProperty("im_password", imPassword(u));
        }
        return o;
    }

    boolean likedToday(User viewer, User u) {
        Long time = u.likedBy.get(viewer.id);
        return time != null && time / 86400 == now() / 86400;
    }

    /** 32 hex characters derived from the user (the app keeps characters 9 to 25). */
    static String imPassword(User u) {
        String h = Integer.toHexString((u.id + ":" + u.token).hashCode());
        StringBuilder b = new StringBuilder();
        while (b.length() < 32) b.append(h);
        return b.substring(0, 32);
    }

    JsonObject tag(Tag t, User viewer) {
        JsonObject o = new JsonObject();
        int subscribers = 0;
        for (User u : users.values()) if (u.tags.contains(t.id)) subscribers++;
        int count = 0, fresh = 0;
        long last = 0, day = now() - 86400;
        for (Joke j : jokes.values()) {
            if (!visible(j) || !j.tags.contains(t.id)) continue;
            count++;
            if (j.time > day) fresh++;
            last = Math.max(last, j.time);
        }
        o.addProperty("tag_id", t.id);
        o.addProperty("tag_name", t.name);
        o.addProperty("tag_icon", t.icon);
        o.addProperty("info", t.info);
        o.addProperty("tag_call", t.call);
        o.addProperty("tag_subscribe", subscribers);
        o.addProperty("tag_jokes", count);
        o.addProperty("tag_new", fresh);
        o.addProperty("subscribe_tag", viewer != null && viewer.tags.contains(t.id) ? 1 : 0);
        o.addProperty("last_modified", last);
        return o;
    }

    JsonObject joke(Joke j, User viewer) {
        User author = users.get(j.userId);
        JsonObject o = new JsonObject();
        o.addProperty("joke_id", j.id);
        o.addProperty("user_id", j.userId);
        o.addProperty("username", author == null ? "" : author.name);
        o.addProperty("user_icon", author == null ? "0" : author.icon);
        o.add("verified", verified(author));
        o.add("cover", new JsonObject());
        o.add("faction", author == null ? new JsonObject() : factionOf.apply(author));
        o.addProperty("joke_type", j.type);
        o.addProperty("joke_char", j.text);
        o.addProperty("joke_photo", j.photo);
        o.addProperty("joke_f", j.funny);
        o.addProperty("joke_nf", j.unfunny);
        o.addProperty("joke_comments", commentsOf(j.id).size());
        o.addProperty("joke_replys", replyCount(j.id));
        o.addProperty("joke_ext_nums", Math.max(0, j.images.size() - 1)); // the pictures after the first
        o.addProperty("joke_status", j.status);
        o.addProperty("joke_time", j.time);
        o.addProperty("is_recommend", j.recommend ? 1 : 0);
        JsonArray tagArray = new JsonArray();
        for (Integer id : j.tags) if (tags.containsKey(id)) tagArray.add(tag(tags.get(id), viewer));
        o.add("tags", tagArray);
        JsonArray images = new JsonArray();
        for (int k = 0; k < j.images.size(); k++) {
            JsonObject img = new JsonObject();
            img.addProperty("image_id", j.id * 100 + k + 1);
            img.addProperty("joke_id", j.id);
            img.addProperty("ord", k + 1);
            img.addProperty("image", j.images.get(k));
            img.addProperty("intro", "");
            images.add(img);
        }
        o.add("joke_images", images);
        if (j.type == 4) {
            o.addProperty("video_id", j.id);
            // the player takes the address as it is: a full one on the server's host
            String video = j.video.contains("://") ? j.video : baseUrl + "/" + j.video;
            o.addProperty("url_mp4", video);
            o.addProperty("video_url", video);
        }
        if (viewer != null && viewer.votes.containsKey(j.id)) o.addProperty("funny_tag", viewer.votes.get(j.id));
        if (viewer != null && viewer.favorites.containsKey(j.id)) o.addProperty("favorite_tag", 1);
        return o;
    }

    JsonObject comment(Comment c, User viewer) {
        User u = users.get(c.userId);
        JsonObject o = new JsonObject();
        o.addProperty("comment_id", c.id);
        o.addProperty("joke_id", c.jokeId);
        o.addProperty("user_id", c.userId);
        o.addProperty("username", u == null ? "" : u.name);
        o.addProperty("user_icon", u == null ? "0" : u.icon);
        o.add("verified", verified(u));
        o.add("cover", new JsonObject());
        o.addProperty("comment_time", c.time);
        o.addProperty("comment_content", c.text);
        o.addProperty("comment_img", c.img);
        o.addProperty("comment_emoji", c.emoji);
        o.addProperty("likes", c.likes.size());
        if (viewer != null && c.likes.contains(viewer.id)) o.addProperty("like_tag", 1);
        // the first three replies; "more" unfolds the rest (list/getreplies)
        JsonArray replies = new JsonArray();
        for (Reply reply : c.replies.subList(0, Math.min(3, c.replies.size()))) replies.add(reply(reply));
        o.add("replies", replies);
        o.addProperty("more", c.replies.size() > 3 ? 1 : 0);
        return o;
    }

    JsonObject reply(Reply reply) {
        User u = users.get(reply.userId);
        JsonObject o = new JsonObject();
        o.addProperty("reply_id", reply.id);
        o.addProperty("comment_id", reply.commentId);
        o.addProperty("user_id", reply.userId);
        o.addProperty("username", u == null ? "" : u.name);
        o.addProperty("to_user_id", reply.toUserId);
        o.addProperty("to_username", reply.toName);
        o.addProperty("reply_content", reply.text);
        o.addProperty("reply_emoji", reply.emoji);
        o.addProperty("reply_img", reply.img);
        o.addProperty("reply_time", reply.time);
        return o;
    }

    JsonObject followUser(User u, User viewer, long time) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("username", u.name);
        o.addProperty("user_icon", u.icon);
        o.addProperty("signature", u.signature);
        o.addProperty("total_funny", totalFunny(u.id));
        o.add("verified", verified(u));
        o.addProperty("follow_tag", followTag(viewer, u));
        o.addProperty("is_manager", 0);
        o.addProperty("f_time", time);
        return o;
    }

    JsonObject emotion(Emotion m, User viewer) {
        JsonObject o = new JsonObject();
        o.addProperty("img_id", m.id);
        o.addProperty("p_id", m.pack);
        o.addProperty("name", m.name);
        o.addProperty("img", m.img);
        o.addProperty("favorite_tag", viewer != null && viewer.emotionFavorites.contains(m.id) ? 1 : 0);
        return o;
    }

    List<Emotion> emotionsNewest() {
        List<Emotion> list = new ArrayList<>(emotions.values());
        Collections.sort(list, new Comparator<Emotion>() {
            @Override
            public int compare(Emotion a, Emotion b) {
                return a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id;
            }
        });
        return list;
    }

    /** The emotions of a pack, in the pack's order. */
    List<Emotion> emotionsOf(int packId) {
        List<Emotion> list = new ArrayList<>();
        for (Emotion m : emotions.values()) if (m.pack == packId) list.add(m);
        return list;
    }

    /** A pack as the lists show it: its first emotion as cover, no img_id (the app then takes p_id). */
    JsonObject emotionPack(EmotionPack p, User viewer) {
        List<Emotion> images = emotionsOf(p.id);
        JsonObject o = new JsonObject();
        o.addProperty("p_id", p.id);
        o.addProperty("tag_id", p.tag);
        o.addProperty("name", p.name);
        o.addProperty("img", images.isEmpty() ? "0" : images.get(0).img);
        o.addProperty("img_num", images.size());
        o.addProperty("favorite_tag", viewer != null && viewer.packFavorites.contains(p.id) ? 1 : 0);
        return o;
    }

    /** Packs, newest first. */
    List<EmotionPack> packsNewest() {
        List<EmotionPack> list = new ArrayList<>(emotionPacks.values());
        Collections.sort(list, new Comparator<EmotionPack>() {
            @Override
            public int compare(EmotionPack a, EmotionPack b) {
                return a.time != b.time ? Long.compare(b.time, a.time) : b.id - a.id;
            }
        });
        return list;
    }

    /** Packs by how often users keep them or their emotions as favorites, then newest. */
    List<EmotionPack> packsPopular() {
        final Map<Integer, Integer> count = new HashMap<>();
        for (User u : users.values()) {
            for (Integer id : u.packFavorites) count.put(id, (count.containsKey(id) ? count.get(id) : 0) + 1);
            for (Integer id : u.emotionFavorites) {
                Emotion m = emotions.get(id);
                if (m != null) count.put(m.pack, (count.containsKey(m.pack) ? count.get(m.pack) : 0) + 1);
            }
        }
        List<EmotionPack> list = packsNewest();
        Collections.sort(list, new Comparator<EmotionPack>() {
            @Override
            public int compare(EmotionPack a, EmotionPack b) {
                Integer x = count.get(a.id), y = count.get(b.id);
                return (y == null ? 0 : y) - (x == null ? 0 : x);
            }
        });
        return list;
    }

    /** A category with up to {@code max} of its packs, newest first, under "packages". */
    JsonObject emotionTag(EmotionTag t, User viewer, int max) {
        JsonObject o = new JsonObject();
        o.addProperty("tag_id", t.id);
        o.addProperty("name", t.name);
        JsonArray packages = new JsonArray();
        for (EmotionPack p : packsNewest()) {
            if (p.tag == t.id && packages.size() < max) packages.add(emotionPack(p, viewer));
        }
        o.add("packages", packages);
        return o;
    }

    // ------------------------------------------------------------------ helpers

    static JsonArray arr(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static int i(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static String s(JsonObject o, String key, String def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
    }
}
