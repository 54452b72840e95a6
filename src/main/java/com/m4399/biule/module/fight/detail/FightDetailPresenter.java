/*
 * Loads a fight's detail pages and keeps its list current. Page 1 builds the header, a recommend
 * column with its list, and either a newest column or an empty tip; every page then appends its
 * image items before handleResponse. Bus events update rows in place: FightPosition goes through
 * FightItemUpdater, and FightRoundAddEvent inserts the user's just-posted photo as a pending row.
 * Sharing sends the header kept from page 1. A preference key limits the participate guide to the
 * first successful load.
 */
package com.m4399.biule.module.fight.detail;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.RefreshMorePresenter;
import com.m4399.biule.module.base.recycler.column.ColumnItem;
import com.m4399.biule.module.base.recycler.photo.Photo;
import com.m4399.biule.module.fight.FightItemUpdater;
import com.m4399.biule.module.fight.FightItems;
import com.m4399.biule.module.fight.add.DoutuInfo;
import com.m4399.biule.module.fight.add.FightRoundAddEvent;
import com.m4399.biule.module.fight.detail.header.FightHeaderData;
import com.m4399.biule.module.fight.detail.item.FightDetailData;
import com.m4399.biule.module.fight.detail.recommend.FightRecommendList;
import com.m4399.biule.module.fight.empty.FightEmptyItem;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.route.GalleryContract;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.openim.message.fight.FightMessage;

import java.util.ArrayList;
import java.util.List;

