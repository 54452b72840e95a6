/*
 * Edit screen for a tag's subscriber nickname that passes input to NicknameEditPresenter and shows
 * what it sends back. Each text change asks the presenter to enable or disable save by comparing
 * the text with the stored nickname. A click on save sends the raw text to saveNickname. The
 * presenter fills in the field through showNickname once it attaches.
 */
package com.m4399.biule.module.joke.tag.profile.nickname;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.task.TaskFragment;
import com.m4399.biule.util.InputMethodUtils;

public class NicknameEditFragment extends TaskFragment<NicknameEditViewInterface, NicknameEditPresenter, String, Void>
        implements TextWatcher, View.OnClickListener, NicknameEditViewInterface {
    private EditText mNickname;
    private TextView mSave;

    @Override
    public String getName() {
        return "page.joke.tag.profile.nickname";
    }

    @Override
    public int getTitleResource() {
        return R.string.edit_tag_subscriber_nickname;
    }

    @Override
    protected int getWhatResource() {
        return R.string.tag_subscriber_nickname_updating;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_joke_tag_profile_nickname;
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mNickname = (EditText) findView(R.id.nickname);
        mSave = (TextView) findView(R.id.save);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // There is no length counter on this screen, so the six-character limit is only enforced
        // when saving, through a toast.
        mSave.setOnClickListener(wrap(this));
        mNickname.addTextChangedListener(this);

        InputMethodUtils.showSoftInput(mNickname);
    }

    @Override
    public void showNickname(String nickname) {
        mNickname.setText(nickname);
        // Moves the cursor to the end of the shown nickname so edits continue from there.
        mNickname.setSelection(mNickname.length());
    }

    @Override
    public void setSaveClickable(boolean clickable) {
        mSave.setClickable(clickable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // Untrimmed text goes to the presenter, which trims it and checks the length
                // itself.
                getPresenter().saveNickname(mNickname.getText().toString());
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
        getPresenter().updateSaveState(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
