/*
 * Defines a contact record with an id, four text fields marked required and two server timestamps.
 * Its builder is a fixed chain of step interfaces: builder() exposes only contactName, each setter
 * returns the interface for the next field, and build() and id() are reached only after
 * contactImageUri. Each of those four setters rejects null. justId and copyOfBuilder are the other
 * ways to get an instance; copyOfBuilder replays the current values through the same checking
 * setters.
 */
package com.amplifyframework.datastore.generated.model;

import static com.amplifyframework.core.model.query.predicate.QueryField.field;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;
import com.amplifyframework.core.model.query.predicate.QueryField;
import com.amplifyframework.core.model.temporal.Temporal;

import java.util.Objects;
import java.util.UUID;

import androidx.core.util.ObjectsCompat;

  /** This is an auto generated class representing the MetaTable type in your schema. */
    @ModelConfig(pluralName = "MetaTables")
    public final class MetaTable implements Model {
  /**
   * Predicate handles; the attribute names keep the schema's snake_case spelling, while the
   * getters use camelCase.
   */
  public static final QueryField ID = field("MetaTable", "id");
  public static final QueryField CONTACT_NAME = field("MetaTable", "contact_name");
  public static final QueryField CONTACT_NUMBER = field("MetaTable", "contact_number");
  public static final QueryField CONTACT_EMAIL = field("MetaTable", "contact_email");
  public static final QueryField CONTACT_IMAGE_URI = field("MetaTable", "contact_image_uri");
  private final @ModelField(targetType="ID", isRequired = true) String id;
  /**
   * Marked required, yet the constructor does not check them; the null checks live only in the
   * builder's setters.
   */
  private final @ModelField(targetType="String", isRequired = true) String contact_name;
  private final @ModelField(targetType="String", isRequired = true) String contact_number;
  private final @ModelField(targetType="String", isRequired = true) String contact_email;
  private final @ModelField(targetType="String", isRequired = true) String contact_image_uri;
  /**
   * Never assigned in this class, so both stay null unless set from outside it, yet equals,
   * hashCode and toString include them.
   */
  private @ModelField(targetType="AWSDateTime", isReadOnly = true) Temporal.DateTime createdAt;
  private @ModelField(targetType="AWSDateTime", isReadOnly = true) Temporal.DateTime updatedAt;
  @Override
  public String getId() {
      return id;
  }
  
  public String getContactName() {
      return contact_name;
  }
  
  public String getContactNumber() {
      return contact_number;
  }
  
  public String getContactEmail() {
      return contact_email;
  }
  
  public String getContactImageUri() {
      return contact_image_uri;
  }
  
  public Temporal.DateTime getCreatedAt() {
      return createdAt;
  }
  
  public Temporal.DateTime getUpdatedAt() {
      return updatedAt;
  }
  
  /**
   * Private; values are stored exactly as passed.
   */
  private MetaTable(String id, String contact_name, String contact_number, String contact_email, String contact_image_uri) {
    this.id = id;
    this.contact_name = contact_name;
    this.contact_number = contact_number;
    this.contact_email = contact_email;
    this.contact_image_uri = contact_image_uri;
  }
  
  @Override
   public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if(obj == null || getClass() != obj.getClass()) {
      return false;
    } else {
      MetaTable metaTable = (MetaTable) obj;
      // Compares all seven fields null-safely, timestamps included.
      return ObjectsCompat.equals(getId(), metaTable.getId()) &&
              ObjectsCompat.equals(getContactName(), metaTable.getContactName()) &&
              ObjectsCompat.equals(getContactNumber(), metaTable.getContactNumber()) &&
              ObjectsCompat.equals(getContactEmail(), metaTable.getContactEmail()) &&
              ObjectsCompat.equals(getContactImageUri(), metaTable.getContactImageUri()) &&
              ObjectsCompat.equals(getCreatedAt(), metaTable.getCreatedAt()) &&
              ObjectsCompat.equals(getUpdatedAt(), metaTable.getUpdatedAt());
    }
  }
  
  @Override
   public int hashCode() {
    // Joins the seven string forms, writing "null" for null fields, and hashes that text.
    return new StringBuilder()
      .append(getId())
      .append(getContactName())
      .append(getContactNumber())
      .append(getContactEmail())
      .append(getContactImageUri())
      .append(getCreatedAt())
      .append(getUpdatedAt())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    return new StringBuilder()
      .append("MetaTable {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("contact_name=" + String.valueOf(getContactName()) + ", ")
      .append("contact_number=" + String.valueOf(getContactNumber()) + ", ")
      .append("contact_email=" + String.valueOf(getContactEmail()) + ", ")
      .append("contact_image_uri=" + String.valueOf(getContactImageUri()) + ", ")
      .append("createdAt=" + String.valueOf(getCreatedAt()) + ", ")
      .append("updatedAt=" + String.valueOf(getUpdatedAt()))
      .append("}")
      .toString();
  }
  
  /**
   * The builder is typed as its first step, so contactName must be the first call.
   */
  public static ContactNameStep builder() {
      return new Builder();
  }
  
  /**
   * Returns an instance of this model with only its ID populated.
   *
   * @param id the id of the existing item
   * @return an instance of this model with only the id populated
   */
  public static MetaTable justId(String id) {
    // Skips the builder, so the four contact fields are null here even though the setters would
    // refuse null.
    return new MetaTable(
      id,
      null,
      null,
      null,
      null
    );
  }
  
  public CopyOfBuilder copyOfBuilder() {
    // Copies the five text fields; the timestamps are not carried over.
    return new CopyOfBuilder(id,
      contact_name,
      contact_number,
      contact_email,
      contact_image_uri);
  }
  /**
   * This step and the next three each expose one setter whose return type is the next step. The
   * order is name, number, email, image URI, then BuildStep.
   */
  public interface ContactNameStep {
    ContactNumberStep contactName(String contactName);
  }
  

  public interface ContactNumberStep {
    ContactEmailStep contactNumber(String contactNumber);
  }
  

  public interface ContactEmailStep {
    ContactImageUriStep contactEmail(String contactEmail);
  }
  

  public interface ContactImageUriStep {
    BuildStep contactImageUri(String contactImageUri);
  }
  

  public interface BuildStep {
    MetaTable build();
    /**
     * id is optional and may be set any number of times after the last contact field; build() uses
     * the latest value.
     */
    BuildStep id(String id);
  }
  

  /**
   * One object implements every step, and each setter returns this as the next step's interface.
   */
  public static class Builder implements ContactNameStep, ContactNumberStep, ContactEmailStep, ContactImageUriStep, BuildStep {
    private String id;
    private String contact_name;
    private String contact_number;
    private String contact_email;
    private String contact_image_uri;
    @Override
     public MetaTable build() {
        // With no id set, each build() call makes a new random UUID.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new MetaTable(
          id,
          contact_name,
          contact_number,
          contact_email,
          contact_image_uri);
    }
    
    @Override
     public ContactNumberStep contactName(String contactName) {
        // Throws NullPointerException on null before anything is stored, leaving any earlier value
        // in place.
        Objects.requireNonNull(contactName);
        this.contact_name = contactName;
        return this;
    }
    
    @Override
     public ContactEmailStep contactNumber(String contactNumber) {
        Objects.requireNonNull(contactNumber);
        this.contact_number = contactNumber;
        return this;
    }
    
    @Override
     public ContactImageUriStep contactEmail(String contactEmail) {
        Objects.requireNonNull(contactEmail);
        this.contact_email = contactEmail;
        return this;
    }
    
    @Override
     public BuildStep contactImageUri(String contactImageUri) {
        Objects.requireNonNull(contactImageUri);
        this.contact_image_uri = contactImageUri;
        return this;
    }
    
    @Override
     public BuildStep id(String id) {
        this.id = id;
        return this;
    }
  }
  

  public final class CopyOfBuilder extends Builder {
    /**
     * The copied values go through the same null-checking setters, so each of the four contact
     * values must be non-null. Copying a record made by justId throws NullPointerException at the
     * first one.
     */
    private CopyOfBuilder(String id, String contactName, String contactNumber, String contactEmail, String contactImageUri) {
      // id is set first and is not overridden here, so calling id() on a copy returns a plain
      // BuildStep.
      super.id(id);
      super.contactName(contactName)
        .contactNumber(contactNumber)
        .contactEmail(contactEmail)
        .contactImageUri(contactImageUri);
    }
    
    /**
     * These overrides return CopyOfBuilder, so on a copy all four setters stay callable in any
     * order, unlike the fixed chain from builder(). Each cast holds because the inherited setter
     * returns this.
     */
    @Override
     public CopyOfBuilder contactName(String contactName) {
      return (CopyOfBuilder) super.contactName(contactName);
    }
    
    @Override
     public CopyOfBuilder contactNumber(String contactNumber) {
      return (CopyOfBuilder) super.contactNumber(contactNumber);
    }
    
    @Override
     public CopyOfBuilder contactEmail(String contactEmail) {
      return (CopyOfBuilder) super.contactEmail(contactEmail);
    }
    
    @Override
     public CopyOfBuilder contactImageUri(String contactImageUri) {
      return (CopyOfBuilder) super.contactImageUri(contactImageUri);
    }
  }
  
}
