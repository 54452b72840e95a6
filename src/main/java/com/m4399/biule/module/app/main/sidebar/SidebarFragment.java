/*
 * Builds the main sidebar menu and hands its work to SidebarPresenter. A click records an
 * analytics event, then calls the matching presenter method. The presenter calls back into the
 * fragment to show the user's name and avatar and to dim or re-enable the avatar around a login.
 * It also calls back to show a new-version tip and the notification badge. When the presenter
 * attaches, the fragment starts a background update check. The presenter reports that check's
 * result through onNewVersion.
 */
package com.m4399.biule.module.app.main.sidebar;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.module.user.UserModel;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class SidebarFragment extends PresenterFragment<SidebarViewInterface, SidebarPresenter>
        implements SidebarViewInterface, View.OnClickListener {

    private View mUserInfo;
    private ImageView mAvatar;
    private TextView mUsername;
    private TextView mUpdateTip;
    private View mMy;
    private View mFeedback;
    private View mAbout;
    private View mVersion;
    private View mSettings;
    private View mFavorite;
    private View mNotification;
    private ImageView mUpdateIndicator;
    private TextView mNotificationCount;

    @Override
    public String getName() {
        return "page.main.sidebar";
    }

    @Override
    public int getLayoutId() {
        return R.layout.m4399_fragment_sidebar;
    }

    @Override
    public void onFindView() {
        mUserInfo = findView(R.id.user_info);
        mAvatar = (ImageView) findView(R.id.avatar);
        mUsername = (TextView) findView(R.id.username);
        mUpdateTip = (TextView) findView(R.id.update_available_tip);
        mMy = findView(R.id.my_biu);
        mFeedback = findView(R.id.feedback);
        mAbout = findView(R.id.about);
        mVersion = findView(R.id.version);
        mSettings = findView(R.id.settings);
        mFavorite = findView(R.id.my_favorite);
        mNotification = findView(R.id.notification);

        // mUpdateIndicator and mUpdateTip take turns: onNewVersion shows the tip and hides the
        // indicator, and a click on the version row swaps them back.
        mUpdateIndicator = (ImageView) findView(R.id.indicator);
        mNotificationCount = (TextView) findView(R.id.count);
    }

    @Override
    public void onInitView(Bundle savedState) {
        mUserInfo.setOnClickListener(wrap(this));
        mMy.setOnClickListener(wrap(this));
        mFeedback.setOnClickListener(wrap(this));
        mAbout.setOnClickListener(wrap(this));
        mVersion.setOnClickListener(wrap(this));
        mSettings.setOnClickListener(wrap(this));
        mFavorite.setOnClickListener(wrap(this));
        mNotification.setOnClickListener(wrap(this));
    }

    /**
     * This is a background check, so a found update only shows the tip through onNewVersion and no
     * dialog opens until the version row is clicked.
     */
    @Override
    public void onAttach(SidebarPresenter viewInterface) {
        viewInterface.checkUpdate();
    }

    @Override
    public void onClick(View view) {
        // Every handled case records its analytics event first and then hands the action to the
        // presenter; ids not listed fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.about:
                UmengAnalytics.onEvent("action_main_menu_about");
                getPresenter().onMenuAboutClick();
                break;
            case R.id.feedback:
                UmengAnalytics.onEvent("action_main_menu_feedback");
                getPresenter().onMenuFeedbackClick();
                break;
            case R.id.my_biu:
                UmengAnalytics.onEvent("action_main_menu_my_biule");
                getPresenter().onMenuMyClick();
                break;
            case R.id.my_favorite:
                UmengAnalytics.onEvent("action_main_menu_favorite");
                getPresenter().onMenuMyFavoriteClick();
                break;
            case R.id.notification:
                UmengAnalytics.onEvent("action_main_menu_notification");
                getPresenter().onMenuNotificationClick();
                break;
            case R.id.settings:
                UmengAnalytics.onEvent("action_main_menu_settings");
                getPresenter().onMenuSettingsClick();
                break;
            case R.id.user_info:
                UmengAnalytics.onEvent("action_main_avatar");
                getPresenter().onAvatarClick();
                break;
            case R.id.version:
                // The first click after a tip appears hides the tip and shows the indicator again.
                // The presenter then shows the cached update dialog or starts a user-requested
                // check.
                if (mUpdateTip.getVisibility() == View.VISIBLE) {
                    mUpdateTip.setVisibility(View.GONE);
                    mUpdateIndicator.setVisibility(View.VISIBLE);
                }
                UmengAnalytics.onEvent("action_main_menu_new_version");
                getPresenter().onMenuVersionClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLogin() {
        // Stops repeated avatar taps while a login is pending; onLoginSuccess and onLoginFailure
        // both make it clickable again.
        mAvatar.setClickable(false);
    }

    @Override
    public void onLoginSuccess() {
        mAvatar.setAlpha(1F);
        mAvatar.setClickable(true);
    }

    @Override
    public void onLoginFailure() {
        // A failed login leaves the avatar almost invisible, at alpha 0.1; a later success brings
        // it back to 1.
        mAvatar.setAlpha(0.1F);
        mAvatar.setClickable(true);
    }

    @Override
    public void onShowUser(UserModel user) {
        mUsername.setText(user.getUsername());
        String userPhoto = user.getAvatar();
        // Glide ties the load to this fragment's lifecycle and shows the default avatar icon if
        // the photo fails to load.
        Glide.with(this)
                .load(userPhoto)
                .error(R.drawable.m4399_icon_avatar)
                .into(mAvatar);
    }

    @Override
    public void onNewVersion() {
        mUpdateTip.setVisibility(View.VISIBLE);
        mUpdateIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onShowNotificationCount(int count) {
        // Zero hides the badge. Any other count is shown, capped in text: 42 shows "42" and 150
        // shows "99+".
        if (count == 0) {
            mNotificationCount.setVisibility(View.GONE);
        } else {
            String countText = String.valueOf(count);
            if (count > 99) {
                countText = "99+";
            }

            mNotificationCount.setVisibility(View.VISIBLE);
            mNotificationCount.setText(countText);
        }
    }
}
