/*
 * Builds the search screen: a keyword box with clear and search buttons above a pager of three
 * tabs. Every text edit goes to the presenter, which decides whether the clear icon shows. A
 * search click hands the raw text to the presenter, which trims, checks and broadcasts it. The
 * presenter can also push a keyword back in through setKeyword when a history entry is picked.
 */
package com.m4399.biule.module.app.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.module.base.pager.TabPagerAdapter;
import com.m4399.biule.util.InputMethodUtils;

/**
 * 搜索列表
 */
public class SearchFragment extends PagerFragment<SearchContract.View, SearchPresenter, Void>
        implements TextWatcher, View.OnClickListener, SearchContract.View {
    private EditText mKeyword;
    private ImageView mClear;
    private TextView mSearch;

    public SearchFragment() {
        initName("page.search");
        initNavigationIcon(R.drawable.app_icon_close);
        initLayoutId(R.layout.app_fragment_search);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        // onInitView attaches listeners to these fields, so the lookups must come first.
        mKeyword = findView(R.id.keyword);
        mClear = findView(R.id.clean);
        mSearch = findView(R.id.search);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        mKeyword.setHint(R.string.search_hint);
        mClear.setOnClickListener(wrap(this));
        mSearch.setOnClickListener(wrap(this));
        mKeyword.addTextChangedListener(this);

        InputMethodUtils.showSoftInput(mKeyword);
    }

    @Override
    protected void onInitAdapter(TabPagerAdapter adapter) {
        // This order fixes tab positions 0, 1 and 2, which SearchConstants and SearchActivity rely
        // on; SearchTabItem picks each tab's fragment from its title resource.
        adapter.add(new SearchTabItem(R.string.tag));
        adapter.add(new SearchTabItem(R.string.user));
        adapter.add(new SearchTabItem(R.string.emotion_pack));
    }

    @Override
    public void setSearchClickable(boolean clickable) {
        mSearch.setClickable(clickable);
    }

    @Override
    public void setClearVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the icon's space, so the row does not shift as text
        // appears or disappears.
        mClear.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setKeyword(String keyword) {
        mKeyword.setText(keyword);
        // Places the cursor after the new text; keyword must not be null here.
        mKeyword.setSelection(keyword.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clean:
                // Clearing the text fires onTextChanged, which hides the clear icon again.
                mKeyword.setText("");
                break;
            case R.id.search:
                String keyword = mKeyword.getText().toString();
                getPresenter().search(keyword);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence keyword, int start, int before, int count) {
        // Runs on every edit, including text set by setKeyword and by the clear button.
        getPresenter().updateClearVisible(keyword);
    }


    @Override
    public void afterTextChanged(Editable s) {
    }
}
