package com.velvavik.cleanarchitecture.presentation.invite;

public interface InviteFriendsActivity_GeneratedInjector {
  /**
   * Fills InviteFriendsActivity's injected fields from the component that implements this.
   */
  void injectInviteFriendsActivity(InviteFriendsActivity inviteFriendsActivity);
}
