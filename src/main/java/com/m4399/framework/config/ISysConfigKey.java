package com.m4399.framework.config;

/**
 * 配置项，通过{@link ConfigStore}读写
 */
public interface ISysConfigKey {

    /**
     * 值的类型，决定存取方式
     */
    ConfigValueType getValueType();

    /**
     * 存储使用的键
     */
    String getKey();

    /**
     * 未保存时的默认值，类型须与getValueType一致
     */
    Object getDefaultValue();
}
