/*
 * Edit screen for a tag's introduction that forwards user actions to IntroEditPresenter and shows
 * what it is told. On each keystroke onTextChanged asks the presenter whether save should be
 * clickable, and it updates the length counter. A click on save hands the raw text to saveIntro.
 * The presenter fills in the text and the counter's maximum through setIntro and setIntroMaxLength
 * when it attaches.
 */
package com.m4399.biule.module.joke.tag.profile.intro;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.task.TaskFragment;
import com.m4399.biule.module.base.text.CountTextView;
import com.m4399.biule.util.InputMethodUtils;

public class IntroEditFragment extends TaskFragment<IntroEditViewInterface, IntroEditPresenter, String, Void>
        implements TextWatcher, View.OnClickListener, IntroEditViewInterface {
    private EditText mIntro;
    private TextView mSave;
    private CountTextView mCounter;

    @Override
    public String getName() {
        return "page.joke.tag.profile.intro";
    }

    @Override
    public int getTitleResource() {
        return R.string.edit_tag_intro;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_joke_tag_profile_intro;
    }

    @Override
    protected int getWhatResource() {
        return R.string.tag_intro_updating;
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mIntro = (EditText) findView(R.id.introduction);
        mSave = (TextView) findView(R.id.save);
        mCounter = (CountTextView) findView(R.id.count);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mSave.setOnClickListener(wrap(this));
        mIntro.addTextChangedListener(this);

        InputMethodUtils.showSoftInput(mIntro);
    }

    @Override
    public void setIntro(String intro) {
        mIntro.setText(intro);
        // Places the cursor after the last character, so typing appends to the existing intro
        // instead of starting at the front.
        mIntro.setSelection(mIntro.length());
    }

    @Override
    public void setIntroMaxLength(int length) {
        mCounter.setMaxLength(length);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // Passes the untrimmed text; trimming and the empty and length checks all happen
                // in the presenter.
                getPresenter().saveIntro(mIntro.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The presenter compares against the last saved intro, so save stays unclickable while the
        // text equals it. The counter gets the raw length including spaces, while saveIntro checks
        // the trimmed length.
        getPresenter().updateSaveState(s.toString());
        mCounter.setCurrentLength(s.length());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void setSaveClickable(boolean clickable) {
        mSave.setClickable(clickable);
    }
}
