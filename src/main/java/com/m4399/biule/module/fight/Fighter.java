package com.m4399.biule.module.fight;

/**
 * One side of a fight: the user's avatar and nickname, the photo they fight with and their total
 * fighting capacity.
 */
public class Fighter {

    private int userId;
    private String avatar;
    private String nickname;
    private String photo;
    private int totalFightingCapacity;

    public Fighter(int userId, String avatar, String nickname, String photo, int totalFightingCapacity) {
        this.userId = userId;
        this.avatar = avatar;
        this.nickname = nickname;
        this.photo = photo;
        this.totalFightingCapacity = totalFightingCapacity;
    }

    public int getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public int getTotalFightingCapacity() {
        return totalFightingCapacity;
    }
}
