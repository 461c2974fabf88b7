/*
 * Orders contact models by phone_contact_name using the given string comparator; a null model
 * throws NullPointerException.
 */
package com.solteren.cloudstorage.restoredata.activities

import models.ContactModel

class PhoneNameComparator(private val comparator: Comparator<String>) :
    Comparator<ContactModel?> {
    override fun compare(o1: ContactModel?, o2: ContactModel?): Int {
        return comparator.compare(o1!!.phone_contact_name, o2!!.phone_contact_name)
    }
}
