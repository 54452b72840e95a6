/*
 * Hosts the home screen: a bottom menu fragment plus content fragments that stay added and are
 * switched by hiding and showing them under their tag constants. The visible tag is tracked in
 * mSaveTag, kept across recreation and handed back through MainTagStore, which also supplies the
 * first tab when fragments are created. Scheme links either select a tab by posting a sticky
 * MenuSelectEvent or go to SchemeRouter, and a MenuTagEvent performs the actual switch. The
 * activity also starts push and analytics, registers a connectivity receiver until destroyed,
 * keeps a static running flag, and needs a second back press within three seconds to finish.
 */
package com.m4399.biule.module.app.main;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.igexin.sdk.PushManager;
import com.m4399.biule.R;
import com.m4399.biule.app.Biule;
import com.m4399.biule.app.MultiFragmentActivity;
import com.m4399.biule.event.Buses;
import com.m4399.biule.module.app.main.explore.ExploreFragment;
import com.m4399.biule.module.app.main.joke.JokeFragment;
import com.m4399.biule.module.app.main.menu.MainMenuFragment;
import com.m4399.biule.module.app.push.JokeCategoryPush;
import com.m4399.biule.module.base.menu.MenuSelectEvent;
import com.m4399.biule.module.base.menu.MenuTagEvent;
import com.m4399.biule.module.base.pager.PagerFragment;
import com.m4399.biule.module.emotion.EmotionFragment;
import com.m4399.biule.module.im.chat.PrivateChatActivity;
import com.m4399.biule.module.user.center.CenterFragment;
import com.m4399.biule.network.NetworkReceiver;
import com.m4399.biule.route.SchemeRouter;
import com.m4399.biule.thirdparty.UmengAnalytics;
import com.m4399.biule.thirdparty.openim.OpenImManager;
import com.m4399.biule.util.StringUtils;
import com.wujilin.doorbell.Doorbell;
import com.wujilin.doorbell.Starter;
import com.wujilin.doorbell.starter.Starters;

/**
 * 系统首页主界面，包含底部菜单及多个内容 Fragment。
 */
public class MainActivity extends MultiFragmentActivity {
    //***************************** SharedPreference *************************************
    /**
     * Main Fragment 当前显示项
     */
    @Deprecated
    public static final String PREF_FRAGMENT = "main.fragment";
    /**
     * Main Fragment 当前滑动位置
     */
    @Deprecated
    public static final String PREF_FRAGMENT_POSITION = "main.fragment.position";
    /**
     * 个人中心编辑选项卡 Tip
     */
    @Deprecated
    public static final String PREF_EDIT_TIP_REMIND = "center.edit.tip.remind";
    /**
     * 个人中心挂件选项卡 Tip
     */
    public static final String PREF_CENTER_PENDANT_TIP_REMIND = "user.center.pendant.tip.remind";
    /**
     * 个人中心战队选项卡 Tip
     */
    @Deprecated
    public static final String PREF_CENTER_FACTION_TIP_REMIND = "user.center.faction.tip.remind";
    /**
     * 首页订阅选项卡 Tip
     */
    public static final String PREF_INDEX_SUBSCRIBE_REMIND = "index.subscribe.remind";
    //***************************** SharedPreference *************************************

    //***************************** Tags *************************************
    public static final String FRAGMENT_TAG = "fragmen_tag";

    /**
     * Content fragment tags; newFragment builds fragments for the index, emotion, explore and
     * center tags.
     */
    public static final String FRAGMENT_INDEX = "fragment_main_index";
    public static final String FRAGMENT_EMOTION = "fragment_main_emotion";
    public static final String FRAGMENT_EXPLORE = "fragment_main_explore";
    public static final String FRAGMENT_CENTER = "fragment_main_center";
    public static final String FRAGMENT_JOKE = "fragment_main_joke";

    public static final String FRAGMENT_MENU = "fragment_main_menu";
    //***************************** Tags *************************************

    //***************************** Extra Field @Internal *************************************
    public static final String EXTRA_TARGET = "com.m4399.biule.extra.TARGET_SCREEN";

