package com.m4399.biule.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 路由协议接口。
 * <p/>
 */
public interface RouterInterface {

    /**
     * 注册一个类，指定路由地址到类的映射关系。
     *
     * @param route  路由到指定类的路径
     * @param _class 路由到实际的类，只支持 {@link Activity} 以及继承自他的子类。
     */
    RouterInterface add(String route, Class<? extends Activity> _class);

    /**
     * 注册一个类，指定路由地址到类的映射关系。
     *
     * @param route        路由到指定类的路径
     * @param _class       路由到实际的类，只支持 {@link Activity} 以及继承自他的子类。
     * @param routerOption 路由配置项，用于配置此次路由的相关属性，比如是否需要登录等。
     * @see #add(String, Class)
     */
    RouterInterface add(String route, Class<? extends Activity> _class, RouterImpl.RouterOptions routerOption);

    /**
     * 注册一个回调动作，指定路由地址到回调动作的映射关系。
     *
     * @param route    路由到指定对象的路径
     * @param callback 路由相关的回调动作
     */
    RouterInterface add(String route, RouterCallback callback);

    /**
     * 启动组件，具体看启动的组件是 {@link android.app.Activity}，{@link android.app.Fragment}，DialogFragment 或者其他扩展类。
     *
     * @param intent  intent，可为空
     * @param starter 启动当前组件的 {@link ActivityStarter}
     * @see Intent
     */
    void open(Intent intent, ActivityStarter starter);

    /**
     * 以带有响应值的形式启动组件，具体看启动的组件是 {@link android.app.Activity}，{@link android.app.Fragment}，
     * {@link android.support.v4.app.FragmentTransaction}，或者其他扩展类。
     *
     * @param intent      intent，可为空
     * @param requestCode 启动组件的请求标识
     * @param starter     启动当前组件的 {@link ActivityStarter}
     * @see #open(Intent, ActivityStarter)
     */
    void open(Intent intent, int requestCode, ActivityStarter starter);

    /**
     * 启动组件，具体看启动的组件是 {@link android.app.Activity}，{@link android.app.Fragment}，{@link android.support.v4.app.FragmentTransaction}，或者其他扩展类。
     *
     * @param intent  intent，可为空
     * @param context 当前上下文
     * @see Intent
     */
    void open(Intent intent, Context context);

    /**
     * 启动组件，根据路由地址到给定类的映射关系，启动指定的 {@link android.app.Activity} 或相关类。
     *
     * @param route   路由地址
     * @param starter 启动组件的 {@link ActivityStarter}
     * @see #add(String, Class)
     */
    void open(String route, ActivityStarter starter);

    /**
     * 启动组件，根据路由地址到给定类的映射关系，以回调方法的方式启动指定的 {@link android.app.Activity} 或相关类。
     *
     * @param route       路由地址
     * @param requestCode 启动组件的请求标识
     * @param starter     启动组件的 {@link ActivityStarter}
     * @see #add(String, Class)
     */
    void open(String route, int requestCode, ActivityStarter starter);

    /**
     * 启动组件，根据路由地址到给定类的映射关系，启动指定的 {@link android.app.Activity} 或相关类，带数据的启动。
     *
     * @param route 路由地址
     * @param args  数据
     */
    void open(String route, Bundle args);

    /**
     * 启动组件，根据路由地址到给定类的映射关系，启动指定的 {@link android.app.Activity} 或相关类，带数据的启动。
     *
     * @param route   路由地址
     * @param args    数据
     * @param starter 启动组件的 {@link ActivityStarter}
     * @see #open(String, ActivityStarter)
     */
    void open(String route, Bundle args, ActivityStarter starter);

    /**
     * 启动组件并且带有响应值，根据路由地址到给定类的映射关系，启动指定的 {@link android.app.Activity} 或相关类。
     *
     * @param route       路由地址
     * @param requestCode 启动组件的请求标识
     * @param args        数据
     * @param starter     启动组件的 {@link ActivityStarter}
     * @see #open(String, Bundle)
     */
    void open(String route, int requestCode, Bundle args, ActivityStarter starter);

    /**
     * 启动组件，根据路由地址到给定类的映射关系，启动指定的 {@link android.app.Activity} 或相关类。
     *
     * @param route 路由地址
     */
    void open(String route);

    /**
     * 打开上一次成功的拦截路由，若路由中没有上一次成功的路由，则不做任何操作。
     *
     * @return true - 成功打开上一次路由。<br>
     * false - 打开上一次路由失败。
     */
    boolean open();
}
