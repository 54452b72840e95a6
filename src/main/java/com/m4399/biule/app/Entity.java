package com.m4399.biule.app;

/**
 * Base entity
 */
public interface Entity extends ToJsonObject {
}
