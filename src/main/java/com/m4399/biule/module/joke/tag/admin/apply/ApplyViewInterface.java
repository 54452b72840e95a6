/*
 * Commands ApplyPresenter sends to its page: draw the title, condition rows and apply button, and
 * reveal the tip. The remaining calls come from the two inherited interfaces.
 */
package com.m4399.biule.module.joke.tag.admin.apply;

import android.support.annotation.DrawableRes;

import com.m4399.biule.module.base.content.ContentViewInterface;
import com.m4399.biule.module.joke.tag.admin.detail.DetailActivity;

import java.util.List;

public interface ApplyViewInterface extends ContentViewInterface<ApplyPageModel>, DetailActivity.ScreenStarter {
    void showApplyTitle(CharSequence tag);

    void setApplyVisible(boolean visible);

    void showConditions(List<ApplyCondition> conditionList);

    void setApply(String apply, boolean canApply, @DrawableRes int backgroundRes);

    void showTip();
}
