/*
 * Binds the date row layout, a ConstraintLayout with an EditText and a TextView, to typed fields.
 * Both inflate overloads lead to bind. Bind checks each child id in turn and either builds the
 * binding or throws with the name of the first id it could not find.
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
 * This class is generated from res/layout/table_row_date_view_holder.xml.
 *
 */
public final class TableRowDateViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText tableRowDateEditText;

  @NonNull
  public final TextView tableRowDateTextView;

  private TableRowDateViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText tableRowDateEditText, @NonNull TextView tableRowDateTextView) {
    this.rootView = rootView;
    this.tableRowDateEditText = tableRowDateEditText;
    this.tableRowDateTextView = tableRowDateTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowDateViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowDateViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends its layout params here, since attach is false; the row is added
    // by hand afterwards, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.table_row_date_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowDateViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup leaves the block early and skips the constructor. At that point id still
    // holds the id that was just searched, so the error names exactly that view.
    missingId: {
      id = R.id.table_row_date_edit_text;
      EditText tableRowDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (tableRowDateEditText == null) {
        break missingId;
      }

      id = R.id.table_row_date_text_view;
      TextView tableRowDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (tableRowDateTextView == null) {
        break missingId;
      }

      return new TableRowDateViewHolderBinding((ConstraintLayout) rootView, tableRowDateEditText,
          tableRowDateTextView);
    }
    // For example, if the EditText is found but the TextView is not, id is
    // table_row_date_text_view here, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
