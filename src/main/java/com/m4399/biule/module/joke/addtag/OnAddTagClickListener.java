package com.m4399.biule.module.joke.addtag;

/**
 * Callback pair for an add-tag click and for confirming that action.
 */
public interface OnAddTagClickListener {
    void onAddTagClick();

    void onAddTagConfirmClick();
}
