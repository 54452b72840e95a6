/*
 * Message list whose rows come from two registered view delegates, dividers and messages, each
 * keyed by an R.id value. newInstance stores the message type as a fragment argument.
 */
package com.m4399.biule.module.fight.message;

import com.m4399.biule.R;
import com.m4399.biule.module.base.recycler.RecyclerFragment;

/**
 * 消息的列表
 */
public class FightMessagesFragment extends RecyclerFragment<FightMessagesContract.View, b>
        implements FightMessagesContract.View {
    public FightMessagesFragment() {
        initName("page.fight.message.messages");
        // The empty tip is set in the constructor, before any view exists.
        setEmptyTip(R.string.message_empty_tip);
    }

    @Override
    protected void onRegisterViewDelegate() {
        registerViewDelegate(new com.m4399.biule.module.base.recycler.divider.DividerItemType(R.id.divider));
        registerViewDelegate(new com.m4399.biule.module.message.MessageItemFactory(R.id.message));
    }

    public static FightMessagesFragment newInstance(int type) {
        FightMessagesFragment instance = new FightMessagesFragment();
        instance.setArgument("com.m4399.biule.extra.FIGHT_MESSAGE_TYPE", type);

        return instance;
    }
}
