/*
 * Declares one method that injects dependencies into a given CashoutShareActivity.
 */
package com.velvavik.cleanarchitecture.presentation.account.cashout;

public interface CashoutShareActivity_GeneratedInjector {
  void injectCashoutShareActivity(CashoutShareActivity activity);
}
