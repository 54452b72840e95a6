/*
 * Base fragment that can be shown either inside a host activity or as its own dialog, and runs a
 * fixed order of setup hooks for subclasses. onCreate runs the init hooks and then builds a
 * router; onViewCreated then runs the find-view, context-menu, toolbar and init-view steps in that
 * order. While resumed or user-visible it stays registered on the main event bus, and when a page
 * name is set it reports page start and end to MobclickAgent. Several flags track saved state and
 * stop state. Dialog handling, the dismiss and finish helpers and typed argument accessors all
 * work on the host activity and the arguments bundle.
 */
package com.m4399.biule.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.m4399.biule.R;
import com.m4399.biule.event.Buses;
import com.m4399.biule.event.StickyEventRegister;
import com.m4399.biule.module.base.ThrottledClickListener;
import com.m4399.biule.module.base.pager.TabPage;
import com.m4399.biule.route.AppRouter;
import com.m4399.biule.route.Router;
import com.m4399.biule.route.RouterGetter;
import com.umeng.analytics.MobclickAgent;
import com.wujilin.doorbell.Starter;
import com.wujilin.doorbell.starter.Starters;

import java.util.ArrayList;

/**
 * Subclasses set their layout, menu, title, name and dialog options through the init* methods,
 * normally from the constructor or onInit, before the view and toolbar are built.
 */
public abstract class BaseFragment extends DialogFragment implements Toolbar.OnMenuItemClickListener, TabPage, RouterGetter {
    public static final String EXTRA_BACK = "com.m4399.biule.extra.BACK";
    /**
     * Used as the toolbar title when the title resource gives null or empty text.
     */
    public static final String EXTRA_TITLE = "com.m4399.biule.extra.TITLE";

    /**
     * Default for getPageId until a subclass calls initPageId.
     */
    private static final String NO_PAGE_ID = null;

    private Toolbar mToolbar;
    /**
     * A layout id of 0 means no view is inflated, and a menu id of 0 means the toolbar gets no
     * menu.
     */
    private int mLayoutId, mMenuId, mNavigationIcon, mGravity;
    /**
     * mStateSaved is set only by onSaveInstanceState and is cleared again in onCreate,
     * onViewStateRestored, onStart and onResume. mStopped stays true from onStop until the next
     * onStart.
     */
    private boolean mRequireNavigationIcon, mStateSaved, mStopped, mStickyRegister;
    /**
     * Takes effect only when the fragment is also cancelable, as checked in onCreateDialog.
     */
    private boolean mBottomSheet;
    private String mName, mPageId = NO_PAGE_ID;

    /**
     * @see Toolbar#setTitle(CharSequence)
     */
    private int mTitleResource;
    private Router mRouter;

