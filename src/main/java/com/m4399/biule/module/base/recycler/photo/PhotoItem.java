/*
 * Read and write access to a photo's name and suffix, its size and whether it is a GIF.
 */
package com.m4399.biule.module.base.recycler.photo;

public interface PhotoItem {
    void setPhotoName(String name);

    String getPhotoName();

    int getPhotoWidth();

    int getPhotoHeight();

    void setPhotoSuffix(String suffix);

    String getPhotoSuffix();

    boolean isGif();
}
