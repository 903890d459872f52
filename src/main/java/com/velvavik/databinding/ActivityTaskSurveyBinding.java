/*
 * Binds the activity_task_survey layout: a LinearLayout root that is also the main layout, a
 * browser LinearLayout, a WebView and an included toolbar. inflate produces the tree and forwards
 * it to bind. bind checks the browser layout, web view and toolbar in that order, and throws for
 * the first one absent. The main layout needs no lookup because it is the root.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivityTaskSurveyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Child container found by id, distinct from the root.
   */
  @NonNull
  public final LinearLayout taskSurveyBrowserLayout;

  /**
   * Refers to the same view as rootView; it is set by a cast, not a lookup.
   */
  @NonNull
  public final LinearLayout taskSurveyMainLayout;

  @NonNull
  public final WebView taskSurveyWebView;

  /**
   * Nested ToolbarBinding for the included toolbar.
   */
  @NonNull
  public final ToolbarBinding vpmToolbar;

  private ActivityTaskSurveyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout taskSurveyBrowserLayout, @NonNull LinearLayout taskSurveyMainLayout,
      @NonNull WebView taskSurveyWebView, @NonNull ToolbarBinding vpmToolbar) {
    this.rootView = rootView;
    this.taskSurveyBrowserLayout = taskSurveyBrowserLayout;
    this.taskSurveyMainLayout = taskSurveyMainLayout;
    this.taskSurveyWebView = taskSurveyWebView;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView, so the root is added to parent at most once.
    View root = inflater.inflate(R.layout.activity_task_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskSurveyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // First check. If the browser layout and web view are both missing,
      // task_survey_browser_layout is the id reported.
      id = R.id.task_survey_browser_layout;
      LinearLayout taskSurveyBrowserLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskSurveyBrowserLayout == null) {
        break missingId;
      }

      // findChildViewById looks only at descendants, so the root cannot be found by its own id. It
      // is cast instead, and this step has no failure path.
      LinearLayout taskSurveyMainLayout = (LinearLayout) rootView;

      // A new id assignment is needed here because the main layout step did not change id.
      id = R.id.task_survey_web_view;
      WebView taskSurveyWebView = ViewBindings.findChildViewById(rootView, id);
      if (taskSurveyWebView == null) {
        break missingId;
      }

      // Resolves the included toolbar as a plain View before wrapping it.
      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind does the lookups inside the included layout.
      ToolbarBinding binding_vpmToolbar = ToolbarBinding.bind(vpmToolbar);

      // The root object fills both the root and main layout slots.
      return new ActivityTaskSurveyBinding((LinearLayout) rootView, taskSurveyBrowserLayout,
          taskSurveyMainLayout, taskSurveyWebView, binding_vpmToolbar);
    }
    // Reached only by a break, with id equal to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
