package com.google.firebase.v;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.List;

/** Wraps the factory of every named component between FirebaseTrace.pushTrace and popTrace calls. */
public class ComponentMonitor implements ComponentRegistrarProcessor {
  @Override
  public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
    List<Component<?>> components = new ArrayList<>();
    // One output per input, in the registrar's order.
    for (Component<?> component : registrar.getComponents()) {
      String componentName = component.getName();
      // Components without a name are passed through unchanged, with no trace calls.
      if (componentName == null) {
        components.add(component);
      } else {
        // The cast lets withFactory take a factory returning Object, which the wildcard type would
        // not accept.
        components.add(
            ((Component<Object>) component).withFactory(
                ext -> {
                  // The finally block pairs every pushTrace call with a popTrace call, even when the
                  // wrapped factory throws.
                  try {
                    // The trace carries the component's name. Components created while this
                    // factory runs push inside it, so their traces nest.
                    FirebaseTrace.pushTrace(componentName);
                    // Delegates to the original factory, so the created instance is unchanged.
                    return component.getFactory().create(ext);
                  } finally {
                    FirebaseTrace.popTrace();
                  }
                }));
      }
    }
    return components;
  }
}
