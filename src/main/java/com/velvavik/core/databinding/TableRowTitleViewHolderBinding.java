/*
 * Binds the title row layout, whose root is a LinearLayout, to its single title text view. Both
 * inflate overloads end in bind, which finds the text view by id and throws if it is absent, so a
 * returned binding always holds it.
 */
package com.velvavik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.core.R;

public final class TableRowTitleViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tableRowTitleTextView;

  private TableRowTitleViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tableRowTitleTextView) {
    this.rootView = rootView;
    this.tableRowTitleTextView = tableRowTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowTitleViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowTitleViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attachToParent needs it to be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.table_row_title_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowTitleViewHolderBinding bind(@NonNull View rootView) {
    int id = R.id.table_row_title_text_view;
    TextView tableRowTitleTextView = ViewBindings.findChildViewById(rootView, id);
    // The error names the missing view by its package:type/entry resource name rather than its
    // number.
    if (tableRowTitleTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new TableRowTitleViewHolderBinding((LinearLayout) rootView, tableRowTitleTextView);
  }
}
