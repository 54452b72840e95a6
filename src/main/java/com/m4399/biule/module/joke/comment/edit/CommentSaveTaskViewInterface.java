/*
 * Task view type whose success result is a CommentResult.
 */
package com.m4399.biule.module.joke.comment.edit;

import com.m4399.biule.module.base.task.TaskViewInterface;

public interface CommentSaveTaskViewInterface extends TaskViewInterface<CommentResult> {
}
