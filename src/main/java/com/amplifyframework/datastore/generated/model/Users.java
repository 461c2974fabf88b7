/*
 * Defines an immutable user record for a data store model: an id, name, email and phone number
 * plus eight optional text values, with query-field handles naming each stored field. New
 * instances come from builder(), whose chain of step interfaces makes callers give name, email and
 * phone number first, then each optional value in a fixed order, before build() is reachable.
 * build() fills in a random UUID when no id was set. copyOfBuilder() seeds a CopyOfBuilder with an
 * instance's current values so some can be replaced and a new instance built with the same id.
 * justId() makes an instance that carries only an id.
 */
package com.amplifyframework.datastore.generated.model;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.annotations.ModelConfig;
import com.amplifyframework.core.model.annotations.ModelField;
import com.amplifyframework.core.model.query.predicate.QueryField;
import com.amplifyframework.core.model.temporal.Temporal;

import java.util.Objects;
import java.util.UUID;

import androidx.core.util.ObjectsCompat;

/** This is an auto generated class representing the Users type in your schema. */
@ModelConfig(pluralName = "Users")

public final class Users implements Model {
  /**
   * Each constant pairs the model name "Users" with a field name spelled exactly as the matching
   * field below, underscores included, so predicates built from them refer to those stored fields.
   */
  public static final QueryField ID = QueryField.field("Users", "id");
  public static final QueryField NAME = QueryField.field("Users", "name");
  public static final QueryField EMAIL = QueryField.field("Users", "email");
  public static final QueryField PHONENUMBER = QueryField.field("Users", "phonenumber");
  public static final QueryField TOKEN_ANDROID = QueryField.field("Users", "token_android");
  public static final QueryField TOKEN_IOS = QueryField.field("Users", "token_ios");
  public static final QueryField ACTIVE_USERS = QueryField.field("Users", "active_users");
  public static final QueryField INACTIVE_USERS = QueryField.field("Users", "inactive_users");
  public static final QueryField INAPPS_PURCHASE = QueryField.field("Users", "inapps_purchase");
  public static final QueryField LOGIN_COUNT = QueryField.field("Users", "login_count");
  public static final QueryField LOGOUT_COUNT = QueryField.field("Users", "logout_count");
  /**
   * The two timestamps are read-only and not final. No constructor, builder or copy here sets
   * them, so instances made by this class hold null in both, yet equals, hashCode and toString
   * still include them.
   */
  private @ModelField(isReadOnly=true, targetType="AWSDateTime") Temporal.DateTime createdAt;
  private @ModelField(isReadOnly=true, targetType="AWSDateTime") Temporal.DateTime updatedAt;
  /**
   * id, name, email and phonenumber are marked required, and the builder rejects null for the last
   * three but not for id, which build() fills instead. Every value is typed String, login_count
   * and logout_count included, so no numeric check is made.
   */
  private final @ModelField(isRequired=true, targetType="ID") String id;
  private final @ModelField(isRequired=true, targetType="String") String name;
  private final @ModelField(isRequired=true, targetType="String") String email;
  private final @ModelField(isRequired=true, targetType="String") String phonenumber;
  private final @ModelField(isRequired=false, targetType="String") String token_android;
  private final @ModelField(isRequired=false, targetType="String") String token_ios;
  private final @ModelField(isRequired=false, targetType="String") String active_users;
  private final @ModelField(isRequired=false, targetType="String") String inactive_users;
  private final @ModelField(isRequired=false, targetType="String") String inapps_purchase;
  private final @ModelField(isRequired=false, targetType="String") String login_count;
  private final @ModelField(isRequired=false, targetType="String") String logout_count;
  @Override
  public String getId() {
      // Satisfies Model by returning the id fixed at construction; build() never leaves it null,
      // though justId may be passed null.
      return id;
  }
  
  public String getName() {
      return name;
  }
  
  public String getEmail() {
      return email;
  }
  
  public String getPhonenumber() {
      return phonenumber;
  }
  
  public String getTokenAndroid() {
      return token_android;
  }
  
  public String getTokenIos() {
      return token_ios;
  }
  
  public String getActiveUsers() {
      return active_users;
  }
  
  public String getInactiveUsers() {
      return inactive_users;
  }
  
  public String getInappsPurchase() {
      return inapps_purchase;
  }
  
  public String getLoginCount() {
      return login_count;
  }
  
