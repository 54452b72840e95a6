/*
 * Clears Glide's disk cache off the main thread. load starts an AsyncTask whose doInBackground
 * calls clearDiskCache. onPostExecute, on the main thread, then ends the presenter's task with
 * success.
 */
package com.m4399.biule.module.settings.clean;

import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.m4399.biule.app.Biule;
import com.m4399.biule.module.base.task.TaskPresenter;
import com.m4399.biule.module.base.task.VoidTaskViewInterface;

public class CleanCachePresenter extends TaskPresenter<VoidTaskViewInterface, Void, Void> {
    @Override
    public void load(Void aVoid) {
        new ClearDiskCacheTask().execute();
    }

    private class ClearDiskCacheTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Glide requires clearDiskCache to run on a background thread, which is why the call
            // sits in doInBackground rather than in load.
            Glide.get(Biule.getContext()).clearDiskCache();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The task has no failure path, so it always finishes with success and a null result.
            notifyCleared(aVoid);
        }

        protected void notifyCleared(Void aVoid) {
            finishWith(true, aVoid);
        }
    }
}
