/*
 * Holds typed references to the views of the upload-completed layout, so callers do not have to
 * look each one up by id. Either inflate overload builds the view tree from
 * R.layout.activity_upload_completed and passes its root to bind. bind finds the eight child views
 * by id and creates the instance, and it can also be called on its own for a view tree inflated
 * elsewhere. All fields are final and set once in the private constructor, so a binding never
 * changes after bind returns. If any child view is missing, bind throws rather than returning a
 * partly filled binding.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivityUploadCompletedBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and reached only through getRoot, which returns it
   * with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final ImageView uploadCompleteCircleImageView;

  @NonNull
  public final TextView uploadCompleteDescTextView;

  @NonNull
  public final ImageView uploadCompleteImageView;

  @NonNull
  public final Button uploadCompletePrimaryButton;

  @NonNull
  public final Button uploadCompleteSecondaryButton;

  @NonNull
  public final TextView uploadCompleteTitleTextView;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * was found.
   */
  private ActivityUploadCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageButton, @NonNull ProgressBar spinner,
      @NonNull ImageView uploadCompleteCircleImageView,
      @NonNull TextView uploadCompleteDescTextView, @NonNull ImageView uploadCompleteImageView,
      @NonNull Button uploadCompletePrimaryButton, @NonNull Button uploadCompleteSecondaryButton,
      @NonNull TextView uploadCompleteTitleTextView) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.spinner = spinner;
    this.uploadCompleteCircleImageView = uploadCompleteCircleImageView;
    this.uploadCompleteDescTextView = uploadCompleteDescTextView;
    this.uploadCompleteImageView = uploadCompleteImageView;
    this.uploadCompletePrimaryButton = uploadCompletePrimaryButton;
    this.uploadCompleteSecondaryButton = uploadCompleteSecondaryButton;
    this.uploadCompleteTitleTextView = uploadCompleteTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params from a
    // parent; the caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params during inflation
    // and the addView below does the attaching. For example, inflate(inflater, container, true)
    // inflates, adds the root to container, then binds.
    View root = inflater.inflate(R.layout.activity_upload_completed, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadCompletedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break out of this labelled block leaves id
    // holding the first view that was not found. The views are checked in the order listed, so if
    // both spinner and the title text view are absent, the error names spinner.
    missingId: {
      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.upload_complete_circle_image_view;
      ImageView uploadCompleteCircleImageView = ViewBindings.findChildViewById(rootView, id);
      if (uploadCompleteCircleImageView == null) {
        break missingId;
      }

      id = R.id.upload_complete_desc_text_view;
      TextView uploadCompleteDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadCompleteDescTextView == null) {
        break missingId;
      }

      id = R.id.upload_complete_image_view;
      ImageView uploadCompleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (uploadCompleteImageView == null) {
        break missingId;
      }

      id = R.id.upload_complete_primary_button;
      Button uploadCompletePrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadCompletePrimaryButton == null) {
        break missingId;
      }

      id = R.id.upload_complete_secondary_button;
      Button uploadCompleteSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadCompleteSecondaryButton == null) {
        break missingId;
      }

      id = R.id.upload_complete_title_text_view;
      TextView uploadCompleteTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadCompleteTitleTextView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type raises
      // ClassCastException.
      return new ActivityUploadCompletedBinding((ConstraintLayout) rootView, imageButton, spinner,
          uploadCompleteCircleImageView, uploadCompleteDescTextView, uploadCompleteImageView,
          uploadCompletePrimaryButton, uploadCompleteSecondaryButton, uploadCompleteTitleTextView);
    }
    // Reached only through a break from the block above; getResourceName turns the numeric id into
    // its resource name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
