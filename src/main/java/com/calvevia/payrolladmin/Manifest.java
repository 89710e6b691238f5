/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant string.
 */
package com.calvevia.payrolladmin;

public final class Manifest
{
  public static final class permission
  {
    public static final String C2D_MESSAGE = "com.calvevia.payrolladmin.permission.C2D_MESSAGE";
  }
}
