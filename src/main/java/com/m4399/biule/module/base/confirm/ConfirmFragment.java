/*
 * A dialog fragment that shows a formatted tip with a confirm and a cancel button, and by default
 * posts a caller-supplied event object to the main bus from just one of them. newInstance stores
 * the event, a flag choosing which button posts it, and a string resource id with its format
 * arguments. onInitView formats that text and styles both buttons through overridable getters.
 * onClick routes by view id to the onConfirm or onCancel hook, then dismisses the dialog.
 * Subclasses can override the getters to change text, colors and backgrounds, or override the
 * hooks to change what a click does.
 */
package com.m4399.biule.module.base.confirm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.BaseFragment;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;

/**
 * 确认弹窗页面。
 */
@Deprecated
public class ConfirmFragment extends BaseFragment implements View.OnClickListener {
    private Button mCancel;
    private Button mConfirm;
    private TextView mConfirmTip;
    private int mWhatResource;
    private Object[] mWhatArgs;

    /**
     * Posted unchanged to the main bus by onConfirm or onCancel; newInstance does not check it for
     * null.
     */
    private Object mEvent;

    /**
     * True means a confirm click posts mEvent, false means a cancel click posts it; newInstance
     * always overwrites this default.
     */
    private boolean mConfirmEvent = true;

    /**
     * 创建界面。
     * <p/>
     * 点击取消后，不会发送事件。
     *
     * @param whatResource res id
     * @param whatArgs     what arguments
     * @return 新创建的界面
     */
    public static ConfirmFragment newInstance(Object event, int whatResource, Object... whatArgs) {
        // Shortcut with confirmEvent true, so only the confirm button posts the event.
        return newInstance(event, true, whatResource, whatArgs);
    }

    /**
     * 创建界面。
     *
     * @param event        事件数据
     * @param confirmEvent true表示点击确定后发送，false表示取消后发送
     * @param whatResource res id
     * @param whatArgs     what arguments
     * @return 新创建的界面
     */
    public static ConfirmFragment newInstance(Object event, boolean confirmEvent, int whatResource, Object... whatArgs) {
        ConfirmFragment fragment = new ConfirmFragment();
        fragment.mWhatResource = whatResource;
        // Stores the same array the varargs call produced, so the tip is formatted from these
        // values when the view is built, not when newInstance runs.
        fragment.mWhatArgs = whatArgs;
        fragment.mEvent = event;
        fragment.mConfirmEvent = confirmEvent;

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_fragment_confirm;
    }

    @Override
    public void onFindView() {
        mCancel = findView(R.id.cancel);
        mConfirm = findView(R.id.confirm);

        mConfirmTip = findView(R.id.tip);
    }

    @Override
    public void onInitView(Bundle state) {
        // Formats the resource with the stored arguments; when the result is null or empty, the
        // tip keeps the text given in the layout.
        String tip = Biule.getStringResource(getWhatResouce(), getWhatArgs());
        if (!TextUtils.isEmpty(tip)) {
            mConfirmTip.setText(tip);
        }

        // Both buttons share this fragment as listener, wrapped by wrap; onClick tells them apart
        // by view id.
        mConfirm.setOnClickListener(wrap(this));
        mConfirm.setText(getConfirmText());
        mConfirm.setBackgroundResource(getConfirmBackground());
        // The color getters return resource ids, which are resolved to a color value here, while
        // the text and background ids go straight to the views.
        mConfirm.setTextColor(Biule.getColorResource(getConfirmTextColor()));

        mCancel.setOnClickListener(wrap(this));
        mCancel.setText(getCancelText());
        mCancel.setBackgroundResource(getCancelBackground());
        mCancel.setTextColor(Biule.getColorResource(getCancelTextColor()));
    }

    @Override
    public void onInitWindow(Window window) {
        super.onInitWindow(window);

        window.setBackgroundDrawableResource(R.drawable.app_inset_12dp_transparent);
    }

    /**
     * Overridable source of the tip's resource id; by default it is the id given to newInstance.
     */
    protected int getWhatResouce() {
        return mWhatResource;
    }

    protected Object[] getWhatArgs() {
        return mWhatArgs;
    }

    protected int getConfirmText() {
        return R.string.confirm;
    }

    protected int getCancelText() {
        return R.string.cancel;
    }

    protected int getConfirmBackground() {
        return R.drawable.app_selector_rect_round_secondary_red;
    }

    protected int getCancelBackground() {
        return R.drawable.app_selector_rect_round_border_gray;
    }

    protected int getConfirmTextColor() {
        return R.color.white;
    }

    protected int getCancelTextColor() {
        return R.color.hei_333333;
    }

    @Override
    public void onClick(View v) {
        // An id matching neither button falls through the switch, and the dialog is still
        // dismissed below.
        switch (v.getId()) {
            case R.id.cancel:
                onCancel();
                break;
            case R.id.confirm:
                onConfirm();
                break;
        }

        dismiss();
    }

    protected void onConfirm() {
        // Together with onCancel's opposite check, one click never posts the event from both
        // hooks.
        if (mConfirmEvent) {
            Buses.postToMainBus(mEvent);
        }
    }

    protected void onCancel() {
        if (!mConfirmEvent) {
            Buses.postToMainBus(mEvent);
        }
    }
}
