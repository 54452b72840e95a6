/*
 * Marks the current user's ranking entry, parsed by RankUser.parse; its type alone routes it to
 * MyRankDelegate.
 */
package com.m4399.biule.module.joke.rank.master;

import com.google.gson.JsonObject;

/**
 * 对象: 我在排行榜
 */
public class MyRankUser extends RankUser {

    public static MyRankUser fromJson(JsonObject target) {
        MyRankUser user = new MyRankUser();
        user.parse(target);
        return user;
    }
}
