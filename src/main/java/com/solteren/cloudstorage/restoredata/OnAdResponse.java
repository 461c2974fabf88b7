/*
 * Single-method callback asking its implementer to show something.
 */
package com.solteren.cloudstorage.restoredata;

public interface OnAdResponse {
    public  void show();
}
