/*
 * Customizes the IM SDK chat page: it sorts messages of subtypes 66 and 17 into six custom view
 * types, draws them through a matching presenter, sends clicks on them back to that presenter,
 * picks one pending message to send when a chat opens, and adds an emotion-pack entry to the reply
 * bar. The chosen view type reaches getCustomView as viewType. That method parses the message body
 * once, keeps the result as the message's extra data and records the view type on it.
 * onMessageClick depends on that stored object, so a message that getCustomView has not yet drawn
 * goes to the SDK's default click handling. The presenter registry and the scratch mTempMessage
 * belong to each instance and are shared by these calls.
 */
package com.m4399.biule.thirdparty.openim.advice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.emotion.collection.pick.EmotionPickFragment;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.openim.OpenImManager;
import com.m4399.biule.thirdparty.openim.message.Message;
import com.m4399.biule.thirdparty.openim.message.MessagePresenter;
import com.m4399.biule.thirdparty.openim.message.MessageViewHolder;
import com.m4399.biule.thirdparty.openim.message.MessageViewHolderBase;
import com.m4399.biule.thirdparty.openim.message.PlainMessage;
import com.m4399.biule.thirdparty.openim.message.activity.ActivityMessage;
import com.m4399.biule.thirdparty.openim.message.activity.ActivityMessagePresenter;
import com.m4399.biule.thirdparty.openim.message.biu.BiuMessagePresenter;
import com.m4399.biule.thirdparty.openim.message.emotion.EmotionMessage;
import com.m4399.biule.thirdparty.openim.message.emotion.EmotionMessagePresenter;
import com.m4399.biule.thirdparty.openim.message.fight.FightMessage;
import com.m4399.biule.thirdparty.openim.message.fight.FightMessagePresenter;
import com.m4399.biule.thirdparty.openim.message.joke.JokeMessage;
import com.m4399.biule.thirdparty.openim.message.joke.JokeMessageHandler;
import com.m4399.biule.thirdparty.openim.message.upgrade.UpgradeMessageHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面内部的操作
 */
public class ChatOperationAdvice extends IMChattingPageOperateion {
    /**
     * 底部biu捷径
     */
    public static final int REPLY_BAR_ITEM_BIU = 1;
    /**
     * 表情包捷径
     */
    public static final int REPLY_BAR_ITEM_EMOTION = 2;

    /**
     * 升级消息
     */
    public static final int VIEW_TYPE_UPGRADE = 0;
    /**
     * 自定义的Biu消息
     */
    public static final int VIEW_TYPE_BIU = 1;
    /**
     * 笑话
     */
    public static final int VIEW_TYPE_JOKE = 2;
    /**
     * 活动
     */
    public static final int VIEW_TYPE_ACTIVITY = 3;
    /**
     * 战斗
     */
    public static final int VIEW_TYPE_FIGHT = 4;
    /**
     * 自定义的表情消息
     */
    public static final int VIEW_TYPE_EMOTION = 5;

    /**
     * 一次性自动发送的消息类型
     */
    private static final List<Class<? extends Message>> AUTO_SEND_MESSAGE_CLASSES = new ArrayList<>(4);

    static {
        // 增加需要自动发送的消息
        AUTO_SEND_MESSAGE_CLASSES.add(JokeMessage.class);
        // List order sets priority: when several kinds are waiting,
        // ywMessageToSendWhenOpenChatting sends a joke first, then an activity, then a fight, then
        // an emotion message.
        AUTO_SEND_MESSAGE_CLASSES.add(ActivityMessage.class);
        AUTO_SEND_MESSAGE_CLASSES.add(FightMessage.class);
        AUTO_SEND_MESSAGE_CLASSES.add(EmotionMessage.class);
    }

    /**
     * 各个类型消息对应的视图代理
     */
    private SparseArray<MessagePresenter<? extends Message>> mViewDelegates = new SparseArray<>();

    /**
     * 暂存的临时消息，只供类型检查时使用，减少创建对象
     */
    private PlainMessage mTempMessage = new PlainMessage();

