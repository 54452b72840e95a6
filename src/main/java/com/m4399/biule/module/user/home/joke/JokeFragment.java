package com.m4399.biule.module.user.home.joke;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.joke.JokeViewDelegate;
import com.m4399.biule.module.joke.hahaxiaobao.HhxbItemViewDelegate;
import com.m4399.biule.module.joke.picture.PictureViewDelegate;

public class JokeFragment extends RecyclerFragment<JokeViewInterface, JokePresenter> implements JokeViewInterface {
    public JokeFragment() {
        super();
        initName("page.user.center.joke");
        initPageId("page.id.user.center.joke");
        initLayoutId(R.layout.app_fragment_recycler_with_toolbar);
        initTitleResource(R.string.joke);
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new JokeViewDelegate(R.id.joke, 26));
        registerViewDelegate(new HhxbItemViewDelegate(R.id.hhxb));
        registerViewDelegate(new PictureViewDelegate(R.id.picture));
        // isCurrentUser is true only when the shown user is the current user, so only one's own page
        // gets the empty-state item. The presenter must already hold userId from onCreate.
        if (getPresenter().isCurrentUser()) {
            registerViewDelegate(new JokeEmptyAdapterItem(101));
        }
    }

    /**
     * Only the user id argument is set here.
     */
    public static JokeFragment newInstance(int userId) {
        JokeFragment jokeFragment = new JokeFragment();
        jokeFragment.setArgument("com.m4399.biule.extra.USER_ID", userId);

        return jokeFragment;
    }
}
