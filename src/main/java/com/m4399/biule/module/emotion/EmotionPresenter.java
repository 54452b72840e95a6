/*
 * Presenter for the emotion pager; it only handles search clicks, logging an event and then
 * opening search.
 */
package com.m4399.biule.module.emotion;

import com.m4399.biule.module.base.pager.PagerPresenter;
import com.m4399.biule.thirdparty.UmengAnalytics;

public class EmotionPresenter extends PagerPresenter<EmotionContract.View, Void>
        implements EmotionContract.Presenter {
    public void onSearchClick() {
        UmengAnalytics.onEvent("action_emotion_search_entry");
        getRouter().startSearchEmotionPage();
    }
}
