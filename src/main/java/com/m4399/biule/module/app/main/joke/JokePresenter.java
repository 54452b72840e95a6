package com.m4399.biule.module.app.main.joke;

import android.os.Bundle;

import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.app.push.JokeCategoryPush;
import com.m4399.biule.module.base.pager.PagerPresenter;
import com.m4399.biule.module.base.pager.TabDelegate;
import com.m4399.biule.module.joke.category.CategoryPage;
import com.m4399.biule.module.joke.column.ColumnPager;
import com.m4399.biule.module.joke.series.SeriesIndexRequest;
import com.m4399.biule.module.joke.video.VideoPagerItem;
import com.m4399.biule.module.user.circle.tweet.TweetPage;
import com.m4399.biule.network.ApiClient;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.thirdparty.UmengAnalytics;

import java.util.Arrays;
import java.util.List;

public class JokePresenter extends PagerPresenter<JokeViewInterface, List<TabDelegate>> {
    private long latestSeriesTime;
    // 是否显示过新手引导
    private boolean guideShown;
    // 是否延迟选择
    private static boolean pendingSelect;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);

        guideShown = PreferenceHelper.getInstance().hasKey("main.index.tip.guide");
    }

    @Override
    public void onVisibilityChanged(JokeViewInterface view, boolean visible) {
        if (!visible && !guideShown) {
            getView().showGuide();
            PreferenceHelper.getInstance().putBoolean("main.index.tip.guide", true);
        }
    }

    @Override
    protected void loadContent() {
        // Initial pages
        List<TabDelegate> tabDelegates = Arrays.<TabDelegate>asList(
                // 推荐
                CategoryPage.ofRecommend(),
                new VideoPagerItem(),
                // 动图
                CategoryPage.ofGif(),
                // 图片
                CategoryPage.ofPhoto(),
                // 专栏
                new ColumnPager(),
                // 说说
                new TweetPage(),
                // 文字
                CategoryPage.ofText()
        );

        setTabs(tabDelegates);
        checkSeriesUpdate();
    }

    public void checkSeriesUpdate() {
        // 检测推送消息更新状态
        ApiClient.call(new SeriesIndexRequest())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onStart(BaseApi api) {
                        onSeriesLoaded((SeriesIndexRequest) api);
                    }

                    public void onSeriesLoaded(SeriesIndexRequest api) {
                        latestSeriesTime = api.getSubjectUpdateTime();
                        // 比对上次读取时间，判定是否未读
                        PreferenceHelper preferences = PreferenceHelper.getInstance();
                        if (latestSeriesTime > preferences.getLong("joke.series.push.time", 0L)) {
                            getView().showUnreadBadge(4);
                        }
                    }
                });
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {
        super.setSelectedPosition(selectedPosition);
        PreferenceHelper preferences = PreferenceHelper.getInstance();
        // 选中该页面时，如果有更新的话，存储最新更新时间
        if (selectedPosition == 4) {
            if (latestSeriesTime > preferences.getLong("joke.series.push.time", 0L)) {
                preferences.putLong("joke.series.push.time", latestSeriesTime);
            }
        }
    }

    public void startJokeReview() {
        UmengAnalytics.onEvent("action_main_joke_review");
        getView().getRouter().startJokeReview();
    }

    @Override
    public void onResume() {
        if (pendingSelect) {
            pendingSelect = false;
            // 避免重复选择
            int saved = loadSavedCategory();
            if (saved != getCurrentPosition()) {
                getView().selectPage(saved);
            }
        }
    }

    /**
     * 加载分类
     */
    public static int loadSavedCategory() {
        return JokeCategoryPush.toTabIndex(PreferenceHelper.getInstance().getInt("main.joke.category", 4));
    }

    public static void saveCategory(int position) {
        int code = JokeCategoryPush.fromTabIndex(position);
        PreferenceHelper.getInstance().putInt("main.joke.category", code);
    }

    public static void setPendingSelect(boolean need) {
        JokePresenter.pendingSelect = need;
    }
}
