/*
 * Fight home page for one user: a header with avatar, verify badge, nickname and total fighting
 * capacity sits above a two-tab pager. Both tab pages are built from the user ID argument, which
 * newInstance stores together with the nickname. The contract's show and bind calls fill the
 * header and retitle the first tab, and a tap on the header goes to the presenter's x.
 */
package com.m4399.biule.module.fight.home;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.util.ImageLoader;
import com.m4399.biule.module.base.pager.TabPagerAdapter;

/**
 * 火拼主页
 */
public class FightHomeFragment extends PagerFragment<FightHomeContract.View, c, b>
        implements View.OnClickListener, FightHomeContract.View {
    private View mHome;
    private ImageView mAvatar;
    private ImageView mVerify;
    private TextView mNickname;
    private TextView mFightingCapacity;

    public FightHomeFragment() {
        initName("page.fight.home");
        initTitleResource(R.string.photo_fight);
        initLayoutId(R.layout.app_fragment_fight_home);
        initViewPagerId(R.id.pager_4);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mHome = findView(R.id.home);
        mAvatar = findView(R.id.avatar);
        mVerify = findView(R.id.verify);
        mNickname = findView(R.id.nickname);
        mFightingCapacity = findView(R.id.capacity);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // onClick only handles R.id.home, so this header view is the one given the listener.
        mHome.setOnClickListener(wrap(this));
    }

    @Override
    public void showHomeTitle(String nickname) {
        setTitle(R.string.whose_photo_fight_template, nickname);
    }

    @Override
    protected void onInitAdapter(@NonNull TabPagerAdapter adapter) {
        // Expects the Integer that newInstance stores under this key; a value of another type
        // fails the cast.
        int userId = (Integer) getArgument("com.m4399.biule.extra.USER_ID");

        // Order matters: showSponsorFightCount rewrites tab 0, so the sponsor page has to be added
        // first.
        adapter.add(new f(userId, R.string.sponsor_photo_fight_template));
        adapter.add(new f(userId, R.string.participated_photo_fight));
    }

    @Override
    public void showGuestNickname() {
        // A guest has no nickname, so the label turns into a login prompt.
        mNickname.setText(R.string.click_me_login);
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.home:
                // Any other id falls through and does nothing.
                getPresenter().x();
                break;
        }
    }

    @Override
    public void showFightingCapacity(int total) {
        mFightingCapacity.setText(getString(R.string.total_fighting_capacity_template, total));
    }

    @Override
    public void showSponsorFightCount(int sponsorCount) {
        // The count fills the same template that titled tab 0 in onInitAdapter; for example 3
        // gives that template formatted with 3.
        setTabText(0, Biule.getStringResource(R.string.sponsor_photo_fight_template, sponsorCount));
    }

    @Override
    public void bindNickname(String nickname) {
        mNickname.setText(nickname);
    }

    @Override
    public void bindNicknameColor(@ColorInt int color) {

    }

    @Override
    public void bindAvatar(String avatarUrl) {
        ImageLoader.loadAvatar(getContext(), mAvatar, avatarUrl);
    }

    @Override
    public void bindVerify(boolean shouldShow, @DrawableRes int iconResId) {
        // INVISIBLE keeps the badge's space in the layout; the icon is set even when hidden.
        mVerify.setVisibility(shouldShow ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        mVerify.setImageResource(iconResId);
    }

    public static FightHomeFragment newInstance() {
        // Defaults to the current user as held by UserManager.
        com.m4399.biule.module.user.UserInfo user = com.m4399.biule.module.user.UserManager.getInstance().getUserInfo();

        return newInstance(user.getUserId(), user.getNickname());
    }

    public static FightHomeFragment newInstance(int userId, String nickname) {
        FightHomeFragment fragment = new FightHomeFragment();
        // onInitAdapter reads the user ID back from these arguments.
        fragment.setArgument("com.m4399.biule.extra.USER_ID", userId);
        fragment.setArgument("com.m4399.biule.extra.USER_NICKNAME", nickname);

        return fragment;
    }
}
