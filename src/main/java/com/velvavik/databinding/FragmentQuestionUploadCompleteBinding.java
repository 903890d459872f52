/*
 * Inflates or wraps the upload-complete layout and returns one object holding typed references to
 * its root and seven child views. Both inflate overloads end in bind. bind looks up each child by
 * id under the root, in a fixed order, and builds the instance through the private constructor
 * only when every lookup returns a view. If a view is missing, binding stops at the first gap with
 * a NullPointerException naming that id, so callers get either a fully populated binding or none.
 * Fields are final and set once, so the binding reflects the view tree as it stood when bind ran.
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
 * Every public field is non-null once an instance exists, because bind returns only after each
 * lookup has succeeded.
 */
public final class FragmentQuestionUploadCompleteBinding implements ViewBinding {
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

  private FragmentQuestionUploadCompleteBinding(@NonNull ConstraintLayout rootView,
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
    // Returns the same ConstraintLayout that bind received, typed as ConstraintLayout so callers
    // need no cast when placing it in a container.
    return rootView;
  }

  @NonNull
  public static FragmentQuestionUploadCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the layout's root has no parent to build layout params from,
    // and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionUploadCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent, when given, only supplies layout params for the
    // root, and attaching is done separately below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_question_upload_complete, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionUploadCompleteBinding bind(@NonNull View rootView) {
    // Holds the id being searched. Each step sets it before the lookup so that, after a break, it
    // names the view that was not found.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path.
    // Only the first missing view, in the order below, is reported.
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

      // This cast throws ClassCastException if the bound root is not a ConstraintLayout, even
      // after all children have been found.
      return new FragmentQuestionUploadCompleteBinding((ConstraintLayout) rootView, spinner,
          uploadCompleteCircleImageView, uploadCompleteDescTextView, uploadCompleteImageView,
          uploadCompletePrimaryButton, uploadCompleteSecondaryButton, uploadCompleteTitleTextView);
    }
    // Turns the numeric id into its resource name for the message. For example, a missing spinner
    // reports the spinner's id name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
