/*
 * Plain holder for one saved post draft: the text, the photo uri string, the photo file path and
 * the tag list. The loading cache fills it through the four-argument constructor, or builds an
 * empty one marked blank through the inherited flag. The presenter reads it back to restore the
 * screen.
 */
package com.m4399.biule.module.joke.post;

import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.joke.tag.search.TagModel;

import java.util.List;

public class JokePostDraft extends SceneModel {
    private String text;
    private String photoPath;
    private String photoUri;
    private List<TagModel> tags;

    public JokePostDraft() {
    }

    /**
     * Argument order is text, uri, path, which differs from the field order; swapping the two
     * strings still compiles.
     */
    public JokePostDraft(String text, String photoUri, String photoPath, List<TagModel> tags) {
        this.text = text;
        this.photoUri = photoUri;
        this.photoPath = photoPath;
        this.tags = tags;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public List<TagModel> getTags() {
        return tags;
    }
}
