/*
 * Deletes all stored phone contact rows from the backup database, then clears the dashboard's CSV.
 */
package com.solteren.cloudstorage.restoredata.activities

import app.backup.BackupHelper

suspend fun clearData(activity: DashBoardActivity) {
    val database = BackupHelper.getDataBaseObject()
    database.phoneContactDao().deleteall()
    activity.clearCsv()
}
