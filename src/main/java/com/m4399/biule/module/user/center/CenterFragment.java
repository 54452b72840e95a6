/*
 * Personal center screen in a presenter-driven setup: the fragment finds its views, forwards every
 * tap to UserCenterPresenter, and the presenter pushes data back through the CenterContract.View
 * callbacks (show*, set* and start*). onFindView fills the view fields and onInitView attaches
 * listeners to them, so onInitView depends on onFindView having run first. onClick maps a view id
 * to exactly one presenter call, hiding that row's badge first where it has one. The display
 * callbacks only change views, and the start* callbacks open other screens through getStarter().
 * The static bindCount helper renders a count followed by its label, with the number emphasised.
 */
package com.m4399.biule.module.user.center;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.base.image.avatar.AvatarLayout;
import com.m4399.biule.module.faction.code.acquire.AcquireActivity;
import com.m4399.biule.module.faction.hall.HallActivity;
import com.m4399.biule.module.faction.introduction.IntroductionActivity;
import com.m4399.biule.module.im.conversation.ConversationActivity;
import com.m4399.biule.module.user.UserInfo;
import com.m4399.biule.module.user.signin.SignInInfo;
import com.m4399.biule.util.ImageLoader;
import com.m4399.biule.util.ViewUtils;

/**
 * 个人中心fragment
 */
