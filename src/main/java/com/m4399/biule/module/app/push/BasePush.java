/*
 * Base for push messages that end as a system notification, plus the static entry point that
 * routes a payload. dispatch reads "push_type", createHandler maps it to a handler, and then
 * parse, canHandle and handle run in that order. In handle, createIntent builds the target screen
 * intent with the shared extras and lets the subclass fill in the rest. createPendingIntent wraps
 * that intent for PushNotificationReceiver, and createNotification builds the notification posted
 * under notificationType. Subclasses set the event name and notification id inside parse, so parse
 * must run before handle.
 */
package com.m4399.biule.module.app.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.SceneModel;
import com.m4399.biule.module.app.assistant.AssistantPushHandler;
import com.m4399.biule.module.app.notification.NotificationHelper;
import com.m4399.biule.thirdparty.PushFeedback;
import com.m4399.biule.util.JsonUtils;

/**
 * 可以通知用户消息推送的基类。
 */
public abstract class BasePush extends SceneModel implements PushHandler {
    /**
     * JSON keys that PushReceiver adds to the payload before dispatch; parse reads them back into
     * taskId and messageId.
     */
    public static final String TASK_ID_KEY = "_push_task_id";
    public static final String MESSAGE_ID_KEY = "_push_message_id";
    /**
     * Extras that createIntent copies onto the target intent and that PushNotificationReceiver
     * reads back when the notification is tapped.
     */
    public static final String EXTRA_PUSH_TASK_ID = "com.m4399.biule.extra.PUSH_TASK_ID";
    public static final String EXTRA_PUSH_MESSAGE_ID = "com.m4399.biule.extra.PUSH_MESSAGE_ID";
    public static final String EXTRA_PUSH_EVENT_NAME = "com.m4399.biule.extra.PUSH_EVENT_NAME";

    // User account
    public static final int TYPE_UNREAD = 1;

    public static final int TYPE_CONTENT = 2;
    public static final int TYPE_JOKE_SERIES = 14;

    // Jokes and series
    public static final int TYPE_JOKE_DETAIL = 3;
    public static final int TYPE_JOKE_CATEGORY = 11;
    public static final int TYPE_JOKE_CATEGORY_DETAIL = 16;
    public static final int TYPE_JOKE_DAILY = 4;
    public static final int TYPE_JOKE_TAG = 6;

    // Ranks
    public static final int TYPE_HOT_RANK = 7;
    public static final int TYPE_MASTER_RANK = 8;

    // Tabs on main screen
    public static final int TYPE_INDEX = 12;
    public static final int TYPE_EXPLORE = 13;

    public static final int TYPE_ACTIVITY = 10;
    public static final int TYPE_ASSISTANT = 15;

    // Not handled
    @Deprecated
    public static final int TYPE_LEGACY_5 = 5;
    /**
     * Types 5 and 9 have no case in createHandler, so dispatch drops payloads of these types.
     */
    @Deprecated
    public static final int TYPE_LEGACY_9 = 9;

