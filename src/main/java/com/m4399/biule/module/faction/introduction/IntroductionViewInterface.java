/*
 * View contract that lets the introduction presenter open selection, the hall or verification on
 * top of FactionStep loading.
 */
package com.m4399.biule.module.faction.introduction;

import com.m4399.biule.module.base.content.ContentViewInterface;
import com.m4399.biule.module.faction.FactionStep;

public interface IntroductionViewInterface extends ContentViewInterface<FactionStep> {
    void startSelection(int factionId);

    void startHall(int factionId);

    void startVerify();
}
