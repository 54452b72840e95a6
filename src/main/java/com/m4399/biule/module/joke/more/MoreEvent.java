/*
 * Carries state from MoreFragment.show to MorePresenter over the secondary bus as a sticky post:
 * the add-tag flag and the message handed to chat. Each show variant sets only one of the two
 * messages, so the other stays null.
 */
package com.m4399.biule.module.joke.more;

import com.m4399.biule.app.SceneModel;
import com.m4399.biule.thirdparty.openim.message.fight.FightMessage;
import com.m4399.biule.thirdparty.openim.message.joke.JokeMessage;

/**
 * 更多面板的事件, 携带分享用的消息.
 */
public class MoreEvent extends SceneModel {
    // 是否具备添加标签的能力.
    private boolean addTag;

    private FightMessage fightMessage;

    /**
     * Set only by the joke variant of MoreFragment.show. startChat posts it to the chat screen.
     */
    private JokeMessage jokeMessage;

    /**
     * The flag comes from JokeModel.canAddTag for jokes and is fixed false for fights.
     */
    public MoreEvent(boolean canAddTag) {
        this.addTag = canAddTag;
    }

    public boolean getAddTag() {
        return addTag;
    }

    public void setAddTag(boolean canAddTag) {
        this.addTag = canAddTag;
    }

    public JokeMessage getJokeMessage() {
        return jokeMessage;
    }

    public void setJokeMessage(JokeMessage jokeMessage) {
        this.jokeMessage = jokeMessage;
    }

    public FightMessage getFightMessage() {
        return fightMessage;
    }

    public void setFightMessage(FightMessage fightMessage) {
        this.fightMessage = fightMessage;
    }
}
