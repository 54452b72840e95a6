package com.m4399.biule;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Full permission name string, compared by exact value wherever it is checked.
     */
    public static final String biule="getui.permission.GetuiService.com.m4399.biule";
  }
}
