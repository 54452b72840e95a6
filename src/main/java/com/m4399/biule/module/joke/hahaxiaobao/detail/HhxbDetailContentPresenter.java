/*
 * Binds an HhxbDetailContentItem to its view by passing the content text, the comment visibility
 * and text, and the photo straight through.
 */
package com.m4399.biule.module.joke.hahaxiaobao.detail;

import com.m4399.biule.module.base.recycler.ItemPresenter;

public class HhxbDetailContentPresenter
        extends ItemPresenter<HhxbDetailContentContract.View, HhxbDetailContentItem> {
    @Override
    protected void onBindItem(HhxbDetailContentContract.View view, HhxbDetailContentItem item) {
        view.bindContent(item.getContent());
        view.showComment(item.isCommentVisible(), item.getCommentText());
        view.bindPhoto(item.getPhoto());
    }

}
