/*
 * Binds the activity_settings_issues layout: a LinearLayout root with a RecyclerView and an
 * included toolbar. inflate creates the tree and delegates to bind. bind verifies the recycler
 * view, then the toolbar, and stops at the first absent one with a NullPointerException naming it.
 * Adapter setup is left to the caller, since the binding only stores the views.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivitySettingsIssuesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found below the root. It is stored without an adapter or layout manager, which the caller
   * supplies.
   */
  @NonNull
  public final RecyclerView settingsIssuesRecyclerView;

  @NonNull
  public final ToolbarSettingsBinding vpmToolbar;

  private ActivitySettingsIssuesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView settingsIssuesRecyclerView, @NonNull ToolbarSettingsBinding vpmToolbar) {
    this.rootView = rootView;
    this.settingsIssuesRecyclerView = settingsIssuesRecyclerView;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Builds the tree with parent-derived layout params. It is attached only when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_settings_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsIssuesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // First check. With both views missing, the message names settings_issues_recycler_view, not
      // vpm_toolbar.
      id = R.id.settings_issues_recycler_view;
      RecyclerView settingsIssuesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (settingsIssuesRecyclerView == null) {
        break missingId;
      }

      // Reuses id so that a break here reports the toolbar.
      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // The toolbar's inner views are resolved by ToolbarSettingsBinding.bind, which has its own
      // failure handling.
      ToolbarSettingsBinding binding_vpmToolbar = ToolbarSettingsBinding.bind(vpmToolbar);

      // The root is cast to LinearLayout, matching getRoot.
      return new ActivitySettingsIssuesBinding((LinearLayout) rootView, settingsIssuesRecyclerView,
          binding_vpmToolbar);
    }
    // id is whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