    /**
     * Registers one presenter under each of the keys 0 through 5. SparseArray keeps its keys
     * sorted, so getCustomViewType tests the presenters in that numeric order, not in call order.
     */
    public ChatOperationAdvice(Pointcut pointcut) {
        super(pointcut);
        addViewDelegate(VIEW_TYPE_UPGRADE, new UpgradeMessageHandler());
        addViewDelegate(VIEW_TYPE_BIU, new BiuMessagePresenter());
        addViewDelegate(VIEW_TYPE_JOKE, new JokeMessageHandler());
        addViewDelegate(VIEW_TYPE_ACTIVITY, new ActivityMessagePresenter());
        addViewDelegate(VIEW_TYPE_FIGHT, new FightMessagePresenter());
        addViewDelegate(VIEW_TYPE_EMOTION, new EmotionMessagePresenter());
    }

    /**
     * 添加自定义消息到集合
     *
     * @param type      自定义消息类型
     * @param delegate  自定义消息视图代理
     */
    private void addViewDelegate(int type, MessagePresenter<? extends Message> delegate) {
        // put replaces any presenter already stored under the same key, so registering a type
        // twice keeps only the last presenter.
        mViewDelegates.put(type, delegate);
    }

    /**
     * 返回自定义视图类型的数量
     */
    @Override
    public int getCustomViewTypeCount() {
        // With the six constructor registrations this returns 6. It counts distinct keys, so it
        // changes only when a new key is added.
        return mViewDelegates.size();
    }

    /**
     * 检查消息是否自定义消息
     *
     * @param message   消息
     * @return 自定义消息的类型, 子类型为66或17的消息使用自定义样式
     */
    @Override
    public int getCustomViewType(YWMessage message) {
        int type = 0;

        // Only subtypes 66 and 17 are parsed and matched against presenters. Every other subtype
        // is left to the SDK.
        int messageSubType = message.getSubType();
        switch (messageSubType) {
            case 66:
            case 17:
                // 获取消息类型
                mTempMessage.fromJson(message.getMessageBody().getContent());

                // The first delegate in key order whose matchesType accepts the parsed type wins.
                // mTempMessage is overwritten on every call, so only its type is read.
                for (int i = 0; i < mViewDelegates.size(); i++) {
                    // Example: if the presenters under keys 1 and 4 both accepted the parsed type,
                    // keyAt walks the keys in ascending order and 1 is returned. If none accepts
                    // it, type keeps its starting value of 0.
                    int key = mViewDelegates.keyAt(i);
                    if (mViewDelegates.valueAt(i).matchesType(mTempMessage.getType())) {
                        type = key;
                        break;
                    }
                }
                break;
            default:
                // The SDK's own answer is passed through unchanged for non-custom subtypes.
                type = super.getCustomViewType(message);
                break;
        }

        return type;
    }

    /**
     * 返回自定义类型视图
     */
    @Override
    public View getCustomView(Fragment fragment, YWMessage message,
                              View convertView, int viewType,
                              YWContactHeadLoadHelper headLoader) {
        // viewType is the view type chosen by getCustomViewType, used here as the delegate key.
        MessagePresenter messagePresenter = mViewDelegates.get(viewType);
        View view;
        // No presenter is registered for this view type, so the SDK builds the row as usual.
        if (messagePresenter == null) {
            view = super.getCustomView(fragment, message, convertView, viewType, headLoader);
        } else {
            MessageViewHolder holder;
            // A fresh row gets a new holder from the presenter. A recycled convertView must carry
            // its holder as its tag, because the cast reads it from there.
            if (convertView == null) {
                holder = messagePresenter.createViewHolder(fragment.getContext());
            } else {
                holder = (MessageViewHolder) convertView.getTag();
            }

            // 绑定数据
            Message customMessage = (Message) message.getMessageBody().getExtraData();
            // The message body is parsed only the first time a message is drawn. Later redraws,
            // such as when the list scrolls, reuse the Message stored in extra data and skip the
            // JSON parse.
            if (customMessage == null) {
                customMessage = messagePresenter.newMessage();
                // The viewType field stores the view type, and onMessageClick reads it back to find
                // the same presenter.
                customMessage.setViewType(viewType);
                customMessage.fromJson(message.getMessageBody().getContent());
                message.getMessageBody().setExtraData(customMessage);
            }
            ((MessageViewHolderBase) holder).bind(customMessage);

            // The returned view comes from the holder, whether it was just created or reused from
            // convertView.
            view = holder.getConvertView();
        }
        return view;
    }

