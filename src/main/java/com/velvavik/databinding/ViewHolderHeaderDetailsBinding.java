/*
 * Wraps the view_holder_header_details layout, whose root must be a ConstraintLayout holding one
 * required TextView, dashboard_header_details_text_view. Both inflate overloads lead to bind,
 * which finds that child, casts the root and passes both to the private constructor, so an
 * instance only exists once its view has been found.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ViewHolderHeaderDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dashboardHeaderDetailsTextView;

  private ViewHolderHeaderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dashboardHeaderDetailsTextView) {
    this.rootView = rootView;
    this.dashboardHeaderDetailsTextView = dashboardHeaderDetailsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderHeaderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so no parent helps build the root's layout parameters and
    // the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderHeaderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and done by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_holder_header_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderHeaderDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dashboard_header_details_text_view;
      TextView dashboardHeaderDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeaderDetailsTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewHolderHeaderDetailsBinding((ConstraintLayout) rootView,
          dashboardHeaderDetailsTextView);
    }
    // Reached only through the break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
