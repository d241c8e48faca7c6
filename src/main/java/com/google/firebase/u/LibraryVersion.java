package com.google.firebase.u;

/** One library's name and version, as joined by DefaultUserAgentPublisher into "name/version". */
public final class LibraryVersion {
  private final String name;
  private final String version;

  /**
   * Instances come only from create. equals and hashCode are not overridden, so two equal pairs
   * stay separate entries in a set.
   */
  private LibraryVersion(String name, String version) {
    this.name = name;
    this.version = version;
  }

  public static LibraryVersion create(String name, String version) {
    return new LibraryVersion(name, version);
  }

  public String getLibraryName() {
    return name;
  }

  public String getVersion() {
    return version;
  }
}
