/*
 * Checks, under Robolectric, a component runtime built from a given list of components. One test
 * asks it for the user-agent publisher and compares the agent's space-separated name/version
 * entries with the registered library versions; it also checks that the detected Kotlin version
 * equals the library's current one. The other test makes a named component's factory throw and
 * checks the trace sections opened around it.
 */
package com.google.firebase.u;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.platforminfo.UserAgentPublisher;
import com.google.firebase.v.ComponentMonitor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;

@RunWith(RobolectricTestRunner.class)
public class PlatformInfoTest {
  /**
   * Builds a runtime whose executor runs each task on the calling thread. The application Context
   * is registered as a component so that versions read from the context, such as the package name,
   * can resolve it.
   */
  private ComponentRuntime runtime(Component<?>... components) {
    Context context = RuntimeEnvironment.getApplication();
    ComponentRegistrar registrar = () -> Arrays.asList(components);
    return ComponentRuntime.builder(Runnable::run)
        .addComponent(Component.of(context, Context.class))
        .addComponentRegistrar(registrar)
        .setProcessor(new ComponentMonitor())
        .build();
  }

  @Test
  public void runtimeHandsOutPublisherOfRegisteredVersions() {
    ComponentRuntime runtime = runtime(DefaultUserAgentPublisher.component(), LibraryVersionComponent.create("fire-core", "20.3.3"),
        LibraryVersionComponent.fromContext("fire-pkg", Context::getPackageName));

    String agent = runtime.get(UserAgentPublisher.class).getUserAgent();

    // Compared as sets, so the test does not depend on the order in which the agent joins its
    // entries.
    assertEquals(new HashSet<>(Arrays.asList("fire-core/20.3.3",
        "fire-pkg/" + RuntimeEnvironment.getApplication().getPackageName())),
        new HashSet<>(Arrays.asList(agent.split(" "))));
    assertEquals(kotlin.KotlinVersion.CURRENT.toString(), KotlinDetector.detectVersion());
  }

  @Test
  public void namedComponentIsCreatedInsideItsTraceSectionEvenWhenItFails() {
    ShadowTrace.reset();
    ComponentRuntime runtime = runtime(
        Component.builder(String.class).name("named").factory(c -> {
          // Runs inside the factory, so it sees the section that is open while the component is
          // being created.
          assertEquals("named", ShadowTrace.getCurrentSections().peekLast());
          throw new IllegalStateException("factory failed");
        }).build());
    try {
      runtime.get(String.class);
    } catch (IllegalStateException expected) {
      // the factory's own failure
    }
    // After the failure, no section is left open and the named one is among those already closed.
    assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    List<String> previous = Arrays.asList(ShadowTrace.getPreviousSections().toArray(new String[0]));
    assertTrue(previous.contains("named"));
  }
}
