/*
 * Wraps the Alibaba OpenIM SDK for the app. init() sets up the SDK, its advice hooks and the
 * custom smileys in the main process, and one static YWIMKit for the current chat account is
 * reached through getKit(). getKit() builds the kit lazily for the signed-in user. login() first
 * removes the old kit's unread listener, then builds a new kit, then logs in. That listener,
 * attached to each kit, posts the total unread count to the main bus as an ImItem. Chat ids are
 * app user ids with a prefix in the test environment, converted both ways by toChatUserId and
 * parseChatId.
 */
package com.m4399.biule.thirdparty.openim;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.YWLoginParam;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWCustomMessageBody;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.fundamental.model.YWIMSmiley;
import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.ui.chat.widget.YWSmilyMgr;
import com.alibaba.wxlib.util.SysUtil;
import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.base.emotion.Emoji;
import com.m4399.biule.module.base.emotion.EmojiManager;
import com.m4399.biule.module.im.ImItem;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.home.HomeActivity;
import com.m4399.biule.network.ApiEnvironment;
import com.m4399.biule.route.RouteManager;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.openim.advice.ChatOperationAdvice;
import com.m4399.biule.thirdparty.openim.advice.ChatUiAdvice;
import com.m4399.biule.thirdparty.openim.advice.ConversationOperationAdvice;
import com.m4399.biule.thirdparty.openim.advice.ConversationUiAdvice;
import com.m4399.biule.thirdparty.openim.advice.GlobalConfigAdvice;
import com.m4399.biule.thirdparty.openim.advice.NotificationAdvice;
import com.m4399.biule.thirdparty.openim.message.Message;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;
import com.wujilin.doorbell.starter.Starters;

import timber.log.Timber;

public final class OpenIm {
    public static final String APP_ID = "YOUR_OPENIM_APP_KEY";
    /**
     * Shared by every kit: initKit adds it, logoutIfNeeded removes it, and notifyUnreadChange
     * calls it directly. Each call reads the total through getKit(), so a call can itself create
     * the kit.
     */
    private static IYWConversationUnreadChangeListener unreadChangeListener = new IYWConversationUnreadChangeListener() {
        @Override
        public void onUnreadChange() {
            int count = OpenIm.getKit().getConversationService().getAllUnreadCount();
            Buses.postToMainBus(new ImItem(count));
        }
    };

    /**
     * Null until the first initKit. It is replaced rather than cleared on login, so after
     * logoutIfNeeded it still holds the old kit until initKit assigns the next one.
     */
    private static YWIMKit imKit;

    public static void init(Application application) {
        // The SDK's service process and any other non-main process return early, so SDK init,
        // advice binding and smiley setup run only in the main process.
        if (SysUtil.isTCMSServiceProcess(application)
                || !SysUtil.isMainProcess()) {
            return;
        }

        YWAPI.init(application, APP_ID);
        bindAdvices();
        initSmileys();
    }

