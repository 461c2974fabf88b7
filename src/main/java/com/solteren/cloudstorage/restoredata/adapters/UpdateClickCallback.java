package com.solteren.cloudstorage.restoredata.adapters;

import models.ContactModel;

/**
 * Update callback taking a contact, an int, a flag and a string.
 */
public interface UpdateClickCallback {
    void updateClick(ContactModel ContactModel, int i2, boolean z, String str);
}
