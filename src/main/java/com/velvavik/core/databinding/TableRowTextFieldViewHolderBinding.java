/*
 * Binds the text-field row layout, a ConstraintLayout root, to two TextView fields, one for the
 * field and one for its label. Both inflate overloads end in bind, which resolves the field before
 * the label and throws on the first one absent, so a returned binding holds both views and never
 * changes them.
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

public final class TableRowTextFieldViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tableRowTextTextField;

  @NonNull
  public final TextView tableRowTextTextView;

  private TableRowTextFieldViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tableRowTextTextField, @NonNull TextView tableRowTextTextView) {
    this.rootView = rootView;
    this.tableRowTextTextField = tableRowTextTextField;
    this.tableRowTextTextView = tableRowTextTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowTextFieldViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowTextFieldViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.table_row_text_field_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowTextFieldViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The field is typed as TextView, so the lookup also accepts an EditText or any other
      // TextView subclass under this id.
      id = R.id.table_row_text_text_field;
      TextView tableRowTextTextField = ViewBindings.findChildViewById(rootView, id);
      if (tableRowTextTextField == null) {
        break missingId;
      }

      // Example: if the field is found but this id is not, id now holds
      // R.id.table_row_text_text_view and the exception names it.
      id = R.id.table_row_text_text_view;
      TextView tableRowTextTextView = ViewBindings.findChildViewById(rootView, id);
      if (tableRowTextTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new TableRowTextFieldViewHolderBinding((ConstraintLayout) rootView,
          tableRowTextTextField, tableRowTextTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
