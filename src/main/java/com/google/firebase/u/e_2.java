package com.google.firebase.u;

import java.util.HashSet;
import java.util.Set;

/** The process-wide set of library versions registered outside the component runtime. */
public class e_2 {
  private static final e_2 INSTANCE = new e_2();
  private final Set<g_2> versions = new HashSet<>();

  public static e_2 a() {
    return INSTANCE;
  }

  Set<g_2> b() {
    return versions;
  }
}
