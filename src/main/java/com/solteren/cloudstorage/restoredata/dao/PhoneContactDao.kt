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

    fun contactId(phone_contact_name: String?): String?

    fun getContactName(phone_contact_name: String?): ContactModel?

    fun contactDelete(phone_contact_name: String?)

    /**
     * In the implementation, the first argument only selects rows by number. The second becomes
     * the new number and the third the new name.
     */
    fun contactUpdate(toSend: String?, toUpdate: String?, toReference: String?)

    fun contactUpdatewithimage(isFavorite: String?, toSend: String?, toUpdate: String?, toReference: String?)

    fun getAll_new(): List<ContactModel>

    suspend fun deleteall()

    /** How many contacts have the given backup status ("1": backed up). */
    fun getBackupSyncCounts(status: String?): Int

    fun getCount(): Int
}
