/*
 * Builds the list shown in a joke feed, dropping items that should not appear and placing each
 * joke's hot comment directly after that joke.
 */
package com.m4399.biule.module.joke;

import com.m4399.biule.module.base.recycler.AdapterItem;
import com.m4399.biule.module.joke.hahaxiaobao.HhxbItemModel;
import com.m4399.biule.module.joke.picture.PictureModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 笑话列表过滤
 */
public class JokeFeedFilter {

    /**
     * 保留可显示的笑话，并在有热评的笑话后插入热评
     */
    public static List<AdapterItem> filterItems(List<AdapterItem> jokes) {
        // A new list is returned, so the input list is left unchanged. Items that are not
        // JokeModel instances are dropped entirely.
        List<AdapterItem> jokles = new ArrayList<>();
        for (AdapterItem adapterItem : jokes) {
            if (adapterItem instanceof JokeModel) {
                JokeModel jokeModel = (JokeModel) adapterItem;
                // Status 0 jokes pass. Hahaxiaobao and picture items pass whatever their status.
                if (jokeModel.getStatus() == 0 || adapterItem instanceof HhxbItemModel || adapterItem instanceof PictureModel) {//神图也保留
                    if(jokeModel.isHasHotComment()){//添加热评
                        jokles.add(adapterItem);
                        jokles.add(jokeModel.getHotCommentModel());
                    }else{
                        jokles.add(adapterItem);
                    }
                }
            }
        }
        return jokles;
    }
}
