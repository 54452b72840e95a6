/*
 * Binds the profile header row of a recycler list. Views are looked up in onFindView, listeners
 * are attached in onInitView, and the ProfileItemView callbacks fill or change the views when the
 * presenter calls them. Every click goes through one onClick switch that turns view ids into
 * ProfileItemPresentable calls, and the theme, faction, hall and tag subscription screens are
 * opened through the starter. Theme tips are ThemeTipView overlays added to the user info layout.
 * The current tip is kept in mThemeTipView so a later tip, a cover click or the tip's own click
 * can dismiss it.
 */
package com.m4399.biule.module.user.home.profile;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.image.FixedPixelImageView;
import com.m4399.biule.module.base.image.avatar.AvatarLayout;
import com.m4399.biule.module.base.image.avatar.AvatarView;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.faction.hall.HallActivity;
import com.m4399.biule.module.faction.introduction.IntroductionActivity;
import com.m4399.biule.module.joke.tag.subscription.SubscriptionActivity;
import com.m4399.biule.module.user.center.CenterFragment;
import com.m4399.biule.module.user.home.theme.ThemeActivity;
import com.m4399.biule.module.user.verify.VerifiedInfo;
import com.m4399.biule.util.BitmapLoader;
import com.m4399.biule.util.ImageLoader;
import com.m4399.biule.util.ViewUtils;
import com.sackcentury.shinebuttonlib.ShineButton;

