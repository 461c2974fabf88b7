package com.solteren.cloudstorage.restoredata.activities;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltBaseActivity extends AppCompatActivity implements yd.b_2 {
    /**
     * volatile makes the double-checked creation in componentManager() publish a fully built
     * object to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public HiltBaseActivity() {
        this._initHiltInternal();
    }

    public HiltBaseActivity(int contentLayoutId) {
        super(contentLayoutId);
        this._initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener fires during super.onCreate, so injected fields are set once a subclass's
        // call to super.onCreate returns.
        this.addOnContextAvailableListener(new c.b_2() {
            @Override
            public void onContextAvailable(Context context) {
                HiltBaseActivity.this.inject();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.a_2 componentManager() {
        if (componentManager == null) {
            // The second null check under the lock stops two threads from each creating a manager.
            synchronized(this.componentManagerLock) {
                if (componentManager == null) {
                    componentManager = this.createComponentManager();
                }
            }
        }

        return componentManager;
    }

    public yd.b_2 genericComponentManager() {
        return this.componentManager();
    }

    public dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return wd.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag keeps repeated calls from injecting twice. this must be a
        // DeletedContactACtivity, or the cast below throws.
        if (!injected) {
            injected = true;
            ((DeletedContactInjector)this.generatedComponent()).injectDeletedContactACtivity((DeletedContactACtivity)this);
        }
    }
}
