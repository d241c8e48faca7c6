package com.google.firebase.u;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

/**
 * Joins the name/version pairs of all registered g_2 entries into one space separated string.
 */
public class d_2 implements UserAgentPublisher {
  private final String a;
  private final e_2 b;

  /**
   * The registered entries are joined once here, while the controller's set is read again on every
   * call to getUserAgent().
   */
  d_2(Set<g_2> heartBeats, e_2 controller) {
    this.a = d(heartBeats);
    this.b = controller;
  }

  public static Component<UserAgentPublisher> b() {
    return Component.builder(UserAgentPublisher.class)
        .add(Dependency.setOf(g_2.class))
        .factory(c -> new d_2(c.setOf(g_2.class), e_2.a()))
        .build();
  }

  /**
   * Builds entries as b() + "/" + c(). For example, ("x","1") and ("y","2") give "x/1 y/2", and an
   * empty set gives "".
   */
  private static String d(Set<g_2> heartBeats) {
    StringBuilder content = new StringBuilder();
    Iterator<g_2> iterator = heartBeats.iterator();
    while (iterator.hasNext()) {
      g_2 hb = iterator.next();
      content.append(hb.b()).append('/').append(hb.c());
      // The separator goes only between entries, so the result never ends with a space.
      if (iterator.hasNext()) {
        content.append(' ');
      }
    }

    return content.toString();
  }

  @Override
  public String getUserAgent() {
    // An empty controller set returns the fixed part alone, with no trailing space.
    if (b.b().isEmpty()) {
      return a;
    }

    return a + ' ' + d(b.b());
  }
}
