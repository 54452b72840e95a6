package com.m4399.biule.thirdparty.openim.message;

import android.content.Context;
import android.view.View;

import com.m4399.biule.util.ViewUtils;

/**
 * A base view holder for the adapter view.
 */
public abstract class MessageViewHolderBase<T extends Message> implements MessageViewHolder {
    private final Context context;
    private View convertView;
    private T message;

    public MessageViewHolderBase(View convertView) {
        this.convertView = convertView;
        // The convert view must not be null; the context is taken from it.
        context = this.convertView.getContext();

        // Both hooks run inside this constructor, before subclass field initializers run. Fields
        // assigned in them must not have initializers, or those values will overwrite them.
        initViews();
        initEvents();
    }

    @Override
    public View getConvertView() {
        return convertView;
    }

    public Context getContext() {
        return context;
    }

    /***
     * Shortcut for findViewById.
     *
     * @param viewId The view's id.
     * @return The view found.
     */
    public <V extends View> V findView(int viewId) {
        return ViewUtils.findView(convertView, viewId);
    }

    /**
     * Initialize the sub views. In this method, you can do some initialize work for the views.
     */
    protected void initViews() {

    }

    /**
     * Set the events for initialized views.
     */
    protected void initEvents() {

    }

    /**
     * Bind a data to this view.
     *
     * @param message The message to be bind.
     */
    public final void bind(T message) {
        // The message is stored before onBind runs, so getMessage already returns it inside
        // onBind.
        this.message = message;

        onBind(message);
    }

    public T getMessage() {
        return message;
    }

    protected void onBind(T message) {
    }
}
