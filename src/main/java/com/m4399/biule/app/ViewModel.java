package com.m4399.biule.app;

/**
 * 供视图展示的数据模型的标记接口。
 */
public interface ViewModel extends Model {
}
