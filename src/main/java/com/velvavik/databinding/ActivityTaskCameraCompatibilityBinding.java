/*
 * Binds the activity_task_camera_compatibility layout, exposing only its ConstraintLayout root.
 * There are no child lookups, so bind only guards against null and casts the root.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvavik.R;

public final class ActivityTaskCameraCompatibilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds just the root; no child views are looked up or stored.
   */
  private ActivityTaskCameraCompatibilityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskCameraCompatibilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskCameraCompatibilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The same two-step inflate then optional addView as the other bindings. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_task_camera_compatibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskCameraCompatibilityBinding bind(@NonNull View rootView) {
    // Without this guard a null rootView would pass the cast, because casting null succeeds, and
    // produce a binding with a null root despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ActivityTaskCameraCompatibilityBinding((ConstraintLayout) rootView);
  }
}
