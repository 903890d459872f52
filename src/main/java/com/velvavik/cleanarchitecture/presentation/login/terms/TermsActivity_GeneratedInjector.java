/*
 * Declares one method that hands a TermsActivity to Dagger for member injection.
 */
package com.velvavik.cleanarchitecture.presentation.login.terms;

public interface TermsActivity_GeneratedInjector {
  void injectTermsActivity(TermsActivity termsActivity);
}
