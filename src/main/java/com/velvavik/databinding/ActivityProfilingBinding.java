/*
 * Wraps an inflated activity_profiling view tree and keeps typed references to its question list,
 * its fragment container and the toolbar's own binding. Both inflate overloads inflate the layout
 * detached, add the root to the parent themselves when asked, and then call bind. bind looks up
 * each required child by id under the root. It either returns a fully populated binding or throws,
 * so a caller never holds a partial one. getRoot gives the view to pass to setContentView.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

/**
 * Views of activity_profiling: the question list, the container that SurveyCompleteFragment
 * replaces into once every question is answered, and the included toolbar.
 */
public final class ActivityProfilingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView profilingRecyclerView;

  @NonNull
  public final FragmentContainerView thanksFragment;

  /**
   * This is not a plain view: the included toolbar is wrapped in its own ToolbarBinding, which
   * bind builds from the view found under vpm_toolbar.
   */
  @NonNull
  public final ToolbarBinding vpmToolbar;

  private ActivityProfilingBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView profilingRecyclerView, @NonNull FragmentContainerView thanksFragment, @NonNull ToolbarBinding vpmToolbar) {
    this.rootView = rootView;
    this.profilingRecyclerView = profilingRecyclerView;
    this.thanksFragment = thanksFragment;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfilingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfilingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params, and the attach is done once below. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_profiling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfilingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // Each lookup sets id before searching, so when a child is missing, id still names that view
    // for the code after the block. The lookups run in the order list, container, toolbar, so only
    // the first missing view is reported.
    missingId: {
      id = R.id.profiling_recycler_view;
      RecyclerView profilingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (profilingRecyclerView == null) {
        break missingId;
      }

      id = R.id.thanks_fragment;
      FragmentContainerView thanksFragment = ViewBindings.findChildViewById(rootView, id);
      if (thanksFragment == null) {
        break missingId;
      }

      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_vpmToolbar = ToolbarBinding.bind(vpmToolbar);

      // The root is cast to ConstraintLayout, and a root of any other type throws
      // ClassCastException.
      return new ActivityProfilingBinding((ConstraintLayout) rootView, profilingRecyclerView, thanksFragment, binding_vpmToolbar);
    }
    // Turns the numeric id into its resource name, so the message names the missing view instead
    // of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
