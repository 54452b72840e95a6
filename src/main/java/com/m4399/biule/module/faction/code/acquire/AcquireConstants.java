package com.m4399.biule.module.faction.code.acquire;

/**
 * Constants for faction code acquiring
 */
public class AcquireConstants {
    /**
     * Event source key
     */
    public static final String TYPE_CODE = "code";
}
