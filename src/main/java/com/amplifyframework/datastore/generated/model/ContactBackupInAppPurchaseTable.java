/*
 * Defines a purchase record with six final text fields and two server timestamps, open to public
 * clients for all four operations. Instances come from the free-form Builder, from justId, or from
 * copyOfBuilder. copyOfBuilder seeds a CopyOfBuilder with the current values, so a caller can
 * change some fields and build a new record. Equality, hashing and the text form all cover the
 * same eight fields.
 */
package com.amplifyframework.datastore.generated.model;

import static com.amplifyframework.core.model.query.predicate.QueryField.field;

import com.amplifyframework.core.model.AuthStrategy;
import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.ModelOperation;
import com.amplifyframework.core.model.annotations.AuthRule;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;
import com.amplifyframework.core.model.query.predicate.QueryField;
import com.amplifyframework.core.model.temporal.Temporal;

import java.util.UUID;

import androidx.core.util.ObjectsCompat;

/** This is an auto generated class representing the ContactBackupInAppPurchaseTable type in your schema. */
@ModelConfig(pluralName = "ContactBackupInAppPurchaseTables", authRules = {
  @AuthRule(allow = AuthStrategy.PUBLIC, operations = { ModelOperation.CREATE, ModelOperation.UPDATE, ModelOperation.DELETE, ModelOperation.READ })
})
public final class ContactBackupInAppPurchaseTable implements Model {
  // Query field handles for building predicates: the first argument names the model and the second
  // names the stored attribute.
  public static final QueryField ID = field("ContactBackupInAppPurchaseTable", "id");
  public static final QueryField USER_ID = field("ContactBackupInAppPurchaseTable", "userId");
  public static final QueryField AMOUNT = field("ContactBackupInAppPurchaseTable", "amount");
  public static final QueryField PLAN = field("ContactBackupInAppPurchaseTable", "plan");
  public static final QueryField PLAN_PURCHASE_DATE = field("ContactBackupInAppPurchaseTable", "planPurchaseDate");
  public static final QueryField TOKEN = field("ContactBackupInAppPurchaseTable", "token");
  // Only id is marked required; the five other text fields may be null.
  private final @ModelField(targetType="ID", isRequired = true) String id;
  private final @ModelField(targetType="String") String userId;
  private final @ModelField(targetType="String") String amount;
  private final @ModelField(targetType="String") String plan;
  private final @ModelField(targetType="String") String planPurchaseDate;
  private final @ModelField(targetType="String") String token;
  // Both timestamps are marked read-only and are never assigned in this class, so they stay null
  // unless set from outside it. They still take part in equals, hashCode and toString.
  private @ModelField(targetType="AWSDateTime", isReadOnly = true) Temporal.DateTime createdAt;
  private @ModelField(targetType="AWSDateTime", isReadOnly = true) Temporal.DateTime updatedAt;
  @Override
  public String getId() {
      return id;
  }
  
  public String getUserId() {
      return userId;
  }
  
  public String getAmount() {
      return amount;
  }
  
  public String getPlan() {
      return plan;
  }
  
  public String getPlanPurchaseDate() {
      return planPurchaseDate;
  }
  
  public String getToken() {
      return token;
  }
  
  public Temporal.DateTime getCreatedAt() {
      return createdAt;
  }
  
  public Temporal.DateTime getUpdatedAt() {
      return updatedAt;
  }
  
  // The constructor is private, so builder(), justId and copyOfBuilder are the only ways shown to
  // make an instance. It stores its arguments as given, without checks.
  private ContactBackupInAppPurchaseTable(String id, String userId, String amount, String plan, String planPurchaseDate, String token) {
    this.id = id;
    this.userId = userId;
    this.amount = amount;
    this.plan = plan;
    this.planPurchaseDate = planPurchaseDate;
    this.token = token;
  }
  
