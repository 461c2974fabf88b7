package com.solteren.cloudstorage.restoredata.dao

import models.ContactModel

/**
 * The suspend methods run on Room's executor and deliver their result through the coroutine
 * (PhoneContactDaoImpl takes the continuation). The others return their result directly.
 */
interface PhoneContactDao {

    suspend fun insertRecord(contacts: ArrayList<ContactModel>)

    suspend fun singleRecord(contact: ContactModel)

    suspend fun allNew(): List<ContactModel>

    suspend fun totalcontacts(): Int?

    fun contactId(number: String?): String?

    fun getContactName(number: String?): ContactModel?

    fun contactDelete(number: String?)

    /**
     * The old number only selects the rows to update.
     */
    fun contactUpdate(oldNumber: String?, newNumber: String?, newName: String?)

    fun contactUpdatewithimage(isFavourite: String?, oldNumber: String?, newNumber: String?, newName: String?)

    fun getAll_new(): List<ContactModel>

    suspend fun deleteall()

    /** How many contacts have the given backup status ("1": backed up). */
    fun getBackupSyncCounts(status: String?): Int

    fun getCount(): Int
}
