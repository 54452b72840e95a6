/*
 * Declares the search screen roles: a common view that toggles the search button and clear icon, a
 * full view that also pages tabs and takes a keyword, and a presenter for edits and search clicks.
 */
package com.m4399.biule.module.app.search;

import com.m4399.biule.app.Contract;
import com.m4399.biule.module.base.pager.PagerViewInterface;

public interface SearchContract {
    interface CommonView extends Contract.View {
        void setSearchClickable(boolean clickable);

        void setClearVisible(boolean visible);
    }

    interface View extends CommonView, PagerViewInterface<Void> {
        void setKeyword(String keyword);
    }

    interface CommonPresenter<V extends CommonView> extends Contract.Presenter<V> {

        void onKeywordChanged(String keyword);

        void onSearchClick(String keyword);
    }
}
