/*
 * Carries a fight invitation as a content message. readExtras and putExtras call the
 * ContentMessage versions first and then handle the fight id and share type. fromFight fills the
 * title, body, sender, image, share type and id from fight data, and the share type decides which
 * screen the presenter opens.
 */
package com.m4399.biule.thirdparty.openim.message.fight;

import com.google.gson.JsonObject;
import com.m4399.biule.module.fight.FightData;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.thirdparty.openim.message.content.ContentMessage;
import com.m4399.biule.util.JsonUtils;

/**
 * The fight message.
 */
public class FightMessage extends ContentMessage {
    public static final String KEY_FIGHT_ID = "fight_id";
    public static final String KEY_SHARE_TYPE = "share_type";

    /**
     * Only SHARE_TYPE_DETAIL gets its own branch in the presenter; SHARE_TYPE_IMAGE and any other
     * value open the image detail screen.
     */
    public static final int SHARE_TYPE_DETAIL = 1;
    public static final int SHARE_TYPE_IMAGE = 2;

    private int fightId;
    private int shareType;

    public FightMessage() {
        setType(TYPE_FIGHT);
    }

    public int getFightId() {
        return fightId;
    }

    public void setFightId(int fightId) {
        this.fightId = fightId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    @Override
    protected void readExtras(JsonObject jsonObject) {
        super.readExtras(jsonObject);

        setFightId(JsonUtils.getInt(jsonObject, KEY_FIGHT_ID));
        setShareType(JsonUtils.getInt(jsonObject, KEY_SHARE_TYPE));
    }

    @Override
    protected void putExtras(JsonObject jsonObject) {
        super.putExtras(jsonObject);

        jsonObject.addProperty(KEY_FIGHT_ID, getFightId());
        jsonObject.addProperty(KEY_SHARE_TYPE, getShareType());
    }

    @Override
    public boolean isServerImage() {
        // Returns true for every fight message, whatever its image URL.
        return true;
    }

    public static FightMessage fromFight(FightData fight, int shareType) {
        FightMessage fightMessage = new FightMessage();
        // The image URL is built from the photo's name through ApiEnvironment.resolveUrl rather
        // than stored as given.
        fightMessage.setImageUrl(ApiEnvironment.resolveUrl(fight.getPhoto().getPhotoName()));
        fightMessage.setTitle("斗图邀请");
        fightMessage.setBody("快来一起斗图吧~");
        fightMessage.setFrom(fight.getUsername());
        fightMessage.setShareType(shareType);
        fightMessage.setFightId(fight.getId());
        return fightMessage;
    }
}
