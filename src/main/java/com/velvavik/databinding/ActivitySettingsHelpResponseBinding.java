/*
 * Binds the activity_settings_help_response layout: a RelativeLayout root with one included
 * toolbar. inflate hands the new tree to bind. bind resolves the toolbar and wraps it in a
 * ToolbarBinding, throwing if it cannot be found. The rest of the layout is not exposed by this
 * binding.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivitySettingsHelpResponseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Uses ToolbarBinding, unlike the settings screens, which use ToolbarSettingsBinding for the
   * same vpm_toolbar id.
   */
  @NonNull
  public final ToolbarBinding vpmToolbar;

  private ActivitySettingsHelpResponseBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding vpmToolbar) {
    this.rootView = rootView;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsHelpResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsHelpResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below, never by the inflater itself.
    View root = inflater.inflate(R.layout.activity_settings_help_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsHelpResponseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // The included view is handed to ToolbarBinding.bind, which does its own lookups inside it.
      ToolbarBinding binding_vpmToolbar = ToolbarBinding.bind(vpmToolbar);

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new ActivitySettingsHelpResponseBinding((RelativeLayout) rootView, binding_vpmToolbar);
    }
    // Builds the message from the resource name of the missing toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