    /**
     * 打开聊天时自动发送消息
     *
     * @param fragment         对应的fragment
     * @param conversation      对应的会话
     * @param hasHistoryMsg     是否有历史消息
     */
    @Override
    public YWMessage ywMessageToSendWhenOpenChatting(Fragment fragment,
                                                     YWConversation conversation,
                                                     boolean hasHistoryMsg) {
        // 首先获取secondaryBus中的数据
        YWMessage message = null;
        // Checks each auto-send class in list order and returns at most one message. conversation
        // and hasHistoryMsg are not read, and null is returned when no class has a pending value.
        for (Class messageClass : AUTO_SEND_MESSAGE_CLASSES) {
            Message customMessage = (Message) Buses.getStickyFromSecondaryBus(messageClass);

            if (customMessage != null) {
                // 移除
                Buses.removeStickyFromSecondaryBus(messageClass);
                // 构造消息
                message = OpenImManager.buildCustomMessage(customMessage);
                // Only the message that is sent is removed from the bus. Later classes keep their
                // values and are checked again the next time a chat opens.
                break;
            }
        }

        return message;
    }

    /**
     * 去除所有自动发送的消息
     */
    public static void removeDelayedAutoSendMessages() {
        // Clears every class in the list, including values left behind because the opening loop
        // stopped at the first one it found.
        for (Class messageClass : AUTO_SEND_MESSAGE_CLASSES) {
            Buses.removeStickyFromSecondaryBus(messageClass);
        }
    }

    /**
     * 消息点击事件
     */
    @Override
    public boolean onMessageClick(Fragment fragment, YWMessage message) {
        boolean handled = false;

        Object extraData = message.getMessageBody().getExtraData();
        // Only messages already bound by getCustomView carry a Message in extra data. All others
        // go to the SDK handler.
        if (extraData != null && extraData instanceof Message) {
            Message customMessage = (Message) extraData;

            // The view type stored by getCustomView is the key that leads back to the presenter
            // that drew the message.
            MessagePresenter messagePresenter = mViewDelegates.get(customMessage.getViewType());
            // False when no presenter is registered for that view type. Otherwise the result is
            // whatever handleMessage returns.
            handled = messagePresenter != null && messagePresenter.handleMessage(fragment, customMessage);
        } else {
            handled = super.onMessageClick(fragment, message);
        }

        return handled;
    }

    /**
     * 为聊天界面底部栏添加表情包捷径
     */
    @Override
    public List<ReplyBarItem> getCustomReplyBarItemList(final Fragment fragment, YWConversation conversation,
                                                        List<ReplyBarItem> defaultReplyBarItemList) {
        // Builds a new list that keeps the default items in their original order and appends the
        // emotion entry last, so it always appears after the SDK items.
        List<ReplyBarItem> barItemList = new ArrayList<>();

        // 调整相册和拍摄的图标
        for (ReplyBarItem barItem : defaultReplyBarItemList) {
            // Only the icons of items with ids 6002 and 6001 are swapped. All default items,
            // including these two, are added to the list.
            if (barItem.getItemId() == 6002) {
                barItem.setItemImageRes(R.drawable.app_icon_gallery_border);
            }
            if (barItem.getItemId() == 6001) {
                barItem.setItemImageRes(R.drawable.app_icon_camera_border);
            }
            barItemList.add(barItem);
        }

        ReplyBarItem emotionItem = new ReplyBarItem();
        // REPLY_BAR_ITEM_EMOTION is the id of this entry, so it can be told apart from the SDK
        // items.
        emotionItem.setItemId(REPLY_BAR_ITEM_EMOTION);
        emotionItem.setItemImageRes(R.drawable.app_icon_emotion_border);
        emotionItem.setItemLabel(Biule.getStringResource(R.string.emotion_pack));
        emotionItem.setOnClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengAnalytics.onEvent("action_im_chat_emotion_pack_entry");
                // 跳转到表情包界面
                FragmentManager fragmentManager = fragment.getFragmentManager();
                // The FragmentManager is read before onBackPressed runs, and the picker is then
                // shown with that manager. getActivity must be non-null when the entry is clicked.
                fragment.getActivity().onBackPressed();
                EmotionPickFragment.newInstance(true).show(fragmentManager, "fragment_emotion_collection_pick");
            }
        });
        barItemList.add(emotionItem);

        return barItemList;
    }
}
