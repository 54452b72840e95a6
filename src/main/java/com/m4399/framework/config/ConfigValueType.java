/*
 * Lists the value kinds that ConfigStore can store and read back.
 */
package com.m4399.framework.config;

/**
 * 配置类型
 *
 */
public enum ConfigValueType {
    Boolean, Integer, String, Long, Float, Array, Serialized;
}
