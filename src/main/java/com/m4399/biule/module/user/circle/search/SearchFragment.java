/*
 * Runs a user search screen in which a keyword field, a search button and a clear button sit above
 * the recycler list. Typing toggles whether search is clickable and whether the clear button is
 * visible. A search click hands the raw text to SearchPresenter, which calls onSearchStart before
 * loading and onSearchEnd when the request finishes. The presenter asks for the follow-row and
 * divider delegates to be registered, because the row type depends on its chatting mode.
 */
package com.m4399.biule.module.user.circle.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.user.home.follow.FollowAdapterItem;
import com.m4399.biule.util.InputMethodUtils;

public class SearchFragment
        extends RecyclerFragment<SearchViewInterface, SearchPresenter>
        implements TextWatcher, View.OnClickListener, SearchViewInterface {
    private TextView mSearch;
    private EditText mKeyword;
    private ImageView mClean;

    public SearchFragment() {
        initName("page.user.circle.search");
        initLayoutId(R.layout.app_fragment_recycler_with_search_bar);
    }

    @Override
    public void onFindView() {
        super.onFindView();
        mSearch = findView(R.id.search);
        mKeyword = findView(R.id.keyword);
        mClean = findView(R.id.clean);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);

        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        mSearch.setOnClickListener(wrap(this));
        mClean.setOnClickListener(wrap(this));

        // The button starts unclickable because the field is empty; onTextChanged turns it on once
        // text is entered.
        mSearch.setClickable(false);

        //add text change listener for keyword input
        mKeyword.addTextChangedListener(this);
        mKeyword.setHint(R.string.search_user_hint);

        InputMethodUtils.showSoftInput(mKeyword);
    }

    @Override
    public void onAttach(SearchPresenter presenter) {

    }

    /**
     * SearchPresenter.attachView calls this with 28 in chatting mode and 5 otherwise. The divider
     * delegate is registered too because SearchUsersRequest adds a divider item.
     */
    @Override
    public void registerFollowViewDelete(int type) {
        registerViewDelegate(new FollowAdapterItem(R.id.follow, type));
        registerViewDelegate(new DividerItemType(R.id.divider));
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.clean:
                // Setting empty text fires onTextChanged with length 0, which makes search
                // unclickable and hides this button.
                mKeyword.setText("");
                break;
            case R.id.search:
                // The text is sent untrimmed, so a keyword of only spaces is still searched.
                final String username = mKeyword.getText().toString();
                getPresenter().search(username);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final int length = s.length();
        // For example, typing one character gives length 1, which makes search clickable and the
        // clear button visible; deleting it gives 0 and reverses both. INVISIBLE keeps the
        // button's space in the layout.
        mSearch.setClickable(length > 0);
        mClean.setVisibility(length <= 0 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onSearchStart() {
        mSearch.setClickable(false);
    }

    @Override
    public void onSearchEnd() {
        // Search becomes clickable again only if text remains, so a field cleared while the
        // request ran stays unsearchable.
        mSearch.setClickable(mKeyword.length() > 0);
    }
}
