/*
 * Wraps the view_holder_third_party_survey layout: a CardView root with one required image view
 * and three required text views. Both inflate overloads end in bind. bind looks up the four
 * children in a fixed order and either constructs the holder or throws naming the first missing
 * ID. The child IDs in_brain_info_body_text_view and in_brain_info_title_text_view are also looked
 * up by ViewHolderSurveyBinding.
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

public final class ViewHolderThirdPartySurveyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView inBrainImageView;

  @NonNull
  public final TextView inBrainInfoBodyTextView;

  @NonNull
  public final TextView inBrainInfoTitleTextView;

  @NonNull
  public final TextView inBrainLabelTextView;

  /**
   * Reached only from bind, whose null checks guarantee all four child fields are set.
   */
  private ViewHolderThirdPartySurveyBinding(@NonNull CardView rootView,
      @NonNull ImageView inBrainImageView, @NonNull TextView inBrainInfoBodyTextView,
      @NonNull TextView inBrainInfoTitleTextView, @NonNull TextView inBrainLabelTextView) {
    this.rootView = rootView;
    this.inBrainImageView = inBrainImageView;
    this.inBrainInfoBodyTextView = inBrainInfoBodyTextView;
    this.inBrainInfoTitleTextView = inBrainInfoTitleTextView;
    this.inBrainLabelTextView = inBrainLabelTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderThirdPartySurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without parent layout params and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderThirdPartySurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the addView below does it, and a true flag with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.view_holder_third_party_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is image, body text, title text, then label text. For example, with only
   * in_brain_label_text_view absent, the first three lookups pass and the error names the label.
   */
  @NonNull
  public static ViewHolderThirdPartySurveyBinding bind(@NonNull View rootView) {
    // Records the ID of a missing required view so it can be named in the error.
    int id;
    missingId: {
      ImageView inBrainImageView = ViewBindings.findChildViewById(rootView, R.id.in_brain_image_view);
      if (inBrainImageView == null) {
        id = R.id.in_brain_image_view;
        // Breaks out past the return so the throw reports this ID.
        break missingId;
      }

      TextView inBrainInfoBodyTextView = ViewBindings.findChildViewById(rootView, R.id.in_brain_info_body_text_view);
      if (inBrainInfoBodyTextView == null) {
        id = R.id.in_brain_info_body_text_view;
        break missingId;
      }

      TextView inBrainInfoTitleTextView = ViewBindings.findChildViewById(rootView, R.id.in_brain_info_title_text_view);
      if (inBrainInfoTitleTextView == null) {
        id = R.id.in_brain_info_title_text_view;
        break missingId;
      }

      TextView inBrainLabelTextView = ViewBindings.findChildViewById(rootView, R.id.in_brain_label_text_view);
      if (inBrainLabelTextView == null) {
        id = R.id.in_brain_label_text_view;
        break missingId;
      }

      // Casting to CardView after all lookups means a root of the wrong type throws
      // ClassCastException here rather than the missing-ID error.
      return new ViewHolderThirdPartySurveyBinding((CardView) rootView, inBrainImageView,
          inBrainInfoBodyTextView, inBrainInfoTitleTextView, inBrainLabelTextView);
    }
    // Turns the int ID into a resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
