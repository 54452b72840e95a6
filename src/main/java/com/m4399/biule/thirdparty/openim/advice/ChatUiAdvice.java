/*
 * Sets how the chat page looks: the title bar is hidden, and it supplies the folder for saved
 * images and the placeholder avatar. Message backgrounds are chosen by subtype from a bubble table
 * built in the constructor.
 */
package com.m4399.biule.thirdparty.openim.advice;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.m4399.biule.R;
import com.m4399.biule.file.StorageUtils;

/**
 * 聊天界面UI
 */
public class ChatUiAdvice extends IMChattingPageUI {

    /**
     * 消息气泡，按消息子类型存放
     */
    private SparseArray<MessageBubble> mMessageBubbles = new SparseArray<>(4);

    /**
     * Subtypes 0 and 2 share the text bubble, 3 and 17 share the image bubble, and 66, 1 and 4
     * share a bubble whose two ids are both -1. Any other subtype has no entry.
     */
    public ChatUiAdvice(Pointcut pointcut) {
        super(pointcut);

        // 文字气泡
        MessageBubble textBubble = new MessageBubble(R.drawable.app_bubble_message_left_yellow,
                R.drawable.app_bubble_message_right_blue);
        mMessageBubbles.put(0, textBubble);
        mMessageBubbles.put(2, textBubble);

        // 图片气泡
        MessageBubble imageBubble = new MessageBubble(R.drawable.app_bubble_image_left_yellow,
                R.drawable.app_bubble_image_right_blue);
        mMessageBubbles.put(3, imageBubble);
        mMessageBubbles.put(17, imageBubble);

        // 自定义的消息无气泡
        MessageBubble customMessageBubble = new MessageBubble(-1, -1);
        mMessageBubbles.put(66, customMessageBubble);
        mMessageBubbles.put(1, customMessageBubble);
        mMessageBubbles.put(4, customMessageBubble);
    }

    /**
     * 聊天页面，是否隐藏标题<br />
     * 返回false:显示 <br />
     * 返回true:不显示<br />
     */
    @Override
    public boolean needHideTitleView(Fragment fragment, YWConversation conversation) {
        return true;
    }

    /**
     * 返回下载保存图片的文件夹路径
     */
    @Override
    public String getImageSavePath(Fragment fragment, YWMessage message) {
        // The folder name is passed as escaped Unicode text, and StorageUtils turns it into the
        // full path.
        return StorageUtils.getSubDirectory("/\u7206\u7b11\u4e00\u523b");
    }

    /**
     * 设置头像占位图
     */
    @Override
    public int getDefaultHeadImageResId() {
        return R.drawable.app_icon_avatar;
    }

    /**
     * 为不同的消息类型设置背景图
     */
    @Override
    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean isSelf) {
        int subType = message.getSubType();
        // get returns null for a subtype not in the table, and the SDK default is then used. For
        // subtype 66 the result is -1 for both sent and received messages.
        MessageBubble bubble = mMessageBubbles.get(subType);
        if (bubble == null) {
            return super.getMsgBackgroundResId(conversation, message, isSelf);
        } else if (isSelf) {
            return bubble.getRightResId();
        } else {
            return bubble.getLeftResId();
        }
    }
}
