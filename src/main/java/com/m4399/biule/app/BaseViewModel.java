package com.m4399.biule.app;

/**
 * ViewModel基类。
 * 在mvc或mvp模式下的model建议继承自此类。
 */
public abstract class BaseViewModel extends BaseModel implements ViewModel {
}
