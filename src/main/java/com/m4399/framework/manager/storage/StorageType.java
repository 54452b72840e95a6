/*
 * Integer storage kinds that StorageInfo carries and StorageDirs compares.
 */
package com.m4399.framework.manager.storage;

/**
 * Storage的类型，内置、内置sd卡及外部存储。
 */
public class StorageType {
    public static final int TYPE_INTERNAL = 0;
    public static final int TYPE_EXTERNAL = 1;
}
