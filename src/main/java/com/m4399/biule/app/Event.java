package com.m4399.biule.app;

/**
 * Base event
 */
public interface Event {
}
