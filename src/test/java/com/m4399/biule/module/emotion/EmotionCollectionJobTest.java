/*
 * Logs in with QQ, then favourites the "打招呼" pack, then favourites the pack's first two emotions
 * and takes the second back. After each tap it waits until the server's favourite lists reach the
 * expected size. It then closes the pack and opens "我的收藏". There the pack page must list the pack
 * and the emotion page must list one item. Server state is read through
 * EmotionSteps.waitForServerList, and the emotion page is counted by shownItems through its
 * fragment's adapter.
 */
package com.m4399.biule.module.emotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.collection.CollectionActivity;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.emotion.collection.CollectedEmotionsFragment;
import com.m4399.biule.module.emotion.pack.detail.PackDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The collection job: favourite emotions and a pack, take one back; my collection shows what is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class EmotionCollectionJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void collectionShowsWhatIsKeptAndLosesWhatIsRemoved() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.loginFromUserCentre(main, "QQ登录");
        AppDriver.tap(main, "表情");
        AppDriver.waitForText(main, "打招呼");
        AppDriver.tap(main, "打招呼");
        PackDetailActivity pack = EmotionSteps.waitForScreen(main, PackDetailActivity.class);
        AppDriver.waitForText(pack, "共3个表情");
        EmotionSteps.tapUntilShown(pack, "收藏", "已收藏");
        // One favourited pack is expected in the is_package=1 list before the emotions are
        // handled.
        EmotionSteps.waitForServerList("emoji/myFavorite?is_package=1", 1);

        // the first two emotions of the pack, each through its action sheet; then the second taken back
        RecyclerView grid = AppDriver.waitForList(pack);
        // Grid children 1, 2, then 2 again. Child 1 is not kept, so "收藏" is tapped and the list
        // holds 1. Child 2 is not kept, so it holds 2. Child 2 is now kept, so "已收藏" is tapped and
        // the list drops back to 1. The expected size uses the item index, which matches only for
        // these two indexes.
        for (int item : new int[]{1, 2, 2}) {
            final android.view.View image = grid.getChildAt(item).findViewById(R.id.image);
            // The last dialog is recorded so that a newly opened sheet can be told apart from it.
            final android.app.Dialog before = ShadowDialog.getLatestDialog();
            // taps the emotion (again, as a user does when nothing happened) until its action sheet shows
            AppDriver.waitUntil("action sheet", () -> {
                // The image is clicked only while no new dialog exists, so a retry never stacks a
                // second sheet.
                if (ShadowDialog.getLatestDialog() == before) {
                    image.performClick();
                }
                return ShadowDialog.getLatestDialog() != before && EmotionSteps.dialogTexts().contains("下载");
            });
            // Whether the emotion is already kept is read from the sheet's own text, which decides
            // the button tapped and the expected list size.
            boolean kept = EmotionSteps.dialogTexts().contains("已收藏");
            AppDriver.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), kept ? "已收藏" : "收藏");
            EmotionSteps.waitForServerList("emoji/myFavorite?is_package=0", kept ? 1 : item);
            // The sheet is dismissed so the next round starts with no sheet showing, and its
            // "before" is this dialog.
            ShadowDialog.getLatestDialog().dismiss();
            AppDriver.idle();
        }
        // After the three rounds only the first emotion, "早上好", remains favourited.
        assertEquals(Arrays.asList("早上好"), EmotionSteps.waitForServerList("emoji/myFavorite?is_package=0", 1));

        pack.finish();
        AppDriver.tap(main, "我的");
        AppDriver.tap(main, "我的收藏");
        CollectionActivity collection = AppDriver.waitForStart(main, CollectionActivity.class);
        AppDriver.tap(collection, "表情包");
        AppDriver.waitForText(collection, "打招呼");
        AppDriver.tap(collection, "表情");
        // The page fills after the tab is tapped, so shownItems is polled; its -1 before the page
        // exists keeps the wait going.
        AppDriver.waitUntil("one kept emotion", () -> shownItems(collection) == 1);
    }

    /** The emotions the collection's emotion page lists (its adapter's items, without the leading divider). */
    private static int shownItems(CollectionActivity collection) {
        // Looks through the child fragments of the collection's first fragment for the
        // CollectedEmotionsFragment that has a view and whose EXTRA_PACK argument is false,
        // meaning the single-emotion page rather than the pack page.
        for (Fragment page : collection.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            if (page instanceof CollectedEmotionsFragment && page.getView() != null
                    && !page.getArguments().getBoolean(EmotionConstants.EXTRA_PACK)) {
                RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recycler);
                return list.getAdapter().getItemCount() - 1;
            }
        }
        // -1 never matches a real count, so a caller's wait keeps polling.
        return -1;
    }
}
