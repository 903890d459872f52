/*
 * Binds the header row, a ConstraintLayout holding three TextViews and one plain View, to typed
 * public fields. Callers inflate through either overload or pass an existing root to bind. Bind
 * resolves the four children in a fixed order and stops at the first one that is missing. A
 * successful bind always holds four non-null children along with the root.
 */
package com.velvavik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.core.R;

/**
 * This class is generated from res/layout/table_row_header_view_holder.xml.
 *
 */
public final class TableRowHeaderViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tableRowLabelBodyTextView;

  /**
   * Typed only as View because bind looks it up as a plain View; it exposes nothing beyond the
   * base View API.
   */
  @NonNull
  public final View tableRowLabelNotchView;

  @NonNull
  public final TextView tableRowLabelTagTextView;

  @NonNull
  public final TextView tableRowLabelTitleTextView;

  private TableRowHeaderViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tableRowLabelBodyTextView, @NonNull View tableRowLabelNotchView,
      @NonNull TextView tableRowLabelTagTextView,
      @NonNull TextView tableRowLabelTitleTextView) {
    this.rootView = rootView;
    this.tableRowLabelBodyTextView = tableRowLabelBodyTextView;
    this.tableRowLabelNotchView = tableRowLabelNotchView;
    this.tableRowLabelTagTextView = tableRowLabelTagTextView;
    this.tableRowLabelTitleTextView = tableRowLabelTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the layout params only; attaching is done here by addView,
    // which runs only if attachToParent is true and then needs that parent to be non-null.
    View root = inflater.inflate(R.layout.table_row_header_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowHeaderViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in this order: body, notch, tag, title. The order decides which id is
    // reported when more than one child is absent.
    missingId: {
      id = R.id.table_row_label_body_text_view;
      TextView tableRowLabelBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (tableRowLabelBodyTextView == null) {
        break missingId;
      }

      id = R.id.table_row_label_notch_view;
      View tableRowLabelNotchView = ViewBindings.findChildViewById(rootView, id);
      if (tableRowLabelNotchView == null) {
        break missingId;
      }

      id = R.id.table_row_label_tag_text_view;
      TextView tableRowLabelTagTextView = ViewBindings.findChildViewById(rootView, id);
      if (tableRowLabelTagTextView == null) {
        break missingId;
      }

      id = R.id.table_row_label_title_text_view;
      TextView tableRowLabelTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tableRowLabelTitleTextView == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a root that is not a
      // ConstraintLayout fails with a ClassCastException, not the missing-view error.
      return new TableRowHeaderViewHolderBinding((ConstraintLayout) rootView,
          tableRowLabelBodyTextView, tableRowLabelNotchView, tableRowLabelTagTextView,
          tableRowLabelTitleTextView);
    }
    // For example, if body and notch resolve but tag does not, id holds
    // table_row_label_tag_text_view, and the title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