    /**
     * The sticky flag is fixed here from whether the concrete class implements
     * StickyEventRegister, so it cannot change later.
     */
    public BaseFragment() {
        mRequireNavigationIcon = true;
        mNavigationIcon = R.drawable.app_icon_back;
        mStickyRegister = this instanceof StickyEventRegister;
        mGravity = Gravity.CENTER;
        // Installing an empty bundle here lets onInit receive non-null arguments and lets the
        // chained setArgument calls write into it.
        setArguments(new Bundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStateSaved = false;

        // Both hooks run before mRouter is assigned, so getRouter returns null inside them.
        onInit(savedInstanceState);
        onInit(getArguments(), savedInstanceState);

        // getStarter later reads the starter back out of this router.
        mRouter = AppRouter.create(Starters.newStarter(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // Returning null when no layout is set means the framework skips onViewCreated, so none of
        // the view and toolbar hooks run.
        return layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onFindView runs first so that subclass view fields are set, and the toolbar is built
        // before onInitView so that getToolbar is usable there.
        onFindView();
        onRegisterContextMenu();
        initToolbar();
        onInitView(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        mStateSaved = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        mStateSaved = false;
        mStopped = false;

        // In dialog mode the window is configured on every start. The gravity from getGravity
        // (CENTER by default) is applied after onInitWindow, so it replaces any gravity set in
        // that hook.
        if (getShowsDialog()) {
            Window window = getDialog().getWindow();
            onInitWindow(window);
            window.setGravity(getGravity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mStateSaved = false;

        // The bus is also registered and unregistered from setUserVisibleHint, so a paged fragment
        // can pass through both paths.
        registerUi();

        String name = getName();
        // Analytics page tracking happens only after initName has given the fragment a name.
        if (name != null)
            MobclickAgent.onPageStart(name);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterUi();
        String name = getName();
        if (name != null) {
            MobclickAgent.onPageEnd(name);
            Activity activity = getActivity();
            // The Glide memory cache is cleared only for named pages, and only while the host
            // activity is not finishing.
            if (activity != null && !activity.isFinishing())
                Glide.get(activity).clearMemory();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mStopped = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mStateSaved = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Biule.watch(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public boolean isStateSaved() {
        return mStateSaved;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public boolean isStopped() {
        return mStopped;
    }

    public Starter getStarter() {
        return AppRouter.starterOf(mRouter);
    }

    @Override
    public Router getRouter() {
        return mRouter;
    }

    public final boolean isStickyRegister() {
        return mStickyRegister;
    }

    @LayoutRes
    public int getLayoutId() {
        return mLayoutId;
    }

    protected void initLayoutId(int layoutId) {
        mLayoutId = layoutId;
    }

    @MenuRes
    public int getMenuId() {
        return mMenuId;
    }

    protected void initMenuId(int menuId) {
        mMenuId = menuId;
    }

    public String getName() {
        return mName;
    }

    protected void initName(String name) {
        mName = name;
    }

    /**
     * The cast is unchecked, so a wrong expected type fails with ClassCastException at the
     * caller's assignment. The method returns null when no view exists yet or the view has been
     * destroyed.
     */
    protected final <V> V findView(int id) {
        View view = getView();
        return view == null ? null : (V) view.findViewById(id);
    }

    /**
     * The toolbar is set up only when the inflated layout contains a view with the id
     * R.id.toolbar; otherwise every toolbar step is skipped and mToolbar stays null.
     */
    private void initToolbar() {
        mToolbar = (Toolbar) findView(R.id.toolbar);
        if (mToolbar == null) return;

        if (requireNavigationIcon()) {
            mToolbar.setNavigationIcon(getNavigationIcon());
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNavigationClick();
                }
            });
        }

        // The title is first resolved from the title resource with getTitleArgs. When that gives
        // empty text, the EXTRA_TITLE argument is used, and it may itself be null.
        String title = Biule.getStringResource(getTitleResource(), getTitleArgs());
        if (TextUtils.isEmpty(title))
            title = getArgument(EXTRA_TITLE);
        mToolbar.setTitle(title);

        int menuId = getMenuId();
        // Menu clicks go to onMenuItemClick, which by default returns false, leaving them
        // unhandled.
        if (menuId != 0) {
            mToolbar.inflateMenu(menuId);
            mToolbar.setOnMenuItemClickListener(this);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }

    protected boolean requireNavigationIcon() {
        return mRequireNavigationIcon;
    }

    protected void initRequireNavigationIcon(boolean require) {
        mRequireNavigationIcon = require;
    }

    public int getNavigationIcon() {
        return mNavigationIcon;
    }

    public void initNavigationIcon(int navigationIcon) {
        mNavigationIcon = navigationIcon;
    }

    /**
     * In dialog mode this closes only the dialog; otherwise it finishes the whole host activity.
     */
    public void onNavigationClick() {
        if (getShowsDialog()) {
            dismiss();
            return;
        }
        finish();
    }

    public void setTitle(String title) {
        if (mToolbar != null) mToolbar.setTitle(title);
    }

    public void setTitle(int resId) {
        // The cast makes the varargs overload receive a null array rather than an array holding a
        // single null.
        setTitle(resId, (Object[]) null);
    }

    public void setTitle(int resId, Object... args) {
        if (mToolbar == null) return;
        String title = Biule.getStringResource(resId, args);
        mToolbar.setTitle(title);
    }

    public String getTitle() {
        // Returns an empty string, never null, when there is no toolbar or the toolbar has no
        // title.
        if (mToolbar == null) return "";
        CharSequence title = mToolbar.getTitle();
        return title == null ? "" : title.toString();
    }

    /**
     * @see #setTitle(int)
     */
    public int getTitleResource() {
        return mTitleResource;
    }

    protected void initTitleResource(int resId) {
        mTitleResource = resId;
    }

    /**
     * @see #setTitle(int, Object...)
     */
    protected Object[] getTitleArgs() {
        // Returns no format arguments by default; subclasses can override this to fill
        // placeholders in the title resource.
        return null;
    }

    @Deprecated
    public void onInit(Bundle savedInstanceState) {
    }

    /**
     * 初始化。 Arguments 不是 null
     */
    public void onInit(Bundle argumentsBundle, Bundle savedInstanceState) {
    }

    public void onFindView() {
    }

    public void onInitView(Bundle savedInstanceState) {
    }

    protected void onRegisterContextMenu() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Gives a BottomSheetDialog only when a bottom sheet was requested and the fragment is
        // cancelable; otherwise DialogFragment builds its normal dialog.
        if (mBottomSheet && isCancelable())
            return new BottomSheetDialog(getActivity(), getTheme());
        else
            return super.onCreateDialog(savedInstanceState);
    }

    protected void initBottomSheet(boolean bottomSheet) {
        mBottomSheet = bottomSheet;
    }

    @Override
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        // The super call creates the dialog in dialog mode, and this runs before the content view
        // is inflated. That timing lets the no-title feature be requested before content is added,
        // which the window requires.
        LayoutInflater inflater = super.getLayoutInflater(savedInstanceState);
        if (getShowsDialog()) {
            Dialog dialog = getDialog();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            onInitDialog(dialog);
        }
        return inflater;
    }

    @SuppressWarnings("ResourceType")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        // For AppCompatDialog the title is removed with STYLE_NO_TITLE and STYLE_NO_FRAME.
        // STYLE_NO_INPUT also makes the window neither touchable nor focusable before falling
        // through to the same title removal. Any other style, such as STYLE_NORMAL, returns and
        // leaves the dialog unchanged.
        if (dialog instanceof AppCompatDialog) {
            AppCompatDialog appCompatDialog = (AppCompatDialog) dialog;
            switch (style) {
                case STYLE_NO_TITLE:
                case STYLE_NO_FRAME:
                    break;
                case STYLE_NO_INPUT:
                    dialog.getWindow().addFlags(
                            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    break;
                default:
                    return;
            }
            // AppCompatDialog needs the support variant of the feature request, because it manages
            // its own decor.
            appCompatDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            super.setupDialog(dialog, style);
        }
    }

    protected void inflate(@MenuRes int menuRes, Menu menu) {
        Activity activity = getActivity();
        if (activity != null) activity.getMenuInflater().inflate(menuRes, menu);
    }

    protected void onInitDialog(Dialog dialog) {
    }

    public void onInitWindow(Window window) {
        // Makes the dialog window full width with content height, and gives it a transparent
        // background that is either inset or plain depending on requireWindowInset.
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(requireWindowInset() ?
                R.drawable.app_inset_12dp_transparent : R.color.transparent);
    }

    protected boolean requireWindowInset() {
        return false;
    }

    @Deprecated
    public int getGravity() {
        return mGravity;
    }

    protected void initGravity(int gravity) {
        mGravity = gravity;
    }

    public void setVisibility(int visibility) {
        // Does nothing until the view exists.
        View view = getView();
        if (view != null) view.setVisibility(visibility);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Besides toggling bus registration, this calls onUserVisible or onUserInvisible each time
        // the hint changes.
        if (visible) {
            registerUi();
            onUserVisible();
        } else {
            unregisterUi();
            onUserInvisible();
        }
    }

    private void registerUi() {
        // Sticky registration is used only when the class implements StickyEventRegister.
        Buses.registerToMainBus(this, isStickyRegister());
    }

    private void unregisterUi() {
        Buses.unregisterFromMainBus(this);
    }

    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }

    @Override
    public void onPageSelected() {
    }

    @Override
    public void onPageUnselected() {
    }

    @Override
    public void onPageReselected() {
    }

    @Override
    public String getPageId() {
        return mPageId;
    }

    protected void initPageId(String pageId) {
        mPageId = pageId;
    }

    public void setResult(int resultCode) {
        setResult(resultCode, null);
    }

    public void setResult(int resultCode, Intent data) {
        // Ignored when the fragment is detached; otherwise it sets the result on the host
        // activity.
        FragmentActivity activity = getActivity();
        if (activity != null)
            activity.setResult(resultCode, data);
    }

    public void setOkResult() {
        setResult(Activity.RESULT_OK, null);
    }

    public void setOkResult(Intent data) {
        setResult(Activity.RESULT_OK, data);
    }

    public void setCanceldResult() {
        setResult(Activity.RESULT_CANCELED, null);
    }

    public void setCanceldResult(Intent data) {
        setResult(Activity.RESULT_CANCELED, data);
    }

    public void finish() {
        Activity activity = getActivity();
        if (activity != null) activity.finish();
    }

    public void okFinish() {
        okFinish(null);
    }

    public void okFinish(Intent data) {
        // The result is set before finishing so that the activity delivers it to its caller.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public void canceledFinish() {
        canceledFinish(null);
    }

    public void canceledFinish(Intent data) {
        setResult(Activity.RESULT_CANCELED, data);
        finish();
    }

    public void show(BaseFragment fragment, String tag) {
        // Ignored for a null fragment or a finishing host. The host is cast to BaseActivity, so
        // any other host type throws ClassCastException.
        if (fragment == null) return;
        BaseActivity activity = getBaseActivity();
        if (activity == null || activity.isFinishing()) return;
        activity.show(fragment, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * 空事件处理。
     */
    public void onEvent(AppEmpty ignore) {
    }

    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Installs this fragment's toolbar as the host's action bar and returns that bar, or returns
     * null when the layout has no toolbar.
     */
    protected ActionBar setSupportActionBar() {
        Toolbar toolbar = getToolbar();
        if (toolbar == null) return null;

        BaseActivity activity = (BaseActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        return activity.getSupportActionBar();
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getActivity());
    }

    private boolean hasArguments() {
        return getArguments() != null;
    }

    public String getStringArgument(String key) {
        return getArgument(key, "");
    }

    public String getStringArgument(String key, String def) {
        return getArgument(key, def);
    }

    public boolean getBooleanArg(String key) {
        return getArgument(key, false);
    }

    public boolean getBooleanArg(String key, boolean def) {
        return getArgument(key, def);
    }

    public <T> T getArgument(String key) {
        return getArgument(key, null);
    }

    /**
     * Falls back to the default when the key is missing or maps to null. The cast is unchecked;
     * for example, getBooleanArg on a key that holds a String throws ClassCastException when the
     * value is unboxed.
     */
    public <T> T getArgument(String key, T defaultValue) {
        if (hasArguments()) {
            Object value = getArguments().get(key);
            defaultValue = value == null ? defaultValue : (T) value;
        }
        return defaultValue;
    }

    /**
     * Recreates the bundle only if it has been cleared; the constructor normally guarantees that
     * one exists.
     */
    private Bundle ensureArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
            setArguments(bundle);
        }
        return bundle;
    }

    /**
     * Each setter returns this so that calls can be chained after construction.
     */
    public BaseFragment setArgument(String key, int value) {
        ensureArguments().putInt(key, value);
        return this;
    }

    public BaseFragment setArgument(String key, long value) {
        ensureArguments().putLong(key, value);
        return this;
    }

    public BaseFragment setArgument(String key, boolean value) {
        ensureArguments().putBoolean(key, value);
        return this;
    }

    public BaseFragment setArgument(String key, ArrayList<? extends Parcelable> value) {
        ensureArguments().putParcelableArrayList(key, value);
        return this;
    }

    public BaseFragment setArgument(String key, String value) {
        ensureArguments().putString(key, value);
        return this;
    }

    public BaseFragment setArgument(String key, Parcelable value) {
        ensureArguments().putParcelable(key, value);
        return this;
    }

    @Override
    public void dismiss() {
        // Outside dialog mode this finishes the host activity. Otherwise showsDialog is cleared
        // before onPreDismiss runs, and the dialog is dismissed allowing state loss, so no
        // exception is thrown after onSaveInstanceState. Any later dismiss call takes the finish
        // branch.
        if (!getShowsDialog()) {
            finish();
            return;
        }
        setShowsDialog(false);
        onPreDismiss();
        super.dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Behaves the same as dismiss, so both entry points share one path.
        if (!getShowsDialog()) {
            finish();
            return;
        }
        setShowsDialog(false);
        onPreDismiss();
        super.dismissAllowingStateLoss();
    }


    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Runs after DialogFragment has finished its own dismiss handling.
        onPostDismiss();
    }

    /**
     * 即将消失的回调，此时 {@link #getShowsDialog()} 返回 {@code false}
     */
    protected void onPreDismiss() {
    }

    protected void onPostDismiss() {
    }

    protected View.OnClickListener wrap(View.OnClickListener listener) {
        // Click listeners wrapped here go through ThrottledClickListener before reaching the given
        // listener.
        return ThrottledClickListener.create(listener);
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    public <T> T getFragmentByTag(String tag) {
        // Looks up the tag in the host activity's support fragment manager. It returns null when
        // the fragment is detached, and the cast is unchecked.
        FragmentActivity activity = getActivity();
        return activity == null ? null : (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
