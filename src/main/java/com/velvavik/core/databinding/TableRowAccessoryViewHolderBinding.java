/*
 * Gives typed access to the table_row_accessory_view_holder layout, a ConstraintLayout root with
 * an ImageButton, an EditText and a TextView. inflate builds the view tree, attaches it only on
 * request, and passes it to bind. bind also accepts row views inflated elsewhere; it resolves each
 * child by id and fails with a NullPointerException that names the first missing id.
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

public final class TableRowAccessoryViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton tableRowAccessoryButton;

  @NonNull
  public final EditText tableRowAccessoryEditText;

  @NonNull
  public final TextView tableRowAccessoryTextView;

  private TableRowAccessoryViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton tableRowAccessoryButton, @NonNull EditText tableRowAccessoryEditText,
      @NonNull TextView tableRowAccessoryTextView) {
    this.rootView = rootView;
    this.tableRowAccessoryButton = tableRowAccessoryButton;
    this.tableRowAccessoryEditText = tableRowAccessoryEditText;
    this.tableRowAccessoryTextView = tableRowAccessoryTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowAccessoryViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowAccessoryViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row view the parent's layout params
    // but leaves it detached, so the caller decides when to add it.
    View root = inflater.inflate(R.layout.table_row_accessory_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowAccessoryViewHolderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      // Order is button, edit text, text view. If the button is missing, the other two are never
      // looked up and the error names table_row_accessory_button.
      id = R.id.table_row_accessory_button;
      ImageButton tableRowAccessoryButton = ViewBindings.findChildViewById(rootView, id);
      if (tableRowAccessoryButton == null) {
        break missingId;
      }

      id = R.id.table_row_accessory_edit_text;
      EditText tableRowAccessoryEditText = ViewBindings.findChildViewById(rootView, id);
      if (tableRowAccessoryEditText == null) {
        break missingId;
      }

      id = R.id.table_row_accessory_text_view;
      TextView tableRowAccessoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (tableRowAccessoryTextView == null) {
        break missingId;
      }

      return new TableRowAccessoryViewHolderBinding((ConstraintLayout) rootView,
          tableRowAccessoryButton, tableRowAccessoryEditText, tableRowAccessoryTextView);
    }
    // Each failed check leaves id at the value just looked up, so this resolves the name of
    // exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
