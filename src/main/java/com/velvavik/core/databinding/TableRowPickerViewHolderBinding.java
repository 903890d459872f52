/*
 * Binds the picker row layout, whose root is a ConstraintLayout, to typed references to its
 * spinner and its label text view. Both inflate overloads end in bind, and callers holding an
 * already inflated root can call bind directly. bind looks each child up once by resource id and
 * throws if any is absent, so a binding never exists with a missing view, and its fields never
 * change afterwards.
 */
package com.velvavik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.core.R;

public final class TableRowPickerViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner tableRowPickerSpinner;

  @NonNull
  public final TextView tableRowPickerTextView;

  private TableRowPickerViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner tableRowPickerSpinner, @NonNull TextView tableRowPickerTextView) {
    this.rootView = rootView;
    this.tableRowPickerSpinner = tableRowPickerSpinner;
    this.tableRowPickerTextView = tableRowPickerTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowPickerViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowPickerViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while attachToRoot is false lets the inflater build layout params for that
    // parent without adding the view; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.table_row_picker_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowPickerViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if the spinner is found but the text view is not, id already holds
      // R.id.table_row_picker_text_view when the break runs, so the exception names that view.
      id = R.id.table_row_picker_spinner;
      Spinner tableRowPickerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (tableRowPickerSpinner == null) {
        break missingId;
      }

      id = R.id.table_row_picker_text_view;
      TextView tableRowPickerTextView = ViewBindings.findChildViewById(rootView, id);
      if (tableRowPickerTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new TableRowPickerViewHolderBinding((ConstraintLayout) rootView,
          tableRowPickerSpinner, tableRowPickerTextView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the error
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
