/*
 * Binds the search-action row layout, a ConstraintLayout root holding an image button, an edit
 * text and a label text view, to typed fields. Either inflate overload inflates the layout and
 * hands the root to bind; bind can also be called directly on an inflated root. bind resolves the
 * three children in a fixed order and stops at the first one it cannot find, so every field of a
 * returned binding is non-null and fixed for its lifetime.
 */
package com.velvavik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.core.R;

public final class TableRowSearchActionViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton tableRowSearchActionButton;

  @NonNull
  public final EditText tableRowSearchActionEditText;

  @NonNull
  public final TextView tableRowSearchActionTextView;

  private TableRowSearchActionViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton tableRowSearchActionButton,
      @NonNull EditText tableRowSearchActionEditText,
      @NonNull TextView tableRowSearchActionTextView) {
    this.rootView = rootView;
    this.tableRowSearchActionButton = tableRowSearchActionButton;
    this.tableRowSearchActionEditText = tableRowSearchActionEditText;
    this.tableRowSearchActionTextView = tableRowSearchActionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowSearchActionViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowSearchActionViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; it is attached by hand below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.table_row_search_action_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowSearchActionViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is button, edit text, then text view; example: if the button and edit text
      // are found but the text view is not, id holds R.id.table_row_search_action_text_view at the
      // break and the message names it.
      id = R.id.table_row_search_action_button;
      ImageButton tableRowSearchActionButton = ViewBindings.findChildViewById(rootView, id);
      if (tableRowSearchActionButton == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new TableRowSearchActionViewHolderBinding((ConstraintLayout) rootView,
          tableRowSearchActionButton, tableRowSearchActionEditText, tableRowSearchActionTextView);
    }
    // Converts the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
