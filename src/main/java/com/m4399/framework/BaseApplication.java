/*
 * Abstract Application base holding a static handle to the one instance, a weak reference to the
 * activity last passed to setCurrentActivity and a subject for login-invalid notices; subclasses
 * supply the user agent, startup config, storage root name and host manager through the abstract
 * getters.
 */
package com.m4399.framework;

import android.app.Activity;
import android.app.Application;

import com.m4399.framework.swapper.interfaces.IHttpUserAgent;
import com.m4399.framework.swapper.interfaces.IServerHostManager;
import com.m4399.framework.swapper.interfaces.IStartupConfig;

import java.lang.ref.WeakReference;

import rx.subjects.PublishSubject;

/**
 * 框架的Application基类
 * <p>
 * 应用通过重写各个get方法向框架提供UA、启动配置、存储根目录和接口Host管理
 */
public abstract class BaseApplication extends Application {

    /**
     * Set in the constructor, so framework code run from the subclass's initializers or
     * attachBaseContext already finds the instance.
     */
    private static BaseApplication sApplication;

    /**
     * 最近一次进入前台的Activity，弱引用，不影响其回收
     */
    private WeakReference<Activity> mCurrentActivity;

    /**
     * 登录失效通知，接口返回799时发出
     */
    private final PublishSubject<String> mLoginInvalidSubject = PublishSubject.create();

    public BaseApplication() {
        sApplication = this;
    }

    public static BaseApplication getApplication() {
        return sApplication;
    }

    /**
     * 当前位于最上层的Activity，没有时返回null
     */
    public Activity getCurrentActivity() {
        // Null both before any activity was recorded and after the recorded one has been
        // garbage-collected.
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    /**
     * 记录当前的Activity，由Activity在onResume时调用
     */
    public void setCurrentActivity(Activity activity) {
        // Each call replaces the previous reference; passing null makes getCurrentActivity return
        // null.
        mCurrentActivity = new WeakReference<>(activity);
    }

    /**
     * 登录失效的观察者，框架在认证失败时调用onNext
     */
    public PublishSubject<String> getLoginInvalidObserver() {
        // A PublishSubject only reaches subscribers present at onNext time; notices sent earlier
        // are not replayed.
        return mLoginInvalidSubject;
    }

    /**
     * 网络请求的UA及请求头
     */
    public abstract IHttpUserAgent getHttpAgent();

    /**
     * 应用的启动配置（版本、渠道、环境等）
     */
    public abstract IStartupConfig getStartupConfig();

    /**
     * 应用在存储卡上的根目录名，以"/"开头
     */
    public abstract String getRootPath();

    /**
     * 接口Host管理
     */
    public abstract IServerHostManager getServerHostManager();
}
