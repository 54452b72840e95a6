/*
 * Binds the funny and unfunny vote row and its tag controls. onBindItem paints the counts, and it
 * paints a still percent bar when the user already voted and the total is nonzero. A vote click
 * updates the view at once and marks the item, then sends AddFunnyRequest. On success the stored
 * count rises and the one-time share guide is posted; on failure the mark returns to -1 and the
 * view is reset. Adding a tag goes from click to confirm dialog to AddTagFragment, and
 * AddTagSuccessEvent appends the tag to the item.
 */
package com.m4399.biule.module.joke.detail.declare;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.module.joke.AddFunnyRequest;
import com.m4399.biule.module.joke.addtag.AddTagFragment;
import com.m4399.biule.module.joke.addtag.AddTagSuccessEvent;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class DeclarePresenter extends ItemPresenter<DeclareItemContract.View, DeclareModel> implements DeclareItemContract.Presenter {
    /**
     * Percentages are scaled to 100 with integer division, so fractions are dropped.
     */
    private static final int MAX_PERCENT = 100;

    @Override
    protected void onBindItem(DeclareItemContract.View view, DeclareModel item) {
        view.bindFunny(false, item.getFunnyCount() + "");
        view.bindUnfunny(false, item.getUnfunnyCount() + "");
        getView().setDeclareTipVisible(true);
        view.bindAddTagVisible(item.canAddTag());
        int resId = item.hasTag() ? R.string.from_tag : R.string.immediately_add_tag;
        view.setTagTitle(resId);
        getView().bindTagContainer(item.getTagContainerVisible());
        // The guard avoids dividing by zero. Example: 3 funny and 1 unfunny give 75, and an
        // unfunny voter sees the label 25%.
        if (item.getTotalCount() != 0) {
            int funPercent = MAX_PERCENT * item.getFunnyCount() / item.getTotalCount();
            if (item.isFunny()) {
                getView().bindFunny(true, item.getFunnyCount() + "");
                getView().showFunnyProgress(funPercent, MAX_PERCENT, funPercent + "%", false);
                getView().setDeclareTipVisible(false);
            } else if (item.isUnfunny()) {
                getView().bindUnfunny(true, item.getUnfunnyCount() + "");
                getView().showUnfunnyProgress(funPercent, MAX_PERCENT, (MAX_PERCENT - funPercent) + "%", false);
                getView().setDeclareTipVisible(false);
            }
        }
    }

    @Override
    public void onFunnyClick() {
        UmengAnalytics.onEvent("action_joke_detail_good");
        // A vote already recorded on the item refuses a second one with a toast.
        if (!getItem().isFunnyNone()) {
            getView().showShortToast(R.string.already_declare_tip);
            return;
        }
        // Counts the new vote before the server answers: with 3 funny and 1 unfunny, the bar goes
        // to 4*100/5 = 80. The stored count rises only in handleFunnySuccess.
        int funnyCount = getItem().getFunnyCount() + 1;
        int percent = MAX_PERCENT * funnyCount / (getItem().getTotalCount() + 1);
        getView().showFunnyProgress(percent, MAX_PERCENT, percent + "%", true);
        getView().bindFunny(true, funnyCount + "");
        getView().setDeclareTipVisible(false);

        AddFunnyRequest request = new AddFunnyRequest(getItem().getJokeId(), true);
        // Marks the item as voted funny before the response arrives.
        getItem().setFunny(1);
        ApiManager.requestWithAuth(request, true).subscribe(new ApiSubscriber(true) {
            @Override
            public void showFailure(BaseApi request, String message, boolean isAuthError) {
                handleFunnyFailure((AddFunnyRequest) request, message, isAuthError);
            }

            @Override
            public void onSuccess(BaseApi request) {
                handleFunnySuccess((AddFunnyRequest) request);
            }

            public void handleFunnySuccess(AddFunnyRequest request) {
                showShareGuide();
                getItem().increaseFunnyCount();
            }

            // -1 restores the unvoted mark, and since the stored counts never rose, the view falls
            // back to the pre-click numbers; auth errors show no toast.
            public void handleFunnyFailure(AddFunnyRequest request, String message, boolean isAuthError) {
                getItem().setFunny(-1);
                getView().bindFunny(false, getItem().getFunnyCount() + "");
                getView().bindUnfunny(false, "" + getItem().getUnfunnyCount());
                getView().setResetProgress();
                if (!isAuthError) {
                    Biule.showShortToast(request.getMessage());
                }
            }
        });
    }

    private void showShareGuide() {
        // Key presence, not its value, makes the guide post only the first time.
        if (!PreferenceHelper.getInstance().hasKey("joke.detail.shareGuide")) {
            PreferenceHelper.getInstance().putBoolean("joke.detail.shareGuide", true);
            Buses.postToSecondaryBus(new DeclareBase());
        }
    }

    @Override
    public void onUnfunnyClick() {
        UmengAnalytics.onEvent("action_joke_detail_bad");
        if (!getItem().isFunnyNone()) {
            getView().showShortToast(R.string.already_declare_tip);
            return;
        }
        // Example: 3 funny and 1 unfunny give 3*100/5 = 60 on the bar and 40% on the label.
        int percent = MAX_PERCENT * getItem().getFunnyCount() / (getItem().getTotalCount() + 1);
        getView().showUnfunnyProgress(percent, MAX_PERCENT, (MAX_PERCENT - percent) + "%", true);
        int unfunnyCount = getItem().getUnfunnyCount() + 1;
        getView().bindUnfunny(true, unfunnyCount + "");
        getView().setDeclareTipVisible(false);

        AddFunnyRequest request = new AddFunnyRequest(getItem().getJokeId(), false);
        // 0 marks the unfunny vote, against 1 for funny and -1 for none.
        getItem().setFunny(0);
        ApiManager.requestWithAuth(request, true).subscribe(new ApiSubscriber(true) {
            @Override
            public void showFailure(BaseApi request, String message, boolean isAuthError) {
                handleUnfunnyFailure((AddFunnyRequest) request, message, isAuthError);
            }

            @Override
            public void onSuccess(BaseApi request) {
                handleUnfunnySuccess((AddFunnyRequest) request);
            }

            public void handleUnfunnySuccess(AddFunnyRequest request) {
                showShareGuide();
                getItem().increaseUnfunnyCount();
            }

            public void handleUnfunnyFailure(AddFunnyRequest request, String message, boolean isAuthError) {
                getItem().setFunny(-1);
                getView().bindFunny(false, getItem().getFunnyCount() + "");
                getView().bindUnfunny(false, "" + getItem().getUnfunnyCount());
                getView().setResetProgress();
                if (!isAuthError) {
                    Biule.showShortToast(request.getMessage());
                }
            }
        });
    }

    @Override
    public void onAddTagClick() {
        // A user with no current tag gets a toast, and the add button is hidden.
        boolean hasTag = UserManager.hasCurrentTag();
        if (hasTag) {
            UmengAnalytics.onEventParameter("action_joke_tag_admin", "feature", "添加标签");
            String content = Biule.getStringResource(R.string.joke_add_tag_confirm, UserManager.getCurrentTag().getTagName());
            getView().showAddTagConfirmDialog(content);
        } else {
            getView().showShortToast(R.string.you_are_not_tag_admin_yet);
            getView().bindAddTagVisible(false);
        }
    }

    @Override
    public void onAddTagConfirmClick() {
        attach();
        TagCellModel model = UserManager.getCurrentTag();
        AddTagFragment.show(getLegacyItem().getJokeId(), model.getTagId());
    }

    @Override
    public void onEvent(AddTagSuccessEvent event) {
        // Appends the user's current tag, then recomputes the add button and title, which can hide
        // the button if no more tags are allowed.
        TagModel item = UserManager.getCurrentTag().toTagModel();
        getItem().getTagList().add(item);
        getView().bindAddTagVisible(getItem().canAddTag());
        int resId = getItem().hasTag() ? R.string.from_tag : R.string.immediately_add_tag;
        getView().setTagTitle(resId);
    }

}
