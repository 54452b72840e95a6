package com.m4399.biule.route;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * 活动的启动者。
 *
 * 启动者可以是任何实现了该类的类，但默认是支持 {@link android.app.Activity} 与 {@link android.app.Fragment} 的，其他的类如果需要使用路由的
 * 功能，需要实现该接口，并作为参数传入到 {@link RouterInterface#open(Intent, ActivityStarter)} 方法，另参见 {@link RouterImpl}。
 *
 */
public interface ActivityStarter {
    /**
     * 获取启动当前组件的 {@link android.app.Activity}。
     *
     * @return 启动当前组件的 {@link android.app.Activity}
     */
    FragmentActivity getActivity();

    /**
     * 启动组件，具体看启动的组件是 {@link android.app.Activity} ，{@link android.app.Fragment} 或者其他扩展类。
     *
     * @param intent 将要启动的组件的 {@link Intent}
     */
    void startActivity(Intent intent);

    /**
     * 以带有响应值的形式启动组件，具体看启动的组件是 {@link android.app.Activity} ，{@link android.app.Fragment} 或者其他扩展类。
     *
     * @param intent      将要启动的组件的 {@link Intent}
     * @param requestCode 启动组件的请求标识
     */
    void startActivityForResult(Intent intent, int requestCode);
}
