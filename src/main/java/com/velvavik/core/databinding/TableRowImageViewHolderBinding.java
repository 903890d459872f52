/*
 * Gives typed access to the image row: a LinearLayout root that holds one ImageView. The inflate
 * overloads inflate the layout and pass the result to bind. Bind finds the ImageView by id and
 * wraps it together with the root, or throws naming the missing id.
 */
package com.velvavik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.core.R;

/**
 * This class is generated from res/layout/table_row_image_view_holder.xml.
 *
 */
public final class TableRowImageViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tableRowImageImageView;

  /**
   * Private constructor, reached only from bind once the ImageView lookup has returned non-null.
   */
  private TableRowImageViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tableRowImageImageView) {
    this.rootView = rootView;
    this.tableRowImageImageView = tableRowImageImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowImageViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowImageViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional addView below does. A null parent is therefore
    // fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.table_row_image_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowImageViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block has a single lookup, so a break always leaves id set to table_row_image_image_view
    // for the error message.
    missingId: {
      id = R.id.table_row_image_image_view;
      ImageView tableRowImageImageView = ViewBindings.findChildViewById(rootView, id);
      if (tableRowImageImageView == null) {
        break missingId;
      }

      // A root view that is not a LinearLayout passes the lookup but throws a ClassCastException
      // at this cast.
      return new TableRowImageViewHolderBinding((LinearLayout) rootView, tableRowImageImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
