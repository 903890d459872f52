/*
 * Binds the password row, a ConstraintLayout with an ImageButton, an EditText and a TextView, to
 * typed fields. Both inflate overloads inflate without attaching, optionally add the row to the
 * parent, and then call bind. Bind resolves the button, the edit text and the label in that order.
 * It builds the binding only when all three are found, and otherwise throws with the first missing
 * id.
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

/**
 * This class is generated from res/layout/table_row_password_view_holder.xml.
 *
 */
public final class TableRowPasswordViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton tableRowPasswordButton;

  @NonNull
  public final EditText tableRowPasswordEditText;

  @NonNull
  public final TextView tableRowPasswordTextView;

  /**
   * Private, so every binding comes from bind with all three children non-null.
   */
  private TableRowPasswordViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton tableRowPasswordButton, @NonNull EditText tableRowPasswordEditText,
      @NonNull TextView tableRowPasswordTextView) {
    this.rootView = rootView;
    this.tableRowPasswordButton = tableRowPasswordButton;
    this.tableRowPasswordEditText = tableRowPasswordEditText;
    this.tableRowPasswordTextView = tableRowPasswordTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowPasswordViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowPasswordViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call and addView does the attaching, so passing
    // attachToParent true with a null parent is not allowed.
    View root = inflater.inflate(R.layout.table_row_password_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowPasswordViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is button, edit text, then text view; when several children are missing, the
    // error reports whichever comes first in this order.
    missingId: {
      id = R.id.table_row_password_button;
      ImageButton tableRowPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (tableRowPasswordButton == null) {
        break missingId;
      }

      id = R.id.table_row_password_edit_text;
      EditText tableRowPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (tableRowPasswordEditText == null) {
        break missingId;
      }

      id = R.id.table_row_password_text_view;
      TextView tableRowPasswordTextView = ViewBindings.findChildViewById(rootView, id);
      if (tableRowPasswordTextView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a wrong root type shows up as
      // ClassCastException, not as a missing view.
      return new TableRowPasswordViewHolderBinding((ConstraintLayout) rootView,
          tableRowPasswordButton, tableRowPasswordEditText, tableRowPasswordTextView);
    }
    // For example, if the button and edit text exist but the text view does not, id is
    // table_row_password_text_view and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
