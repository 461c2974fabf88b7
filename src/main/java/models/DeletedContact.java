package models;

/**
 * One row of the DeletedContacts table, the recycle bin: a contact deleted from the phone, with
 * the same fields as {@link ContactModel}.
 */
public class DeletedContact extends ContactModel {

    public DeletedContact() {
    }

    public DeletedContact(String phone_contact_name, String phone_contact_number, String phone_contact_id,
                          String gender, String imageUri, String phone_contact_email, String phone_contact_status) {
        super(phone_contact_name, phone_contact_number, phone_contact_id, gender, imageUri, phone_contact_email,
                phone_contact_status);
    }
}
