package com.prinonix.maker.cartoonmaker;

import androidx.lifecycle.g_2;
import androidx.lifecycle.j;

/**
 * Forwards only ON_START to the owner; any-event calls are ignored.
 */
public class AppOpenManager_LifecycleAdapter implements g_2 {
    final AppOpenManager owner;

    AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(androidx.lifecycle.n source, j.b event, boolean onAny, androidx.lifecycle.s logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == j.b.ON_START) {
            // When a logger is present, onStart runs only if it has not already been called for
            // this event.
            if (!hasLogger || logger.a("onStart", 1)) {
                this.owner.onStart();
            }
        }
    }
}