public class CenterFragment extends ContentFragment<CenterContract.View, UserCenterPresenter, UserInfo>
        implements View.OnClickListener, CenterContract.View {

    private ScrollView mScrollView;
    private View mFavorite;
    private ImageView mIcon;
    private TextView mUsername;
    private View mSignin;
    private TextView mSignInText;
    private TextView mSignature;
    private TextView mFaction;
    private TextView mJoke;
    private TextView mFans;
    private View mFollow;
    private TextView mFollowCount;
    private TextView mDate;
    private TextView mNotify;
    private View mAdd;
    private View mFunny;
    private View mFunnyJoke;
    private View mAddFriend;
    private View mAssistant;
    private View mMyFight;
    private View mSettings;
    private TextView mFunDot;
    private TextView mCommentDot;
    private TextView mFanDot;
    private TextView mAssistantUnread;
    private View mUserInfo;
    private View mChat;
    private TextView mChatUnread;
    private View mCustomization;
    private View mFactionItem;
    private TextView mPower;
    private TextView mGain;
    private AvatarLayout mAvatarLayout;
    private TextView mIndividuationUpdate;
    private ImageView mPurfle;
    private View mMyComment;
    /**
     * Only its visibility is ever changed here; it carries no text.
     */
    private View mGameboxFriendsUnread;

    {
        // Instance initializer, so the page name, layout and mode are handed to the base class
        // before any constructor body or lifecycle callback runs.
        initName("page.user.center");
        initLayoutId(R.layout.app_fragment_user_center);
        initMode(3);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        // Every field assigned here is used without a null check later, so each id must exist in
        // app_fragment_user_center.
        mScrollView = findView(R.id.scroll);
        mFavorite = findView(R.id.my_favorite);
        mSignin = findView(R.id.signin);
        mUsername = findView(R.id.username);
        mAvatarLayout = findView(R.id.avatar_layout);
        mSignature = findView(R.id.signature);
        mFaction = findView(R.id.faction);
        mUserInfo = findView(R.id.user_info);
        mFunny = findView(R.id.funny);
        mJoke = findView(R.id.joke);
        mFans = findView(R.id.fans);
        mFollow = findView(R.id.follow);
        mFollowCount = findView(R.id.follow_count);
        mAdd = findView(R.id.add);
        mFunnyJoke = findView(R.id.favor);
        mAddFriend = findView(R.id.add_friend);
        mAssistant = findView(R.id.assistant);
        mMyFight = findView(R.id.fight);
        mSettings = findView(R.id.settings);
        // From here on several fields are bound to generic ids (text, center, badge, action,
        // agreement, tag); the field name, not the id, tells which row each view belongs to.
        mSignInText = findView(R.id.text);
        mNotify = findView(R.id.center);
        mDate = findView(R.id.date);
        mFunDot = findView(R.id.badge);
        mCommentDot = findView(R.id.action);
        mFanDot = findView(R.id.agreement);
        mAssistantUnread = findView(R.id.tag);
        mChat = findView(R.id.chat);
        mChatUnread = findView(R.id.im_unread);
        mIcon = findView(R.id.icon);
        mFactionItem = findView(R.id.faction_pair);
        mPower = findView(R.id.power);
        mGain = findView(R.id.gain);
        mCustomization = findView(R.id.individuation);
        mIndividuationUpdate = findView(R.id.individuation_remind);
        mPurfle = findView(R.id.purfle);
        mMyComment = findView(R.id.my_comment);
        mGameboxFriendsUnread = findView(R.id.gamebox_unread);
    }

    @Override
    public void onInitView(Bundle state) {
        super.onInitView(state);
        // Every listener is wrap(this), so all taps arrive at the one onClick below. A new
        // clickable view needs both a line here and a case there, or the default case ignores it.
        mFavorite.setOnClickListener(wrap(this));
        mSettings.setOnClickListener(wrap(this));
        mJoke.setOnClickListener(wrap(this));
        mFans.setOnClickListener(wrap(this));
        mFollow.setOnClickListener(wrap(this));
        mUserInfo.setOnClickListener(wrap(this));
        mSignin.setOnClickListener(wrap(this));
        mFunny.setOnClickListener(wrap(this));
        mAdd.setOnClickListener(wrap(this));
        mAddFriend.setOnClickListener(wrap(this));
        mAssistant.setOnClickListener(wrap(this));
        mMyFight.setOnClickListener(wrap(this));
        mChat.setOnClickListener(wrap(this));
        mIcon.setOnClickListener(wrap(this));
        mFactionItem.setOnClickListener(wrap(this));
        mPower.setOnClickListener(wrap(this));
        mGain.setOnClickListener(wrap(this));
        mCustomization.setOnClickListener(wrap(this));
        mAvatarLayout.setOnClickListener(wrap(this));
        mMyComment.setOnClickListener(wrap(this));
        mFunnyJoke.setOnClickListener(wrap(this));
    }

    @Override
    public boolean canChildScrollUp() {
        // True as soon as the scroll view has moved below its top. At scrollY 0 it returns false,
        // meaning there is nothing above left to scroll.
        return mScrollView.getScrollY() > 0;
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; ids with no case fall to default and do nothing.
        switch (v.getId()) {
            case R.id.my_favorite:
                // 我赞过的
                getPresenter().onFavoriteClick();
                break;

            case R.id.user_info:
                // 获取资料信息
                getPresenter().onProfileClick();
                break;

            case R.id.joke:
                // 笑话数量
                getPresenter().onJokeClick();
                break;

            case R.id.fans:
                // 粉丝数量
                getPresenter().onFanClick();
                break;

            case R.id.follow:
                // 关注数量
                getPresenter().onFollowClick();
                break;

            case R.id.signin:
                // 签到
                getPresenter().onSignInClick();
                break;

            case R.id.funny:
                // 获取好玩消息
                if (mFunDot.getVisibility() == View.VISIBLE) {
                    mFunDot.setVisibility(View.GONE);
                }
                getPresenter().onFunnyMessageClick();
                break;

            case R.id.my_comment:
                // 获取评论消息
                if (mCommentDot.getVisibility() == View.VISIBLE) {
                    mCommentDot.setVisibility(View.GONE);
                }
                getPresenter().onMyCommentClick();
                break;

            case R.id.favor:
                // 获取收到的赞
                getPresenter().onFunnyJokeClick();
                break;

            case R.id.add:
                // 获取新增粉丝消息
                if (mFanDot.getVisibility() == View.VISIBLE) {
                    mFanDot.setVisibility(View.GONE);
                }
                getPresenter().onNewFanMessageClick();
                break;

            case R.id.add_friend:
                // 添加朋友
                getPresenter().onAddFriendClick();
                break;

            case R.id.assistant:
                // 小秘书, 获取系统消息
                if (mAssistantUnread.getVisibility() == View.VISIBLE) {
                    mAssistantUnread.setVisibility(View.GONE);
                }
                getPresenter().onAssistantClick();
                break;

            case R.id.fight:
                getPresenter().onMyFightClick();
                break;

            case R.id.settings:
                // 设置
                getPresenter().onSettingsClick();
                break;

            case R.id.chat:
                // 聊天
                mChatUnread.setVisibility(View.GONE);
                getPresenter().onChatClick();
                break;

            case R.id.icon:
                // 军团图标
                getPresenter().onFactionIconClick();
                break;

            case R.id.faction_pair:
                // 我的军团
                getPresenter().onFactionClick();
                break;

            case R.id.power:
                // 我的体力
                getPresenter().onPowerClick();
                break;

            case R.id.individuation:
                // 个性定制
                getPresenter().onIndividuationClick();
                break;

            case R.id.gain:
                // 领取码
                getPresenter().onGainClick();
                break;

            case R.id.avatar_layout:
                // 头像
                getPresenter().onAvatarClick();
                break;

            default:
                break;
        }
    }

    @Override
    public void startConversationList() {
        ConversationActivity.start(getStarter());
    }

    @Override
    public void showHeadgear(String headgear) {
        // Visibility is forced on before loading, because setHeadgearVisible(false) may have
        // hidden it earlier.
        mAvatarLayout.setHeadgearVisible(true);
        mAvatarLayout.loadHeadgear(headgear);
    }

    @Override
    public void setHeadgearVisible(boolean visible) {
        mAvatarLayout.setHeadgearVisible(visible);
    }

    @Override
    public void showPurfle(String iconUrl) {
        // Loaded with the fragment's context into the purfle image view.
        ImageLoader.loadImage(getContext(), mPurfle, iconUrl);
    }

    @Override
    public void showUser(UserInfo userInfo) {
        // Fills the signature, avatar and verify badge, then reuses showSignIn for the sign-in
        // row. The name line shows a login prompt for guests and the nickname otherwise.
        mSignature.setText(userInfo.getDisplaySignature());

        final String avatar = userInfo.getAvatarUrl();
        mAvatarLayout.loadAvatar(avatar);
        mAvatarLayout.setVerifyVisible(userInfo.getVerify().isVerified());
        mAvatarLayout.setVerify(userInfo.getVerify().getType());

        showSignIn(userInfo);

        if (userInfo.isGuest()) {
            mUsername.setText(R.string.click_me_login);
        } else {
            mUsername.setText(userInfo.getNickname());
        }
    }

    @Override
    public void showSignIn(UserInfo userInfo) {
        // With no sign-in info the date, button text and notice keep whatever they showed before.
        SignInInfo signInInfo = userInfo.getSignInInfo();
        if (signInInfo != null) {
            String date = signInInfo.getTodayDate();
            mDate.setText(date);

            // A guest always gets the "sign in" state in the primary colour, even if the info says
            // signed today. Only a non-guest who signed today gets the grey "signed" state with
            // the total count.
            if (!signInInfo.isSignedToday() || userInfo.isGuest()) {
                mSignInText.setText(R.string.signin);
                mSignInText.setTextColor(Biule.getColorResource(R.color.primary));
                mNotify.setText(Biule.getStringResource(R.string.signin_notoday));
            } else {
                // The total sign-in count is formatted into the template, so a total of 12 yields
                // that template with 12 in place.
                String count = Biule.getStringResource(
                        R.string.signin_total_count_template, signInInfo.getTotalCount());
                mNotify.setText(count);
                mSignInText.setTextColor(Biule.getColorResource(R.color.hui_999999));
                mSignInText.setText(R.string.signed);
            }
        }
    }

    @Override
    public void showFaction(@DrawableRes int iconRes) {
        mIcon.setImageResource(iconRes);
    }

    @Override
    public void showCount(int joke, int fan, int follow) {
        // Each count goes through bindCount with its own label template; the follow count is
        // written to mFollowCount, not to the mFollow row.
        bindCount(joke, mJoke, R.string.center_joke);
        bindCount(fan, mFans, R.string.center_fans);
        bindCount(follow, mFollowCount, R.string.center_focus);
    }

    @Override
    public void showJokeCount(int joke) {
        bindCount(joke, mJoke, R.string.center_joke);
    }

    @Override
    public void showReceiveFunny(String message, boolean visible) {
        // The text is written even when the badge is hidden, so it is already current if the badge
        // is shown again. The same pattern holds for the three badge methods below.
        mFunDot.setVisibility(visible ? View.VISIBLE : View.GONE);
        mFunDot.setText(message);
    }

    @Override
    public void showReceiveComment(String message, boolean visible) {
        mCommentDot.setVisibility(visible ? View.VISIBLE : View.GONE);
        mCommentDot.setText(message);
    }

    @Override
    public void showReceiveFans(String message, boolean visible) {
        mFanDot.setVisibility(visible ? View.VISIBLE : View.GONE);
        mFanDot.setText(message);
    }

    @Override
    public void showReceiveSystem(String message, boolean visible) {
        mAssistantUnread.setVisibility(visible ? View.VISIBLE : View.GONE);
        mAssistantUnread.setText(message);
    }

    @Override
    public void showHeadgearUpdate(boolean isVisible, String text) {
        mIndividuationUpdate.setText(text);
        mIndividuationUpdate.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSettingsUnreadVisible(boolean visible) {
    }

    @Override
    public void showImUnread(int unread) {
        // Zero or a negative count hides the badge, but the text is still set. For example, 5
        // shows "5", and 0 hides the badge with "0" as its text.
        mChatUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        mChatUnread.setText(unread + "");
    }

    @Override
    public void setGameboxFriendsUnread(boolean visible) {
        mGameboxFriendsUnread.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFactionIcon(String factionIcon) {
        // The icon name is resolved to a drawable resource id at run time and set on the faction
        // text view.
        ViewUtils.setDrawable(mFaction, Biule.getDrawableIdentifier(factionIcon));
    }

    @Override
    public void showPower(int power) {
        bindCount(power, mPower, R.string.power_template);
    }

    @Override
    public void showPendantTip() {
        // Delay before showing the tip.
        mAvatarLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // By the time the runnable runs the fragment may have been detached, and
                // getActivity() and getString() would then be unusable, so it returns early.
                if (!isAdded()) return;

                // Show tip.
                TapTarget target = TapTarget.forView(mAvatarLayout.findViewById(R.id.avatar),
                        getString(R.string.pendant_guide_tip))
                        .transparentTarget(true)
                        .outerCircleColor(R.color.primary_dark)
                        .targetRadius(30);

                TapTargetView.showFor(getActivity(), target);
            }
        }, 300);
    }

    @Override
    public void showFollowGuide() {
        // Same 300 ms delayed and isAdded-guarded pattern as the pendant tip, pointing at the
        // follow count.
        mFollowCount.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;

                // Show tip.
                TapTarget target = TapTarget.forView(mFollowCount,
                        Biule.getStringResource(R.string.search_gamebox_friends))
                        .outerCircleColor(R.color.primary_dark)
                        .transparentTarget(true);

                TapTargetView.showFor(getActivity(), target);
            }
        }, 300);
    }

    @Override
    public void showGainCode(boolean show) {
        // GONE rather than INVISIBLE, so a hidden entry takes up no space in the layout.
        int visibility = show ? View.VISIBLE : View.GONE;
        mGain.setVisibility(visibility);
    }

    @Override
    public void startGain() {
        // All start* methods launch their screen through getStarter() and do not touch this
        // fragment's views.
        AcquireActivity.start(getStarter());
    }

    @Override
    public void startFaction() {
        IntroductionActivity.start(getStarter());
    }

    @Override
    public void startHall(int factionId) {
        HallActivity.start(factionId, getStarter());
    }

    /**
     * Formats the template with the count, then styles the first N characters as bold, 1.3 times
     * size and dark, where N is the length of the count's decimal string. For example, 128 styles
     * characters 0 to 2, and -5 styles two characters including the minus sign. This only
     * highlights the number if the template puts it at the very start.
     */
    public static void bindCount(int count, TextView textView, @StringRes int template) {
        String countStr = count + "";
        String text = Biule.getStringResource(template, count);
        SpannableString range = new SpannableString(text);
        int length = countStr.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the spans from growing if text is later inserted at
        // either edge.
        range.setSpan(new StyleSpan(Typeface.BOLD), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        range.setSpan(new RelativeSizeSpan(1.3f), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        range.setSpan(new ForegroundColorSpan(Biule.getColorResource(R.color.font_dark)), 0, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(range);
    }
}