    private static void bindAdvices() {
        // Each SDK pointcut gets one advice class, covering the conversation list UI and
        // operations, the chat page UI and operations, notifications and global SDK config.
        AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT,
                ConversationUiAdvice.class);
        AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT,
                ConversationOperationAdvice.class);

        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT,
                ChatUiAdvice.class);

        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT,
                ChatOperationAdvice.class);

        AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT,
                NotificationAdvice.class);

        AdviceBinder.bindAdvice(PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT,
                GlobalConfigAdvice.class);
    }

    private static void initKit(String chatUserId) {
        // The kit must be assigned before the listener and head-click handler are attached,
        // because both steps go through getKit(); while imKit is still null, getKit() would call
        // initKit again.
        imKit = YWAPI.getIMKitInstance(chatUserId, APP_ID);

        OpenIm.getKit().getConversationService().addTotalUnreadChangeListener(unreadChangeListener);
        setHeadClickListener();
    }

    private static void initSmileys() {
        // The callback fires once the SDK's default smileys are ready, and the custom set is added
        // only at that point.
        YWSmilyMgr.setSmilyInitNotify(new YWSmilyMgr.SmilyInitNotify() {
            @Override
            public void onDefaultSmilyInitOk() {
                YWSmilyMgr.hideDefaultSmiley();
                YWSmilyMgr.setSmileySize(2, 60);

                addSmileys();

                // Clearing the notify callback keeps this setup from running again.
                YWSmilyMgr.setSmilyInitNotify(null);
            }
        });
    }

    private static void addSmileys() {
        // The arrays are sized without the backspace key, which is not a smiley. This holds only
        // if the pages contain exactly the EMOJI_MAP entries, with one backspace among them.
        int emojiCount = EmojiManager.EMOJI_MAP.size() - 1; // 去掉退格键
        int[] icons = new int[emojiCount];
        String[] names = new String[emojiCount];
        String[] values = new String[emojiCount];

        int cursor = 0;
        for (Emoji[] emojis : EmojiManager.ALL_EMOJI_GROUPS) {
            for (Emoji emoji : emojis) {
                // Backspace entries are skipped by icon id, and the cursor advances only after a
                // copy, so icons[i], names[i] and values[i] always describe the same emoji.
                // Example: with 21 map entries the arrays hold 20 items, filled up to index 19.
                if (emoji.getIcon() != R.drawable.app_icon_emoji_backspace) {
                    icons[cursor] = emoji.getIcon();
                    names[cursor] = emoji.getName();
                    values[cursor] = emoji.getValue();

                    cursor += 1;
                }
            }
        }

        YWIMSmiley smiley = new YWIMSmiley(icons, values, names, 7, 4);
        YWSmilyMgr.addNewSmiley(smiley);
    }

    private static void setHeadClickListener() {
        getKit().getContactService().setContactHeadClickListener(new IYWContactHeadClickListener() {
            @Override
            public void onUserHeadClick(Fragment fragment, YWConversation conversation, String userId, String appKey, boolean isPrivateChat) {
                // The SDK supplies the chat-format id, and parseChatId turns it back into the app
                // user id, so the id must match the current environment's format.
                HomeActivity.start(parseChatId(userId), Starters.newStarter(fragment));

                // Both branches record the avatar feature, and isPrivateChat only picks the
                // analytics event name.
                if (isPrivateChat) {
                    UmengAnalytics.onEventParameter("action_im_conversation", "feature", "头像");
                } else {
                    UmengAnalytics.onEventParameter("action_im_chat", "feature", "头像");
                }
            }

            // Tribe and custom head clicks are left as no-ops.
            @Override
            public void onTribeHeadClick(Fragment fragment, YWConversation conversation, long tribeId) {

            }

            @Override
            public void onCustomHeadClick(Fragment fragment, YWConversation conversation) {

            }
        });
    }

    public static void login(String chatUserId, String password) {
        // Order matters: the old kit's listener is removed and the badge zeroed before initKit
        // replaces imKit. If this ran afterwards, it would act on the new kit, and the old kit
        // would keep its listener.
        logoutIfNeeded();

        initKit(chatUserId);

        // The callbacks only log the outcome, so callers get no success or failure signal from
        // login.
        getKit().getLoginService().login(YWLoginParam.createLoginParam(chatUserId, password), new IWxCallback() {
            @Override
            public void onSuccess(Object... args) {
                Timber.d("message:%s", args);
            }

            @Override
            public void onError(final int errCode, final String description) {
                Timber.d("code:%s,message:%s", errCode, description);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    private static void logoutIfNeeded() {
        // The zero count is posted before the null check, so the unread badge clears even when no
        // kit was ever built.
        Buses.postToMainBus(new ImItem(0));

        if (imKit == null) {
            return;
        }

        // The listener is removed before logout so that the departing account stops posting
        // counts; the logout callbacks ignore the result.
        getKit().getConversationService().removeTotalUnreadChangeListener(unreadChangeListener);
        getKit().getLoginService().logout(new IWxCallback() {
            @Override
            public void onSuccess(Object... args) {

            }

            @Override
            public void onError(int code, String info) {

            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    public static YWIMKit getKit() {
        if (imKit == null) {
            // Lazy creation uses the signed-in user from UserManager, so any kit-based helper
            // called before login() still builds a kit for that user's chat id.
            int currentUserId = UserManager.getInstance().getUserId();
            initKit(toChatUserId(currentUserId));
        }
        return imKit;
    }

    public static YWIMCore getIMCore() {
        return getKit().getIMCore();
    }

    public static void notifyUnreadChange() {
        if (unreadChangeListener != null) {
            // Runs the listener by hand, which re-reads the total through getKit() and posts a
            // fresh ImItem.
            unreadChangeListener.onUnreadChange();
        }
    }

    public static ChattingFragment getChattingFragment(String chatUserId) {
        // chatUserId must already be in toChatUserId's format, and the kit's fragment is cast to
        // ChattingFragment.
        return (ChattingFragment) OpenIm.getKit().getChattingFragment(chatUserId, OpenIm.APP_ID);
    }

    public static Fragment getConversationFragment() {
        return getKit().getConversationFragment();
    }

    //------------------------------------------------------------
    // chatting page control
    //------------------------------------------------------------
    public interface PrivateChatStarter {
        void startPrivateChat(int chatUserId);
    }

    public static void startChatting(Starter starter, int userId) {
        Intent intent = getChattingIntent(userId);

        // The chat starts through RouteManager's shared login door rather than directly.
        Doorbell.with(starter)
                .start(intent)
                .door(RouteManager.INSTANCE)
                .ring();
    }

    public static Intent getChattingIntent(int userId) {
        // The app user id is converted first, so user 42 opens the chat with localtest_42 in the
        // test environment.
        String chatUserId = toChatUserId(userId);

        return OpenIm.getKit().getChattingActivityIntent(chatUserId, OpenIm.APP_ID);
    }

    // 获取昵称，没有则显示 userId
    public static String getConversationName(YWConversation conversation) {
        // Fallback chain for one-to-one chats: the contact's show name, then the profile's show
        // name, then the raw chat id, which carries the prefix in the test environment. Any other
        // conversation type gives an empty string.
        String name = "";
        if (conversation.getConversationType() == YWConversationType.P2P) {
            YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();
            IYWContact contact = conversationBody.getContact();
            name = contact.getShowName();

            if (TextUtils.isEmpty(name)) {
                IYWContact profileInfo = OpenIm.getKit().getContactService().getContactProfileInfo(contact.getUserId(), contact.getAppKey());
                if (profileInfo != null && !TextUtils.isEmpty(profileInfo.getShowName())) {
                    name = profileInfo.getShowName();
                } else {
                    name = conversationBody.getContact().getUserId();
                }
            }
        }
        return name;
    }

    public static boolean isConversationBlocked(YWConversation conversation) {
        // Only one-to-one chats count as blocked, and the check uses the contact's chat-format id.
        if (conversation.getConversationType() != YWConversationType.P2P) return false;

        return isContactBlacklisted(getConversationUserId(conversation));
    }

    public static boolean isContactBlacklisted(String userId) {
        // The blacklist check and both blacklist changes pass the app's own key along with the
        // chat-format id.
        return OpenIm.getKit().getContactService().isBlackContact(userId, OpenIm.APP_ID);
    }

    public static String getConversationUserId(YWConversation conversation) {
        // Returns the chat-format id, not the app user id; parseChatId converts it into the app
        // user id.
        if (conversation.getConversationType() != YWConversationType.P2P)
            return "";

        return ((YWP2PConversationBody) conversation.getConversationBody()).getContact().getUserId();
    }

    public static void addToBlacklist(String userId, IWxCallback callback) {
        OpenIm.getKit().getContactService().addBlackContact(userId, OpenIm.APP_ID, callback);
    }

    public static void removeFromBlacklist(String userId, IWxCallback callback) {
        OpenIm.getKit().getContactService().removeBlackContact(userId, OpenIm.APP_ID, callback);
    }

    //------------------------------------------------------------
    // chatId format
    //------------------------------------------------------------
    public static String toChatUserId(int userId) {
        // Example: user 42 becomes localtest_42 in the test environment and 42 otherwise;
        // parseChatId reverses this.
        return (ApiEnvironment.isTestEnv() ? "localtest_" : "") + userId;
    }

    public static int parseChatId(String chatUserId) {
        if (ApiEnvironment.isTestEnv()) {
            // In the test environment the id must contain an underscore, and the piece after the
            // first underscore is parsed, so localtest_42 gives 42. Integer.parseInt throws
            // NumberFormatException on non-numeric text.
            String[] split = chatUserId.split("_");
            chatUserId = split[1];
        }
        return Integer.parseInt(chatUserId);
    }

    //------------------------------------------------------------
    // build message
    //------------------------------------------------------------
    public static YWMessage buildCustomMessage(Message data) {
        // The whole message travels as JSON content, and the plain text from getText becomes the
        // message summary.
        YWCustomMessageBody body = new YWCustomMessageBody();
        body.setContent(data.toJson());
        body.setSummary(data.getText());

        return YWMessageChannel.createCustomMessage(body);
    }
}
