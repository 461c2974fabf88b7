package com.solteren.cloudstorage.restoredata.adapters;

import models.ContactModel;

/**
 * Update callback taking a contact, its row position, whether it is synced (true) or unsynced
 * (false), and the message to show.
 */
public interface UpdateClickCallback {
    void updateClick(ContactModel contact, int position, boolean isSync, String message);
}
