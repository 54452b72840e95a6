/*
 * View holder for the head row. It shows a tip string with part of it tinted in the primary color;
 * its onClick has an empty body.
 */
package com.m4399.biule.module.faction.code.head;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;

/**
 * 头部
 */

public class HeadViewHolder extends PresenterViewHolder<HeadItemView, HeadItemPresentable, HeadItem> implements View.OnClickListener, HeadItemView {

    private TextView mTips;

    public HeadViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mTips = findView(R.id.tips);
    }

    @Override
    public void onInitView() {
        initTipText();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Colors the characters from length-7 up to, but not including, length-1. For a 20-character
     * message that is indices 13 to 18, the six characters before the last one, so the string
     * needs at least seven characters.
     */
    void initTipText() {
        String message = Biule.getStringResource(R.string.share_faction_code_for_power);
        int color = Biule.getColorResource(R.color.primary);
        SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new ForegroundColorSpan(color), message.length() - 7, message.length() - 1, 0);
        mTips.setText(spannableString);
    }
}
