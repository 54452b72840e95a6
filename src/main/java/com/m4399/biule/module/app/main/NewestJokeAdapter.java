/*
 * Adapter that turns newest-joke models into card views built by NewestJokeHolder, and keeps each
 * model's favorite flag in step with favorite events.
 */
package com.m4399.biule.module.app.main;

import android.content.Context;
import android.view.ViewGroup;

import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.module.joke.favorite.FavoritedEvent;
import com.m4399.biule.widget.ViewAdapter;

import java.util.List;

/**
 * 首页最新笑话列表的适配器
 */
public class NewestJokeAdapter extends ViewAdapter<JokeModel, NewestJokeHolder> {
  public NewestJokeAdapter(Context context, int itemLayoutId) {
    super(context, itemLayoutId);
  }

  public NewestJokeAdapter(Context context, int itemLayoutId, List<JokeModel> data) {
    super(context, itemLayoutId, data);
  }

  @Override
  public NewestJokeHolder getViewHolder(Context context, ViewGroup root, int layout, int position) {
    return new NewestJokeHolder(context, root, layout, position);
  }

  public void onEventMainThread(FavoritedEvent event) {
    // 只修改数据
    int position = event.getPosition();
    // The position comes from the event; the null check skips the update when getItem has no model
    // for it.
    JokeModel joke = getItem(position);
    if (joke != null) {
      joke.setFavorited(event.isFavorited());
    }
  }
}
