/*
 * Binds the spanned-label row, a LinearLayout with one TextView, to a typed field. The inflate
 * overloads share a single path: inflate without attaching, optionally add to the parent, then
 * bind. Bind looks the TextView up by id and throws a NullPointerException with its resource name
 * if the TextView is not there.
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

/**
 * This class is generated from res/layout/table_row_label_spanned_view_holder.xml.
 *
 */
public final class TableRowLabelSpannedViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tableRowLabelSpannedTextView;

  /**
   * Only bind calls this, so a binding always holds a non-null TextView and root.
   */
  private TableRowLabelSpannedViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tableRowLabelSpannedTextView) {
    this.rootView = rootView;
    this.tableRowLabelSpannedTextView = tableRowLabelSpannedTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowLabelSpannedViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowLabelSpannedViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false means the parent only supplies layout params; the row is attached below, and
    // only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.table_row_label_spanned_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowLabelSpannedViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A missing TextView breaks out with id set to table_row_label_spanned_text_view, the only id
    // this block checks.
    missingId: {
      id = R.id.table_row_label_spanned_text_view;
      TextView tableRowLabelSpannedTextView = ViewBindings.findChildViewById(rootView, id);
      if (tableRowLabelSpannedTextView == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookup, so a root of a different type throws
      // ClassCastException instead of the missing-view error.
      return new TableRowLabelSpannedViewHolderBinding((LinearLayout) rootView,
          tableRowLabelSpannedTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
