/*
 * Loads the assistant's system notices page by page and turns them into list rows. loadPage sends
 * an authenticated SystemNoticeRequest. NoticeCallback then passes a success to handleNotices and
 * a failure straight to handleResponse. handleNotices puts a TipItem header before each run of
 * messages that share a formatted notice time. lastTipText tracks the current run across pages and
 * is reset when the content reloads. The two public actions log an analytics event and then open
 * the private chat or ask the view to show help.
 */
package com.m4399.biule.module.app.assistant;

import com.m4399.biule.R;
import com.m4399.biule.module.app.assistant.message.MessageItem;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.tip.TipItem;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.thirdparty.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * 小助手 Presenter
 */
public class AssistantPresenter extends RecyclerListPresenter<AssistantViewInterface> {
    /**
     * User id of the assistant account that contactAssistant opens a private chat with.
     */
    public static final int ASSISTANT_USER_ID = 817;

    /**
     * Notice time of the last header added; it lives across loadPage calls so a time group split
     * between two pages gets only one header.
     */
    private String lastTipText;

    public AssistantPresenter() {
        setEmptyViewType(R.string.notification_assistant_empty_tip);
    }

    @Override
    protected void loadContent() {
        // Resetting before a full reload makes the first notice of page one always get a header,
        // even if its time matches the last one shown before the reload.
        lastTipText = "";
        super.loadContent();
    }

    @Override
    protected void loadPage(int page) {
        ApiManager.requestWithAuth(new SystemNoticeRequest(page), true)
                .subscribe(new NoticeCallback());
    }

    /**
     * Interleaves headers with messages: for notice times A, A, B the rows become Tip(A), item,
     * item, Tip(B), item. On the next page a leading A or B adds no new header if it equals
     * lastTipText.
     */
    private void handleNotices(SystemNoticeRequest request) {
        List<AdapterItem> items = new ArrayList<>();
        for (MessageItem item : request.<MessageItem>getTypedItems()) {
            final String noticeTime = item.getNoticeTime();
            // lastTipText is never null, because loadContent sets it to "" before any page loads,
            // so equals is called on a String.
            if (!lastTipText.equals(noticeTime)) {
                items.add(new TipItem(noticeTime));
                lastTipText = noticeTime;
            }
            items.add(item);
        }

        handleResponse(request, items);
    }

    public void contactAssistant() {
        UmengAnalytics.onEventParameter("action_assistant", "feature", "联系我");
        // Hands the router the fixed assistant id and a display label, so the chat opens without a
        // profile lookup.
        getRouter().startPrivateChat(ASSISTANT_USER_ID, "小助手");
    }

    public void openHelp() {
        UmengAnalytics.onEventParameter("action_assistant", "feature", "新手帮助");
        getView().startHelp();
    }

    private class NoticeCallback extends ApiSubscriber {
        @Override
        public void onSuccess(BaseApi api) {
            onLoaded((SystemNoticeRequest) api);
        }

        @Override
        public void showFailure(BaseApi api, String message, boolean success) {
            onLoadedWithFlags((SystemNoticeRequest) api, message, success);
        }

        public void onLoaded(SystemNoticeRequest request) {
            handleNotices(request);
        }

        /**
         * The failure path passes no items, so the list base class gets only the request, and the
         * message and success flag are not used.
         */
        public void onLoadedWithFlags(SystemNoticeRequest request, String message, boolean success) {
            handleResponse(request);
        }
    }
}
