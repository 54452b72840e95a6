/*
 * Builds the individuation list from one request: a pendant section, then a cover section, then a
 * closing divider. A section is skipped when its list is empty. Otherwise it gets a "more" header
 * that links to its full page and carries an analytics event, followed by its items padded to span
 * 2. The assembled list is passed to handleResponse with the request.
 */
package com.m4399.biule.module.user.individuation;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.column.ColumnItem;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengEvent;

import java.util.ArrayList;
import java.util.List;

public class IndividuationPresenter extends RecyclerListPresenter<IndividuationContract.View> {
    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // Set once at creation, so it applies to every page loaded afterwards.
        setShowNoMore(false);
    }

    @Override
    protected void loadPage(int page) {
        ApiManager
                .request(new IndividuationRequest(page))
                .subscribe(new ApiSubscriber<IndividuationRequest>() {
                    @Override
                    public void onFinish(IndividuationRequest response) {
                        // A new list is built for each response and holds only the sections
                        // assembled below.
                        List<AdapterItem> items = new ArrayList<>();
                        addPendants(items, response);
                        addCovers(items, response);
                        // The divider is added even when both sections are empty, so such a
                        // response yields a list with just this divider.
                        items.add(DividerItem.create());
                        handleResponse(response, items);
                    }
                });
    }

    public void addPendants(List<AdapterItem> items, IndividuationRequest response) {
        // With no pendants, no header is added either, so a "more" link never appears without
        // items under it.
        if (response.getPendants().size() == 0) {
            return;
        }

        ColumnItem header = ColumnItem.createMore(R.string.pendant);
        // The header opens the userPendant scheme route and logs the given event when tapped.
        header.setTargetUrl(SchemeRouter.buildSchemeUrl("userPendant"));
        header.setUmengEvent(new UmengEvent("action_user_individuation", "name", "更多挂件"));
        items.add(header);

        // Span 2 matches the fragment's initSpanCount(2).
        items.addAll(padToSpan(response.getPendants(), 2));
    }

    /**
     * Same shape as addPendants, using the theme list, the cover header text and the userTheme
     * route.
     */
    public void addCovers(List<AdapterItem> items, IndividuationRequest response) {
        if (response.getThemes().size() == 0) {
            return;
        }

        ColumnItem header = ColumnItem.createMore(R.string.individuation_cover);
        header.setTargetUrl(SchemeRouter.buildSchemeUrl("userTheme"));
        header.setUmengEvent(new UmengEvent("action_user_individuation", "name", "更多封面"));
        items.add(header);

        items.addAll(padToSpan(response.getThemes(), 2));
    }
}