    /**
     * Main fragment's name.
     *
     * @see MainActivity#FRAGMENT_INDEX
     * @see MainActivity#FRAGMENT_EMOTION
     * @see MainActivity#FRAGMENT_EXPLORE
     * @see MainActivity#FRAGMENT_CENTER
     * @see MainActivity#FRAGMENT_JOKE
     */
    public static final String EXTRA_FRAGMENT = "com.m4399.biule.extra.MAIN_FRAGMENT";
    //***************************** Extra Field @Internal *************************************

    private static boolean sLaunched;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private NetworkReceiver mNetworkReceiver;

    /**
     * Time of the last back press that showed the quit toast; 0 means there has been none yet.
     */
    private long mLastTime;
    /**
     * Tag of the visible content fragment; saveTag limits it to the index, emotion, explore or
     * center tag, and onSaveInstanceState stores it.
     */
    private String mSaveTag = null;

    public MainActivity() {
        initName("screen.main");
        initLayoutId(R.layout.app_activity_main);
        initRequireSwipeBack(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stays true until onDestroy; isLaunched reports it.
        sLaunched = true;

        super.onCreate(savedInstanceState);
        PushManager.getInstance().initialize(getApplicationContext());
        UmengAnalytics.init();
        registerNetworkReceiver();

        if (savedInstanceState == null) {
            // 首次启动，才需要打开目标 Activity
            startTargetScreen();
        }

        // On recreation the saved tag is pushed into MainTagStore. If the fragment manager
        // restored that fragment, the four tracked tabs are hidden and the saved one is shown
        // again, so only it is visible.
        if (savedInstanceState != null) {
            // 恢复之前显示的 Fragment
            mSaveTag = savedInstanceState.getString(FRAGMENT_TAG, null);
            if (mSaveTag != null) {
                MainTagStore.setInitialTag(mSaveTag);

                FragmentManager manager = getSupportFragmentManager();
                Fragment fragment = manager.findFragmentByTag(mSaveTag);
                FragmentTransaction transaction = manager.beginTransaction();
                if (fragment != null) {
                    hideAllFragments(transaction);
                    showFragment(transaction, mSaveTag);
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void onCreateFragment(FragmentTransaction transaction) {
        // The content fragment gets its tag from MainTagStore, which defaults to the index tab;
        // newFragment also records that tag through saveTag, and the menu fragment goes under
        // FRAGMENT_MENU.
        String tag = MainTagStore.getInitialTag();
        transaction.add(R.id.content, newFragment(tag), tag)
                .add(R.id.bottom, new MainMenuFragment(), FRAGMENT_MENU)
                .commitAllowingStateLoss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString(FRAGMENT_TAG, mSaveTag);
        }
    }

    @Override
    protected void onDestroy() {
        sLaunched = false;
        super.onDestroy();
        // Clears the app's current-activity reference; the receiver from registerNetworkReceiver
        // is unregistered here.
        Biule.getInstance().setCurrentActivity(null);
        unregisterReceiver(mNetworkReceiver);
    }

    @Override
    protected void onSchemeIntent(Intent intent, Uri schemeUrl) {
        // A null scheme URL is ignored; isMainIntent decides which hosts belong to the main screen
        // and adds the extras that onFragmentIntent reads.
        if (schemeUrl != null) {
            if (isMainIntent(intent, schemeUrl)) {
                // 主界面相关的 Scheme
                onFragmentIntent(intent);
            } else {
                // 其余 Scheme，转发给其余页面处理
                SchemeRouter.route(this, schemeUrl.toString());
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as newJokeFragment's page position read, see
        // this intent's extras.
        setIntent(intent);
        onSchemeIntent(intent, intent.getData());
    }

    /**
     * Open target screen by intent's fragment field.
     */
    private void onFragmentIntent(Intent intent) {
        // Nothing is posted when the extra is missing, as after an imChat link, which adds no
        // fragment extra.
        String tag = intent.getStringExtra(EXTRA_FRAGMENT);
        if (!TextUtils.isEmpty(tag)) {
            Buses.postStickyToSecondaryBus(new MenuSelectEvent(tag));
        }
    }

    /**
     * Parse fragment intent extra field by scheme url.
     *
     * @param intent    the intent.
     * @param schemeUrl the scheme url
     * @return if the action is handled, return true
     */
    private boolean isMainIntent(Intent intent, Uri schemeUrl) {
        // Handled hosts write their result into the intent as extras and return true; a URL
        // without a host is not handled.
        if (schemeUrl == null || schemeUrl.getHost() == null) {
            return false;
        }

        switch (schemeUrl.getHost()) {
            case "mainIndex":
                intent.putExtra(EXTRA_FRAGMENT, FRAGMENT_INDEX);
                return true;
            case "jokeCategory":
                String tab = schemeUrl.getQueryParameter("tab");
                int defaultPosition = StringUtils.parseInt(tab, 0);
                // An explicit tab wins, so "tab=2" gives position 2. Without a tab, the "category"
                // parameter (default 0) is mapped by JokeCategoryPush.toTabIndex.
                int position = TextUtils.isEmpty(tab) ? JokeCategoryPush.toTabIndex(StringUtils.parseInt(schemeUrl.getQueryParameter("category"), 0)) : defaultPosition;
                intent.putExtra("com.m4399.biule.extra.PAGE_POSITION", position);
                // A running jokes tab moves to it; a new one reads it in newJokeFragment.
                Fragment jokes = getSupportFragmentManager().findFragmentByTag(FRAGMENT_INDEX);
                if (jokes instanceof JokeFragment) {
                    ((JokeFragment) jokes).selectPage(position);
                }

                // The jokes tab is selected whatever page position was chosen.
                intent.putExtra(EXTRA_FRAGMENT, FRAGMENT_INDEX);
                return true;
            case "userCenter":
                intent.putExtra(EXTRA_FRAGMENT, FRAGMENT_CENTER);
                return true;
            case "mainExplore":
                intent.putExtra(EXTRA_FRAGMENT, FRAGMENT_EXPLORE);
                return true;
            case "imChat":
                // imChat opens a private chat directly and returns true without a fragment extra,
                // so no tab switch follows.
                int uid = StringUtils.parseInt(schemeUrl.getQueryParameter("id"), 817);

                Starter starter = Starters.newStarter(this);
                PrivateChatActivity.start(starter, OpenImManager.toUserId(uid), OpenImManager.getConversationNameByUid(uid));
                return true;
        }

        // Unknown hosts return false, and onSchemeIntent passes them to SchemeRouter.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed here, so it never reaches the default handling that would
            // close the activity at once.
            case KeyEvent.KEYCODE_BACK:
                onBackKeyEvent();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Show a toast to hint the user quit again, if the user is quicker.
     */
    private void onBackKeyEvent() {
        long now = System.currentTimeMillis();
        // The first press, or a press 3000 ms or more after the recorded one, only shows the quit
        // toast and records the time. Example: presses at t and t+2500 ms finish the activity;
        // presses at t and t+3500 ms both show the toast, and the window restarts at t+3500.
        if (mLastTime != 0 && now - mLastTime < 3000) {
            // Make sure it's a double pressed action
            finish();
        } else {
            Biule.showShortToast(R.string.quit_tip);
            mLastTime = now;
        }
    }

    /**
     * Open the {@link MainActivity}
     *
     * @param starter the starter
     */
    public static void start(Starter starter) {
        // Opens the home screen with no target, so startTargetScreen does nothing.
        Doorbell.with(starter)
                .start(MainActivity.class)
                .ring();
    }

    /**
     * Open the {@link MainActivity} with the target screen intent.
     *
     * @param targetIntent the target screen intent
     * @param starter      the starter
     */
    public static void start(Intent targetIntent, Starter starter) {
        // The target intent is opened by startTargetScreen, and only on a fresh creation of the
        // home screen.
        Doorbell.with(starter)
                .start(MainActivity.class)
                .extra(EXTRA_TARGET, targetIntent)
                .ring();
    }

    /**
     * Indicate whether is this activity running.
     *
     * @return return true if is running
     */
    public static boolean isLaunched() {
        // True from onCreate until onDestroy of this activity.
        return sLaunched;
    }

    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetworkReceiver = new NetworkReceiver();
        registerReceiver(mNetworkReceiver, intentFilter);
    }

    private void startTargetScreen() {
        Intent intent = getIntent();
        // When no target was passed, only the home screen opens.
        Intent targetIntent = intent.getParcelableExtra(EXTRA_TARGET);
        if (targetIntent != null) {
            Doorbell.with(this)
                    .start(targetIntent)
                    .ring();
        }
    }

    /**
     * Subscriber for tab switches: hides the tracked content fragments, shows or adds the chosen
     * one in a single transaction, then records its tag. commitAllowingStateLoss lets this run
     * even after the state has been saved.
     */
    public void onEvent(MenuTagEvent event) {
        final String tag = event.getTag();

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        hideAllFragments(transaction);
        showFragment(transaction, tag);

        transaction.commitAllowingStateLoss();
        saveTag(tag);
    }

    /**
     * 隐藏其余所有 Fragment
     *
     * @param transaction the FragmentTransaction
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        hideFragment(transaction, FRAGMENT_INDEX);
        hideFragment(transaction, FRAGMENT_EMOTION);
        hideFragment(transaction, FRAGMENT_EXPLORE);
        hideFragment(transaction, FRAGMENT_CENTER);
    }

    /**
     * 隐藏目标 Fragment, 若其本身为 Hide, 则不处理
     *
     * @param transaction the FragmentTransaction
     * @param tag         the target fragment's tag
     */
    private void hideFragment(FragmentTransaction transaction, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        Fragment oldFragment = manager.findFragmentByTag(tag);
        // Absent or already hidden fragments are skipped; the visible hint is cleared before
        // hiding so the fragment knows it is no longer shown to the user.
        if (oldFragment != null && !oldFragment.isHidden()) {
            oldFragment.setUserVisibleHint(false);
            transaction.hide(oldFragment);
        }
    }

    private void showFragment(FragmentTransaction transaction, String tag) {
        FragmentManager manager = getSupportFragmentManager();

        Fragment fragment = manager.findFragmentByTag(tag);
        boolean isAdd = false;
        // A tag with no fragment yet gets one created and added; an existing fragment gets its
        // visible hint set and is shown again.
        if (fragment == null) {
            isAdd = true;
            fragment = newFragment(tag);
        }

        if (isAdd) {
            transaction.add(R.id.content, fragment, tag);
        } else {
            fragment.setUserVisibleHint(true);
            transaction.show(fragment);
        }
    }

    /**
     * New a fragment by tag.
     * <p>加入新的 Fragment, 需要在如下方法中加入新 case</p>
     *
     * @param tag the tag
     * @return the fragment
     */
    private Fragment newFragment(String tag) {
        Fragment fragment = null;
        // saveTag runs even when no fragment is built; tags other than the four handled below
        // return null.
        saveTag(tag);

        switch (tag) {
            case MainActivity.FRAGMENT_INDEX:
                fragment = newJokeFragment();
                break;
            case MainActivity.FRAGMENT_EMOTION:
                fragment = new EmotionFragment();
                break;
            case MainActivity.FRAGMENT_CENTER:
                fragment = new CenterFragment();
                break;
            case MainActivity.FRAGMENT_EXPLORE:
                fragment = new ExploreFragment();
                break;
        }

        return fragment;
    }

    public void saveTag(String tags) {
        switch (tags) {
            case FRAGMENT_INDEX:
            case FRAGMENT_EMOTION:
            case FRAGMENT_EXPLORE:
            case FRAGMENT_CENTER:
                mSaveTag = tags;
                break;
            default:
                // Any other tag, including the joke and menu tags, falls back to the index tab and
                // also becomes MainTagStore's initial tag.
                mSaveTag = FRAGMENT_INDEX;
                MainTagStore.setInitialTag(mSaveTag);
        }
    }

    private Fragment newJokeFragment() {
        // The page position comes from the activity's current intent and is 0 when absent.
        return new JokeFragment().setArgument(PagerFragment.EXTRA_PAGE_POSITION,
                getIntent().getIntExtra(PagerFragment.EXTRA_PAGE_POSITION, 0));
    }
}
