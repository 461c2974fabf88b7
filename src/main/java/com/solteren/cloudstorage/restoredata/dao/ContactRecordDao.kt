package com.solteren.cloudstorage.restoredata.dao

import models.DeletedContact

/**
 * The recycle bin's table. singleRecord runs on Room's executor through the coroutine; the other
 * two return directly.
 */
interface ContactRecordDao {

    suspend fun singleRecord(records: ArrayList<DeletedContact>)

    fun getAll_new(): List<DeletedContact>

    fun contactDelete(number: String?)

}
