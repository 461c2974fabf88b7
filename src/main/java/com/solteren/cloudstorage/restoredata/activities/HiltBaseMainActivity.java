/*
 * Both constructors register the injection listener before anything else can run, so injection
 * does not depend on which constructor a subclass uses. The component manager is shared behind a
 * lock, and generatedComponent, generatedComponentManager and inject all go through it. Subclasses
 * may override createComponentManager to supply a different manager.
 */
package com.solteren.cloudstorage.restoredata.activities;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * MainActivity's Hilt base: it builds its component manager lazily and injects MainActivity once,
 * as soon as a context becomes available.
 */
public abstract class HiltBaseMainActivity extends AppCompatActivity
        implements GeneratedComponentManagerHolder {
    public HiltBaseMainActivity() {
        this.injected = false;
        _initHiltInternal();
    }

    public HiltBaseMainActivity(int layoutId) {
        super(layoutId);
        this.injected = false;
        _initHiltInternal();
    }

    /**
     * The listener fires each time a context becomes available, and the injected flag keeps
     * repeated callbacks from injecting twice.
     */
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltBaseMainActivity.this.inject();
            }
        });
    }

    /**
     * Volatile lets the unlocked first null check see a manager fully published by another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected;

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked under the lock because another thread may have created the manager
                // between the first check and acquiring the lock.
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

    public GeneratedComponentManager<?> generatedComponentManager() {
        return componentManager();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the framework's default factory so view models requested by this activity can be
        // built with Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Setting the flag before injecting means a re-entrant call made during injection returns
        // at once. The cast requires every concrete subclass to be MainActivity.
        if (!this.injected) {
            this.injected = true;
            ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) this);
        }
    }
}
