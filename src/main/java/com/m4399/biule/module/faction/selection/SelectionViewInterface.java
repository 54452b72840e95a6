/*
 * Callbacks the selection presenter uses to disable the chosen card, request a typed alert dialog
 * and badge the recommended card.
 */
package com.m4399.biule.module.faction.selection;

import com.m4399.biule.app.ViewInterface;

public interface SelectionViewInterface extends ViewInterface {

    void setItemClick();

    void onShowDialog(int type);

    void showCreatorRecommend();

    void showJudgeRecommend();

    void showExplorerRecommend();
}
