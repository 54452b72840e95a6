package com.m4399.biule.module.base.image.share;

import com.m4399.biule.app.ViewInterface;

/**
 * Image share page view interface.
 */
public interface ShareViewInterface extends ViewInterface {
}
