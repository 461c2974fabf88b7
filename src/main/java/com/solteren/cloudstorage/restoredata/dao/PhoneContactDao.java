package com.solteren.cloudstorage.restoredata.dao;

import java.util.ArrayList;
import java.util.List;

import kf.j_2;
import model.ContactModel;
import nf.d_2;

/**
 * Methods that take a continuation return Object and deliver their result through it. The others
 * return their result directly.
 */
public interface PhoneContactDao {

    Object insertRecord(ArrayList<ContactModel> contacts, d_2<? super j_2> continuation);

    Object singleRecord(ContactModel contact, d_2<? super j_2> continuation);

    Object allNew(d_2<? super List<? extends ContactModel>> continuation);

    Object totalcontacts(d_2<? super Integer> continuation);

    public String contactId(String phone_contact_name);

    public ContactModel getContactName(String phone_contact_name);

    public void contactDelete(String phone_contact_name);

    /**
     * In the implementation, the first argument only selects rows by number. The second becomes
     * the new number and the third the new name.
     */
    public void contactUpdate(String toSend,String toUpdate,String toReference);

    public void contactUpdatewithimage(String isFavorite,String toSend,String toUpdate,String toReference);

    public List<ContactModel> getAll_new();

    Object deleteall(d_2<? super j_2> continuation);
}
