package com.solteren.cloudstorage.restoredata.activities;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that builds its component manager lazily and injects itself once, as soon as a
 * context becomes available.
 */
public abstract class HiltBaseActivity2 extends AppCompatActivity
        implements yd.b_2 {
    public HiltBaseActivity2() {
        this.injected = false;
        _initHiltInternal();
    }

    public HiltBaseActivity2(int layoutId) {
        super(layoutId);
        this.injected = false;
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Injection waits for the context-available callback, so it never runs inside the
        // constructor.
        addOnContextAvailableListener(new c.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                HiltBaseActivity2.this.inject();
            }
        });
    }

    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected;

    public final dagger.hilt.android.internal.managers.a_2 componentManager() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the lock makes sure only one is created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public yd.b_2 generatedComponentManager() {
        return componentManager();
    }

    public dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return wd.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Guards against a second injection if the callback fires again. The cast below requires
        // the concrete subclass to be MainActivity.
        if (!this.injected) {
            this.injected = true;
            ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) this);
        }
    }
}
