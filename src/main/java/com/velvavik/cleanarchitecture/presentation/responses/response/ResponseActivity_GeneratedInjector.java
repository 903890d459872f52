/*
 * Declares the single method that injects dependencies into a ResponseActivity.
 */
package com.velvavik.cleanarchitecture.presentation.responses.response;

public interface ResponseActivity_GeneratedInjector {
  void injectResponseActivity(ResponseActivity responseActivity);
}
