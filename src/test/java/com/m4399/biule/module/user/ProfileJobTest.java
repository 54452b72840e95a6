/*
 * Logs in, goes from the main screen to the user's home and on to ProfileActivity, then edits
 * nickname, signature, gender and birthday there. Each change is checked on screen, then all four
 * in the server's user info, and finally the name and signature in the user centre. Nickname and
 * signature run in their own editor activities, whose results are handed back with returnResult.
 * Gender and birthday come from dialogs found through ShadowDialog. saveNickname covers the
 * refusals, each of which must leave the editor open.
 */
package com.m4399.biule.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.module.user.profile.ProfileActivity;
import com.m4399.biule.module.user.profile.nickname.NicknameEditActivity;
import com.m4399.biule.module.user.profile.signature.SignatureEditActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Profile: the user centre's own home, its edit button, then nickname, signature, gender, birthday. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class ProfileJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void editsTheProfile() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.loginFromUserCentre(main, "QQ登录");
        int userId = UserManager.getInstance().getUserId();
        // The username is the tap target that leads from the user centre to the user's home.
        AppDriver.tap(main, UserManager.getInstance().getUsername());
        HomeActivity home = AppDriver.waitForStart(main, HomeActivity.class);
        AppDriver.waitForText(home, "编辑资料");
        AppDriver.tap(home, "编辑资料");
        ProfileActivity profile = AppDriver.waitForStart(home, ProfileActivity.class);

        // nickname: an empty or too long one is refused by the app, one another user has by the
        // server; a new one is saved
        AppDriver.tap(profile, "昵称");
        NicknameEditActivity nickname = AppDriver.waitForStart(profile, NicknameEditActivity.class);
        // A blank-only name, a sixteen-character name and a name already taken each need their own
        // toast; all three run on the same editor, which stays open between them.
        saveNickname(nickname, "   ", "昵称不能为空");
        saveNickname(nickname, "一二三四五六七八九十一二三四五六", "昵称格式不正确");
        saveNickname(nickname, "段子手小王", "昵称已被使用");
        ((EditText) nickname.findViewById(R.id.username)).setText("爱笑的小明");
        AppDriver.tap(nickname, "保存");
        // Without this the profile would never see the new nickname, since the result is not
        // delivered automatically here.
        returnResult(profile, nickname);
        AppDriver.waitForText(profile, "爱笑的小明");

        // signature
        AppDriver.tap(profile, "签名");
        SignatureEditActivity signature = AppDriver.waitForStart(profile, SignatureEditActivity.class);
        ((EditText) signature.findViewById(R.id.signature)).setText("今天也要开心");
        AppDriver.tap(signature, "保存");
        returnResult(profile, signature);
        AppDriver.waitForText(profile, "今天也要开心");

        // gender, from its dialog
        AppDriver.tap(profile, "性别");
        // The gender list is a dialog with its own window, so the label is searched in that
        // window's views, not the profile's.
        AppDriver.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女");
        AppDriver.waitForText(profile, "女");

        // birthday, from the date picker: its age and sign once the server took it
        AppDriver.tap(profile, "生日");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is May: the date is 20 May 2001, which the
        // server is then expected to store as 20010520.
        picker.getDatePicker().updateDate(2001, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the sign, which appears once the server took the date; the returned text list
        // is reused to check that the gender is still shown.
        List<String> shown = AppDriver.waitForText(profile, "金牛座");
        assertTrue(shown.toString(), shown.contains("女"));

        JsonObject info = AppDriver.serverResult("user/getuserinfo?user_id=" + userId).getAsJsonObject("userInfo");
        assertEquals("爱笑的小明", info.get("username").getAsString());
        assertEquals("今天也要开心", info.get("signature").getAsString());
        // Choosing "女" is expected to be stored as sex 2.
        assertEquals(2, info.get("sex").getAsInt());
        assertEquals(20010520, info.get("birthday").getAsInt());

        // the user centre shows the new name and signature
        profile.finish();
        AppDriver.waitForText(main, "爱笑的小明");
        AppDriver.waitForText(main, "今天也要开心");
    }

    private static void saveNickname(Activity editor, String name, final String message) {
        ((EditText) editor.findViewById(R.id.username)).setText(name);
        AppDriver.tap(editor, "保存");
        // Waits until that exact toast text has been shown.
        AppDriver.waitUntil(message, () -> ShadowToast.showedToast(message));
        // A refused save must keep the editor open, so the next attempt can reuse it.
        assertFalse(editor.isFinishing());
    }

    /** Hands the editor's result back to the profile, as the system does when the editor finishes. */
    private static void returnResult(final Activity profile, final Activity editor) {
        // Waiting for the finish first makes the result code and intent the ones the editor ended
        // with.
        AppDriver.waitUntil("editor finished", editor::isFinishing);
        Intent started = editor.getIntent();
        // The editor's own starting intent is passed as the request intent, matching what the
        // profile sent.
        shadowOf(profile).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // AppDriver.idle is called so work queued by the result runs before the caller's next
        // step.
        AppDriver.idle();
    }
}
