/*
 * View contract for the signature editor: it shows the starting text and switches save
 * clickability on or off.
 */
package com.m4399.biule.module.user.profile.signature;

import com.m4399.biule.module.base.task.TaskViewInterface;

public interface SignatureEditViewInterface extends TaskViewInterface<Void> {
    void onShowSignature(String signature);

    void setSaveClickable(boolean clickable);
}
