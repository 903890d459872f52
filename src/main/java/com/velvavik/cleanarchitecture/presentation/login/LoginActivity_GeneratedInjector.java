/*
 * Declares one method that hands a LoginActivity to Dagger for member injection.
 */
package com.velvavik.cleanarchitecture.presentation.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
