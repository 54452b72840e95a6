package com.m4399.biule.module.emotion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.contact.YWContactFactory;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.gifengine.FrameSequenceDrawable;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.emotion.preview.EmotionPreviewActivity;
import com.m4399.biule.module.im.chat.PrivateChatActivity;
import com.m4399.biule.module.im.conversation.ConversationActivity;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.home.follow.FollowActivity;
import com.m4399.biule.stubserver.StubServer;
import com.m4399.biule.thirdparty.openim.OpenImManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An emotion's preview, opened from an emotion comment: its GIF plays through the app's gif
 * engine; favourite (a guest is asked to log in), save, send on in a private chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class EmotionPreviewJobTest {
    private static final String GIF = "emoji/cat-1.240x240.gif";

    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void previewPlaysTheGifAndKeepsSavesAndSendsIt() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        // 表情包收藏家 answers a joke with the emotion 猫猫震惊 of the pack 猫猫表情 (his doing, sent to the stand-in)
        AppDriver.serverResult("joke/addcomment?joke_id=101&emoji=204&img=" + GIF + "&token=seed-token-4");
        String joke = AppDriver.serverResult("joke/getJoke?joke_id=101").getAsJsonObject("joke").get("joke_char").getAsString();
        AppDriver.waitForText(main, joke);
        AppDriver.tap(main, joke);
        final JokeDetailActivity detail = AppDriver.waitForStart(main, JokeDetailActivity.class);
        AppDriver.waitForText(detail, "表情包收藏家");

        // the comment's emotion: a tap plays it where it is, the next opens its preview
        final View comment = commentBy(detail, "表情包收藏家").findViewById(R.id.photo).findViewById(R.id.image);
        AppDriver.waitUntil("the preview started", () -> {
            if (shadowOf(detail).peekNextStartedActivity() == null && comment.isClickable()) {
                AppDriver.tapView(comment);
            }
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        EmotionPreviewActivity preview = EmotionSteps.waitForScreen(detail, EmotionPreviewActivity.class);
        List<String> shown = AppDriver.waitForText(preview, "猫猫表情");
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("收藏", "下载", "私聊")));

        // the GIF plays: the app's drawable steps through the file's three frames
        FrameSequenceDrawable gif = playing(preview.findViewById(R.id.photo));
        assertEquals(240, gif.getIntrinsicWidth());

        // favourite: a guest is asked to log in first; kept, then taken back by a second tap
        AppDriver.tap(preview, "收藏");
        AppDriver.dialogWith("登录后才能继续哦");
        AppDriver.loginWith("QQ登录");
        assertEquals(Collections.emptyList(), EmotionSteps.waitForServerList("emoji/myFavorite?is_package=0", 0));
        AppDriver.tap(preview, "收藏");
        AppDriver.waitUntil("kept", () -> ShadowToast.showedToast("已收藏"));
        assertEquals(Collections.singletonList("猫猫震惊"), EmotionSteps.waitForServerList("emoji/myFavorite?is_package=0", 1));
        assertTrue(EmotionSteps.shows(preview, "已收藏"));
        AppDriver.tap(preview, "已收藏");
        AppDriver.waitUntil("taken back", () -> ShadowToast.showedToast("已取消收藏"));
        EmotionSteps.waitForServerList("emoji/myFavorite?is_package=0", 0);
        assertTrue(AppDriver.visibleTexts(preview).contains("收藏"));

        // save: the GIF as served, in the app's folder, and in the gallery (the media store as it
        // takes the file an app of the app's target SDK names)
        Gallery gallery = new Gallery();
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, gallery);
        AppDriver.tap(preview, "下载");
        assertTrue(ShadowToast.showedToast("开始下载"));
        AppDriver.waitUntil("saved", () -> ShadowToast.showedToast("图片已保存到/爆笑一刻表情包"));
        assertEquals(1, gallery.saved.size());
        assertEquals("image/gif", gallery.saved.get(0).getAsString(MediaStore.Images.Media.MIME_TYPE));
        File saved = new File(gallery.saved.get(0).getAsString(MediaStore.Images.Media.DATA));
        assertEquals("爆笑一刻表情包", saved.getParentFile().getName());
        assertTrue(saved.getPath(), saved.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        assertArrayEquals(served(GIF), Files.readAllBytes(saved.toPath()));

        // send on: 私聊, a chat with someone the user follows; the emotion goes to him first
        EmotionSteps.asViewer("user/follow?user_id=4");
        AppDriver.tap(preview, "私聊");
        ConversationActivity conversations = started(ConversationActivity.class);
        conversations.findViewById(R.id.chat).performClick();
        FollowActivity following = started(FollowActivity.class);
        AppDriver.waitForText(following, "表情包收藏家");
        AppDriver.tap(following, "表情包收藏家");
        PrivateChatActivity chat = started(PrivateChatActivity.class);
        AppDriver.waitForText(chat, "表情包收藏家");
        playing(chat.findViewById(R.id.photo));
        List<YWMessage> his = conversationOf(4).getMessages();
        assertEquals(1, his.size());
        JsonObject sent = new JsonParser().parse(his.get(0).getMessageBody().getContent()).getAsJsonObject();
        assertEquals(204, sent.get("emotion_id").getAsInt());
        assertEquals(GIF, sent.get("emotion_photo").getAsString());
    }

    /** Waits until the photo layout's image plays a GIF through the app's engine, through three frames. */
    private static FrameSequenceDrawable playing(View photo) {
        final ImageView image = (ImageView) photo.findViewById(R.id.image);
        AppDriver.waitUntil("a GIF drawable", () -> image.getDrawable() instanceof FrameSequenceDrawable);
        final FrameSequenceDrawable gif = (FrameSequenceDrawable) image.getDrawable();
        final Set<Integer> colours = new HashSet<>();
        AppDriver.waitUntil("three frames", () -> {
            colours.add(frameColour(gif));
            return colours.size() == 3;
        });
        assertTrue(gif.isRunning());
        return gif;
    }

    /** The colour amid the frame the drawable shows now (its own field: the test canvas keeps no pixels). */
    private static int frameColour(FrameSequenceDrawable gif) {
        try {
            Field field = FrameSequenceDrawable.class.getDeclaredField("frame");
            field.setAccessible(true);
            Bitmap frame = (Bitmap) field.get(gif);
            return frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static byte[] served(String path) throws Exception {
        try (InputStream in = new URL(StubServer.get().getBaseUrl() + "/" + path).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The conversation with the app's user, as the other user's own chat client holds it. */
    private static YWConversation conversationOf(int userId) {
        String me = OpenImManager.toUserId(UserManager.getInstance().getUserId());
        String him = OpenImManager.toUserId(userId);
        YWIMKit kit = YWAPI.getIMKitInstance(him, OpenImManager.APP_KEY);
        kit.getLoginService().login(YWLoginParam.createLoginParam(him, "his-password"), null);
        return kit.getConversationService().getConversationCreater()
                .createConversationIfNotExist(YWContactFactory.createAPPContact(me, OpenImManager.APP_KEY));
    }

    /** Waits until the app starts an activity of the type (passing over others it started), and builds it. */
    private static <T extends Activity> T started(final Class<T> type) {
        final Intent[] found = new Intent[1];
        AppDriver.waitUntil(type.getSimpleName() + " started", () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    private static View commentBy(JokeDetailActivity detail, String user) {
        RecyclerView list = AppDriver.waitForList(detail);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.visibleTexts(list.getChildAt(i)).contains(user)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no comment by " + user);
    }

    /** The media store as an app of an old target SDK meets it: it takes the file path the app names. */
    static final class Gallery extends ContentProvider {
        final List<ContentValues> saved = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            saved.add(values);
            return ContentUris.withAppendedId(uri, saved.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