  public String getLogoutCount() {
      return logout_count;
  }
  
  public Temporal.DateTime getCreatedAt() {
      return createdAt;
  }
  
  public Temporal.DateTime getUpdatedAt() {
      return updatedAt;
  }
  
  /**
   * Private, so instances come only from the builders or justId. It stores the arguments as given
   * with no null checks, which is how justId can leave required fields null.
   */
  private Users(String id, String name, String email, String phonenumber, String token_android, String token_ios, String active_users, String inactive_users, String inapps_purchase, String login_count, String logout_count) {
    this.id = id;
    this.name = name;
    this.email = email;
    this.phonenumber = phonenumber;
    this.token_android = token_android;
    this.token_ios = token_ios;
    this.active_users = active_users;
    this.inactive_users = inactive_users;
    this.inapps_purchase = inapps_purchase;
    this.login_count = login_count;
    this.logout_count = logout_count;
  }
  
  @Override
   public boolean equals(Object obj) {
      // Two instances are equal only when they are the same runtime class and all thirteen values
      // match, timestamps included. ObjectsCompat.equals treats two nulls as equal, so two justId
      // instances with the same id compare equal.
      if (this == obj) {
        return true;
      } else if(obj == null || getClass() != obj.getClass()) {
        return false;
      } else {
      Users users = (Users) obj;
      return ObjectsCompat.equals(getId(), users.getId()) &&
              ObjectsCompat.equals(getName(), users.getName()) &&
              ObjectsCompat.equals(getEmail(), users.getEmail()) &&
              ObjectsCompat.equals(getPhonenumber(), users.getPhonenumber()) &&
              ObjectsCompat.equals(getTokenAndroid(), users.getTokenAndroid()) &&
              ObjectsCompat.equals(getTokenIos(), users.getTokenIos()) &&
              ObjectsCompat.equals(getActiveUsers(), users.getActiveUsers()) &&
              ObjectsCompat.equals(getInactiveUsers(), users.getInactiveUsers()) &&
              ObjectsCompat.equals(getInappsPurchase(), users.getInappsPurchase()) &&
              ObjectsCompat.equals(getLoginCount(), users.getLoginCount()) &&
              ObjectsCompat.equals(getLogoutCount(), users.getLogoutCount()) &&
              ObjectsCompat.equals(getCreatedAt(), users.getCreatedAt()) &&
              ObjectsCompat.equals(getUpdatedAt(), users.getUpdatedAt());
      }
   }
   
   @Override
   public int hashCode() {
      // Hashes the concatenated string forms of all thirteen values, so equal instances always
      // give equal hashes; a null appends as "null". Instances that differ can still collide when
      // the boundaries shift: with every other value the same, name "ab" with email "c" and name
      // "a" with email "bc" both contribute "abc".
      return new StringBuilder()
        .append(getId())
        .append(getName())
        .append(getEmail())
        .append(getPhonenumber())
        .append(getTokenAndroid())
        .append(getTokenIos())
        .append(getActiveUsers())
        .append(getInactiveUsers())
        .append(getInappsPurchase())
        .append(getLoginCount())
        .append(getLogoutCount())
        .append(getCreatedAt())
        .append(getUpdatedAt())
        .toString()
        .hashCode();
   }
   
   @Override
   public String toString() {
      // Uses String.valueOf so a null value prints as "null" rather than throwing; only the last
      // entry lacks the trailing ", ".
      return new StringBuilder()
        .append("Users {")
        .append("id=" + String.valueOf(getId()) + ", ")
        .append("name=" + String.valueOf(getName()) + ", ")
        .append("email=" + String.valueOf(getEmail()) + ", ")
        .append("phonenumber=" + String.valueOf(getPhonenumber()) + ", ")
        .append("token_android=" + String.valueOf(getTokenAndroid()) + ", ")
        .append("token_ios=" + String.valueOf(getTokenIos()) + ", ")
        .append("active_users=" + String.valueOf(getActiveUsers()) + ", ")
        .append("inactive_users=" + String.valueOf(getInactiveUsers()) + ", ")
        .append("inapps_purchase=" + String.valueOf(getInappsPurchase()) + ", ")
        .append("login_count=" + String.valueOf(getLoginCount()) + ", ")
        .append("logout_count=" + String.valueOf(getLogoutCount()) + ", ")
        .append("createdAt=" + String.valueOf(getCreatedAt()) + ", ")
        .append("updatedAt=" + String.valueOf(getUpdatedAt()))
        .append("}")
        .toString();
   }
   
