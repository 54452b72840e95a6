package com.m4399.biule.module.base.image.crop;

import com.m4399.biule.module.base.task.TaskViewInterface;

/**
 * Image crop interface.
 */
public interface ImageCropViewInterface extends TaskViewInterface<String> {
}
