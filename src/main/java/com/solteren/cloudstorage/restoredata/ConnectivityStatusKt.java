/*
 * Holds a single public constant string, TAG, and nothing else.
 */
package com.solteren.cloudstorage.restoredata;

public final class ConnectivityStatusKt {
    public static final String TAG = "MyTagConnectionManager";
}
