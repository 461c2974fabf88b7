package com.solteren.cloudstorage.restoredata.activities;

import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.core.Consumer;

import models.ContactModel;

/**
 * Carries the sign-in flag and callback into DashBoardActivity.onContactSessionFetched once Amplify
 * supplies the session.
 */
public final class SignInSessionConsumer implements Consumer {
    public final boolean isSignIn;
    public final DashBoardActivity activity;
    public final ContactModel callback;

    public SignInSessionConsumer(DashBoardActivity activity, boolean isSignIn, ContactModel callback) {
        this.isSignIn = isSignIn;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        DashBoardActivity.onContactSessionFetched(this.isSignIn, this.activity, this.callback, (AuthSession) obj);
    }
}
