/*
 * Wires the application's object graph with Dagger Hilt. A singleton component builds network
 * clients, APIs, repositories, databases and use cases, and child components for retained activity
 * state, activities, fragments, views, view models and services pass those singletons to their
 * consumers. Each singleton binding sits behind a DoubleCheck-wrapped SwitchingProvider that picks
 * a factory call by integer id and caches the first result, so objects are built lazily on first
 * request and then shared. Requests flow downward: a view model asks for a use case, which asks
 * for its repository, API, Retrofit, OkHttpClient and interceptors. Child components reach
 * singletons only through their SingletonCImpl reference.
 */
package com.velvavik;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.velvavik.cleanarchitecture.data.common.module.NetworkModule;
import com.velvavik.cleanarchitecture.data.common.module.NetworkModule_ProvideAuthInterceptorFactory;
import com.velvavik.cleanarchitecture.data.common.module.NetworkModule_ProvideOkHttpFactory;
import com.velvavik.cleanarchitecture.data.common.module.NetworkModule_ProvideRequestInterceptorFactory;
import com.velvavik.cleanarchitecture.data.common.module.NetworkModule_ProvideRetrofitFactory;
import com.velvavik.cleanarchitecture.data.common.module.NetworkModule_ProvideTokenRefreshApiFactory;
import com.velvavik.cleanarchitecture.data.common.module.NetworkModule_ProvidesDomainInterceptorFactory;
import com.velvavik.cleanarchitecture.data.common.module.NetworkModule_ProvidesHttpLoggingInterceptorFactory;
import com.velvavik.cleanarchitecture.data.common.module.NetworkModule_ProvidesRetrofitCurlPrinterInterceptorFactory;
import com.velvavik.cleanarchitecture.data.common.module.SharedPrefModule;
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.AuthInterceptor;
import com.velvavik.cleanarchitecture.data.common.utils.interceptors.UserAgentInterceptor;
import com.velvavik.cleanarchitecture.data.modules.AccountModule;
import com.velvavik.cleanarchitecture.data.modules.AccountModule_ProvideAccountApiFactory;
import com.velvavik.cleanarchitecture.data.modules.AccountModule_ProvideProfilingRepositoryFactory;
import com.velvavik.cleanarchitecture.data.modules.AccountModule_ProvideRequestTransactionsUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.AuthModule;
import com.velvavik.cleanarchitecture.data.modules.AuthModule_ProvideAuthApiFactory;
import com.velvavik.cleanarchitecture.data.modules.AuthModule_ProvideAuthDatabaseFactory;
import com.velvavik.cleanarchitecture.data.modules.AuthModule_ProvideAuthRepositoryFactory;
import com.velvavik.cleanarchitecture.data.modules.AuthModule_ProvideGetFacebookGraphUserUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.AuthModule_ProvideLoginUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.AuthModule_ProvideRequestAuthorizeWithEmailUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.AuthModule_ProvideRequestAuthorizeWithFacebookUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.AuthModule_ProvideRequestAuthorizeWithGoogleUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.AuthModule_ProvideRequestUserCreateUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.AuthModule_ProvideRequestUserTokensUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.AuthModule_ProvideUserTokenVerificationUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.AuthModule_ProvideUserTokensRefreshUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.BitlyModule;
import com.velvavik.cleanarchitecture.data.modules.BitlyModule_ProvideBitlyApiFactory;
import com.velvavik.cleanarchitecture.data.modules.BitlyModule_ProvideBitlyRepositoryFactory;
import com.velvavik.cleanarchitecture.data.modules.BitlyModule_ProvideRequestReferralLinkUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.BitlyModule_ProvidesBitlyInterceptorFactory;
import com.velvavik.cleanarchitecture.data.modules.CashOutModule;
import com.velvavik.cleanarchitecture.data.modules.EmailModule;
import com.velvavik.cleanarchitecture.data.modules.EmailModule_ProvideEmailAPIFactory;
import com.velvavik.cleanarchitecture.data.modules.EmailModule_ProvideEmailRepositoryFactory;
import com.velvavik.cleanarchitecture.data.modules.EmailModule_ProvideVerifyEmailUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.NotificationModule;
import com.velvavik.cleanarchitecture.data.modules.NotificationModule_ProvideDeleteNotificationUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.NotificationModule_ProvideFetchNotificationsUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.NotificationModule_ProvideLocalPushNotificationFactory;
import com.velvavik.cleanarchitecture.data.modules.NotificationModule_ProvideNotificationDatabaseFactory;
import com.velvavik.cleanarchitecture.data.modules.NotificationModule_ProvideNotificationRepositoryFactory;
import com.velvavik.cleanarchitecture.data.modules.NotificationModule_ProvideSaveNotificationUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.NotificationModule_ProvideUpdateNotificationUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.PanelsModule;
import com.velvavik.cleanarchitecture.data.modules.PanelsModule_ProvidePanelsApiFactory;
import com.velvavik.cleanarchitecture.data.modules.PanelsModule_ProvidePanelsRepositoryFactory;
import com.velvavik.cleanarchitecture.data.modules.PanelsModule_ProvideRequestPanelsUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.PayPalModule;
import com.velvavik.cleanarchitecture.data.modules.ProfilingModule;
import com.velvavik.cleanarchitecture.data.modules.ProfilingModule_ProvideFetchProfilingQuestionsUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.ProfilingModule_ProvideProfilingApiFactory;
import com.velvavik.cleanarchitecture.data.modules.ProfilingModule_ProvideProfilingRepositoryFactory;
import com.velvavik.cleanarchitecture.data.modules.ProfilingModule_ProvideSubmitProfilingAnswerUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.QuestionDetailModule;
import com.velvavik.cleanarchitecture.data.modules.QuestionDetailModule_ProvideQuestionDetailApiFactory;
import com.velvavik.cleanarchitecture.data.modules.QuestionDetailModule_ProvideQuestionDetailsRepositoryFactory;
import com.velvavik.cleanarchitecture.data.modules.QuestionDetailModule_ProvideRequestQuestionLogUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.QuestionDetailModule_ProvideSubmitQuestionReportUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.QuestionModule;
import com.velvavik.cleanarchitecture.data.modules.QuestionModule_ProvideFetchQuestionUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.QuestionModule_ProvideFetchQuestionsAndScreenersUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.QuestionModule_ProvideQuestionApiFactory;
import com.velvavik.cleanarchitecture.data.modules.QuestionModule_ProvideQuestionRepositoryFactory;
import com.velvavik.cleanarchitecture.data.modules.QuestionModule_ProvideQuestionsRepositoryFactory;
import com.velvavik.cleanarchitecture.data.modules.QuestionModule_ProvideRequestQuestionActiveUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.QuestionModule_ProvideSubmitQuestionEligibilityFactory;
import com.velvavik.cleanarchitecture.data.modules.QuestionModule_ProvideUpdateQuestionUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.ResponseModule;
import com.velvavik.cleanarchitecture.data.modules.ResponseModule_GetResponseUploadUrlUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.ResponseModule_GetUploadResponseUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.ResponseModule_ProvideFetchResponsesUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.ResponseModule_ProvideQuestionApiFactory;
import com.velvavik.cleanarchitecture.data.modules.ResponseModule_ProvideResponseUploadRepositoryFactory;
import com.velvavik.cleanarchitecture.data.modules.ResponseModule_ProvideResponsesRepositoryFactory;
import com.velvavik.cleanarchitecture.data.modules.SurveyModule;
import com.velvavik.cleanarchitecture.data.modules.SurveyModule_ProvideFetchScreenerSurveysFactory;
import com.velvavik.cleanarchitecture.data.modules.SurveyModule_ProvideSurveyRepositoryFactory;
import com.velvavik.cleanarchitecture.data.modules.TaskModule;
import com.velvavik.cleanarchitecture.data.modules.UserModule;
import com.velvavik.cleanarchitecture.data.modules.UserModule_ProvideEthnicGroupDatabaseFactory;
import com.velvavik.cleanarchitecture.data.modules.UserModule_ProvideRequestUserProfileUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.UserModule_ProvideRequestUserUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.UserModule_ProvideUpdateUserProfileUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.UserModule_ProvideUserApiFactory;
import com.velvavik.cleanarchitecture.data.modules.UserModule_ProvideUserRepositoryFactory;
import com.velvavik.cleanarchitecture.data.modules.WeblinkModule;
import com.velvavik.cleanarchitecture.data.modules.ZendeskAuthModule;
import com.velvavik.cleanarchitecture.data.modules.ZendeskAuthModule_ProvideGetZendeskAuthTokenUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.ZendeskAuthModule_ProvideLoginZendeskUserUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.ZendeskAuthModule_ProvideLogoutZendeskUserUseCaseFactory;
import com.velvavik.cleanarchitecture.data.modules.ZendeskAuthModule_ProvideWeblinkRepositoryFactory;
import com.velvavik.cleanarchitecture.data.modules.ZendeskAuthModule_ProvideZendeskApiFactory;
import com.velvavik.cleanarchitecture.data.network.endpoints.AccountApi;
import com.velvavik.cleanarchitecture.data.network.endpoints.AuthApi;
import com.velvavik.cleanarchitecture.data.network.endpoints.BitlyApi;
import com.velvavik.cleanarchitecture.data.network.endpoints.EmailAPI;
import com.velvavik.cleanarchitecture.data.network.endpoints.PanelsApi;
import com.velvavik.cleanarchitecture.data.network.endpoints.ProfilingApi;
import com.velvavik.cleanarchitecture.data.network.endpoints.QuestionApi;
import com.velvavik.cleanarchitecture.data.network.endpoints.QuestionDetailApi;
import com.velvavik.cleanarchitecture.data.network.endpoints.ResponseApi;
import com.velvavik.cleanarchitecture.data.network.endpoints.TokenRefreshApi;
import com.velvavik.cleanarchitecture.data.network.endpoints.UserApi;
import com.velvavik.cleanarchitecture.data.network.endpoints.ZendeskApi;
import com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase;
import com.velvavik.cleanarchitecture.data.storage.EthnicGroupDatabase;
import com.velvavik.cleanarchitecture.data.storage.NotificationDatabase;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AccountRepository;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.BitlyRepository;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.EmailRepository;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.NotificationRepository;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.PanelsRepository;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ProfilingRepository;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionDetailsRepository;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionRepository;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionsRepository;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponseUploadRepository;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponsesRepository;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.SurveyRepository;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.UserRepository;
import com.velvavik.cleanarchitecture.domain.interfaces.repositories.ZendeskRepository;
import com.velvavik.cleanarchitecture.domain.usecases.account.RequestTransactionsUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.auth.GetFacebookGraphUserUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithEmailUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithFacebookUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithGoogleUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestUserCreateUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.auth.RequestUserTokensUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.auth.UserTokenVerificationUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.auth.UserTokensRefreshUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.bitly.RequestReferralLinkUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.email.VerifyEmailUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.login.LoginUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.notifications.DeleteNotificationUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.notifications.FetchNotificationsUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.notifications.SaveNotificationUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.notifications.UpdateNotificationUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.panels.RequestPanelsUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.profiling.FetchProfilingQuestionsUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.profiling.SubmitProfilingAnswerUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.question.FetchQuestionUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.question.FetchQuestionsAndScreenersUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.question.RequestQuestionActiveUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.question.SubmitQuestionEligibilityUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.question.UpdateQuestionUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.questionDetail.RequestQuestionLogUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.questionDetail.SubmitQuestionReportUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.response.FetchResponsesUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.responseUpload.GetResponseUploadUrlUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.responseUpload.UploadResponseUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.survey.FetchScreenerSurveys;
import com.velvavik.cleanarchitecture.domain.usecases.user.RequestUserProfileUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.user.RequestUserUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.user.UpdateUserProfileUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.zendesk.GetZendeskAuthTokenUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.zendesk.LoginZendeskUserUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.zendesk.LogoutZendeskUserUseCase;
import com.velvavik.cleanarchitecture.presentation.account.cashout.CashOutEmailVerifiedActivity;
import com.velvavik.cleanarchitecture.presentation.account.cashout.CashOutViewModel;
import com.velvavik.cleanarchitecture.presentation.account.cashout.CashOutViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvavik.cleanarchitecture.presentation.account.cashout.CashoutShareActivity;
import com.velvavik.cleanarchitecture.presentation.account.viewmodel.AccountViewModel;
import com.velvavik.cleanarchitecture.presentation.account.viewmodel.AccountViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvavik.cleanarchitecture.presentation.dashboard.profiling.ProfilingActivity;
import com.velvavik.cleanarchitecture.presentation.dashboard.question.QuestionTaskActivity;
import com.velvavik.cleanarchitecture.presentation.dashboard.question.TaskActivity;
import com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.TaskLinkViewModel;
import com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.TaskLinkViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.TaskViewModel;
import com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.TaskViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvavik.cleanarchitecture.presentation.dashboard.reporting.ReportQuestionActivity;
import com.velvavik.cleanarchitecture.presentation.dashboard.reporting.ReportQuestionViewModel;
import com.velvavik.cleanarchitecture.presentation.dashboard.reporting.ReportQuestionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvavik.cleanarchitecture.presentation.dashboard.screener.ScreenerActivity;
import com.velvavik.cleanarchitecture.presentation.dashboard.screener.viewmodel.ScreenerViewModel;
import com.velvavik.cleanarchitecture.presentation.dashboard.screener.viewmodel.ScreenerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.DashboardViewModel;
import com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.DashboardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.ProfilingViewModel;
import com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.ProfilingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvavik.cleanarchitecture.presentation.invite.InviteFragment;
import com.velvavik.cleanarchitecture.presentation.invite.InviteFriendsActivity;
import com.velvavik.cleanarchitecture.presentation.invite.viewmodel.InviteViewModel;
import com.velvavik.cleanarchitecture.presentation.invite.viewmodel.InviteViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvavik.cleanarchitecture.presentation.login.LoginActivity;
import com.velvavik.cleanarchitecture.presentation.login.create.CreateProfileViewModel;
import com.velvavik.cleanarchitecture.presentation.login.create.CreateProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvavik.cleanarchitecture.presentation.login.terms.TermsActivity;
import com.velvavik.cleanarchitecture.presentation.login.terms.TermsViewModel;
import com.velvavik.cleanarchitecture.presentation.login.terms.TermsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvavik.cleanarchitecture.presentation.login.viewmodel.LoginViewModel;
import com.velvavik.cleanarchitecture.presentation.login.viewmodel.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvavik.cleanarchitecture.presentation.responses.response.ResponseActivity;
import com.velvavik.cleanarchitecture.presentation.responses.response.ResponseViewModel;
import com.velvavik.cleanarchitecture.presentation.responses.response.ResponseViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvavik.cleanarchitecture.presentation.responses.viewmodel.ResponsesViewModel;
import com.velvavik.cleanarchitecture.presentation.responses.viewmodel.ResponsesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications.NotificationsActivity;
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications.NotificationsViewModel;
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications.NotificationsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvavik.cleanarchitecture.presentation.settings.view.activities.profile.SettingsEditProfileActivity;
import com.velvavik.cleanarchitecture.presentation.settings.viewmodel.EditProfileViewModel;
import com.velvavik.cleanarchitecture.presentation.settings.viewmodel.EditProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvavik.cleanarchitecture.presentation.settings.viewmodel.SettingsViewModel;
import com.velvavik.cleanarchitecture.presentation.settings.viewmodel.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velvavik.main.MainActivity;
import com.velvavik.main.upload.UploadCompletedActivity;
import com.velvavik.model.firebase.MessagingService;
import com.velvavik.model.firebase.MessagingService_MembersInjector;
import com.velvavik.model.notification.LocalPushNotification;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Entry point to the component tree. Only the static builder() is public; every component
 * implementation is a private nested class reached through it or through the builders each
 * component hands out.
 */
