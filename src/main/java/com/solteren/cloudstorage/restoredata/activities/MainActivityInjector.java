package com.solteren.cloudstorage.restoredata.activities;

/**
 * HiltBaseMainActivity casts its generated component to this type to inject MainActivity.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
