/*
 * Unit checks, run without the server rule, of request and parsing rules. They cover which path
 * and parameters CategoryDetailRequest.create fills for a category id, how Emotion.fromJson reads
 * a pack and a single emotion, and which FightData parsed by FightListRequest count as fresh. JSON
 * is written with unquoted keys and single quotes, which Gson's JsonParser accepts when parsing
 * leniently.
 */
package com.m4399.biule.module.emotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.m4399.biule.module.emotion.category.detail.CategoryDetailRequest;
import com.m4399.biule.module.fight.FightData;
import com.m4399.biule.module.fight.FightListRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/** The rules the emotion and fight lists rest on: which list a category id asks for, what a list item opens, which fight is marked fresh. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class EmotionFightRulesTest {

    @Test
    public void categoryIdPicksTheList() {
        // -1 the hot packs, other negative ids the newest, ids from 0 a category
        assertList(CategoryDetailRequest.create(-1, 1), "emoji/getList", "hot", "0");
        // Page 2 of id -2 still asks emoji/getList with type "new"; the page number itself is not
        // checked here.
        assertList(CategoryDetailRequest.create(-2, 2), "emoji/getList", "new", "0");
        // A category id from 0 switches the path to emoji/getTagDetail with an empty type and the
        // id as tag_id.
        assertList(CategoryDetailRequest.create(3, 1), "emoji/getTagDetail", "", "3");
    }

    /**
     * Fills a fresh map through fillParams, so a parameter the request never sets reads null and
     * fails an expected "" or "0".
     */
    private static void assertList(CategoryDetailRequest request, String path, String type, String tag) {
        Map<String, String> params = new HashMap<>();
        request.fillParams(params);
        assertEquals(path, request.getPath());
        assertEquals(type, params.get("type"));
        assertEquals(tag, params.get("tag_id"));
    }

    @Test
    public void aListedPackOpensThePackAndOnlyFavouriteTagOneCounts() {
        // A pack has no img_id, so its image id is its p_id, 13; favorite_tag 2 does not count as
        // favourite.
        Emotion pack = Emotion.fromJson(json("{p_id:13, name:'打招呼', img:'emoji/a.jpg', favorite_tag:2}"));
        assertEquals(13, pack.getImageId());
        assertFalse(pack.isFavorite());
        assertTrue(com.m4399.biule.module.emotion.page.EmotionPagePresenter.createEmotionItem(pack, "e")
                .getTargetUrl().endsWith("emotionPackDetail?id=13"));

        // With img_id present, the image id is 207 while the pack id stays 13; favorite_tag 1
        // counts as favourite.
        Emotion single = Emotion.fromJson(json("{img_id:207, p_id:13, name:'早上好', img:'emoji/b.jpg', favorite_tag:1}"));
        assertEquals(207, single.getImageId());
        assertEquals(13, single.getPackId());
        assertTrue(single.isFavorite());
    }

    @Test
    public void onlyTheFirstCheckedFightOfTheFirstPageIsFresh() {
        // All three fights go through the same page-1 request in order. The unchecked one (status
        // -5) is neither fresh nor legal, the first with status 0 is fresh, and the later one is
        // not.
        FightListRequest first = new FightListRequest(1);
        FightData unchecked = first.parseFight(json("{doutu_id:1, images_status:-5}"));
        FightData checked = first.parseFight(json("{doutu_id:2, images_status:0}"));
        FightData next = first.parseFight(json("{doutu_id:3, images_status:0}"));
        assertFalse(unchecked.isFresh());
        assertTrue(checked.isFresh());
        assertFalse(next.isFresh());
        assertFalse(unchecked.isLegal());

        // On page 2 even a first checked fight is not fresh.
        assertFalse(new FightListRequest(2).parseFight(json("{doutu_id:4, images_status:0}")).isFresh());
    }

    private static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }
}
