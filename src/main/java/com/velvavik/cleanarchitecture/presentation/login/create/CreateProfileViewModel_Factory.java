/*
 * Creates CreateProfileViewModel, whose constructor takes no arguments, so the factory holds no
 * providers. create() returns one shared instance from a lazily initialized holder, while each
 * get() still builds a new view model.
 */
package com.velvavik.cleanarchitecture.presentation.login.create;

import dagger.internal.Factory;

public final class CreateProfileViewModel_Factory implements Factory<CreateProfileViewModel> {
  @Override
  public CreateProfileViewModel get() {
    return newInstance();
  }

  public static CreateProfileViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateProfileViewModel newInstance() {
    return new CreateProfileViewModel();
  }

  private static final class InstanceHolder {
    private static final CreateProfileViewModel_Factory INSTANCE = new CreateProfileViewModel_Factory();
  }
}
