/*
 * Renders the faction hall page and turns its taps into presenter calls; the presenter's reactions
 * come back through the show and start methods here, which fill views or open other screens.
 * setToolBarTitle stores the faction id that startPlanet and startDistribution pass on, so it has
 * to run before either of them or they send 0. Two pieces of transient state live here. One is the
 * task icon's animation, started by showTaskFlash and stopped on tap. The other is the tip bubble,
 * which showBubble displays for three seconds while the character image stops taking taps.
 */
package com.m4399.biule.module.faction.hall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.image.avatar.AvatarView;
import com.m4399.biule.module.faction.code.CodeActivity;
import com.m4399.biule.module.faction.hall.distribution.DistributionActivity;
import com.m4399.biule.module.faction.hall.planet.PlanetActivity;
import com.m4399.biule.module.faction.hall.task.TaskActivity;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.util.BitmapLoader;
import com.m4399.biule.util.ImageLoader;
import com.m4399.biule.util.ViewUtils;

/**
 * 派系大厅的页面
 */
public class HallFragment extends PresenterFragment<HallViewInterface, FactionHallPresenter> implements View.OnClickListener, HallViewInterface {

    private TextView mUsername;
    private AvatarView mAvatar;
    private TextView mTotal;
    private TextView mPlanet;
    private ImageView mCharacter;
    private ImageView mTask;
    private TextView mCode;
    private TextView mDistribution;
    private TextView mUnknown;
    private TextView mBubble;
    /**
     * Set by showBubble only for a non-empty URL, and read when the bubble is tapped.
     */
    private String mTipUrl;
    private ImageView mBottom;
    /**
     * Set by setToolBarTitle and passed to the planet and distribution screens; it is 0 until
     * then.
     */
    private int mFactionId;

    public HallFragment() {
        initName("page.faction.hall");
        initTitleResource(R.string.faction);
        initNavigationIcon(R.drawable.app_icon_back_white);
        initLayoutId(R.layout.app_fragment_faction_hall);
    }