public final class DaggerVpmApplication_HiltComponents_SingletonC {
  /**
   * Blocks instantiation, because the outer class only groups the nested components and exposes
   * builder().
   */
  private DaggerVpmApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call. Separate builds therefore yield separate SingletonCImpl
   * instances with their own cached singletons, and two builds never share a Retrofit, database or
   * use case.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before build(). Every module setter is optional except
   * applicationContextModule, and any module left unset is replaced with a no-argument instance
   * inside build().
   */
  public static final class Builder {
    /**
     * Stays null until accountModule(...) is called, and build() substitutes new AccountModule()
     * if it is still null. The same holds for every module field here except
     * applicationContextModule.
     */
    private AccountModule accountModule;

    /**
     * The one module with no default. build() fails if this is still null, and
     * userAgentInterceptor() in SingletonCImpl reads the application context through it.
     */
    private ApplicationContextModule applicationContextModule;

    private AuthModule authModule;

    private BitlyModule bitlyModule;

    private EmailModule emailModule;

    private NotificationModule notificationModule;

    private PanelsModule panelsModule;

    private ProfilingModule profilingModule;

    private QuestionDetailModule questionDetailModule;

    private QuestionModule questionModule;

    private ResponseModule responseModule;

    private SurveyModule surveyModule;

    private UserModule userModule;

    private ZendeskAuthModule zendeskAuthModule;

    /**
     * Private so callers must go through the static builder() method.
     */
    private Builder() {
    }

