/*
 * Holds the app's custom permission name, built by prefixing the application id.
 */
package com.braraNia;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.braraNia.permission.C2D_MESSAGE";
  }
}
