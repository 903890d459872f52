/*
 * Base that InviteFriendsActivity's instances run on so that Hilt fills their fields. The
 * constructor adds a context-available listener that calls inject. inject fetches the activity
 * component through componentManager, casts it to InviteFriendsActivity_GeneratedInjector and
 * injects this instance; the injected flag allows this once. The ActivityComponentManager is built
 * lazily, and getDefaultViewModelProviderFactory routes view-model creation through Hilt's
 * activity factory.
 */
package com.velvavik.cleanarchitecture.presentation.invite;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.velvavik.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of InviteFriendsActivity (hilt-android 2.48.1 form): owns the activity component manager and injects
 * through InviteFriendsActivity_GeneratedInjector once the context is available.
 */
public abstract class Hilt_InviteFriendsActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Built lazily by componentManager. It is volatile so the read outside the lock sees a fully
   * constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_InviteFriendsActivity() {
    super();
    // Registering here puts the listener in place before onCreate delivers the context-available
    // callback.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // Guarded so that repeated calls inject only once.
    if (!injected) {
      // Set before the injector runs, so a re-entrant call during injection cannot inject twice.
      injected = true;
      ((InviteFriendsActivity_GeneratedInjector) this.generatedComponent()).injectInviteFriendsActivity(UnsafeCasts.<InviteFriendsActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback for view models that Hilt does not
    // provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
