/*
 * Shows one user's detailed profile full screen over a transparent window background, and closes
 * on any tap on its root view. newInstance copies the needed ProfileInfo fields into fragment
 * arguments, and onInitView reads them back by the same keys, so each key must be written and read
 * with the same type. The verification icon is hidden first; it is shown, along with the seal and
 * the explanation, only for a verified profile.
 */
package com.m4399.biule.module.user.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.util.ImageLoader;
import com.m4399.biule.app.BaseFragment;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.module.user.home.profile.ProfileInfo;
import com.m4399.biule.module.user.verify.VerifiedInfo;

/**
 * 用户的详细资料.
 */
public class ProfileFragment extends BaseFragment implements View.OnClickListener {
    public static final String EXTRA_SIGNATURE = "com.m4399.biule.extra.SIGNATURE";
    public static final String EXTRA_NICKNAME = "com.m4399.biule.extra.NICKNAME";
    /**
     * Despite the key's name, newInstance stores profileInfo.getProfileText() under it, and
     * onInitView shows that in the birthday text view.
     */
    public static final String EXTRA_BIRTHDAY = "com.m4399.biule.extra.BIRTHDAY";
    public static final String EXTRA_AVATAR = "com.m4399.biule.extra.AVATAR";
    public static final String EXTRA_GENDER = "com.m4399.biule.extra.GENDER";
    public static final String EXTRA_VERIFIED = "com.m4399.biule.extra.VERIFIED";
    /**
     * Holds a drawable resource id from VerifiedInfo.getIconResource, which onInitView passes to
     * setImageResource.
     */
    public static final String EXTRA_VERIFY_ID = "com.m4399.biule.extra.VERIFY_ID";
    public static final String EXTRA_VERIFY_EXPLAIN = "com.m4399.biule.extra.VERIFY_EXPLAIN";
    /**
     * This key carries profileInfo.getHeadgearUrl(), which is loaded into the headgear image.
     */
    public static final String EXTRA_HEADGEAR = "com.m4399.biule.extra.headgear";

    private TextView mSignature;
    private TextView mNickname;
    private TextView mBirthday;
    private ImageView mAvatar;
    private ImageView mSeal;
    private ImageView mVerify;
    private TextView mExplain;
    private ImageView mHeadgear;

    public ProfileFragment() {
        super();
        initName("page.user.home.profile.detail");
        initLayoutId(R.layout.app_fragment_user_home_profile);
    }

    @Override
    public void onFindView() {
        mSignature = findView(R.id.signature);
        mNickname = findView(R.id.nickname);
        mBirthday = findView(R.id.birthday);
        mAvatar = findView(R.id.avatar);
        mSeal = findView(R.id.seal);
        mVerify = findView(R.id.verify);
        mExplain = findView(R.id.text);
        mHeadgear = findView(R.id.headgear);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // The root view takes the click, so a tap anywhere on it reaches onClick and dismisses the
        // fragment.
        getView().setOnClickListener(wrap(this));

        String signature = getArgument(EXTRA_SIGNATURE);
        String nickname = getArgument(EXTRA_NICKNAME);
        String avatar = getArgument(EXTRA_AVATAR);
        String birthday = getArgument(EXTRA_BIRTHDAY);
        // The value is unboxed to a primitive boolean, so the argument must be present;
        // newInstance always sets it.
        boolean verified = getArgument(EXTRA_VERIFIED);
        String headgear = getArgument(EXTRA_HEADGEAR);

        mSignature.setText(signature);
        mNickname.setText(nickname);
        mBirthday.setText(birthday);

        BaseViewHolder.loadAvatar(getContext(), mAvatar, avatar);
        // Hidden first so an unverified profile never shows the icon; the seal and the explanation
        // otherwise keep whatever visibility the layout gives them.
        mVerify.setVisibility(View.GONE);
        if (verified) {
            // Read only for a verified profile, although newInstance stores these values either
            // way.
            int verifyId = getArgument(EXTRA_VERIFY_ID);
            String verifyExplain = getArgument(EXTRA_VERIFY_EXPLAIN);
            mVerify.setImageResource(verifyId);
            // The explanation text is formatted into the verify_explain string resource rather
            // than shown raw.
            mExplain.setText(getString(R.string.verify_explain, verifyExplain));
            mSeal.setVisibility(View.VISIBLE);
            mVerify.setVisibility(View.VISIBLE);
            mExplain.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadHeadgear(getContext(), mHeadgear, headgear);
    }

    @Override
    public void onInitWindow(Window window) {
        // MATCH_PARENT in both directions makes the window fill the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //设置背景为透明色
        window.setBackgroundDrawableResource(R.color.transparent);
    }

    /**
     * Verification fields are stored even when the user is not verified.
     * profileInfo.getVerifyInfo() must therefore be non-null.
     */
    public static ProfileFragment newInstance(ProfileInfo profileInfo) {
        String nickname = profileInfo.getUsername();
        String birthday = profileInfo.getProfileText();
        String avatar = profileInfo.getIcon();
        String signature = profileInfo.getSignature();
        VerifiedInfo verifiedInfo = profileInfo.getVerifyInfo();
        int verifyId = verifiedInfo.getIconResource();
        boolean verified = verifiedInfo.isVerified();
        String verifyExplain = verifiedInfo.getExplain();

        ProfileFragment fragment = new ProfileFragment();
        fragment.setArgument(ProfileFragment.EXTRA_AVATAR, avatar);
        fragment.setArgument(ProfileFragment.EXTRA_NICKNAME, nickname);
        fragment.setArgument(ProfileFragment.EXTRA_SIGNATURE, signature);
        fragment.setArgument(ProfileFragment.EXTRA_BIRTHDAY, birthday);
        fragment.setArgument(ProfileFragment.EXTRA_VERIFIED, verified);
        fragment.setArgument(ProfileFragment.EXTRA_VERIFY_ID, verifyId);
        fragment.setArgument(ProfileFragment.EXTRA_VERIFY_EXPLAIN, verifyExplain);
        // The headgear URL is stored as is; onInitView hands it to ImageLoader.loadHeadgear for
        // the headgear image.
        fragment.setArgument(ProfileFragment.EXTRA_HEADGEAR, profileInfo.getHeadgearUrl());

        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Any click on the root view closes the profile detail.
        dismiss();
    }
}
