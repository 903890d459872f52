/*
 * Gives typed access to the table_row_action_view_holder layout, a LinearLayout root holding one
 * Button. inflate inflates the layout, adds it to the parent only when attachToParent is true, and
 * delegates to bind. bind resolves the button by id and throws if it is missing.
 */
package com.velvavik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.core.R;

public final class TableRowActionViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button tableRowActionButton;

  private TableRowActionViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull Button tableRowActionButton) {
    this.rootView = rootView;
    this.tableRowActionButton = tableRowActionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowActionViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowActionViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.table_row_action_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowActionViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child. When it is absent the labeled block is left, and the
      // exception below reports table_row_action_button by its resource name.
      id = R.id.table_row_action_button;
      Button tableRowActionButton = ViewBindings.findChildViewById(rootView, id);
      if (tableRowActionButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new TableRowActionViewHolderBinding((LinearLayout) rootView, tableRowActionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
