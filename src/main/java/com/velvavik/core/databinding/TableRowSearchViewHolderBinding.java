/*
 * Binds the plain search row layout, a ConstraintLayout root with an edit text and a label text
 * view, to typed fields. Its child ids are the same ones the search-action row uses, but here they
 * are resolved inside table_row_search_view_holder, and this layout has no button. Both inflate
 * overloads end in bind, which checks each child once and throws before constructing if one is
 * absent.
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

public final class TableRowSearchViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText tableRowSearchActionEditText;

  @NonNull
  public final TextView tableRowSearchActionTextView;

  private TableRowSearchViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText tableRowSearchActionEditText,
      @NonNull TextView tableRowSearchActionTextView) {
    this.rootView = rootView;
    this.tableRowSearchActionEditText = tableRowSearchActionEditText;
    this.tableRowSearchActionTextView = tableRowSearchActionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowSearchViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowSearchViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent adds the view afterwards, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.table_row_search_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowSearchViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: when the edit text exists but the text view does not, id has already moved to
      // R.id.table_row_search_action_text_view, so that name appears in the error.
      id = R.id.table_row_search_action_edit_text;
      EditText tableRowSearchActionEditText = ViewBindings.findChildViewById(rootView, id);
      if (tableRowSearchActionEditText == null) {
        break missingId;
      }

      id = R.id.table_row_search_action_text_view;
      TextView tableRowSearchActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (tableRowSearchActionTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new TableRowSearchViewHolderBinding((ConstraintLayout) rootView,
          tableRowSearchActionEditText, tableRowSearchActionTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
