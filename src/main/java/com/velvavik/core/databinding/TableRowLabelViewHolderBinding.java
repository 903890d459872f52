/*
 * Wraps the label row, a ConstraintLayout with a title TextView, in a typed binding. Inflating
 * with either overload ends in bind, and bind also works on an already inflated root. Bind
 * resolves the title by id and builds the binding, or throws with the id's name when it is absent.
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
 * This class is generated from res/layout/table_row_label_view_holder.xml.
 *
 */
public final class TableRowLabelViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tableRowLabelTitleTextView;

  /**
   * Instances are made only in bind, after the title lookup has succeeded.
   */
  private TableRowLabelViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tableRowLabelTitleTextView) {
    this.rootView = rootView;
    this.tableRowLabelTitleTextView = tableRowLabelTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowLabelViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowLabelViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lends only its layout params here; addView runs only for
    // attachToParent true, which makes a non-null parent a requirement in that case.
    View root = inflater.inflate(R.layout.table_row_label_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowLabelViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block checks a single id, so on failure id is always table_row_label_title_text_view.
    missingId: {
      id = R.id.table_row_label_title_text_view;
      TextView tableRowLabelTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (tableRowLabelTitleTextView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails at this cast with ClassCastException, after
      // the title was found.
      return new TableRowLabelViewHolderBinding((ConstraintLayout) rootView,
          tableRowLabelTitleTextView);
    }
    // The numeric id becomes its full resource name, so the message shows which id the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
