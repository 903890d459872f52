/*
 * Binds the plain text row layout to its ConstraintLayout root only, with no child view fields.
 * Both inflate overloads end in bind, which performs no id lookups, just a null check and a cast.
 */
package com.velvavik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvavik.core.R;

public final class TableRowTextViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TableRowTextViewHolderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowTextViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowTextViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.table_row_text_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowTextViewHolderBinding bind(@NonNull View rootView) {
    // With no child views to look up there is no missing-id message, so a null root is reported
    // explicitly instead of failing inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new TableRowTextViewHolderBinding((ConstraintLayout) rootView);
  }
}