public class FightDetailPresenter extends RecyclerListPresenter<FightDetailContract.View>
        implements RefreshMorePresenter, FightDetailContract.Presenter, GalleryContract.Presenter {
    private int fightId;

    private FightHeaderData header;

    /**
     * Seeded only from whether the preference key exists. The stored boolean value is never read.
     */
    private boolean participated;

    @Override
    public void onCreate(Bundle extra, Bundle state) {
        super.onCreate(extra, state);

        // The generic empty view is off. Instead, page 1 adds its own FightEmptyItem when the
        // fight has no entries.
        setReloadable(true);
        setEmptyEnabled(false);

        fightId = extra.getInt("com.m4399.biule.extra.FIGHT_ID");

        PreferenceHelper preferences = PreferenceHelper.getInstance();
        participated = preferences.hasKey("fight.detail.participate");
    }

    @Override
    public void refresh() {
        resetPageIndex();
        beginRefresh();
        reloadData();
    }

    @Override
    protected void loadPage(int page) {
        FightDetailRequest request = new FightDetailRequest(fightId, page);

        ApiManager.requestWithAuth(request, true)
                .subscribe(new ApiSubscriber<FightDetailRequest>() {
                    @Override
                    public void onFinish(FightDetailRequest request) {
                        ArrayList<AdapterItem> items = new ArrayList<>();

                        final FightRecommendList recommendList = request.getRecommend();

                        // Header and recommend data exist only on page 1, because
                        // FightDetailRequest parses them only for that page. Later pages only
                        // append image items.
                        if (page == 1) {
                            // header

                            header = request.getHeader();

                            if (header != null) {
                                // An illegal fight stops here with the report view shown.
                                // Returning skips handleResponse, so neither these rows nor the
                                // image items reach the adapter.
                                if (!header.isLegal()) {
                                    getView().showReportView();
                                    return;
                                }

                                getView().showTitleBar();
                                getView().bindTitle(header.getNames());
                                items.add(header);
                            }

                            // recommend

                            if (recommendList != null) {
                                List<AdapterItem> list = recommendList.getItems();

                                // The recommend column and its list are added together, and only
                                // when the list has items. The column links to the fightRecommend
                                // scheme page for this fight.
                                if (list != null && !list.isEmpty()) {
                                    ColumnItem recommendColumn = ColumnItem.createWithIcon(R.drawable.app_shape_line_primary, R.string.recommend);
                                    recommendColumn.setTargetUrl(SchemeRouter.buildSchemeUrl("fightRecommend?id=" + fightId));
                                    recommendColumn.setMore(true);
                                    items.add(recommendColumn);
                                    items.add(recommendList);
                                }
                            }

                            // newest

                            if (request.getItems() != null && !request.getItems().isEmpty()) {
                                ColumnItem newestColumn = ColumnItem.createWithIcon(R.drawable.app_shape_line_primary, R.string.newest);
                                newestColumn.setMore(false);
                                newestColumn.setEnabled(false);
                                items.add(newestColumn);
                            } else {
                                FightEmptyItem empty = new FightEmptyItem();
                                empty.setTipResId(R.string.photo_fight_empty_recommend);
                                items.add(empty);
                            }
                        }

                        // Runs on every page. On page 1 the entries follow the rows built above.
                        FightItems.addImageItems(items, request.getItems());

                        handleResponse(request, items);
                    }

                    @Override
                    public void showFailure(FightDetailRequest request, String error, boolean show) {
                        handleFailure(error);
                    }
                });
    }

    public void onEvent(FightPosition event) {
        BaseAdapter adapter = getAdapter();
        if (adapter == null) return;

        FightItemUpdater.updateFightItem(event, adapter);
    }

    public void onEvent(FightRoundAddEvent event) {
        BaseAdapter adapter = getAdapter();
        if (adapter == null) return;

        // The loop stops at the first FightDetailData row, leaving index one past it. Example: if
        // that row sits at position 3, index ends at 4 and the insert uses 3, placing the new row
        // just ahead of it. If no such row exists, a newest column and the row are appended
        // instead.
        boolean hasFight = false;
        int index = 0;
        for (AdapterItem item : adapter.getList()) {
            index++;
            if (item instanceof FightDetailData) {
                hasFight = true;
                break;
            }
        }

        if (event != null) {
            UserManager userManager = UserManager.getInstance();

            DoutuInfo doutuInfo = event.getDoutu();
            if (doutuInfo != null && userManager != null) {
                // Built locally from the response id and image plus the current user's avatar and
                // name, and marked pending.
                FightDetailData data = new FightDetailData();
                data.setId(doutuInfo.getDoutuId());
                data.setPhoto(Photo.from(doutuInfo.getDoutuImg()));
                data.setIcon(userManager.getAvatarUrl());
                data.setUsername(userManager.getUsername());
                data.setPending(true);
                data.setImagesStatus(-5);

                if (hasFight) {
                    adapter.insert(data, index - 1);
                } else {
                    ArrayList<AdapterItem> items = new ArrayList<>();
                    ColumnItem newestColumn = ColumnItem.createWithIcon(R.drawable.app_shape_line_primary, R.string.newest);
                    newestColumn.setMore(false);
                    newestColumn.setEnabled(false);
                    items.add(newestColumn);
                    items.add(data);
                    adapter.addAll(items);
                }
            }
        }

        // Runs even when event is null. It removes the empty tip that page 1 adds when the fight
        // had no entries.
        FightEmptyItem.removeFrom(adapter);
    }

    @Override
    protected void onLoadSuccess(List<AdapterItem> result) {
        // Delegates to handleLoadSuccess, which calls the base onLoadSuccess and then shows the
        // participate button.
        handleLoadSuccess((List) result);
    }

    protected void handleLoadSuccess(List result) {
        super.onLoadSuccess(result);

        getView().showParticipate();

        // On the first success ever, the flag is set in memory and the key is written to
        // preferences, so later loads and later presenters skip the guide.
        if (!participated) {
            participated = true;

            getView().showParticiptateGuide();
            PreferenceHelper.getInstance().putBoolean("fight.detail.participate", true);
        }
    }

    @Override
    public void onGalleryResult(int requestCode, String url) {
        UmengAnalytics.onEvent("action_fight_follow_join_yes");
        getView().newFight(url);
    }

    @Override
    public void onShareClick() {
        UmengAnalytics.onEvent("action_fight_share");
        // Until page 1 has set header, only the analytics event is logged. Otherwise the message
        // is posted sticky to the secondary bus before the conversation screen starts.
        if (header != null) {
            FightMessage fightMessage = FightMessage.fromFight(header, 1);
            Buses.postStickyToSecondaryBus(fightMessage);

            getRouter().startConversation();
        }
    }
}
