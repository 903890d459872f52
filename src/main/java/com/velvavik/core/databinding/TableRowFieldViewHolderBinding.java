/*
 * Gives typed access to a field row: a ConstraintLayout root with an EditText and a TextView.
 * Inflation always ends in bind, which resolves the EditText first and then the TextView. The
 * binding is built only once both exist; otherwise a NullPointerException names the missing id.
 */
package com.velvavik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.core.R;

/**
 * This class is generated from res/layout/table_row_field_view_holder.xml.
 *
 */
public final class TableRowFieldViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText tableRowFieldEditText;

  @NonNull
  public final TextView tableRowFieldTextView;

  /**
   * The constructor is private, so instances come only from bind, after every required child has
   * been found to be non-null.
   */
  private TableRowFieldViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText tableRowFieldEditText, @NonNull TextView tableRowFieldTextView) {
    this.rootView = rootView;
    this.tableRowFieldEditText = tableRowFieldEditText;
    this.tableRowFieldTextView = tableRowFieldTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowFieldViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowFieldViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the optional addView below does it, so a null
    // parent is only valid when attachToParent is false.
    View root = inflater.inflate(R.layout.table_row_field_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowFieldViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.table_row_field_edit_text;
      EditText tableRowFieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (tableRowFieldEditText == null) {
        break missingId;
      }

      id = R.id.table_row_field_text_view;
      TextView tableRowFieldTextView = ViewBindings.findChildViewById(rootView, id);
      if (tableRowFieldTextView == null) {
        break missingId;
      }

      return new TableRowFieldViewHolderBinding((ConstraintLayout) rootView, tableRowFieldEditText,
          tableRowFieldTextView);
    }
    // getResourceName turns the numeric id into its full resource name. A missing TextView, for
    // example, gives a message ending in id/table_row_field_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
