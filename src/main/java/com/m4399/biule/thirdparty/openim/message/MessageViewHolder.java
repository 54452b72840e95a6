package com.m4399.biule.thirdparty.openim.message;

import android.view.View;

/**
 * Interface of message view holders.
 */
public interface MessageViewHolder {
    /**
     * Get the convert view of the view holder.
     *
     * @return The convert view.
     */
    View getConvertView();
}
