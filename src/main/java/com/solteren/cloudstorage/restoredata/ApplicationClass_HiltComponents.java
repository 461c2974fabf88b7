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

import td.c_2;

import yd.a_2;

/**
 * Component tree: SingletonC builds ActivityRetainedC and ServiceC, ActivityRetainedC builds
 * ActivityC, ActivityC builds FragmentC, ViewC and ViewModelC, and FragmentC builds
 * ViewWithFragmentC. Each scope gets its builder only from its parent.
 */
public final class ApplicationClass_HiltComponents {
  /**
   * Holder for nested types only; never instantiated.
   */
  private ApplicationClass_HiltComponents() {
  }

  /**
   * Each BuilderModule binds a component's Builder to its vd builder interface. A new component
   * needs a matching module here.
   */
  public interface ServiceCBuilderModule {
    vd.d_2 bind(ServiceC.Builder builder);
  }

  public interface ViewModelCBuilderModule {
    vd.f_2 bind(ViewModelC.Builder builder);
  }

  public interface ActivityRetainedCBuilderModule {
    vd.b_2 bind(ActivityRetainedC.Builder builder);
  }

  public interface ActivityCBuilderModule {
    vd.a_2 bind(ActivityC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    vd.c_2 bind(FragmentC.Builder builder);
  }

  public interface ViewCBuilderModule {
    vd.e bind(ViewC.Builder builder);
  }

  public interface ViewWithFragmentCBuilderModule {
    vd.g_2 bind(ViewWithFragmentC.Builder builder);
  }

  public abstract static class ServiceC implements td.d_2,
      a_2  {
    public interface Builder extends vd.d_2 {
      td.d_2 build();

      vd.d_2 service(Service service);
    }
  }

  public abstract static class ViewModelC implements td.f_2, wd.b_2.b_3,
      a_2  {
    @Override
    public abstract Map<String, jf.a_2<ViewModel>> getHiltViewModelMap();

    public interface Builder extends vd.f_2 {
      @Override
      td.f_2 build();

      @Override
      vd.f_2 savedStateHandle(SavedStateHandle handle);
    }
  }

  public abstract static class ActivityRetainedC implements td.b_2, dagger.hilt.android.internal.managers.a_2.a_3,
      dagger.hilt.android.internal.managers.c_2.c_3, a_2  {
    @Override
    public abstract vd.a_2 activityComponentBuilder();

    @Override
    public abstract sd.a_2 getActivityRetainedLifecycle();

    public interface Builder extends vd.b_2 {
      @Override
      td.b_2 build();
    }
  }

  /**
   * Inject methods must match every injector interface listed. Adding an activity injector needs a
   * new abstract inject method here.
   */
  public abstract static class ActivityC implements DeletedContactInjector, MainActivityInjector,
      td.a_2, wd.a_2.a_3, dagger.hilt.android.internal.managers.f_2.a_2, a_2  {
    @Override
    public abstract vd.c_2 fragmentComponentBuilder();

    @Override
    public abstract wd.a_2.c_2 getHiltInternalFactoryFactory();

    public abstract vd.f_2 getViewModelComponentBuilder();

    public abstract Set<String> getViewModelKeys();

    @Override
    public abstract void injectDeletedContactACtivity(DeletedContactACtivity activity);

    @Override
    public abstract void injectMainActivity(MainActivity activity);

    public abstract vd.e viewComponentBuilder();

    public interface Builder extends vd.a_2 {
      @Override
      vd.a_2 activity(Activity activity);

      @Override
      td.a_2 build();
    }
  }

  public abstract static class FragmentC implements CloudFragmentInjector,
      ContactsFragmentInjector, c_2, wd.a_2.b_2, a_2  {
    @Override
    public abstract wd.a_2.c_2 getHiltInternalFactoryFactory();

    @Override
    public abstract void injectCloudFragment(CloudFragment fragment);

    /**
     * The method name ends in "New" while the parameter type is ContactsFragment. Callers use this
     * exact name.
     */
    @Override
    public abstract void injectContactsFragmentNew(ContactsFragment fragment);

    public abstract vd.g_2 viewWithFragmentComponentBuilder();

    public interface Builder extends vd.c_2 {
      @Override
      c_2 build();

      @Override
      vd.c_2 fragment(Fragment fragment);
    }
  }

  public abstract static class ViewC implements td.e,
      a_2  {
    public interface Builder extends vd.e {
      td.e build();

      vd.e view(View view);
    }
  }

  public abstract static class ViewWithFragmentC implements td.g_2,
      a_2  {
    public interface Builder extends vd.g_2 {
      td.g_2 build();

      vd.g_2 view(View view);
    }
  }

  /**
   * Root of the tree. It injects ApplicationClass and builds retained and service components.
   */
  public abstract static class SingletonC implements ApplicationClass_GeneratedInjector,
      dagger.hilt.android.internal.managers.c_2.a_2, a_2  {
    public abstract Set<Boolean> getDisableFragmentGetContextFix();

    @Override
    public abstract void injectApplicationClass(ApplicationClass applicationClass);

    @Override
    public abstract vd.b_2 retainedComponentBuilder();

    public abstract vd.d_2 serviceComponentBuilder();
  }
}
