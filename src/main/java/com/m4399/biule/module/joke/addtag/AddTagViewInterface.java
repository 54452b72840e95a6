package com.m4399.biule.module.joke.addtag;

/**
 * View contract with one method that shows an add-tag confirm dialog for the given text.
 */
public interface AddTagViewInterface {
    void showAddTagConfirmDialog(String content);
}
