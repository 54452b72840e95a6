/*
 * Bottom-sheet action menu for a joke, built from three boolean arguments set by newInstance. The
 * delete button posts a JokeDeleteEvent on the main bus, which JokeViewDelegate.onEvent passes to
 * its presenter. The favorite button asks JokeActionPresenter to toggle the favorite. Every click,
 * cancel included, then dismisses the sheet.
 */
package com.m4399.biule.module.joke.action;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterFragment;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.joke.delete.JokeDeleteEvent;
import com.m4399.biule.module.joke.favorite.JokeFavoriteViewInterface;

public class JokeActionFragment
        extends PresenterFragment<JokeFavoriteViewInterface, JokeActionPresenter>
        implements View.OnClickListener, JokeFavoriteViewInterface {
    private Button mDelete;
    private Button mFavorite;
    private Button mCancel;

    public JokeActionFragment() {
        initLayoutId(R.layout.app_fragment_joke_action);
        initGravity(Gravity.BOTTOM);
        initBottomSheet(true);
    }

    @Override
    public void onFindView() {
        mDelete = findView(R.id.delete);
        mFavorite = findView(R.id.favorite);
        mCancel = findView(R.id.cancel);
    }

    @Override
    public void onInitView(Bundle state) {
        boolean own = getBooleanArg("com.m4399.biule.extra.OWN");
        boolean deleted = getBooleanArg("com.m4399.biule.extra.DELETED");

        // Delete stays hidden unless own is true.
        if (own) {
            mDelete.setVisibility(View.VISIBLE);
            mDelete.setOnClickListener(wrap(this));
        }

        boolean favorited = getBooleanArg("com.m4399.biule.extra.FAVORITED");
        // Equivalent to !deleted || favorited, so a deleted joke keeps the button only when it can
        // be unfavorited; e.g. deleted=true, favorited=false hides it, while deleted=true,
        // favorited=true shows it labelled unfavorite.
        if (!deleted || deleted && favorited) {
            mFavorite.setVisibility(View.VISIBLE);
            mFavorite.setOnClickListener(wrap(this));
        }

        if (favorited) {
            mFavorite.setText(R.string.unfavorite);
        }

        mCancel.setOnClickListener(wrap(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete:
                Buses.postToMainBus(new JokeDeleteEvent());
                break;

            case R.id.favorite:
                // Blocks repeat taps while the toggle is in flight; onFavoriteFailure makes the
                // button clickable again.
                v.setClickable(false);
                getPresenter().toggleFavorite();
                break;
        }

        // Runs for every button, including cancel, which has no case of its own.
        dismiss();
    }

    public static JokeActionFragment newInstance(boolean own, boolean deleted, boolean favorited) {
        JokeActionFragment fragment = new JokeActionFragment();
        fragment.setArgument("com.m4399.biule.extra.OWN", own);
        fragment.setArgument("com.m4399.biule.extra.DELETED", deleted);
        fragment.setArgument("com.m4399.biule.extra.FAVORITED", favorited);
        return fragment;
    }

    @Override
    public void onFavoriteFailure(boolean undo) {
        mFavorite.setClickable(true);
    }
}
