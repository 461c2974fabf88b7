package com.solteren.cloudstorage.restoredata.adapters;

import models.ContactModel;

/**
 * Row click callback taking a string and the clicked contact.
 */
public interface ItemClickCallback {
    void onClick(String str, ContactModel contactModel);
}
