/*
 * Binds a dashboard header: a ConstraintLayout root containing an image view, a text view and a
 * third child typed only as View. Both inflate overloads end in bind, which looks up the three ids
 * in a fixed order and constructs the holder only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ViewHolderHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dashboardHeaderImageView;

  @NonNull
  public final TextView dashboardHeaderTextView;

  /**
   * Plain View, so only a view with the view3 id is required, not any particular widget class.
   */
  @NonNull
  public final View view3;

  private ViewHolderHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dashboardHeaderImageView,
      @NonNull TextView dashboardHeaderTextView, @NonNull View view3) {
    this.rootView = rootView;
    this.dashboardHeaderImageView = dashboardHeaderImageView;
    this.dashboardHeaderTextView = dashboardHeaderTextView;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root is returned; the addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break leaves it naming the missing view. With both
    // header views present but view3 absent, the message names view3.
    missingId: {
      id = R.id.dashboard_header_image_view;
      ImageView dashboardHeaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeaderImageView == null) {
        break missingId;
      }

      id = R.id.dashboard_header_text_view;
      TextView dashboardHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeaderTextView == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      return new ViewHolderHeaderBinding((ConstraintLayout) rootView, dashboardHeaderImageView,
          dashboardHeaderTextView, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
