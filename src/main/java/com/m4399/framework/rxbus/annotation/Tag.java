/*
 * Names one tag inside Subscribe or Produce; the empty Target list allows it only as an annotation
 * member value.
 */
package com.m4399.framework.rxbus.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事件的标签，与事件类型一起决定哪些订阅方法收到事件
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Tag {

    String value();
}
