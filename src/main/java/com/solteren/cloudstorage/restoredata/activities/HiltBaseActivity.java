/*
 * Hilt base for an activity that registers a context listener in both constructors, hands out a
 * single ActivityComponentManager, and routes the default ViewModel factory through Hilt.
 * Injection casts the generated component to DeletedContactInjector and this activity to
 * DeletedContactACtivity, so any other subclass fails with ClassCastException when injected.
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
 * DeletedContactACtivity's Hilt base: it builds its component manager lazily and injects
 * DeletedContactACtivity once, as soon as a context becomes available.
 */
public abstract class HiltBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    /**
     * volatile makes the unlocked read in componentManager see a fully built manager that another
     * thread published.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public HiltBaseActivity() {
        // The listener fires when the activity's context becomes available, so injection happens
        // before subclass code that runs after super.onCreate reads injected fields.
        this._initHiltInternal();
    }

    public HiltBaseActivity(int contentLayoutId) {
        super(contentLayoutId);
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HiltBaseActivity.this.inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner one keeps two threads from each creating one.
        if (componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (componentManager == null) {
                    componentManager = this.createComponentManager();
                }
            }
        }

        return componentManager;
    }

    public GeneratedComponentManager<?> genericComponentManager() {
        return this.componentManager();
    }

    /**
     * componentManager calls this only while no manager is stored; a subclass can override it to
     * supply a different manager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory as the delegate to Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((DeletedContactInjector)this.generatedComponent()).injectDeletedContactACtivity((DeletedContactACtivity)this);
        }
    }
}
