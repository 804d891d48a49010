/*
 * Permission name strings kept as constants in a nested permission class, so code refers to them
 * by field.
 */
package com.garvilor.jzApp;

public final class Manifest {
  public static final class permission {
    public static final String bridge = "com.garvilor.jzApp.andpermission.bridge";
    public static final String JPUSH_MESSAGE = "com.garvilor.jzApp.permission.JPUSH_MESSAGE";
  }
}
