/*
 * Wraps the view_holder_survey layout: a CardView root with two required text views and one
 * required image view. inflate hands the inflated root to bind. bind finds the three children by
 * ID in order and either builds the holder or throws naming the first ID not found. After
 * construction, the holder only exposes these references.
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

public final class ViewHolderSurveyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView inBrainInfoBodyTextView;

  @NonNull
  public final TextView inBrainInfoTitleTextView;

  @NonNull
  public final ImageView surveyImageView;

  /**
   * Only bind calls this, after checking each child for null, so the fields are never null.
   */
  private ViewHolderSurveyBinding(@NonNull CardView rootView,
      @NonNull TextView inBrainInfoBodyTextView, @NonNull TextView inBrainInfoTitleTextView,
      @NonNull ImageView surveyImageView) {
    this.rootView = rootView;
    this.inBrainInfoBodyTextView = inBrainInfoBodyTextView;
    this.inBrainInfoTitleTextView = inBrainInfoTitleTextView;
    this.surveyImageView = surveyImageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; the addView below handles it and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks in_brain_info_body_text_view, in_brain_info_title_text_view, then survey_image_view. If
   * the body and image are both missing, only the body ID is reported.
   */
  @NonNull
  public static ViewHolderSurveyBinding bind(@NonNull View rootView) {
    // Records the ID of a missing required view so it can be named in the error.
    int id;
    missingId: {
      TextView inBrainInfoBodyTextView = ViewBindings.findChildViewById(rootView, R.id.in_brain_info_body_text_view);
      if (inBrainInfoBodyTextView == null) {
        id = R.id.in_brain_info_body_text_view;
        // Leaves the labelled block so the return is skipped and the throw uses this ID.
        break missingId;
      }

      TextView inBrainInfoTitleTextView = ViewBindings.findChildViewById(rootView, R.id.in_brain_info_title_text_view);
      if (inBrainInfoTitleTextView == null) {
        id = R.id.in_brain_info_title_text_view;
        break missingId;
      }

      ImageView surveyImageView = ViewBindings.findChildViewById(rootView, R.id.survey_image_view);
      if (surveyImageView == null) {
        id = R.id.survey_image_view;
        break missingId;
      }

      // The CardView cast runs only after every lookup succeeds; a root of another type throws
      // ClassCastException here.
      return new ViewHolderSurveyBinding((CardView) rootView, inBrainInfoBodyTextView,
          inBrainInfoTitleTextView, surveyImageView);
    }
    // Resolves the numeric ID to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
