package com.solteren.cloudstorage.restoredata.activities

import app.backup.BackupHelper

class ClearDatabaseCoroutine {

    /**
     * Removes every stored contact through the database's contactDao.
     */
    suspend fun start() {
        BackupHelper.getDataBaseObject().contactDao().deleteall()
    }

}
