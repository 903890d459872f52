/*
 * Inflates or wraps the send-email-validation layout and returns a holder of typed references to
 * its ConstraintLayout root and seven children. It looks up the same seven id names as the
 * upload-complete binding and exposes them under the same field names. bind checks each lookup in
 * turn and builds the instance only when all seven are present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first absent id. Once constructed, the
 * holder never changes; a later change to the view tree is not reflected in its fields.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

/**
 * Instances come only from bind, which guarantees that every public field holds a found view.
 */
public final class FragmentSendEmailValidationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private FragmentSendEmailValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar spinner, @NonNull ImageView uploadCompleteCircleImageView,
      @NonNull TextView uploadCompleteDescTextView, @NonNull ImageView uploadCompleteImageView,
      @NonNull Button uploadCompletePrimaryButton, @NonNull Button uploadCompleteSecondaryButton,
      @NonNull TextView uploadCompleteTitleTextView) {
    this.rootView = rootView;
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
    // Gives back the root bind received, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentSendEmailValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached and the root gets no parent-derived layout params;
    // the caller adds the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSendEmailValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root. Passing the parent still lets it
    // shape the root's layout params; attaching, if asked, happens just below.
    View root = inflater.inflate(R.layout.fragment_send_email_validation, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; the parent must then be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSendEmailValidationBinding bind(@NonNull View rootView) {
    // Set before each lookup so that the code after the block knows which id failed.
    int id;
    // A break from any check below exits this block without returning and lands on the exception.
    // Lookups after the first failure are skipped.
    missingId: {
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

      // Throws ClassCastException if the root is not a ConstraintLayout; the children are checked
      // first, so a missing child is reported before a wrong root type.
      return new FragmentSendEmailValidationBinding((ConstraintLayout) rootView, spinner,
          uploadCompleteCircleImageView, uploadCompleteDescTextView, uploadCompleteImageView,
          uploadCompletePrimaryButton, uploadCompleteSecondaryButton, uploadCompleteTitleTextView);
    }
    // getResourceName converts the int id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
