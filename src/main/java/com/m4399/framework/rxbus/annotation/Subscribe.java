/*
 * Marks a one-argument method that receives events posted under any of the listed tags whose type
 * fits its parameter.
 */
package com.m4399.framework.rxbus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记订阅方法：方法只有一个参数，参数类型即事件类型，在主线程上收到带有这些标签的事件
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {

    Tag[] tags();
}
