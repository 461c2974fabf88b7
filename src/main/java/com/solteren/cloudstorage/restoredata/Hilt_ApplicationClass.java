package com.solteren.cloudstorage.restoredata;

import base.BaseApplication;

import component.ComponentManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import module.ApplicationContextModule;

public abstract class Hilt_ApplicationClass extends BaseApplication implements ComponentManager {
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

    public ComponentManager baseComponentManager() {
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
