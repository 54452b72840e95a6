/*
 * Declares what the enrollment presenter needs from its view: showing the window's start and end,
 * enabling the button, and setting its text from a string resource id.
 */
package com.m4399.biule.module.joke.review.enroll;

import com.m4399.biule.module.base.content.ContentViewInterface;
import com.m4399.biule.module.joke.review.ReviewEntry;

public interface EnrollViewInterface extends ContentViewInterface<ReviewEntry> {
    void showEnrollTime(long start, long end);

    void setOnbuttonEnable(boolean enable);

    void onButtonText(int resource);
}
