/*
 * Marks a no-argument method whose return value, under each listed tag, is handed to subscribers
 * as they register.
 */
package com.m4399.framework.rxbus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记生产方法：方法没有参数，返回值类型即事件类型；有订阅者注册时调用它，把返回值发给新订阅者
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Produce {

    Tag[] tags();
}
