package com.google.firebase.u;

import java.util.HashSet;
import java.util.Set;

/** The process-wide set of library versions registered outside the component runtime. */
public class GlobalLibraryVersionRegistrar {
  /**
   * Created once, when the class loads, and shared by every caller.
   */
  private static final GlobalLibraryVersionRegistrar INSTANCE = new GlobalLibraryVersionRegistrar();
  private final Set<LibraryVersion> versions = new HashSet<>();

  public static GlobalLibraryVersionRegistrar getInstance() {
    return INSTANCE;
  }

  /**
   * Returns the live set itself, so changes made by callers show in the next getUserAgent().
   */
  Set<LibraryVersion> getRegisteredVersions() {
    return versions;
  }
}
