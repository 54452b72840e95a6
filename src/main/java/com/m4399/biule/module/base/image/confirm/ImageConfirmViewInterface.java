/*
 * Callbacks the presenter's tasks invoke on the confirm page: type-resolution progress and
 * outcome, a missing or oversized file, and the final path.
 */
package com.m4399.biule.module.base.image.confirm;

import com.m4399.biule.app.ViewInterface;

public interface ImageConfirmViewInterface extends ViewInterface {
    void onResolve();

    void onResolveFailure();

    void onResolveSuccess(String extension);

    void onFileNotFound();

    void onGifTooLarge();

    void onConfirmDone(String result);
}
