/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.kit.conversation;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.conversation.ConversationStore;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list of the kit's user; the app's advices give the empty view and handle taps.
 */
public class YWConversationFragment extends Fragment {

    private static final String ARG_USER_ID = "com.alibaba.mobileim.extra.SELF_USER_ID";
    private static final String ARG_APP_KEY = "com.alibaba.mobileim.extra.APP_KEY";

    private YWIMKit mKit;
    private final List<YWConversation> mConversations = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    public static YWConversationFragment newInstance(String userId, String appKey) {
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        args.putString(ARG_APP_KEY, appKey);
        YWConversationFragment fragment = new YWConversationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mKit = YWAPI.getIMKitInstance(getArguments().getString(ARG_USER_ID), getArguments().getString(ARG_APP_KEY));
        ((ConversationStore) mKit.getConversationService()).addChangeListener(mOnChange);
    }

    private final Runnable mOnChange = new Runnable() {
        @Override
        public void run() {
            if (mAdapter != null) {
                reload();
            }
        }
    };

    @Override
    public void onDestroy() {
        ((ConversationStore) mKit.getConversationService()).removeChangeListener(mOnChange);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        ListView list = new ListView(context);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        list.setAdapter(mAdapter);
        root.addView(list);

        IMConversationListUI ui = AdviceBinder.getAdvice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT,
                IMConversationListUI.class);
        View empty = ui == null ? null : ui.getCustomEmptyViewInConversationUI(context);
        if (empty == null) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setText("暂无会话");
            empty = text;
        }
        root.addView(empty, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setEmptyView(empty);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onConversationClick(mConversations.get(position));
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    private void reload() {
        mConversations.clear();
        mConversations.addAll(mKit.getConversationService().getConversationList());
        mAdapter.clear();
        for (YWConversation conversation : mConversations) {
            mAdapter.add(describe(conversation));
        }
        mAdapter.notifyDataSetChanged();
    }

    private static String describe(YWConversation conversation) {
        String name = conversation.getConversationId();
        if (conversation.getConversationBody() instanceof YWP2PConversationBody) {
            String showName = ((YWP2PConversationBody) conversation.getConversationBody()).getContact().getShowName();
            if (showName != null && showName.length() > 0) {
                name = showName;
            }
        }
        if (conversation.getUnreadCount() > 0) {
            name = name + " (" + conversation.getUnreadCount() + ")";
        }
        YWMessage last = conversation.getLastestMessage();
        return last == null ? name : name + "\n" + last.getMessageBody().getSummary();
    }

    private void onConversationClick(YWConversation conversation) {
        IMConversationListOperation operation = AdviceBinder.getAdvice(
                PointCutEnum.CONVERSATION_FRAGMENT_OPERATION_POINTCUT, IMConversationListOperation.class);
        if (operation == null || !operation.onItemClick(this, conversation)) {
            startActivity(mKit.getChattingActivityIntent(conversation.getConversationId(),
                    getArguments().getString(ARG_APP_KEY)));
        }
    }
}
