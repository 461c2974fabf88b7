/*
 * Builds the app-wide dependency component and injects the application before normal startup goes
 * on. The component manager holds a supplier that creates the singleton component from a module
 * wrapping this application. generatedComponent asks the manager for it, and the manager builds it
 * on first request and reuses it afterwards. onCreate casts the component to the injector and
 * injects this object as ApplicationClass before calling the superclass, so the cast holds only
 * when ApplicationClass is the concrete subclass.
 */
package com.solteren.cloudstorage.restoredata;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class Hilt_ApplicationClass extends Application implements GeneratedComponentManager<Object> {
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerApplicationClass_HiltComponents_SingletonC.builder()
                            .applicationContextModule(new ApplicationContextModule(
                                    Hilt_ApplicationClass.this))
                            .build();
                }
            });

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    public GeneratedComponentManager<Object> baseComponentManager() {
        return componentManager();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        ((ApplicationClass_GeneratedInjector) generatedComponent()).injectApplicationClass(
                (ApplicationClass) this);
        super.onCreate();
    }
}
