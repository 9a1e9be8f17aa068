/*
 * Exposes this app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.lannorio.opex;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.lannorio.opex.permission.C2D_MESSAGE";
  }
}
