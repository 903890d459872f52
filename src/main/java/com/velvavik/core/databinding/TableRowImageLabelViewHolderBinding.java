/*
 * Binds the image-and-label row, a LinearLayout with an ImageView and a TextView. Both inflate
 * paths end in bind, which finds the ImageView first and then the TextView by id. It returns the
 * binding only when both are present, and otherwise throws with the first missing id's name.
 */
package com.velvavik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.core.R;

/**
 * This class is generated from res/layout/table_row_image_label_view_holder.xml.
 *
 */
public final class TableRowImageLabelViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tableRowImageLabelImageView;

  @NonNull
  public final TextView tableRowImageLabelTextView;

  /**
   * Private, so the only way to get an instance is through bind; the image and text fields are
   * therefore always non-null.
   */
  private TableRowImageLabelViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView tableRowImageLabelImageView, @NonNull TextView tableRowImageLabelTextView) {
    this.rootView = rootView;
    this.tableRowImageLabelImageView = tableRowImageLabelImageView;
    this.tableRowImageLabelTextView = tableRowImageLabelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableRowImageLabelViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableRowImageLabelViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps control of attaching here. The parent only supplies layout
    // params, and addView runs only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.table_row_image_label_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableRowImageLabelViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If the ImageView lookup fails, the break carries table_row_image_label_image_view and the
    // TextView is never looked up; if only the TextView is missing, the break carries its id
    // instead.
    missingId: {
      id = R.id.table_row_image_label_image_view;
      ImageView tableRowImageLabelImageView = ViewBindings.findChildViewById(rootView, id);
      if (tableRowImageLabelImageView == null) {
        break missingId;
      }

      id = R.id.table_row_image_label_text_view;
      TextView tableRowImageLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (tableRowImageLabelTextView == null) {
        break missingId;
      }

      // This is the only point where rootView is cast, so a root that is not a LinearLayout fails
      // here, after both children were found.
      return new TableRowImageLabelViewHolderBinding((LinearLayout) rootView,
          tableRowImageLabelImageView, tableRowImageLabelTextView);
    }
    // The numeric id is turned into its readable resource name so that the exception tells which
    // view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
