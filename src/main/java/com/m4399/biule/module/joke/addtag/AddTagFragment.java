/*
 * Task fragment that runs AddTagPresenter's add-tag request and reports adding_tag from
 * getWhatResource, plus a helper for a two-button confirm dialog. show stores the joke and tag ids
 * as arguments, which AddTagPresenter.onCreate reads back under the same keys. It then wraps the
 * fragment with the tag fragment_joke_add_tag and posts it on the main bus.
 */
package com.m4399.biule.module.joke.addtag;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.base.task.SimpleTaskFragment;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;

public class AddTagFragment
        extends SimpleTaskFragment<VoidTaskViewInterface, AddTagPresenter, Void, Void>
        implements VoidTaskViewInterface {

    public AddTagFragment() {
    }

    @Override
    protected int getWhatResource() {
        return R.string.adding_tag;
    }

    public static void show(int jokeId, int tagId) {
        AddTagFragment fragment = new AddTagFragment();
        fragment.setArgument("com.m4399.biule.extra.JOKE_ID", jokeId);
        fragment.setArgument("com.m4399.biule.extra.JOKE_TAG_ID", tagId);
        Buses.postToMainBus(new ImageViewer(fragment, "fragment_joke_add_tag"));
    }

    public static void showConfirmDialog(Context context, String content,
                                         DialogInterface.OnClickListener listener) {
        // One listener serves both buttons; it can tell them apart by the which argument of
        // DialogInterface.OnClickListener.
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.AlertDialog)
                .setMessage(content)
                .setNegativeButton(R.string.no, listener)
                .setPositiveButton(R.string.yum, listener)
                .create();
        // The negative button is recoloured on show because AlertDialog creates its buttons only
        // when shown, so getButton earlier would return null.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(Biule.getColorResource(R.color.font));
            }
        });
        dialog.show();
    }
}
