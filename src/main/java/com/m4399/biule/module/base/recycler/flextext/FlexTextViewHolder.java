/*
 * Implements the flex text view over a FlexboxLayout. Each added text becomes an inflated TextView
 * chip with a rotating background, and a chip click reaches the presenter as that chip's child
 * index.
 */
package com.m4399.biule.module.base.recycler.flextext;

import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;

/**
 * FlexText视图的ViewHolder
 */
public class FlexTextViewHolder
        extends PresenterViewHolder<FlexTextItemContract.View, FlexTextItemContract.Presenter, FlexTextItem>
        implements View.OnClickListener, FlexTextItemContract.View {
    private static int[] BACKGROUNDS = new int[]{
            R.drawable.app_selector_rect_round_secondary_yellow,
            R.drawable.app_selector_rect_round_secondary_green,
            R.drawable.app_selector_rect_round_secondary_red_70
    };
    private FlexboxLayout mLayout;

    public FlexTextViewHolder(View view) {
        super(view);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mLayout = (FlexboxLayout) findView(R.id.flex);
    }

    @Override
    public void clearFlex() {
        mLayout.removeAllViews();
    }

    @Override
    public void addFlexItem(String text) {
        TextView view = (TextView) Biule.inflate(R.layout.app_view_flex_text, mLayout, false);
        view.setText(text);
        // The child count before adding picks the background, so chips 0, 1, 2 and 3 get yellow,
        // green, red and yellow in turn.
        view.setBackgroundResource(BACKGROUNDS[mLayout.getChildCount() % BACKGROUNDS.length]);
        setOnClickListener(view, this);
        mLayout.addView(view);
    }

    @Override
    public void onClick(View v) {
        // The position is the chip's place in the layout, so the presenter's lookup is right only
        // while the chips stay in the order they were bound.
        getPresenter().onFlexItemClick(mLayout.indexOfChild(v));
    }
}
