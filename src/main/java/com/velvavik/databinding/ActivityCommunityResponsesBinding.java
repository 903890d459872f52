/*
 * Wraps the community responses layout so callers reach its list, progress bar, swipe-refresh
 * container and nested toolbar through typed final fields instead of repeated id lookups. Both
 * inflate overloads end in bind, and bind can also take a root that was inflated elsewhere. bind
 * looks up each required view in a fixed order and calls the private constructor only after every
 * lookup succeeds, so a returned binding never holds a null field.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivityCommunityResponsesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView communityResponsesRecyclerView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout questionsSwipeRefreshLayout;

  /**
   * The included toolbar is kept as its own binding object, so its inner views are reached through
   * that object rather than through fields of this class.
   */
  @NonNull
  public final ToolbarBinding vpmToolbar;

  private ActivityCommunityResponsesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView communityResponsesRecyclerView, @NonNull ProgressBar progress,
      @NonNull SwipeRefreshLayout questionsSwipeRefreshLayout,
      @NonNull ToolbarBinding vpmToolbar) {
    this.rootView = rootView;
    this.communityResponsesRecyclerView = communityResponsesRecyclerView;
    this.progress = progress;
    this.questionsSwipeRefreshLayout = questionsSwipeRefreshLayout;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityResponsesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityResponsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, so the parent only supplies layout parameters, and
    // adding to the parent happens on the next step. When attachToParent is true the parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_community_responses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityResponsesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.community_responses_recycler_view;
      RecyclerView communityResponsesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (communityResponsesRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This field refers to the root view itself, so it is cast rather than searched for among
      // descendants. A root of any other type fails here with a ClassCastException.
      SwipeRefreshLayout questionsSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_vpmToolbar = ToolbarBinding.bind(vpmToolbar);

      return new ActivityCommunityResponsesBinding((SwipeRefreshLayout) rootView,
          communityResponsesRecyclerView, progress, questionsSwipeRefreshLayout,
          binding_vpmToolbar);
    }
    // id still holds the id of the first lookup that failed. For example, a missing progress bar
    // gives a message that ends with that id's full resource name, such as
    // "com.velvavik:id/progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
