/*
 * List request for the master ranking. It targets list/getgaoshoubang with the day count as days.
 * It builds its rows by hand from the result: first the current user's row, then the top entries
 * with dividers around them.
 */
package com.m4399.biule.module.joke.rank.master;

import android.support.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.module.base.rank.RankInfo;
import com.m4399.biule.module.base.rank.RankItem;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.network.ListRequest;
import com.m4399.biule.thirdparty.UmengEvent;
import com.m4399.biule.util.JsonUtils;

import java.util.Map;

/**
 * 后台获取高手榜的Request。
 */
public class MasterRankRequest extends ListRequest {

    private int days;

    public MasterRankRequest(int days) {
        super();
        setRefreshable(false);
        setPath("list/getgaoshoubang");
        this.days = days;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);
        params.put("days", days + "");
    }

    /**
     * For a top10 array of 10 entries the rows are: my row, divider, ranks 1 to 3, divider, ranks
     * 4 to 10, divider, 14 rows in all.
     */
    @Override
    public void onResultReceived(JsonObject jsonObject) {
        // Header row.
        JsonObject my = JsonUtils.getObject(jsonObject, "my");
        MyRankUser myRankUser;
        if (!JsonUtils.isEmpty(my)) {
            myRankUser = MyRankUser.fromJson(my);
        } else {
            // Transform it to blank user.
            myRankUser = new MyRankUser();
            myRankUser.setBlank(true);
        }
        addItem(myRankUser);
        addItem(DividerItem.create());
        // Data.
        JsonArray array = JsonUtils.getArray(jsonObject, "top10");
        for (int i = 0, count = array.size(); i < count; i++) {
            JsonObject element = JsonUtils.getObject(array, i);
            if (element != null) {
                RankInfo rankInfo = RankInfo.fromJson(element);
                // The rank comes from the array index plus one, so a null entry is skipped and its
                // number is not reused; with null at index 1, the next entry is rank 3.
                rankInfo.setRanking(i + 1);
                // The shown property is the fun_num string, taken as is.
                rankInfo.setProperty(JsonUtils.getString(element, "fun_num"));

                addItem(createRankItem(rankInfo));

                // Divider after the third item.
                if (i == 2)
                    addItem(DividerItem.create());
            }
        }
        // The bottom padding divider.
        addItem(DividerItem.create());
    }

    @NonNull
    private RankItem createRankItem(RankInfo item) {
        // Every rank row gets the same yellow icon set, property color and analytics values.
        RankItem rankItem = new RankItem(item, "app_icon_laugh_solid_yellow_11dp");
        // Additional config.
        rankItem.setCrownIcon("app_img_crown_yellow");
        rankItem.setSparkIcon("app_img_spark_yellow");
        rankItem.setRibbonIcon("app_img_ribbon_joke");
        rankItem.setPropertyColor("secondary_yellow");

        rankItem.setAvatarEventValue("高手榜-头像");
        rankItem.setUmengEvent(new UmengEvent("action_joke_rank_master_user"));
        return rankItem;
    }
}
