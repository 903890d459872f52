/*
 * Declares the Dagger component tree that Hilt uses at runtime, rooted at SingletonC. Each nested
 * builder module names one subcomponent and binds Hilt's builder interface to that subcomponent's
 * Builder, so installing the module in a parent makes the child creatable from it. SingletonC
 * parents ActivityRetainedC and ServiceC, ActivityRetainedC parents ActivityC and ViewModelC,
 * ActivityC parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. Children see
 * every binding of their ancestors, and the entry-point interfaces each component implements are
 * how Hilt's component managers reach these builders and the injectors.
 */
package com.velvavik;

import com.velvavik.cleanarchitecture.data.common.module.NetworkModule;
import com.velvavik.cleanarchitecture.data.common.module.SharedPrefModule;
import com.velvavik.cleanarchitecture.data.modules.AccountModule;
import com.velvavik.cleanarchitecture.data.modules.AuthModule;
import com.velvavik.cleanarchitecture.data.modules.BitlyModule;
import com.velvavik.cleanarchitecture.data.modules.CashOutModule;
import com.velvavik.cleanarchitecture.data.modules.EmailModule;
import com.velvavik.cleanarchitecture.data.modules.NotificationModule;
import com.velvavik.cleanarchitecture.data.modules.PanelsModule;
import com.velvavik.cleanarchitecture.data.modules.PayPalModule;
import com.velvavik.cleanarchitecture.data.modules.ProfilingModule;
import com.velvavik.cleanarchitecture.data.modules.QuestionDetailModule;
import com.velvavik.cleanarchitecture.data.modules.QuestionModule;
import com.velvavik.cleanarchitecture.data.modules.ResponseModule;
import com.velvavik.cleanarchitecture.data.modules.SurveyModule;
import com.velvavik.cleanarchitecture.data.modules.TaskModule;
import com.velvavik.cleanarchitecture.data.modules.UserModule;
import com.velvavik.cleanarchitecture.data.modules.WeblinkModule;
import com.velvavik.cleanarchitecture.data.modules.ZendeskAuthModule;
import com.velvavik.cleanarchitecture.presentation.account.cashout.CashOutEmailVerifiedActivity_GeneratedInjector;
import com.velvavik.cleanarchitecture.presentation.account.cashout.CashOutViewModel_HiltModules;
import com.velvavik.cleanarchitecture.presentation.account.cashout.CashoutShareActivity_GeneratedInjector;
import com.velvavik.cleanarchitecture.presentation.account.viewmodel.AccountViewModel_HiltModules;
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.ProfilingActivity_GeneratedInjector;
import com.velvavik.cleanarchitecture.presentation.dashboard.question.QuestionTaskActivity_GeneratedInjector;
import com.velvavik.cleanarchitecture.presentation.dashboard.question.TaskActivity_GeneratedInjector;
import com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.TaskLinkViewModel_HiltModules;
import com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.TaskViewModel_HiltModules;
import com.velvavik.cleanarchitecture.presentation.dashboard.reporting.ReportQuestionActivity_GeneratedInjector;
import com.velvavik.cleanarchitecture.presentation.dashboard.reporting.ReportQuestionViewModel_HiltModules;
import com.velvavik.cleanarchitecture.presentation.dashboard.screener.ScreenerActivity_GeneratedInjector;
import com.velvavik.cleanarchitecture.presentation.dashboard.screener.viewmodel.ScreenerViewModel_HiltModules;
import com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.DashboardViewModel_HiltModules;
import com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.ProfilingViewModel_HiltModules;
import com.velvavik.cleanarchitecture.presentation.invite.InviteFragment_GeneratedInjector;
import com.velvavik.cleanarchitecture.presentation.invite.InviteFriendsActivity_GeneratedInjector;
import com.velvavik.cleanarchitecture.presentation.invite.viewmodel.InviteViewModel_HiltModules;
import com.velvavik.cleanarchitecture.presentation.login.LoginActivity_GeneratedInjector;
import com.velvavik.cleanarchitecture.presentation.login.create.CreateProfileViewModel_HiltModules;
import com.velvavik.cleanarchitecture.presentation.login.terms.TermsActivity_GeneratedInjector;
import com.velvavik.cleanarchitecture.presentation.login.terms.TermsViewModel_HiltModules;
import com.velvavik.cleanarchitecture.presentation.login.viewmodel.LoginViewModel_HiltModules;
import com.velvavik.cleanarchitecture.presentation.responses.response.ResponseActivity_GeneratedInjector;
import com.velvavik.cleanarchitecture.presentation.responses.response.ResponseViewModel_HiltModules;
import com.velvavik.cleanarchitecture.presentation.responses.viewmodel.ResponsesViewModel_HiltModules;
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications.NotificationsActivity_GeneratedInjector;
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications.NotificationsViewModel_HiltModules;
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile.SettingsEditProfileActivity_GeneratedInjector;
import com.velvavik.cleanarchitecture.presentation.settings.viewmodel.EditProfileViewModel_HiltModules;
import com.velvavik.cleanarchitecture.presentation.settings.viewmodel.SettingsViewModel_HiltModules;
import com.velvavik.main.MainActivity_GeneratedInjector;
import com.velvavik.main.upload.UploadCompletedActivity_GeneratedInjector;
import com.velvavik.model.firebase.MessagingService_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A class containing all components, subcomponents, and modules.
 */
