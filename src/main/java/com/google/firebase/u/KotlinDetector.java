package com.google.firebase.u;

public final class KotlinDetector {
  /** Returns the version string of kotlin.KotlinVersion, or null when Kotlin is missing. */
  public static String detectVersion() {
    // If kotlin.KotlinVersion cannot be loaded at runtime, this returns null instead of propagating the error.
    try {
      // KotlinVersion prints as major.minor.patch, for example "1.9.0".
      return kotlin.KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError noClassDefFound) {
      return null;
    }
  }
}
