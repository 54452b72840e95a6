/*
 * Tints the end of the row's prompt with the primary color, and turns a tap into an analytics
 * event plus a RecommendMoreEvent on the main bus. The text is whatever the view already holds at
 * init time, and the bound RecommendItem is never read.
 */
package com.m4399.biule.module.base.recycler.recommend;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class RecommendViewHolder extends BaseViewHolder<RecommendItem> {
    public RecommendViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();
    }

    @Override
    public void onInitView() {
        super.onInitView();

        // The root item view itself must be a TextView, or this cast throws.
        TextView tip = (TextView) getView();
        // The text needs at least four characters, else the span start goes negative and setSpan
        // throws; e.g. a 10-character text tints indices 6 to 10.
        SpannableString spannableString = new SpannableString(tip.getText().toString());
        // Highlight the last four characters of the text
        spannableString.setSpan(
                new ForegroundColorSpan(Biule.getColorResource(R.color.primary)),
                spannableString.length() - 4,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        tip.setText(spannableString);
    }

    @Override
    public void onItemClick(View v, RecommendItem recommendItem) {
        // Records an analytics event before posting, and ignores the clicked item.
        UmengAnalytics.onEvent("joke_commend_bottom_more");
        Buses.postToMainBus(new RecommendMoreEvent());
    }
}
