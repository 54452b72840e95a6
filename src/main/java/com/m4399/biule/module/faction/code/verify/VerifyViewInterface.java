/*
 * Navigation callbacks the verify presenter drives; the startSelection argument is the recommended
 * value, which the fragment passes on as a price.
 */
package com.m4399.biule.module.faction.code.verify;

import com.m4399.biule.app.ViewInterface;

/**
 * 输入派系码
 */

public interface VerifyViewInterface extends ViewInterface {

    void startSelection(int factionId);

    void startAcquire();
    void startHall(int factionId);
}
