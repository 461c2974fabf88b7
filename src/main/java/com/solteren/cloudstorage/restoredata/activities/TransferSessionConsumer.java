package com.solteren.cloudstorage.restoredata.activities;

import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.core.Consumer;

import models.ContactModel;

/**
 * Carries the transfer flag (true uploads, false downloads) and the contact into
 * DashBoardActivity.onContactSessionFetched once Amplify supplies the session.
 */
public final class TransferSessionConsumer implements Consumer {
    public final boolean upload;
    public final DashBoardActivity activity;
    public final ContactModel contact;

    public TransferSessionConsumer(DashBoardActivity activity, boolean upload, ContactModel contact) {
        this.upload = upload;
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public final void accept(Object obj) {
        DashBoardActivity.onContactSessionFetched(this.upload, this.activity, this.contact, (AuthSession) obj);
    }
}
