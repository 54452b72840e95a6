/*
 * Renders the tag profile editor and forwards taps to ProfilePresenter. onFindView binds the
 * avatar, nickname and introduction views, onInitView attaches click listeners to the three row
 * containers, and onClick maps each row id to an edit method on the presenter. The presenter
 * answers through the show methods, which update the text and the icon. It opens the edit screens
 * or the avatar save dialog through startNicknameEdit, startIntroEdit and saveAvatar.
 */
package com.m4399.biule.module.joke.tag.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.module.joke.tag.profile.avatar.AvatarSaveFragment;
import com.m4399.biule.module.joke.tag.profile.intro.IntroEditActivity;
import com.m4399.biule.module.joke.tag.profile.nickname.NicknameEditActivity;
import com.m4399.biule.util.ImageLoader;

public class ProfileFragment extends PresenterFragment<ProfileViewInterface, ProfilePresenter>
        implements View.OnClickListener, ProfileViewInterface {
    private ImageView mAvatar;
    private View mAvatarItem;
    private TextView mNickname;
    private View mNicknameItem;
    private TextView mIntro;
    private View mIntroItem;

    public ProfileFragment() {
        initName("page.joke.tag.profile");
        initTitleResource(R.string.edit_tag);
        initLayoutId(R.layout.app_fragment_joke_tag_profile);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mAvatar = findView(R.id.avatar);
        mAvatarItem = findView(R.id.avatar_item);
        mNickname = findView(R.id.nickname);
        mNicknameItem = findView(R.id.nickname_item);
        mIntro = findView(R.id.introduction);
        mIntroItem = findView(R.id.introduction_item);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // The row views come from onFindView, so this must run after it; each listener is passed
        // through wrap before it is set.
        mAvatarItem.setOnClickListener(wrap(this));
        mNicknameItem.setOnClickListener(wrap(this));
        mIntroItem.setOnClickListener(wrap(this));
    }

    @Override
    public void showSubscriberNickname(String name) {
        mNickname.setText(name);
    }

    @Override
    public void showIntroduction(String text) {
        mIntro.setText(text);
    }

    @Override
    public void showTagIcon(String url) {
        // Passes the URL to ImageLoader.loadAvatar with this fragment's context and the avatar
        // view.
        ImageLoader.loadAvatar(getContext(), mAvatar, url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_item:
                getPresenter().editAvatar();
                break;
            case R.id.nickname_item:
                getPresenter().editNickname();
                break;
            case R.id.introduction_item:
                getPresenter().editIntroduction();
                break;
            // Ids other than the three rows are ignored.
            default:
                break;
        }
    }

    @Override
    public void startNicknameEdit(int tagId, String nickname) {
        NicknameEditActivity.start(getStarter(), tagId, nickname);
    }

    @Override
    public void startIntroEdit(int tagId, String intro) {
        IntroEditActivity.start(getStarter(), tagId, intro);
    }

    @Override
    public void saveAvatar(int tagId, String uri) {
        // Shows AvatarSaveFragment with the tag id and the image URI string, under a fixed
        // fragment tag.
        show(AvatarSaveFragment.newInstance(tagId, uri), "fragment_joke_tag_avatar_save");
    }
}
