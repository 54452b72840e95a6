/*
 * Task fragment that runs the comment save, passing its own arguments as the task input. On
 * success it shows a toast, builds a comment model from the returned id, the joke id and the text,
 * and posts it so the list inserts it at the top and the input bar clears; on failure it only
 * shows a toast.
 */
package com.m4399.biule.module.joke.comment.publish;

import android.os.Bundle;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.BusManager;
import com.m4399.biule.module.base.task.IntegerTaskViewInterface;
import com.m4399.biule.module.base.task.SimpleTaskFragment;
import com.m4399.biule.module.joke.comment.CommentModel;

public class CommentSaveFragment
        extends SimpleTaskFragment<IntegerTaskViewInterface, CommentSavePresenter, Bundle, Integer>
        implements IntegerTaskViewInterface {
    public static CommentSaveFragment newInstance(int jokeId, String content) {
        CommentSaveFragment fragment = new CommentSaveFragment();
        fragment.setArgument("com.m4399.biule.extra.JOKE_ID", jokeId);
        // The key string, spelled as it stands, must match the one CommentSavePresenter reads.
        fragment.setArgument("com.m4399.biule.extra.JOKE_COMMENT_COTNENT", content);
        return fragment;
    }

    @Override
    protected int getWhatResource() {
        return R.string.comment_posting;
    }

    @Override
    public void onAttach(CommentSavePresenter presenter) {
        presenter.execute(getArguments());
    }

    @Override
    public void onTaskSuccess(Integer id) {
        Biule.showShortToast(R.string.post_comment_success);

        int commentId = id;
        int jokeId = (Integer) getArgument("com.m4399.biule.extra.JOKE_ID");
        String content = (String) getArgument("com.m4399.biule.extra.JOKE_COMMENT_COTNENT");
        CommentModel comment = CommentModel.forSaveEvent(commentId, jokeId, content);

        CommentSavedEvent event = new CommentSavedEvent(comment);
        BusManager.postMain(event);
    }

    @Override
    public void onTaskFailure() {
        Biule.showShortToast(R.string.post_comment_failure);
    }
}
