/*
 * Routes each incoming value to one of four handlers picked by the kind code fixed at
 * construction, casting both the stored target and the value to the types that handler expects.
 * Kinds 0, 1 and 2 have their own cases, and any other kind falls to the last branch, so an
 * unexpected code still dispatches instead of being ignored.
 */
package com.amplifyframework.datastore.syncengine;

import com.amplifyframework.api.ApiException;
import com.amplifyframework.core.Consumer;
import com.amplifyframework.datastore.DataStoreException;
import com.amplifyframework.storage.result.StorageListResult;
import com.solteren.cloudstorage.restoredata.activities.DashBoardActivity;
import com.solteren.cloudstorage.restoredata.activities.Signin_new;
import com.solteren.cloudstorage.restoredata.activities.VerifyOtp;

import le.s_2;

/**
 * Consumer that forwards its value to one of several callbacks, chosen by index.
 */
public final class k0_2 implements Consumer {

    public final int a;
    public final Object b;

    public k0_2(int kind, Object target) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public void accept(Object value) {
        // If the kind does not match the runtime types of the target or the value, the cast in the
        // chosen branch throws ClassCastException.
        switch (a) {
            case 0:
                ((ye.a_2.a_3) (s_2) b).b((DataStoreException) value);
                break;
            case 1:
                DashBoardActivity.onFileListResult((DashBoardActivity) b, (StorageListResult) value);
                break;
            case 2:
                Signin_new.onCreateUserFailed((Signin_new) b, (ApiException) value);
                break;
            default:
                VerifyOtp.SignInCallback.onQueryFailure((VerifyOtp) b, (ApiException) value);
                break;
        }
    }
}