   /**
    * Returns the builder typed as its first step, so callers can only call name() first and must
    * pass through every step to reach build().
    */
   public static NameStep builder() {
      return new Builder();
   }
   
  /**
   * WARNING: Do not set ID when creating a new object. Leave this blank and one will be auto generated for you.
   * This should only be set when referring to an already existing object.
   * @param id id
   * @return A Users instance with only the id set
   */
  public static Users justId(String id) {
    // Calls the constructor directly and skips the builder's non-null checks, so name, email and
    // phonenumber are null here; copyOfBuilder() on such an instance throws NullPointerException
    // at the name step.
    return new Users(
      id,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null,
      null
    );
  }
   
   /**
    * Passes the current values, id included, so the built copy keeps this instance's id instead of
    * getting a new UUID; the timestamps are not carried over.
    */
   public CopyOfBuilder copyOfBuilder() {
      return new CopyOfBuilder(id,
        name,
        email,
        phonenumber,
        token_android,
        token_ios,
        active_users,
        inactive_users,
        inapps_purchase,
        login_count,
        logout_count);
   }
   
   
   /**
    * Each step interface has one setter whose return type is the next step, giving the fixed order
    * name, email, phonenumber, tokenAndroid, tokenIos, activeUsers, inactiveUsers, inappsPurchase,
    * loginCount, logoutCount. Optional values must still be passed, null allowed, to move on.
    */
   public interface NameStep {
      EmailStep name(String name);
   }
   

   public interface EmailStep {
      PhonenumberStep email(String email);
   }
   

   public interface PhonenumberStep {
      TokenAndroidStep phonenumber(String phonenumber);
   }
   

   public interface TokenAndroidStep {
      TokenIosStep tokenAndroid(String tokenAndroid);
   }
   

   public interface TokenIosStep {
      ActiveUsersStep tokenIos(String tokenIos);
   }
   

   public interface ActiveUsersStep {
      InactiveUsersStep activeUsers(String activeUsers);
   }
   

   public interface InactiveUsersStep {
      InappsPurchaseStep inactiveUsers(String inactiveUsers);
   }
   

   public interface InappsPurchaseStep {
      LoginCountStep inappsPurchase(String inappsPurchase);
   }
   

   public interface LoginCountStep {
      LogoutCountStep loginCount(String loginCount);
   }
   

   public interface LogoutCountStep {
      BuildStep logoutCount(String logoutCount);
   }
   

   /**
    * Only this step offers build() and id(). id() returns BuildStep, so it can be called any
    * number of times before building and the last call wins.
    */
   public interface BuildStep {
      Users build();
      BuildStep id(String id);
   }
   

   /**
    * One mutable object implements every step and returns itself, so the step types only limit
    * what the compiler lets callers call next. Calling a setter again through a saved earlier-step
    * reference overwrites the stored value.
    */
   public static class Builder implements NameStep, EmailStep, PhonenumberStep, TokenAndroidStep, TokenIosStep, ActiveUsersStep, InactiveUsersStep, InappsPurchaseStep, LoginCountStep, LogoutCountStep, BuildStep {
      private String id;
      private String name;
      private String email;
      private String phonenumber;
      private String token_android;
      private String token_ios;
      private String active_users;
      private String inactive_users;
      private String inapps_purchase;
      private String login_count;
      private String logout_count;
      @Override
     public Users build() {
        // A null id, meaning id() was never called or was given null, gets a fresh random UUID
        // string. Repeated build() calls on the same builder without an id therefore give each
        // instance a different id.
        String id = this.id != null ? this.id : UUID.randomUUID().toString();
        
        return new Users(
          id,
          name,
          email,
          phonenumber,
          token_android,
          token_ios,
          active_users,
          inactive_users,
          inapps_purchase,
          login_count,
          logout_count);
      }
      
      @Override
     public EmailStep name(String name) {
        // A null name throws NullPointerException before the assignment, so the builder keeps its
        // previous value; email and phonenumber below work the same way.
        Objects.requireNonNull(name);
        this.name = name;
        return this;
      }
      
      @Override
     public PhonenumberStep email(String email) {
        Objects.requireNonNull(email);
        this.email = email;
        return this;
      }
      
