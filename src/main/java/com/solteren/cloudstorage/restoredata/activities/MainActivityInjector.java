package com.solteren.cloudstorage.restoredata.activities;

/**
 * HiltBaseActivity2 casts its generated component to this type to inject MainActivity.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
