/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.kit.chat;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.YWContactFactory;
import com.alibaba.mobileim.conversation.ConversationStore;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageChannel;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen with one user: a title, the messages (custom ones drawn by the app's chatting
 * advice), a text input with its send button and the reply bar. A message the advice wants sent
 * on opening is sent. Messages that arrive while it shows are read at once.
 */
public class ChattingFragment extends Fragment {

    public static final String EXTRA_SELF_USER_ID = "com.alibaba.mobileim.extra.SELF_USER_ID";
    public static final String EXTRA_TARGET_USER_ID = "com.alibaba.mobileim.extra.TARGET_USER_ID";
    public static final String EXTRA_APP_KEY = "com.alibaba.mobileim.extra.APP_KEY";

    private YWIMKit mKit;
    private YWConversation mConversation;
    private IMChattingPageUI mUiAdvice;
    private IMChattingPageOperateion mOperationAdvice;
    private YWContactHeadLoadHelper mHeadLoadHelper;
    private MessageAdapter mAdapter;
    private TextView mStatus;

    public static ChattingFragment newInstance(String selfUserId, String targetUserId, String appKey) {
        Bundle args = new Bundle();
        args.putString(EXTRA_SELF_USER_ID, selfUserId);
        args.putString(EXTRA_TARGET_USER_ID, targetUserId);
        args.putString(EXTRA_APP_KEY, appKey);
        ChattingFragment fragment = new ChattingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        String appKey = args.getString(EXTRA_APP_KEY);
        mKit = YWAPI.getIMKitInstance(args.getString(EXTRA_SELF_USER_ID), appKey);
        mConversation = mKit.getConversationService().getConversationCreater()
                .createConversationIfNotExist(YWContactFactory.createAPPContact(
                        args.getString(EXTRA_TARGET_USER_ID), appKey));
        mKit.getConversationService().markReaded(mConversation);
        ((ConversationStore) mKit.getConversationService()).addChangeListener(mOnChange);
        mUiAdvice = AdviceBinder.getAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, IMChattingPageUI.class);
        mOperationAdvice = AdviceBinder.getAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT,
                IMChattingPageOperateion.class);
        mHeadLoadHelper = new YWContactHeadLoadHelper(this,
                mUiAdvice == null ? 0 : mUiAdvice.getDefaultHeadImageResId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        if (mUiAdvice == null || !mUiAdvice.needHideTitleView(this, mConversation)) {
            TextView title = new TextView(context);
            title.setText(getArguments().getString(EXTRA_TARGET_USER_ID));
            title.setGravity(Gravity.CENTER);
            root.addView(title, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        mStatus = new TextView(context);
        mStatus.setGravity(Gravity.CENTER);
        mStatus.setText("聊天服务未登录");
        mStatus.setVisibility(mKit.getIMCore().isLoggedIn() ? View.GONE : View.VISIBLE);
        root.addView(mStatus, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView list = new ListView(context);
        mAdapter = new MessageAdapter();
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOperationAdvice != null) {
                    mOperationAdvice.onMessageClick(ChattingFragment.this, mAdapter.getItem(position));
                }
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        root.addView(createInputBar(context), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        root.addView(createReplyBar(context), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private View createInputBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        final EditText input = new EditText(context);
        input.setHint("说点什么");
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (text.isEmpty()) {
                    return;
                }
                input.setText("");
                send(YWMessageChannel.createTextMessage(text));
            }
        });
        bar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return bar;
    }

    private void send(YWMessage message) {
        mConversation.getMessageSender().sendMessage(message, 3000, new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                refresh();
            }

            @Override
            public void onError(int code, String info) {
                if (mStatus != null) {
                    mStatus.setText(info);
                    mStatus.setVisibility(View.VISIBLE);
                }
                refresh();
            }

            @Override
            public void onProgress(int progress) {
                refresh();
            }
        });
        refresh();
    }

    private final Runnable mOnChange = new Runnable() {
        @Override
        public void run() {
            if (isResumed()) {
                mKit.getConversationService().markReaded(mConversation);
            }
            refresh();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        mKit.getConversationService().markReaded(mConversation);
        refresh();
    }

    @Override
    public void onDestroy() {
        ((ConversationStore) mKit.getConversationService()).removeChangeListener(mOnChange);
        super.onDestroy();
    }

    private View createReplyBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        List<ReplyBarItem> items = new ArrayList<>();
        ReplyBarItem camera = new ReplyBarItem();
        camera.setItemId(ReplyBarItem.ID_CAMERA);
        camera.setItemLabel("拍照");
        items.add(camera);
        ReplyBarItem album = new ReplyBarItem();
        album.setItemId(ReplyBarItem.ID_ALBUM);
        album.setItemLabel("相册");
        items.add(album);
        if (mOperationAdvice != null) {
            items = mOperationAdvice.getCustomReplyBarItemList(this, mConversation, items);
        }
        for (ReplyBarItem item : items) {
            Button button = new Button(context);
            button.setText(item.getItemLabel());
            if (item.getItemImageRes() != 0) {
                button.setCompoundDrawablesWithIntrinsicBounds(0, item.getItemImageRes(), 0, 0);
            }
            if (item.getOnClicklistener() != null) {
                button.setOnClickListener(item.getOnClicklistener());
            } else {
                // Photos are not carried by this in-memory service.
                button.setEnabled(false);
            }
            bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return bar;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null && mOperationAdvice != null) {
            boolean hasHistory = !mConversation.getMessages().isEmpty();
            YWMessage message = mOperationAdvice.ywMessageToSendWhenOpenChatting(this, mConversation, hasHistory);
            if (message != null) {
                send(message);
            }
        }
        refresh();
    }

    private void refresh() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @return true when the back press was used by the chat screen (it never is: no panel opens)
     */
    public boolean onBackPressed() {
        return false;
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mConversation.getMessages().size();
        }

        @Override
        public YWMessage getItem(int position) {
            return mConversation.getMessages().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1 + (mOperationAdvice == null ? 0 : Math.max(0, mOperationAdvice.getCustomViewTypeCount()));
        }

        /**
         * 0 is the plain message view; custom view type t is 1 + t.
         */
        @Override
        public int getItemViewType(int position) {
            if (mOperationAdvice == null) {
                return 0;
            }
            int type = mOperationAdvice.getCustomViewType(getItem(position));
            return type < 0 || type + 1 >= getViewTypeCount() ? 0 : type + 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            YWMessage message = getItem(position);
            int viewType = getItemViewType(position);
            if (viewType > 0) {
                View custom = mOperationAdvice.getCustomView(ChattingFragment.this, message, convertView,
                        viewType - 1, mHeadLoadHelper);
                if (custom != null) {
                    return custom;
                }
            }
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            String summary = message.getMessageBody().getSummary();
            text.setText(summary != null ? summary : message.getMessageBody().getContent());
            boolean isSelf = message.getAuthorUserId() != null
                    && message.getAuthorUserId().equals(getArguments().getString(EXTRA_SELF_USER_ID));
            text.setGravity(isSelf ? Gravity.END : Gravity.START);
            int background = mUiAdvice == null ? 0 : mUiAdvice.getMsgBackgroundResId(mConversation, message, isSelf);
            if (background > 0) {
                text.setBackgroundResource(background);
            } else {
                text.setBackground(null);
            }
            return text;
        }
    }
}
