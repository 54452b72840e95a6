package com.m4399.biule.module.base.image.viewer;

import com.m4399.biule.app.ViewInterface;

/**
 * Image viewer page view interface.
 */
public interface ImageViewerViewInterface extends ViewInterface {
    /**
     * Set whether display report icon.
     *
     * @param visible visibility.
     */
    void setReportVisible(boolean visible);
}
