/*
 * Declares one method that hands an InviteFragment to Dagger for member injection.
 */
package com.velvavik.cleanarchitecture.presentation.invite;

public interface InviteFragment_GeneratedInjector {
  void injectInviteFragment(InviteFragment inviteFragment);
}
