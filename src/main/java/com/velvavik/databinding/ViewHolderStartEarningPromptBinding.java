/*
 * Wraps the view_holder_start_earning_prompt layout: a CardView root with two required text views
 * and two required image views. inflate inflates the layout and passes the root to bind. bind
 * resolves the four children by ID in a fixed order and then either constructs the holder or
 * throws naming the first absent ID. The holder keeps no state beyond these references.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ViewHolderStartEarningPromptBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView startEarningBodyTextView;

  @NonNull
  public final ImageView startEarningImageView;

  @NonNull
  public final ImageView startEarningRecordImageView;

  @NonNull
  public final TextView startEarningTextView;

  /**
   * Private constructor: bind is the only caller, so every field is non-null once an instance
   * exists.
   */
  private ViewHolderStartEarningPromptBinding(@NonNull CardView rootView,
      @NonNull TextView startEarningBodyTextView, @NonNull ImageView startEarningImageView,
      @NonNull ImageView startEarningRecordImageView, @NonNull TextView startEarningTextView) {
    this.rootView = rootView;
    this.startEarningBodyTextView = startEarningBodyTextView;
    this.startEarningImageView = startEarningImageView;
    this.startEarningRecordImageView = startEarningRecordImageView;
    this.startEarningTextView = startEarningTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderStartEarningPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderStartEarningPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call always passes false, so attachment happens only through the addView below.
    // A true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.view_holder_start_earning_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is body text, image, record image, then title text. For example, if only
   * start_earning_record_image_view and start_earning_text_view are missing, the error names
   * start_earning_record_image_view.
   */
  @NonNull
  public static ViewHolderStartEarningPromptBinding bind(@NonNull View rootView) {
    // Records the ID of a missing required view so it can be named in the error.
    int id;
    missingId: {
      TextView startEarningBodyTextView = ViewBindings.findChildViewById(rootView, R.id.start_earning_body_text_view);
      if (startEarningBodyTextView == null) {
        id = R.id.start_earning_body_text_view;
        // Skips the remaining lookups and the return, reaching the throw with this ID.
        break missingId;
      }

      ImageView startEarningImageView = ViewBindings.findChildViewById(rootView, R.id.start_earning_image_view);
      if (startEarningImageView == null) {
        id = R.id.start_earning_image_view;
        break missingId;
      }

      ImageView startEarningRecordImageView = ViewBindings.findChildViewById(rootView, R.id.start_earning_record_image_view);
      if (startEarningRecordImageView == null) {
        id = R.id.start_earning_record_image_view;
        break missingId;
      }

      TextView startEarningTextView = ViewBindings.findChildViewById(rootView, R.id.start_earning_text_view);
      if (startEarningTextView == null) {
        id = R.id.start_earning_text_view;
        break missingId;
      }

      // The root is cast to CardView only here, after all four children are found, so a wrong root
      // type throws ClassCastException at this point.
      return new ViewHolderStartEarningPromptBinding((CardView) rootView, startEarningBodyTextView,
          startEarningImageView, startEarningRecordImageView, startEarningTextView);
    }
    // Resolves the ID to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
