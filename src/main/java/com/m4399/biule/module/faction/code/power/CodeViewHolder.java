/*
 * View holder for the code row. The gain button forwards clicks to the presenter, which then calls
 * back showCode and copyCode on this holder.
 */
package com.m4399.biule.module.faction.code.power;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;
import com.m4399.biule.module.faction.code.CodeInfo;
import com.m4399.biule.util.Clipboard;

/**
 * 获取增加战力的码
 */
public class CodeViewHolder extends PresenterViewHolder<CodeItemContract.View, CodeItemContract.Presenter, CodeInfo>
        implements View.OnClickListener, CodeItemContract.View {

    private TextView mCode;
    private Button mGain;

    public CodeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        mCode = findView(R.id.code);
        mGain = findView(R.id.gain);
    }

    @Override
    public void onInitView() {
        // Only the gain button is wired to this listener, so onClick needs no id check.
        mGain.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        getPresenter().onGainClick();
    }

    @Override
    public void showCode(String code) {
        mCode.setText(code);
    }

    @Override
    public void copyCode() {
        // Copies the text currently displayed, trimmed of surrounding spaces, under the label
        // "code", then confirms with a short toast.
        Clipboard.copyText("code", mCode.getText().toString().trim());
        Biule.showShortToast(R.string.copy_succeed);
    }
}
