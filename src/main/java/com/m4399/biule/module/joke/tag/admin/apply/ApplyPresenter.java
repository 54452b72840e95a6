/*
 * Drives the tag-admin application page. onCreate takes the tag from the launch extras.
 * loadContent fetches the enroll page and hands on the parsed ApplyPageModel, and showPage draws
 * the title, condition rows and apply button from the model's state. applyForAdmin sends the
 * enroll request behind a progress dialog and, on success, moves the state to REVIEWING and
 * redraws the button. tagCell, tagId and tagName are set in onCreate and used by every later step.
 */
package com.m4399.biule.module.joke.tag.admin.apply;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.content.ContentPresenter;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.network.BaseApi;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class ApplyPresenter extends ContentPresenter<ApplyViewInterface, ApplyPageModel> {
    public static final String DOING_TAG = "fragment_doing_joke_tag_editor_apply";

    private TagCellModel tagCell;
    private int tagId;
    private String tagName;

    @Override
    public void onCreate(Bundle bundleExtras, Bundle savedInstanceState) {
        // Uses the same extra key as ApplyActivity.start; a missing extra leaves tagCell null, and
        // the next line throws.
        tagCell = bundleExtras.getParcelable("com.m4399.biule.extra.JOKE_TAG_NAME");
        tagId = tagCell.getTagId();
        tagName = tagCell.getTagName();
    }

    @Override
    protected void loadContent() {
        ApiManager.request(new EnrollPageRequest(tagId))
                .subscribe(new ApiSubscriber<EnrollPageRequest>() {
                    @Override
                    public void onFinish(EnrollPageRequest request) {
                        // The page model is built inside EnrollPageRequest.onResultReceived with
                        // this presenter's tagId.
                        handleResponse(request, request.getPageModel());
                    }
                });
    }

    @Override
    protected void notifyLoaded(ApplyPageModel data) {
        ApplyPageModel pageModel = data;
        showPage(pageModel);
    }

    protected void showPage(ApplyPageModel pageModel) {
        updateApplyTitle();

        getView().showConditions(pageModel.getConditions());
        getView().setApplyVisible(true);

        updateApplyButton();
    }

    private void updateApplyButton() {
        int messageRes;
        // Grey and non-clickable is the default; only CAN_APPLY changes the look and enables taps.
        @DrawableRes int background = R.drawable.app_shape_rect_round_grey_400;
        boolean clickable = false;
        switch (getData().getState()) {
            case ApplyPageModel.STATE_NOT_ACHIEVED:
                messageRes = R.string.apply_condition_not_achieved;
                break;
            case ApplyPageModel.STATE_REVIEWING:
                messageRes = R.string.reviewing_and_waiting_patiently;
                break;
            case ApplyPageModel.STATE_NO_SEAT:
                messageRes = R.string.tag_admin_no_seat;
                break;
            // Returns early because its text is a template filled with tagName, unlike the plain
            // strings formatted after the switch.
            case ApplyPageModel.STATE_CAN_APPLY:
                clickable = true;
                background = R.drawable.app_selector_rect_round_primary;
                messageRes = R.string.apply_for_tag_admin_template;
                String applyText = Biule.getStringResource(messageRes, tagName);
                getView().setApply(applyText, clickable, background);
                return;
            // An existing admin never sees the button: the tag becomes the current one, the detail
            // screen opens, and this page is dismissed.
            case ApplyPageModel.STATE_ADMIN:
                UserManager.setCurrentTag(tagCell);
                getView().startAdminDetail();
                getView().dismiss();
                return;
            // Covers STATE_UNKNOWN, STATE_FEATURE_DISABLED and any stage value not listed, and
            // also reveals the tip.
            default:
                messageRes = R.string.feature_disabled;
                getView().showTip();
                break;
        }

        String apply = Biule.getStringResource(messageRes);
        getView().setApply(apply, clickable, background);
    }

    private void updateApplyTitle() {
        String applyTitleTemplate = Biule.getStringResource(R.string.applying_for_tag_admin_template, tagName);
        SpannableString applyTitle = new SpannableString(applyTitleTemplate);
        int color = Biule.getColorResource(R.color.primary);
        // 开头的提示词加上N个字符
        applyTitle.setSpan(new ForegroundColorSpan(color), 5, 7 + tagName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getView().showApplyTitle(applyTitle);
    }

    public void applyForAdmin() {
        UmengAnalytics.onEventParameter("action_joke_tag_admin", "feature", "申请");
        // DOING_TAG identifies the progress dialog so onFinish closes the same one.
        getView().showDoingDialog(R.string.applying, DOING_TAG);

        // onSuccessFirst already shows the done toast, switches to STATE_REVIEWING and redraws the
        // button. onFinish only closes the progress dialog.
        ApiSubscriber<BaseApi> enrollSubscriber = new ApiSubscriber<BaseApi>() {
            @Override
            public void onSuccessFirst(BaseApi request) {
                // The cast relies on this subscriber only being attached to the EnrollRequest
                // below.
                showEnrollDone((EnrollRequest) request);
            }

            public void showEnrollDone(EnrollRequest request) {
                getView().showShortToast(R.string.apply_done);
                getData().setState(ApplyPageModel.STATE_REVIEWING);
                updateApplyButton();
            }

            @Override
            public void onFinish(BaseApi request) {
                dismissDoing((EnrollRequest) request);
            }

            public void dismissDoing(EnrollRequest request) {
                getView().dismissDoingDialog(DOING_TAG);
            }
        };

        ApiManager.requestWithAuth(new EnrollRequest(tagId), true)
                .subscribe(enrollSubscriber);
    }
}
