package app.contacts;

import androidx.lifecycle.u_2;

import com.solteren.cloudstorage.restoredata.dao.PhoneContactDao;
import com.solteren.cloudstorage.restoredata.dao.UserInfoDao;

import java.util.ArrayList;
import java.util.List;

import kf.Unit;

import nf.Continuation;

import of.CoroutineSingletons;

import uf.Intrinsics;

import x4.ContactModel;

public final class ContactRepository {
    private final PhoneContactDao contactDao;
    private final UserInfoDao userDao;
    /**
     * Both getters return whatever holder is stored here. Only setFav_contact replaces it.
     */
    private u_2<List<Object>> fav_contact = new u_2<>();

    public ContactRepository(PhoneContactDao phoneContactDao, UserInfoDao userInfoDao) {
        Intrinsics.f(phoneContactDao, "contactDao");
        Intrinsics.f(userInfoDao, "userDao");
        this.contactDao = phoneContactDao;
        this.userDao = userInfoDao;
        getContacts();
    }

    public final List<ContactModel> getContacts() {
        return this.contactDao.getAll_new();
    }

    public final u_2<List<Object>> getFav_contact() {
        return this.fav_contact;
    }

    public final u_2<List<Object>> get_Fav_Contact_List() {
        return this.fav_contact;
    }

    public final Object insert(ArrayList<ContactModel> arrayList, Continuation<? super Unit> continuation) {
        Object insertRecord = this.contactDao.insertRecord(arrayList, continuation);
        // This follows the coroutine convention. The suspension marker goes back so the caller
        // resumes later, and Unit is returned once the DAO finishes without suspending.
        return insertRecord == CoroutineSingletons.COROUTINE_SUSPENDED ? insertRecord : Unit.INSTANCE;
    }

    public final void setFav_contact(u_2<List<Object>> favContact) {
        // A null holder is rejected here before it can replace the current one.
        Intrinsics.f(favContact, "<set-?>");
        this.fav_contact = favContact;
    }
}
