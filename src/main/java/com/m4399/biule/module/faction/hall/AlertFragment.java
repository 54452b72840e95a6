/*
 * Shows the faction welcome dialog. The presenter picks the faction's name and two icons from the
 * faction id passed through newInstance, then calls showFactionDialog. That method draws each icon
 * inline in its text by laying an ImageSpan over a placeholder string. The close button dismisses
 * the dialog directly, while confirm goes through the presenter, which posts an event before
 * dismissing.
 */
package com.m4399.biule.module.faction.hall;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.PresenterFragment;

/**
 * 单纯的dialog 显示用的
 */
public class AlertFragment extends PresenterFragment<AlertViewInterface, AlertPresenter> implements View.OnClickListener, AlertViewInterface {

    private Button mConfirm;
    private ImageView mClose;
    private TextView mContent;
    private TextView mUpdate;
    private int mFactionId;

    public AlertFragment() {
        initLayoutId(R.layout.app_fragment_faction_hall_alert);
        initName("page.faction.hall.alert");
    }

    @Override
    public void onFindView() {
        mConfirm = (Button) findView(R.id.confirm);
        mClose = (ImageView) findView(R.id.close);
        mContent = (TextView) findView(R.id.content);
        mUpdate = (TextView) findView(R.id.update);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mConfirm.setOnClickListener(wrap(this));
        mClose.setOnClickListener(wrap(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.confirm:
                getPresenter().onConfirmClick();
                break;
            default:
                break;
        }
    }

    /**
     * The faction id travels as a fragment argument under the same key that
     * AlertPresenter.onCreate reads; without it the presenter falls back to 0 and shows the
     * creator faction.
     */
    public static AlertFragment newInstance(int factionId) {
        AlertFragment fragment = new AlertFragment();
        fragment.setArgument("com.m4399.biule.extra.FACTION_ID", factionId);
        return fragment;
    }

    @Override
    public void showFactionDialog(String faction, @DrawableRes int resourceId, @DrawableRes int updateId) {
        //设置加入的弹窗
        String text = Biule.getStringResource(R.string.welcome_join_faction, faction, faction);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        // The placeholder is appended only so the ImageSpan has characters to cover; they are
        // drawn as the grey icon instead of as text. Example: a 20-character greeting gives a span
        // from 20 to 26.
        SpannableString spanText = new SpannableString(text + "[grey]");
        spanText.setSpan(new ImageSpan(getContext(), bitmap), text.length(), text.length() + "[grey]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mContent.setText(spanText);

        String updateContent = Biule.getStringResource(R.string.update_faction_icon, faction);
        Bitmap updateIcon = BitmapFactory.decodeResource(getResources(), updateId);
        SpannableString updateSpan = new SpannableString("[light]");
        updateSpan.setSpan(new ImageSpan(getContext(), updateIcon), 0, "[light]".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The update text is set first and the icon span appended after it, so the icon always
        // ends this text.
        mUpdate.setText(updateContent);
        mUpdate.append(updateSpan);
    }
}
