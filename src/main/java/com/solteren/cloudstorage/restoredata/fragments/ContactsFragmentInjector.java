/*
 * Declares the call through which a ContactsFragment receives its dependencies from
 * BaseContactsFragment.inject.
 */
package com.solteren.cloudstorage.restoredata.fragments;

public interface ContactsFragmentInjector {
  void injectContactsFragment(ContactsFragment contactsFragment);
}
