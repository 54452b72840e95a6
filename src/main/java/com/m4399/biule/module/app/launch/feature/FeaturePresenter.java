/*
 * Drives the feature guide. Login clicks run the authorization task with the chosen platform. A
 * successful authorization event, skipping, or the enter button all end in enterMain. enterMain
 * records that the guide was seen, opens the main screen and closes the view.
 */
package com.m4399.biule.module.app.launch.feature;

import com.m4399.biule.file.PreferenceHelper;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.login.AuthorizeLoginPresenter;
import com.m4399.biule.module.user.login.AuthorizeSuccessEvent;
import com.m4399.biule.thirdparty.AuthContract;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 首次安装使用，功能引导页的Presenter
 */
public class FeaturePresenter extends AuthorizeLoginPresenter<FeatureViewInterface>
        implements AuthContract.Presenter<FeatureViewInterface> {
    @Override
    public void attachView(FeatureViewInterface view, boolean fromRestore) {
        // A user who is already logged in gets the enter button at once instead of the login bar.
        super.attachView(view, fromRestore);

        if (UserManager.getInstance().isLogined()) {
            view.onAuthorized();
        }
    }

    /**
     * 跳过登录
     */
    public void skipLogin() {
        UmengAnalytics.onEvent("action_launch_login_skip");
        enterMain();
    }

    /**
     * 进入主界面
     */
    public void enterMain() {
        // This is written before moving on. LaunchActivity compares this key with 80, so from now
        // on it shows the splash instead of the guide.
        PreferenceHelper.getInstance().putInt("feature.version_code", 80);

        getRouter().startMain();
        getView().dismiss();
    }

    @Override
    public void onGameCenterClick() {
        // Game center passes a null SHARE_MEDIA; the cast types the null as the task's SHARE_MEDIA
        // input.
        execute((SHARE_MEDIA) null);
    }

    @Override
    public void onQqClick() {
        execute(SHARE_MEDIA.QQ);
    }

    @Override
    public void onWechatClick() {
        execute(SHARE_MEDIA.WEIXIN);
    }

    @Override
    public void onWeiboClick() {
        execute(SHARE_MEDIA.SINA);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(AuthorizeSuccessEvent event) {
        enterMain();
    }
}
