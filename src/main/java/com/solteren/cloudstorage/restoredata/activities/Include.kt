package com.solteren.cloudstorage.restoredata.activities

/**
 * Names of what a backup holds.
 */
object Include {
    const val BACKUP_CONTACT = "backup_contacts.vcf"
}
