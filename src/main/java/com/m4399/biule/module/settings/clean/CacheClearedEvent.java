package com.m4399.biule.module.settings.clean;

/**
 * 缓存已经被清空。
 */
public class CacheClearedEvent {
}
