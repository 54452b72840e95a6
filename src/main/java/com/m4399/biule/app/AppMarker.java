/*
 * Declares an empty public class holding no state or behavior.
 */
package com.m4399.biule.app;

public class AppMarker {}