	@Override
	public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      ContactBackupInAppPurchaseTable contactBackupInAppPurchaseTable = (ContactBackupInAppPurchaseTable) obj;
      // All eight fields must match, compared null-safely. Two records with the same id but
      // different plans are not equal.
      return ObjectsCompat.equals(getId(), contactBackupInAppPurchaseTable.getId()) &&
              ObjectsCompat.equals(getUserId(), contactBackupInAppPurchaseTable.getUserId()) &&
              ObjectsCompat.equals(getAmount(), contactBackupInAppPurchaseTable.getAmount()) &&
              ObjectsCompat.equals(getPlan(), contactBackupInAppPurchaseTable.getPlan()) &&
              ObjectsCompat.equals(getPlanPurchaseDate(), contactBackupInAppPurchaseTable.getPlanPurchaseDate()) &&
              ObjectsCompat.equals(getToken(), contactBackupInAppPurchaseTable.getToken()) &&
              ObjectsCompat.equals(getCreatedAt(), contactBackupInAppPurchaseTable.getCreatedAt()) &&
              ObjectsCompat.equals(getUpdatedAt(), contactBackupInAppPurchaseTable.getUpdatedAt());
      }
  }
  
  @Override
   public int hashCode() {
    // Joins the string forms of all eight fields and hashes the result, with null fields appending
    // "null". Different records can share a hash: id "a" with userId "bc" and id "ab" with userId
    // "c", other fields alike, give the same joined text.
    return new StringBuilder()
      .append(getId())
      .append(getUserId())
      .append(getAmount())
      .append(getPlan())
      .append(getPlanPurchaseDate())
      .append(getToken())
      .append(getCreatedAt())
      .append(getUpdatedAt())
      .toString()
      .hashCode();
  }
  
  @Override
   public String toString() {
    return new StringBuilder()
      .append("ContactBackupInAppPurchaseTable {")
      .append("id=" + String.valueOf(getId()) + ", ")
      .append("userId=" + String.valueOf(getUserId()) + ", ")
      .append("amount=" + String.valueOf(getAmount()) + ", ")
      .append("plan=" + String.valueOf(getPlan()) + ", ")
      .append("planPurchaseDate=" + String.valueOf(getPlanPurchaseDate()) + ", ")
      .append("token=" + String.valueOf(getToken()) + ", ")
      .append("createdAt=" + String.valueOf(getCreatedAt()) + ", ")
      .append("updatedAt=" + String.valueOf(getUpdatedAt()))
      .append("}")
      .toString();
  }
  
  // Every setter on the returned step is optional. Calling build() at once gives a record with a
  // random id and all other fields null.
  public static BuildStep builder() {
      return new Builder();
  }
  
  /**
   * Returns an instance of this model with only its ID populated.
   *
   * @param id the id of the existing item
   * @return an instance of this model with only the id populated
   */
  public static ContactBackupInAppPurchaseTable justId(String id) {
    // Only id is set, so equals treats this record as different from a fully populated one with
    // the same id.
    return new ContactBackupInAppPurchaseTable(
      id,
      null,
      null,
      null,
      null,
      null
    );
  }
  
  public CopyOfBuilder copyOfBuilder() {
    // Copies the six text fields but not the timestamps, so a record built from it has null
    // createdAt and updatedAt.
    return new CopyOfBuilder(id,
      userId,
      amount,
      plan,
      planPurchaseDate,
      token);
  }
  // Every setter returns the same step, so calls may be chained in any order and repeated, with
  // the last value winning.
  public interface BuildStep {
    ContactBackupInAppPurchaseTable build();
    BuildStep id(String id);
    BuildStep userId(String userId);
    BuildStep amount(String amount);
    BuildStep plan(String plan);
    BuildStep planPurchaseDate(String planPurchaseDate);
    BuildStep token(String token);
  }
  

  public static class Builder implements BuildStep {
    private String id;
    private String userId;
    private String amount;
    private String plan;
    private String planPurchaseDate;
    private String token;
    @Override
     public ContactBackupInAppPurchaseTable build() {
        // A null id is replaced by a fresh random UUID each time build() runs, so two builds from
        // one id-less builder give two different ids.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new ContactBackupInAppPurchaseTable(
          id,
          userId,
          amount,
          plan,
          planPurchaseDate,
          token);
    }
    
    @Override
     public BuildStep id(String id) {
        this.id = id;
        return this;
    }
    
    @Override
     public BuildStep userId(String userId) {
        this.userId = userId;
        return this;
    }
    
    @Override
     public BuildStep amount(String amount) {
        this.amount = amount;
        return this;
    }
    
    @Override
     public BuildStep plan(String plan) {
        this.plan = plan;
        return this;
    }
    
    @Override
     public BuildStep planPurchaseDate(String planPurchaseDate) {
        this.planPurchaseDate = planPurchaseDate;
        return this;
    }
    
    @Override
     public BuildStep token(String token) {
        this.token = token;
        return this;
    }
  }
  

  // Not static, so each instance is bound to the record that made it. Its constructor is private,
  // and copyOfBuilder is the only caller shown.
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, String userId, String amount, String plan, String planPurchaseDate, String token) {
      // id is set through the inherited setter and is not overridden here, so calling id() on a
      // copy returns a plain BuildStep and ends CopyOfBuilder chaining.
      super.id(id);
      super.userId(userId)
        .amount(amount)
        .plan(plan)
        .planPurchaseDate(planPurchaseDate)
        .token(token);
    }
    
    /**
     * Each override narrows the return type so chained calls keep the CopyOfBuilder type. The cast
     * holds because the inherited setter returns this.
     */
    @Override
     public CopyOfBuilder userId(String userId) {
      return (CopyOfBuilder) super.userId(userId);
    }
    
    @Override
     public CopyOfBuilder amount(String amount) {
      return (CopyOfBuilder) super.amount(amount);
    }
    
    @Override
     public CopyOfBuilder plan(String plan) {
      return (CopyOfBuilder) super.plan(plan);
    }
    
    @Override
     public CopyOfBuilder planPurchaseDate(String planPurchaseDate) {
      return (CopyOfBuilder) super.planPurchaseDate(planPurchaseDate);
    }
    
    @Override
     public CopyOfBuilder token(String token) {
      return (CopyOfBuilder) super.token(token);
    }
  }
  
}
