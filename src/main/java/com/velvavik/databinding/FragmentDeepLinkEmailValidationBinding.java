/*
 * Gives typed access to the views of the deep-link email validation layout: a ConstraintLayout
 * root with action and cancel buttons, a title, a description and an image. inflate loads the
 * layout and passes its root to bind. bind checks five children in a fixed order. If any one is
 * absent, bind throws with its resource name; otherwise it returns a binding whose final fields
 * hold the found views. Unlike bindings that reuse the root as a named field, the root here is
 * reachable only through getRoot().
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class FragmentDeepLinkEmailValidationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button deepLinkActionButton;

  @NonNull
  public final Button deepLinkCancelButton;

  @NonNull
  public final TextView deepLinkEmailDescTextView;

  @NonNull
  public final TextView deepLinkEmailTitleTextView;

  @NonNull
  public final ImageView uploadCompleteImageView;

  private FragmentDeepLinkEmailValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button deepLinkActionButton, @NonNull Button deepLinkCancelButton,
      @NonNull TextView deepLinkEmailDescTextView, @NonNull TextView deepLinkEmailTitleTextView,
      @NonNull ImageView uploadCompleteImageView) {
    this.rootView = rootView;
    this.deepLinkActionButton = deepLinkActionButton;
    this.deepLinkCancelButton = deepLinkCancelButton;
    this.deepLinkEmailDescTextView = deepLinkEmailDescTextView;
    this.deepLinkEmailTitleTextView = deepLinkEmailTitleTextView;
    this.uploadCompleteImageView = uploadCompleteImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeepLinkEmailValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeepLinkEmailValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root rather than parent, so bind can
    // cast it to ConstraintLayout. When attachToParent is true, parent must be non-null because
    // the root is then added to it by hand.
    View root = inflater.inflate(R.layout.fragment_deep_link_email_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeepLinkEmailValidationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // id is overwritten before each lookup, so when a check breaks out, id still holds the missing
    // view's id. The lookups after it are not tried.
    missingId: {
      id = R.id.deep_link_action_button;
      // The generic lookup casts to Button on assignment. A view of another class under this id
      // throws ClassCastException, while a missing view gives null.
      Button deepLinkActionButton = ViewBindings.findChildViewById(rootView, id);
      if (deepLinkActionButton == null) {
        break missingId;
      }

      id = R.id.deep_link_cancel_button;
      Button deepLinkCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (deepLinkCancelButton == null) {
        break missingId;
      }

      id = R.id.deep_link__email_desc_text_view;
      TextView deepLinkEmailDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (deepLinkEmailDescTextView == null) {
        break missingId;
      }

      id = R.id.deep_link_email_title_text_view;
      TextView deepLinkEmailTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (deepLinkEmailTitleTextView == null) {
        break missingId;
      }

      id = R.id.upload_complete_image_view;
      ImageView uploadCompleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (uploadCompleteImageView == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. A layout whose root is not a ConstraintLayout
      // fails with ClassCastException only after all five children were found.
      return new FragmentDeepLinkEmailValidationBinding((ConstraintLayout) rootView,
          deepLinkActionButton, deepLinkCancelButton, deepLinkEmailDescTextView,
          deepLinkEmailTitleTextView, uploadCompleteImageView);
    }
    // The thrown message carries the full resource name, for example
    // com.velvavik:id/upload_complete_image_view when that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
