/*
 * Shows the history row as a single TextView whose trailing characters are tinted with the primary
 * color once at init. A tap logs an analytics event and posts a HistoryRefreshEvent; the tapped
 * item's data is not read.
 */
package com.m4399.biule.module.base.recycler.history;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class HistoryViewHolder extends BaseViewHolder<HistoryItem> {
    public HistoryViewHolder(android.view.View itemView) {
        super(itemView);
    }

    @Override
    public void onInitView() {
        TextView view = (TextView) getView();
        SpannableString spannableString = new SpannableString(view.getText().toString());
        // Tints the four characters ending just before the last one: for 10 characters, start 5
        // and end 9 color indices 5 to 8. The text needs at least five characters or start goes
        // negative.
        int start = spannableString.length() - 5;
        int end = spannableString.length() - 1;
        spannableString.setSpan(new ForegroundColorSpan(Biule.getColorResource(R.color.primary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }

    @Override
    public void onItemClick(android.view.View itemView, HistoryItem data) {
        UmengAnalytics.onEvent("action_history_refresh");
        Buses.postToMainBus(new HistoryRefreshEvent());
    }
}
