package com.google.firebase.u;

/** One library's name and version, as joined by d_2 into "name/version". */
public final class g_2 {
  private final String name;
  private final String version;

  private g_2(String name, String version) {
    this.name = name;
    this.version = version;
  }

  public static g_2 a(String name, String version) {
    return new g_2(name, version);
  }

  public String b() {
    return name;
  }

  public String c() {
    return version;
  }
}
