/*
 * Marker view type for the share sheet; the presenter calls no view-specific methods.
 */
package com.m4399.biule.module.app.activity.share;

import com.m4399.biule.app.ViewInterface;

public interface ShareViewInterface extends ViewInterface {
}
