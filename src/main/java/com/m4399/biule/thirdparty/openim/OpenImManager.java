/*
 * Exposes the OpenIM SDK through static methods. init runs only in the main process: it binds UI
 * advices, starts the SDK and installs the app's emoji as an extra smiley set. login ends any
 * previous session, builds a kit for the given user and attaches the shared unread listener and a
 * head-click listener. The unread count reaches the rest of the app as ImItem posts on the main
 * bus, and logout posts zero. The conversation, contact and blacklist helpers all go through
 * getImKit, so they act on the kit from the latest login or the lazily created one. toUserId and
 * toUid convert between numeric uids and IM user ids.
 */
package com.m4399.biule.thirdparty.openim;

import android.app.Application;
import android.support.annotation.NonNull;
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
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.YWContactFactory;
import com.alibaba.mobileim.conversation.IYWConversationService;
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
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.openim.advice.ChatOperationAdvice;
import com.m4399.biule.thirdparty.openim.advice.ChatUiAdvice;
import com.m4399.biule.thirdparty.openim.advice.ConversationOperationAdvice;
import com.m4399.biule.thirdparty.openim.advice.ConversationUiAdvice;
import com.m4399.biule.thirdparty.openim.advice.GlobalConfigAdvice;
import com.m4399.biule.thirdparty.openim.advice.NotificationAdvice;
import com.m4399.biule.thirdparty.openim.message.Message;
import com.wujilin.doorbell.starter.Starters;

import java.util.List;

import timber.log.Timber;

/**
 * Static wrapper around one YWIMKit for the logged-in user; login replaces the kit and getImKit
 * creates one on demand.
 */
public final class OpenImManager {
    /**
     * Used for kit creation, app contacts, chatting fragments and blacklist calls, so all of them
     * refer to the same IM app.
     */
    public final static String APP_KEY = "YOUR_OPENIM_APP_KEY";

    /**
     * Null until initImKit first runs; only initImKit assigns it, on each login or on the first
     * lazy getImKit.
     */
    private static YWIMKit imKit;
    /**
     * One listener instance is shared across kits. initImKit adds it to each new kit and logout
     * removes it from the old one. Because it calls getImKit, it always counts unread messages on
     * the current kit.
     */
    private static IYWConversationUnreadChangeListener unreadChangeListener = new IYWConversationUnreadChangeListener() {
        @Override
        public void onUnreadChange() {
            int unread = getImKit().getConversationService().getAllUnreadCount();
            Buses.postStickyToMainBus(new ImItem(unread));
        }
    };

    /**
     * 初始化 Open IM
     */
    public static void init(@NonNull Application application) {
        // 非主进程不需要初始化 Open IM
        if (SysUtil.isTCMSServiceProcess(application))
            return;
        if (!SysUtil.isMainProcess()) {
            return;
        }

        // Advices are bound before YWAPI.init runs. The smiley callback is registered afterwards
        // and fires later, once the default smileys have loaded.
        bindAdvices();
        YWAPI.init(application, APP_KEY);
        initSmileys();
    }

