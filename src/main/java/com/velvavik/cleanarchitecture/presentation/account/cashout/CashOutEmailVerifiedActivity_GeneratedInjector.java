/*
 * Declares one method that injects dependencies into a given CashOutEmailVerifiedActivity.
 */
package com.velvavik.cleanarchitecture.presentation.account.cashout;

public interface CashOutEmailVerifiedActivity_GeneratedInjector {
  void injectCashOutEmailVerifiedActivity(CashOutEmailVerifiedActivity activity);
}
