package com.m4399.biule.module.user.gamebox;

import android.view.View;
import android.widget.TextView;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.recycler.PresenterViewHolder;

public class FriendsViewHolder extends PresenterViewHolder<FriendsItemContract.View, FriendsItemContract.Presenter, FriendsItemModel>
        implements FriendsItemContract.View {
    private TextView mUnread;

    public FriendsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onFindView() {
        super.onFindView();

        mUnread = findView(R.id.unread);
    }

    @Override
    public void setUnread(boolean hasUnread, int count) {
        mUnread.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
        mUnread.setText(Biule.getStringResource(R.string.plus_count_template, count));
    }
}
