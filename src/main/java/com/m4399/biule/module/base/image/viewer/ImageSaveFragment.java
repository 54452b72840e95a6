/*
 * Progress page for ImageDownloadTask that shows a downloading message while the task runs and a
 * toast once the image is saved. newInstance stores the image URL as the argument for the task.
 */
package com.m4399.biule.module.base.image.viewer;

import com.m4399.biule.R;
import com.m4399.biule.module.base.task.SimpleTaskFragment;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;

/**
 * Image saving task page.
 */
public class ImageSaveFragment extends SimpleTaskFragment<VoidTaskViewInterface, ImageDownloadTask, Void, Void> implements
        VoidTaskViewInterface {
    @Override
    protected int getWhatResource() {
        return R.string.downloading;
    }

    @Override
    public void onTaskSuccess() {
        // The toast resource is given a path-like string as its extra argument.
        showShortToast(R.string.image_downloaded, "/爆笑一刻");
    }

    public static ImageSaveFragment newInstance(String url) {
        ImageSaveFragment fragment = new ImageSaveFragment();
        fragment.setArgument("com.m4399.biule.extra.URL", url);
        return fragment;
    }
}
