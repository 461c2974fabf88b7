/*
 * Holds one contact as a mutable bean. The no-argument constructor and setters fill it field by
 * field, while the seven-argument constructor fills everything except Id and is_favourite at once.
 * equals and hashCode use exactly those seven values, so two rows that differ only in Id or
 * is_favourite count as the same contact in sets and maps.
 */
package models;

import java.util.Objects;

/**
 * One row of the PhoneContacts table: a contact of the phone, with its backup status
 * ("1" when the contact is in the cloud backup). is_favourite holds the contact's picture.
 */
public class ContactModel {
    /**
     * Row id. Both constructors leave it at 0, only setId changes it, and it takes no part in
     * equality.
     */
    private int Id;
    private String phone_contact_name;
    private String phone_contact_id;
    private String phone_contact_number;
    private String gender;
    private String imageUri;
    /**
     * Neither constructor sets this; only setIs_favourite does. Like Id, it is left out of equals
     * and hashCode.
     */
    private String is_favourite;
    private String phone_contact_email;
    private String phone_contact_status;

    public ContactModel() {
    }

    /**
     * The number comes before the id here, unlike the field order above. Two strings passed the
     * other way round still compile but land in each other's fields.
     */
    public ContactModel(String phone_contact_name, String phone_contact_number, String phone_contact_id,
                        String gender, String imageUri, String phone_contact_email, String phone_contact_status) {
        this.phone_contact_name = phone_contact_name;
        this.phone_contact_number = phone_contact_number;
        this.phone_contact_id = phone_contact_id;
        this.gender = gender;
        this.imageUri = imageUri;
        this.phone_contact_email = phone_contact_email;
        this.phone_contact_status = phone_contact_status;
    }

    public int getId() { return Id; }
    public void setId(int id) { Id = id; }
    public String getPhone_contact_name() { return phone_contact_name; }
    public void setPhone_contact_name(String phone_contact_name) { this.phone_contact_name = phone_contact_name; }
    public String getPhone_contact_id() { return phone_contact_id; }
    public void setPhone_contact_id(String phone_contact_id) { this.phone_contact_id = phone_contact_id; }
    public String getPhone_contact_number() { return phone_contact_number; }
    public void setPhone_contact_number(String phone_contact_number) { this.phone_contact_number = phone_contact_number; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getImageUri() { return imageUri; }
    public void setImageUri(String imageUri) { this.imageUri = imageUri; }
    public String getIs_favourite() { return is_favourite; }
    public void setIs_favourite(String is_favourite) { this.is_favourite = is_favourite; }
    public String getPhone_contact_email() { return phone_contact_email; }
    public void setPhone_contact_email(String phone_contact_email) { this.phone_contact_email = phone_contact_email; }
    public String getPhone_contact_status() { return phone_contact_status; }
    public void setPhone_contact_status(String phone_contact_status) { this.phone_contact_status = phone_contact_status; }

    /** Two contacts are equal when the seven values of the long constructor are. */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a DeletedContact equal a ContactModel with the same seven values, in
        // either direction, because DeletedContact does not override equals.
        if (!(o instanceof ContactModel)) return false;
        ContactModel that = (ContactModel) o;
        // Objects.equals treats two nulls as equal, so contacts that lack the same fields can
        // still match.
        return Objects.equals(phone_contact_name, that.phone_contact_name)
                && Objects.equals(phone_contact_number, that.phone_contact_number)
                && Objects.equals(phone_contact_id, that.phone_contact_id)
                && Objects.equals(gender, that.gender)
                && Objects.equals(imageUri, that.imageUri)
                && Objects.equals(phone_contact_email, that.phone_contact_email)
                && Objects.equals(phone_contact_status, that.phone_contact_status);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal contacts share a hash. A
        // null field is hashed as 0.
        return Objects.hash(phone_contact_name, phone_contact_number, phone_contact_id, gender, imageUri,
                phone_contact_email, phone_contact_status);
    }
}
