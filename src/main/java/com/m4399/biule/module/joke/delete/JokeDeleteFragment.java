/*
 * Task screen for deleting one joke, showing the joke_deleting text while JokeDeletePresenter
 * runs. newInstance stores the joke id and list position as arguments. On success both are read
 * back and posted on the main bus as a JokeDeletedEvent, and on failure a toast is shown.
 */
package com.m4399.biule.module.joke.delete;

import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.task.SimpleTaskFragment;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;

public class JokeDeleteFragment
        extends SimpleTaskFragment<VoidTaskViewInterface, JokeDeletePresenter, Void, Void>
        implements VoidTaskViewInterface {

    public static JokeDeleteFragment newInstance(int jokeId, int position) {
        JokeDeleteFragment fragment = new JokeDeleteFragment();
        fragment.setArgument("com.m4399.biule.extra.JOKE_ID", jokeId);
        fragment.setArgument("com.m4399.biule.extra.POSITION", position);
        return fragment;
    }

    @Override
    protected int getWhatResource() {
        return R.string.joke_deleting;
    }

    @Override
    public void onTaskSuccess() {
        // The Integer casts rely on newInstance having stored both values.
        int jokeId = ((Integer) getArgument("com.m4399.biule.extra.JOKE_ID"));
        int position = ((Integer) getArgument("com.m4399.biule.extra.POSITION"));
        Buses.postToMainBus(new JokeDeletedEvent(jokeId, position));
    }

    @Override
    public void onTaskFailure() {
        showShortToast(R.string.delete_failure);
    }
}
