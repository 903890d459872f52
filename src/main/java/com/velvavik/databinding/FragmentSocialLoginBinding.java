/*
 * Inflates or wraps the social login layout and exposes its two login buttons, its
 * forgotten-password button and a guideline under a ConstraintLayout root. The inflate overloads
 * build the tree and hand it to bind. bind looks up the four children in order and either
 * constructs the binding or throws a NullPointerException naming the first id that was not found.
 * All fields are final, so one binding serves for the lifetime of the inflated view.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class FragmentSocialLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button facebookLoginButton;

  @NonNull
  public final Button googleLoginButton;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Button loginForgottenPassword;

  private FragmentSocialLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button facebookLoginButton, @NonNull Button googleLoginButton,
      @NonNull Guideline guideline2, @NonNull Button loginForgottenPassword) {
    this.rootView = rootView;
    this.facebookLoginButton = facebookLoginButton;
    this.googleLoginButton = googleLoginButton;
    this.guideline2 = guideline2;
    this.loginForgottenPassword = loginForgottenPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs. The addView
    // below attaches only on request and throws if the parent is null.
    View root = inflater.inflate(R.layout.fragment_social_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialLoginBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id here first. After a break, the id identifies the missing view,
    // and checks after it never run.
    missingId: {
      id = R.id.facebook_login_button;
      Button facebookLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.google_login_button;
      Button googleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      // The guideline is required just like the buttons, so a layout without it fails to bind,
      // even though a guideline only positions other views.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.login_forgotten_password;
      Button loginForgottenPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginForgottenPassword == null) {
        break missingId;
      }

      return new FragmentSocialLoginBinding((ConstraintLayout) rootView, facebookLoginButton,
          googleLoginButton, guideline2, loginForgottenPassword);
    }
    // Builds the exception message from the id's resource name. If the id itself has no resource
    // entry, getResourceName throws its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
