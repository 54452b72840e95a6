package com.m4399.framework.swapper.interfaces;

/**
 * 接口Host管理，由应用实现
 * <p>
 * type为接口类型（参照ApiProvider的请求类型），如1为cdn，3、4为动态接口，5为完整地址
 */
public interface IServerHostManager {

    /**
     * 把地址中的默认Host换成备用Host
     *
     * @return 替换后的地址
     */
    String changeApiHost(String url, int type);

    /**
     * 该类型的Host是否已经切换过
     */
    boolean isApiChanged(int type);

    /**
     * 该类型是否有备用Host可切换
     */
    boolean isCouldChangeApi(int type);

    /**
     * 是否为动态接口
     */
    boolean isDynamicApi(int type);

    /**
     * 静态wap页面的Host
     */
    String getStaticWapApiServerHost();

    /**
     * 该类型当前使用的Host
     */
    String getApiServerHost(int type);

    /**
     * 该类型的备用Host
     */
    String getApiServerHostStandby(int type);

    /**
     * 重新计算默认Host
     */
    void resetApiServerHost();
}
