/*
 * Request for the daily joke page. It adds a banner from the result's xiaBbImg before the
 * superclass handles the result. It marks only the first parsed joke with danmaku on and clears
 * commentsLoaded on every joke.
 */
package com.m4399.biule.module.joke.daily;

import com.google.gson.JsonObject;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.banner.Banner;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.util.JsonUtils;

public class JokeDailyLoader extends JokeDailyListRequest {

    /**
     * Cleared after the first item, so only one joke per loader instance starts with danmaku on.
     */
    private boolean firstPage = true;

    @Override
    public AdapterItem parseItem(JsonObject json) {
        return createItem(json);
    }

    @Override
    public String getPath() {
        return "joke/getxiabbpage";
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public void onResultReceived(JsonObject result) {
        String image = JsonUtils.getString(result, "xiaBbImg");
        String photoSrc = ApiEnvironment.resolveUrl(image);

        addItem(new Banner(photoSrc));

        // Sets more to 1 on the result before passing it to the superclass.
        result.addProperty("more", 1);
        super.onResultReceived(result);
    }

    @Override
    public SceneModel createItem(JsonObject json) {
        JokeDailyItem item = (JokeDailyItem) super.createItem(json);

        if (firstPage) {
            item.setDanmakuOn(true);
            firstPage = false;
        }
        item.setCommentsLoaded(false);

        return item;
    }
}
