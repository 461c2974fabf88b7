/*
 * Gives a fragment Hilt injection. Attaching wraps the host context in a component-aware wrapper
 * and injects the concrete ContactsFragment a single time, through the ContactsFragmentInjector
 * view of a component built lazily under a lock. Contexts from getContext and onGetLayoutInflater
 * are wrapped, so lookups and inflated views resolve against this fragment's component. The
 * default ViewModel factory is Hilt's fragment factory over the superclass factory. Subclasses
 * must be ContactsFragment, since inject casts this.
 */
package com.solteren.cloudstorage.restoredata.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class BaseContactsFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created once and never replaced, so a non-null value means the fragment has been attached
   * before.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject, which both onAttach overloads reach, so injection happens only once.
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      Context baseContext = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(baseContext, this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A Hilt fragment must not be attached again to a different activity.
    Context componentContextCache = componentContext;
    while (componentContextCache instanceof ContextWrapper && !(componentContextCache instanceof Activity)) {
      componentContextCache = ((ContextWrapper) componentContextCache).getBaseContext();
    }
    // Skipped on the first attach because no wrapper exists yet; a later attach to a different
    // activity throws.
    if (componentContext != null && componentContextCache != activity) {
      throw new IllegalStateException(String.format(
          "onAttach called multiple times with different Context! Hilt Fragments should not be"
              + " retained."));
    }
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  public BaseContactsFragment() {}

  public BaseContactsFragment(int resId) {
    super(resId);
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Checked again under the lock so two threads racing here build only one manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Called once from componentManager; it is not final, so a subclass may supply another manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before any attach this returns null; after the wrapper exists it is returned even if the
    // fragment has lost its host.
    if (super.getContext() == null && componentContext == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public void inject() {
    if (!injected) {
      // Set before the injector call, so an injection that throws is not retried.
      injected = true;
      // Calls into Hilt generated code.
      ((ContactsFragmentInjector) generatedComponent()).injectContactsFragment((ContactsFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }
}
