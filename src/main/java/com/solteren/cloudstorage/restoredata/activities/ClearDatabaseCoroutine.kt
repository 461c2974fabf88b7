package com.solteren.cloudstorage.restoredata.activities

import app.backup.BackupHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClearDatabaseCoroutine {

    /**
     * Removes every stored contact through the database's phoneContactDao.
     */
    suspend fun start() {
        BackupHelper.getDataBaseObject().phoneContactDao().deleteall()
    }

    /**
     * Runs start on the IO dispatcher for callers outside a coroutine, without waiting for it.
     */
    fun deleteAllRecords() {
        CoroutineScope(Dispatchers.IO).launch { start() }
    }

}
