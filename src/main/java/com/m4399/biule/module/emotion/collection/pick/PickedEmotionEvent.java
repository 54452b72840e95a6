/*
 * Carries a tapped emotion item to EmotionPickPresenter.onEvent, which reads its jump and
 * collected flags to close the picker or switch the list mode.
 */
package com.m4399.biule.module.emotion.collection.pick;

import com.m4399.biule.app.BaseEvent;
import com.m4399.biule.module.emotion.EmotionItemModel;

public class PickedEmotionEvent extends BaseEvent {
    private EmotionItemModel item;

    public PickedEmotionEvent(EmotionItemModel item) {
        this.item = item;
    }

    public EmotionItemModel getItem() {
        return item;
    }
}
