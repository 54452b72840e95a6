/*
 * Marker view type for the image chooser; it adds nothing to ViewInterface.
 */
package com.m4399.biule.module.base.image.chooser;

import com.m4399.biule.app.ViewInterface;

public interface ImageChooserViewInterface extends ViewInterface {
}
