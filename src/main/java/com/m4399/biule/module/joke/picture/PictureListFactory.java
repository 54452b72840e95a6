/*
 * Request for one page of picture jokes that turns each JSON joke into a PictureModel. Parsed
 * items always get a non-clickable type label, and on the first page the first parsed item is also
 * flagged as new.
 */
package com.m4399.biule.module.joke.picture;

import com.google.gson.JsonObject;
import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.category.JokeCategoryRequest;

public class PictureListFactory extends JokeCategoryRequest {
    /**
     * Whether this request is for page 1; set once in the constructor.
     */
    private boolean isFirstPage = false;
    /**
     * Cleared after the first item is flagged, so at most one item per request is marked new.
     */
    private boolean isNewPending = true;

    /**
     * The id is the page number passed by PictureListPresenter; only page 1 counts as the first
     * page, so page 2 never flags any item as new.
     */
    public PictureListFactory(int id, int type) {
        super(id, type);
        if (id == 1) {
            isFirstPage = true;
        } else {
            isFirstPage = false;
        }
    }

    @Override
    public AdapterItem parseItem(JsonObject jokeJson) {
        PictureModel pictureModel = PictureModel.from(jokeJson);
        pictureModel.setTypeLabelCanClick(false);
        // only the first item of the first page is flagged as new
        if(isFirstPage && isNewPending){
            pictureModel.setNew(true);
            isNewPending = false;
        }
        return pictureModel;
    }
}
