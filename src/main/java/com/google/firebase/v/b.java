package com.google.firebase.v;

import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.n;
import com.google.firebase.components.s;

import java.util.ArrayList;
import java.util.List;

/** Wraps the factory of every named component between c_2.b and c_2.a calls. */
public class b implements s {
  @Override
  public List<n<?>> a(ComponentRegistrar registrar) {
    List<n<?>> components = new ArrayList<>();
    for (n<?> component : registrar.getComponents()) {
      String componentName = component.g();
      // Components without a name are passed through unchanged, with no c_2 calls.
      if (componentName == null) {
        components.add(component);
      } else {
        components.add(
            component.r(
                ext -> {
                  // The finally block pairs every c_2.b call with a c_2.a call, even when the
                  // wrapped factory throws.
                  try {
                    c_2.b(componentName);
                    // Delegates to the original factory, so the created instance is unchanged.
                    return component.f().a(ext);
                  } finally {
                    c_2.a();
                  }
                }));
      }
    }
    return components;
  }
}
