/*
 * Wraps the view_holder_response layout, a CardView root with six required child views. inflate
 * inflates the layout and hands its root to bind. bind looks up each child by ID in a fixed order,
 * then either builds the holder or throws on the first ID it cannot find. Callers reach the
 * children through the public final fields and the card through getRoot.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

/**
 * Holds view references only: each field is set once in the private constructor, and no other
 * state is kept.
 */
public final class ViewHolderResponseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView responseDateText;

  @NonNull
  public final LinearLayout responseItemTitleLayout;

  @NonNull
  public final ImageView responseQuestionIcon;

  @NonNull
  public final TextView responseQuestionText;

  @NonNull
  public final ImageView responseStatusImageView;

  @NonNull
  public final TextView responseStatusTextView;

  private ViewHolderResponseBinding(@NonNull CardView rootView,
      @NonNull TextView responseDateText, @NonNull LinearLayout responseItemTitleLayout,
      @NonNull ImageView responseQuestionIcon, @NonNull TextView responseQuestionText,
      @NonNull ImageView responseStatusImageView, @NonNull TextView responseStatusTextView) {
    this.rootView = rootView;
    this.responseDateText = responseDateText;
    this.responseItemTitleLayout = responseItemTitleLayout;
    this.responseQuestionIcon = responseQuestionIcon;
    this.responseQuestionText = responseQuestionText;
    this.responseStatusImageView = responseStatusImageView;
    this.responseStatusTextView = responseStatusTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView afterwards keeps the parent's layout params while
    // leaving attachment to the flag; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and only the first missing view is reported. For example, if
   * response_date_text and response_status_text_view are both absent, only response_date_text is
   * named, because the first break ends the search.
   */
  @NonNull
  public static ViewHolderResponseBinding bind(@NonNull View rootView) {
    // Records the ID of a missing required view so it can be named in the error.
    int id;
    missingId: {
      TextView responseDateText = ViewBindings.findChildViewById(rootView, R.id.response_date_text);
      if (responseDateText == null) {
        id = R.id.response_date_text;
        // The break skips the remaining lookups and the return, going straight to the throw with
        // this ID.
        break missingId;
      }

      LinearLayout responseItemTitleLayout = ViewBindings.findChildViewById(rootView, R.id.response_item_title_layout);
      if (responseItemTitleLayout == null) {
        id = R.id.response_item_title_layout;
        break missingId;
      }

      ImageView responseQuestionIcon = ViewBindings.findChildViewById(rootView, R.id.response_question_icon);
      if (responseQuestionIcon == null) {
        id = R.id.response_question_icon;
        break missingId;
      }

      TextView responseQuestionText = ViewBindings.findChildViewById(rootView, R.id.response_question_text);
      if (responseQuestionText == null) {
        id = R.id.response_question_text;
        break missingId;
      }

      ImageView responseStatusImageView = ViewBindings.findChildViewById(rootView, R.id.response_status_image_view);
      if (responseStatusImageView == null) {
        id = R.id.response_status_image_view;
        break missingId;
      }

      TextView responseStatusTextView = ViewBindings.findChildViewById(rootView, R.id.response_status_text_view);
      if (responseStatusTextView == null) {
        id = R.id.response_status_text_view;
        break missingId;
      }

      // The root is cast to CardView only after every child is found, so a root of another type
      // with all children present throws ClassCastException here.
      return new ViewHolderResponseBinding((CardView) rootView, responseDateText,
          responseItemTitleLayout, responseQuestionIcon, responseQuestionText,
          responseStatusImageView, responseStatusTextView);
    }
    // Resolves the failing ID to its resource name so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
