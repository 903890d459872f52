/*
 * Gives typed access to the views of the activity_send_email_validation layout. The inflate
 * overloads build the view tree and pass it to bind. bind looks up the one required FrameLayout
 * and throws if it is absent. Instances only hold views and are built solely through these static
 * factories.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivitySendEmailValidationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id below the root. The binding only keeps a reference and adds no content to it.
   */
  @NonNull
  public final FrameLayout emailValidationFragment;

  private ActivitySendEmailValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emailValidationFragment) {
    this.rootView = rootView;
    this.emailValidationFragment = emailValidationFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendEmailValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendEmailValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent without
    // attaching. Attaching is done once, separately, below.
    View root = inflater.inflate(R.layout.activity_send_email_validation, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendEmailValidationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.email_validation_fragment;
      FrameLayout emailValidationFragment = ViewBindings.findChildViewById(rootView, id);
      if (emailValidationFragment == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new ActivitySendEmailValidationBinding((ConstraintLayout) rootView,
          emailValidationFragment);
    }
    // This line is reached only after a break, so id holds the failed lookup. The name is resolved
    // in package:id/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
