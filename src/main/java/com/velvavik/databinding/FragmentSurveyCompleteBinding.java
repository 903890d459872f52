/*
 * Inflates or wraps the survey-complete layout and exposes a header container, a button and three
 * text views under a ConstraintLayout root. Both inflate overloads delegate to bind. bind looks up
 * the five children by id in a fixed order, returning the binding when all are found. Otherwise it
 * throws a NullPointerException that names the first missing id. The private constructor is
 * reachable only from bind, so every instance has all five fields filled.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class FragmentSurveyCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerSurveysComplete;

  @NonNull
  public final Button surveyCompleteButton;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  private FragmentSurveyCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerSurveysComplete, @NonNull Button surveyCompleteButton,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.headerSurveysComplete = headerSurveysComplete;
    this.surveyCompleteButton = surveyCompleteButton;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root and not the parent. Attaching
    // is a separate addView that requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_survey_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Wrapping the lookups in a labelled block gives one shared failure path. Each check's break
    // leaves id pointing at the view that was null.
    missingId: {
      id = R.id.header_surveys_complete;
      LinearLayout headerSurveysComplete = ViewBindings.findChildViewById(rootView, id);
      if (headerSurveysComplete == null) {
        break missingId;
      }

      id = R.id.survey_complete_button;
      Button surveyCompleteButton = ViewBindings.findChildViewById(rootView, id);
      if (surveyCompleteButton == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // after all children have been found.
      return new FragmentSurveyCompleteBinding((ConstraintLayout) rootView, headerSurveysComplete,
          surveyCompleteButton, textView3, textView4, textView5);
    }
    // Turns the failing int id into its resource name so the message identifies the view, for
    // example the header container if it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
