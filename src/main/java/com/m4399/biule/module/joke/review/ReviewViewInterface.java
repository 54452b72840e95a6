/*
 * View contract for ReviewFragment. It inherits content loading of ReviewListData and add-tag
 * callbacks, and adds read outcomes, title updates, add-tag button visibility and the vote guide.
 */
package com.m4399.biule.module.joke.review;

import com.m4399.biule.module.base.content.ContentViewInterface;
import com.m4399.biule.module.joke.addtag.AddTagViewInterface;

/**
 * 审核视图接口
 */

public interface ReviewViewInterface extends ContentViewInterface<ReviewListData>, AddTagViewInterface {
    void onReadSuccess();

    void onReadFailure();

    void onReadRepeated();

    void onTitleCallback(String title);

    void setAddTagVisible(boolean hasText);

    void showFunnyAndUnfunnyGuide();
}
