/*
 * Loads pages of the user's codes and followed users and turns each response into adapter items.
 * loadPage sends an authenticated MyCodesRequest. On success handleCodes builds the item list; on
 * failure the request goes to handleResponse with no items. The first page gets a head item, plus
 * an update item when it has no codes. The invited-person header is tied, through hasShownInvite
 * and invitePosition, to the page number on which followed users first arrived.
 */
package com.m4399.biule.module.faction.code;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.column.ColumnItem;
import com.m4399.biule.module.faction.code.acquire.follow.FollowItem;
import com.m4399.biule.module.faction.code.head.HeadItem;
import com.m4399.biule.module.faction.code.power.UpdateItem;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;

import java.util.ArrayList;
import java.util.List;

/**
 * my code 入口presenter
 */
public class CodePresenter extends RecyclerListPresenter<CodeViewInterface> {
    /**
     * These fields survive across loadPage calls, so the header stays bound to the first page
     * number that returned followed users, including when that page is loaded again.
     */
    private boolean hasShownInvite;
    private int invitePosition;

    @Override
    protected void loadPage(final int page) {
        ApiManager.requestWithAuth(new MyCodesRequest(page), true)
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void showFailure(BaseApi baseApi, String error, boolean isTimeout) {
                        // On failure handleResponse gets only the request, with no data list.
                        MyCodesRequest request = (MyCodesRequest) baseApi;
                        handleResponse(request);
                    }

                    @Override
                    public void onSuccessFirst(BaseApi request) {
                        MyCodesRequest req = (MyCodesRequest) request;
                        handleCodes(req);
                    }

                    public void handleCodes(MyCodesRequest request) {
                        List<AdapterItem> data = new ArrayList<>();
                        if (request.isFirstPage()) {
                            // A first page with neither codes nor followed users goes out as an
                            // empty list with no head item. MyCodesRequest has already marked
                            // itself empty for this case.
                            if (request.getCodes().isEmpty() && request.getFollowList().isEmpty()) {
                                handleResponse(request, data);
                                return;
                            }
                            data.add(new HeadItem());
                            // A first page that has followed users but no codes still gets an
                            // update item under the head.
                            if (request.getCodes().isEmpty()) {
                                data.add(new UpdateItem());
                            }
                        }
                        data.addAll(request.getCodes());
                        for (int j = 0; j < request.getFollowList().size(); j++) {
                            // j == 0 places the header before the first followed user only. The
                            // page equals initialPage whenever this request parsed a followed
                            // user, because parseFollow records the page on its first match.
                            if (j == 0 && request.getPage() == request.getInitialPage()) {
                                if (!hasShownInvite) {
                                    hasShownInvite = true;
                                    // Example: followed users first arrive on page 2, so
                                    // invitePosition becomes 2. Page 3 then gets no header, but
                                    // loading page 2 again does.
                                    invitePosition = request.getInitialPage();
                                }
                                if (hasShownInvite && invitePosition == request.getPage())
                                    data.add(ColumnItem.createWithIcon(0, R.string.invited_person));
                            }
                            FollowItem item = request.getFollowList().get(j);
                            // Drops the signed-in user's own entry from the list; the header above
                            // is added before this check.
                            if (UserManager.getInstance().getUserId() != request.getFollowList().get(j).getUserId())
                                data.add(item);
                        }
                        handleResponse(request, data);
                    }
                });
    }
}