    private static void bindAdvices() {
        AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, ConversationUiAdvice.class);
        AdviceBinder.bindAdvice(PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT, ConversationOperationAdvice.class);
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, ChatUiAdvice.class);
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, ChatOperationAdvice.class);
        AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, NotificationAdvice.class);
        AdviceBinder.bindAdvice(PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT, GlobalConfigAdvice.class);
    }

    /**
     * Called from login and, when no kit exists yet, from getImKit; every kit made here gets the
     * unread listener and the head-click listener.
     */
    private static void initImKit(String userId) {
        // Replaces any previous kit; its listener is detached in logout, not here.
        imKit = YWAPI.getIMKitInstance(userId, APP_KEY);

        // imKit is already set on the line above, so this getImKit call returns it directly and
        // does not recurse into initImKit.
        getImKit().getConversationService().addTotalUnreadChangeListener(unreadChangeListener);

        setHeadClickListener();
    }

    /**
     * Registers a one-shot callback that hides the default smileys, sets the smiley size and then
     * adds the app's emoji set.
     */
    private static void initSmileys() {
        YWSmilyMgr.setSmilyInitNotify(new YWSmilyMgr.SmilyInitNotify() {
            @Override
            public void onDefaultSmilyInitOk() {
                YWSmilyMgr.hideDefaultSmiley();
                YWSmilyMgr.setSmileySize(2, 60);
                addEmojiSmileys();

                // Clearing the notify makes the setup run only once, even if the SDK signals
                // again.
                YWSmilyMgr.setSmilyInitNotify(null);
            }
        });
    }

    private static void addEmojiSmileys() {
        // Each array gets one slot fewer than the emoji map has entries. The loop fills them in
        // group order and skips the backspace entry.
        int newSmileyCount = EmojiManager.EMOJI_MAP.size() - 1;
        int[] icons = new int[newSmileyCount];
        String[] value = new String[newSmileyCount];
        String[] name = new String[newSmileyCount];

        int index = 0;
        for (Emoji[] emojis : EmojiManager.ALL_EMOJI_GROUPS) {
            for (Emoji emoji : emojis) {
                // The backspace icon is the emoji panel's delete key, so it is left out of the
                // smiley set.
                if (emoji.getIcon() == R.drawable.app_icon_emoji_backspace)
                    continue;
                icons[index] = emoji.getIcon();
                name[index] = emoji.getName();
                value[index] = emoji.getValue();
                index++;
            }
        }
        // 设置每页表情数
        YWIMSmiley newSmiley = new YWIMSmiley(icons, value, name, 7, 4);
        YWSmilyMgr.addNewSmiley(newSmiley);
    }

    /**
     * Replaces the kit's head-click handling: tapping a user avatar opens that user's home page
     * and logs analytics, while tribe and custom heads do nothing.
     */
    private static void setHeadClickListener() {
        getImKit().getContactService().setContactHeadClickListener(new IYWContactHeadClickListener() {
            @Override
            public void onUserHeadClick(Fragment fragment, YWConversation conversation, String userId, String showName, boolean fromList) {
                // Converts the IM id back to an app uid. For example, "localtest_42" in the test
                // environment, or "42" otherwise, gives 42.
                int uid = toUid(userId);
                HomeActivity.start(uid, Starters.newStarter(fragment));

                // Two events are reported: the home-page entry labelled by where the tap came
                // from, and a chat-list or chat-window event whose feature is the avatar tap.
                UmengAnalytics.onEventParameter(
                        "action_user_home_enter"
                        , "feature"
                        , fromList ? "聊天列表-头像" : "聊天窗口-头像"
                );

                UmengAnalytics.onEventParameter(
                        fromList ? "action_im_conversation" : "action_im_chat"
                        , "feature"
                        , "头像"
                );
            }

            // Tribe and custom head taps are deliberately left without any action.
            @Override
            public void onTribeHeadClick(Fragment fragment, YWConversation conversation, long circleId) {
            }

            @Override
            public void onCustomHeadClick(Fragment fragment, YWConversation conversation) {
            }
        });
    }

    /**
     * 根据用户信息进行登录操作
     *
     * @param userId   用户ID
     * @param password 用户密码
     */
    public static void login(final String userId, String password) {
        // logout must run before initImKit. It detaches the unread listener from the old kit while
        // imKit still points to it, and it resets the unread badge. Reversing the order would
        // leave the old kit's listener attached.
        logout();
        initImKit(userId);

        // The callback only logs. login returns before the result arrives, and callers are told
        // nothing about success or failure.
        getImKit().getLoginService().login(
                YWLoginParam.createLoginParam(userId, password),
                new IWxCallback() {
                    @Override
                    public void onSuccess(Object... objects) {
                        Timber.d("message:%s", objects);
                    }

                    @Override
                    public void onError(int i, String s) {
                        Timber.d("code:%s,message:%s", i, s);
                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });
    }

    /**
     * 登出
     */
    private static void logout() {
        // 消除消息提示
        Buses.postStickyToMainBus(new ImItem(0));

        // With no kit, only the zero count is posted; calling getImKit here would create a kit
        // just to log it out.
        if (imKit != null) {
            getImKit().getConversationService().removeTotalUnreadChangeListener(unreadChangeListener);
            // The logout result is ignored, and imKit keeps the old kit until login replaces it
            // immediately afterwards.
            getImKit().getLoginService().logout(new IWxCallback() {
                @Override
                public void onSuccess(Object... objects) {
                }

                @Override
                public void onError(int i, String s) {
                }

                @Override
                public void onProgress(int i) {

                }
            });
        }
    }

    /**
     * A kit created lazily gets the same listeners as one made by login, but no login request is
     * sent for it.
     */
    public static YWIMKit getImKit() {
        // Any SDK call made before login initialises the kit for UserManager's current user.
        if (imKit == null) {
            // 尚未初始化时以当前登录用户初始化
            initImKit(toUserId(UserManager.getInstance().getUserId()));
        }
        return imKit;
    }

    /**
     * Also goes through getImKit, so it can trigger the lazy kit creation.
     */
    public static YWIMCore getImCore() {
        return getImKit().getIMCore();
    }

    @NonNull
    public static YWConversation getConversationByUid(int uid) {
        return getConversationByUserId(toUserId(uid));
    }

    @NonNull
    public static YWConversation getConversationByUserId(String userId) {
        YWConversation conversation = getImKit().getConversationService().getConversationByUserId(userId);
        // If no local conversation exists, one is created for an app contact under APP_KEY. This
        // is how the method keeps its non-null result even for users never chatted with.
        if (conversation == null) {
            IYWContact contact = YWContactFactory.createAPPContact(userId, APP_KEY);
            conversation = getImKit().getConversationService().getConversationCreater().createConversationIfNotExist(contact);
        }
        return conversation;
    }

    /**
     * 通知未读消息数改变
     */
    public static void notifyUnreadChange() {
        // The listener field is set at class load and never reassigned in this class. The call
        // recomputes the total on the current kit and posts it, just as an SDK change would.
        if (unreadChangeListener != null) {
            unreadChangeListener.onUnreadChange();
        }
    }

    /**
     * @param userId 聊天对象 ID
     * @return 聊天窗口 Fragment
     */
    public static ChattingFragment getChattingFragment(String userId) {
        // The kit's fragment is cast to ChattingFragment so callers get the concrete chat type.
        return (ChattingFragment) getImKit().getChattingFragment(userId, APP_KEY);
    }

    public static Fragment getConversationFragment() {
        return getImKit().getConversationFragment();
    }

    public static List<YWConversation> getConversationList() {
        return getImKit().getConversationService().getConversationList();
    }

    public static IYWContactService getContactService() {
        return getImKit().getContactService();
    }

    /**
     * 获取会话服务接口，用于会话相关状态的查询
     *
     * @return IYWConversationService
     */
    public static IYWConversationService getConversationService() {
        return getImKit().getConversationService();
    }

    /**
     * Only P2P conversations get a name; other types return "". The name falls back from the
     * contact's show name to the profile's show name, and then to the raw user id. For example, a
     * contact with no show name and no cached profile yields its user id.
     */
    public static String getConversationName(YWConversation conversation) {
        String conversationName = "";
        if (conversation.getConversationType() == YWConversationType.P2P) {
            String userId;
            YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();
            IYWContact contact = conversationBody.getContact();
            conversationName = contact.getShowName();
            if (TextUtils.isEmpty(conversationName)) {
                // The contact is replaced by the profile lookup, which can return null; that is
                // why the fallback below reads the user id from conversationBody again.
                contact = OpenImManager.getImKit().getContactService().getContactProfileInfo(contact.getUserId(), contact.getAppKey());
                if (contact == null || TextUtils.isEmpty(contact.getShowName())) {
                    userId = conversationBody.getContact().getUserId();
                } else {
                    userId = contact.getShowName();
                }
                conversationName = userId;
            }
        }
        return conversationName;
    }

    /**
     * Like getConversationName, but the fallback stops at the profile's avatar path: when both are
     * empty, or the profile is null, the result is "".
     */
    public static String getConversationAvatar(YWConversation conversation) {
        String avatarPath = "";
        if (conversation.getConversationType() == YWConversationType.P2P) {
            YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();
            IYWContact contact = conversationBody.getContact();
            avatarPath = contact.getAvatarPath();
            if (TextUtils.isEmpty(avatarPath)) {
                contact = OpenImManager.getImKit().getContactService().getContactProfileInfo(contact.getUserId(), contact.getAppKey());
                if (contact != null && !TextUtils.isEmpty(contact.getAvatarPath())) {
                    avatarPath = contact.getAvatarPath();
                } else {
                    avatarPath = "";
                }
            }
        }
        return avatarPath;
    }

    public static String getConversationNameByUid(int uid) {
        // Looks up the conversation, creating it if needed, then resolves its display name.
        return getConversationName(getConversationByUid(uid));
    }

    public static boolean isConversationBlacklisted(YWConversation conversation) {
        // Only P2P conversations can be blacklisted; any other type reports false without asking
        // the contact service.
        if (conversation.getConversationType() != YWConversationType.P2P) {
            return false;
        }
        return isBlacklisted(getConversationUserId(conversation));
    }

    public static boolean isBlacklisted(@NonNull String userId) {
        return getImKit().getContactService().isBlackContact(userId, APP_KEY);
    }

    public static String getConversationUserId(YWConversation conversation) {
        // Returns "" for non-P2P conversations, because only a P2P body carries a single contact.
        if (conversation.getConversationType() != YWConversationType.P2P) {
            return "";
        }
        return ((YWP2PConversationBody) conversation.getConversationBody()).getContact().getUserId();
    }

    public static void addBlacklist(@NonNull String userId, IWxCallback callback) {
        // The result arrives asynchronously through callback, and the contact is always identified
        // under APP_KEY.
        getImKit().getContactService().addBlackContact(userId, APP_KEY, callback);
    }

    public static void removeBlacklist(@NonNull String userId, IWxCallback callback) {
        getImKit().getContactService().removeBlackContact(userId, APP_KEY, callback);
    }

    public static String toUserId(int uid) {
        // In the test environment uid 42 becomes "localtest_42"; otherwise it becomes "42".
        return ApiEnvironment.isTestEnv() ? "localtest_"+uid : "" + uid;
    }

    public static int toUid(String userId) {
        // Inverts toUserId: in the test environment it takes the text after the first underscore.
        // Integer.parseInt throws NumberFormatException if what remains is not a decimal int.
        return Integer.parseInt(ApiEnvironment.isTestEnv() ? userId.split("_")[1] : userId);
    }

    public static YWMessage buildCustomMessage(@NonNull Message message) {
        // The body carries the message's JSON as its content and its text as the summary shown in
        // previews.
        YWCustomMessageBody body = new YWCustomMessageBody();
        body.setContent(message.toJson());
        body.setSummary(message.getText());
        return YWMessageChannel.createCustomMessage(body);
    }

    public static void sendCustomMessage(String userId, @NonNull Message message) {
        YWMessage imMessage = buildCustomMessage(message);
        // The message is sent with a null callback, so its delivery result is not observed here;
        // the target conversation is created if it does not exist.
        OpenImManager.getConversationByUserId(userId).getMessageSender().sendMessage(imMessage, 3000, null);
    }
}
