/*
 * Builds the component chain by hand. Calling builder(), then applicationContextModule(...), then
 * build() yields the singleton. The singleton hands out retained components, those hand out
 * activity components, and each activity component hands out fragment, view and view-model
 * components. The only state carried down is the ApplicationContextModule, which the inner classes
 * read through the outer instance to reach the Application. A view-model request runs from an
 * activity's or fragment's getHiltInternalFactoryFactory, through the key set and the view-model
 * builder, to getHiltViewModelMap.
 */
package com.solteren.cloudstorage.restoredata;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.solteren.cloudstorage.restoredata.activities.DeletedContactACtivity;
import com.solteren.cloudstorage.restoredata.activities.MainActivity;
import com.solteren.cloudstorage.restoredata.fragments.CloudFragment;
import com.solteren.cloudstorage.restoredata.fragments.ContactsFragment;
import com.solteren.cloudstorage.restoredata.viewmodel.ContactViewModel;
import com.solteren.restoredata.db.Apps_database;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import app.contacts.ContactRepository;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The component tree of ApplicationClass_HiltComponents, written out as Dagger's Hilt processor
 * would generate it (the build runs no annotation processor). Each component builds its children;
 * MainActivity, DeletedContactACtivity, ContactsFragment and CloudFragment have no injected
 * fields, so injecting them does nothing; the view-model component provides ContactViewModel with
 * a ContactRepository over the app's database.
 */
public final class DaggerApplicationClass_HiltComponents_SingletonC extends ApplicationClass_HiltComponents.SingletonC {
  /**
   * The only module. It is set once through Builder.build, and the non-static inner classes read
   * it through the enclosing instance.
   */
  private final ApplicationContextModule applicationContextModule;

