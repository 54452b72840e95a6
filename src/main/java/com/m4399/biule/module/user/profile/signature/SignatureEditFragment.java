/*
 * Edits the profile signature. The presenter pushes the starting text in through onShowSignature,
 * and every edit is reported back so that save is enabled only when the text differs from it. A
 * counter tracks the length against a 40-character cap, and save hands the text to the presenter.
 * On task success the edited text goes back to the caller under EXTRA_SIGNATURE and the screen
 * finishes.
 */
package com.m4399.biule.module.user.profile.signature;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.task.TaskFragment;
import com.m4399.biule.module.base.text.CountTextView;

public class SignatureEditFragment extends TaskFragment<SignatureEditViewInterface, SignaturePresenter, String, Void>
        implements TextWatcher, View.OnClickListener, SignatureEditViewInterface {
    public static final String EXTRA_SIGNATURE = "com.m4399.biule.extra.SIGNATURE";

    private TextView mSave;
    private EditText mSignatureEdit;
    private CountTextView mCounter;

    @Override
    public String getName() {
        return "page.user.signature.edit";
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_user_signature_edit;
    }

    @Override
    public int getTitleResource() {
        return R.string.edit_signature;
    }

    @Override
    protected int getWhatResource() {
        return R.string.signature_saving;
    }

    @Override
    public void onFindView() {
        mSave = findView(R.id.save);
        mSignatureEdit = findView(R.id.signature);
        mCounter = findView(R.id.count);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mSave.setOnClickListener(wrap(this));
        mSignatureEdit.addTextChangedListener(this);
        // Matches the 40-character limit that SignaturePresenter enforces when saving.
        mCounter.setMaxLength(40);
    }

    @Override
    public void onShowSignature(String signature) {
        // If the text listener is already attached, this setText fires onTextChanged with the
        // original text. That leaves save unclickable and sets the counter.
        mSignatureEdit.setText(signature);
        mSignatureEdit.setSelection(signature.length());
    }

    @Override
    public void setSaveClickable(boolean clickable) {
        mSave.setClickable(clickable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                String signature = mSignatureEdit.getText().toString();
                getPresenter().execute(signature);
                break;
        }
    }

    @Override
    public void onTaskSuccess() {
        Biule.showShortToast(R.string.signature_saved);

        // Returned as typed, without the trimming the presenter applied before sending.
        String signature = mSignatureEdit.getText().toString();
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SIGNATURE, signature);
        okFinish(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Runs on every edit. For example, an original "hi" and a current "hi " differ, so save
        // becomes clickable.
        getPresenter().onSignatureChanged(charSequence.toString());
        mCounter.setCurrentLength(charSequence.length());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
