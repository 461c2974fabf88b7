/*
 * Stores the result of the dashboard's readVCFFile in the caller's shared IntRef.
 */
package com.solteren.cloudstorage.restoredata.activities

import kotlin.jvm.internal.Ref

fun readVcards(vcards: Ref.IntRef, activity: DashBoardActivity) {
    vcards.element = activity.readVCFFile()
}
