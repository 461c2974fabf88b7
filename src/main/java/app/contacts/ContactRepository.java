/*
 * Reads stored contacts from PhoneContactDao and forwards inserts to its suspending insertRecord
 * call. It also holds a LiveData for favourite contacts, which both getters return and the setter
 * replaces. The user DAO is kept alongside the contact DAO.
 */
package app.contacts;

import androidx.lifecycle.MutableLiveData;

import com.solteren.cloudstorage.restoredata.dao.PhoneContactDao;
import com.solteren.cloudstorage.restoredata.dao.UserInfoDao;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.internal.Intrinsics;

import models.ContactModel;

public final class ContactRepository {
    private final PhoneContactDao contactDao;
    private final UserInfoDao userDao;
    private MutableLiveData<List<Object>> fav_contact = new MutableLiveData<>();

    public ContactRepository(PhoneContactDao phoneContactDao, UserInfoDao userInfoDao) {
        Intrinsics.checkNotNullParameter(phoneContactDao, "contactDao");
        Intrinsics.checkNotNullParameter(userInfoDao, "userDao");
        this.contactDao = phoneContactDao;
        this.userDao = userInfoDao;
        // The list is discarded, so the DAO is queried once during construction and any DAO
        // failure surfaces from the constructor.
        getContacts();
    }

    public final List<ContactModel> getContacts() {
        return this.contactDao.getAll_new();
    }

    public final MutableLiveData<List<Object>> getFav_contact() {
        return this.fav_contact;
    }

    /**
     * Returns the same object as getFav_contact; references taken before setFav_contact still
     * point at the old LiveData.
     */
    public final MutableLiveData<List<Object>> get_Fav_Contact_List() {
        return this.fav_contact;
    }

    public final Object insert(ArrayList<ContactModel> contacts, Continuation<? super Unit> continuation) {
        Object insertRecord = this.contactDao.insertRecord(contacts, continuation);
        // Kotlin suspend convention: if the DAO suspended, its marker is passed up so the caller
        // suspends too; otherwise the DAO's result is dropped and Unit is returned.
        return insertRecord == CoroutineSingletons.COROUTINE_SUSPENDED ? insertRecord : Unit.INSTANCE;
    }

    public final void setFav_contact(MutableLiveData<List<Object>> favContact) {
        Intrinsics.checkNotNullParameter(favContact, "<set-?>");
        this.fav_contact = favContact;
    }
}
