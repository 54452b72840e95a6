/*
 * Loads the pendant pages for the list and tracks which pendant the user wears. The worn id is
 * read from the user's individuation in onCreate and again on each PendantEvent, which also
 * reloads the list. The first page is preceded by a divider and a no-pendant entry. After each
 * successful page, the view gets the user's faction total as its power text.
 */
package com.m4399.biule.module.user.individuation.pendant;

import android.os.Bundle;

import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.divider.DividerItem;
import com.m4399.biule.module.user.individuation.pendant.item.PendantItem;
import com.m4399.biule.module.user.individuation.pendant.preview.PendantEvent;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.module.user.UserManager;

import java.util.ArrayList;
import java.util.List;

public class PendantPresenter extends RecyclerListPresenter<PendantContract.View> {

    /**
     * Icon id of the pendant being worn. The value 0 means none is worn, and it selects the
     * no-pendant entry instead of any server entry.
     */
    private int currentPendantId;

    @Override
    public void onCreate(final Bundle arguments, final Bundle savedInstanceState) {
        currentPendantId = UserManager.getInstance().getUserInfo().getIndividuation().getPendantId();
    }

    @Override
    protected void loadPage(int page) {
        // The worn id goes into the request so that parseItem can mark the matching pendant
        // selected while the page is parsed.
        ApiManager.requestWithAuth(new PendantCoversRequest(page, currentPendantId), true)
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void showFailure(BaseApi request, String error, boolean isLogicError) {
                        handleFailure((PendantCoversRequest) request, error, isLogicError);
                    }

                    @Override
                    public void onSuccessFirst(BaseApi request) {
                        onFinish((PendantCoversRequest) request);
                    }

                    public void onFinish(PendantCoversRequest request) {
                        List<AdapterItem> items = new ArrayList<>();
                        // On the first page, the divider and the no-pendant entry go ahead of
                        // this page's items.
                        if (request.isFirstPage()) {
                            items.add(DividerItem.create());
                            addNoPendantItem(items);
                        }
                        items.addAll(request.getItems());
                        handleResponse(request, items);
                        // Concatenating with an empty string turns the int total into the text
                        // that the view takes.
                        getView().showPower(UserManager.getInstance().getFactionTotal() + "");
                    }

                    public void handleFailure(PendantCoversRequest request, String error, boolean isLogicError) {
                        // Only the request is passed on, so the error text and the isLogicError
                        // flag go no further than this point.
                        handleResponse(request);
                    }
                });
    }

    private void addNoPendantItem(final List<AdapterItem> items) {
        // The placeholder's Pendant has only a name set, so its icon id, power and tag are 0 and
        // its URLs are null. It is therefore neither newest nor an activity pendant, and it is
        // locked only if the faction total is negative.
        PendantItem pendantItem = new PendantItem();
        Pendant pendant = new Pendant();
        pendant.setName("不使用头套");
        pendantItem.setPendant(pendant);
        pendantItem.setSpanSize(1);

        // 当前没有佩戴任何挂件时选中这一项
        if (currentPendantId == 0) {
            pendantItem.setSelected(true);
        }

        items.add(pendantItem);
    }

    public void onEvent(PendantEvent event) {
        currentPendantId = UserManager.getInstance().getUserInfo().getIndividuation().getPendantId();
        // The id is read before reloadData so that the reloaded pages mark the newly worn pendant.
        this.reloadData();
    }
}
