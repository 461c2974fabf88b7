/*
 * Declares one method that injects dependencies into an ApplicationClass.
 */
package com.solteren.cloudstorage.restoredata;

public interface ApplicationClass_GeneratedInjector {
  void injectApplicationClass(ApplicationClass applicationClass);
}
