package com.solteren.cloudstorage.restoredata.adapters;

import models.ContactModel;

/**
 * Row click callback taking the selected count as a string and the clicked contact.
 */
public interface ItemClickCallback {
    void onClick(String count, ContactModel item);
}
