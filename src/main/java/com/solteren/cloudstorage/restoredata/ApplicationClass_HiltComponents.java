/*
 * Declares, as abstract types, the Dagger Hilt component tree for the app. A singleton component
 * is at the root, then an activity-retained component, then activity, fragment and view
 * components, with service and view-model components alongside. Each component exposes builders
 * for the level below it: singleton gives retained and service, retained gives activity, activity
 * gives fragment, view and view model, and fragment gives view-with-fragment. Injector interfaces
 * mixed into the singleton, activity and fragment components supply inject methods for the
 * application class, two activities and two fragments. Most Builder interfaces take the object the
 * component is bound to before build.
 */
package com.solteren.cloudstorage.restoredata;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.solteren.cloudstorage.restoredata.activities.DeletedContactACtivity;
import com.solteren.cloudstorage.restoredata.activities.DeletedContactInjector;
import com.solteren.cloudstorage.restoredata.activities.MainActivity;
import com.solteren.cloudstorage.restoredata.activities.MainActivityInjector;
import com.solteren.cloudstorage.restoredata.fragments.CloudFragment;
import com.solteren.cloudstorage.restoredata.fragments.CloudFragmentInjector;
import com.solteren.cloudstorage.restoredata.fragments.ContactsFragment;
import com.solteren.cloudstorage.restoredata.fragments.ContactsFragmentInjector;

import java.util.Map;
import java.util.Set;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Provider;

public final class ApplicationClass_HiltComponents {
  /**
   * The constructor is private, so the class only groups the nested types and is never
   * instantiated.
   */
  private ApplicationClass_HiltComponents() {
  }

  /**
   * Each BuilderModule binds a component's Builder to its Hilt builder interface. A new component
   * needs a matching module here.
   */
  public interface ServiceCBuilderModule {
    /**
     * Lets a ServiceC.Builder be supplied wherever a ServiceComponentBuilder is requested, as
     * returned by SingletonC.serviceComponentBuilder.
     */
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  public interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  public interface ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  public interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  public interface ViewCBuilderModule {
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  public interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Service-level component. It declares no members beyond its Builder, so it only adds what
   * ServiceComponent itself brings.
   */
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent  {
    public interface Builder extends ServiceComponentBuilder {
      ServiceComponent build();

      /**
       * Takes the Service this component is built for; it is called before build.
       */
      ServiceComponentBuilder service(Service service);
    }
  }

  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent  {
    /**
     * Maps String keys to ViewModel providers and is read through the ViewModelFactoriesEntryPoint
     * interface this class implements.
     */
    @Override
    public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();

    public interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponent build();

      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);
    }
  }

  /**
   * Sits between SingletonC and ActivityC. Through its two entry points it hands out activity
   * component builders and the retained lifecycle.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent  {
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    public interface Builder extends ActivityRetainedComponentBuilder {
      /**
       * This builder takes no input, so build can be called directly.
       */
      @Override
      ActivityRetainedComponent build();
    }
  }

  /**
   * Activity-level component. Implementing DeletedContactInjector and MainActivityInjector is what
   * gives it the inject methods for those two activities; an activity not listed here has no
   * inject method on it.
   */
  public abstract static class ActivityC implements DeletedContactInjector, MainActivityInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent  {
    @Override
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Builder for ViewModelC, exposed together with the set of view-model keys below.
     */
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    public abstract Set<String> getViewModelKeys();

    @Override
    public abstract void injectDeletedContactACtivity(DeletedContactACtivity activity);

    @Override
    public abstract void injectMainActivity(MainActivity activity);

    public abstract ViewComponentBuilder viewComponentBuilder();

    public interface Builder extends ActivityComponentBuilder {
      /**
       * Must be given the Activity before build, so activity-scoped bindings can reach it.
       */
      @Override
      ActivityComponentBuilder activity(Activity activity);

      @Override
      ActivityComponent build();
    }
  }

  /**
   * Fragment-level component, made through ActivityC.fragmentComponentBuilder. Its two injector
   * interfaces supply the inject methods for CloudFragment and ContactsFragment.
   */
  public abstract static class FragmentC implements CloudFragmentInjector,
      ContactsFragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent  {
    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    @Override
    public abstract void injectCloudFragment(CloudFragment fragment);

    @Override
    public abstract void injectContactsFragment(ContactsFragment fragment);

    /**
     * Builder for views tied to a fragment, the only child this component exposes besides its
     * view-model factory.
     */
    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    public interface Builder extends FragmentComponentBuilder {
      @Override
      FragmentComponent build();

      @Override
      FragmentComponentBuilder fragment(Fragment fragment);
    }
  }

  /**
   * Component for a View, built from ActivityC.viewComponentBuilder; its builder takes the View.
   */
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent  {
    public interface Builder extends ViewComponentBuilder {
      ViewComponent build();

      ViewComponentBuilder view(View view);
    }
  }

  /**
   * Like ViewC, but built from a FragmentC through viewWithFragmentComponentBuilder, so it sits
   * under a fragment rather than directly under an activity.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent  {
    public interface Builder extends ViewWithFragmentComponentBuilder {
      ViewWithFragmentComponent build();

      ViewWithFragmentComponentBuilder view(View view);
    }
  }

  /**
   * Root of the tree. It injects ApplicationClass and is the only source shown here of retained
   * and service component builders.
   */
  public abstract static class SingletonC implements ApplicationClass_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent  {
    /**
     * Boolean set exposed for FragmentGetContextFixEntryPoint, which this class implements.
     */
    public abstract Set<Boolean> getDisableFragmentGetContextFix();

    @Override
    public abstract void injectApplicationClass(ApplicationClass applicationClass);

    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }
}
