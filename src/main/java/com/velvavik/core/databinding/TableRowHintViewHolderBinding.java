/*
 * Wraps the hint row, a ConstraintLayout with a single TextView, in a typed binding. The short
 * inflate overload passes a null parent and no attaching to the full overload. The full overload
 * inflates and then calls bind, which finds the TextView by id or throws with that id's resource
 * name.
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
 * This class is generated from res/layout/table_row_hint_view_holder.xml.
 *
 */
public final class TableRowHintViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tableRowHintTextView;

  /**
   * The constructor is reached only from bind, so both fields are non-null whenever a binding
   * exists.
   */
  private TableRowHintViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tableRowHintTextView) {
    this.rootView = rootView;
    this.tableRowHintTextView = tableRowHintTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowHintViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowHintViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false here; when attachToParent is true the view is added afterwards, so
    // the parent must then be non-null.
    View root = inflater.inflate(R.layout.table_row_hint_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowHintViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With only one child, the break can only carry table_row_hint_text_view, so every failure
    // names that id.
    missingId: {
      id = R.id.table_row_hint_text_view;
      TextView tableRowHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (tableRowHintTextView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds; a root that is not a ConstraintLayout
      // raises a ClassCastException at this point.
      return new TableRowHintViewHolderBinding((ConstraintLayout) rootView, tableRowHintTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
