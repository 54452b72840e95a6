/*
 * Base class for the app's screens. Subclasses call the init* setters to choose the name, layout,
 * swipe-back, login, soft-input and fullscreen behaviour, and onCreate reads those choices in a
 * fixed order to set up the window, the content view, deep-link handling and the swipe-back
 * helper. Each activity obtains a PresenterManager, saves its id with the instance state, and
 * destroys it only when the activity finishes. Between onResume and onPause the activity is
 * registered on the main event bus, Glide requests run and analytics page tracking is active, so
 * the onEvent handlers fire only while the activity is resumed. Touch dispatch can hide the soft
 * keyboard when a touch lands outside the focused input.
 */
package com.m4399.biule.app;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.event.MessageEvent;
import com.m4399.biule.event.StickyEventRegister;
import com.m4399.biule.module.base.fragment.ImageViewer;
import com.m4399.biule.module.settings.SettingsActivity;
import com.m4399.biule.module.user.UserManager;
import com.m4399.biule.module.user.login.AlertLoginFragment;
import com.m4399.biule.util.InputMethodUtils;
import com.m4399.biule.util.ViewUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.wujilin.doorbell.starter.Starters;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public abstract class BaseActivity extends AppCompatActivity implements PresenterManager.Factory, SwipeBackLayout.SwipeListener, SwipeBackActivityBase {
    public static final String EXTRA_FRAGMENT_TAG = "com.m4399.biule.extra.FRAGMENT_TAG";
    public static final String EXTRA_REQUEST_CODE = "com.m4399.biule.extra.REQUEST_CODE";

    public static final int BACK_NORMAL = 0;
    public static final int BACK_MAIN = 1;
    public static final int BACK_PARENT = 2;

    /**
     * Computed at construction from the concrete class, so a subclass gets sticky bus registration
     * in onResume only by implementing StickyEventRegister.
     */
    private boolean mStickyRegister = this instanceof StickyEventRegister;

    private PresenterManager mPresenterManager;

    @Nullable
    private String mName;
    private int mLayoutId;
    /**
     * Swipe-back defaults to on. These flags must be set before onCreate reads them, for example
     * in a constructor or before calling super.onCreate, or they have no effect.
     */
    private boolean mRequireSwipeBack = true;
    private boolean mRequireLogin;
    private boolean mHideStatusAndNavigationBar = false;
    private boolean mRequireSoftInput;

    private SwipeBackActivityHelper mSwipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Obtained before super.onCreate, so the manager already exists while the superclass
        // restores saved state.
        mPresenterManager = PresenterManager.obtain(savedInstanceState);

        super.onCreate(savedInstanceState);

        hideStatusAndNavigationBar();

        // getLayoutId returns 0 unless initLayoutId was called first.
        setContentView(getLayoutId());

        onIntent(getIntent());

        // When swipe-back is off, the activity is not pushed onto ActivityStack and
        // mSwipeBackHelper stays null. onPostCreate and findViewById check the same flag or the
        // null before using the helper.
        if (requireSwipeBack()) {
            mSwipeBackHelper = new SwipeBackActivityHelper(this);
            mSwipeBackHelper.onActivityCreate();
            getSwipeBackLayout().addSwipeListener(this);
            ActivityStack.getInstance().push(this);
        }
    }

    private void hideStatusAndNavigationBar() {
        if (mHideStatusAndNavigationBar) {
            // FLAG_FULLSCREEN hides the status bar and SYSTEM_UI_FLAG_HIDE_NAVIGATION hides the
            // navigation bar. This runs after super.onCreate but before setContentView.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    protected void initHideStatusAndNavigationBar(boolean hide) {
        mHideStatusAndNavigationBar = hide;
    }

    @Override
    public PresenterManager getPresenterManager() {
        return mPresenterManager;
    }

    @Override
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode, @Nullable Bundle options) {
        // Copies the request code into the intent, so the started activity can read which code it
        // was launched with.
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        super.startActivityFromFragment(fragment, intent, requestCode, options);
    }

    private void onIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            String scheme = data.getScheme();
            // Only the app's two custom schemes count as deep links. Other URIs, and intents
            // without data, are ignored here.
            if ("m4399biule".equals(scheme) || "biule".equals(scheme)) {
                onSchemeIntent(intent, data);

                // Checked after onSchemeIntent, so the subclass handles the link first and the
                // login prompt is then added on top when no user is logged in.
                if (requireLogin() && !UserManager.getInstance().isLogined()) {
                    AlertLoginFragment fragment = AlertLoginFragment.newInstance(false);
                    show(fragment, "fragment_user_alert_login");
                }
            }
        }
    }

    protected void onSchemeIntent(Intent intent, Uri uri) {

    }

    protected boolean requireLogin() {
        return mRequireLogin;
    }

    protected boolean requireSwipeBack() {
        return mRequireSwipeBack;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (requireSwipeBack()) {
            mSwipeBackHelper.onPostCreate();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public final boolean isStickyRegister() {
        return mStickyRegister;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share library so it can complete flows it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Biule.getApplication().setCurrentActivity(this);
        Buses.registerToMainBus(this, isStickyRegister());
        Glide.with(this).resumeRequestsRecursive();

        String pageName = getName();
        // initName is mandatory: a null or empty name throws here on every resume, and the same
        // check runs in onPause, so onPageStart and onPageEnd are always paired under the same
        // name.
        if (pageName == null || pageName.length() == 0) {
            throw new IllegalArgumentException("The screen name must not be null or empty");
        }

        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        Buses.unregisterFromMainBus(this);
        Glide.with(this).pauseRequestsRecursive();

        String pageName = getName();
        if (pageName == null || pageName.length() == 0) {
            throw new IllegalArgumentException("The screen name must not be null or empty");
        }

        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        UMShareAPI.get(this).onSaveInstanceState(outState);
        // Stores the manager's id in the bundle that a recreated instance passes to
        // PresenterManager.obtain in onCreate.
        outState.putString("mvp_presenter_manager_id", mPresenterManager.getManagerId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ViewUtils.clearCache();

        UMShareAPI.get(this).release();
        InputMethodUtils.release(this);
        ActivityStack.getInstance().remove(this);

        Glide.get(this).clearMemory();

        // Only a finishing activity destroys its presenters. A destroy without finishing, such as
        // a recreation, keeps them alive.
        if (isFinishing()) {
            mPresenterManager.destroy();
            mPresenterManager = null;
        }
    }

    /**
     * Only ACTION_DOWN goes through the keyboard logic. Every path still ends in
     * super.dispatchTouchEvent; if that throws IllegalArgumentException, the exception is printed
     * and the touch is reported as unhandled by returning false.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        //优化输入法
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            try {
                return super.dispatchTouchEvent(motionEvent);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
        }
        if (!requireSoftInput()) {
            try {
                return super.dispatchTouchEvent(motionEvent);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
        }
        // With the keyboard hidden there is nothing to dismiss, but subclasses are still notified
        // through onFocusParentOutside.
        if (!InputMethodUtils.isSoftInputActive()) {  //键盘隐藏
            onFocusParentOutside();
            try {
                return super.dispatchTouchEvent(motionEvent);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
        }
        View v = getCurrentFocus();
        if (v == null || v.getParent() == null) {
            try {
                return super.dispatchTouchEvent(motionEvent);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
        }
        // Compares raw screen coordinates with the focused view's global visible rect. With the
        // field at (0,100)-(500,200), a touch at (250,150) is inside and keeps the keyboard open,
        // while a touch at (250,400) goes on to the checks below.
        Rect outRect = new Rect();
        v.getGlobalVisibleRect(outRect);
        if (outRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {  //判断点击事件是否在输入框范围内
            onFocusParentOutside();
            try {
                return super.dispatchTouchEvent(motionEvent);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
        }
        View focusParent = findViewById(R.id.focus_parent);  //给父控件加上id:focus_parent可限定处理范围，否则在全局处理
        if (focusParent == null) {     //未添加id:focus_parent标签在全局处理
            InputMethodUtils.hideSoftInput(v);
            v.clearFocus();
            try {
                return super.dispatchTouchEvent(motionEvent);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return false;
            }
        }
        // The same rect object is reused for the container's bounds. With focus_parent present, a
        // touch inside it but outside the focused view leaves the keyboard open; only a touch
        // outside the container dismisses it.
        focusParent.getGlobalVisibleRect(outRect);
        if (!outRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {  //事件不在父控件内
            onFocusParentOutside();
            InputMethodUtils.hideSoftInput(v);
            v.clearFocus();
        }
        // This final dispatch runs whether or not the keyboard was just hidden.
        boolean result = false;
        try {
            result = super.dispatchTouchEvent(motionEvent);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Called on ACTION_DOWN when the keyboard is hidden, when the touch hits the focused view, or
     * when it falls outside focus_parent. It does nothing by default.
     */
    protected void onFocusParentOutside() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    /**
     * The three swipe listener callbacks are final and only forward to the protected onSwipeBack*
     * hooks, which are what subclasses override.
     */
    @Override
    public final void onEdgeTouch(int edgeFlag) {
        onSwipeBackStart(edgeFlag);
    }


    @Override
    public final void onScrollStateChange(int state, float scrollPercent) {
        onSwipeBackScroll(state, scrollPercent);
    }

    @Override
    public final void onScrollOverThreshold() {
        onSwipeBackReach();
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // When the normal lookup finds nothing, falls back to the swipe-back helper's lookup,
        // provided the helper exists.
        if (v == null && mSwipeBackHelper != null) {
            return mSwipeBackHelper.findViewById(id);
        }
        return v;
    }

    @Nullable
    public String getName() {
        return mName;
    }

    protected void initName(String name) {
        mName = name;
    }

    public int getLayoutId() {
        return mLayoutId;
    }

    protected void initLayoutId(int layoutId) {
        mLayoutId = layoutId;
    }

    public boolean requireSoftInput() {
        return mRequireSoftInput;
    }

    protected void initRequireLogin(boolean requireLogin) {
        mRequireLogin = requireLogin;
    }

    public void initRequireSoftInput(boolean requireSoftInput) {
        mRequireSoftInput = requireSoftInput;
    }

    protected void initRequireSwipeBack(boolean requireSwipeBack) {
        mRequireSwipeBack = requireSwipeBack;
    }

    protected void onSwipeBackScroll(int state, float scrollPercent) {

    }

    protected void onSwipeBackStart(int edgeFlag) {

    }

    protected void onSwipeBackReach() {

    }

    @Override
    public void finish() {
        super.finish();
        // Set right after super.finish, so every call to finish uses the rightward exit animation
        // pair.
        overridePendingTransition(R.anim.app_incoming_right, R.anim.app_outgoing_right);
    }

    public void show(DialogFragment dialog, String tag) {
        // Nothing is shown for a null dialog or a finishing activity. commitAllowingStateLoss lets
        // the dialog be added even after the state was saved, but it is then not restored if the
        // activity is recreated.
        if (dialog != null && !isFinishing()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(dialog, tag);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Bus event handlers, reached only while the activity is registered, between onResume and
     * onPause.
     */
    public void onEvent(ImageViewer event) {
        show(event.getDialog(), event.getTag());
    }

    public void onEvent(AppEvent event) {
        // Upgrade prompt: the positive button opens SettingsActivity and the negative button only
        // dismisses the dialog.
        Biule.showAlertDialog(Biule.newAlertDialogBuilder(this)
                .setMessage(R.string.upgrade_tip)
                .setPositiveButton(R.string.i_wanna_upgrade, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SettingsActivity.start(Starters.newStarter(BaseActivity.this));
                    }
                })
                .setNegativeButton(R.string.later_to_say, null)
                .create());
    }

    public void onEvent(MessageEvent event) {
        // With an empty message, the toast is built from the string resource id and its arguments instead.
        if (TextUtils.isEmpty(event.getMessage())) {
            Biule.showShortToast(event.getMessageResId(), event.getArgs());
        } else {
            Biule.showShortToast(event.getMessage());
        }
    }
}
