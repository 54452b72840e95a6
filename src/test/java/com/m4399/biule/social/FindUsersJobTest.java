package com.m4399.biule.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.module.app.main.MainActivity;
import com.m4399.biule.module.im.chat.PrivateChatActivity;
import com.m4399.biule.module.im.conversation.ConversationActivity;
import com.m4399.biule.module.user.circle.recommend.RecommendActivity;
import com.m4399.biule.module.user.circle.search.SearchActivity;
import com.m4399.biule.module.user.home.follow.FollowActivity;
import com.m4399.biule.route.RouteManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Users of common interests (a scheme link), followed from their list; the user search of a new chat. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class FindUsersJobTest {
    @Rule
    public final AppDriver.ServerRule server = new AppDriver.ServerRule();

    @Test
    public void findUsersByCommonTagsAndByName() throws Exception {
        MainActivity main = AppDriver.startAsNewUser(AppDriver.QUIET);
        AppDriver.loginFromUserCentre(main, "QQ登录");
        // the link a page or a push carries; a user without tags has nobody of common interests
        assertTrue(RouteManager.route(main, "m4399biule://userCircleRecommend"));
        RecommendActivity recommend = Social.started(RecommendActivity.class);
        AppDriver.waitForText(recommend, "暂时没有推荐的用户");
        // Finished, so the next routing makes a new recommend screen that loads again with the
        // tags added below.
        recommend.finish();

        // the user keeps the tags 冷笑话 and 萌宠 (subscribed elsewhere)
        Social.asMe("user/subscribetag?tag_id=1");
        Social.asMe("user/subscribetag?tag_id=4");
        assertTrue(RouteManager.route(main, "m4399biule://userCircleRecommend"));
        recommend = Social.started(RecommendActivity.class);
        AppDriver.waitForText(recommend, "段子手小王");
        AppDriver.waitForText(recommend, "冷面笑匠");
        AppDriver.waitForText(recommend, "表情包收藏家");
        // Taps the first 关注TA in the list, after which the server must hold exactly one follow.
        AppDriver.tap(recommend, "关注TA");
        AppDriver.waitUntil("followed", () -> ShadowToast.showedToast("关注成功"));
        JsonObject follows = Social.asMe("list/getmyfollow?user_id=" + Social.myId());
        assertEquals(1, follows.getAsJsonArray("list").size());

        // 我的消息 -> 发起聊天 -> 搜索: users by name, a found one opens a chat
        AppDriver.tap(main, "我的消息");
        ConversationActivity conversations = Social.started(ConversationActivity.class);
        // The chat button opens the follow list, which is where a new chat starts.
        conversations.findViewById(R.id.chat).performClick();
        FollowActivity following = Social.started(FollowActivity.class);
        AppDriver.waitForText(following, "和我关注的人聊天");
        AppDriver.tap(following, "搜索");
        SearchActivity search = Social.started(SearchActivity.class);
        EditText keyword = (EditText) search.findViewById(R.id.keyword);
        // The single character 笑 is enough to match 冷面笑匠 by name.
        keyword.setText("笑");
        search.findViewById(R.id.search).performClick();
        AppDriver.waitForText(search, "冷面笑匠");
        AppDriver.tap(search, "冷面笑匠");
        PrivateChatActivity chat = Social.started(PrivateChatActivity.class);
        // The chat screen shows the chosen user's name, which proves the search hit carried that
        // user through.
        AppDriver.waitForText(chat, "冷面笑匠");
    }
}
