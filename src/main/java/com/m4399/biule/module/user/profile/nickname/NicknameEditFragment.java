/*
 * Lets the user edit their nickname. The field is pre-filled from the launch extra, and the save
 * button hands the raw text to NicknamePresenter. The task callbacks then either show a failure
 * toast or return the trimmed name to the caller and finish. Validation and the network call live
 * in the presenter; this fragment only reads input and shows results.
 */
package com.m4399.biule.module.user.profile.nickname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.task.TaskFragment;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;

public class NicknameEditFragment extends TaskFragment<VoidTaskViewInterface, NicknamePresenter, String, Void>
        implements View.OnClickListener, VoidTaskViewInterface {
    public static final String EXTRA_NICKNAME = "com.m4399.biule.extra.USER_NICKNAME";

    private EditText mUsername;
    private TextView mSave;

    private String mNickname;

    public NicknameEditFragment() {
        initName("page.user.nickname.edit");
        initLayoutId(R.layout.app_fragment_user_nickname_edit);
        initTitleResource(R.string.edit_nickname);
    }

    @Override
    protected int getWhatResource() {
        return R.string.nickname_updating;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Read in onInit so the value is set before onInitView puts it into the field.
        mNickname = getArgument(EXTRA_NICKNAME);
    }

    @Override
    public void onFindView() {
        mUsername = findView(R.id.username);
        mSave = findView(R.id.save);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mUsername.setText(mNickname);
        // Places the cursor after the last character, so a 6-character name puts it at 6.
        mUsername.setSelection(mNickname.length());

        mSave.setOnClickListener(wrap(this));
    }

    @Override
    public void onTaskSuccess(Void data) {
        Biule.showShortToast(R.string.nickname_updated);

        // Reads the field again and trims it, matching the name the presenter trims before
        // sending.
        String username = mUsername.getText().toString().trim();
        Intent intent = new Intent();
        // The caller reads the new name under this key, not under EXTRA_NICKNAME.
        intent.putExtra("com.m4399.biule.extra.USERNAME", username);
        okFinish(intent);
    }

    @Override
    public void onTaskFailure() {
        Biule.showShortToast(R.string.nickname_edit_invalid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                // Untrimmed text is passed on, because trimming and length checks happen in the
                // presenter.
                String username = mUsername.getText().toString();
                getPresenter().execute(username);
                break;
        }
    }
}
