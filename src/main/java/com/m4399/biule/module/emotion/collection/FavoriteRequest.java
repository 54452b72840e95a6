/*
 * Sends one favorite change for a single emotion or pack to emoji/doFavorite. The three
 * constructor values are fixed and written as the id and two 1-or-0 flags.
 */
package com.m4399.biule.module.emotion.collection;

import com.m4399.biule.network.JsonApi;

import java.util.Map;

/**
 * 收藏或取消收藏
 */
public class FavoriteRequest extends JsonApi {
    private int id;
    private boolean isPackage;
    private boolean isFavorite;

    public FavoriteRequest(int id, boolean isPackage, boolean isFavorite) {

        setPath("emoji/doFavorite");

        this.id = id;
        this.isPackage = isPackage;
        this.isFavorite = isFavorite;
    }

    @Override
    public void fillParams(Map<String, String> params) {
        super.fillParams(params);

        params.put("id", "" + id);
        // Booleans are sent as "1" or "0"; for example, favoriting a pack sends is_package 1 and
        // is_favorite 1.
        params.put("is_package", isPackage ? "1" : "0");
        params.put("is_favorite", isFavorite ? "1" : "0");
    }
}
