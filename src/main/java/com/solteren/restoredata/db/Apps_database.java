package com.solteren.restoredata.db;

import com.solteren.cloudstorage.restoredata.dao.PhoneContactDao;
import com.solteren.cloudstorage.restoredata.dao.ContactRecordDao;
import com.solteren.cloudstorage.restoredata.dao.UserInfoDao;

import q1.i_2;

/**
 * Each accessor is bound by its return type, not its name; the implementation keeps that pairing.
 */
public abstract class Apps_database extends i_2 {
    public abstract UserInfoDao phoneContactDao();

    public abstract PhoneContactDao userInfoDao();

    public abstract ContactRecordDao deletedContactsDao();

}
