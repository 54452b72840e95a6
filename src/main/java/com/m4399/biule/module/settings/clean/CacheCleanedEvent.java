package com.m4399.biule.module.settings.clean;

/**
 * 缓存清理完毕.
 */
public class CacheCleanedEvent {
}
