/*
 * Binds the subtitle row layout, whose root is a LinearLayout, to its single text view. Both
 * inflate overloads end in bind, which finds the text view by id and throws if it is absent, so a
 * returned binding always holds a non-null view.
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

public final class TableRowSubtitleViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tableRowSubtitleTextView;

  private TableRowSubtitleViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tableRowSubtitleTextView) {
    this.rootView = rootView;
    this.tableRowSubtitleTextView = tableRowSubtitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowSubtitleViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowSubtitleViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params; it must be non-null when attachToParent is true
    // because addView is called on it.
    View root = inflater.inflate(R.layout.table_row_subtitle_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowSubtitleViewHolderBinding bind(@NonNull View rootView) {
    int id = R.id.table_row_subtitle_text_view;
    TextView tableRowSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
    // With a single required view there is no labeled block; the missing id is named directly
    // through its resource name.
    if (tableRowSubtitleTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new TableRowSubtitleViewHolderBinding((LinearLayout) rootView, tableRowSubtitleTextView);
  }
}
