package com.google.firebase.u;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Iterator;
import java.util.Set;

/**
 * Joins the name/version pairs of all registered LibraryVersion entries into one space separated
 * string.
 */
public class DefaultUserAgentPublisher implements UserAgentPublisher {
  private final String javaSDKVersionUserAgent;
  private final GlobalLibraryVersionRegistrar gamesSDKRegistrar;

  /**
   * The registered entries are joined once here, while the registrar's set is read again on every
   * call to getUserAgent().
   */
  DefaultUserAgentPublisher(
      Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar registrar) {
    // Later changes to this set are not seen, because only the joined string is kept.
    this.javaSDKVersionUserAgent = toUserAgent(libraryVersions);
    this.gamesSDKRegistrar = registrar;
  }

  /**
   * The factory gathers every LibraryVersion contributed to the container's set and pairs it with
   * the process-wide registrar.
   */
  public static Component<UserAgentPublisher> component() {
    return Component.builder(UserAgentPublisher.class)
        .add(Dependency.setOf(LibraryVersion.class))
        .factory(c -> new DefaultUserAgentPublisher(
            c.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance()))
        .build();
  }

  /**
   * Builds entries as getLibraryName() + "/" + getVersion(). For example, ("x","1") and ("y","2")
   * give "x/1 y/2", and an empty set gives "".
   */
  private static String toUserAgent(Set<LibraryVersion> libraryVersions) {
    StringBuilder content = new StringBuilder();
    Iterator<LibraryVersion> iterator = libraryVersions.iterator();
    while (iterator.hasNext()) {
      LibraryVersion version = iterator.next();
      content.append(version.getLibraryName()).append('/').append(version.getVersion());
      // The separator goes only between entries, so the result never ends with a space.
      if (iterator.hasNext()) {
        content.append(' ');
      }
    }

    return content.toString();
  }

  @Override
  public String getUserAgent() {
    // An empty registrar set returns the fixed part alone, with no trailing space.
    if (gamesSDKRegistrar.getRegisteredVersions().isEmpty()) {
      return javaSDKVersionUserAgent;
    }

    // For example, a fixed part "x/1" and a registered ("g","3") give "x/1 g/3". The registrar
    // keeps a HashSet, so its entries follow no fixed order.
    return javaSDKVersionUserAgent + ' ' + toUserAgent(gamesSDKRegistrar.getRegisteredVersions());
  }
}
