/*
 * Single-method callback whose implementer opens an activity when notified.
 */
package com.solteren.cloudstorage.restoredata;

public interface OnAdLoadResponse {
    void openActivity();
}
