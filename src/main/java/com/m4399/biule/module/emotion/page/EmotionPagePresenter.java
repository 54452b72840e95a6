/*
 * Presenter that loads the emotion index and turns it into a flat list of adapter items whose
 * shape depends on the category. The newest category gets a banner, a fight entry, the newest grid
 * with a more entry, and the recommended grid; any other category gets hot tags and a grid for
 * each recommended category. Taps on refresh headers arrive through onEvent, which fetches a fresh
 * batch or the next newest page and replaces the item right after the header. newestPage is
 * shared: a full load resets it, and a successful newest refresh advances it.
 */
package com.m4399.biule.module.emotion.page;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.ItemList;
import com.m4399.biule.module.base.recycler.banner.BannerListHelper;
import com.m4399.biule.module.base.recycler.column.ColumnItem;
import com.m4399.biule.module.base.recycler.column.refresh.RefreshColumnEvent;
import com.m4399.biule.module.base.recycler.column.refresh.RefreshColumnItem;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.base.recycler.entry.EntryItem;
import com.m4399.biule.module.base.recycler.flextext.FlexTextItem;
import com.m4399.biule.module.base.recycler.grid.GridData;
import com.m4399.biule.module.base.recycler.menu.MenuEntry;
import com.m4399.biule.module.base.recycler.text.TextItem;
import com.m4399.biule.module.emotion.Emotion;
import com.m4399.biule.module.emotion.EmotionConstants;
import com.m4399.biule.module.emotion.EmotionItemModel;
import com.m4399.biule.module.emotion.EmotionListModel;
import com.m4399.biule.module.emotion.category.EmotionCategory;
import com.m4399.biule.module.fight.FightData;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.UmengEvent;
import com.m4399.biule.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class EmotionPagePresenter extends RecyclerListPresenter<EmotionPageContract.View> implements
        EmotionPageContract.Presenter {
    /**
     * Category id of the newest tab; every other id takes the category layout.
     */
    private static final int CATEGORY_NEWEST = 5;
    private String[] bannerKeywords;
    private int category;
    // 用于最新表情继续点击加载更多
    private int newestPage = 1;

    public EmotionPagePresenter() {
        setShowNoMore(false);
        setReloadable(true);
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);

        // Category is read from arguments with the same "category" key the fragment
        // stores.
        category = arguments.getInt("category");
    }

    @Override
    protected void loadContent() {
        // Each load requests the whole index. The anonymous subscriber only forwards: a failure
        // goes to the presenter's handleFailure and a success to onDataLoaded, with the api cast
        // back to EmotionPageData.
        ApiManager.requestWithAuth(new EmotionPageData(), true).subscribe(new ApiSubscriber() {
            @Override
            public void showFailure(BaseApi api, String message, final boolean show) {
                handleFailure((EmotionPageData) api, message, show);
            }

            @Override
            public void onSuccessFirst(BaseApi api) {
                onDataLoaded((EmotionPageData) api);
            }

            // The message and show flag are dropped; only the request reaches the presenter.
            public void handleFailure(EmotionPageData api, String message, boolean show) {
                EmotionPagePresenter.this.handleFailure(api);
            }

            public void onDataLoaded(EmotionPageData api) {
                EmotionPagePresenter.this.onDataLoaded(api);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void onDataLoaded(EmotionPageData data) {
        // Reset so that the first load more after a full reload asks for page 2 again.
        newestPage = 1;
        List<AdapterItem> items = new ArrayList<>();
        // The order of the add calls is the display order, and a divider closes the list in both
        // branches.
        if (category == CATEGORY_NEWEST) {
            BannerListHelper.addIfNotEmpty(items, data.getBanner());

            addFightEntry(items, data.getFight());

            addNewestEmotions(items, data.getItems());

            addRecommendEmotions(items, data.getRecommendEmotions());

            items.add(DividerItem.create());
        } else {
            addTagItems(items, data.getTags());
            addRecommendCategories(items, data.getDetailTags());
            items.add(DividerItem.create());
        }

        handleResponse(data, items);
    }

    /***
     * 添加热门分类
     */
    private void addTagItems(List<AdapterItem> items, List<EmotionCategory> tags) {
        // An empty tag list adds nothing, so the header never appears without its flex text.
        if (!CollectionUtils.isEmpty(tags)) {
            RefreshColumnItem refreshColumnItem = RefreshColumnItem.create(R.string.hot_category, R.drawable
                    .app_icon_category_circle);
            refreshColumnItem.setModuleEvent(new UmengEvent("action_emotion", "feature", "热门分类"));
            // onEvent checks the source key "tags" to rebuild this section as flex text rather
            // than a grid.
            refreshColumnItem.setSourceKey("tags");
            refreshColumnItem.setEventId("action_emotion_category_hot");
            items.add(refreshColumnItem);
            // The flex text must sit directly after its header, because onEvent replaces the item
            // at the header position plus one.
            items.add(createHotCategoryItem(tags));
        }
    }

    /***
     * 添加推荐分类
     */
    private void addRecommendCategories(List<AdapterItem> items, List<EmotionCategory> detailTags) {
        if (!CollectionUtils.isEmpty(detailTags)) {
            UmengEvent umengEvent = new UmengEvent("action_emotion", "feature", "推荐分类");

            // Each detail tag adds two items: a column titled with the category name and linking
            // to its category URL, then a grid of its emotions. All of them share one analytics
            // event object. The loop variable shadows the category field.
            for (EmotionCategory category : detailTags) {
                ColumnItem column = ColumnItem.createMoreText(category.getName());
                column.setIconRes(R.drawable.app_icon_category_recommend);
                column.setModuleEvent(umengEvent);
                column.setEventId("action_emotion_category_recommend");
                column.setTargetUrl(EmotionConstants.buildCategoryUrl(category.getTagId(), category.getName()));
                items.add(column);

                items.add(buildEmotionGrid(category.getEmotions(), "action_emotion_category_recommend",
                        umengEvent));
            }
        }
    }

    /***
     * 将分类项目转换成FlexText
     *
     * @param tags 热门分类列表
     * @return 热门分类的FlexText项
     */
    @NonNull
    private FlexTextItem createHotCategoryItem(List<EmotionCategory> tags) {
        // All hot tags go into one flex item; each text links to a category URL built from the tag
        // id and name.
        FlexTextItem flexTextItem = new FlexTextItem();
        flexTextItem.setEventId("action_emotion_category_hot");

        UmengEvent umengEvent = new UmengEvent("action_emotion", "feature", "热门分类");

        for (EmotionCategory tag : tags) {
            TextItem item = new TextItem(tag.getName());
            item.setModuleEvent(umengEvent);
            item.setTargetUrl(EmotionConstants.buildCategoryUrl(tag.getTagId(), tag.getName()));

            flexTextItem.addItem(item);
        }
        return flexTextItem;
    }

    /***
     * 添加推荐表情
     */
    private void addRecommendEmotions(List<AdapterItem> items, List<Emotion> emotions) {
        if (!CollectionUtils.isEmpty(emotions)) {
            RefreshColumnItem recommend = RefreshColumnItem.create(R.string.recommend_emotion, R.drawable.app_icon_star_circle);
            UmengEvent umengEvent = new UmengEvent("action_emotion", "feature", "推荐表情");
            recommend.setModuleEvent(umengEvent);
            // With source key "recommend", onEvent requests a new batch that is neither hot nor
            // new, and rebuilds a grid with the recommend event id.
            recommend.setSourceKey("recommend");
            recommend.setEventId("action_emotion_recommend");
            items.add(recommend);
            items.add(buildEmotionGrid(emotions, "action_emotion_recommend", umengEvent));
        }
    }

    /***
     * 添加最新表情
     */
    private void addNewestEmotions(List<AdapterItem> items, List<Emotion> emotions) {
        if (!CollectionUtils.isEmpty(emotions)) {
            RefreshColumnItem since = RefreshColumnItem.create(R.string.newest_emotion, R.drawable.app_icon_flower_circle);
            UmengEvent umengEvent = new UmengEvent("action_emotion", "feature", "最新表情");
            since.setModuleEvent(umengEvent);
            // Source key "new" turns this header's refresh into a paged load more driven by
            // newestPage.
            since.setSourceKey("new");
            since.setEventId("action_emotion_newest");
            items.add(since);
            items.add(buildEmotionGrid(emotions, "action_emotion_newest", umengEvent));
            // “摩多摩多”按钮
            EntryItem loadMore = EntryItem.ofUrl(EmotionConstants.buildCategoryUrl(-2, "最新表情"));
            UmengEvent moreEmotion = new UmengEvent("action_emotion_newest", "feature");
            loadMore.setModuleEvent(umengEvent);
            loadMore.setUmengEvent(moreEmotion);
            items.add(loadMore);
        }
    }

    @NonNull
    public static GridData buildEmotionGrid(List<Emotion> emotions, String eventId) {
        return buildEmotionGrid(emotions, eventId, null);
    }

    @NonNull
    public static GridData buildEmotionGrid(List<Emotion> emotions, String eventId, UmengEvent moduleEvent) {
        // Items are added in list order; an empty list gives an empty grid.
        GridData grid = new GridData(3);
        for (Emotion emotion : emotions) {
            grid.addItem(createEmotionItem(emotion, eventId, moduleEvent));
        }
        return grid;
    }

    public static EmotionItemModel createEmotionItem(Emotion emotion, String eventId) {
        return createEmotionItem(emotion, eventId, null);
    }

    public static EmotionItemModel createEmotionItem(Emotion emotion, String eventId, UmengEvent moduleEvent) {
        // Each item links to the pack detail scheme built from the image id; for example, id 42
        // uses "emotionPackDetail?id=42".
        EmotionItemModel item = new EmotionItemModel(emotion, true);
        item.setTargetUrl(SchemeRouter.buildSchemeUrl("emotionPackDetail?id=" + emotion.getImageId()));
        item.setEventId(eventId);
        item.setSpanSize(1);
        item.setModuleEvent(moduleEvent);
        item.setGridDividerEnabled(true);
        return item;
    }

    private void addMenuEntries(List<AdapterItem> items) {
        MenuEntry category = createMenuItem(R.drawable.app_icon_category_24dp, R.string.emotion_category, SchemeRouter.buildSchemeUrl
                ("emotionCategory"));
        category.setEventId("action_emotion_category");
        category.setModuleEvent("action_emotion", "分类");
        items.add(category);

        MenuEntry weekly = createMenuItem(R.drawable.app_icon_bomb_24dp, R.string.hot_emotion, EmotionConstants.buildCategoryUrl
                (-1, "热门"));
        weekly.setEventId("action_emotion_hot");
        weekly.setModuleEvent("action_emotion", "热门");
        items.add(weekly);

        MenuEntry my = createMenuItem(R.drawable.app_icon_sack_24dp, R.string.my_collection, SchemeRouter.buildSchemeUrl
                ("collection?tab=1"));
        my.setEventId("action_emotion_collection");
        my.setModuleEvent("action_emotion", "收藏");
        my.setRequireLogin(true);
        items.add(my);
    }

    private MenuEntry createMenuItem(int iconRes, int textRes, String url) {
        MenuEntry item = new MenuEntry(iconRes, textRes);
        item.setSpanSize(1);
        item.setTargetUrl(url);
        return item;
    }

    private void addFightEntry(List<AdapterItem> items, FightData fightData) {
        // Without fight data no fight section is added; with it, a column header linking to the
        // fight scheme is followed by the fight data itself as a list item.
        if (fightData != null) {
            ColumnItem fight = ColumnItem.createWithIcon(R.drawable.app_icon_fight_circle, R.string.photo_fight);
            fight.setUmengEvent(new UmengEvent("action_emotion_fight", "feature"));
            fight.setModuleEvent(new UmengEvent("action_emotion", "feature", "斗图"));
            fight.setMore(true);
            fight.setTargetUrl(SchemeRouter.buildSchemeUrl("fight"));
            items.add(fight);
            items.add(fightData);
        }
    }

    private void setMoreText(EntryItem loadMore, int newMessageCount) {
        if (newMessageCount > 0) {
            loadMore.setTextRes(R.string.you_have_new_message_template);
            String format = "" + newMessageCount;
            loadMore.setHighlightRange(new int[]{2, format.length() + 1});
            loadMore.setFormatArg(format);
        } else {
            loadMore.setTextRes(R.string.view_more);
            loadMore.setHighlightRange((int[]) null);
            loadMore.setFormatArg(null);
        }
    }

    /**
     * 点击了刷新按钮。
     */
    public void onEvent(RefreshColumnEvent event) {
        // The source key picks one of three modes: "tags" rebuilds the hot flex text, "new" loads
        // the next newest page, and any other key fetches a new recommend batch.
        final boolean isHot = "tags".equals(event.getSourceKey());
        final boolean isNew = "new".equals(event.getSourceKey());
        final String eventId = isNew ? "action_emotion_newest" : "action_emotion_recommend";
        // Position of the header that was tapped; the section that gets replaced is the one right
        // after it.
        final int position = event.getPosition();

        EmotionListModel model;
        if (!isNew) {
            // 由“换一批”刷新的
            model = new EmotionListModel(isHot);
        } else {
            // 最新表情下，点击进行“加载更多”
            model = new EmotionListModel(newestPage + 1, isHot);
        }
        // The source key is also sent as the "type" request parameter.
        model.getParams().put("type", event.getSourceKey());
        // The subscriber's onFinish hook goes to onError, which clears the header's refreshing
        // flag.
        ApiManager.requestWithAuth(model, true).subscribe(new ApiSubscriber(true) {
            @Override
            public void onFinish(BaseApi api) {
                onError((EmotionListModel) api);
            }

            @Override
            public void onSuccessFirst(BaseApi api) {
                onSuccess((EmotionListModel) api);
            }

            public void onSuccess(EmotionListModel api) {
                UmengEvent umengEvent = new UmengEvent("action_emotion", "feature", isNew ? "最新表情" : "推荐表情");
                int emotionInsertAt = position + 1;
                // A hot refresh rebuilds the flex text; the other modes rebuild a grid with the
                // mode's event id and a new analytics event.
                ItemList models = isHot ? createHotCategoryItem(CollectionUtils.cast(api.getItems())) :
                        buildEmotionGrid(CollectionUtils.cast(api.getItems()), eventId, umengEvent);
                // The slot after the header is set to the new models and only that row is redrawn;
                // for example, a header at 4 updates row 5.
                CollectionUtils.set(getData(), emotionInsertAt, models);
                getView().notifyItemChanged(emotionInsertAt);
                // newestPage advances only after a success, so a failed load more retries the same
                // page.
                if (isNew) {
                    newestPage++;
                }
            }

            public void onError(EmotionListModel api) {
                // The item at this position must still be the RefreshColumnItem header, or the
                // cast fails.
                RefreshColumnItem recommend = (RefreshColumnItem) getListItem(position);
                recommend.setRefreshing(false);
                getView().notifyItemChanged(position);
            }
        });
    }

    @Override
    public void onPageSelected() {
        // When this page is selected, the newest tab logs a different analytics event than the
        // category tabs.
        if (category == CATEGORY_NEWEST) UmengAnalytics.onEvent("action_emotion_tag_recommend");
        else UmengAnalytics.onEvent("action_emotion_tag_category");
    }
}
