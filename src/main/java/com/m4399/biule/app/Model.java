package com.m4399.biule.app;

/**
 * 数据模型的标记接口。
 */
public interface Model {
}
