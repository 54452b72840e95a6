/*
 * Stand-in for the Alibaba OpenIM SDK (com.alibaba.mobileim), written from the app's callers.
 * A small working in-memory replacement: the kits of one process make up the IM service, a sent
 * message reaches the target user's kit at once.
 */
package com.alibaba.mobileim.ui.chat.widget;

import com.alibaba.mobileim.fundamental.model.YWIMSmiley;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The smileys of the chat input. The SDK's default smileys are ready once the SDK is initialised;
 * the app is told then and may hide them and add its own.
 */
public final class YWSmilyMgr {

    /**
     * Told when the default smileys are ready.
     */
    public interface SmilyInitNotify {
        void onDefaultSmilyInitOk();
    }

    private static final List<YWIMSmiley> SMILEYS = new ArrayList<>();
    private static SmilyInitNotify sNotify;
    private static boolean sDefaultReady;
    private static boolean sDefaultHidden;
    private static int sSmileyType;
    private static int sSmileySize;

    private YWSmilyMgr() {
    }

    /**
     * Sets the listener; when the default smileys are ready already, it is told at once.
     */
    public static void setSmilyInitNotify(SmilyInitNotify notify) {
        sNotify = notify;
        if (notify != null && sDefaultReady) {
            notify.onDefaultSmilyInitOk();
        }
    }

    /**
     * Called by the SDK when its default smileys are ready.
     */
    public static void onDefaultSmileysReady() {
        sDefaultReady = true;
        SmilyInitNotify notify = sNotify;
        if (notify != null) {
            notify.onDefaultSmilyInitOk();
        }
    }

    public static void hideDefaultSmiley() {
        sDefaultHidden = true;
    }

    /**
     * @param type smiley kind the size applies to
     * @param size size in pixels
     */
    public static void setSmileySize(int type, int size) {
        sSmileyType = type;
        sSmileySize = size;
    }

    public static synchronized void addNewSmiley(YWIMSmiley smiley) {
        SMILEYS.add(smiley);
    }

    public static synchronized List<YWIMSmiley> getSmileys() {
        return Collections.unmodifiableList(new ArrayList<>(SMILEYS));
    }
}
