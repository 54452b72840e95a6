/*
 * Carries a pendant change to other listeners. After a successful set, PreviewPresenter fills in
 * the pendant id and the unresolved purfle and headgear urls, then posts the event on the
 * secondary bus.
 */
package com.m4399.biule.module.user.individuation.pendant.preview;

/**
 * 挂件更换
 */
public class PendantEvent {
    private int pendantId;
    private String purfle;
    private String headgear;

    public int getPendantId() {
        return pendantId;
    }

    public void setPendantId(int pendantId) {
        this.pendantId = pendantId;
    }

    public String getPurfle() {
        return purfle;
    }

    public void setPurfle(String purfle) {
        this.purfle = purfle;
    }

    public String getHeadgear() {
        return headgear;
    }

    public void setHeadgear(String headgear) {
        this.headgear = headgear;
    }
}
