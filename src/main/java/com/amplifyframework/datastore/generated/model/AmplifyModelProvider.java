/*
 * Registers the three data model classes with the model framework and reports a fixed version
 * string for that set of models, all through one shared instance.
 */
package com.amplifyframework.datastore.generated.model;

import com.amplifyframework.core.model.Model;
import com.amplifyframework.core.model.ModelProvider;
import com.amplifyframework.util.Immutable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Contains the set of model classes that implement {@link Model}
 * interface.
 */
public final class AmplifyModelProvider implements ModelProvider {
  /**
   * Returned unchanged by version().
   */
  private static final String AMPLIFY_MODEL_VERSION = "adb10d4050a90e737a72f67b450c71cd";
  private static AmplifyModelProvider amplifyGeneratedModelInstance;

  private AmplifyModelProvider() {

  }

  public static AmplifyModelProvider getInstance() {
    // Created on the first call; later calls return the same instance.
    if (amplifyGeneratedModelInstance == null) {
      amplifyGeneratedModelInstance = new AmplifyModelProvider();
    }
    return amplifyGeneratedModelInstance;
  }

  @Override
  public Set<Class<? extends Model>> models() {
    // A new set holding the three model classes is built on each call and passed through
    // Immutable.of before it is returned.
    final Set<Class<? extends Model>> modifiableSet = new HashSet<>(
        Arrays.<Class<? extends Model>>asList(Users.class, MetaTable.class, ContactBackupInAppPurchaseTable.class)
    );
    
    return Immutable.of(modifiableSet);
  }

  @Override
  public String version() {
    return AMPLIFY_MODEL_VERSION;
  }
}