    @Override
    public void onFindView() {
        mAvatar = (AvatarView) findView(R.id.avatar);
        mUsername = (TextView) findView(R.id.username);
        mTotal = (TextView) findView(R.id.total);
        mPlanet = (TextView) findView(R.id.planet);
        mCharacter = (ImageView) findView(R.id.character);
        mTask = (ImageView) findView(R.id.task);
        mDistribution = (TextView) findView(R.id.distribution);
        mUnknown = (TextView) findView(R.id.unknown);
        mCode = (TextView) findView(R.id.code);
        mBubble = (TextView) findView(R.id.bubble);
        mBottom = (ImageView) findView(R.id.fragment_bottom);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // All ten views share onClick, which dispatches by view id.
        mAvatar.setOnClickListener(wrap(this));
        mUsername.setOnClickListener(wrap(this));
        mTotal.setOnClickListener(wrap(this));
        mPlanet.setOnClickListener(wrap(this));
        mCharacter.setOnClickListener(wrap(this));
        mTask.setOnClickListener(wrap(this));
        mDistribution.setOnClickListener(wrap(this));
        mUnknown.setOnClickListener(wrap(this));
        mCode.setOnClickListener(wrap(this));
        mBubble.setOnClickListener(wrap(this));

        //设置背景
        Bitmap background = BitmapLoader.decodeResource(getContext(), R.drawable.app_img_galaxy);
        // The galaxy image is decoded through BitmapLoader and set as the root view's background,
        // so it sits behind every child view.
        getView().setBackgroundDrawable(new BitmapDrawable(getResources(), background));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                getPresenter().onAvatarClick();
                break;
            case R.id.character:
                getPresenter().onCharacterClick();
                break;
            case R.id.code:
                getPresenter().openCode();
                break;
            case R.id.distribution:
                getPresenter().openDistribution();
                break;
            case R.id.planet:
                getPresenter().openPlanet();
                break;
            case R.id.task:
                //先停止动画 然后改成原来的图片
                if (mTask.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) mTask.getDrawable()).stop();
                    mTask.setImageResource(R.drawable.app_selector_icon_faction_task);
                }
                // The task screen opens whether or not the icon was animating.
                getPresenter().openTask();
                break;
            case R.id.unknown:
                getPresenter().openExplanation();
                break;
            case R.id.bubble:
                UmengAnalytics.onEvent("action_faction_hall_tip");
                // Tapping the tip opens mTipUrl through the scheme router and then makes the
                // bubble unclickable, so further taps while it stays visible do nothing.
                startUrl(mTipUrl);
                mBubble.setClickable(false);
            default:
                break;
        }
    }

    @Override
    public void startPlanet() {
        PlanetActivity.start(mFactionId, getStarter());
    }

    @Override
    public void startCode() {
        //跳转到密码的输入页面
        CodeActivity.start(getStarter(), R.id.hall);
    }

    @Override
    public void showUsername(String username) {
        mUsername.setText(username);
    }

    @Override
    public void startDistribution() {
        DistributionActivity.start(mFactionId, getStarter());
    }

    @Override
    public void showBubble(String text, final String tipUrl) {
        // While the bubble is visible the character ignores taps, and the bubble's listener is
        // cleared so that only a bubble with a link reacts to taps.
        mCharacter.setClickable(false);
        mBubble.setOnClickListener(null);
        mBubble.setVisibility(View.VISIBLE);
        mBubble.setText(text);
        mBubble.setTextColor(Biule.getColorResource(R.color.primary));
         // With a link, the text gets the immediately_go string and an arrow icon drawn by an
         // ImageSpan over the five placeholder characters; it then turns yellow and becomes
         // tappable.
         if (!TextUtils.isEmpty(tipUrl)) {
            //显示跳转的链接
            mTipUrl = tipUrl;
            SpannableString arrowText = new SpannableString("arrow");
            Bitmap arrow = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon_round_arrow_yellow);
            arrowText.setSpan(new ImageSpan(getContext(), arrow), 0, "arrow".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBubble.append(Biule.getStringResource(R.string.immediately_go));
            mBubble.append(arrowText);
            mBubble.setTextColor(Biule.getColorResource(R.color.secondary_yellow));
            mBubble.setOnClickListener(this);
        }
        // After 3000 ms the bubble is made INVISIBLE, which keeps its layout space, and the
        // character becomes tappable again.
        mBubble.postDelayed(new Runnable() {
            @Override
            public void run() {
                 mBubble.setVisibility(View.INVISIBLE);
                mCharacter.setClickable(true);
            }
        }, 3000);
    }

    @Override
    public void startUrl(String url) {
        SchemeRouter.route(getContext(),url);
    }

    @Override
    public void showLightDialog(int factionId) {
        // The dialog is not added by this fragment; it is wrapped in an ImageViewer named
        // fragment_faction_hall and posted to the main bus.
        AlertFragment fragment = AlertFragment.newInstance(factionId);
        Buses.postToMainBus(new ImageViewer(fragment, "fragment_faction_hall"));
    }

    @Override
    public void showPower(String total, String power) {
        String content = Biule.getStringResource(R.string.accumulated_exp, total, power);
        // Two colour spans mark the numbers: total runs from index 6 to 6 plus its length, and
        // power covers the last power.length() characters. Example: total 120 and power 35 in a
        // 20-character string colour characters 6 to 9 and 18 to 20. Both rely on the template
        // keeping total at index 6 and power at the very end.
        SpannableString span = new SpannableString(content);
        int color = Biule.getColorResource(R.color.primary);
        //如果有更改文本内容的话这里也需要改变
        span.setSpan(new ForegroundColorSpan(color), 6, total.length() + 6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(color),
                content.length() - power.length(),
                content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTotal.setText(span);
    }

    @Override
    public void startExplanation() {
        // Opens a fixed joke detail entry as the explanation page.
        JokeDetailActivity.start(248238, getStarter());
    }

    @Override
    public void startTask() {
        TaskActivity.start(getStarter());
    }

    @Override
    public void setToolBarTitle(int factionId, String faction) {
        mFactionId = factionId;
        // faction is a string resource name, not display text; it is resolved to the localized
        // name before it fills the title template.
        String factionName = Biule.getStringResource(Biule.getStringIdentifier(faction));
        setTitle(Biule.getStringResource(R.string.faction_hall_template, factionName));
    }

    @Override
    public void showAvatar() {
        // The avatar URL comes from UserManager, not from the presenter.
        ImageLoader.loadAvatar(getContext(), mAvatar, UserManager.getInstance().getAvatarUrl());
    }

    @Override
    public void showPlanet(@StringRes int planetName, @DrawableRes int planetBackground, @DrawableRes int bottom, @DrawableRes int character) {
        //设置planetName
        mPlanet.setText(Biule.getStringResource(planetName));
        ViewUtils.setDrawable(mPlanet, planetBackground);
        // Bottom and character images are decoded through BitmapLoader, while the planet
        // background is applied to the text view through ViewUtils.setDrawable.
        mBottom.setImageBitmap(BitmapLoader.decodeResource(getContext(), bottom));
        mCharacter.setImageBitmap(BitmapLoader.decodeResource(getContext(), character));
    }

    @Override
    public void showTaskFlash() {
        // The cast assumes app_animilist_task_tips inflates to an AnimationDrawable; the task
        // branch of onClick stops it and restores the selector.
        mTask.setImageResource(R.drawable.app_animilist_task_tips);
        ((AnimationDrawable) mTask.getDrawable()).start();
    }

    @Override
    public void startHome(int userId) {
        HomeActivity.start(userId,getStarter());
    }
}