public class ProfileViewHolder extends PresenterViewHolder<ProfileItemView, ProfileItemPresentable, ProfileInfo>
        implements View.OnClickListener, ProfileItemView, ThemeTipView.OnTipClickListener {
    /**
     * ThemeTipView overlays are added to this layout, and ThemeTipView.show places them above
     * R.id.total with RelativeLayout rules.
     */
    private RelativeLayout mUserInfo;

    private AvatarLayout mAvatarLayout;
    private AvatarView mAvatar;
    private TextView mNickname;
    private TextView mSignature;
    private ShineButton mFavor;
    private View mFavorParent;
    private TextView mAge;
    private TextView mFunnyCount;
    private TextView mFollowCount;
    private TextView mJokeCount;
    private TextView mFanCount;
    private TextView mCount;

    private LinearLayout mTagList;
    private ImageView mFaction;

    private FixedPixelImageView mCover;
    private TextView mCommentCount;

    private View mPopularityParent;
    private ImageView mRob;
    private TextView mPopularity;
    private ImageView mFight;

    /**
     * Null until the first guide or update tip is shown. After dismiss the reference is kept,
     * which lets onTipClick read the event value after removing the tip.
     */
    private ThemeTipView mThemeTipView;

    public ProfileViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mUserInfo = findView(R.id.user_info);

        mAvatarLayout = findView(R.id.avatar_layout);
        mAvatar = findView(R.id.avatar);
        mNickname = findView(R.id.username);
        mSignature = findView(R.id.signature);
        mFavor = findView(R.id.favor);
        mFavorParent = findView(R.id.favorite);
        mAge = findView(R.id.age);
        mFunnyCount = findView(R.id.total);

        mFollowCount = findView(R.id.focus);
        mJokeCount = findView(R.id.joke);
        mFanCount = findView(R.id.fan);
        mCount = findView(R.id.count);

        mTagList = findView(R.id.list);
        mFaction = findView(R.id.faction);

        mCover = findView(R.id.theme);
        mCommentCount = findView(R.id.comment);

        mPopularityParent = findView(R.id.popularity_parent);
        mRob = findView(R.id.rob);
        mPopularity = findView(R.id.popularity);
        mFight = findView(R.id.fight);
    }

    @Override
    protected void onRecycled() {
        // Resets the avatar layout before the holder is reused for another row.
        mAvatarLayout.clear();
    }

    @Override
    public void onInitView() {
        mAvatar.setOnClickListener(this);
        mFavor.setOnClickListener(this);
        // The favorite area, comment, rob, popularity and fight views go through the holder's
        // setOnClickListener helper instead of being set directly.
        setOnClickListener(mFavorParent, this);
        mFunnyCount.setOnClickListener(this);
        mJokeCount.setOnClickListener(this);
        mFanCount.setOnClickListener(this);
        mFollowCount.setOnClickListener(this);
        mCount.setOnClickListener(this);
        mTagList.setOnClickListener(this);
        mFaction.setOnClickListener(this);
        // Only the cover is wrapped by ThrottledClickListener.create rather than receiving this
        // listener directly.
        mCover.setOnClickListener(ThrottledClickListener.create(this));
        setOnClickListener(mCommentCount, this);
        setOnClickListener(mRob, this);
        setOnClickListener(mPopularityParent, this);
        setOnClickListener(mFight, this);

    }

    @Override
    public void setFavorCount(boolean isClickable, String favor, String visitor) {
        // The template is filled with both texts first, and the two colored spans are then placed
        // by character position in the result.
        String template = Biule.getStringResource(
                R.string.favor_visitor_count_template, favor, visitor);

        SpannableString content = new SpannableString(template);
        int themeColor = Biule.getColorResource(R.color.secondary_yellow);
        // The favor span assumes the formatted template puts the favor text at offset 3 and ends
        // with the visitor text. For favor "12" and visitor "5" in a 10-character result, indices
        // 3–4 and index 9 are colored. A template laid out differently colors the wrong
        // characters, or makes setSpan throw if the range passes the end.
        int favorIndex = 3;
        content.setSpan(new ForegroundColorSpan(themeColor), favorIndex,
                favorIndex + favor.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(themeColor), template.length() - visitor.length(),
                template.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCount.setText(content);
        // A non-clickable state is shown as checked, and the button then ignores taps.
        mFavor.setChecked(!isClickable);
        mFavor.setClickable(isClickable);

    }

    @Override
    public void showInformation(ProfileInfo profile) {
        // getVerifyInfo must be non-null here; ProfileInfo.fromProfileJson sets it from
        // VerifiedInfo.fromJson.
        loadAvatar(getContext(), mAvatar, profile.getIcon());
        VerifiedInfo mVerifyInfo = profile.getVerifyInfo();
        mAvatarLayout.setVerifyVisible(mVerifyInfo.isVerified());
        mAvatarLayout.setVerify(mVerifyInfo.getIconResource());

        mNickname.setText(profile.getUsername());
        mSignature.setText(profile.getSignature());

        // Each count is formatted by CenterFragment.bindCount with its own string resource.
        CenterFragment.bindCount(profile.getFanCount(), mFanCount, R.string.center_fans);
        CenterFragment.bindCount(profile.getFollowCount(), mFollowCount, R.string.center_focus);
        CenterFragment.bindCount(profile.getJokeCount(), mJokeCount, R.string.center_joke);
        CenterFragment.bindCount(profile.getCommentCount(), mCommentCount, R.string.comment_template);
    }

    @Override
    public void showAge(String ageText, int ageResId, int ageColorId) {
        // The color argument is a resource id and is resolved here, while ageResId is set as the
        // left drawable.
        mAge.setText(ageText);
        int ageColor = Biule.getColorResource(ageColorId);
        mAge.setTextColor(ageColor);
        ViewUtils.setLeftDrawable(mAge, ageResId);
    }

    @Override
    public void showFunnyTotal(String funnyTotal) {
        mFunnyCount.setText(funnyTotal);
    }

    @Override
    public void showTagList() {
        // removeAllViews drops any tag cells from an earlier bind, so calling this before showTag
        // keeps a rebind from stacking duplicates.
        mTagList.removeAllViews();
        mTagList.setVisibility(View.VISIBLE);

        TextView noTag = new TextView(getContext());
        noTag.setText(Biule.getStringResource(R.string.subscribed));
        noTag.setTextSize(14.0f);
        noTag.setTextColor(Biule.getColorResource(R.color.font));

        mTagList.addView(noTag);
    }

    @Override
    public void showNoSubscribe() {
        mTagList.removeAllViews();
        mTagList.setVisibility(View.GONE);
    }

    @Override
    public void showPopularity(boolean showable, boolean clickable, String text) {
        // The popularity block can be visible but not clickable: the rob and fight icons appear
        // only when clickable is true, while the parent keeps its click listener either way.
        mPopularityParent.setVisibility(showable ? View.VISIBLE : View.GONE);
        mPopularity.setText(text);
        mRob.setVisibility(clickable ? View.VISIBLE : View.GONE);
        mFight.setVisibility(clickable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showFactionIcon(int iconResId) {
        mFaction.setImageResource(iconResId);
    }

    @Override
    public void showTag(String icon, String title, final int index) {
        // Each tag cell is a freshly inflated view, and its listener passes the captured final
        // index back to onTagClick.
        final View thumb = ((View) Biule.inflate(R.layout.app_item_joke_tag_cell));
        thumb.setBackgroundResource(R.drawable.app_selector_transparent_white_inverse);
        ImageView mTagIcon = ViewUtils.findView(thumb, R.id.icon);
        TextView mTagName = ViewUtils.findView(thumb, R.id.name);

        ImageLoader.load(getContext(), mTagIcon, icon);
        mTagName.setText(title);
        thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().onTagClick(index);
            }
        });

        mTagList.addView(thumb);
    }

    @Override
    public void showMoreIcon() {
        // mTagList is passed only for layout params with attach set to false, and addView then
        // appends the icon after any tag cells already added.
        View goView = ((View) Biule.inflate(R.layout.app_view_go, mTagList, false));
        mTagList.addView(goView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                getPresenter().onProfileClick();
                break;
            // A tap on the favorite area plays the checked animation only while the button is
            // clickable. It then falls through into the favor case, so both ids end in
            // onFavorClick.
            case R.id.favorite:
                if (mFavor.isClickable()) {
                    mFavor.setChecked(true, true);
                }
            case R.id.favor:
                getPresenter().onFavorClick();
                break;
            case R.id.faction:
                getPresenter().onFactionClick();
                break;
            case R.id.total:
                getPresenter().onTotalClick();
                break;
            case R.id.focus:
                getPresenter().onFocusClick();
                break;
            case R.id.joke:
                getPresenter().onJokeClick();
                break;
            case R.id.fan:
                getPresenter().onFanClick();
                break;
            case R.id.count:
                getPresenter().onCountClick();
                break;
            case R.id.list:
                getPresenter().onTagListClick();
                break;
            case R.id.theme: {
                // Any tip on screen is removed before the theme click is reported, so it does not
                // stay over the header.
                if (mThemeTipView != null) {
                    mThemeTipView.dismiss();
                }
                getPresenter().onThemeClick();
            }
            break;
            case R.id.comment:
                getPresenter().onCommentClick();
                break;
            case R.id.popularity_parent:
                getPresenter().onPopularityClick();
                break;
            case R.id.rob:
                getPresenter().onRobPopularityClick();
                break;
            case R.id.fight:
                getPresenter().onPopularityFightClick();
                break;
        }
    }

    @Override
    public void startFaction() {
        IntroductionActivity.start(getStarter());
    }

    @Override
    public void startHall(int factionId) {
        HallActivity.start(factionId, getStarter());
    }

    @Override
    public void showTotalToast(String message) {
        // The message is looked up as a string resource name through getStringIdentifier, so it
        // must name an existing resource rather than hold display text.
        Biule.showShortToast(Biule.getStringIdentifier(message));
    }

    @Override
    public void startTheme(int id, String uri) {
        ThemeActivity.start(getStarter(), id, uri);
    }

    @Override
    public void startTagSubscription(int tagId, String tagName) {
        SubscriptionActivity.start(getStarter(), tagId, tagName);
    }

    @Override
    public void setTheme(String url) {
        // The cover is loaded at original size with a placeholder color and no animation; the
        // source is cached on disk and the memory cache is skipped.
        Glide.with(getContext())
                .load(url)
                .dontAnimate()
                .placeholder(R.color.placeholder)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .skipMemoryCache(true)
                .into(mCover);
    }

    @Override
    public void setDefaultTheme() {
        // Decodes the bundled cover bitmap directly instead of going through Glide.
        mCover.setImageBitmap(BitmapLoader.decodeResource(getContext(), R.drawable.app_img_home_cover));
    }

    @Override
    public void showThemeGuide() {
        // Creates a guide tip, adds it over the user info layout and routes its clicks to
        // onTipClick.
        mThemeTipView = ThemeTipView.toGuide();
        mThemeTipView.show(mUserInfo);
        mThemeTipView.setOnTipClickListener(this);
    }

    @Override
    public void showThemeUpdate() {
        // The previous tip is detached before the news tip replaces the reference.
        ThemeTipView previous = mThemeTipView;
        if (previous != null) {
            previous.dismiss();
        }
        mThemeTipView = ThemeTipView.toNews();
        mThemeTipView.show(mUserInfo);
        mThemeTipView.setOnTipClickListener(this);
    }

    @Override
    public void setThemeUnable() {
        // A disabled view does not call its click listener, so onThemeClick can no longer be
        // reached from the cover.
        mCover.setEnabled(false);
    }

    @Override
    public void showHeadgear(String headgearUrl) {
        mAvatarLayout.loadHeadgear(headgearUrl);
    }

    @Override
    public void onTipClick() {
        // The tip is removed first and its event value is then passed on, read from the same
        // object after removal.
        if (mThemeTipView != null) {
            mThemeTipView.dismiss();
            getPresenter().onThemeTipClick(mThemeTipView.getEventValue());
        }
    }

    @Override
    public void showPopularityGuide() {
        // TapTargetView needs an Activity, so nothing is shown when the holder's context is any
        // other Context. The target is the popularity_label view inside the popularity block.
        if (getContext() instanceof Activity) {
            TapTargetView.showFor((Activity) getContext(),
                    TapTarget.forView(mPopularityParent.findViewById(R.id.popularity_label),
                            Biule.getStringResource(R.string.user_popularity_guide_message))
                            .targetRadius(55)
                            .transparentTarget(true));
        }
    }
}
