/*
 * Builds ResponseViewModel instances from four use-case providers. The constructor or create
 * stores the providers. Each get() resolves all four in declaration order and passes the results
 * to newInstance, which calls the ResponseViewModel constructor. Apart from the final provider
 * references, the class holds no state.
 */
package com.velvavik.cleanarchitecture.presentation.responses.response;

import com.velvavik.cleanarchitecture.domain.usecases.bitly.RequestReferralLinkUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.question.RequestQuestionActiveUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.responseUpload.GetResponseUploadUrlUseCase;
import com.velvavik.cleanarchitecture.domain.usecases.responseUpload.UploadResponseUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResponseViewModel_Factory implements Factory<ResponseViewModel> {
  /**
   * Assigned once in the constructor and never reassigned; nothing is resolved until get() runs.
   */
  private final Provider<RequestQuestionActiveUseCase> requestQuestionActiveUseCaseProvider;

  private final Provider<GetResponseUploadUrlUseCase> getResponseUploadUrlUseCaseProvider;

  private final Provider<UploadResponseUseCase> uploadResponseUseCaseProvider;

  private final Provider<RequestReferralLinkUseCase> requestReferralLinkUseCaseProvider;

  public ResponseViewModel_Factory(
      Provider<RequestQuestionActiveUseCase> requestQuestionActiveUseCaseProvider,
      Provider<GetResponseUploadUrlUseCase> getResponseUploadUrlUseCaseProvider,
      Provider<UploadResponseUseCase> uploadResponseUseCaseProvider,
      Provider<RequestReferralLinkUseCase> requestReferralLinkUseCaseProvider) {
    this.requestQuestionActiveUseCaseProvider = requestQuestionActiveUseCaseProvider;
    this.getResponseUploadUrlUseCaseProvider = getResponseUploadUrlUseCaseProvider;
    this.uploadResponseUseCaseProvider = uploadResponseUseCaseProvider;
    this.requestReferralLinkUseCaseProvider = requestReferralLinkUseCaseProvider;
  }

  /**
   * Every call yields a new ResponseViewModel and calls each provider's get() again. An exception
   * from any provider aborts the build before the constructor runs.
   */
  @Override
  public ResponseViewModel get() {
    return newInstance(requestQuestionActiveUseCaseProvider.get(), getResponseUploadUrlUseCaseProvider.get(), uploadResponseUseCaseProvider.get(), requestReferralLinkUseCaseProvider.get());
  }

  /**
   * Same as calling the constructor directly: it returns a new factory per call, with no null
   * checks on the providers.
   */
  public static ResponseViewModel_Factory create(
      Provider<RequestQuestionActiveUseCase> requestQuestionActiveUseCaseProvider,
      Provider<GetResponseUploadUrlUseCase> getResponseUploadUrlUseCaseProvider,
      Provider<UploadResponseUseCase> uploadResponseUseCaseProvider,
      Provider<RequestReferralLinkUseCase> requestReferralLinkUseCaseProvider) {
    return new ResponseViewModel_Factory(requestQuestionActiveUseCaseProvider, getResponseUploadUrlUseCaseProvider, uploadResponseUseCaseProvider, requestReferralLinkUseCaseProvider);
  }

  /**
   * Builds the view model from already resolved use cases. The argument order must follow the
   * ResponseViewModel constructor's parameter order.
   */
  public static ResponseViewModel newInstance(
      RequestQuestionActiveUseCase requestQuestionActiveUseCase,
      GetResponseUploadUrlUseCase getResponseUploadUrlUseCase,
      UploadResponseUseCase uploadResponseUseCase,
      RequestReferralLinkUseCase requestReferralLinkUseCase) {
    return new ResponseViewModel(requestQuestionActiveUseCase, getResponseUploadUrlUseCase, uploadResponseUseCase, requestReferralLinkUseCase);
  }
}
