/*
 * Resizes an activity's content view when the soft keyboard covers part of the window. attach
 * registers a global-layout listener on the first child of android.R.id.content. On each layout
 * pass, the visible window height is compared with the last value seen, and on a change the
 * child's height is set either to the visible height plus the status bar, or back to the full
 * screen height.
 */
package com.m4399.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 键盘自适应Resize解决方案
 */
public class SoftKeyboardResizer {

  private View contentView;
  private FrameLayout.LayoutParams contentParams;
  private int screenHeight;
  private int lastVisibleHeight;

  /**
   * The instance is not returned; it stays reachable only through the listener it registers.
   */
  public static void attach(Activity activity) {
    new SoftKeyboardResizer(activity);
  }

  private SoftKeyboardResizer(final Activity activity) {
    FrameLayout rootView = (FrameLayout) activity.findViewById(android.R.id.content);
    screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
    contentView = rootView.getChildAt(0);
    contentView.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            adjustContentHeight(activity);
          }
        });
    contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
  }

  /**
   * 调整视图
   */
  private void adjustContentHeight(Activity activity) {
    // 获取View可见区域的高度
    int currVisibleHeight = getVisibleHeight();
    if (currVisibleHeight == lastVisibleHeight) {
      return;
    }
    int currContentHeight = 0;
    int downHeight = screenHeight - currVisibleHeight;
    // StatusBarHeight
    int statusBarHeight = getStatusBarHeight(activity);
    // Only a drop of more than a quarter of the screen counts as a keyboard. For example, a screen
    // of 1920 with a visible height of 1100 gives downHeight 820 > 480, so the height becomes 1920
    // - 820 + statusBarHeight; any smaller drop restores screenHeight.
    if (downHeight > screenHeight / 4) {
      currContentHeight = screenHeight - downHeight + statusBarHeight;
    } else {
      currContentHeight = screenHeight;
    }
    contentParams.height = currContentHeight;
    contentView.requestLayout();
    // Recorded only after a resize, so the requestLayout it triggers, which leaves the visible
    // height unchanged, returns early at the top.
    lastVisibleHeight = currVisibleHeight;
  }

  /**
   * 获取当前可见区域
   */
  private int getVisibleHeight() {
    Rect r = new Rect();
    contentView.getWindowVisibleDisplayFrame(r);
    int visibleHeight = r.bottom - r.top;
    return visibleHeight;
  }

  /**
   * 获取状态栏高度
   */
  public int getStatusBarHeight(Context context) {
    int result = 0;
    int resourceId = context.getResources()
        .getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = context.getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }
}
