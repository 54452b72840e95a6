/*
 * Loads the image list of one fight page by page and keeps the adapter in step with new items.
 * onCreate reads the fight id that every request uses. loadPage sends an authenticated
 * FightImageDetailRequest and, on success, builds the rows: page 1 starts with a divider and the
 * detail header, and gets an empty hint when no images arrive. onEvent puts items posted at
 * runtime directly below that header.
 */
package com.m4399.biule.module.fight.imagepage;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.fight.detail.item.FightDetailData;
import com.m4399.biule.module.fight.empty.FightEmptyItem;
import com.m4399.biule.module.fight.imagepage.item.FightImageItemData;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;

import java.util.ArrayList;
import java.util.List;

public class FightImageDetailPresenter
        extends RecyclerListPresenter<FightImageDetailContract.View>
        implements FightImageDetailContract.Presenter {

    private int fightId;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // Bundle.getInt returns 0 when the key is absent, so a missing extra makes requests for
        // fight 0.
        fightId = arguments.getInt("com.m4399.biule.extra.FIGHT_ID");

        // Empty handling is left to the FightEmptyItem that page 1 adds itself, which carries a
        // fight-specific tip.
        setEmptyEnabled(false);
    }

    /**
     * Inserts a new item below the divider and detail header and removes the empty hint.
     *
     * @param item The new item.
     */
    public void onEvent(FightImageItemData item) {
        BaseAdapter adapter = getAdapter();
        if (adapter != null) {
            List<AdapterItem> list = adapter.getList();
            // Index 2 is right after the divider at 0 and the header at 1. A list with fewer than
            // two rows gets no insert. Example: [divider, detail, empty] becomes [divider, detail,
            // item, empty], and then the hint is removed.
            if (list != null && list.size() >= 2) {
                adapter.insert(item, 2);

                FightEmptyItem.removeFrom(adapter);
            }
        }
    }

    @Override
    protected void loadPage(int page) {
        ApiManager
                .requestWithAuth(new FightImageDetailRequest(fightId, page), true)
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onSuccessFirst(BaseApi request) {
                        onFinish((FightImageDetailRequest) request);
                    }

                    @Override
                    public void showFailure(BaseApi request, String toast, boolean show) {
                        showFailure((FightImageDetailRequest) request, toast, show);
                    }

                    public void onFinish(FightImageDetailRequest request) {
                        List result = new ArrayList<>();

                        FightDetailData detail = request.getDetail();
                        if (detail != null) {
                            // The request parses the detail only on page 1, so only that page puts
                            // the divider and header on top. Later pages append images only.
                            if (page == 1) {
                                result.add(DividerItem.create());
                                result.add(detail);
                            }
                        }

                        List<FightImageItemData> funnyItems = request.getFunnyItems();
                        if (funnyItems != null && !funnyItems.isEmpty()) {
                            result.addAll(funnyItems);
                        } else if (page == 1) {
                            FightEmptyItem item = new FightEmptyItem();
                            item.setTipResId(R.string.photo_fight_image_favor_empty);
                            result.add(item);
                        }

                        // Example: page 1 with a detail and three images gives [divider, detail,
                        // img, img, img]. Page 1 with a detail and no images gives [divider,
                        // detail, empty hint].
                        handleGenericResult(request, result);
                    }

                    public void showFailure(FightImageDetailRequest request, String toast, boolean show) {
                        // Only the toast reaches handleFailure; the request and the show flag go
                        // unused.
                        handleFailure(toast);
                    }
                });
    }
}
