package com.m4399.biule.module.joke;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.m4399.biule.AppDriver;
import com.m4399.biule.R;
import com.m4399.biule.wxapi.WXEntryActivity;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What a user does on the joke screens that AppDriver has no step for: the shown tab page, a pull, a scroll to the end. */
public final class JokeUi {

    private JokeUi() {
    }

    /** The page that the innermost tab pager of the activity shows. */
    static View shownPage(Activity activity) {
        ViewPager pager = innermostPager(activity.getWindow().getDecorView());
        if (pager == null) {
            throw new AssertionError("no tab pager shown");
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // pages lie side by side, one pager width each (the scroll itself only moves on a draw)
            if (child.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return child;
            }
        }
        throw new AssertionError("the pager shows no page");
    }

    private static ViewPager innermostPager(View view) {
        if (!view.isShown()) {
            return null;
        }
        ViewPager found = view instanceof ViewPager && view.getId() == R.id.pager ? (ViewPager) view : null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager inner = innermostPager(group.getChildAt(i));
                if (inner != null) {
                    return inner;
                }
            }
        }
        return found;
    }

    /** Waits until the shown tab page shows the text, and returns the page's texts. */
    static List<String> waitForPageText(final Activity activity, final String text) {
        AppDriver.waitUntil("'" + text + "' on the shown page", new AppDriver.Condition() {
            private int turns;

            @Override
            public boolean holds() {
                List<String> texts = AppDriver.visibleTexts(shownPage(activity));
                for (String shown : texts) {
                    if (shown.contains(text)) {
                        return true;
                    }
                }
                if (++turns == 199) {
                    System.err.println("shown page: " + texts);
                }
                return false;
            }
        });
        return AppDriver.visibleTexts(shownPage(activity));
    }

    /** Scrolls the shown page's list to its end until the text shows there: what the next page brought. */
    static void waitForTextAtEnd(final Activity activity, final String text) {
        AppDriver.waitUntil("'" + text + "' at the end of the shown page", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                RecyclerView list = find(shownPage(activity), RecyclerView.class);
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                AppDriver.idle();
                return AppDriver.visibleTexts(list).contains(text);
            }
        });
    }

    /** Waits until the latest dialog (a bottom sheet, an alert) shows the text, and returns its texts. */
    static List<String> waitForDialogText(final String text) {
        AppDriver.waitUntil("'" + text + "' in a dialog", new AppDriver.Condition() {
            private int turns;

            @Override
            public boolean holds() {
                if (++turns == 199) {
                    for (Dialog d : ShadowDialog.getShownDialogs()) {
                        System.err.println("dialog " + d.isShowing() + " " + AppDriver.visibleTexts(d.getWindow().getDecorView()));
                    }
                }
                return dialogTexts().toString().contains(text);
            }
        });
        return dialogTexts();
    }

    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? new ArrayList<String>()
                : AppDriver.visibleTexts(dialog.getWindow().getDecorView());
    }

    /** Shares the n-th (from 0) card of the shown joke page to WeChat, allowed on its share screen. */
    public static void shareToWechat(Activity main, int n) {
        tapNth(shownPage(main), "更多", n);
        tapInDialog("微信");
        waitForDialogText("分享到微信");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitForStart(main, WXEntryActivity.class);
    }

    /** Taps the view with the text in the latest dialog. */
    static void tapInDialog(String text) {
        waitForDialogText(text);
        AppDriver.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Taps the n-th (from 0) shown view with the text, e.g. the share button of the second joke: a
     * button ignores a second tap within a second of real time, so a test taps another card's.
     */
    static void tapNth(View root, String text, int n) {
        List<View> views = new ArrayList<>();
        collectText(root, text, views);
        if (views.size() <= n) {
            throw new AssertionError("'" + text + "' shown " + views.size() + " times; shown: " + AppDriver.visibleTexts(root));
        }
        View view = views.get(n);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppDriver.waitUntil("a tap", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return true;
            }
        });
    }

    static void collectText(View view, String text, List<View> into) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text, into);
            }
        }
    }

    /** Scrolls the list of the view down, half a screen a turn, until the text shows in it. */
    static void scrollTo(final View root, final String text) {
        AppDriver.waitUntil("'" + text + "' scrolled to", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                RecyclerView list = find(root, RecyclerView.class);
                if (AppDriver.visibleTexts(list).toString().contains(text)) {
                    return true;
                }
                list.scrollBy(0, list.getHeight() / 2);
                return false;
            }
        });
    }

    /** The n-th (from 0) joke card, one with vote buttons, that the shown tab page lists. */
    static View card(Activity activity, int n) {
        RecyclerView list = find(shownPage(activity), RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.findViewById(R.id.funny) != null && n-- == 0) {
                return child;
            }
        }
        throw new AssertionError("no such card");
    }

    /** The item of the shown tab page's list that shows the text. */
    static View itemWithText(Activity activity, String text) {
        RecyclerView list = find(shownPage(activity), RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.visibleTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no item shows '" + text + "'");
    }

    /**
     * Waits until the app's buttons take a second tap: they ignore a tap within a second, on the
     * clock that System.currentTimeMillis reads (the wall clock here, not the looper's).
     */
    static void waitBeforeTappingAgain() {
        final long since = System.currentTimeMillis();
        AppDriver.waitUntil("a second since the last tap", new AppDriver.Condition() {
            @Override
            public boolean holds() {
                return System.currentTimeMillis() - since > 1000;
            }
        });
    }

    /** Pulls the list of the view down, as a user's swipe does. */
    static void pull(View root) {
        SwipeRefreshLayout layout = find(root, SwipeRefreshLayout.class);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppDriver.idle();
    }

    /** Scrolls the list of the view to its end and lets it settle there, as a user's fling does. */
    static void scrollToEnd(View root) {
        RecyclerView list = find(root, RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.idle();
        list.fling(0, 8000);
        AppDriver.idle();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
