/*
 * Backs the full-screen image viewer: onCreate reads the image URL, name, GIF flag, subject type
 * and subject id from the arguments, and the actions below use them. Saving shows a save fragment
 * and, when a name is present, also sends a save request. Sharing posts an ImageViewer event on
 * the main bus carrying a share fragment, and reporting hands the subject to ReportHelper. Save
 * and share each log an analytics event chosen by subject type.
 */
package com.m4399.biule.module.base.image.viewer;

import android.os.Bundle;
import android.text.TextUtils;

import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.fragment.ReportHelper;
import com.m4399.biule.module.base.image.share.ShareFragment;
import com.m4399.biule.network.ApiManager;
import com.m4399.biule.network.ApiSubscriber;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class ImageViewerPresenter extends BasePagePresenter<ImageViewerViewInterface> {
    private String url;
    private String name;
    private boolean gif;
    private int subjectType;
    private int subjectId;

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        url = arguments.getString("com.m4399.biule.extra.URL");
        name = arguments.getString("com.m4399.biule.extra.NAME");
        gif = arguments.getBoolean("com.m4399.biule.extra.GIF");
        subjectType = arguments.getInt("com.m4399.biule.extra.SUBJECT_TYPE");
        subjectId = arguments.getInt("com.m4399.biule.extra.SUBJECT_ID");
    }

    @Override
    public void attachView(ImageViewerViewInterface view, boolean firstAttach) {
        // getInt yields 0 when the key is absent, so the report action stays hidden unless a
        // positive subject type was passed.
        getView().setReportVisible(subjectType > 0);
    }

    public void saveImage() {
        trackSave();
        showFragment(ImageSaveFragment.newInstance(url), "fragment_image_save");

        if (!TextUtils.isEmpty(name)) {
            // The subscriber overrides nothing, so the response is not used here.
            ApiManager.request(new SaveImageRequest(name))
                    .subscribe(new ApiSubscriber<SaveImageRequest>() {
                    });
        }
    }

    public void showShare() {
        // 获取分享 Fragment。
        trackShare();
        Buses.postToMainBus(new ImageViewer(ShareFragment.newInstance(url, gif), "fragment_image_share"));
    }

    public void report() {
        reportSubject();
    }

    private void reportSubject() {
        ReportHelper.report(subjectType, subjectId);
    }

    private void trackShare() {
        // Only types 1 and 4 log an event; any other type, including the default 0, logs nothing.
        switch (subjectType) {
            case 1:
                UmengAnalytics.onEvent("action_joke_photo_share");
                break;
            case 4:
                UmengAnalytics.onEvent("action_fight_photo_share");
                break;
        }
    }

    private void trackSave() {
        switch (subjectType) {
            case 1:
                UmengAnalytics.onEvent("action_joke_photo_save");
                break;
            case 4:
                UmengAnalytics.onEvent("action_fight_photo_save");
                break;
        }
    }
}
