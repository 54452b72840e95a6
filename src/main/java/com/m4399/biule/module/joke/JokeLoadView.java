/*
 * Loading view for joke lists that uses its own layout and exposes a click listener for the go
 * control found in the empty view.
 */
package com.m4399.biule.module.joke;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.widget.LoadView;
import com.m4399.biule.widget.OnSingleClickListener;

public class JokeLoadView extends LoadView {
    private TextView mGo;

    public JokeLoadView(Context context) {
        super(context, R.layout.m4399_view_load_jokes);

    }

    @Override
    public void onPrepareEmptyView() {
        // mGo stays null until the empty view is prepared.
        mGo = findView(R.id.go);
    }

    public void setOnGoClickListener(View.OnClickListener onGoClickListener) {
        // A listener set before the empty view is prepared is dropped without error and must be
        // set again afterwards.
        if (mGo != null) {
            mGo.setOnClickListener(OnSingleClickListener.wrap(onGoClickListener));
        }
    }
}
