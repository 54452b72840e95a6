/*
 * Event carrying one boolean flag that is set at construction and can be changed later; the
 * joke-post presenter posts it sticky after the draft dialog.
 */
package com.m4399.biule.module.joke.post;

import com.m4399.biule.app.BaseEvent;

public class DraftConfirmEvent extends BaseEvent {
    private boolean saveDraft;

    public DraftConfirmEvent(boolean saveDraft) {
        this.saveDraft = saveDraft;
    }

    public boolean getSaveDraft() {
        return saveDraft;
    }

    public void setSaveDraft(boolean saveDraft) {
        this.saveDraft = saveDraft;
    }
}