    /**
     * Rejects null through checkNotNull, which throws a NullPointerException, then keeps the
     * module for build(). Calling it twice keeps only the last instance. It returns this so calls
     * can be chained.
     */
    public Builder accountModule(AccountModule accountModule) {
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      // Still validates the argument, so passing null throws even though the instance is dropped.
      // None of the NetworkModule factory calls in SingletonCImpl take a module instance, so there
      // is nothing to keep.
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Required before build(). It supplies the context that SingletonCImpl passes to each
     * UserAgentInterceptor it creates.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder authModule(AuthModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public Builder bitlyModule(BitlyModule bitlyModule) {
      this.bitlyModule = Preconditions.checkNotNull(bitlyModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder cashOutModule(CashOutModule cashOutModule) {
      // Like the other discarded modules, only the null check has any effect. No binding in
      // SingletonCImpl reads a CashOutModule.
      Preconditions.checkNotNull(cashOutModule);
      return this;
    }

    public Builder emailModule(EmailModule emailModule) {
      this.emailModule = Preconditions.checkNotNull(emailModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // The null check is the only effect. The related flag set is answered directly by
      // getDisableFragmentGetContextFix in SingletonCImpl, which returns an empty set.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder panelsModule(PanelsModule panelsModule) {
      this.panelsModule = Preconditions.checkNotNull(panelsModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder payPalModule(PayPalModule payPalModule) {
      Preconditions.checkNotNull(payPalModule);
      return this;
    }

    public Builder profilingModule(ProfilingModule profilingModule) {
      this.profilingModule = Preconditions.checkNotNull(profilingModule);
      return this;
    }

    public Builder questionDetailModule(QuestionDetailModule questionDetailModule) {
      this.questionDetailModule = Preconditions.checkNotNull(questionDetailModule);
      return this;
    }

    public Builder questionModule(QuestionModule questionModule) {
      this.questionModule = Preconditions.checkNotNull(questionModule);
      return this;
    }

    public Builder responseModule(ResponseModule responseModule) {
      this.responseModule = Preconditions.checkNotNull(responseModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder sharedPrefModule(SharedPrefModule sharedPrefModule) {
      Preconditions.checkNotNull(sharedPrefModule);
      return this;
    }

    public Builder surveyModule(SurveyModule surveyModule) {
      this.surveyModule = Preconditions.checkNotNull(surveyModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder taskModule(TaskModule taskModule) {
      Preconditions.checkNotNull(taskModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder weblinkModule(WeblinkModule weblinkModule) {
      Preconditions.checkNotNull(weblinkModule);
      return this;
    }

    public Builder zendeskAuthModule(ZendeskAuthModule zendeskAuthModule) {
      this.zendeskAuthModule = Preconditions.checkNotNull(zendeskAuthModule);
      return this;
    }

    /**
     * Fills every unset optional module with a default instance, checks that
     * applicationContextModule was set, and hands all fourteen modules to SingletonCImpl. For
     * example, builder().applicationContextModule(m).build() yields a component built with m and
     * thirteen default modules, while builder().build() throws. No binding is created here;
     * objects appear only when a provider is first read.
     */
    public VpmApplication_HiltComponents.SingletonC build() {
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      // Throws an IllegalStateException naming ApplicationContextModule when its setter was never
      // called. Because the check sits between the default assignments, accountModule has already
      // been replaced with a default by the time it fails, so a failed build leaves the Builder
      // partly filled.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (authModule == null) {
        this.authModule = new AuthModule();
      }
      if (bitlyModule == null) {
        this.bitlyModule = new BitlyModule();
      }
      if (emailModule == null) {
        this.emailModule = new EmailModule();
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (panelsModule == null) {
        this.panelsModule = new PanelsModule();
      }
      if (profilingModule == null) {
        this.profilingModule = new ProfilingModule();
      }
      if (questionDetailModule == null) {
        this.questionDetailModule = new QuestionDetailModule();
      }
      if (questionModule == null) {
        this.questionModule = new QuestionModule();
      }
      if (responseModule == null) {
        this.responseModule = new ResponseModule();
      }
      if (surveyModule == null) {
        this.surveyModule = new SurveyModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (zendeskAuthModule == null) {
        this.zendeskAuthModule = new ZendeskAuthModule();
      }
      // Passes the fourteen modules in constructor order. Each has a distinct type, so a
      // misordered argument fails to compile rather than silently swapping modules.
      return new SingletonCImpl(accountModule, applicationContextModule, authModule, bitlyModule, emailModule, notificationModule, panelsModule, profilingModule, questionDetailModule, questionModule, responseModule, surveyModule, userModule, zendeskAuthModule);
    }
  }

  /**
   * Root component holding the application-wide singletons. It keeps the module instances, one
   * cached provider per binding, and two helper methods that build interceptors without caching.
   * Child builders receive this instance, so every child reads the same cached objects.
   */
  private static final class SingletonCImpl extends VpmApplication_HiltComponents.SingletonC {
    /**
     * Module instances stay fixed for the component's life. SwitchingProvider.get() reads them at
     * call time, so they must be assigned before any provider is first used, which the constructor
     * guarantees.
     */
    private final AccountModule accountModule;

    private final ApplicationContextModule applicationContextModule;

    private final AuthModule authModule;

    private final BitlyModule bitlyModule;

    private final EmailModule emailModule;

    private final NotificationModule notificationModule;

    private final PanelsModule panelsModule;

    private final ProfilingModule profilingModule;

    private final QuestionDetailModule questionDetailModule;

    private final QuestionModule questionModule;

    private final ResponseModule responseModule;

    private final SurveyModule surveyModule;

    private final UserModule userModule;

    private final ZendeskAuthModule zendeskAuthModule;

    /**
     * Alias for this, handed to every SwitchingProvider and child builder so they can reach the
     * provider and module fields.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Every Provider field below is assigned once in initialize() and wraps a SwitchingProvider in
     * DoubleCheck. The first get() builds the object, and later calls return the same instance for
     * the component's life, even across threads.
     */
    private Provider<AccountApi> provideAccountApiProvider;

    /**
     * One Retrofit instance serves AccountApi, ProfilingApi, QuestionApi, UserApi, ZendeskApi,
     * QuestionDetailApi, ResponseApi and EmailAPI. BitlyApi, PanelsApi, AuthApi and
     * TokenRefreshApi are built without it.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    /**
     * Read only by the Retrofit binding, so the client and its interceptors are created the first
     * time any Retrofit-based API is requested.
     */
    private Provider<OkHttpClient> provideOkHttpProvider;

    /**
     * Consumed only by authInterceptor(). It is built with no dependencies, which keeps the
     * OkHttpClient construction from looping back into Retrofit.
     */
    private Provider<TokenRefreshApi> provideTokenRefreshApiProvider;

    private Provider<AccountRepository> provideAccountRepositoryProvider;

    private Provider<RequestTransactionsUseCase> provideRequestTransactionsUseCaseProvider;

    private Provider<BitlyApi> provideBitlyApiProvider;

    private Provider<BitlyRepository> provideBitlyRepositoryProvider;

    private Provider<RequestReferralLinkUseCase> provideRequestReferralLinkUseCaseProvider;

    private Provider<ProfilingApi> provideProfilingApiProvider;

    private Provider<ProfilingRepository> provideProfilingRepositoryProvider;

    private Provider<FetchProfilingQuestionsUseCase> provideFetchProfilingQuestionsUseCaseProvider;

    /**
     * Shared by QuestionsRepository, QuestionRepository and SurveyRepository, so all three work
     * through the same API object.
     */
    private Provider<QuestionApi> provideQuestionApiProvider;

    private Provider<QuestionsRepository> provideQuestionsRepositoryProvider;

    private Provider<FetchQuestionsAndScreenersUseCase> provideFetchQuestionsAndScreenersUseCaseProvider;

    private Provider<QuestionRepository> provideQuestionRepositoryProvider;

    private Provider<FetchQuestionUseCase> provideFetchQuestionUseCaseProvider;

    private Provider<UpdateQuestionUseCase> provideUpdateQuestionUseCaseProvider;

    /**
     * Created from NotificationModule alone. Application injection builds it through
     * LocalPushNotification, SaveNotificationUseCase and NotificationRepository; see
     * injectVpmApplication2.
     */
    private Provider<NotificationDatabase> provideNotificationDatabaseProvider;

    private Provider<NotificationRepository> provideNotificationRepositoryProvider;

    private Provider<FetchNotificationsUseCase> provideFetchNotificationsUseCaseProvider;

    private Provider<UserApi> provideUserApiProvider;

    private Provider<EthnicGroupDatabase> provideEthnicGroupDatabaseProvider;

    /**
     * Built from both UserApi and EthnicGroupDatabase, so the first request creates the shared
     * Retrofit chain and the database together. The profile, update and request-user use cases all
     * receive this one instance.
     */
    private Provider<UserRepository> provideUserRepositoryProvider;

    private Provider<RequestUserProfileUseCase> provideRequestUserProfileUseCaseProvider;

    private Provider<UpdateUserProfileUseCase> provideUpdateUserProfileUseCaseProvider;

    private Provider<PanelsApi> providePanelsApiProvider;

    private Provider<PanelsRepository> providePanelsRepositoryProvider;

    private Provider<RequestPanelsUseCase> provideRequestPanelsUseCaseProvider;

    private Provider<AuthApi> provideAuthApiProvider;

    private Provider<AuthTokenDatabase> provideAuthDatabaseProvider;

    /**
     * Depends on AuthApi and AuthTokenDatabase. Nine use cases from AuthModule read this single
     * instance.
     */
    private Provider<AuthRepository> provideAuthRepositoryProvider;

    private Provider<GetFacebookGraphUserUseCase> provideGetFacebookGraphUserUseCaseProvider;

    private Provider<RequestAuthorizeWithFacebookUseCase> provideRequestAuthorizeWithFacebookUseCaseProvider;

    private Provider<RequestAuthorizeWithGoogleUseCase> provideRequestAuthorizeWithGoogleUseCaseProvider;

    private Provider<LoginUseCase> provideLoginUseCaseProvider;

    private Provider<RequestUserTokensUseCase> provideRequestUserTokensUseCaseProvider;

    private Provider<UserTokenVerificationUseCase> provideUserTokenVerificationUseCaseProvider;

    private Provider<UserTokensRefreshUseCase> provideUserTokensRefreshUseCaseProvider;

    private Provider<RequestUserUseCase> provideRequestUserUseCaseProvider;

    private Provider<ZendeskApi> provideZendeskApiProvider;

    /**
     * The ZendeskRepository binding, read by the login, logout and auth-token Zendesk use cases
     * (ids 42, 61 and 68). All three receive the same instance.
     */
    private Provider<ZendeskRepository> provideWeblinkRepositoryProvider;

    private Provider<LoginZendeskUserUseCase> provideLoginZendeskUserUseCaseProvider;

    /**
     * The cached SaveNotificationUseCase is passed to LocalPushNotification, injected into
     * MessagingService and given to NotificationsViewModel, so all three hold one instance.
     */
    private Provider<SaveNotificationUseCase> provideSaveNotificationUseCaseProvider;

    private Provider<LocalPushNotification> provideLocalPushNotificationProvider;

    private Provider<UpdateNotificationUseCase> provideUpdateNotificationUseCaseProvider;

    private Provider<DeleteNotificationUseCase> provideDeleteNotificationUseCaseProvider;

    private Provider<SubmitProfilingAnswerUseCase> provideSubmitProfilingAnswerUseCaseProvider;

    private Provider<QuestionDetailApi> provideQuestionDetailApiProvider;

    private Provider<QuestionDetailsRepository> provideQuestionDetailsRepositoryProvider;

    private Provider<SubmitQuestionReportUseCase> provideSubmitQuestionReportUseCaseProvider;

    private Provider<RequestQuestionActiveUseCase> provideRequestQuestionActiveUseCaseProvider;

    private Provider<ResponseApi> provideResponseApiProvider;

    private Provider<ResponseUploadRepository> provideResponseUploadRepositoryProvider;

    private Provider<GetResponseUploadUrlUseCase> provideGetResponseUploadUrlUseCaseProvider;

    private Provider<UploadResponseUseCase> provideUploadResponseUseCaseProvider;

    private Provider<ResponsesRepository> provideResponsesRepositoryProvider;

    private Provider<FetchResponsesUseCase> provideFetchResponsesUseCaseProvider;

    private Provider<SubmitQuestionEligibilityUseCase> provideSubmitQuestionEligibilityProvider;

    private Provider<SurveyRepository> provideSurveyRepositoryProvider;

    private Provider<FetchScreenerSurveys> provideFetchScreenerSurveysProvider;

    private Provider<LogoutZendeskUserUseCase> provideLogoutZendeskUserUseCaseProvider;

    private Provider<RequestQuestionLogUseCase> provideRequestQuestionLogUseCaseProvider;

    private Provider<RequestUserCreateUseCase> provideRequestUserCreateUseCaseProvider;

    private Provider<RequestAuthorizeWithEmailUseCase> provideRequestAuthorizeWithEmailUseCaseProvider;

    private Provider<EmailAPI> provideEmailAPIProvider;

    private Provider<EmailRepository> provideEmailRepositoryProvider;

    private Provider<VerifyEmailUseCase> provideVerifyEmailUseCaseProvider;

    private Provider<GetZendeskAuthTokenUseCase> provideGetZendeskAuthTokenUseCaseProvider;

    /**
     * Stores the modules, then calls initialize(). No provider is read during construction, so the
     * order of these assignments relative to initialize() does not matter; what matters is that
     * both finish before the component is used.
     */
    private SingletonCImpl(AccountModule accountModuleParam,
        ApplicationContextModule applicationContextModuleParam, AuthModule authModuleParam,
        BitlyModule bitlyModuleParam, EmailModule emailModuleParam,
        NotificationModule notificationModuleParam, PanelsModule panelsModuleParam,
        ProfilingModule profilingModuleParam, QuestionDetailModule questionDetailModuleParam,
        QuestionModule questionModuleParam, ResponseModule responseModuleParam,
        SurveyModule surveyModuleParam, UserModule userModuleParam,
        ZendeskAuthModule zendeskAuthModuleParam) {
      this.notificationModule = notificationModuleParam;
      this.accountModule = accountModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.bitlyModule = bitlyModuleParam;
      this.profilingModule = profilingModuleParam;
      this.questionModule = questionModuleParam;
      this.userModule = userModuleParam;
      this.panelsModule = panelsModuleParam;
      this.authModule = authModuleParam;
      this.zendeskAuthModule = zendeskAuthModuleParam;
      this.questionDetailModule = questionDetailModuleParam;
      this.responseModule = responseModuleParam;
      this.surveyModule = surveyModuleParam;
      this.emailModule = emailModuleParam;
      initialize(accountModuleParam, applicationContextModuleParam, authModuleParam, bitlyModuleParam, emailModuleParam, notificationModuleParam, panelsModuleParam, profilingModuleParam, questionDetailModuleParam, questionModuleParam, responseModuleParam, surveyModuleParam, userModuleParam, zendeskAuthModuleParam);

    }

    /**
     * Calls the NetworkModule factory on every use, with no caching here. Its only caller is the
     * OkHttpClient binding, which is itself cached, so in practice it runs once per component.
     * Reading provideTokenRefreshApiProvider here is what builds TokenRefreshApi.
     */
    private AuthInterceptor authInterceptor() {
      return NetworkModule_ProvideAuthInterceptorFactory.provideAuthInterceptor(provideTokenRefreshApiProvider.get());
    }

    /**
     * Builds a new UserAgentInterceptor on each call from the application context. The
     * OkHttpClient, PanelsApi and AuthApi bindings each call it, so up to three separate
     * interceptor objects exist.
     */
    private UserAgentInterceptor userAgentInterceptor() {
      return new UserAgentInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Creates all sixty-nine cached providers (ids 0 to 68). Field order and id order differ, for
     * example id 6 comes before id 5, which comes before id 4. This works because a
     * SwitchingProvider only looks up other fields inside get(), so any order is valid as long as
     * every field is set before the first get().
     */
    private void initialize(final AccountModule accountModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final AuthModule authModuleParam, final BitlyModule bitlyModuleParam,
        final EmailModule emailModuleParam, final NotificationModule notificationModuleParam,
        final PanelsModule panelsModuleParam, final ProfilingModule profilingModuleParam,
        final QuestionDetailModule questionDetailModuleParam,
        final QuestionModule questionModuleParam, final ResponseModule responseModuleParam,
        final SurveyModule surveyModuleParam, final UserModule userModuleParam,
        final ZendeskAuthModule zendeskAuthModuleParam) {
      // Id 6 is the AccountApi case of SwitchingProvider.get(). The id passed here must name the
      // case that returns this field's type, because get() casts its result unchecked and a
      // mismatch would only fail where the value is finally used.
      this.provideAccountApiProvider = DoubleCheck.provider(new SwitchingProvider<AccountApi>(singletonCImpl, 6));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 7));
      this.provideOkHttpProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 8));
      this.provideTokenRefreshApiProvider = DoubleCheck.provider(new SwitchingProvider<TokenRefreshApi>(singletonCImpl, 9));
      // AccountRepository uses id 5, whose case calls AccountModule's provideProfilingRepository
      // factory. The object it returns is stored and handed out as an AccountRepository.
      this.provideAccountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AccountRepository>(singletonCImpl, 5));
      this.provideRequestTransactionsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RequestTransactionsUseCase>(singletonCImpl, 4));
      this.provideBitlyApiProvider = DoubleCheck.provider(new SwitchingProvider<BitlyApi>(singletonCImpl, 12));
      this.provideBitlyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BitlyRepository>(singletonCImpl, 11));
      this.provideRequestReferralLinkUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RequestReferralLinkUseCase>(singletonCImpl, 10));
      this.provideProfilingApiProvider = DoubleCheck.provider(new SwitchingProvider<ProfilingApi>(singletonCImpl, 15));
      this.provideProfilingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProfilingRepository>(singletonCImpl, 14));
      this.provideFetchProfilingQuestionsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FetchProfilingQuestionsUseCase>(singletonCImpl, 13));
      this.provideQuestionApiProvider = DoubleCheck.provider(new SwitchingProvider<QuestionApi>(singletonCImpl, 18));
      this.provideQuestionsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<QuestionsRepository>(singletonCImpl, 17));
      this.provideFetchQuestionsAndScreenersUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FetchQuestionsAndScreenersUseCase>(singletonCImpl, 16));
      this.provideQuestionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<QuestionRepository>(singletonCImpl, 20));
      this.provideFetchQuestionUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FetchQuestionUseCase>(singletonCImpl, 19));
      this.provideUpdateQuestionUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UpdateQuestionUseCase>(singletonCImpl, 21));
      // Notification chain: the database at id 3 feeds the repository at id 2. The fetch, save,
      // update and delete notification use cases (ids 22, 1, 45 and 46) all share that repository.
      this.provideNotificationDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<NotificationDatabase>(singletonCImpl, 3));
      this.provideNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<NotificationRepository>(singletonCImpl, 2));
      this.provideFetchNotificationsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FetchNotificationsUseCase>(singletonCImpl, 22));
      this.provideUserApiProvider = DoubleCheck.provider(new SwitchingProvider<UserApi>(singletonCImpl, 25));
      this.provideEthnicGroupDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<EthnicGroupDatabase>(singletonCImpl, 26));
      this.provideUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(singletonCImpl, 24));
      this.provideRequestUserProfileUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RequestUserProfileUseCase>(singletonCImpl, 23));
      this.provideUpdateUserProfileUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UpdateUserProfileUseCase>(singletonCImpl, 27));
      this.providePanelsApiProvider = DoubleCheck.provider(new SwitchingProvider<PanelsApi>(singletonCImpl, 30));
      this.providePanelsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PanelsRepository>(singletonCImpl, 29));
      this.provideRequestPanelsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RequestPanelsUseCase>(singletonCImpl, 28));
      this.provideAuthApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthApi>(singletonCImpl, 33));
      this.provideAuthDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AuthTokenDatabase>(singletonCImpl, 34));
      this.provideAuthRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 32));
      this.provideGetFacebookGraphUserUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetFacebookGraphUserUseCase>(singletonCImpl, 31));
      this.provideRequestAuthorizeWithFacebookUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RequestAuthorizeWithFacebookUseCase>(singletonCImpl, 35));
      this.provideRequestAuthorizeWithGoogleUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RequestAuthorizeWithGoogleUseCase>(singletonCImpl, 36));
      this.provideLoginUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LoginUseCase>(singletonCImpl, 37));
      this.provideRequestUserTokensUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RequestUserTokensUseCase>(singletonCImpl, 38));
      this.provideUserTokenVerificationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UserTokenVerificationUseCase>(singletonCImpl, 39));
      this.provideUserTokensRefreshUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UserTokensRefreshUseCase>(singletonCImpl, 40));
      this.provideRequestUserUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RequestUserUseCase>(singletonCImpl, 41));
      this.provideZendeskApiProvider = DoubleCheck.provider(new SwitchingProvider<ZendeskApi>(singletonCImpl, 44));
      this.provideWeblinkRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ZendeskRepository>(singletonCImpl, 43));
      this.provideLoginZendeskUserUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LoginZendeskUserUseCase>(singletonCImpl, 42));
      // Ids 1 and 0 back the SaveNotificationUseCase and LocalPushNotification that
      // injectVpmApplication2 reads. These two, and the repository and database beneath them, are
      // therefore built when the application is injected.
      this.provideSaveNotificationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SaveNotificationUseCase>(singletonCImpl, 1));
      this.provideLocalPushNotificationProvider = DoubleCheck.provider(new SwitchingProvider<LocalPushNotification>(singletonCImpl, 0));
      this.provideUpdateNotificationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UpdateNotificationUseCase>(singletonCImpl, 45));
      this.provideDeleteNotificationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DeleteNotificationUseCase>(singletonCImpl, 46));
      this.provideSubmitProfilingAnswerUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SubmitProfilingAnswerUseCase>(singletonCImpl, 47));
      this.provideQuestionDetailApiProvider = DoubleCheck.provider(new SwitchingProvider<QuestionDetailApi>(singletonCImpl, 50));
      this.provideQuestionDetailsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<QuestionDetailsRepository>(singletonCImpl, 49));
      this.provideSubmitQuestionReportUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SubmitQuestionReportUseCase>(singletonCImpl, 48));
      this.provideRequestQuestionActiveUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RequestQuestionActiveUseCase>(singletonCImpl, 51));
      this.provideResponseApiProvider = DoubleCheck.provider(new SwitchingProvider<ResponseApi>(singletonCImpl, 54));
      this.provideResponseUploadRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ResponseUploadRepository>(singletonCImpl, 53));
      this.provideGetResponseUploadUrlUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetResponseUploadUrlUseCase>(singletonCImpl, 52));
      this.provideUploadResponseUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UploadResponseUseCase>(singletonCImpl, 55));
      this.provideResponsesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ResponsesRepository>(singletonCImpl, 57));
      this.provideFetchResponsesUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FetchResponsesUseCase>(singletonCImpl, 56));
      this.provideSubmitQuestionEligibilityProvider = DoubleCheck.provider(new SwitchingProvider<SubmitQuestionEligibilityUseCase>(singletonCImpl, 58));
      this.provideSurveyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SurveyRepository>(singletonCImpl, 60));
      this.provideFetchScreenerSurveysProvider = DoubleCheck.provider(new SwitchingProvider<FetchScreenerSurveys>(singletonCImpl, 59));
      this.provideLogoutZendeskUserUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LogoutZendeskUserUseCase>(singletonCImpl, 61));
      this.provideRequestQuestionLogUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RequestQuestionLogUseCase>(singletonCImpl, 62));
      this.provideRequestUserCreateUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RequestUserCreateUseCase>(singletonCImpl, 63));
      this.provideRequestAuthorizeWithEmailUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RequestAuthorizeWithEmailUseCase>(singletonCImpl, 64));
      this.provideEmailAPIProvider = DoubleCheck.provider(new SwitchingProvider<EmailAPI>(singletonCImpl, 67));
      this.provideEmailRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EmailRepository>(singletonCImpl, 66));
      this.provideVerifyEmailUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<VerifyEmailUseCase>(singletonCImpl, 65));
      this.provideGetZendeskAuthTokenUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetZendeskAuthTokenUseCase>(singletonCImpl, 68));
    }

    /**
     * Delegates to injectVpmApplication2, which sets the application's LocalPushNotification from
     * the cached provider.
     */
    @Override
    public void injectVpmApplication(VpmApplication vpmApplication) {
      injectVpmApplication2(vpmApplication);
    }

    /**
     * Returns an empty, immutable set, so no binding contributes a value for this flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Each call gives a new ActivityRetainedCBuilder bound to this component. Every retained
     * component shares these singletons while holding its own lifecycle object.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call gives a new ServiceCBuilder, and the Service must be set on it before build().
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Reading provideLocalPushNotificationProvider walks the chain from LocalPushNotification (id
     * 0) to SaveNotificationUseCase (id 1), NotificationRepository (id 2) and NotificationDatabase
     * (id 3), building each on first use. Later injections reuse the cached object. The method
     * returns the same instance it received.
     */
    private VpmApplication injectVpmApplication2(VpmApplication instance) {
      VpmApplication_MembersInjector.injectLocalPushNotification(instance, provideLocalPushNotificationProvider.get());
      return instance;
    }

    /**
     * One class serves all singleton bindings. Each instance carries an id, and get() switches on
     * it to call the matching module factory, taking dependencies from the component's other
     * providers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Selects the case in get(). Valid values are 0 to 68; anything else raises AssertionError.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Builds a fresh object on every call. Caching comes only from the DoubleCheck wrapper in
       * initialize(), so calling an unwrapped SwitchingProvider would bypass the singleton. The
       * cast to T is unchecked, and the annotation silences the warning.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.velvavik.model.notification.LocalPushNotification 
          // LocalPushNotification needs the cached SaveNotificationUseCase, so building it also
          // builds the notification repository and database.
          return (T) NotificationModule_ProvideLocalPushNotificationFactory.provideLocalPushNotification(singletonCImpl.notificationModule, singletonCImpl.provideSaveNotificationUseCaseProvider.get());

          case 1: // com.velvavik.cleanarchitecture.domain.usecases.notifications.SaveNotificationUseCase 
          return (T) NotificationModule_ProvideSaveNotificationUseCaseFactory.provideSaveNotificationUseCase(singletonCImpl.notificationModule, singletonCImpl.provideNotificationRepositoryProvider.get());

          case 2: // com.velvavik.cleanarchitecture.domain.interfaces.repositories.NotificationRepository 
          return (T) NotificationModule_ProvideNotificationRepositoryFactory.provideNotificationRepository(singletonCImpl.notificationModule, singletonCImpl.provideNotificationDatabaseProvider.get());

          case 3: // com.velvavik.cleanarchitecture.data.storage.NotificationDatabase 
          // Takes only the module, so this is the bottom of the notification chain.
          return (T) NotificationModule_ProvideNotificationDatabaseFactory.provideNotificationDatabase(singletonCImpl.notificationModule);

          case 4: // com.velvavik.cleanarchitecture.domain.usecases.account.RequestTransactionsUseCase 
          return (T) AccountModule_ProvideRequestTransactionsUseCaseFactory.provideRequestTransactionsUseCase(singletonCImpl.accountModule, singletonCImpl.provideAccountRepositoryProvider.get());

          case 5: // com.velvavik.cleanarchitecture.domain.interfaces.repositories.AccountRepository 
          // AccountRepository comes from AccountModule's provideProfilingRepository factory, fed
          // with the shared AccountApi.
          return (T) AccountModule_ProvideProfilingRepositoryFactory.provideProfilingRepository(singletonCImpl.accountModule, singletonCImpl.provideAccountApiProvider.get());

          case 6: // com.velvavik.cleanarchitecture.data.network.endpoints.AccountApi 
          // Like the other Retrofit-based APIs, this reads the cached Retrofit, so whichever of
          // them is requested first pays for building OkHttpClient.
          return (T) AccountModule_ProvideAccountApiFactory.provideAccountApi(singletonCImpl.accountModule, singletonCImpl.provideRetrofitProvider.get());

          case 7: // retrofit2.Retrofit 
          // Retrofit depends only on the cached OkHttpClient.
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkHttpProvider.get());

          case 8: // okhttp3.OkHttpClient 
          // Assembles the client from six interceptors in this argument order: auth, user agent,
          // request, domain, HTTP logging and curl printer. The first two come from helper methods
          // of the component; the rest come straight from NetworkModule factories with no
          // arguments. Trace: the first AccountApi request runs id 6, then id 7, then this case,
          // which calls authInterceptor(), which runs id 9 for TokenRefreshApi.
          return (T) NetworkModule_ProvideOkHttpFactory.provideOkHttp(singletonCImpl.authInterceptor(), singletonCImpl.userAgentInterceptor(), NetworkModule_ProvideRequestInterceptorFactory.provideRequestInterceptor(), NetworkModule_ProvidesDomainInterceptorFactory.providesDomainInterceptor(), NetworkModule_ProvidesHttpLoggingInterceptorFactory.providesHttpLoggingInterceptor(), NetworkModule_ProvidesRetrofitCurlPrinterInterceptorFactory.providesRetrofitCurlPrinterInterceptor());

          case 9: // com.velvavik.cleanarchitecture.data.network.endpoints.TokenRefreshApi 
          // Has no dependencies, so the auth interceptor can obtain it without touching Retrofit
          // or OkHttpClient. If it depended on Retrofit, building OkHttpClient would recurse
          // through id 7 back into id 8.
          return (T) NetworkModule_ProvideTokenRefreshApiFactory.provideTokenRefreshApi();

          case 10: // com.velvavik.cleanarchitecture.domain.usecases.bitly.RequestReferralLinkUseCase 
          // The referral link use case is cached once here and reused by five view models.
          return (T) BitlyModule_ProvideRequestReferralLinkUseCaseFactory.provideRequestReferralLinkUseCase(singletonCImpl.bitlyModule, singletonCImpl.provideBitlyRepositoryProvider.get());

          case 11: // com.velvavik.cleanarchitecture.domain.interfaces.repositories.BitlyRepository 
          return (T) BitlyModule_ProvideBitlyRepositoryFactory.provideBitlyRepository(singletonCImpl.bitlyModule, singletonCImpl.provideBitlyApiProvider.get());

          case 12: // com.velvavik.cleanarchitecture.data.network.endpoints.BitlyApi 
          // BitlyApi is built from a Bitly-specific interceptor and the curl printer and does not
          // receive the shared Retrofit. Both interceptors come from fresh factory calls, not from
          // a cached instance.
          return (T) BitlyModule_ProvideBitlyApiFactory.provideBitlyApi(singletonCImpl.bitlyModule, BitlyModule_ProvidesBitlyInterceptorFactory.providesBitlyInterceptor(singletonCImpl.bitlyModule), NetworkModule_ProvidesRetrofitCurlPrinterInterceptorFactory.providesRetrofitCurlPrinterInterceptor());

          case 13: // com.velvavik.cleanarchitecture.domain.usecases.profiling.FetchProfilingQuestionsUseCase 
          return (T) ProfilingModule_ProvideFetchProfilingQuestionsUseCaseFactory.provideFetchProfilingQuestionsUseCase(singletonCImpl.profilingModule, singletonCImpl.provideProfilingRepositoryProvider.get());

          case 14: // com.velvavik.cleanarchitecture.domain.interfaces.repositories.ProfilingRepository 
          // ProfilingRepository is shared by the fetch-questions (id 13) and submit-answer (id 47)
          // use cases.
          return (T) ProfilingModule_ProvideProfilingRepositoryFactory.provideProfilingRepository(singletonCImpl.profilingModule, singletonCImpl.provideProfilingApiProvider.get());

          case 15: // com.velvavik.cleanarchitecture.data.network.endpoints.ProfilingApi 
          return (T) ProfilingModule_ProvideProfilingApiFactory.provideProfilingApi(singletonCImpl.profilingModule, singletonCImpl.provideRetrofitProvider.get());

          case 16: // com.velvavik.cleanarchitecture.domain.usecases.question.FetchQuestionsAndScreenersUseCase 
          return (T) QuestionModule_ProvideFetchQuestionsAndScreenersUseCaseFactory.provideFetchQuestionsAndScreenersUseCase(singletonCImpl.questionModule, singletonCImpl.provideQuestionsRepositoryProvider.get());

          case 17: // com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionsRepository 
          // QuestionsRepository and QuestionRepository (id 20) are separate bindings with separate
          // instances, though both wrap the same QuestionApi.
          return (T) QuestionModule_ProvideQuestionsRepositoryFactory.provideQuestionsRepository(singletonCImpl.questionModule, singletonCImpl.provideQuestionApiProvider.get());

          case 18: // com.velvavik.cleanarchitecture.data.network.endpoints.QuestionApi 
          return (T) QuestionModule_ProvideQuestionApiFactory.provideQuestionApi(singletonCImpl.questionModule, singletonCImpl.provideRetrofitProvider.get());

          case 19: // com.velvavik.cleanarchitecture.domain.usecases.question.FetchQuestionUseCase 
          // QuestionRepository is shared by the fetch, update and submit-eligibility use cases
          // (ids 19, 21 and 58).
          return (T) QuestionModule_ProvideFetchQuestionUseCaseFactory.provideFetchQuestionUseCase(singletonCImpl.questionModule, singletonCImpl.provideQuestionRepositoryProvider.get());

          case 20: // com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionRepository 
          return (T) QuestionModule_ProvideQuestionRepositoryFactory.provideQuestionRepository(singletonCImpl.questionModule, singletonCImpl.provideQuestionApiProvider.get());

          case 21: // com.velvavik.cleanarchitecture.domain.usecases.question.UpdateQuestionUseCase 
          return (T) QuestionModule_ProvideUpdateQuestionUseCaseFactory.provideUpdateQuestionUseCase(singletonCImpl.questionModule, singletonCImpl.provideQuestionRepositoryProvider.get());

          case 22: // com.velvavik.cleanarchitecture.domain.usecases.notifications.FetchNotificationsUseCase 
          return (T) NotificationModule_ProvideFetchNotificationsUseCaseFactory.provideFetchNotificationsUseCase(singletonCImpl.notificationModule, singletonCImpl.provideNotificationRepositoryProvider.get());

          case 23: // com.velvavik.cleanarchitecture.domain.usecases.user.RequestUserProfileUseCase 
          return (T) UserModule_ProvideRequestUserProfileUseCaseFactory.provideRequestUserProfileUseCase(singletonCImpl.userModule, singletonCImpl.provideUserRepositoryProvider.get());

          case 24: // com.velvavik.cleanarchitecture.domain.interfaces.repositories.UserRepository 
          // Takes two dependencies. EthnicGroupDatabase (id 26) is created from the module alone.
          return (T) UserModule_ProvideUserRepositoryFactory.provideUserRepository(singletonCImpl.userModule, singletonCImpl.provideUserApiProvider.get(), singletonCImpl.provideEthnicGroupDatabaseProvider.get());

          case 25: // com.velvavik.cleanarchitecture.data.network.endpoints.UserApi 
          return (T) UserModule_ProvideUserApiFactory.provideUserApi(singletonCImpl.userModule, singletonCImpl.provideRetrofitProvider.get());

          case 26: // com.velvavik.cleanarchitecture.data.storage.EthnicGroupDatabase 
          return (T) UserModule_ProvideEthnicGroupDatabaseFactory.provideEthnicGroupDatabase(singletonCImpl.userModule);

          case 27: // com.velvavik.cleanarchitecture.domain.usecases.user.UpdateUserProfileUseCase 
          return (T) UserModule_ProvideUpdateUserProfileUseCaseFactory.provideUpdateUserProfileUseCase(singletonCImpl.userModule, singletonCImpl.provideUserRepositoryProvider.get());

          case 28: // com.velvavik.cleanarchitecture.domain.usecases.panels.RequestPanelsUseCase 
          return (T) PanelsModule_ProvideRequestPanelsUseCaseFactory.provideRequestPanelsUseCase(singletonCImpl.panelsModule, singletonCImpl.providePanelsRepositoryProvider.get());

          case 29: // com.velvavik.cleanarchitecture.domain.interfaces.repositories.PanelsRepository 
          return (T) PanelsModule_ProvidePanelsRepositoryFactory.providePanelsRepository(singletonCImpl.panelsModule, singletonCImpl.providePanelsApiProvider.get());

          case 30: // com.velvavik.cleanarchitecture.data.network.endpoints.PanelsApi 
          // PanelsApi receives its own user agent, logging and curl printer interceptors rather
          // than the shared Retrofit, and no auth interceptor is passed to it.
          return (T) PanelsModule_ProvidePanelsApiFactory.providePanelsApi(singletonCImpl.panelsModule, singletonCImpl.userAgentInterceptor(), NetworkModule_ProvidesHttpLoggingInterceptorFactory.providesHttpLoggingInterceptor(), NetworkModule_ProvidesRetrofitCurlPrinterInterceptorFactory.providesRetrofitCurlPrinterInterceptor());

          case 31: // com.velvavik.cleanarchitecture.domain.usecases.auth.GetFacebookGraphUserUseCase 
          return (T) AuthModule_ProvideGetFacebookGraphUserUseCaseFactory.provideGetFacebookGraphUserUseCase(singletonCImpl.authModule, singletonCImpl.provideAuthRepositoryProvider.get());

          case 32: // com.velvavik.cleanarchitecture.domain.interfaces.repositories.AuthRepository 
          // AuthRepository combines the AuthApi with the AuthTokenDatabase from id 34.
          return (T) AuthModule_ProvideAuthRepositoryFactory.provideAuthRepository(singletonCImpl.authModule, singletonCImpl.provideAuthApiProvider.get(), singletonCImpl.provideAuthDatabaseProvider.get());

          case 33: // com.velvavik.cleanarchitecture.data.network.endpoints.AuthApi 
          // AuthApi gets user agent, request, logging and curl printer interceptors, but neither
          // the shared Retrofit nor the auth or domain interceptors that OkHttpClient receives.
          return (T) AuthModule_ProvideAuthApiFactory.provideAuthApi(singletonCImpl.authModule, singletonCImpl.userAgentInterceptor(), NetworkModule_ProvideRequestInterceptorFactory.provideRequestInterceptor(), NetworkModule_ProvidesHttpLoggingInterceptorFactory.providesHttpLoggingInterceptor(), NetworkModule_ProvidesRetrofitCurlPrinterInterceptorFactory.providesRetrofitCurlPrinterInterceptor());

          case 34: // com.velvavik.cleanarchitecture.data.storage.AuthTokenDatabase 
          return (T) AuthModule_ProvideAuthDatabaseFactory.provideAuthDatabase(singletonCImpl.authModule);

          case 35: // com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithFacebookUseCase 
          return (T) AuthModule_ProvideRequestAuthorizeWithFacebookUseCaseFactory.provideRequestAuthorizeWithFacebookUseCase(singletonCImpl.authModule, singletonCImpl.provideAuthRepositoryProvider.get());

          case 36: // com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithGoogleUseCase 
          return (T) AuthModule_ProvideRequestAuthorizeWithGoogleUseCaseFactory.provideRequestAuthorizeWithGoogleUseCase(singletonCImpl.authModule, singletonCImpl.provideAuthRepositoryProvider.get());

          case 37: // com.velvavik.cleanarchitecture.domain.usecases.login.LoginUseCase 
          return (T) AuthModule_ProvideLoginUseCaseFactory.provideLoginUseCase(singletonCImpl.authModule, singletonCImpl.provideAuthRepositoryProvider.get());

          case 38: // com.velvavik.cleanarchitecture.domain.usecases.auth.RequestUserTokensUseCase 
          return (T) AuthModule_ProvideRequestUserTokensUseCaseFactory.provideRequestUserTokensUseCase(singletonCImpl.authModule, singletonCImpl.provideAuthRepositoryProvider.get());

          case 39: // com.velvavik.cleanarchitecture.domain.usecases.auth.UserTokenVerificationUseCase 
          return (T) AuthModule_ProvideUserTokenVerificationUseCaseFactory.provideUserTokenVerificationUseCase(singletonCImpl.authModule, singletonCImpl.provideAuthRepositoryProvider.get());

          case 40: // com.velvavik.cleanarchitecture.domain.usecases.auth.UserTokensRefreshUseCase 
          return (T) AuthModule_ProvideUserTokensRefreshUseCaseFactory.provideUserTokensRefreshUseCase(singletonCImpl.authModule, singletonCImpl.provideAuthRepositoryProvider.get());

          case 41: // com.velvavik.cleanarchitecture.domain.usecases.user.RequestUserUseCase 
          // RequestUserUseCase uses the same UserRepository as the profile use cases at ids 23 and
          // 27.
          return (T) UserModule_ProvideRequestUserUseCaseFactory.provideRequestUserUseCase(singletonCImpl.userModule, singletonCImpl.provideUserRepositoryProvider.get());

          case 42: // com.velvavik.cleanarchitecture.domain.usecases.zendesk.LoginZendeskUserUseCase 
          return (T) ZendeskAuthModule_ProvideLoginZendeskUserUseCaseFactory.provideLoginZendeskUserUseCase(singletonCImpl.zendeskAuthModule, singletonCImpl.provideWeblinkRepositoryProvider.get());

          case 43: // com.velvavik.cleanarchitecture.domain.interfaces.repositories.ZendeskRepository 
          // The ZendeskRepository binding comes from the module's provideWeblinkRepository factory
          // over the cached ZendeskApi.
          return (T) ZendeskAuthModule_ProvideWeblinkRepositoryFactory.provideWeblinkRepository(singletonCImpl.zendeskAuthModule, singletonCImpl.provideZendeskApiProvider.get());

          case 44: // com.velvavik.cleanarchitecture.data.network.endpoints.ZendeskApi 
          return (T) ZendeskAuthModule_ProvideZendeskApiFactory.provideZendeskApi(singletonCImpl.zendeskAuthModule, singletonCImpl.provideRetrofitProvider.get());

          case 45: // com.velvavik.cleanarchitecture.domain.usecases.notifications.UpdateNotificationUseCase 
          return (T) NotificationModule_ProvideUpdateNotificationUseCaseFactory.provideUpdateNotificationUseCase(singletonCImpl.notificationModule, singletonCImpl.provideNotificationRepositoryProvider.get());

          case 46: // com.velvavik.cleanarchitecture.domain.usecases.notifications.DeleteNotificationUseCase 
          return (T) NotificationModule_ProvideDeleteNotificationUseCaseFactory.provideDeleteNotificationUseCase(singletonCImpl.notificationModule, singletonCImpl.provideNotificationRepositoryProvider.get());

          case 47: // com.velvavik.cleanarchitecture.domain.usecases.profiling.SubmitProfilingAnswerUseCase 
          return (T) ProfilingModule_ProvideSubmitProfilingAnswerUseCaseFactory.provideSubmitProfilingAnswerUseCase(singletonCImpl.profilingModule, singletonCImpl.provideProfilingRepositoryProvider.get());

          case 48: // com.velvavik.cleanarchitecture.domain.usecases.questionDetail.SubmitQuestionReportUseCase 
          // QuestionDetailsRepository (id 49) is shared by this report use case and the question
          // log use case at id 62.
          return (T) QuestionDetailModule_ProvideSubmitQuestionReportUseCaseFactory.provideSubmitQuestionReportUseCase(singletonCImpl.questionDetailModule, singletonCImpl.provideQuestionDetailsRepositoryProvider.get());

          case 49: // com.velvavik.cleanarchitecture.domain.interfaces.repositories.QuestionDetailsRepository 
          return (T) QuestionDetailModule_ProvideQuestionDetailsRepositoryFactory.provideQuestionDetailsRepository(singletonCImpl.questionDetailModule, singletonCImpl.provideQuestionDetailApiProvider.get());

          case 50: // com.velvavik.cleanarchitecture.data.network.endpoints.QuestionDetailApi 
          return (T) QuestionDetailModule_ProvideQuestionDetailApiFactory.provideQuestionDetailApi(singletonCImpl.questionDetailModule, singletonCImpl.provideRetrofitProvider.get());

          case 51: // com.velvavik.cleanarchitecture.domain.usecases.question.RequestQuestionActiveUseCase 
          // RequestQuestionActiveUseCase reads QuestionsRepository (id 17), not QuestionRepository
          // (id 20).
          return (T) QuestionModule_ProvideRequestQuestionActiveUseCaseFactory.provideRequestQuestionActiveUseCase(singletonCImpl.questionModule, singletonCImpl.provideQuestionsRepositoryProvider.get());

          case 52: // com.velvavik.cleanarchitecture.domain.usecases.responseUpload.GetResponseUploadUrlUseCase 
          return (T) ResponseModule_GetResponseUploadUrlUseCaseFactory.GetResponseUploadUrlUseCase(singletonCImpl.responseModule, singletonCImpl.provideResponseUploadRepositoryProvider.get());

          case 53: // com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponseUploadRepository 
          return (T) ResponseModule_ProvideResponseUploadRepositoryFactory.provideResponseUploadRepository(singletonCImpl.responseModule, singletonCImpl.provideResponseApiProvider.get());

          case 54: // com.velvavik.cleanarchitecture.data.network.endpoints.ResponseApi 
          // ResponseApi comes from ResponseModule's provideQuestionApi factory. The cached result
          // feeds both ResponseUploadRepository (id 53) and ResponsesRepository (id 57).
          return (T) ResponseModule_ProvideQuestionApiFactory.provideQuestionApi(singletonCImpl.responseModule, singletonCImpl.provideRetrofitProvider.get());

          case 55: // com.velvavik.cleanarchitecture.domain.usecases.responseUpload.UploadResponseUseCase 
          // Like id 52, the upload use case shares the cached ResponseUploadRepository.
          return (T) ResponseModule_GetUploadResponseUseCaseFactory.GetUploadResponseUseCase(singletonCImpl.responseModule, singletonCImpl.provideResponseUploadRepositoryProvider.get());

          case 56: // com.velvavik.cleanarchitecture.domain.usecases.response.FetchResponsesUseCase 
          return (T) ResponseModule_ProvideFetchResponsesUseCaseFactory.provideFetchResponsesUseCase(singletonCImpl.responseModule, singletonCImpl.provideResponsesRepositoryProvider.get());

          case 57: // com.velvavik.cleanarchitecture.domain.interfaces.repositories.ResponsesRepository 
          return (T) ResponseModule_ProvideResponsesRepositoryFactory.provideResponsesRepository(singletonCImpl.responseModule, singletonCImpl.provideResponseApiProvider.get());

          case 58: // com.velvavik.cleanarchitecture.domain.usecases.question.SubmitQuestionEligibilityUseCase 
          return (T) QuestionModule_ProvideSubmitQuestionEligibilityFactory.provideSubmitQuestionEligibility(singletonCImpl.questionModule, singletonCImpl.provideQuestionRepositoryProvider.get());

          case 59: // com.velvavik.cleanarchitecture.domain.usecases.survey.FetchScreenerSurveys 
          return (T) SurveyModule_ProvideFetchScreenerSurveysFactory.provideFetchScreenerSurveys(singletonCImpl.surveyModule, singletonCImpl.provideSurveyRepositoryProvider.get());

          case 60: // com.velvavik.cleanarchitecture.domain.interfaces.repositories.SurveyRepository 
          // SurveyRepository reads the QuestionApi from id 18, not an API of its own.
          return (T) SurveyModule_ProvideSurveyRepositoryFactory.provideSurveyRepository(singletonCImpl.surveyModule, singletonCImpl.provideQuestionApiProvider.get());

          case 61: // com.velvavik.cleanarchitecture.domain.usecases.zendesk.LogoutZendeskUserUseCase 
          return (T) ZendeskAuthModule_ProvideLogoutZendeskUserUseCaseFactory.provideLogoutZendeskUserUseCase(singletonCImpl.zendeskAuthModule, singletonCImpl.provideWeblinkRepositoryProvider.get());

          case 62: // com.velvavik.cleanarchitecture.domain.usecases.questionDetail.RequestQuestionLogUseCase 
          return (T) QuestionDetailModule_ProvideRequestQuestionLogUseCaseFactory.provideRequestQuestionLogUseCase(singletonCImpl.questionDetailModule, singletonCImpl.provideQuestionDetailsRepositoryProvider.get());

          case 63: // com.velvavik.cleanarchitecture.domain.usecases.auth.RequestUserCreateUseCase 
          return (T) AuthModule_ProvideRequestUserCreateUseCaseFactory.provideRequestUserCreateUseCase(singletonCImpl.authModule, singletonCImpl.provideAuthRepositoryProvider.get());

          case 64: // com.velvavik.cleanarchitecture.domain.usecases.auth.RequestAuthorizeWithEmailUseCase 
          return (T) AuthModule_ProvideRequestAuthorizeWithEmailUseCaseFactory.provideRequestAuthorizeWithEmailUseCase(singletonCImpl.authModule, singletonCImpl.provideAuthRepositoryProvider.get());

          case 65: // com.velvavik.cleanarchitecture.domain.usecases.email.VerifyEmailUseCase 
          return (T) EmailModule_ProvideVerifyEmailUseCaseFactory.provideVerifyEmailUseCase(singletonCImpl.emailModule, singletonCImpl.provideEmailRepositoryProvider.get());

          case 66: // com.velvavik.cleanarchitecture.domain.interfaces.repositories.EmailRepository 
          // EmailRepository wraps the Retrofit-based EmailAPI from id 67.
          return (T) EmailModule_ProvideEmailRepositoryFactory.provideEmailRepository(singletonCImpl.emailModule, singletonCImpl.provideEmailAPIProvider.get());

          case 67: // com.velvavik.cleanarchitecture.data.network.endpoints.EmailAPI 
          return (T) EmailModule_ProvideEmailAPIFactory.provideEmailAPI(singletonCImpl.emailModule, singletonCImpl.provideRetrofitProvider.get());

          case 68: // com.velvavik.cleanarchitecture.domain.usecases.zendesk.GetZendeskAuthTokenUseCase 
          // All three Zendesk use cases share the repository from id 43.
          return (T) ZendeskAuthModule_ProvideGetZendeskAuthTokenUseCaseFactory.provideGetZendeskAuthTokenUseCase(singletonCImpl.zendeskAuthModule, singletonCImpl.provideWeblinkRepositoryProvider.get());

          // Reachable only with an id outside 0 to 68, and the id is carried in the error.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Creates retained components. It needs no input beyond the singleton component, so build() can
   * be called without setting anything.
   */
  private static final class ActivityRetainedCBuilder implements VpmApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public VpmApplication_HiltComponents.ActivityRetainedC build() {
      // Each build gives a new ActivityRetainedCImpl with its own lifecycle provider.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Requires a Service before build(). The singleton reference comes from
   * SingletonCImpl.serviceComponentBuilder().
   */
  private static final class ServiceCBuilder implements VpmApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Null is rejected at once. A non-null Service is kept for build(), and a second call
      // replaces the first.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public VpmApplication_HiltComponents.ServiceC build() {
      // Throws if service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Builds the component for a view attached to a fragment. It carries the whole ancestor chain,
   * from singleton down to fragment, so the new component can reach every enclosing scope.
   */
  private static final class ViewWithFragmentCBuilder implements VpmApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public VpmApplication_HiltComponents.ViewWithFragmentC build() {
      // The view is the only required input; the ancestor components were fixed when FragmentCImpl
      // created this builder.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Same as the fragment-bound view builder, but rooted at an activity, so it carries no fragment
   * component.
   */
  private static final class ViewCBuilder implements VpmApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public VpmApplication_HiltComponents.ViewC build() {
      // Throws if view(...) was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds a view model component under a retained component. Both the SavedStateHandle and the
   * ViewModelLifecycle must be set before build().
   */
  private static final class ViewModelCBuilder implements VpmApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Rejects null; a later call replaces the earlier handle.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public VpmApplication_HiltComponents.ViewModelC build() {
      // Each missing input throws on its own check, so a builder with neither set fails on
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Supplied by ActivityRetainedCImpl.activityComponentBuilder(). The activity must be set before
   * build().
   */
  private static final class ActivityCBuilder implements VpmApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public VpmApplication_HiltComponents.ActivityC build() {
      // Throws if activity(...) was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Supplied by ActivityCImpl.fragmentComponentBuilder(). The fragment must be set before build().
   */
  private static final class FragmentCBuilder implements VpmApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public VpmApplication_HiltComponents.FragmentC build() {
      // Throws if fragment(...) was never called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Keeps links to its singleton, retained, activity and fragment ancestors. It declares no
   * bindings or injection methods of its own.
   */
  private static final class ViewWithFragmentCImpl extends VpmApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment-scoped component. It adds no bindings and routes view model lookups to its activity
   * component.
   */
  private static final class FragmentCImpl extends VpmApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Leaves the fragment untouched. The fragment still reaches its view models through
     * getHiltInternalFactoryFactory.
     */
    @Override
    public void injectInviteFragment(InviteFragment inviteFragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so a fragment sees the same seventeen view model keys
      // and builds view models through a ViewModelCBuilder over the same retained component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component so views created under it can reach the fragment scope.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * View-scoped component rooted at an activity. Like the fragment-bound variant, it only stores
   * its ancestors.
   */
  private static final class ViewCImpl extends VpmApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Activity-scoped component. It hands out view model factories and child builders, and its
   * activity injection methods leave their targets untouched.
   */
  private static final class ActivityCImpl extends VpmApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory holder on every call from the current key set and a fresh
      // ViewModelCBuilder tied to this activity's retained component. Nothing is cached at
      // activity level.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Builds a new set of seventeen keys on each call, one per view model provided by
      // ViewModelCImpl, and the size passed to newSetBuilder matches the seventeen add calls.
      // Adding or removing a view model means changing this list and the map in
      // getHiltViewModelMap together.
      return SetBuilder.<String>newSetBuilder(17).add(AccountViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CashOutViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(CreateProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DashboardViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(EditProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(InviteViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(NotificationsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProfilingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ReportQuestionViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ResponseViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ResponsesViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ScreenerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TaskLinkViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TaskViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(TermsViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder each call, bound to the same retained component as
      // getHiltInternalFactoryFactory uses.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment components created here share this activity's ancestors.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Injects nothing, and the same holds for every activity injection method below.
     */
    @Override
    public void injectCashOutEmailVerifiedActivity(
        CashOutEmailVerifiedActivity cashOutEmailVerifiedActivity) {
    }

    @Override
    public void injectCashoutShareActivity(CashoutShareActivity cashoutShareActivity) {
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectNotificationsActivity(NotificationsActivity notificationsActivity) {
    }

    @Override
    public void injectProfilingActivity(ProfilingActivity profilingActivity) {
    }

    @Override
    public void injectQuestionTaskActivity(QuestionTaskActivity questionTaskActivity) {
    }

    @Override
    public void injectReportQuestionActivity(ReportQuestionActivity reportQuestionActivity) {
    }

    @Override
    public void injectInviteFriendsActivity(InviteFriendsActivity inviteFriendsActivity) {
    }

    @Override
    public void injectResponseActivity(ResponseActivity responseActivity) {
    }

    @Override
    public void injectScreenerActivity(ScreenerActivity screenerActivity) {
    }

    @Override
    public void injectSettingsEditProfileActivity(
        SettingsEditProfileActivity settingsEditProfileActivity) {
    }

    @Override
    public void injectTaskActivity(TaskActivity taskActivity) {
    }

    @Override
    public void injectTermsActivity(TermsActivity termsActivity) {
    }

    @Override
    public void injectUploadCompletedActivity(UploadCompletedActivity uploadCompletedActivity) {
    }
  }

  /**
   * View model component. One instance is built per ViewModelCBuilder.build(), and its providers
   * construct view models directly from singleton use cases.
   */
  private static final class ViewModelCImpl extends VpmApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These seventeen providers are plain SwitchingProviders without DoubleCheck, so every get()
     * constructs a new view model. The use cases passed in are still the shared singletons.
     */
    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<CashOutViewModel> cashOutViewModelProvider;

    private Provider<CreateProfileViewModel> createProfileViewModelProvider;

    private Provider<DashboardViewModel> dashboardViewModelProvider;

    private Provider<EditProfileViewModel> editProfileViewModelProvider;

    private Provider<InviteViewModel> inviteViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<NotificationsViewModel> notificationsViewModelProvider;

    private Provider<ProfilingViewModel> profilingViewModelProvider;

    private Provider<ReportQuestionViewModel> reportQuestionViewModelProvider;

    private Provider<ResponseViewModel> responseViewModelProvider;

    private Provider<ResponsesViewModel> responsesViewModelProvider;

    private Provider<ScreenerViewModel> screenerViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<TaskLinkViewModel> taskLinkViewModelProvider;

    private Provider<TaskViewModel> taskViewModelProvider;

    private Provider<TermsViewModel> termsViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      // Runs last so the providers exist before any caller can reach getHiltViewModelMap().
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Ids 0 to 16 are keys into this class's own SwitchingProvider and are separate from the
     * singleton ids 0 to 68. The diamond lets each provider take its field's type.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.accountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.cashOutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.createProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.dashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.editProfileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.inviteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.notificationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.profilingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.reportQuestionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.responseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.responsesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.screenerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.taskLinkViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.taskViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.termsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Builds a new map on each call, from fully qualified class name to provider. The raw
      // Provider cast lets Provider<AccountViewModel> and the others sit in a map of
      // Provider<ViewModel>. The seventeen entries pair with the seventeen keys from
      // getViewModelKeys.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(17).put("com.velvavik.cleanarchitecture.presentation.account.viewmodel.AccountViewModel", ((Provider) accountViewModelProvider)).put("com.velvavik.cleanarchitecture.presentation.account.cashout.CashOutViewModel", ((Provider) cashOutViewModelProvider)).put("com.velvavik.cleanarchitecture.presentation.login.create.CreateProfileViewModel", ((Provider) createProfileViewModelProvider)).put("com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.DashboardViewModel", ((Provider) dashboardViewModelProvider)).put("com.velvavik.cleanarchitecture.presentation.settings.viewmodel.EditProfileViewModel", ((Provider) editProfileViewModelProvider)).put("com.velvavik.cleanarchitecture.presentation.invite.viewmodel.InviteViewModel", ((Provider) inviteViewModelProvider)).put("com.velvavik.cleanarchitecture.presentation.login.viewmodel.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications.NotificationsViewModel", ((Provider) notificationsViewModelProvider)).put("com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.ProfilingViewModel", ((Provider) profilingViewModelProvider)).put("com.velvavik.cleanarchitecture.presentation.dashboard.reporting.ReportQuestionViewModel", ((Provider) reportQuestionViewModelProvider)).put("com.velvavik.cleanarchitecture.presentation.responses.response.ResponseViewModel", ((Provider) responseViewModelProvider)).put("com.velvavik.cleanarchitecture.presentation.responses.viewmodel.ResponsesViewModel", ((Provider) responsesViewModelProvider)).put("com.velvavik.cleanarchitecture.presentation.dashboard.screener.viewmodel.ScreenerViewModel", ((Provider) screenerViewModelProvider)).put("com.velvavik.cleanarchitecture.presentation.settings.viewmodel.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.TaskLinkViewModel", ((Provider) taskLinkViewModelProvider)).put("com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.TaskViewModel", ((Provider) taskViewModelProvider)).put("com.velvavik.cleanarchitecture.presentation.login.terms.TermsViewModel", ((Provider) termsViewModelProvider)).build();
    }

    /**
     * Uses the same id-switch pattern as the singleton SwitchingProvider, but without a
     * DoubleCheck wrapper, so each call yields a fresh view model.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.velvavik.cleanarchitecture.presentation.account.viewmodel.AccountViewModel 
          // Trace: get() with id 0 asks the singleton for RequestTransactionsUseCase (id 4). On
          // first use that builds AccountRepository (5), AccountApi (6), Retrofit (7),
          // OkHttpClient (8) and TokenRefreshApi (9); a second AccountViewModel reuses all of
          // these.
          return (T) new AccountViewModel(singletonCImpl.provideRequestTransactionsUseCaseProvider.get());

          case 1: // com.velvavik.cleanarchitecture.presentation.account.cashout.CashOutViewModel 
          return (T) new CashOutViewModel(singletonCImpl.provideRequestReferralLinkUseCaseProvider.get());

          case 2: // com.velvavik.cleanarchitecture.presentation.login.create.CreateProfileViewModel 
          // Takes no dependencies.
          return (T) new CreateProfileViewModel();

          case 3: // com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.DashboardViewModel 
          // Pulls six singleton use cases. The same RequestReferralLinkUseCase instance also goes
          // to the CashOut, Invite, Response and Task view models.
          return (T) new DashboardViewModel(singletonCImpl.provideFetchProfilingQuestionsUseCaseProvider.get(), singletonCImpl.provideFetchQuestionsAndScreenersUseCaseProvider.get(), singletonCImpl.provideFetchQuestionUseCaseProvider.get(), singletonCImpl.provideUpdateQuestionUseCaseProvider.get(), singletonCImpl.provideFetchNotificationsUseCaseProvider.get(), singletonCImpl.provideRequestReferralLinkUseCaseProvider.get());

          case 4: // com.velvavik.cleanarchitecture.presentation.settings.viewmodel.EditProfileViewModel 
          return (T) new EditProfileViewModel(singletonCImpl.provideRequestUserProfileUseCaseProvider.get(), singletonCImpl.provideUpdateUserProfileUseCaseProvider.get());

          case 5: // com.velvavik.cleanarchitecture.presentation.invite.viewmodel.InviteViewModel 
          return (T) new InviteViewModel(singletonCImpl.provideRequestReferralLinkUseCaseProvider.get());

          case 6: // com.velvavik.cleanarchitecture.presentation.login.viewmodel.LoginViewModel 
          // Needs ten use cases from the panels, auth, user and Zendesk bindings. Requesting it
          // first builds AuthRepository, the PanelsApi chain, UserRepository and ZendeskRepository
          // if they do not yet exist.
          return (T) new LoginViewModel(singletonCImpl.provideRequestPanelsUseCaseProvider.get(), singletonCImpl.provideGetFacebookGraphUserUseCaseProvider.get(), singletonCImpl.provideRequestAuthorizeWithFacebookUseCaseProvider.get(), singletonCImpl.provideRequestAuthorizeWithGoogleUseCaseProvider.get(), singletonCImpl.provideLoginUseCaseProvider.get(), singletonCImpl.provideRequestUserTokensUseCaseProvider.get(), singletonCImpl.provideUserTokenVerificationUseCaseProvider.get(), singletonCImpl.provideUserTokensRefreshUseCaseProvider.get(), singletonCImpl.provideRequestUserUseCaseProvider.get(), singletonCImpl.provideLoginZendeskUserUseCaseProvider.get());

          case 7: // com.velvavik.cleanarchitecture.presentation.settings.view.activities.notifications.NotificationsViewModel 
          // The save use case here is the same instance held by LocalPushNotification and
          // MessagingService.
          return (T) new NotificationsViewModel(singletonCImpl.provideFetchNotificationsUseCaseProvider.get(), singletonCImpl.provideSaveNotificationUseCaseProvider.get(), singletonCImpl.provideUpdateNotificationUseCaseProvider.get(), singletonCImpl.provideDeleteNotificationUseCaseProvider.get());

          case 8: // com.velvavik.cleanarchitecture.presentation.dashboard.viewmodel.ProfilingViewModel 
          return (T) new ProfilingViewModel(singletonCImpl.provideFetchProfilingQuestionsUseCaseProvider.get(), singletonCImpl.provideSubmitProfilingAnswerUseCaseProvider.get());

          case 9: // com.velvavik.cleanarchitecture.presentation.dashboard.reporting.ReportQuestionViewModel 
          return (T) new ReportQuestionViewModel(singletonCImpl.provideSubmitQuestionReportUseCaseProvider.get());

          case 10: // com.velvavik.cleanarchitecture.presentation.responses.response.ResponseViewModel 
          // Mixes question, response upload and referral use cases. The upload URL and upload use
          // cases share ResponseUploadRepository.
          return (T) new ResponseViewModel(singletonCImpl.provideRequestQuestionActiveUseCaseProvider.get(), singletonCImpl.provideGetResponseUploadUrlUseCaseProvider.get(), singletonCImpl.provideUploadResponseUseCaseProvider.get(), singletonCImpl.provideRequestReferralLinkUseCaseProvider.get());

          case 11: // com.velvavik.cleanarchitecture.presentation.responses.viewmodel.ResponsesViewModel 
          return (T) new ResponsesViewModel(singletonCImpl.provideFetchResponsesUseCaseProvider.get());

          case 12: // com.velvavik.cleanarchitecture.presentation.dashboard.screener.viewmodel.ScreenerViewModel 
          // ScreenerViewModel and TaskLinkViewModel receive the same
          // SubmitQuestionEligibilityUseCase instance (id 58).
          return (T) new ScreenerViewModel(singletonCImpl.provideSubmitQuestionEligibilityProvider.get(), singletonCImpl.provideFetchQuestionsAndScreenersUseCaseProvider.get(), singletonCImpl.provideFetchScreenerSurveysProvider.get(), singletonCImpl.provideUpdateQuestionUseCaseProvider.get());

          case 13: // com.velvavik.cleanarchitecture.presentation.settings.viewmodel.SettingsViewModel 
          return (T) new SettingsViewModel(singletonCImpl.provideLogoutZendeskUserUseCaseProvider.get());

          case 14: // com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.TaskLinkViewModel 
          return (T) new TaskLinkViewModel(singletonCImpl.provideSubmitQuestionEligibilityProvider.get());

          case 15: // com.velvavik.cleanarchitecture.presentation.dashboard.question.viewModel.TaskViewModel 
          return (T) new TaskViewModel(singletonCImpl.provideRequestQuestionActiveUseCaseProvider.get(), singletonCImpl.provideRequestQuestionLogUseCaseProvider.get(), singletonCImpl.provideRequestReferralLinkUseCaseProvider.get());

          case 16: // com.velvavik.cleanarchitecture.presentation.login.terms.TermsViewModel 
          // Takes eight use cases. The Facebook, Google, user token and Zendesk login ones are the
          // same instances LoginViewModel receives.
          return (T) new TermsViewModel(singletonCImpl.provideRequestUserCreateUseCaseProvider.get(), singletonCImpl.provideRequestAuthorizeWithEmailUseCaseProvider.get(), singletonCImpl.provideRequestAuthorizeWithFacebookUseCaseProvider.get(), singletonCImpl.provideRequestAuthorizeWithGoogleUseCaseProvider.get(), singletonCImpl.provideVerifyEmailUseCaseProvider.get(), singletonCImpl.provideRequestUserTokensUseCaseProvider.get(), singletonCImpl.provideGetZendeskAuthTokenUseCaseProvider.get(), singletonCImpl.provideLoginZendeskUserUseCaseProvider.get());

          // Only ids 0 to 16 exist here.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Retained component. It holds one cached ActivityRetainedLifecycle and creates activity
   * builders.
   */
  private static final class ActivityRetainedCImpl extends VpmApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so every getActivityRetainedLifecycle() call on this component
     * returns the same object, while each retained component gets its own.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      // Creates the lifecycle provider before getActivityRetainedLifecycle() can be called.
      initialize();

    }

    private void initialize() {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each activity builder shares this retained component and its lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Single-case switch for the lifecycle binding; any other id is an error.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component. It stores only the singleton reference and injects MessagingService.
   */
  private static final class ServiceCImpl extends VpmApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Delegates to injectMessagingService2.
     */
    @Override
    public void injectMessagingService(MessagingService messagingService) {
      injectMessagingService2(messagingService);
    }

    private MessagingService injectMessagingService2(MessagingService instance) {
      // Sets the service's save use case from the cached singleton. The first service injection
      // may therefore build the notification repository and database, if application injection has
      // not already done so.
      MessagingService_MembersInjector.injectSaveNotificationUseCase(instance, singletonCImpl.provideSaveNotificationUseCaseProvider.get());
      return instance;
    }
  }
}