    /**
     * Filled from the keys PushReceiver injects, and sent back through PushFeedback when the
     * notification is posted.
     */
    private String taskId;
    private String messageId;
    private int pushType;
    private String contentTitle;
    private long time;
    private String content;
    /**
     * Set by each subclass in parse; it travels as an intent extra so the tap can be logged under
     * this name.
     */
    private String eventName;
    /**
     * This value is passed to NotificationHelper.postNotification as the notification id. Each subclass sets its own, and it stays
     * 0 if unset.
     */
    private int notificationType;
    /**
     * Parsed from "tab". The rank pushes pass it on as the page position, and JokeCategoryPush
     * overwrites it with an index derived from its category.
     */
    private int tab;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public long getTime() {
        return time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void parse(JsonObject jsonObject) {
        // Reads only the shared fields. Subclasses call super.parse first and then apply their own
        // setters, so their values win over the ones read here.
        taskId = JsonUtils.getString(jsonObject, BasePush.TASK_ID_KEY);
        messageId = JsonUtils.getString(jsonObject, BasePush.MESSAGE_ID_KEY);
        time = JsonUtils.getLong(jsonObject, "time");
        pushType = JsonUtils.getInt(jsonObject, "push_type");
        tab = JsonUtils.getInt(jsonObject, "tab");
        contentTitle = JsonUtils.getString(jsonObject, "content_title");
        content = JsonUtils.getString(jsonObject, "content");
    }

    @Override
    public void handle() {
        // The target intent is wrapped in a broadcast pending intent, which becomes the
        // notification's tap action. Feedback 90001 is sent only after postNotification.
        Intent intent = createIntent();
        PendingIntent pendingIntent = createPendingIntent(intent);
        Notification notification = createNotification(pendingIntent);

        NotificationHelper.postNotification(notificationType, notification);

        PushFeedback.sendFeedback(taskId, messageId, 90001);
    }

    @Override
    public boolean canHandle() {
        // By default every parsed payload is shown; subclasses override this to reject payloads
        // whose target they cannot open.
        return true;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public Intent createIntent() {
        // The base extras go on before fillIntent runs, so the subclass works on the same intent
        // and can add its component, data and further extras.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PUSH_TASK_ID, taskId);
        intent.putExtra(EXTRA_PUSH_MESSAGE_ID, messageId);
        intent.putExtra(EXTRA_PUSH_EVENT_NAME, eventName);
        fillIntent(Biule.getContext(), intent);
        return intent;
    }

    public PendingIntent createPendingIntent(Intent intent) {
        // The request code comes from NotificationHelper.getUptime. With FLAG_UPDATE_CURRENT, an
        // existing matching pending intent with the same request code keeps its identity but has
        // its extras replaced by this one's.
        int requestCode = NotificationHelper.getUptime();
        Context context = Biule.getContext();

        // The tap goes to PushNotificationReceiver rather than straight to the screen, so that it
        // can send feedback first and route through the launch screen when the main activity is
        // not running.
        Intent pushIntent = new Intent(context, PushNotificationReceiver.class);
        pushIntent.putExtra("com.m4399.biule.extra.TARGET_SCREEN", intent);

        return PendingIntent.getBroadcast(context, requestCode, pushIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    /**
     * Each subclass sets the target component and its own extras here; ContentPush leaves it
     * empty.
     */
    protected abstract void fillIntent(Context context, Intent intent);

    public String getContent() {
        return content;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    protected Notification createNotification(PendingIntent pendingIntent) {
        // Auto-cancel removes the notification once it is tapped, and the content text also serves
        // as the ticker.
        return NotificationHelper.createBuilder()
                .setContentTitle(contentTitle)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setTicker(content)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.app_icon_launcher)
                .build();
    }

    /**
     * Called by PushReceiver with the payload plus the injected ids. An unknown type yields null
     * and the payload is dropped. If canHandle returns false, the handler is parsed but never
     * handled, so there is no notification and no feedback.
     */
    static void dispatch(JsonObject jsonObject) {
        int pushType = JsonUtils.getInt(jsonObject, "push_type");
        PushHandler handler = createHandler(pushType);
        if (handler == null) {
            return;
        }

        handler.parse(jsonObject);
        if (handler.canHandle()) {
            handler.handle();
        }
    }

    private static PushHandler createHandler(int pushType) {
        // Example: "push_type" 3 gives a JokeDetailPush, while 5 and 9 fall to the default and
        // return null. Type 15 returns AssistantPushHandler, the only case here whose class comes
        // from outside this package.
        switch (pushType) {
            case TYPE_CONTENT:
                return new ContentPush();
            case TYPE_UNREAD:
                return new UnreadPush();
            case TYPE_JOKE_DETAIL:
                return new JokeDetailPush();
            case TYPE_JOKE_DAILY:
                return new JokeDailyPush();
            case TYPE_JOKE_TAG:
                return new JokeTagPush();
            case TYPE_HOT_RANK:
                return new HotRankPush();
            case TYPE_MASTER_RANK:
                return new MasterRankPush();
            case TYPE_ACTIVITY:
                return new ActivityPush();
            case TYPE_JOKE_CATEGORY:
                return new JokeCategoryPush();
            case TYPE_JOKE_CATEGORY_DETAIL:
                return new JokeCategoryDetailPush();
            case TYPE_INDEX:
                return new IndexPush();
            case TYPE_EXPLORE:
                return new ExplorePush();
            case TYPE_JOKE_SERIES:
                return new JokeSeriesPush();
            case TYPE_ASSISTANT:
                return new AssistantPushHandler();
            default:
                return null;
        }
    }
}
