package com.m4399.biule.module.joke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.TextureView;
import android.widget.SeekBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.base.video.VideoPlayer;
import com.m4399.biule.module.base.video.VideoPlayerActivity;
import com.m4399.biule.module.joke.picture.detail.PictureDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A picture album's pages, and a video played (its play counted). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class JokePictureVideoJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void albumsOpenTheirPicturesAndAVideoPlays() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);

        // the recommended tab's album card: a tap on its text opens the album, as one on its picture does
        String cover = AppDriver.serverResult("joke/getJoke?joke_id=109").getAsJsonObject("joke").get("joke_char").getAsString();
        JokeUi.scrollTo(JokeUi.shownPage(main), cover);
        AppDriver.tap(JokeUi.shownPage(main), cover);
        assertEquals(109, AppDriver.waitForStart(main, PictureDetailActivity.class).getIntent().getIntExtra("com.m4399.biule.extra.JOKE_ID", 0));

        // the column tab's picture albums: one album's pages
        AppDriver.tap(main, "专栏");
        JsonArray albums = AppDriver.serverResult("joke_tag/getPage?type=-7&page=1").getAsJsonArray("list");
        String album = albums.get(0).getAsJsonObject().get("joke_char").getAsString();
        JokeUi.waitForPageText(main, album);
        AppDriver.tap(JokeUi.shownPage(main), album);
        PictureDetailActivity detail = AppDriver.waitForStart(main, PictureDetailActivity.class);
        // a page per picture of the album, each with its vote and comment bar
        AppDriver.waitForText(detail, "写评论");
        int pictures = albums.get(0).getAsJsonObject().getAsJsonArray("joke_images").size();
        ViewPager pages = JokeUi.find(detail.getWindow().getDecorView(), ViewPager.class);
        AppDriver.waitUntil("a page per picture", () -> pages.getAdapter() != null && pages.getAdapter().getCount() >= pictures);

        // the video tab: tapping a video's picture opens the player on that video (the system
        // has told the app of its network, as it does when the network comes up)
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppDriver.tap(main, "视频");
        JsonObject video = AppDriver.serverResult("joke_tag/getPage?type=4&page=1").getAsJsonArray("list").get(0).getAsJsonObject();
        JokeUi.waitForPageText(main, video.get("joke_char").getAsString());
        JokeUi.itemWithText(main, video.get("joke_char").getAsString()).findViewById(R.id.image).performClick();
        VideoPlayerActivity player = AppDriver.waitForStart(main, VideoPlayerActivity.class);
        assertEquals(video.get("joke_id").getAsInt(), player.getIntent().getIntExtra("com.m4399.biule.extra.JOKE_ID", 0));
        assertEquals(0, plays(video));
        // the device's surface comes and Robolectric's player takes the stand-in's file; on a
        // mobile network the app asks first, and a tap on its play button goes on
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        TextureView surface = JokeUi.find(player.getWindow().getDecorView(), TextureView.class);
        surface.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        AppDriver.waitUntil("the player ready", () -> plays(video) == 1
                || AppDriver.visibleTexts(player).toString().contains("正在使用移动网络"));
        if (plays(video) == 0) {
            player.findViewById(R.id.pause).performClick();
        }
        AppDriver.waitUntil("the play counted", () -> plays(video) == 1);

        // the seek bar's thumb touched and let go where it was: the video goes on from there, not from the start
        VideoPlayer shown = (VideoPlayer) player.findViewById(R.id.video);
        AppDriver.waitUntil("some of the video played", () -> shown.getCurrentPosition() > 1000);
        int position = shown.getCurrentPosition();
        shown.onStartTrackingTouch((SeekBar) player.findViewById(R.id.seekbar));
        shown.onStopTrackingTouch((SeekBar) player.findViewById(R.id.seekbar));
        AppDriver.idle();
        assertTrue(shown.getCurrentPosition() >= position);
    }

    private static int plays(JsonObject video) {
        try {
            return AppDriver.serverResult("joke/getJoke?joke_id=" + video.get("joke_id")).getAsJsonObject("joke").get("video_amount").getAsInt();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
