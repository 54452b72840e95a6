package com.m4399.biule.module.user.individuation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.m4399.biule.AppDriver;

import org.robolectric.Robolectric;

import java.util.List;

/** Steps of the individuation tests. */
final class IndividuationSteps {

    private IndividuationSteps() {
    }

    /** Waits until {@code from} starts a screen by a link (an intent without a class), resolves it as the system does, and builds it. */
    static <T extends Activity> T followLink(final Activity from, Class<T> type) {
        AppDriver.waitUntil("a link opened", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent link = shadowOf(from).getNextStartedActivity();
        List<ResolveInfo> found = from.getPackageManager().queryIntentActivities(link, 0);
        if (found.isEmpty() || !type.getName().equals(found.get(0).activityInfo.name)) {
            throw new AssertionError("expected " + type.getName() + " for " + link + ", found " + found);
        }
        return Robolectric.buildActivity(type, new Intent(link).setClassName(from, type.getName())).setup().get();
    }
}
