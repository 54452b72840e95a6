/*
 * Lists what SearchPresenter asks of the search view: locking and unlocking the inputs, returning
 * a chosen tag, filling the keyword field and opening tag saving.
 */
package com.m4399.biule.module.joke.tag.search;

import com.m4399.biule.module.base.recycler.RecyclerViewInterface;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;

public interface SearchViewInterface extends RecyclerViewInterface {
    void onSearchStart();

    void onSearchEnd();

    void onFinish(TagCellModel tag);

    void setKeyword(String keyword);

    void saveTag(String tag);
}
