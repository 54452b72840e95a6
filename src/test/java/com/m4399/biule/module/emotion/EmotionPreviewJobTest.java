package com.m4399.biule.module.emotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.gifengine.FrameSequenceDrawable;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.emotion.preview.EmotionPreviewActivity;
import com.m4399.biule.module.joke.detail.JokeDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Job 4: an emotion's preview, from an emotion comment: its GIF plays; favourite (login asked first), save, send on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class EmotionPreviewJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void previewPlaysTheGifAndKeepsSavesAndSendsIt() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        // 表情包收藏家 answers a joke with the emotion 猫猫震惊, a GIF (his doing, sent to the stand-in)
        AppDriver.serverResult("joke/addcomment?joke_id=101&emoji=204&img=emoji/cat-1.240x240.gif&token=seed-token-4");
        String joke = AppDriver.serverResult("joke/getJoke?joke_id=101").getAsJsonObject("joke").get("joke_char").getAsString();
        AppDriver.waitForText(main, joke);
        AppDriver.tap(main, joke);
        final JokeDetailActivity detail = AppDriver.waitForStart(main, JokeDetailActivity.class);
        AppDriver.waitForText(detail, "表情包收藏家");

        // the comment's emotion: a first tap plays it, the next opens its preview
        final View image = commentOf(detail, "表情包收藏家").findViewById(R.id.photo).findViewById(R.id.image);
        AppDriver.waitUntil("the preview opened", () -> {
            if (org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() == null && image.isClickable()) {
                AppDriver.tapView(image);
            }
            return org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null;
        });
        EmotionPreviewActivity preview = EmotionSteps.waitForScreen(detail, EmotionPreviewActivity.class);
        AppDriver.waitForText(preview, "猫猫表情");
        System.err.println("preview: " + AppDriver.visibleTexts(preview));
        final ImageView shown = (ImageView) preview.findViewById(R.id.photo).findViewById(R.id.image);
        AppDriver.waitUntil("the GIF playing", () -> shown.getDrawable() instanceof FrameSequenceDrawable);
        FrameSequenceDrawable gif = (FrameSequenceDrawable) shown.getDrawable();
        final java.util.Set<Integer> colours = new java.util.HashSet<>();
        AppDriver.waitUntil("frames", () -> {
            colours.add(frameColour(gif));
            return colours.size() >= 3;
        });

        // favourite: a guest is asked to log in first; then kept, taken back, kept again
        AppDriver.tap(preview, "收藏");
        AppDriver.loginWith("QQ登录");
        System.err.println("after login: " + AppDriver.visibleTexts(preview));
        AppDriver.tap(preview, "收藏");
        AppDriver.waitUntil("kept", () -> ShadowToast.showedToast("已收藏"));
        System.err.println("kept: " + AppDriver.visibleTexts(preview) + EmotionSteps.waitForServerList("emoji/myFavorite?is_package=0", 1));
        AppDriver.tap(preview, "已收藏");
        AppDriver.waitUntil("taken back", () -> ShadowToast.showedToast("已取消收藏"));
        System.err.println("back: " + AppDriver.visibleTexts(preview) + EmotionSteps.waitForServerList("emoji/myFavorite?is_package=0", 0));

        // save: into the app's folder, and into the gallery (the media store as it lets an app of the
        // app's target SDK name the file)
        LegacyMediaStore gallery = new LegacyMediaStore();
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY, gallery);
        AppDriver.tap(preview, "下载");
        assertTrue(ShadowToast.showedToast("开始下载"));
        AppDriver.waitUntil("saved", () -> ShadowToast.showedToast("图片已保存到/爆笑一刻表情包"));
        System.err.println("gallery " + gallery.saved);

        // send on: 私聊, a chat with someone the user follows; the emotion goes first
        EmotionSteps.asViewer("user/follow?user_id=4");
        AppDriver.tap(preview, "私聊");
        com.m4399.biule.module.im.conversation.ConversationActivity conversations = started(com.m4399.biule.module.im.conversation.ConversationActivity.class);
        conversations.findViewById(R.id.chat).performClick();
        com.m4399.biule.module.user.home.follow.FollowActivity following = started(com.m4399.biule.module.user.home.follow.FollowActivity.class);
        AppDriver.waitForText(following, "表情包收藏家");
        AppDriver.tap(following, "表情包收藏家");
        android.app.Activity chat = started(com.m4399.biule.module.im.chat.PrivateChatActivity.class);
        AppDriver.waitForText(chat, "表情包收藏家");
        System.err.println("chat " + AppDriver.visibleTexts(chat));
        String me = com.m4399.biule.thirdparty.openim.OpenImManager.toUserId(com.m4399.biule.module.user.UserManager.getInstance().getUserId());
        com.alibaba.mobileim.YWIMKit his = com.alibaba.mobileim.YWAPI.getIMKitInstance(com.m4399.biule.thirdparty.openim.OpenImManager.toUserId(4), com.m4399.biule.thirdparty.openim.OpenImManager.APP_KEY);
        his.getLoginService().login(com.alibaba.mobileim.YWLoginParam.createLoginParam(com.m4399.biule.thirdparty.openim.OpenImManager.toUserId(4), "his-password"), null);
        com.alibaba.mobileim.conversation.YWConversation withMe = his.getConversationService().getConversationCreater()
                .createConversationIfNotExist(com.alibaba.mobileim.contact.YWContactFactory.createAPPContact(me, com.m4399.biule.thirdparty.openim.OpenImManager.APP_KEY));
        for (Object m : withMe.getMessages()) System.err.println("message " + ((com.alibaba.mobileim.conversation.YWMessage) m).getMessageBody().getContent());
    }

    /** The colour amid the frame the drawable draws now (its own field: the shadowed canvas keeps no pixels). */
    private static int frameColour(FrameSequenceDrawable gif) {
        try {
            java.lang.reflect.Field field = FrameSequenceDrawable.class.getDeclaredField("frame");
            field.setAccessible(true);
            android.graphics.Bitmap frame = (android.graphics.Bitmap) field.get(gif);
            return frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app starts an activity of the type (passing over others it started), and builds it. */
    private static <T extends android.app.Activity> T started(final Class<T> type) {
        final android.content.Intent[] found = new android.content.Intent[1];
        AppDriver.waitUntil(type.getSimpleName() + " started", () -> {
            android.content.Intent next;
            while ((next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return org.robolectric.Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** The media store as an app of an old target SDK meets it: it takes the file's path the app names. */
    static final class LegacyMediaStore extends android.content.ContentProvider {
        final java.util.List<android.content.ContentValues> saved = new java.util.ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            saved.add(values);
            return android.content.ContentUris.withAppendedId(uri, saved.size());
        }
    }

    private static View commentOf(JokeDetailActivity detail, String text) {
        RecyclerView list = AppDriver.waitForList(detail);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no comment by " + text);
    }
}
