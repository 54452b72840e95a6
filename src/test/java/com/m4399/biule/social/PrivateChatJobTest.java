/*
 * Drives a private chat between the QQ-logged-in user and seeded user 1 (段子手小王), who follows the
 * user so he appears in the fans list. It first checks the empty conversation list. Then it
 * reaches his home from the fans list, opens 私信 and sends two messages through the first visible
 * input. His own OpenIM client then logs in, sees both messages and replies. The test checks the
 * unread count and badge, and that the conversation row opens a chat titled with his name. Screens
 * are closed with Social.leave, which needs the activity to have been built by Social.started.
 */
package com.m4399.biule.social;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.contact.YWContactFactory;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.im.chat.PrivateChatActivity;
import com.m4399.biule.module.im.conversation.ConversationActivity;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.module.user.home.fan.FanActivity;
import com.m4399.biule.thirdparty.openim.OpenImManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A private chat from a user's home; the conversation list; a message from the other user. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class PrivateChatJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void chatFromAUsersHomeAndHearHisAnswer() throws Exception {
        // A fresh user has no conversations, so the list shows its empty text before any chat
        // exists.
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.loginFromUserCentre(main, "QQ登录");
        AppDriver.tap(main, "我的消息");
        ConversationActivity conversations = Social.started(ConversationActivity.class);
        AppDriver.waitForText(conversations, "还没有会话哦，快去找人聊聊吧!");
        // The conversation list is left through its controller so that the taps below reach the
        // main screen again.
        Social.leave(conversations);

        // 段子手小王 follows the user; his home from the fans list, then 私信
        Social.as("seed-token-1", "user/follow?user_id=" + Social.myId());
        // The fans count in the user centre is clicked directly by view id rather than found by
        // its text.
        main.findViewById(R.id.fans).performClick();
        FanActivity fans = Social.started(FanActivity.class);
        AppDriver.waitForText(fans, "段子手小王");
        AppDriver.tap(fans, "段子手小王");
        HomeActivity home = Social.started(HomeActivity.class);
        AppDriver.waitForText(home, "私信");
        AppDriver.tap(home, "私信");
        PrivateChatActivity chat = Social.started(PrivateChatActivity.class);
        AppDriver.waitForText(chat, "加入黑名单");
        AppDriver.waitForText(chat, "段子手小王");
        // Each message is typed into the first shown EditText and sent; waiting for its text
        // confirms that it appeared in the chat before the next one is sent.
        for (String text : new String[]{"你好呀", "你的段子真好笑"}) {
            findInput(chat).setText(text);
            AppDriver.tap(chat, "发送");
            AppDriver.waitForText(chat, text);
        }

        // 段子手小王's own chat client answers
        String me = OpenImManager.toUserId(Social.myId());
        YWIMKit his = YWAPI.getIMKitInstance(OpenImManager.toUserId(1), OpenImManager.APP_KEY);
        his.getLoginService().login(YWLoginParam.createLoginParam(OpenImManager.toUserId(1), "his-password"), null);
        YWConversation withMe = his.getConversationService().getConversationCreater()
                .createConversationIfNotExist(YWContactFactory.createAPPContact(me, OpenImManager.APP_KEY));
        // His side of the conversation must already hold exactly the two messages the user sent.
        assertEquals(2, withMe.getMessages().size());
        // The chat screen is closed before his reply arrives, and the reply is then expected to
        // count as one unread message and show the im_unread badge.
        Social.leave(chat);
        withMe.getMessageSender().sendMessage(YWMessageChannel.createTextMessage("谢谢夸奖"), 3000, null);
        AppDriver.idle();
        assertEquals(1, OpenImManager.getConversationService().getAllUnreadCount());
        AppDriver.waitUntil("the chat badge", () -> main.findViewById(R.id.im_unread).getVisibility() == View.VISIBLE);

        AppDriver.tap(main, "我的消息");
        conversations = Social.started(ConversationActivity.class);
        // the conversation and the chat opened from it are titled by his name
        AppDriver.waitForText(conversations, "段子手小王 (1)\n谢谢夸奖");
        View row = AppDriver.findText(conversations.getWindow().getDecorView(), "段子手小王 (1)\n谢谢夸奖");
        ((android.widget.ListView) row.getParent()).performItemClick(row, 0, 0);
        chat = Social.started(PrivateChatActivity.class);
        AppDriver.waitForText(chat, "段子手小王");
    }

    private static EditText findInput(PrivateChatActivity chat) {
        return findEdit(chat.getWindow().getDecorView());
    }

    /**
     * Depth-first search in child order: returns the first EditText that is shown, or null when
     * the tree has none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText && view.isShown()) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
