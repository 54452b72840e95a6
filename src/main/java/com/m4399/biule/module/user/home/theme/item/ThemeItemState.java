/*
 * Copies the display values of a ThemeItemData into a plain object when it is built, so the layout
 * and the preview read one consistent set of values.
 */
package com.m4399.biule.module.user.home.theme.item;

public class ThemeItemState {
    private boolean enabled = true;

    private boolean shownAsCover;

    private boolean current;

    private int power;

    private String url;

    private int imageId;

    private boolean noImage;
    private boolean locked;
    private boolean purchased;

    /**
     * Locked is evaluated once here, against the faction total at that moment; later changes to
     * the total reach the cell only when a new state is built on the next bind.
     */
    public ThemeItemState(ThemeItemData data) {
        this.current = data.isCurrent();
        this.power = data.getPower();
        this.url = data.getUrl();
        this.imageId = data.getImageId();
        this.noImage = data.hasNoImage();
        this.locked = data.isLocked();
        this.purchased = data.isPurchased();
        this.enabled = data.isEnabled();
        this.shownAsCover = data.isShownAsCover();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShownAsCover() {
        return shownAsCover;
    }

    /**
     * The only mutator; every other field is fixed after construction.
     */
    public void setShownAsCover(boolean shownAsCover) {
        this.shownAsCover = shownAsCover;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean hasNoImage() {
        return noImage;
    }

    public int getImageId() {
        return imageId;
    }

    public String getUrl() {
        return url;
    }

    public int getPower() {
        return power;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isPurchased() {
        return purchased;
    }
}
