/*
 * Provides the tag search screen's view: a keyword field, a clear button and a search button above
 * a recycler list built from SearchAdapter, all forwarding to SearchPresenter. Each text change is
 * reported to the presenter, and pressing search submits the field text. The presenter calls back
 * to lock and unlock the inputs, fill the field, finish with a chosen tag, or open the tag-saving
 * dialog. The window is stretched to full size over a black background.
 */
package com.m4399.biule.module.joke.tag.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.joke.tag.cell.TagCellModel;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class SearchFragment extends RecyclerFragment<SearchViewInterface, SearchPresenter>
        implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, SearchViewInterface {
    private TextView mSearch;
    private ImageView mClean;
    private EditText mKeyword;

    public SearchFragment() {
        initName("page.joke.tag.search");
        initLayoutId(R.layout.app_fragment_recycler_with_search_bar);
        initNavigationIcon(R.drawable.app_icon_close);
    }

    @Override
    public void onNavigationClick() {
        // The add-cancel analytics event is only sent when the search button is hidden. Otherwise
        // closing just runs the inherited navigation.
        if (mSearch.getVisibility() == View.GONE) {
            UmengAnalytics.onEvent("action_joke_tag_add_cancel");
        }

        super.onNavigationClick();
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mSearch = (TextView) findView(R.id.search);
        mClean = (ImageView) findView(R.id.clean);
        mKeyword = (EditText) findView(R.id.keyword);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        mSearch.setOnClickListener(wrap(this));
        mClean.setOnClickListener(wrap(this));
        mKeyword.setOnFocusChangeListener(this);
        mKeyword.addTextChangedListener(this);
    }

    @Override
    public void onInitWindow(Window window) {
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawableResource(R.color.black);
    }

    @Override
    public BaseAdapter onCreateAdapter() {
        return new SearchAdapter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                // The raw text is sent as typed. Trimming and the empty check happen in the
                // presenter's searchKeyword.
                final String keyword = mKeyword.getText().toString();
                getPresenter().searchKeyword(keyword);
                break;
            case R.id.clean:
                UmengAnalytics.onEvent("action_joke_tag_search_cancel");
                // Clearing the text fires onTextChanged, which hides this button and sends an
                // empty keyword to the presenter, so the history list is reloaded.
                mKeyword.setText("");
                break;
        }
    }

    @Override
    public void onSearchStart() {
        // Locks the search button and field while results load. The presenter unlocks them through
        // onSearchEnd after it has handled the response.
        mSearch.setClickable(false);
        mKeyword.setClickable(false);
    }

    @Override
    public void onSearchEnd() {
        mSearch.setClickable(true);
        mKeyword.setClickable(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean empty = TextUtils.isEmpty(s);
        // INVISIBLE rather than GONE keeps the clear button's space, so the bar does not shift as
        // text appears.
        mClean.setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        String keyword = s.toString();
        // Every keystroke goes to the presenter, which leaves result mode on any edit.
        getPresenter().onKeywordChanged(keyword);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFinish(TagCellModel tag) {
        // Packs the tag's id and name into the intent handed to okFinish. The presenter calls this
        // only in add mode.
        final Intent intent = new Intent();
        intent.putExtra("com.m4399.biule.extra.JOKE_TAG_ID", tag.getTagId());
        intent.putExtra("com.m4399.biule.extra.JOKE_TAG_NAME", tag.getTagName());

        okFinish(intent);
    }

    @Override
    public void saveTag(String keyword) {
        // Opens the saving dialog for the keyword under a fixed tag, which the presenter uses only
        // in add mode for keywords within its length limit.
        show(TagSaveFragment.newInstance(keyword), "fragment_joke_tag_save");
    }

    @Override
    public void setKeyword(String keyword) {
        // Setting the text triggers onTextChanged and so the presenter's onKeywordChanged. The
        // cursor is then placed at the end, for example at index 3 for "cat".
        mKeyword.setText(keyword);
        mKeyword.setSelection(keyword.length());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus is reported. Losing focus sends nothing.
        if (hasFocus) {
            UmengAnalytics.onEvent("action_joke_tag_add_search");
        }
    }
}
