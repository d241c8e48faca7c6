package com.google.firebase.u;

public final class f_2 {
  /** Returns the version string held by g.c_2, or null when that class is missing. */
  public static String a() {
    // If g.c_2 cannot be loaded at runtime, this returns null instead of propagating the error.
    try {
      return g.c_2.q.toString();
    } catch (NoClassDefFoundError noClassDefFound) {
      return null;
    }
  }
}
