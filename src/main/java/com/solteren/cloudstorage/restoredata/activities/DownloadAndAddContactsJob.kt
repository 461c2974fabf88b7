/*
 * Suspends until the activity's addContacts finishes, doing nothing else.
 */
package com.solteren.cloudstorage.restoredata.activities

class DownloadAndAddContactsJob internal constructor(
 private val activity: DashBoardActivity
) {
    suspend fun run() {
        activity.addContacts()
    }
}
