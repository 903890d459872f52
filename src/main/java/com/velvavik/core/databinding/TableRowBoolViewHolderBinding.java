/*
 * Gives typed access to a row layout whose root is a LinearLayout holding one CheckBox. Both
 * inflate overloads end in bind, and bind can also take a view that is already inflated; it looks
 * the CheckBox up by id and throws right away if it is absent.
 */
package com.velvavik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.core.R;

/**
 * This class is generated from res/layout/table_row_bool_view_holder.xml.
 *
 */
public final class TableRowBoolViewHolderBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox tableRowBoolCheckBox;

  private TableRowBoolViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox tableRowBoolCheckBox) {
    this.rootView = rootView;
    this.tableRowBoolCheckBox = tableRowBoolCheckBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public static TableRowBoolViewHolderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static TableRowBoolViewHolderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater always gets attach false, so the parent only supplies layout params; the
    // addView below does the attaching, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.table_row_bool_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TableRowBoolViewHolderBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.table_row_bool_check_box;
      CheckBox tableRowBoolCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tableRowBoolCheckBox == null) {
        break missingId;
      }

      return new TableRowBoolViewHolderBinding((LinearLayout) rootView, tableRowBoolCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
