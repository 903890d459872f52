/*
 * Binds the spinner item layout, whose root is itself a TextView. No child lookup takes place:
 * bind uses the root view for both the root and the selected-item field. The inflate overloads
 * inflate without attaching, add the view to the parent if asked, and then call bind.
 */
package com.velvavik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvavik.core.R;

/**
 * This class is generated from res/layout/table_row_picker_spinner_item.xml.
 *
 */
public final class TableRowPickerSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView, cast to TextView, not a separate child.
   */
  @NonNull
  public final TextView tableRowPickerSpinnerSelectedItem;

  private TableRowPickerSpinnerItemBinding(@NonNull TextView rootView,
      @NonNull TextView tableRowPickerSpinnerSelectedItem) {
    this.rootView = rootView;
    this.tableRowPickerSpinnerSelectedItem = tableRowPickerSpinnerSelectedItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowPickerSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowPickerSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the view is attached below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.table_row_picker_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowPickerSpinnerItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null in both fields, so this check fails first with a
    // NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tableRowPickerSpinnerSelectedItem = (TextView) rootView;

    return new TableRowPickerSpinnerItemBinding((TextView) rootView, tableRowPickerSpinnerSelectedItem);
  }
}
