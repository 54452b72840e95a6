/*
 * Presents a joke whose item may carry a photo or a video cover. A tap opens the video player for
 * the joke id, or logs a scene-specific event and opens the image viewer. bindTextAndStatus hides
 * the photo area first and shows it again only when the base binding succeeds and the joke has a
 * photo.
 */
package com.m4399.biule.module.joke.category;

import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.joke.JokeItemPresenter;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class PhotoJokePresenter extends JokeItemPresenter<PhotoJokeItemView, JokeModel>
        implements PhotoJokeItemPresentable {

    @Override
    public void onPhotoClick(boolean isVideo) {
        if (isVideo) {
            getView().startVideoPlayer(getLegacyItem().getJokeId());
        } else {
            // 三个入口统计
            logPhotoClick();
            //展示大图
            ImageViewer.showJokeImage(getItem());
        }
    }

    // 按列表类型统计点击
    private void logPhotoClick() {
        // Example: scene 23 logs action_picturedetails; any scene without a case keeps the default
        // photo event.
        String event = "action_joke_photo";
        switch (getScene()) {
            case 20:
                event = "action_user_circle_photo";
                break;
            case 23:
                event = "action_picturedetails";
                break;
            case 25:
                event = "action_joke_series_photo";
                break;
            default:
                break;
        }
        UmengAnalytics.onEvent(event);
    }

    @Override
    protected boolean bindTextAndStatus(JokeModel joke) {
        // 图片部分
        getView().bindPhotoVisible(false);

        if (super.bindTextAndStatus(joke)) {
            if (joke.hasPhoto()) {
                getView().bindPhotoVisible(true);
                getView().bindPhoto(joke.getPhoto(), joke.isVideoJoke());
            }
        }

        return true;
    }
}
