/*
 * Keeps a contact list in a MutableLiveData for screens to observe and holds the ContactRepository
 * it was built with; both getters hand out the same LiveData object, which setContactsData can
 * replace.
 */
package com.solteren.cloudstorage.restoredata.viewmodel;

import app.contacts.ContactRepository;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public final class ContactViewModel extends ViewModel {

    private final ContactRepository contactRepository;
    private MutableLiveData<List<Object>> contactsData;

    public ContactViewModel(ContactRepository contactRepository) {
        super();
        this.contactRepository = contactRepository;
        contactsData = new MutableLiveData<>();
    }

    public final MutableLiveData<List<Object>> getContactsData() {
        return contactsData;
    }

    public final MutableLiveData<List<Object>> getRecordObserver() {
        return contactsData;
    }

    /**
     * Observers attached to the previous LiveData stay on it and receive nothing posted to the
     * replacement.
     */
    public final void setContactsData(MutableLiveData<List<Object>> contactsData) {
        this.contactsData = contactsData;
    }
}
