/*
 * Shared keys, ids and a URL builder for the emotion screens: tab ids, sentinel ids, sort and JSON
 * keys, intent extra keys, guide keys and a fragment tag.
 */
package com.m4399.biule.module.emotion;

import android.net.Uri;

import com.m4399.biule.route.SchemeRouter;

public final class EmotionConstants {
    private EmotionConstants() {
    }

    /**
     * Encodes the name so spaces or '&' cannot break the query string. Id 7 and name "a b" give
     * buildSchemeUrl("emotionCategoryDetail?id=7&name=a%20b").
     */
    public static String buildCategoryUrl(int categoryId, String categoryName) {
        return SchemeRouter.buildSchemeUrl("emotionCategoryDetail?id=" + categoryId
                + "&name=" + Uri.encode(categoryName));
    }

    /**
     * Ids for the two tabs that EmotionFragment adds to its pager.
     */
    public static final int TAB_RECOMMEND = 5;
    public static final int TAB_CATEGORY = 6;

    /**
     * Negative sentinel ids, distinct from each other.
     */
    public static final int ID_NONE = -1;
    public static final int ID_UNKNOWN = -2;

    /**
     * ORDER_NEW and SORT_NEW hold the same string, so comparing either against a value gives the
     * same result.
     */
    public static final String ORDER_NEW = "new";
    public static final String SORT_HOT = "hot";
    public static final String SORT_NEW = "new";
    public static final String TAGS_KEY = "tags";
    public static final String RECOMMEND_KEY = "recommend";
    public static final int TYPE_3 = 3;
    public static final int POSITION_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int POSITION_4 = 4;
    public static final int POSITION_1 = 1;
    public static final int POSITION_2 = 2;

    /**
     * Extra keys are prefixed with the app package, so they stay distinct from other extras in the
     * same Intent or Bundle.
     */
    public static final String EXTRA_PACK_ID = "com.m4399.biule.extra.EMOTION_PACK_ID";
    public static final String EXTRA_ID = "com.m4399.biule.extra.EMOTION_ID";
    public static final String EXTRA_PHOTO = "com.m4399.biule.extra.EMOTION_PHOTO";
    public static final String EXTRA_COLLECTION_PICK_SCENE =
            "com.m4399.biule.extra.EMOTION_COLLECTION_PICK_SCENE";
    public static final String EXTRA_HOT_KEYWORD = "com.m4399.biule.extra.EMOTION_HOT_KEYWORD";
    public static final String EXTRA_CATEGORY_ID = "com.m4399.biule.extra.EMOTION_CATEGORY_ID";
    public static final String EXTRA_CATEGORY_NAME = "com.m4399.biule.extra.EMOTION_CATEGORY_NAME";

    public static final String EXTRA_PACK = "com.m4399.biule.extra.EMOTION_PACK";
    public static final String EXTRA_NAME = "com.m4399.biule.extra.EMOTION_NAME";
    public static final String EXTRA_ITEM_MODEL = "com.m4399.biule.extra.EMOTION_ITEM_MODEL";

    // Guides.
    public static final String GUIDE_VIEW_COLLECTION = "emotion.viewCollectionGuide";
    /**
     * Keys naming the two emotion guides.
     */
    public static final String GUIDE_PACK_COLLECTION = "emotion.packCollectionGuide";

    // Tags.
    public static final String FRAGMENT_COLLECTION_PICK = "fragment_emotion_collection_pick";
}
