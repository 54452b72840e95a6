/*
 * Static helpers build an ImageViewerFragment for a URL and add preview or subject arguments to
 * it. Each wraps the fragment with the tag "fragment_view_image" and calls show, which posts this
 * wrapper, not the dialog, to the main bus. getDialog and getTag expose the wrapped dialog and its
 * tag.
 */
package com.m4399.biule.module.base.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.image.viewer.ImageViewerFragment;
import com.m4399.biule.module.joke.JokeModel;
import com.m4399.biule.network.ApiEnvironment;

/**
 * A dialog fragment with its tag, shown by posting it on the event bus.
 */
public class ImageViewer {
    private DialogFragment dialogFragment;
    private Class<? extends DialogFragment> dialogClass;
    private String tag;
    private Bundle arguments;

    public ImageViewer(Class<? extends DialogFragment> dialogClass, String tag) {
        this.dialogClass = dialogClass;
        this.tag = tag;
    }

    public ImageViewer(DialogFragment dialogFragment, String tag) {
        this.dialogFragment = dialogFragment;
        this.tag = tag;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public DialogFragment getDialog() {
        // A dialog given directly is returned as is. One given by class is made with its
        // no-argument constructor on the first call and kept for later calls.
        if (dialogFragment == null && dialogClass != null) {
            try {
                dialogFragment = dialogClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return dialogFragment;
    }

    public String getTag() {
        return tag;
    }

    public void show() {
        Buses.postToMainBus(this);
    }

    public static void showImage(String url) {
        ImageViewerFragment fragment = ImageViewerFragment.newInstance(url);

        ImageViewer image = new ImageViewer(fragment, "fragment_view_image");
        image.show();
    }

    public static void showImagePreview(String url, boolean previewMode) {
        ImageViewerFragment fragment = ImageViewerFragment.newInstance(url);
        fragment.setArgument("com.m4399.biule.extra.PREVIEW_MODE", previewMode);

        ImageViewer image = new ImageViewer(fragment, "fragment_view_image");
        image.show();
    }

    public static void showSubjectImage(int subjectId, String url, String name) {
        // The parameter order differs: the subject id comes first here and last in
        // showImageOfSubject, with the subject type fixed at 2.
        showImageOfSubject(url, name, 2, subjectId);
    }

    public static void showImageOfSubject(String url, String name, int subjectType, int subjectId) {
        ImageViewerFragment fragment = ImageViewerFragment.newInstance(url, name);
        fragment.setArgument("com.m4399.biule.extra.SUBJECT_TYPE", subjectType);
        fragment.setArgument("com.m4399.biule.extra.SUBJECT_ID", subjectId);

        ImageViewer image = new ImageViewer(fragment, "fragment_view_image");
        image.show();
    }

    public static void showImageByName(String name, int subjectId) {
        // The name is resolved to a URL and is also passed on as the image name.
        showImageOfSubject(ApiEnvironment.resolveUrl(name), name, 4, subjectId);
    }

    public static void showJokeImage(JokeModel model) {
        showImageOfSubject(model.getJokePhotoUrl(), model.getJokePhotoName(), 1, model.getJokeId());
    }
}
