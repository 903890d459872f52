/*
 * Binds the feature guide layout, whose title, body and beta label text views, confirm and decline
 * buttons, and settings-style toolbar become typed fields on a ConstraintLayout root. inflate
 * produces the view tree and hands it to bind. bind looks up six views in a fixed order, sets id
 * before each lookup, and stops at the first miss. Because the constructor runs only after every
 * lookup has passed, callers can use any field without a null check.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivityFeatureGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inBrainInfoBetaLabel;

  @NonNull
  public final TextView inBrainInfoBodyTextView;

  @NonNull
  public final Button inBrainInfoConfirmButton;

  @NonNull
  public final Button inBrainInfoDeclineButton;

  @NonNull
  public final TextView inBrainInfoTitleTextView;

  /**
   * The toolbar here is a ToolbarSettingsBinding rather than the ToolbarBinding used by some other
   * screens, so the included toolbar layout must match that binding's expectations.
   */
  @NonNull
  public final ToolbarSettingsBinding vpmToolbar;

  private ActivityFeatureGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inBrainInfoBetaLabel, @NonNull TextView inBrainInfoBodyTextView,
      @NonNull Button inBrainInfoConfirmButton, @NonNull Button inBrainInfoDeclineButton,
      @NonNull TextView inBrainInfoTitleTextView, @NonNull ToolbarSettingsBinding vpmToolbar) {
    this.rootView = rootView;
    this.inBrainInfoBetaLabel = inBrainInfoBetaLabel;
    this.inBrainInfoBodyTextView = inBrainInfoBodyTextView;
    this.inBrainInfoConfirmButton = inBrainInfoConfirmButton;
    this.inBrainInfoDeclineButton = inBrainInfoDeclineButton;
    this.inBrainInfoTitleTextView = inBrainInfoTitleTextView;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeatureGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and gets no parent-derived layout parameters.
    // The caller must attach it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeatureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation from attaching the view, so the view is added at most once, by
    // the explicit addView below.
    View root = inflater.inflate(R.layout.activity_feature_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeatureGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookups search the root's descendants, and the order here decides which id appears in
      // the error when more than one view is absent.
      id = R.id.in_brain_info_beta_label;
      TextView inBrainInfoBetaLabel = ViewBindings.findChildViewById(rootView, id);
      if (inBrainInfoBetaLabel == null) {
        break missingId;
      }

      id = R.id.in_brain_info_body_text_view;
      TextView inBrainInfoBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (inBrainInfoBodyTextView == null) {
        break missingId;
      }

      id = R.id.in_brain_info_confirm_button;
      Button inBrainInfoConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (inBrainInfoConfirmButton == null) {
        break missingId;
      }

      id = R.id.in_brain_info_decline_button;
      Button inBrainInfoDeclineButton = ViewBindings.findChildViewById(rootView, id);
      if (inBrainInfoDeclineButton == null) {
        break missingId;
      }

      id = R.id.in_brain_info_title_text_view;
      TextView inBrainInfoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (inBrainInfoTitleTextView == null) {
        break missingId;
      }

      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // The toolbar is bound only after its view is found. Anything that
      // ToolbarSettingsBinding.bind throws propagates unchanged, because nothing here catches it.
      ToolbarSettingsBinding binding_vpmToolbar = ToolbarSettingsBinding.bind(vpmToolbar);

      // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
      return new ActivityFeatureGuideBinding((ConstraintLayout) rootView, inBrainInfoBetaLabel,
          inBrainInfoBodyTextView, inBrainInfoConfirmButton, inBrainInfoDeclineButton,
          inBrainInfoTitleTextView, binding_vpmToolbar);
    }
    // getResourceName turns the numeric id into a readable name. If the decline button is missing,
    // the message ends with "com.velvavik:id/in_brain_info_decline_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
