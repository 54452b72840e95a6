/*
 * Event posted after a joke was deleted, holding its id and list position; removeItem lets a list
 * presenter drop that row.
 */
package com.m4399.biule.module.joke.delete;

import com.m4399.biule.module.base.recycler.RecyclerListPresenter;
import com.m4399.biule.module.base.recycler.RecyclerViewInterface;

public class JokeDeletedEvent {
    private int jokeId;
    private int position;

    public JokeDeletedEvent(int jokeId, int position) {
        this.jokeId = jokeId;
        this.position = position;
    }

    public int getJokeId() {
        return jokeId;
    }

    public void setJokeId(int jokeId) {
        this.jokeId = jokeId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 删除当前页面的段子
     *
     * @param presenter 相关页面的P层
     * @param event     段子删除事件
     */
    public static <V extends RecyclerViewInterface> void removeItem(RecyclerListPresenter<V> presenter, JokeDeletedEvent event) {
        // A null presenter or a null event makes the call a no-op.
        if (presenter == null)
            return;

        if (event == null)
            return;

        int jokeId = event.getJokeId();
        // Removal goes by position alone, so the position must still refer to the deleted row when
        // the event arrives; position 3 removes whatever item is now fourth.
        presenter.removeItemAt(event.getPosition());
    }
}
