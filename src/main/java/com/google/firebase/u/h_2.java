package com.google.firebase.u;

import android.content.Context;

import com.google.firebase.components.n;
import com.google.firebase.components.v;

public class h_2 {
  /** Returns a set component holding a g_2 built from the given name and version. */
  public static n<?> a(String name, String version) {
    // The version is fixed when this method runs.
    return n.j(g_2.a(name, version), g_2.class);
  }

  /** Returns a set component holding a g_2 whose version is extracted from the Context. */
  public static n<?> b(
      String name, a<Context> versionExtractor) {
    // The version is computed from the Context each time the factory runs, not when this method is
    // called.
    return n.k(g_2.class)
        .b(v.j(Context.class))
        .e(c -> g_2.a(name, versionExtractor.a(c.a(Context.class))))
        .c();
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
