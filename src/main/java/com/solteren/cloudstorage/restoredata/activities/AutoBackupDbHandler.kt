package com.solteren.cloudstorage.restoredata.activities

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Keeps the record of the last backup in a small database of its own: one row with the backup's
 * file name.
 */
class AutoBackupDbHandler(context: Context) : SQLiteOpenHelper(context, "AutoBackup.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE AutoBackup (vcf TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    // Drops the record of the previous backup.
    fun deleteSyncFlag() {
        writableDatabase.delete("AutoBackup", null, null)
    }

    fun insertVCF(vcf: String) {
        val values = ContentValues()
        values.put("vcf", vcf)
        writableDatabase.insert("AutoBackup", null, values)
    }
}
