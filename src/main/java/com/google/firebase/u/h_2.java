package com.google.firebase.u;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class h_2 {
  /** Returns a set component holding a g_2 built from the given name and version. */
  public static Component<?> a(String name, String version) {
    // The version is fixed when this method runs.
    return Component.intoSet(g_2.a(name, version), g_2.class);
  }

  /** Returns a set component holding a g_2 whose version is extracted from the Context. */
  public static Component<?> b(
      String name, a<Context> versionExtractor) {
    // The version is computed from the Context each time the factory runs, not when this method is
    // called.
    return Component.intoSetBuilder(g_2.class)
        .add(Dependency.required(Context.class))
        .factory(c -> g_2.a(name, versionExtractor.a(c.get(Context.class))))
        .build();
  }

  /**
   * Converts values of type T to a version string.
   */
  public interface a<T> {
    /**
     * Receives the Context that the component container resolves.
     */
    String a(T value);
  }
}
