package model

/**
 * A contact reduced to its name and number; equal entries match in sets.
 */
data class ContactEntry(val name: String?, val phoneNumber: String?)
