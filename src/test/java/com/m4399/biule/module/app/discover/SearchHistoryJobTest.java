/*
 * Checks search history by searching two keywords and reading the app's search_history table
 * directly. The table must hold them newest first. The search screen is then reopened: the history
 * rows must sit above the recommended tags, and each row's delete button must remove its keyword
 * from the screen and from the table. The first recommended tag, taken from the stub server,
 * serves as a marker that the list has loaded. The database is read through BiuleDatabaseHelper,
 * so the test sees exactly what the app stored.
 */
package com.m4399.biule.module.app.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.database.BiuleDatabaseHelper;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.app.search.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The search's history: the keywords searched, kept in the app's database, shown the latest first, deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SearchHistoryJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void searchedKeywordsShowAsHistoryAndDelete() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.tap(main, "发现");
        AppDriver.waitForText(main, "热门标签");
        AppDriver.tapView(main.findViewById(R.id.search));
        SearchActivity search = DiscoverDriver.open(main, SearchActivity.class).get();
        // This is the first tag the server recommends. Once it shows, the search list has loaded,
        // before any keyword is typed.
        String first = AppDriver.serverResult("list/getSearchRecommend?type=tag").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("tag_name").getAsString();
        DiscoverDriver.listWith(search, first);

        // Each pair holds a keyword to type and a tag name that its results must show.
        String[][] searched = {{"冷", "冷笑话"}, {"萌", "萌宠"}};
        for (String[] keywordAndTag : searched) {
            ((EditText) search.findViewById(R.id.keyword)).setText(keywordAndTag[0]);
            // The loop waits for each result before the next search, so the two keywords are
            // stored at different times and in a fixed order.
            AppDriver.tap(search, "搜索");
            DiscoverDriver.waitForText(search.getWindow().getDecorView(), keywordAndTag[1]);
        }
        // keptKeywords orders by time descending, so the later search, 萌, comes first.
        assertEquals(Arrays.asList("萌", "冷"), keptKeywords());

        // the search opened again: the kept keywords, the latest first, above the recommended tags
        DiscoverDriver.tapNavigation(search.getWindow().getDecorView());
        // The first search screen was left by its back button; a new screen is built from the main
        // activity's next started intent.
        AppDriver.tapView(main.findViewById(R.id.search));
        final SearchActivity again = DiscoverDriver.open(main, SearchActivity.class).get();
        RecyclerView list = DiscoverDriver.listWith(again, first);
        // The history rows may load apart from the recommendations, so 冷 is waited for separately.
        DiscoverDriver.waitForText(list, "冷");
        List<String> shown = AppDriver.visibleTexts(list);
        // The expected rows are the history header, the keywords newest first, the recommendation
        // header, then the first recommended tag.
        assertEquals(Arrays.asList("历史记录", "萌", "冷", "推荐", first), shown.subList(0, 5));

        // a keyword's delete button takes it off the list and out of the kept ones; the last one empties the history
        deleteShown(again, list, "萌");
        // Deleting one keyword must leave the other on screen.
        assertTrue(AppDriver.visibleTexts(list).contains("冷"));
        DiscoverDriver.waitForText(list, first);
        assertEquals(Collections.singletonList("冷"), keptKeywords());
        deleteShown(again, list, "冷");
        DiscoverDriver.waitForText(list, first);
        // With no keywords left, the history header disappears too, not just the rows.
        assertFalse(AppDriver.visibleTexts(list).contains("历史记录"));
        assertEquals(Collections.emptyList(), keptKeywords());
    }

    /**
     * Taps the delete button in the row showing the keyword, then waits until that text shows
     * nowhere in the window.
     */
    private static void deleteShown(final SearchActivity search, RecyclerView list, final String keyword) {
        DiscoverDriver.tapInRow(list, keyword, R.id.delete);
        AppDriver.waitUntil(keyword + " gone", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return AppDriver.findText(search.getWindow().getDecorView(), keyword) == null;
            }
        });
    }

    /**
     * Queries the app's database with a new helper on the application context. The cursor is
     * closed before returning, and an empty table gives an empty list.
     */
    private static List<String> keptKeywords() {
        List<String> keywords = new ArrayList<>();
        Cursor cursor = new BiuleDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT keyword FROM search_history ORDER BY time DESC", null);
        while (cursor.moveToNext()) {
            keywords.add(cursor.getString(0));
        }
        cursor.close();
        return keywords;
    }
}
