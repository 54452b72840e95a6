package com.m4399.biule.module.joke.section;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * The device's gallery for the tests: one picture, a small PNG file, under
 * content://media/external/images/media/1, with the columns the app reads (its file path and type).
 */
public class GalleryProvider extends ContentProvider {
    static final Uri PICTURE = Uri.parse("content://media/external/images/media/1");

    private static File file;

    @Override
    public boolean onCreate() {
        return true;
    }

    static File file() {
        if (file == null) {
            try {
                file = File.createTempFile("gallery", ".png");
                file.deleteOnExit();
                BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 64; x++) {
                    for (int y = 0; y < 48; y++) {
                        image.setRGB(x, y, 0xF5C518);
                    }
                }
                ImageIO.write(image, "png", file);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String[] columns = projection != null ? projection : new String[]{MediaStore.Images.Media.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            row[i] = MediaStore.Images.Media.DATA.equals(columns[i]) ? file().getAbsolutePath() : null;
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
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
