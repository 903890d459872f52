/*
 * Binds the activity_welcome layout: a button, an included toolbar section and three text views
 * under a RelativeLayout root. inflate builds the tree and calls bind, which checks the views in
 * field order. bind wraps the toolbar view through ToolbarBinding.bind, so callers reach the
 * toolbar's children through vpmToolbar as a nested binding. Any missing view makes bind throw, so
 * a returned binding always has all five members set.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button onboardingAnswerQuestionButton;

  /**
   * A nested binding over the included toolbar view, created by ToolbarBinding.bind during bind
   * rather than a plain view reference.
   */
  @NonNull
  public final ToolbarBinding vpmToolbar;

  @NonNull
  public final TextView welcomeScreenDescTextView;

  @NonNull
  public final TextView welcomeScreenSubHeaderTextView;

  @NonNull
  public final TextView welcomeScreenTitleTextView;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button onboardingAnswerQuestionButton, @NonNull ToolbarBinding vpmToolbar,
      @NonNull TextView welcomeScreenDescTextView,
      @NonNull TextView welcomeScreenSubHeaderTextView,
      @NonNull TextView welcomeScreenTitleTextView) {
    this.rootView = rootView;
    this.onboardingAnswerQuestionButton = onboardingAnswerQuestionButton;
    this.vpmToolbar = vpmToolbar;
    this.welcomeScreenDescTextView = welcomeScreenDescTextView;
    this.welcomeScreenSubHeaderTextView = welcomeScreenSubHeaderTextView;
    this.welcomeScreenTitleTextView = welcomeScreenTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; passing attachToParent as true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first so a break reports the right view. The order is button,
    // toolbar, description, sub-header, then title, and the first missing one in that order is
    // named.
    missingId: {
      id = R.id.onboarding_answer_question_button;
      Button onboardingAnswerQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingAnswerQuestionButton == null) {
        break missingId;
      }

      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // Runs before the remaining text views are checked, so any failure inside
      // ToolbarBinding.bind surfaces before a missing text view would be reported.
      ToolbarBinding binding_vpmToolbar = ToolbarBinding.bind(vpmToolbar);

      id = R.id.welcome_screen_desc_text_view;
      TextView welcomeScreenDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeScreenDescTextView == null) {
        break missingId;
      }

      id = R.id.welcome_screen_sub_header_text_view;
      TextView welcomeScreenSubHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeScreenSubHeaderTextView == null) {
        break missingId;
      }

      id = R.id.welcome_screen_title_text_view;
      TextView welcomeScreenTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeScreenTitleTextView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, otherwise ClassCastException is thrown.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, onboardingAnswerQuestionButton,
          binding_vpmToolbar, welcomeScreenDescTextView, welcomeScreenSubHeaderTextView,
          welcomeScreenTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
