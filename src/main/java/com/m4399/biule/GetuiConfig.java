/*
 * Holds the permission name string used by the Getui push service.
 */
package com.m4399.biule;

public final class GetuiConfig {

  public static final class GetuiPermissions {

    public static final String PERMISSION = "getui.permission.GetuiService.com.m4399.biule";
  }
}
