/*
 * Shared string keys for the explore feature; FUNCTION_LIST is the preference key holding chosen
 * function ids.
 */
package com.m4399.biule.module.app.main.explore;

/**
 * The constants in explore.
 */
public class ExploreConstants {
    public static final String FUNCTION_LIST = "explore.function.list";
    public static final String FIRST_FUNCTION = "explore.first.function";
}
