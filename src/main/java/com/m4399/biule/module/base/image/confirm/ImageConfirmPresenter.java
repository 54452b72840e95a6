/*
 * Runs the confirm page's two background lookups on AsyncTasks and reports the results to the view
 * on the main thread in onPostExecute. resolveExtension maps a Uri's MIME type to an extension and
 * accepts only GIF, JPEG or PNG. resolvePath finds a local file for a Uri and reports one of three
 * outcomes: missing (null), larger than 4096 KiB (empty string) or the path itself.
 */
package com.m4399.biule.module.base.image.confirm;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.m4399.biule.app.BasePagePresenter;
import com.m4399.biule.app.Biule;
import com.m4399.biule.util.FileHelper;

import java.io.File;

public class ImageConfirmPresenter extends BasePagePresenter<ImageConfirmViewInterface> {
    public void resolveExtension(Uri image) {
        new ResolveExtensionTask().execute(image);
    }

    public void resolvePath(Uri image) {
        new ResolvePathTask().execute(image);
    }

    private class ResolvePathTask extends AsyncTask<Uri, Void, String> {
        @Override
        protected String doInBackground(Uri... params) {
            return queryPath(params);
        }

        @Override
        protected void onPostExecute(String s) {
            deliverPath(s);
        }

        protected void deliverPath(String path) {
            // The null, empty and path results map to onFileNotFound, onGifTooLarge and
            // onConfirmDone respectively.
            if (path == null) {
                getView().onFileNotFound();
            } else if (path.length() == 0) {
                getView().onGifTooLarge();
            } else {
                getView().onConfirmDone(path);
            }
        }

        // Returns null when the file is missing and an empty string when it is too large.
        protected String queryPath(Uri... params) {
            if (params.length == 0) {
                return null;
            }

            Uri uri = params[0];
            // A file Uri has no provider to ask; its path is the file's.
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                File file = new File(uri.getPath());
                // Example: a 5,242,880-byte file is 5120 KiB, which exceeds 4096, so "" is
                // returned. A missing file returns null.
                return !file.exists() ? null : file.length() / 1024 > 4096L ? "" : file.getPath();
            }
            String path = null;
            // A non-file Uri is queried through the content resolver for its MediaStore DATA
            // column, which holds a filesystem path.
            String[] columns = {MediaStore.Images.Media.DATA};
            Cursor cursor = Biule.getContext().getContentResolver().query(uri, columns, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                try {
                    // Any exception while reading the column leaves path null, which is reported
                    // as a missing file.
                    int columnIndex = cursor.getColumnIndex(columns[0]);
                    path = cursor.getString(columnIndex);
                } catch (Exception ignored) {
                }

                cursor.close();

                if (path == null) {
                    return null;
                }

                File file = new File(path);
                if (!file.exists()) {
                    return null;
                }

                return file.length() / 1024 > 4096L ? "" : path;
            }
            // A null or empty cursor means no path could be found; the cursor is closed if present
            // and null is returned.
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }

    private class ResolveExtensionTask extends AsyncTask<Uri, Void, String> {
        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the query, so the view shows its progress bar first.
            getView().onResolve();
        }

        @Override
        protected String doInBackground(Uri... params) {
            return queryExtension(params);
        }

        @Override
        protected void onPostExecute(String s) {
            deliverExtension(s);
        }

        protected String queryExtension(Uri... params) {
            if (params.length == 0) {
                return null;
            }

            Uri uri = params[0];
            String mimeType = Biule.getContext().getContentResolver().getType(uri);
            // The content resolver gives the MIME type, and MimeTypeMap turns it into an
            // extension, for example image/png into png.
            return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        }

        protected void deliverExtension(String extension) {
            // Any other extension, including null, is reported as a failure.
            if (FileHelper.isGifExtension(extension) || FileHelper.isJpegExtension(extension) || FileHelper.isPngExtension(extension)) {
                getView().onResolveSuccess(extension);
            } else {
                getView().onResolveFailure();
            }
        }
    }
}
