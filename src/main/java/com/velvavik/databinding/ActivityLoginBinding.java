/*
 * Binds the login layout, exposing nested layouts, two fragment hosts, loading indicators and a
 * scroll view as typed fields on a RelativeLayout root. This screen has no toolbar, so every field
 * is either a plain view found by id or the root itself. inflate creates the view tree and
 * forwards it to bind. bind assigns id before each of seven lookups and leaves the labeled block
 * at the first miss, so the constructor runs only when every required view exists.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout InnerRelativeLayout;

  /**
   * The two FrameLayout fields are typed as plain layouts. Anything placed inside them is handled
   * by whichever code uses this binding.
   */
  @NonNull
  public final FrameLayout emailValidationFragment;

  @NonNull
  public final ImageView loadingImageView;

  /**
   * The loading image and progress bar are held separately from this layout, so callers can reach
   * each of them directly without searching inside it.
   */
  @NonNull
  public final ConstraintLayout loadingLayout;

  /**
   * This field is set from the root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout myCoordinatorLayout;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final FrameLayout socialLoginFragment;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout InnerRelativeLayout, @NonNull FrameLayout emailValidationFragment,
      @NonNull ImageView loadingImageView, @NonNull ConstraintLayout loadingLayout,
      @NonNull RelativeLayout myCoordinatorLayout, @NonNull ProgressBar progressBar2,
      @NonNull ScrollView scroll, @NonNull FrameLayout socialLoginFragment) {
    this.rootView = rootView;
    this.InnerRelativeLayout = InnerRelativeLayout;
    this.emailValidationFragment = emailValidationFragment;
    this.loadingImageView = loadingImageView;
    this.loadingLayout = loadingLayout;
    this.myCoordinatorLayout = myCoordinatorLayout;
    this.progressBar2 = progressBar2;
    this.scroll = scroll;
    this.socialLoginFragment = socialLoginFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and has no parent-derived layout parameters
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent shape the layout parameters without adding the
    // view. When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in constructor field order. With several views missing, only the first one
      // found missing, starting here, is named in the error.
      id = R.id.InnerRelativeLayout;
      RelativeLayout InnerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (InnerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.email_validation_fragment;
      FrameLayout emailValidationFragment = ViewBindings.findChildViewById(rootView, id);
      if (emailValidationFragment == null) {
        break missingId;
      }

      id = R.id.loading_image_view;
      ImageView loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // No lookup is needed because this field is the root. A root that is not a RelativeLayout
      // throws a ClassCastException here, before the remaining views are checked.
      RelativeLayout myCoordinatorLayout = (RelativeLayout) rootView;

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.scroll;
      // The scroll view is searched for among the root's descendants like the other views, so it
      // need not be a direct child of the root.
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.social_login_fragment;
      FrameLayout socialLoginFragment = ViewBindings.findChildViewById(rootView, id);
      if (socialLoginFragment == null) {
        break missingId;
      }

      // The root appears twice in the constructor call: once as the private root and once as the
      // public field set from it.
      return new ActivityLoginBinding((RelativeLayout) rootView, InnerRelativeLayout,
          emailValidationFragment, loadingImageView, loadingLayout, myCoordinatorLayout, progressBar2,
          scroll, socialLoginFragment);
    }
    // If only the social login host is missing, id holds its id and the message ends with
    // "com.velvavik:id/social_login_fragment". getResourceName can only resolve ids that exist in
    // the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
