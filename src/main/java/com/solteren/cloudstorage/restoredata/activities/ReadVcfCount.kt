/*
 * Reads the VCF file through the dashboard and keeps the result in countVcf.
 */
package com.solteren.cloudstorage.restoredata.activities

fun readVcfCount(activity: DashBoardActivity) {
    activity.countVcf = activity.readVCFFile()
}