      @Override
     public TokenAndroidStep phonenumber(String phonenumber) {
        Objects.requireNonNull(phonenumber);
        this.phonenumber = phonenumber;
        return this;
      }
      
      @Override
     public TokenIosStep tokenAndroid(String tokenAndroid) {
        // The optional setters store whatever they get, null included, with no check.
        this.token_android = tokenAndroid;
        return this;
      }
      
      @Override
     public ActiveUsersStep tokenIos(String tokenIos) {
        this.token_ios = tokenIos;
        return this;
      }
      
      @Override
     public InactiveUsersStep activeUsers(String activeUsers) {
        this.active_users = activeUsers;
        return this;
      }
      
      @Override
     public InappsPurchaseStep inactiveUsers(String inactiveUsers) {
        this.inactive_users = inactiveUsers;
        return this;
      }
      
      @Override
     public LoginCountStep inappsPurchase(String inappsPurchase) {
        this.inapps_purchase = inappsPurchase;
        return this;
      }
      
      @Override
     public LogoutCountStep loginCount(String loginCount) {
        this.login_count = loginCount;
        return this;
      }
      
      @Override
     public BuildStep logoutCount(String logoutCount) {
        this.logout_count = logoutCount;
        return this;
      }
      
      /**
       * @param id id
       * @return Current Builder instance, for fluent method chaining
       */
      @Override
      public BuildStep id(String id) {
        // Setting null here is allowed and simply makes build() generate a UUID.
        this.id = id;
        return this;
      }
    }
    

  /**
   * A non-static inner class, so it can only be created from an existing Users instance through
   * copyOfBuilder(). Its overrides return CopyOfBuilder instead of the next step, so after copying
   * any setter can be called in any order. The casts hold because each Builder setter returns
   * this.
   */
  public final class CopyOfBuilder extends Builder {
    private CopyOfBuilder(String id, String name, String email, String phonenumber, String tokenAndroid, String tokenIos, String activeUsers, String inactiveUsers, String inappsPurchase, String loginCount, String logoutCount) {
      // The id is set first through the parent's id(). The chain then replays every value through
      // the parent's setters, so a null name, email or phonenumber in the source throws here.
      super.id(id);
      super.name(name)
        .email(email)
        .phonenumber(phonenumber)
        .tokenAndroid(tokenAndroid)
        .tokenIos(tokenIos)
        .activeUsers(activeUsers)
        .inactiveUsers(inactiveUsers)
        .inappsPurchase(inappsPurchase)
        .loginCount(loginCount)
        .logoutCount(logoutCount);
    }
    
    @Override
     public CopyOfBuilder name(String name) {
      // Goes through the parent's null check, as the email and phonenumber overrides do, while the
      // optional-value overrides accept null.
      return (CopyOfBuilder) super.name(name);
    }
    
    @Override
     public CopyOfBuilder email(String email) {
      return (CopyOfBuilder) super.email(email);
    }
    
    @Override
     public CopyOfBuilder phonenumber(String phonenumber) {
      return (CopyOfBuilder) super.phonenumber(phonenumber);
    }
    
    @Override
     public CopyOfBuilder tokenAndroid(String tokenAndroid) {
      return (CopyOfBuilder) super.tokenAndroid(tokenAndroid);
    }
    
    @Override
     public CopyOfBuilder tokenIos(String tokenIos) {
      return (CopyOfBuilder) super.tokenIos(tokenIos);
    }
    
    @Override
     public CopyOfBuilder activeUsers(String activeUsers) {
      return (CopyOfBuilder) super.activeUsers(activeUsers);
    }
    
    @Override
     public CopyOfBuilder inactiveUsers(String inactiveUsers) {
      return (CopyOfBuilder) super.inactiveUsers(inactiveUsers);
    }
    
    @Override
     public CopyOfBuilder inappsPurchase(String inappsPurchase) {
      return (CopyOfBuilder) super.inappsPurchase(inappsPurchase);
    }
    
    @Override
     public CopyOfBuilder loginCount(String loginCount) {
      return (CopyOfBuilder) super.loginCount(loginCount);
    }
    
    @Override
     public CopyOfBuilder logoutCount(String logoutCount) {
      // Last of the covariant overrides. id() and build() are inherited unchanged, so calling id()
      // returns a plain BuildStep, after which only id() or build() can follow.
      return (CopyOfBuilder) super.logoutCount(logoutCount);
    }
  }
  
}
