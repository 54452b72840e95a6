/*
 * A bar that stays hidden until the presenter calls onShow and hides again on onDismiss. Tapping
 * it asks the presenter to open the posted joke's detail, with clicks passing through
 * ThrottledClickListener before they reach onClick.
 */
package com.m4399.biule.module.joke.post;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.m4399.biule.R;
import com.m4399.biule.app.PresenterView;
import com.m4399.biule.module.base.ThrottledClickListener;

/**
 * Show joke posted result
 */
public class JokePostedView extends PresenterView<JokePostedViewInterface, JokePostedPresenter> implements
        View.OnClickListener,
        JokePostedViewInterface {
    public JokePostedView(Context context) {
        this(context, null);
    }

    public JokePostedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_view_joke_posted_bar;
    }

    @Override
    public void onInitView() {
        // Starts hidden, so the bar appears only after onShow.
        setVisibility(GONE);
        setOnClickListener(ThrottledClickListener.create((View.OnClickListener) this));
    }

    @Override
    public void onClick(View v) {
        getPresenter().openJokeDetail();
    }

    @Override
    public void onShow() {
        setVisibility(VISIBLE);
    }

    @Override
    public void onDismiss() {
        setVisibility(GONE);
    }
}
