package com.m4399.biule.module.base.image;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.base.image.confirm.ImageConfirmActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The device's gallery for the tests: each picture is a file written whole before the app
 * hears of it, and is served as a media row (content://media/external/images/media/N) with its
 * file path, its type and its content, as the system's media provider serves a picked picture.
 * (The confirm screen may read a picture on two of Glide's threads at once, its preview and its
 * compression: a file still being written fails one of them.)
 */
public final class Gallery {

    private static final Map<Long, File> PICTURES = new HashMap<>();
    private static final Map<Long, String> TYPES = new HashMap<>();

    private Gallery() {
    }

    /** Adds a PNG picture of one colour to the gallery and returns its address. */
    public static Uri add(int width, int height, int rgb) throws IOException {
        return add(picture(width, height, rgb, "png"), "png", "image/png");
    }

    /** A picture of one colour, encoded in the format ImageIO names ("png", "gif", "bmp"). */
    public static byte[] picture(int width, int height, int rgb, String format) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** Adds a file to the gallery, of the type given, and returns its address. */
    public static Uri add(byte[] content, String extension, String type) throws IOException {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery");
        dir.mkdirs();
        long id;
        synchronized (PICTURES) {
            id = PICTURES.size() + 1;
        }
        File file = new File(dir, id + "." + extension);
        Files.write(file.toPath(), content);
        synchronized (PICTURES) {
            PICTURES.put(id, file);
            TYPES.put(id, type);
        }
        Robolectric.setupContentProvider(Provider.class, MediaStore.AUTHORITY);
        return Uri.parse("content://" + MediaStore.AUTHORITY + "/external/images/media/" + id);
    }

    /** The file behind a gallery address. */
    public static File file(Uri uri) throws FileNotFoundException {
        File file;
        synchronized (PICTURES) {
            file = PICTURES.get(id(uri));
        }
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return file;
    }

    /** A picture's type; the gallery itself (its collection) is a directory of pictures. */
    private static String type(Uri uri) {
        synchronized (PICTURES) {
            return PICTURES.containsKey(id(uri)) ? TYPES.get(id(uri)) : "vnd.android.cursor.dir/image";
        }
    }

    private static long id(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
    }

    /** Answers the gallery the activity opened last with the picture, as a user's pick does. */
    public static void pick(Activity from, Uri picture) {
        ShadowActivity.IntentForResult pick = shadowOf(from).getNextStartedActivityForResult();
        if (pick == null || !Intent.ACTION_PICK.equals(pick.intent.getAction())) {
            throw new AssertionError("no gallery opened, started: " + (pick == null ? null : pick.intent));
        }
        shadowOf(from).getNextStartedActivity(); // the gallery takes it
        shadowOf(from).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /**
     * On the confirm screen that {@code from} opened for a picked picture: waits until the picture
     * shows, taps its OK as a user does, and hands the screen's answer back to {@code from}.
     * Returns the file the app made of the picture.
     */
    public static String confirm(Activity from) {
        final ImageConfirmActivity confirm = AppDriver.waitForStart(from, ImageConfirmActivity.class);
        final ImageView image = (ImageView) confirm.findViewById(R.id.image);
        final View progress = confirm.findViewById(R.id.progress);
        AppDriver.waitUntil("the picture shown", () -> image.getDrawable() != null && !progress.isShown());
        AppDriver.tapView(confirm.findViewById(R.id.ok));
        AppDriver.waitUntil("the picture confirmed", confirm::isFinishing);
        Intent result = shadowOf(confirm).getResultIntent();
        if (shadowOf(confirm).getResultCode() != Activity.RESULT_OK || result == null) {
            throw new AssertionError("the picture not confirmed");
        }
        shadowOf(from).receiveResult(confirm.getIntent(), Activity.RESULT_OK, result);
        return result.getStringExtra("com.m4399.biule.extra.FILEPATH");
    }

    /** The media provider's rows for the gallery's pictures. */
    public static class Provider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String path;
            try {
                path = file(uri).getAbsolutePath();
            } catch (FileNotFoundException e) {
                return null;
            }
            String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                if (MediaStore.Images.Media.DATA.equals(columns[i])) {
                    row[i] = path;
                } else if (MediaStore.Images.Media.MIME_TYPE.equals(columns[i])) {
                    row[i] = type(uri);
                } else if (MediaStore.Images.Media._ID.equals(columns[i])) {
                    row[i] = uri.getLastPathSegment();
                }
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return type(uri);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
