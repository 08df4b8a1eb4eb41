/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.lannevan.kkyl;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.lannevan.kkyl.permission.JPUSH_MESSAGE";
  }
}
