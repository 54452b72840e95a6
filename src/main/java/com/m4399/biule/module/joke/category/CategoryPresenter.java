/*
 * Loads a joke category feed page by page and turns each JokeCategoryRequest into list items.
 * loadPage sends the request; on success the subscription tab (-2) shows recommended subscriptions
 * when its first page is empty, or fetches the user's subscribed tags first, and all other results
 * go straight to bindJokeResult, which puts category headers before the filtered jokes on a first
 * page. The recommend tab (-6) inserts refreshed items after its banner at insertPosition and
 * stops sending refresh-more requests once a backward page reports no previous page. onCreate must
 * run first, since every branch reads category.
 */
package com.m4399.biule.module.joke.category;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.m4399.biule.R;
import com.m4399.biule.module.app.search.result.SearchRecommendRequest;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.RefreshMorePresenter;
import com.m4399.biule.module.base.recycler.banner.BannerListHelper;
import com.m4399.biule.module.base.recycler.column.ColumnItem;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.base.recycler.empty.EmptyItem;
import com.m4399.biule.module.base.recycler.tip.TipItem;
import com.m4399.biule.module.joke.JokeFeedFilter;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.module.joke.tag.subscription.SubscribedTagsRequest;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.UmengEvent;
import com.m4399.biule.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class CategoryPresenter extends RecyclerListPresenter<CategoryViewInterface> implements RefreshMorePresenter {
    /**
     * 头部订阅标签缓存获取
     */
    public SubscribedTagsRequest subscription;
    /**
     * Category code from the fragment arguments; it picks the headers, refresh behaviour,
     * analytics events and the type parameter of every request.
     */
    private int category;
    /**
     * Taken from the first plain joke of each first page bound in bindJokeResult.
     */
    private int lastJokeId;
    //推荐页是否还能继续刷新
    private boolean hasMoreRecommend = true;
    //统计 banner 的个数
    private int insertPosition = 0;

    @Override
    protected void notifyRefreshed(List<AdapterItem> data) {
        // Goes through handleRefreshItems so the recommend tab can insert refreshed data after its
        // banner instead of using the base behaviour.
        List<AdapterItem> items = data;
        handleRefreshItems(items);
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // A missing key gives 0, which matches none of the category branches in this class, so the
        // feed then gets the default banner header and no tab event.
        category = arguments.getInt("com.m4399.biule.extra.JOKE_CATEGORY");
        // Pull-to-refresh comes from the fragment mode, and refresh-more (for 推荐, -6) from
        // implementing RefreshMorePresenter; see refresh() and onRangeRefresh below.
    }

    @Override
    protected void loadPage(int index) {
        // GIF 或推荐
        if (category == 2 || category == -6) {
            // On the GIF and recommend tabs the no-more footer is shown in every mode except 4.
            setShowNoMore(getMode() != 4);
        }
        if (category == -6) {
            // A positive index logs the up-load event; zero or a negative (backward) index logs
            // the down-load event.
            if (index > 0) {
                UmengAnalytics.onEvent("joke_commend_up_load");
            } else {
                UmengAnalytics.onEvent("joke_commend_down_load");
            }
        }

        // Authenticated request for this page and category; both callbacks cast the api they
        // receive back to JokeCategoryRequest.
        ApiManager.requestWithAuth(new JokeCategoryRequest(index, category), true)
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void showFailure(BaseApi api, String msg, boolean show) {
                        handleFailure((JokeCategoryRequest) api, msg, show);
                    }

                    @Override
                    public void onSuccessFirst(BaseApi api) {
                        handleSuccess((JokeCategoryRequest) api);
                    }

                    public void handleSuccess(final JokeCategoryRequest request) {
                        // 订阅
                        if (category == -2 && request.isSuccess() && request.isEmptyFirstPage() && request.isFirstPage()) {
                            // Empty first page of the subscription tab: recommended subscriptions
                            // replace the joke list and bindJokeResult is not called.
                            loadRecommendSubscriptions();
                        } else if (category == -2 && request.isSuccess() && request.isFirstPage()) {
                            // 绑定我的订阅家属结果
                            int myUserId = UserManager.getInstance().getUserInfo().getUserId();
                            // The tags are fetched before binding because addSubscriptionHeader
                            // reads them from the subscription field while bindJokeResult builds
                            // the first page.
                            ApiManager.request(new SubscribedTagsRequest(myUserId))
                                    .subscribe(new ApiSubscriber() {

                                        @Override
                                        public void onFinish(BaseApi api) {
                                            bindWithSubscription((SubscribedTagsRequest) api);
                                        }

                                        @Override
                                        public void onFailureFirst(BaseApi api) {
                                            // On failure the page is bound without touching
                                            // subscription, so a tag list from an earlier fetch is
                                            // still used for the header.
                                            bindWithoutSubscription((SubscribedTagsRequest) api);
                                        }

                                        public void bindWithoutSubscription(SubscribedTagsRequest response) {
                                            bindJokeResult(request);
                                        }

                                        public void bindWithSubscription(SubscribedTagsRequest response) {
                                            subscription = response;
                                            bindJokeResult(request);
                                        }
                                    });
                        } else {
                            bindJokeResult(request);
                        }
                    }

                    public void handleFailure(JokeCategoryRequest request, String msg, boolean show) {
                        CategoryPresenter.this.handleFailure(msg);
                        // A failed backward (negative) page on the recommend tab also stops the
                        // refresh spinner.
                        if (category == -6 && request.getPage() < 0) {
                            getView().setRefreshing(false);
                        }
                    }
                });
    }

    //订阅为空时展示推荐订阅
    private void loadRecommendSubscriptions() {
        // Builds a placeholder list: the empty tip always comes first, and only a non-empty result
        // adds a column header, the recommended items, a link to more recommendations and a
        // divider.
        ApiManager.request(SearchRecommendRequest.create(2)).
                subscribe(new ApiSubscriber<SearchRecommendRequest>() {
                    @Override
                    public void onFinish(SearchRecommendRequest response) {
                        if (!response.isSuccess()) {
                            handleFailure(response.getMessage());
                        } else {
                            setShowNoMore(false);
                            List<AdapterItem> items = new ArrayList<>();
                            items.add(new EmptyItem(R.string.subscribed_jokes_empty_tip));
                            if (!CollectionUtils.isEmpty(response.getItems())) {
                                items.add(ColumnItem.createWithIcon(R.drawable.app_icon_star_18dp, R.string.recommend_subscription));
                                items.addAll(response.getItems());
                                // This EntryItem is the class from the base recycler entry
                                // package, not the EntryItem of this package.
                                items.add(com.m4399.biule.module.base.recycler.entry.EntryItem.ofUrlAndText(SchemeRouter.buildSchemeUrl("jokeTagRecommend"), R.string.subscribe_recommend_more));
                                items.add(DividerItem.create());
                            }
                            handleResponse(response, items);
                        }
                    }
                });
    }

    /**
     * 绑定请求结果
     */
    private void bindJokeResult(JokeCategoryRequest request) {
        // Example on the text tab: a first page with a banner and three jokes gives [banner, joke,
        // joke, joke]; an empty first page gives [banner, empty tip]. The tip depends on the
        // unfiltered list, so a first page whose jokes are all filtered out shows neither jokes
        // nor tip.
        List<AdapterItem> items = new ArrayList<>();
        if (request.isFirstPage()) {
            addCategoryHeaders(items, request);
            lastJokeId = request.getFirstJokeId();
        }

        List<AdapterItem> jokes = request.getItems();
        // The filtered list may be null; only a non-empty one is added.
        List<AdapterItem> filteredJokes = JokeFeedFilter.filterItems(jokes);
        if (filteredJokes != null && !filteredJokes.isEmpty()) {
            items.addAll(filteredJokes);
        }

        if (request.isFirstPage() && jokes.isEmpty()) {
            items.add(new EmptyItem(R.string.joke_empty_tip));
        }
        //没有以前的没有更多数据了
        if (request.getPage() < 0) {
            // Backward pages hide the footer. On the recommend tab, hasMoreRecommend follows hasPrevious.
            // Other tabs always reset it to true.
            setShowNoMore(false);
            if (!request.hasPrevious() && category == -6) {
                hasMoreRecommend = false;
            } else {
                hasMoreRecommend = true;
            }
        }
        handleResponse(request, items);

    }

    @Override
    protected void onRangeRefresh(int startPosition, int itemCount) {
        //推荐=刷新
        if (category == 2 || category == -6) {
            // GIF and recommend tabs log a refresh-more event and load a page; all other tabs just
            // reload.
            UmengAnalytics.onEvent("action_refresh_more");
            // With hasMoreRecommend false, no request is sent. A toast is shown, and 300 ms later the
            // spinner stops and load state 21 is set. The null check covers a view that goes away
            // during the delay.
            if (hasMoreRecommend) {
                // The list is scrolled to the top and itemCount is passed to loadPage as the page
                // index.
                getView().scrollToTop(0);
                loadPage(itemCount);
            } else {
                getView().showShortToast("\u6682\u65e0\u66f4\u591a\u63a8\u8350\uff01");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) {
                            return;
                        }
                        getView().setRefreshing(false);
                        setStatus(21);
                    }
                }, 300);
            }
        } else {
            super.reloadData();
        }
    }

    @Override
    public void refresh() {
        //推荐=刷新
        if (category == 2 || category == -6) {
            super.refresh();
        } else {
            // These tabs start again from the first page instead of using refresh of the base
            // class.
            resetPageIndex();
            // Order matters: the page index is reset before the refresh starts, so reloadData
            // fetches the first page again.
            beginRefresh();
            reloadData();
        }
    }

    @Override
    protected void handleRefreshItems(List items) {
        //推荐页把新数据插在 banner 之后
        if (category == -6) {
            // Example: with one banner insertPosition is 1, so three new items take positions 1 to
            // 3 and the older feed moves below them; with no banner it stays 0 and the items go to
            // the top.
            getData().addAll(insertPosition, items);
            getView().notifyItemRangeInserted(insertPosition, items.size());
        } else {
            super.handleRefreshItems(items);
        }
    }

    private void addCategoryHeaders(List<AdapterItem> items, JokeCategoryRequest request) {
        // -4 gets the verified user entries, -2 the subscribed tags, and every other category a
        // banner if the response carried one.
        switch (category) {
            case -4:
                addVerifiedUserHeader(items);
                break;
            case -2:
                addSubscriptionHeader(items);
                break;
            default: //搞笑系统banner
                if (BannerListHelper.addIfNotEmpty(items, request.getBanner())) {
                    //目前只有一个 banner，从 1开始
                    insertPosition = 1;
                }
                break;
        }
    }

    private void addVerifiedUserHeader(List<AdapterItem> items) {
        // Two entries share one row: the first opens the verification rules path, the second the
        // verified user scheme, and each has its own analytics event id.
        items.add(EntryPairModel.create(
                EntryItem.createEntry("app_icon_verified_user_18dp",
                        "to_be_verified_user",
                        "discovery/verifiedRules",
                        "action_joke_category_verified_user_to_be"),
                EntryItem.createEntry("app_icon_online_celebrity",
                        "all_verified_user",
                        SchemeRouter.buildSchemeUrl("userVerified"),
                        "action_joke_category_verified_user_all")));
        items.add(TipItem.ofTip("joke_category_verified_user_tip"));
    }

    /**
     * 添加 我的标签家属
     */
    private void addSubscriptionHeader(List<AdapterItem> items) {
        // No header is added until the subscribed tags have been fetched at least once.
        if (subscription == null) {
            return;
        }

        List<AdapterItem> tags = subscription.getItems();
        List<TagCellModel> tagCellModels = new ArrayList<>();
        if (tags != null && tags.size() != 0) {
            int size = tags.size();
            // Example: 14 subscribed tags give a header and a grid built from the first 10; items
            // that are not TagModel are skipped, so the grid can hold fewer than 10.
            if (size > 10) {
                size = 10;
            } //我的订阅 最多展示10个
            ColumnItem subColumnItem = ColumnItem.createWithIcon(R.drawable.app_icon_user_18dp, R.string.my_subscription);
            // One event object serves as both module and Umeng event, and its id is also set
            // separately on the column.
            UmengEvent event = new UmengEvent("action_explore_subscribe_mysub", "feature", "\u6211\u7684\u8ba2\u9605");
            subColumnItem.setModuleEvent(event);
            subColumnItem.setUmengEvent(event);
            subColumnItem.setEventId("action_explore_subscribe_mysub");//统计使用
            subColumnItem.setMore(true);
            subColumnItem.setTargetUrl(SchemeRouter.buildSchemeUrl("moresubscription"));
            items.add(subColumnItem);
            for (int i = 0; i < size; i++) {
                AdapterItem item = tags.get(i);
                if (item instanceof TagModel) {
                    TagModel model = (TagModel) item;
                    TagCellModel cellModel = new TagCellModel();
                    cellModel.setTagName(model.getTagName());
                    cellModel.setTagIcon(model.getTagIcon());
                    cellModel.setTagId(model.getTagId());
                    tagCellModels.add(cellModel);
                }
            }
            // The grid item is added even when no TagModel was found, which gives an empty grid.
            items.add(new MySubscriptionItem(tagCellModels));
        }
    }

    private String buildSubscriptionUrl() {
        // Builds the subscription scheme URL with the user's id and nickname as query parameters;
        // the nickname is URI-encoded so spaces or ampersands in it cannot break the query.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        return SchemeRouter.buildSchemeUrl("jokeTagSubscription") +
                "?userId=" + userInfo.getUserId()
                + "&nickname=" + Uri.encode(userInfo.getNickname());
    }

    @Override
    public void onPageSelected() {
        // Each handled category logs its own tab event on selection; categories without a case
        // leave eventId null.
        String eventId = null;
        switch (category) {
            case -6:
                eventId = "action_joke_category_commend";
                break;
            case -2:
                eventId = "action_explore_subscribe";
                break;
            case 1:
                eventId = "action_joke_category_text";
                break;
            case 2:
                eventId = "action_joke_category_gif";
                break;
            case 3:
                eventId = "action_joke_category_photo";
                break;
            case 4:
                eventId = "action_joke_category_video";
                break;
            default:
                break;
        }
        UmengAnalytics.onEvent(eventId);
    }
}
