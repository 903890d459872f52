/*
 * Gives typed access to the views of the activity_ux layout. inflate creates the view tree, and
 * bind resolves five child views by id under a ConstraintLayout root. The root is exposed twice:
 * privately as rootView for getRoot, and publicly as rootLayout. Both fields hold the same object.
 * A failed lookup throws with the view's resource name instead of returning a binding.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivityUxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton arCloseButton;

  @NonNull
  public final ImageView arCountdownIndicator;

  @NonNull
  public final TextView arPreviewCountdown;

  @NonNull
  public final ImageButton arRecordButton;

  @NonNull
  public final ImageButton arRefreshButton;

  /**
   * Same object as rootView, giving callers public typed access to the root layout without going
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivityUxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton arCloseButton, @NonNull ImageView arCountdownIndicator,
      @NonNull TextView arPreviewCountdown, @NonNull ImageButton arRecordButton,
      @NonNull ImageButton arRefreshButton, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.arCloseButton = arCloseButton;
    this.arCountdownIndicator = arCountdownIndicator;
    this.arPreviewCountdown = arPreviewCountdown;
    this.arRecordButton = arRecordButton;
    this.arRefreshButton = arRefreshButton;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and the caller must place it in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ux, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUxBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup lets the error path report exactly which view was missing.
    // Lookups run in declaration order, so the first absent view is the one reported.
    missingId: {
      id = R.id.ar_close_button;
      ImageButton arCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (arCloseButton == null) {
        break missingId;
      }

      id = R.id.ar_countdown_indicator;
      ImageView arCountdownIndicator = ViewBindings.findChildViewById(rootView, id);
      if (arCountdownIndicator == null) {
        break missingId;
      }

      id = R.id.ar_preview_countdown;
      TextView arPreviewCountdown = ViewBindings.findChildViewById(rootView, id);
      if (arPreviewCountdown == null) {
        break missingId;
      }

      id = R.id.ar_record_button;
      ImageButton arRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (arRecordButton == null) {
        break missingId;
      }

      id = R.id.ar_refresh_button;
      ImageButton arRefreshButton = ViewBindings.findChildViewById(rootView, id);
      if (arRefreshButton == null) {
        break missingId;
      }

      // The root needs no lookup because findChildViewById searches below rootView. The root
      // itself is taken by cast and can never cause a missing-id error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityUxBinding((ConstraintLayout) rootView, arCloseButton,
          arCountdownIndicator, arPreviewCountdown, arRecordButton, arRefreshButton, rootLayout);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