  private DaggerApplicationClass_HiltComponents_SingletonC(ApplicationContextModule applicationContextModule) {
    this.applicationContextModule = applicationContextModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Rejects null at once, so a null module fails here rather than later.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public ApplicationClass_HiltComponents.SingletonC build() {
      // Throws if applicationContextModule(...) was never called, so every built singleton has a
      // module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerApplicationClass_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    // No flag is contributed, so this set is always empty.
    return Collections.emptySet();
  }

  @Override
  public void injectApplicationClass(ApplicationClass applicationClass) {
  }

  @Override
  public ApplicationClass_HiltComponents.ActivityRetainedC.Builder retainedComponentBuilder() {
    // The builder is given as a constructor reference, so each build yields a fresh
    // ActivityRetainedCImpl with its own lifecycle.
    return ActivityRetainedCImpl::new;
  }

  @Override
  public ApplicationClass_HiltComponents.ServiceC.Builder serviceComponentBuilder() {
    return new ApplicationClass_HiltComponents.ServiceC.Builder() {
      @Override
      public ApplicationClass_HiltComponents.ServiceC.Builder service(Service service) {
        // The service is ignored, and the built component provides nothing.
        return this;
      }

      @Override
      public ApplicationClass_HiltComponents.ServiceC build() {
        return new ApplicationClass_HiltComponents.ServiceC() {
        };
      }
    };
  }

  private final class ActivityRetainedCImpl extends ApplicationClass_HiltComponents.ActivityRetainedC {
    /**
     * One lifecycle per retained component, created with it and returned unchanged by
     * getActivityRetainedLifecycle.
     */
    private final ActivityRetainedLifecycle lifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

    @Override
    public ApplicationClass_HiltComponents.ActivityC.Builder activityComponentBuilder() {
      return new ApplicationClass_HiltComponents.ActivityC.Builder() {
        @Override
        public ApplicationClass_HiltComponents.ActivityC.Builder activity(Activity activity) {
          // The activity argument is dropped, so the built component is the same whichever
          // activity asks.
          return this;
        }

        @Override
        public ApplicationClass_HiltComponents.ActivityC build() {
          // A new activity component per build call. It holds no fields and reaches the module
          // through the singleton.
          return new ActivityCImpl();
        }
      };
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycle;
    }
  }

  private final class ActivityCImpl extends ApplicationClass_HiltComponents.ActivityC {
    @Override
    public ApplicationClass_HiltComponents.FragmentC.Builder fragmentComponentBuilder() {
      return new ApplicationClass_HiltComponents.FragmentC.Builder() {
        @Override
        public ApplicationClass_HiltComponents.FragmentC.Builder fragment(Fragment fragment) {
          return this;
        }

        @Override
        public ApplicationClass_HiltComponents.FragmentC build() {
          // The fragment component keeps its parent so that it can reuse the activity's view-model
          // factory.
          return new FragmentCImpl(ActivityCImpl.this);
        }
      };
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Rebuilt on every call from three parts: the Application taken from the module, the key set
      // naming ContactViewModel, and a fresh view-model builder.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
          ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule),
          getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public ApplicationClass_HiltComponents.ViewModelC.Builder getViewModelComponentBuilder() {
      return new ApplicationClass_HiltComponents.ViewModelC.Builder() {
        @Override
        public ApplicationClass_HiltComponents.ViewModelC.Builder savedStateHandle(SavedStateHandle handle) {
          // The SavedStateHandle is ignored, and ContactViewModel is built without it.
          return this;
        }

        @Override
        public ApplicationClass_HiltComponents.ViewModelC build() {
          return new ViewModelCImpl();
        }
      };
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Exactly one key, which must match the map key used in getHiltViewModelMap.
      return Collections.singleton(ContactViewModel.class.getName());
    }

    @Override
    public void injectDeletedContactACtivity(DeletedContactACtivity activity) {
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
    }

    @Override
    public ApplicationClass_HiltComponents.ViewC.Builder viewComponentBuilder() {
      return new ApplicationClass_HiltComponents.ViewC.Builder() {
        @Override
        public ApplicationClass_HiltComponents.ViewC.Builder view(View view) {
          return this;
        }

        @Override
        public ApplicationClass_HiltComponents.ViewC build() {
          return new ApplicationClass_HiltComponents.ViewC() {
          };
        }
      };
    }
  }

  /**
   * A static nested class, so everything it needs comes from the activity component passed in.
   */
  private static final class FragmentCImpl extends ApplicationClass_HiltComponents.FragmentC {
    private final ActivityCImpl activityC;

    FragmentCImpl(ActivityCImpl activityC) {
      this.activityC = activityC;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so fragments and their activity get view models from the same
      // key set and builder.
      return activityC.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectCloudFragment(CloudFragment fragment) {
    }

    @Override
    public void injectContactsFragment(ContactsFragment fragment) {
    }

    @Override
    public ApplicationClass_HiltComponents.ViewWithFragmentC.Builder viewWithFragmentComponentBuilder() {
      return new ApplicationClass_HiltComponents.ViewWithFragmentC.Builder() {
        @Override
        public ApplicationClass_HiltComponents.ViewWithFragmentC.Builder view(View view) {
          return this;
        }

        @Override
        public ApplicationClass_HiltComponents.ViewWithFragmentC build() {
          return new ApplicationClass_HiltComponents.ViewWithFragmentC() {
          };
        }
      };
    }
  }

  private final class ViewModelCImpl extends ApplicationClass_HiltComponents.ViewModelC {
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Each get opens the database through Apps_database.getInstance and builds a new repository
      // and view model. The map itself is also rebuilt on every call.
      Provider<ViewModel> contactViewModel = () -> {
        Apps_database database = Apps_database.getInstance(
            ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
        return new ContactViewModel(new ContactRepository(database.phoneContactDao(), database.userInfoDao()));
      };
      // The key is the class's full name, the same string that getViewModelKeys returns.
      return Collections.singletonMap(ContactViewModel.class.getName(), contactViewModel);
    }
  }
}
