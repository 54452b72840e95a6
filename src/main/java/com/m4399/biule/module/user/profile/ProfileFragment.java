/*
 * Shows the user's profile and forwards each tap to ProfilePresenter. onFindView binds the views
 * of app_fragment_user_profile, onInitView gives the avatar and every row the same listener, and
 * onLoaded fills all fields from a ProfileModel. After an edit succeeds, the presenter calls one
 * of the on...Changed methods, which updates only the matching view.
 */
package com.m4399.biule.module.user.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m4399.biule.R;
import com.m4399.biule.module.base.content.ContentFragment;

public class ProfileFragment extends ContentFragment<ProfileViewInterface, ProfilePresenter, ProfileModel>
        implements View.OnClickListener, ProfileViewInterface {

    /**
     * Each ...Pair field is the tappable row and its partner shows the value. The avatar row and
     * the avatar image lead to different actions: the row picks a new picture, the image previews
     * it.
     */
    private View mAvatarPair;
    private ImageView mAvatar;
    private TextView mNickname;
    private View mNicknamePair;
    private View mSignaturePair;
    private TextView mSignature;
    private View mGenderPair;
    private TextView mGender;
    private View mBirthdayPair;
    private TextView mBirthday;
    private View mLoginPair;
    private TextView mLoginWay;

    /**
     * Set only in onLoaded; onAvatarChanged leaves it as it was.
     */
    private String mAvatarUrl;

    public ProfileFragment() {
        initName("page.user.profile");
        initLayoutId(R.layout.app_fragment_user_profile);
        initTitleResource(R.string.personal_profile);
    }

    @Override
    public void onFindView() {
        mAvatarPair = findView(R.id.user_photo);
        mAvatar = findView(R.id.avatar);

        // The nickname text is R.id.username while its row is R.id.nickname, and onClick switches
        // on the row id.
        mNickname = findView(R.id.username);
        mNicknamePair = findView(R.id.nickname);

        mSignaturePair = findView(R.id.signature_pair);
        mSignature = findView(R.id.signature);

        mGenderPair = findView(R.id.gender_pair);
        mGender = findView(R.id.gender);

        mBirthdayPair = findView(R.id.birthday_pair);
        mBirthday = findView(R.id.birthday);

        mLoginPair = findView(R.id.login_pair);
        mLoginWay = findView(R.id.login);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // One wrapped listener serves every view; onClick tells the views apart by id.
        mAvatar.setOnClickListener(wrap(this));
        mAvatarPair.setOnClickListener(wrap(this));

        mNicknamePair.setOnClickListener(wrap(this));
        mSignaturePair.setOnClickListener(wrap(this));
        mGenderPair.setOnClickListener(wrap(this));
        mBirthdayPair.setOnClickListener(wrap(this));
        mLoginPair.setOnClickListener(wrap(this));
    }

    @Override
    public void onLoaded(ProfileModel model) {
        mAvatarUrl = model.getAvatarUrl();
        Glide.with(this).load(mAvatarUrl).into(mAvatar);
        mNickname.setText(model.getNickname());
        mSignature.setText(model.getSignature());
        mGender.setText(model.getGender());
        // Joins the age text and the zodiac through the birthday_text format, the same way
        // onBirthdayChanged does.
        mBirthday.setText(getString(R.string.birthday_text, model.getBirthdayText(), model.getZodiac()));
    }

    @Override
    public void onClick(View v) {
        // Ids not listed are ignored; each case only delegates to the presenter.
        switch (v.getId()) {
            case R.id.user_photo:
                getPresenter().pickAvatar();
                break;
            case R.id.avatar:
                getPresenter().previewAvatar();
                break;
            case R.id.nickname:
                getPresenter().editNickname();
                break;
            case R.id.signature_pair:
                getPresenter().editSignature();
                break;
            case R.id.gender_pair:
                getPresenter().editGender();
                break;
            case R.id.birthday_pair:
                getPresenter().editBirthday();
                break;
            case R.id.login_pair:
                getPresenter().editLoginWay();
                break;
        }
    }

    @Override
    public void setLoginWay(int textResource) {
        // Receives the string resource chosen by ProfilePresenter.showLoginWay.
        mLoginWay.setText(textResource);
    }

    @Override
    public void onAvatarChanged(String avatarUrl) {
        // Unlike onLoaded, loads with DiskCacheStrategy.NONE, so Glide neither reads nor writes
        // its disk cache for the new picture.
        Glide.with(this).load(avatarUrl).diskCacheStrategy(DiskCacheStrategy.NONE).into(mAvatar);
    }

    @Override
    public void onNicknameChanged(String nickname) {
        mNickname.setText(nickname);
    }

    @Override
    public void onBirthdayChanged(String birthdayText, String zodiac) {
        mBirthday.setText(getString(R.string.birthday_text, birthdayText, zodiac));
    }

    @Override
    public void onSignatureChanged(String signature) {
        mSignature.setText(signature);
    }

    @Override
    public void onGenderChanged(String gender) {
        mGender.setText(gender);
    }
}
