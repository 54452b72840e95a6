/*
 * A row in a fight scene's history that shows one record: either a single occupant's success or
 * one player defeating another. Both cases fill a string template with the nicknames and cover
 * each nickname with a pressable clickable span. A tap on a span reports to one optional listener,
 * along with whether the left or the right name was tapped. showNoRecord turns the row into an
 * empty-state tip and hides the time.
 */
package com.m4399.biule.module.fight.detail.scene;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseLinearLayout;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.text.PressableClickableSpan;
import com.m4399.biule.module.base.text.PressableLinkMovementMethod;
import com.m4399.biule.module.base.time.TimeRange;
import com.m4399.biule.util.TimeFormatter;

public class RecordView extends BaseLinearLayout {
    /**
     * Both colours are resolved once, when the class is first loaded, and are shared by every
     * nickname span.
     */
    public static final int NICKNAME_COLOR = Biule.getColorResource(R.color.secondary);
    public static final int BACKGROUND_COLOR = Biule.getColorResource(R.color.white_inverse);

    private OnNicknameClickListener mOnNicknameClickListener;

    private TextView mContent;
    private TextView mTime;

    public RecordView(Context context) {
        super(context);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFindView() {
        mContent = (TextView) findView(R.id.content);
        mTime = (TextView) findView(R.id.time);
    }

    @Override
    public void onInitView() {
        // Without a link movement method, the TextView would not send touches to the clickable
        // spans, and nickname taps would never fire.
        mContent.setMovementMethod(PressableLinkMovementMethod.getInstance());
    }

    public void setContent(String nickname) {
        String template = Biule.getStringResource(R.string.someone_occupant_success_template, nickname);
        SpannableString spannable = new SpannableString(template);
        // The span starts at index 0, so this assumes the template begins with the nickname. The
        // single nickname is reported as the left one.
        setNicknameSpan(spannable, 0, nickname.length(), true);
        mContent.setText(spannable);
    }

    public void setContent(String nicknameLeft, String nicknameRight) {
        String template = Biule.getStringResource(R.string.someone_defeat_someone_template, nicknameLeft, nicknameRight);
        SpannableString spannable = new SpannableString(template);

        int startIndex = 0;
        int endIndex = nicknameLeft.length();
        setNicknameSpan(spannable, startIndex, endIndex, true);

        // the second nickname follows the first one after four template characters
        startIndex = endIndex + 4;
        // This equals startIndex plus the right nickname's length. Example: "Ann" and "Bo" give
        // startIndex 3 + 4 = 7 and endIndex 3 + 2 + 4 = 9, so the span covers characters 7 and 8.
        endIndex += nicknameRight.length() + 4;
        setNicknameSpan(spannable, startIndex, endIndex, false);

        mContent.setText(spannable);
    }

    private void setNicknameSpan(SpannableString spannable, int startIndex, int endIndex, final boolean isLeft) {
        PressableClickableSpan nicknameSpan = new PressableClickableSpan(NICKNAME_COLOR, NICKNAME_COLOR, BACKGROUND_COLOR) {
            @Override
            protected void onSpanClick(View widget) {
                // Taps before a listener is set, or after it is cleared with null, are dropped.
                if (mOnNicknameClickListener != null) {
                    mOnNicknameClickListener.onNicknameClick(RecordView.this, isLeft);
                }
            }
        };
        spannable.setSpan(nicknameSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setTime(TimeRange time) {
        mTime.setText(TimeFormatter.formatRelativeTo(time.getStart(), time.getEnd()));
    }

    public void showNoRecord() {
        mContent.setText(R.string.photo_fight_no_record_tip);
        // Hidden time is never shown again on this view. Rows with real records are always newly
        // inflated.
        mTime.setVisibility(GONE);
    }

    public void setOnNicknameClickListener(OnNicknameClickListener listener) {
        mOnNicknameClickListener = listener;
    }

    public interface OnNicknameClickListener {
        void onNicknameClick(RecordView view, boolean isLeft);
    }
}
