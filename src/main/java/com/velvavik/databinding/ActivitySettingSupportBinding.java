/*
 * Binds the activity_setting_support layout: a RecyclerView plus an included toolbar, which is
 * exposed as its own ToolbarSettingsBinding. inflate creates the tree and hands it to bind. bind
 * resolves each required view in a fixed order and throws on the first one it cannot find, so a
 * returned binding has every field set.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivitySettingSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView supportRecyclerView;

  /**
   * Nested binding for the included toolbar. Its inner views are reached through this field, not
   * by separate lookups here.
   */
  @NonNull
  public final ToolbarSettingsBinding vpmToolbar;

  private ActivitySettingSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView supportRecyclerView, @NonNull ToolbarSettingsBinding vpmToolbar) {
    this.rootView = rootView;
    this.supportRecyclerView = supportRecyclerView;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point. Adding to it happens below, and only on
    // request.
    View root = inflater.inflate(R.layout.activity_setting_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both the recycler view and the toolbar are
      // missing, the message names support_recycler_view because the first break wins.
      id = R.id.support_recycler_view;
      RecyclerView supportRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (supportRecyclerView == null) {
        break missingId;
      }

      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View, then wrapped by ToolbarSettingsBinding.bind, which
      // applies its own lookups to the included layout.
      ToolbarSettingsBinding binding_vpmToolbar = ToolbarSettingsBinding.bind(vpmToolbar);

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivitySettingSupportBinding((ConstraintLayout) rootView, supportRecyclerView,
          binding_vpmToolbar);
    }
    // id still holds the lookup that failed, so the message names exactly one view, in
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
