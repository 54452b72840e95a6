/*
 * Task fragment for saving a new tag. It shows the saving text while its AddTagTask runs and a
 * saved toast on success. newInstance stores the keyword in its arguments under the tag-name extra
 * key.
 */
package com.m4399.biule.module.joke.tag.search;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.task.SimpleTaskFragment;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;

public class TagSaveFragment extends SimpleTaskFragment<VoidTaskViewInterface, AddTagTask, Void, Void>
        implements VoidTaskViewInterface {

    @Override
    protected int getWhatResource() {
        return R.string.tag_saving;
    }

    @Override
    public void onTaskSuccess() {
        Biule.showShortToast(R.string.tag_saved);
    }

    public static TagSaveFragment newInstance(String keyword) {
        final TagSaveFragment fragment = new TagSaveFragment();
        fragment.setArgument("com.m4399.biule.extra.JOKE_TAG_NAME", keyword);
        return fragment;
    }
}
