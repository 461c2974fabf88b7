package com.solteren.cloudstorage.restoredata.dao;

import java.util.ArrayList;
import java.util.List;

import kf.j_2;
import model.DeletedContact;
import nf.d_2;

/**
 * Continuation-taking methods return Object and report through the continuation. The other two
 * return directly.
 */
public interface ContactRecordDao {

    Object singleRecord(ArrayList<DeletedContact> records, d_2<? super j_2> continuation);

    public List<DeletedContact> getAll_new();

    public void contactDelete(String phone_contact_name);

}
