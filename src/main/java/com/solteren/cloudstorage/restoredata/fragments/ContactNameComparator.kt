/*
 * Sorts contacts by phone_contact_name, leaving the string ordering to the wrapped comparator.
 */
package com.solteren.cloudstorage.restoredata.fragments

import models.ContactModel

class ContactNameComparator(private val comparator: Comparator<String>) : Comparator<ContactModel?> {
    override fun compare(o1: ContactModel?, o2: ContactModel?): Int {
        // A null contact throws NullPointerException here.
        return comparator.compare(o1!!.phone_contact_name, o2!!.phone_contact_name)
    }
}
