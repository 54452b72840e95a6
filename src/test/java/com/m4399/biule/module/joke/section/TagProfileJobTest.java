/*
 * Logs in, subscribes to a tag and applies to be its admin, then edits the tag's profile. It
 * changes the call that subscribers get, trying an empty value and a too-long one before a valid
 * one, and then changes the avatar through gallery, crop and upload. Robolectric does not pass
 * results between activities by itself, so the test hands each child screen's result back to the
 * profile screen with receiveResult. After each save, tag() reads the tag page from the server to
 * confirm the stored value.
 */
package com.m4399.biule.module.joke.section;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.base.image.Gallery;
import com.m4399.biule.module.base.image.crop.ImageCropActivity;
import com.m4399.biule.module.joke.tag.admin.apply.ApplyActivity;
import com.m4399.biule.module.joke.tag.detail.DetailActivity;
import com.m4399.biule.module.joke.tag.profile.ProfileActivity;
import com.m4399.biule.module.joke.tag.profile.nickname.NicknameEditActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tag's profile its admin edits: the subscribers' call (nickname) and the tag's avatar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class TagProfileJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void theAdminChangesTheCallAndTheAvatar() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        // Logs in through the user centre's QQ button before the tag is opened, so the later steps
        // run as a logged-in account.
        AppDriver.loginFromUserCentre(main, "QQ登录");
        DetailActivity detail = SectionDriver.openTag(main);

        // the admin's seat: a subscription and a review, then the application
        AppDriver.tap(detail, "订阅");
        SectionDriver.waitForExactText(detail, "已订阅");
        // The menu step right after works on the detail page that this tap leaves open.
        SectionDriver.tap(detail, R.id.funny);
        SectionDriver.menu(detail, "申请成为标签管理员");
        ApplyActivity apply = SectionDriver.waitForScreen(detail, ApplyActivity.class);
        AppDriver.waitForText(apply, "申请成为「冷笑话」的管理员");
        SectionDriver.tap(apply, R.id.apply);
        AppDriver.waitForText(apply, "正在审核，请耐心等待");

        // before the app knows the user is its admin (the apply page finds that out): refused
        SectionDriver.menu(detail, "编辑标签");
        SectionDriver.waitForToast(detail.getString(R.string.you_are_not_tag_admin_yet));
        SectionDriver.menu(detail, "申请成为标签管理员");
        // Reopening the apply page now forwards to the admin detail screen, whose class shares the
        // name DetailActivity with the imported tag page and so is written out in full.
        ApplyActivity granted = SectionDriver.waitForScreen(detail, ApplyActivity.class);
        SectionDriver.waitForScreen(granted, com.m4399.biule.module.joke.tag.admin.detail.DetailActivity.class);

        SectionDriver.menu(detail, "编辑标签");
        ProfileActivity profile = SectionDriver.waitForScreen(detail, ProfileActivity.class);
        // 冷友 is the call the tag has before any edit.
        SectionDriver.waitForExactText(profile, "冷友");

        // the call: empty and too long are refused, then saved and shown
        SectionDriver.tap(profile, R.id.nickname_item);
        // peek leaves the intent in place, and it is kept as the request that the nickname
        // screen's result is later delivered against.
        Intent nicknameIntent = shadowOf(profile).peekNextStartedActivity();
        NicknameEditActivity nickname = SectionDriver.waitForScreen(profile, NicknameEditActivity.class);
        // Blanks alone count as empty, which shows that the input is trimmed before it is checked.
        SectionDriver.type(nickname, R.id.nickname, "  ");
        SectionDriver.tap(nickname, R.id.save);
        SectionDriver.waitForToast("昵称不能为空");
        // This seven-character call is refused as too long.
        SectionDriver.type(nickname, R.id.nickname, "冷到发抖的人们");
        SectionDriver.tap(nickname, R.id.save);
        SectionDriver.waitForToast("昵称太长了");
        // The spaces around 冰棍 are dropped: the profile and the server both end up with the
        // two-character 冰棍.
        SectionDriver.type(nickname, R.id.nickname, " 冰棍 ");
        SectionDriver.tap(nickname, R.id.save);
        // The screen finishes only after a successful save, and its result code and intent are
        // read after that.
        AppDriver.waitUntil("the call saved", nickname::isFinishing);
        SectionDriver.waitForToast("昵称已更新");
        shadowOf(profile).receiveResult(nicknameIntent, shadowOf(nickname).getResultCode(), shadowOf(nickname).getResultIntent());
        SectionDriver.waitForExactText(profile, "冰棍");
        assertEquals("冰棍", tag().get("tag_call").getAsString());

        // the avatar: a picture from the gallery, its crop, the upload
        int iconBefore = tag().get("tag_icon").getAsInt();
        SectionDriver.tap(profile, R.id.avatar_item);
        Gallery.pick(profile, Gallery.add(160, 120, 0x26A69A));
        // Picking a picture starts the crop screen, which waitForStart returns.
        ImageCropActivity crop = AppDriver.waitForStart(profile, ImageCropActivity.class);
        // The crop view becomes clickable once the picture is shown, and tapping 确定 before that
        // would crop nothing.
        AppDriver.waitUntil("picture shown for cropping", () -> crop.findViewById(R.id.crop).isClickable());
        AppDriver.tap(crop, "确定");
        AppDriver.waitUntil("crop finished", crop::isFinishing);
        // Here the crop screen's own intent serves as the request, and its result goes back to the
        // profile screen, which then uploads the picture.
        shadowOf(profile).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        SectionDriver.waitForToast("头像已更新");
        // The toast can come before the upload dialog, tagged fragment_joke_tag_avatar_save, is
        // dismissed, so the test also waits for that fragment to go.
        AppDriver.waitUntil("the uploading dialog closed",
                () -> profile.getSupportFragmentManager().findFragmentByTag("fragment_joke_tag_avatar_save") == null);
        assertNotEquals(iconBefore, tag().get("tag_icon").getAsInt());
    }

    /**
     * Reads tag 1 from the server's tag page, the same tag that TagListsJobTest subscribes to
     * under the name 冷笑话.
     */
    private static com.google.gson.JsonObject tag() throws java.io.IOException {
        return AppDriver.serverResult("list/gettagpage?tag_id=1").getAsJsonObject("tag");
    }
}
