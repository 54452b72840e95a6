package com.m4399.biule.module.joke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.joke.picture.PictureActivity;
import com.m4399.biule.module.joke.picture.detail.PictureDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The albums list behind the column's "more" link, an album's pages (a tap on the
 * picture shows it alone, a picture saved, the next album recommended on the last page, voted
 * there), a joke's picture in the viewer, saved and reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class JokePictureViewerJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    /**
     * The device keeps the media store of the app's storage era (its target SDK): the app adds a
     * saved picture to it by its file path, which the modern media store stand-in refuses.
     */
    @BeforeClass
    public static void legacyMediaStore() {
        System.setProperty("robolectric.installFakeMediaProvider", "false");
    }

    @AfterClass
    public static void modernMediaStore() {
        System.clearProperty("robolectric.installFakeMediaProvider");
    }

    @Test
    public void albumsPagesAndAJokesPictureAreViewedAndSaved() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);

        // the column's albums, and the "more" link under them
        AppDriver.tap(main, "专栏");
        JsonArray albums = AppDriver.serverResult("joke_tag/getPage?type=7&page=1").getAsJsonArray("list");
        JokeUi.waitForPageText(main, text(albums, 0));
        JokeUi.scrollToEnd(JokeUi.shownPage(main));
        tapLast(JokeUi.shownPage(main), "查看更多");
        PictureActivity list = startedByLink(main, PictureActivity.class);

        // every album, with its number of pictures
        for (int i = 0; i < albums.size(); i++) {
            AppDriver.waitForText(list, text(albums, i));
        }
        JsonArray images = albums.get(0).getAsJsonObject().getAsJsonArray("joke_images");
        AppDriver.waitForText(list, images.size() + "张");

        // an album (a tap on its cover): its title and first page, then the next page; a page per
        // picture and a last one that recommends the next album
        AppDriver.tapView(itemWithText(AppDriver.waitForList(list), text(albums, 0)).findViewById(R.id.image));
        PictureDetailActivity detail = AppDriver.waitForStart(list, PictureDetailActivity.class);
        int pages = images.size() + 1;
        AppDriver.waitForText(detail, "1/" + pages);
        AppDriver.waitForText(detail, text(albums, 0));
        ViewPager pager = JokeUi.find(detail.getWindow().getDecorView(), ViewPager.class);
        pager.setCurrentItem(1, false);
        AppDriver.waitForText(detail, "2/" + pages);
        // a tap on the picture hides the title and the buttons around it, another brings them back
        View bottom = detail.findViewById(R.id.bottom_container);
        tapScreen(detail);
        AppDriver.waitUntil("the picture alone", () -> !bottom.isShown() && !detail.findViewById(R.id.top_container).isShown());
        tapScreen(detail);
        AppDriver.waitUntil("the buttons back", () -> bottom.isShown());

        // the shown picture saved: with no card in the device the app says so; with one, it goes
        // into the app's folder and the device's gallery
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        save(detail.findViewById(R.id.save), "存储卡不可用，无法保存图片");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        save(detail.findViewById(R.id.save), "图片已保存到/爆笑一刻");
        assertSaved(images.get(1).getAsJsonObject().get("image").getAsString());

        // the last page: the next album; a vote there is this album's, a second one is refused
        pager.setCurrentItem(pages - 1, false);
        AppDriver.idle();
        View card = ((Fragment) pager.getAdapter().instantiateItem(pager, pages - 1)).getView();
        AppDriver.waitUntil("the next album recommended", () -> AppDriver.visibleTexts(card).contains(text(albums, 1)));
        int funny = funny(albums.get(0));
        AppDriver.tapView(card.findViewById(R.id.funny));
        AppDriver.waitUntil("the vote counted", () -> funny(albums.get(0)) == funny + 1);
        assertEquals(String.valueOf(funny + 1), ((TextView) card.findViewById(R.id.funny_count)).getText().toString());
        final int before = ShadowToast.shownToastCount();
        AppDriver.tapView(card.findViewById(R.id.funny));
        assertEquals(before + 1, ShadowToast.shownToastCount());
        assertEquals("你已经表过态了", ShadowToast.getTextOfLatestToast());
        assertEquals(funny + 1, funny(albums.get(0)));
        // a tap on it: that album's pages
        AppDriver.tapView(card.findViewById(R.id.recommend_picture));
        AppDriver.waitForText(detail, text(albums, 1));
        AppDriver.waitForText(detail, "1/" + (albums.get(1).getAsJsonObject().getAsJsonArray("joke_images").size() + 1));

        // back on the main screen, a joke's picture in the pictures tab opens in the viewer
        AppDriver.tapView(detail.findViewById(R.id.back));
        list.onBackPressed();
        AppDriver.tap(main, "图片");
        JsonObject joke = AppDriver.serverResult("joke_tag/getPage?type=3&page=1").getAsJsonArray("list").get(0).getAsJsonObject();
        String text = joke.get("joke_char").getAsString();
        JokeUi.waitForPageText(main, text);
        JokeUi.itemWithText(main, text).findViewById(R.id.image).performClick();
        final View viewer = shownDialog(main, "fragment_view_image").getView();
        // the picture loaded at its own size, and the viewer offers to save and share it
        AppDriver.waitUntil("the picture loaded", () -> viewer.findViewById(R.id.save).isShown());
        assertTrue(AppDriver.visibleTexts(viewer).toString(), AppDriver.visibleTexts(viewer).contains("分享"));
        Drawable picture = ((ImageView) viewer.findViewById(R.id.image)).getDrawable();
        String photo = joke.get("joke_photo").getAsString();
        assertTrue(photo, photo.contains("." + picture.getIntrinsicWidth() + "x" + picture.getIntrinsicHeight() + "."));

        // saved from the viewer: the stand-in counts the joke's picture saved
        assertEquals(0, saves(joke));
        save(viewer.findViewById(R.id.save), "图片已保存到/爆笑一刻");
        assertSaved(photo);
        AppDriver.waitUntil("the save counted", () -> saves(joke) == 1);

        // reported from the viewer: the stand-in counts the joke reported
        AppDriver.tapView(viewer.findViewById(R.id.report));
        JokeUi.tapInDialog("广告");
        AppDriver.waitUntil("the report taken", () -> ShadowToast.showedToast("举报成功，感谢你的反馈"));
        assertEquals(1, AppDriver.serverResult("joke/getJoke?joke_id=" + joke.get("joke_id")).getAsJsonObject("joke").get("report_num").getAsInt());
    }

    /** A finger's tap in the middle of the screen. */
    private static void tapScreen(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        float x = screen.getWidth() / 2f;
        float y = screen.getHeight() / 2f;
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps a save button and waits for the toast it brings. */
    private static void save(View button, final String toast) {
        final int before = ShadowToast.shownToastCount();
        AppDriver.tapView(button);
        AppDriver.waitUntil("toast " + toast, () -> ShadowToast.shownToastCount() > before
                && toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The picture (a path on the server) is a file in the app's folder, added to the device's gallery. */
    private static void assertSaved(String picture) {
        String name = picture.substring(picture.lastIndexOf('/') + 1);
        File dir = new File(Environment.getExternalStorageDirectory(), "4399BXYK/爆笑一刻");
        File file = null;
        for (File f : dir.listFiles()) {
            if (f.getName().endsWith(name)) {
                file = f;
            }
        }
        assertTrue(name + " in " + Arrays.toString(dir.list()), file != null && file.length() > 0);
        List<String> gallery = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert : shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements()) {
            if (MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(insert.getUri())) {
                gallery.add(insert.getContentValues().getAsString(MediaStore.Images.Media.DATA));
            }
        }
        assertTrue(gallery.toString(), gallery.contains(file.getPath()));
    }

    /** Taps the last shown view with the text within {@code root}: the list's last link. */
    private static void tapLast(View root, String text) {
        List<View> views = new ArrayList<>();
        JokeUi.collectText(root, text, views);
        if (views.isEmpty()) {
            throw new AssertionError("'" + text + "' not shown; shown: " + AppDriver.visibleTexts(root));
        }
        View view = views.get(views.size() - 1);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        AppDriver.tapView(view);
    }

    private static View itemWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item shows '" + text + "'");
    }

    private static String text(JsonArray jokes, int i) {
        return jokes.get(i).getAsJsonObject().get("joke_char").getAsString();
    }

    private static int funny(JsonElement joke) {
        try {
            return AppDriver.serverResult("joke/getJoke?joke_id=" + joke.getAsJsonObject().get("joke_id")).getAsJsonObject("joke").get("joke_f").getAsInt();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static int saves(JsonObject joke) {
        try {
            return AppDriver.serverResult("joke/getJoke?joke_id=" + joke.get("joke_id")).getAsJsonObject("joke").get("save_num").getAsInt();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static DialogFragment shownDialog(final MainActivity main, final String tag) {
        AppDriver.waitUntil("dialog " + tag, () -> {
            DialogFragment f = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getDialog() != null && f.getDialog().isShowing();
        });
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Waits until {@code from} starts a scheme link, resolves it to the screen the manifest names, and builds that. */
    private static <T extends Activity> T startedByLink(final Activity from, final Class<T> type) {
        AppDriver.waitUntil("a link started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0);
        assertEquals(type.getName(), info == null ? next.toString() : info.activityInfo.name);
        next.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
