/*
 * Binds a MessageItem to its row and turns taps into navigation, with analytics. A row tap opens
 * the target URL, and an avatar or nickname tap opens the sender's home page.
 */
package com.m4399.biule.module.message;

import com.m4399.biule.module.base.recycler.ItemPresenter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.StringUtils;

public class MessageItemPresenter extends ItemPresenter<MessageItemContract.View, MessageItem>
        implements MessageItemContract.Presenter {

    @Override
    protected void onBindItem(MessageItemContract.View view, MessageItem data) {
        view.showSubtitle(data.getTitle());
        view.bindAvatar(data.getUser().getIcon());
        view.bindNickname(data.getUser().getNickname());
        view.showTime(data.getTime());
        // The content link's text is passed as the target image source, and the subject's URL and
        // text become the content line and its drawable name.
        view.showTargetImage(data.getContentText());
        view.showContentText(data.getSubjectText(), data.getSubjectKey());
        view.bindVerify(data.getVerify().isVerified(), data.getVerify().getIconResource());

        applyNicknameColor(view, data.getVerify());
    }

    @Override
    public void onItemClick() {
        // The event is sent only when the subject value is not blank, because that value is the
        // analytics parameter.
        if (!StringUtils.isBlank(getItem().getSubjectText())) {
            UmengAnalytics.onEventParameter(getItem().getEventId(), getItem().getEventParameterId(), getItem().getSubjectText());
        }

        getView().getRouter().startUrl(getItem().getTargetUrl());
    }

    @Override
    public void onAvatarClick() {
        if (!StringUtils.isBlank(getItem().getExtra())) {
            UmengAnalytics.onEvent(getItem().getExtra());
        }

        UmengAnalytics.onEventParameter("action_user_home_enter", "feature", getItem().getAvatarEventValue());
        getView().getRouter().startUserHome(getItem().getUserId());
    }

    @Override
    public void onNicknameClick() {
        onAvatarClick();
    }
}
