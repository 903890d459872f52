/*
 * Binds the activity_settings_help_declined layout, whose only required named view is an included
 * toolbar under a RelativeLayout root. inflate builds the tree and forwards it to bind. bind finds
 * the toolbar, wraps it in a ToolbarSettingsBinding, or throws naming the missing id.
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

public final class ActivitySettingsHelpDeclinedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included toolbar; it holds the toolbar's own child views.
   */
  @NonNull
  public final ToolbarSettingsBinding vpmToolbar;

  private ActivitySettingsHelpDeclinedBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarSettingsBinding vpmToolbar) {
    this.rootView = rootView;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsHelpDeclinedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsHelpDeclinedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only; addView below attaches on request.
    View root = inflater.inflate(R.layout.activity_settings_help_declined, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsHelpDeclinedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is the sole lookup, so any failure here reports vpm_toolbar.
      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // The included layout is bound by ToolbarSettingsBinding, not ToolbarBinding. The two types
      // are not interchangeable for this field.
      ToolbarSettingsBinding binding_vpmToolbar = ToolbarSettingsBinding.bind(vpmToolbar);

      // The root is cast to RelativeLayout, matching getRoot's return type.
      return new ActivitySettingsHelpDeclinedBinding((RelativeLayout) rootView,
          binding_vpmToolbar);
    }
    // Reached only through the break above, with id set to the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
