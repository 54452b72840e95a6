/*
 * Adapter for category lists that registers fourteen view delegates, each with the view type id it
 * serves. They cover jokes, entry pairs, tips, history, search empty state, tags, columns, more
 * entries, dividers, subscriptions, banners, hot comments, pictures and hhxb items.
 */
package com.m4399.biule.module.joke.category;

import com.m4399.biule.R;
import com.m4399.biule.module.app.search.result.SearchEmptyItem;
import com.m4399.biule.module.base.recycler.BaseAdapter;
import com.m4399.biule.module.base.recycler.banner.BannerPagerItemType;
import com.m4399.biule.module.base.recycler.column.ColumnItemType;
import com.m4399.biule.module.base.recycler.divider.DividerItemType;
import com.m4399.biule.module.base.recycler.entry.MoreEntryItemType;
import com.m4399.biule.module.base.recycler.history.HistoryDelegate;
import com.m4399.biule.module.base.recycler.tip.TipItemType;
import com.m4399.biule.module.joke.JokeViewDelegate;
import com.m4399.biule.module.joke.comment.hotcomment.HotCommentItemFactory;
import com.m4399.biule.module.joke.hahaxiaobao.HhxbItemViewDelegate;
import com.m4399.biule.module.joke.picture.PictureViewDelegate;
import com.m4399.biule.module.joke.tag.TagItemCreator;

public class CategoryAdapter extends BaseAdapter {
    @Override
    public void onRegisterViewDelegate() {
        // The joke delegate gets category type 23; its isFor turns away PictureModel and
        // HhxbItemModel, leaving those for the picture and hhxb delegates registered below.
        register(new JokeViewDelegate(R.id.joke, 23));
        register(new EntryPairDelegate(R.id.entry));
        register(new TipItemType(R.id.tip));
        register(new HistoryDelegate(R.id.history));
        // This delegate takes the literal 101 as its type rather than an R.id value.
        register(new SearchEmptyItem(101));
        register(new TagItemCreator(R.id.tag));
        register(new ColumnItemType(R.id.column));
        register(new MoreEntryItemType(R.id.more));
        register(new DividerItemType(R.id.divider));
        register(new MySubscriptionDelegate(R.id.my_subscription));
        register(new HhxbItemViewDelegate(R.id.hhxb));
        register(new BannerPagerItemType(R.id.banner));
        register(new HotCommentItemFactory(R.id.hot_comment_pager));
        register(new PictureViewDelegate(R.id.picture));
    }
}
