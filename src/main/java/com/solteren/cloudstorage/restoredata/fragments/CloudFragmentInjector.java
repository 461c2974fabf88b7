/*
 * Declares the call through which a CloudFragment receives its dependencies from
 * BaseCloudFragment.inject.
 */
package com.solteren.cloudstorage.restoredata.fragments;

public interface CloudFragmentInjector {
  void injectCloudFragment(CloudFragment cloudFragment);
}
