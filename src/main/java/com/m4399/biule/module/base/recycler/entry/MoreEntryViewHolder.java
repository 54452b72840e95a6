/*
 * Binds an EntryItem as one "view more" label, optionally formatted with an argument and partly
 * coloured red. On click, it sends analytics events and then routes to the item's target url as
 * given, without the buildSchemeUrl step that EntryViewHolder applies.
 */
package com.m4399.biule.module.base.recycler.entry;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.BaseViewHolder;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;

/**
 * 跳入更多
 */
public class MoreEntryViewHolder extends BaseViewHolder<EntryItem> {
    private TextView mName;

    public MoreEntryViewHolder(View view) {
        super(view);
    }

    @Override
    public void onFindView() {
        mName = (TextView) findView(R.id.name);
    }

    @Override
    public void onBind(EntryItem entryItem) {
        int textRes = entryItem.getTextRes();
        // A zero text resource falls back to the default view-more string, so items built with
        // ofUrl still show a label.
        textRes = textRes != 0 ? textRes : R.string.view_more;

        if (TextUtils.isEmpty(entryItem.getFormatArg())) {
            mName.setText(textRes);
        } else {
            SpannableString spannableString = new SpannableString(
                    Biule.getStringResource(textRes, entryItem.getFormatArg()));
            // This is needed whenever a format argument is set: it must hold a start and a length
            // that stay within the formatted string, or setSpan throws.
            int[] highlightRange = entryItem.getHighlightRange();
            spannableString.setSpan(
                    new ForegroundColorSpan(Biule.getColorResource(R.color.secondary_red)),
                    highlightRange[0], highlightRange[0] + highlightRange[1],
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mName.setText(spannableString);
        }
    }

    @Override
    public void onItemClick(View view, EntryItem entryItem) {
        // The event parameter goes out only for items with an Umeng event; the module event report
        // below always runs.
        if (entryItem.hasUmengEvent()) {
            UmengAnalytics
                    .onEventParameter(entryItem.getEventId(), entryItem.getEventParameterId(), "查看更多");
        }
        UmengAnalytics.reportUmengEvent(entryItem.getModuleEvent());
        SchemeRouter.route(getContext(), entryItem.getTargetUrl());
    }
}