public final class VpmApplication_HiltComponents {
  /**
   * Private, so the outer class is never instantiated; it only groups the nested components and
   * modules.
   */
  private VpmApplication_HiltComponents() {
  }

  /**
   * Installed in ActivityRetainedC, which makes ViewModelC a child of the retained component
   * rather than of ActivityC, so ViewModels can reach singleton and retained bindings but not
   * activity or fragment ones.
   */
  @dagger.Module(
    subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in SingletonC, so each ActivityRetainedC is built from the root component.
   */
  @dagger.Module(
    subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * SingletonC's ActivityRetainedComponentBuilderEntryPoint exposes this binding, which is how
     * the retained component manager obtains a builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so every ActivityC inherits its parent's retained bindings,
   * including the ViewModel key sets.
   */
  @dagger.Module(
    subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Reached through ActivityComponentManager.ActivityComponentBuilderEntryPoint on
     * ActivityRetainedC; without this binding that entry point could not be satisfied and Dagger
     * would reject the build.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed directly in SingletonC, so ServiceC sits beside ActivityRetainedC and a service sees
   * application-wide bindings alone.
   */
  @dagger.Module(
    subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Read by the service component manager through
     * ServiceComponentManager.ServiceComponentBuilderEntryPoint on SingletonC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in ActivityC, so ViewC inherits the activity's bindings but none of a fragment's.
   */
  @dagger.Module(
    subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Exposed to the view component manager through
     * ViewComponentManager.ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in FragmentC rather than ActivityC, so a view built through this path also sees the
   * fragment's bindings.
   */
  @dagger.Module(
    subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Exposed through ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, which
     * FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so FragmentC inherits activity, retained and singleton bindings.
   */
  @dagger.Module(
    subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Exposed through FragmentComponentManager.FragmentComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Component(
    modules = {
        ActivityRetainedCBuilderModule.class,
        ApplicationContextModule.class,
        NetworkModule.class,
        SharedPrefModule.class,
        AuthModule.class,
        ZendeskAuthModule.class,
        WeblinkModule.class,
        BitlyModule.class,
        NotificationModule.class,
        EmailModule.class,
        PanelsModule.class,
        QuestionModule.class,
        QuestionDetailModule.class,
        SurveyModule.class,
        ResponseModule.class,
        TaskModule.class,
        ProfilingModule.class,
        UserModule.class,
        AccountModule.class,
        PayPalModule.class,
        CashOutModule.class,
        ServiceCBuilderModule.class,
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
    }
  )
  @Singleton
  public abstract static class SingletonC implements VpmApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Each KeyModule contributes the key of one ViewModel at this level, where the activity's
   * ViewModel factory reads the keys to decide which ViewModels it builds. Adding a ViewModel
   * needs both halves: a KeyModule here and its BindsModule in ViewModelC; both lists name the
   * same seventeen ViewModels. The lifecycle module supplies the retained lifecycle that the
   * manager reads through the lifecycle entry point.
   */
  @Subcomponent(
    modules = {
        AccountViewModel_HiltModules.KeyModule.class,
        CashOutViewModel_HiltModules.KeyModule.class,
        CreateProfileViewModel_HiltModules.KeyModule.class,
        DashboardViewModel_HiltModules.KeyModule.class,
        EditProfileViewModel_HiltModules.KeyModule.class,
        HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
        InviteViewModel_HiltModules.KeyModule.class,
        LoginViewModel_HiltModules.KeyModule.class,
        NotificationsViewModel_HiltModules.KeyModule.class,
        ProfilingViewModel_HiltModules.KeyModule.class,
        ReportQuestionViewModel_HiltModules.KeyModule.class,
        ResponseViewModel_HiltModules.KeyModule.class,
        ResponsesViewModel_HiltModules.KeyModule.class,
        ScreenerViewModel_HiltModules.KeyModule.class,
        SettingsViewModel_HiltModules.KeyModule.class,
        TaskLinkViewModel_HiltModules.KeyModule.class,
        TaskViewModel_HiltModules.KeyModule.class,
        TermsViewModel_HiltModules.KeyModule.class,
        ActivityCBuilderModule.class,
        ViewModelCBuilderModule.class
    }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Hilt's ActivityRetainedComponentBuilder supplies the build methods; this interface marks it
    // as this subcomponent's Dagger builder.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Each BindsModule places one ViewModel into the map that HiltViewModelFactory reads through
   * ViewModelFactoriesEntryPoint, so this set has to match the KeyModule set in ActivityRetainedC
   * for a keyed ViewModel to be creatable.
   */
  @Subcomponent(
    modules = {
        CashOutViewModel_HiltModules.BindsModule.class,
        AccountViewModel_HiltModules.BindsModule.class,
        LoginViewModel_HiltModules.BindsModule.class,
        ResponsesViewModel_HiltModules.BindsModule.class,
        DashboardViewModel_HiltModules.BindsModule.class,
        TaskViewModel_HiltModules.BindsModule.class,
        ReportQuestionViewModel_HiltModules.BindsModule.class,
        InviteViewModel_HiltModules.BindsModule.class,
        ResponseViewModel_HiltModules.BindsModule.class,
        SettingsViewModel_HiltModules.BindsModule.class,
        ProfilingViewModel_HiltModules.BindsModule.class,
        CreateProfileViewModel_HiltModules.BindsModule.class,
        TaskLinkViewModel_HiltModules.BindsModule.class,
        TermsViewModel_HiltModules.BindsModule.class,
        ScreenerViewModel_HiltModules.BindsModule.class,
        EditProfileViewModel_HiltModules.BindsModule.class,
        NotificationsViewModel_HiltModules.BindsModule.class,
        HiltWrapper_HiltViewModelFactory_ViewModelModule.class
    }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Reached through ViewModelCBuilderModule; because that module lives in ActivityRetainedC,
    // this builder is available from a retained component and its descendants.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Attaches the InviteFragment injector. FragmentEntryPoint lets fragments get the default
   * ViewModel factory from this component, and the builder module makes it the parent of
   * ViewWithFragmentC.
   */
  @Subcomponent(
    modules = {
        ViewWithFragmentCBuilderModule.class
    }
  )
  public abstract static class FragmentC implements InviteFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Built from the FragmentComponentBuilder bound in FragmentCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Declares no modules, so it exposes just what it inherits from FragmentC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Like ViewWithFragmentC it declares no modules, but its parent is ActivityC, so fragment
   * bindings are out of reach.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Carries the MessagingService injector; as a direct child of SingletonC it cannot see activity,
   * retained or ViewModel bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements MessagingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Each listed activity injector draws on this component, which inherits retained and singleton
   * bindings. The two HiltWrapper modules add activity-level bindings and the default ViewModel
   * factory, and ActivityCreatorEntryPoint is how the ViewModel factory collects the keys
   * inherited from ActivityRetainedC.
   */
  @Subcomponent(
    modules = {
        HiltWrapper_ActivityModule.class,
        HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
        FragmentCBuilderModule.class,
        ViewCBuilderModule.class
    }
  )
  public abstract static class ActivityC implements CashOutEmailVerifiedActivity_GeneratedInjector,
      CashoutShareActivity_GeneratedInjector,
      ProfilingActivity_GeneratedInjector,
      QuestionTaskActivity_GeneratedInjector,
      TaskActivity_GeneratedInjector,
      ReportQuestionActivity_GeneratedInjector,
      InviteFriendsActivity_GeneratedInjector,
      ScreenerActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      TermsActivity_GeneratedInjector,
      ResponseActivity_GeneratedInjector,
      NotificationsActivity_GeneratedInjector,
      SettingsEditProfileActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      UploadCompletedActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Built from the ActivityComponentBuilder bound in ActivityCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }
}
