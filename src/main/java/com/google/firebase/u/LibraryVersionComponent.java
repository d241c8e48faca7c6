package com.google.firebase.u;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/**
 * Factories for components that each add one LibraryVersion to the set that
 * DefaultUserAgentPublisher joins.
 */
public class LibraryVersionComponent {
  /** Returns a set component holding a LibraryVersion built from the given name and version. */
  public static Component<?> create(String name, String version) {
    // The version is fixed when this method runs.
    return Component.intoSet(LibraryVersion.create(name, version), LibraryVersion.class);
  }

  /** Returns a set component holding a LibraryVersion whose version is extracted from the Context. */
  public static Component<?> fromContext(
      String name, VersionExtractor<Context> versionExtractor) {
    // The version is computed from the Context each time the factory runs, not when this method is
    // called.
    return Component.intoSetBuilder(LibraryVersion.class)
        .add(Dependency.required(Context.class))
        .factory(c -> LibraryVersion.create(name, versionExtractor.extract(c.get(Context.class))))
        .build();
  }

  /**
   * Converts values of type T to a version string.
   */
  public interface VersionExtractor<T> {
    /**
     * Receives the Context that the component container resolves.
     */
    String extract(T value);
  }
}
