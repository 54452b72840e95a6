/*
 * A value describing a user's verification: a type of none, official or user, plus an icon,
 * display name and explanation derived from that type. Instances come from ofTypeWithInfo, which
 * fromJson feeds with verified_type and verified_info. toJson writes the fields back under other
 * keys, together with a computed verified flag.
 */
package com.m4399.biule.module.user.verify;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.Entity;
import com.m4399.biule.util.JsonUtils;

public class VerifiedInfo implements Entity {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_OFFICIAL = 1;
    public static final int TYPE_USER = 2;
    /**
     * The shared unverified instance, returned for any type outside TYPE_OFFICIAL to TYPE_USER.
     */
    public static final VerifiedInfo EMPTY = new VerifiedInfo();
    private int iconResource;
    private String explain = "";
    private String name = "";
    private int type = TYPE_NONE;

    /**
     * Any type other than TYPE_NONE counts as verified. Because ofTypeWithInfo only ever sets
     * types 1 and 2, each instance it builds is verified unless it is EMPTY.
     */
    public boolean isVerified() {
        return getType() != TYPE_NONE;
    }

    public int getType() {
        return type;
    }

    private void setType(int type) {
        this.type = type;
    }

    public int getIconResource() {
        return iconResource;
    }

    private void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static VerifiedInfo ofType(int type) {
        return ofTypeWithInfo(type, "");
    }

    public static VerifiedInfo ofTypeWithInfo(int type, String info) {
        VerifiedInfo verifiedInfo;
        // Out-of-range types get EMPTY, and the switch's default case returns it before any setter
        // runs, so the shared instance is never altered. For example, type 0 or 3 yields EMPTY
        // untouched.
        if(TYPE_OFFICIAL > type || type > TYPE_USER) {
            verifiedInfo = EMPTY;
        } else {
            verifiedInfo = new VerifiedInfo();
        }

        String name = "";
        switch(type) {
            case TYPE_OFFICIAL:
                verifiedInfo.setIconResource(R.drawable.app_icon_verify_official);
                name = Biule.getStringResource(R.string.official_member);
                break;
            case TYPE_USER:
                verifiedInfo.setIconResource(R.drawable.app_icon_verify_user);
                // The display name is the text before the first full-width comma in info. With no
                // such comma the whole of info is the name, and an empty info gives an empty name.
                name = info.split("，")[0];
                break;
            default:
                return verifiedInfo;
        }

        verifiedInfo.setType(type);
        verifiedInfo.setExplain(info);
        verifiedInfo.setName(name);

        return verifiedInfo;
    }

    public static VerifiedInfo fromJson(JsonObject json) {
        // With the TYPE_NONE fallback, the result is EMPTY.
        int type = JsonUtils.getInt(json, "verified_type", TYPE_NONE);
        String info = JsonUtils.getString(json, "verified_info", "");
        return ofTypeWithInfo(type, info);
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        // The keys type, name and explain differ from the verified_type and verified_info keys
        // that fromJson reads.
        json.addProperty("verified", isVerified());
        json.addProperty("type", getType());
        json.addProperty("name", getName());
        json.addProperty("explain", getExplain());
        return json;
    }
}
