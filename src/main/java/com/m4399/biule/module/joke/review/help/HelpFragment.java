/*
 * Shows the help screen that comes before joke review, filled in by HelpPresenter through the
 * HelpViewInterface callbacks. The presenter sets the start button's text and enabled state, the
 * sign-in days line and the member count. Clicks on the button and the title go back to the
 * presenter. onFindView must bind the views before onInitView attaches listeners and before any
 * presenter callback touches them. onSuccessed posts a ReviewEvent for the "review" page on the
 * main bus.
 */
package com.m4399.biule.module.joke.review.help;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.content.ContentFragment;
import com.m4399.biule.module.joke.review.ReviewEntry;
import com.m4399.biule.module.joke.review.ReviewEvent;

public class HelpFragment extends ContentFragment<HelpViewInterface, HelpPresenter, ReviewEntry> implements
        View.OnClickListener, HelpViewInterface {
    /**
     * Bound in onFindView. They stay null until then, so presenter callbacks arriving earlier
     * would fail.
     */
    private Button mBegin;
    private TextView mSignDay;
    private TextView mStar;
    private TextView mCount;

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_joke_review_help;
    }

    @Override
    public String getName() {
        return "page.joke.review.help";
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mBegin = (Button) findView(R.id.begin);
        mSignDay = (TextView) findView(R.id.signin);
        // The star link is the view with id title, which is the id onClick switches on.
        mStar = (TextView) findView(R.id.title);
        mCount = (TextView) findView(R.id.count);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        // The start button and the title share onClick. The title opens the star page through
        // onTitleClick.
        mBegin.setOnClickListener(wrap(this));
        mStar.setOnClickListener(wrap(this));
    }

    @Override
    public int getTitleResource() {
        return R.string.review_joke;
    }

    @Override
    public void onButtonEnable(boolean enable) {
        mBegin.setEnabled(enable);
    }

    @Override
    public void onButtonText(int string) {
        mBegin.setText(getString(string));
    }

    @Override
    public void onSetDays(int days, boolean visible) {
        // Text is written only when visible is true. A false flag leaves whatever mSignDay already
        // shows.
        if (visible)
            mSignDay.setText(Biule.getStringResource(R.string.help3, days));
    }

    @Override
    public void onClick(View v) {
        // Only the two ids given listeners in onInitView are handled; any other id falls through
        // and nothing happens.
        switch (v.getId()) {
            case R.id.begin:
                getPresenter().onStartClick();
                break;
            case R.id.title:
                getPresenter().onTitleClick();
                break;
        }
    }

    @Override
    public void onSuccessed() {
        // Posts the same event that HelpPresenter.sendReviewEvent("review") would post, so a
        // started review and an automatic redirect reach subscribers the same way.
        ReviewEvent event = ReviewEvent.create();
        event.setPage("review");
        Buses.postToMainBus(event);
    }
    @Override
    public void onshowMemeber(int number) {
        String temp = Biule.getStringResource(R.string.help4, number);
        // The plain text set here is replaced at once by the colored copy built in onBindMember.
        mCount.setText(temp);
        // The number's decimal text gives the span length. For example, 120 becomes "120", so the
        // color covers characters 17 to 20.
        onBindMember(temp,mCount, number+"");
    }
    // Colors the member count, which starts at offset 17 of the formatted text
    private void onBindMember(String temp, TextView textView, String value){
        SpannableString notesString = new SpannableString(temp);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                ContextCompat.getColor(this.getContext(), R.color.primary));
        // If 17 plus the digit count is past the end of the formatted text, setSpan throws.
        notesString.setSpan(foregroundColorSpan, 17, 17 + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(notesString);
    }
}
