/*
 * Holds the tag being edited and turns view actions into edits. The TagDetailData sticky event
 * fills tagDetail and renders it, and the edit methods log analytics and open the gallery or an
 * edit screen. onActivityResultOk applies returned results to the shared TagModel. Every edit path
 * reads tagDetail, so the TagDetailData event must arrive before any of them runs. Nickname,
 * introduction and avatar updates also mark the tag as subscribed.
 */
package com.m4399.biule.module.joke.tag.profile;

import android.content.Intent;
import android.net.Uri;

import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.event.Buses;
import com.m4399.biule.event.StickyEventRegister;
import com.m4399.biule.module.base.image.avatar.AvatarItem;
import com.m4399.biule.module.joke.tag.TagModel;
import com.m4399.biule.module.joke.tag.detail.TagDetailData;
import com.m4399.biule.route.GalleryResultHandler;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class ProfilePresenter extends BasePagePresenter<ProfileViewInterface> implements StickyEventRegister {
    private TagDetailData tagDetail;

    public void onEvent(TagDetailData data) {
        tagDetail = data;
        // Removes the delivered object from the main bus's sticky store before rendering.
        Buses.removeStickyObjectFromMainBus(data);

        refreshView();
    }

    private void refreshView() {
        final TagModel tag = tagDetail.getTag();
        getView().showTagIcon(tag.getIconUrl());
        getView().showSubscriberNickname(tag.getSubscriberLabel());
        getView().showIntroduction(tag.getIntro());
    }

    public void editAvatar() {
        UmengAnalytics.onEventParameter("action_joke_tag_profile", "feature", "修改头像");

        getRouter().startGallery();
    }

    public void editNickname() {
        UmengAnalytics.onEventParameter("action_joke_tag_profile", "feature", "修改称呼");

        final TagModel tag = tagDetail.getTag();
        getView().startNicknameEdit(tag.getTagId(), tag.getSubscriberLabel());
    }

    public void editIntroduction() {
        UmengAnalytics.onEventParameter("action_joke_tag_profile", "feature", "修改介绍");

        final TagModel tag = tagDetail.getTag();
        getView().startIntroEdit(tag.getTagId(), tag.getIntro());
    }

    /**
     * A code 1 result starts an image crop of the picked gallery URI. A code 4 result sends its
     * data URI and the tag id to the view's saveAvatar. The two ProfileActivity codes read the new
     * nickname or introduction extra, store it on the tag, mark the tag subscribed and show it.
     */
    @Override
    protected void onActivityResultOk(int requestCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (data != null) {
                    Uri contentUri = GalleryResultHandler.getImageUri(data);
                    getRouter().startImageCrop(contentUri);
                }
                break;
            case 4:
                if (data != null) {
                    UmengAnalytics.onEventParameter("action_joke_tag_profile", "feature", "保存头像");

                    String path = data.getData().toString();
                    getView().saveAvatar(tagDetail.getTag().getTagId(), path);
                }
                break;
            case ProfileActivity.REQUEST_CODE_NICKNAME_EDIT:
                String nickname = data.getStringExtra("com.m4399.biule.extra.JOKE_TAG_NICKNAME");
                tagDetail.getTag().setSubscriberLabel(nickname);
                tagDetail.setSubscribed(true);

                getView().showSubscriberNickname(nickname);
                break;
            case ProfileActivity.REQUEST_CODE_INTRO_EDIT:
                String text = data.getStringExtra("com.m4399.biule.extra.JOKE_TAG_INTRO");
                tagDetail.getTag().setIntro(text);
                tagDetail.setSubscribed(true);

                getView().showIntroduction(text);
                break;
        }
    }

    public void onEvent(AvatarItem event) {
        final TagModel tag = tagDetail.getTag();
        // Stores the server time as the tag's last-modified value before the icon URL is read
        // again, so the view gets the URL from the updated model.
        tag.setLastModified(event.getServerTime());
        tagDetail.setSubscribed(true);
        getView().showTagIcon(tag.getIconUrl());
    }
}
