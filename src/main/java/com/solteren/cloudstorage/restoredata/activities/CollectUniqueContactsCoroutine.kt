/*
 * Rebuilds the shared list reference from the screen's contactsMap values, giving one contact per
 * map key.
 */
package com.solteren.cloudstorage.restoredata.activities

import kotlin.jvm.internal.Ref
import models.ContactModel
import java.util.ArrayList
import java.util.Collections

class CollectUniqueContactsCoroutine(private val tempList: Ref.ObjectRef<MutableList<ContactModel>>, private val screen: SplashScreen) {

    fun start(): Boolean {
        tempList.element =
            Collections.synchronizedList(ArrayList<ContactModel>())
        // Returns false only when the map is empty, because nothing is added to the new list.
        return tempList.element.addAll(
            screen.contactsMap!!.values
        )
    }

}
