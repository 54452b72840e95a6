/*
 * Tries a silent install through root and falls back to the system installer otherwise. install
 * decides on the calling thread whether root is allowed. An IO-thread stream then emits codes from
 * the emitInstallStatus hook and the root install result. The main thread applies each code
 * through handleInstallStatus. Subclasses extend these hooks and onInstallFinished, since install
 * itself is final.
 */
package com.m4399.download.install;

import com.m4399.download.DownloadConfigKey;
import com.m4399.download.DownloadTask;
import com.m4399.download.DownloadTaskStore;
import com.m4399.framework.BaseApplication;
import com.m4399.framework.config.ConfigStore;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * RootInstall
 */
public class RootInstaller extends DownloadInstaller {

    private boolean rootInstallAllowed;

    protected RootInstaller(DownloadTask task) {
        super(task);
    }

    protected void emitInstallStatus(Subscriber<? super Integer> subscriber){
        if (rootInstallAllowed){
            subscriber.onNext(17);
        }
    }

    protected void handleInstallStatus(Integer status){
        switch (status){
            // -1 is emitted when root is not allowed, and it falls back to the system installer in
            // DownloadInstaller.
            case -1:
                super.install();
                break;
            case 17:
                task.setStatus(17);
                break;
            default:
                // Example: a root result of 101 adds a failure and sets status 4, while a result
                // of 1 sets status 5.
                if (status > 100){
                    //返回码大于100时记录失败次数
                    task.incrementFailCount();
                    task.setStatus(4);
                } else {
                    task.setStatus(5);
                }
                break;
        }
    }

    protected void onInstallFinished(){
        
    }

    @Override
    public final void install() {
        String currentAppPackageName = BaseApplication.getApplication().getPackageName();
        boolean isDownloadCurrentApp = task.getPackageName().equals(currentAppPackageName);

        boolean isOpenRootInstall = (boolean) ConfigStore.getConfig(DownloadConfigKey.IS_OPEN_ROOT_INSTALL);
        boolean hasAppRoot = com.chrisplus.rootmanager.RootManager.getInstance().hasRooted();
        // Root install needs fewer than 3 recorded failures, a rooted device and the config switch
        // on. If the switch is on but another condition fails, the switch is turned off for later
        // tasks too.
        boolean isGuiderOpen = task.getFailCount() < 3;
        boolean isRootInstallAllowed = isGuiderOpen & hasAppRoot & isOpenRootInstall;
        if (isOpenRootInstall && !isRootInstallAllowed) {
            ConfigStore.setConfig(DownloadConfigKey.IS_OPEN_ROOT_INSTALL,false);
        }

        // Installing this app itself never uses root, but this case leaves the config switch on.
        if (isDownloadCurrentApp & isRootInstallAllowed){
            isRootInstallAllowed = false;
        }

        rootInstallAllowed = isRootInstallAllowed;

        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {

                emitInstallStatus(subscriber);

                if (rootInstallAllowed) {
                    // Location index 1 passes "in", 0 passes "ex", and any other value passes an
                    // empty string.
                    int location = (Integer) ConfigStore.getConfig(DownloadConfigKey.ROOT_INSTALL_LOCATION_INDEX) ;
                    String rootInstallPos = "";
                    if (location == 1) {
                        rootInstallPos = "in";
                    } else if (location == 0) {
                        rootInstallPos = "ex";
                    }
                    subscriber.onNext(com.chrisplus.rootmanager.RootManager.getInstance()
                            .installPackage(task.getFilePath(), rootInstallPos).getStatusCode());
                    subscriber.onCompleted();
                } else {
                    // This branch signals no completion, so onCompleted runs only after a root
                    // attempt; the fallback install saves the task itself.
                    subscriber.onNext(-1);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>(){

                    @Override
                    public void onCompleted() {
                        DownloadTaskStore
                                .updateTask(task);
                        onInstallFinished();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object status) {
                        handleInstallStatus((Integer)status);
                    }
                });
    }
}
