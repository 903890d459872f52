/*
 * Binds the information layout, exposing user id, version and welcome text views and a
 * settings-style toolbar on a RelativeLayout root. Each inflate overload delegates down to bind.
 * bind checks views in field order, throws a NullPointerException that names the first missing id,
 * and otherwise builds the binding through the private constructor.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivityInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView userIdTextView;

  @NonNull
  public final TextView versionTextView;

  @NonNull
  public final ToolbarSettingsBinding vpmToolbar;

  @NonNull
  public final TextView welcomeTextView;

  private ActivityInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView userIdTextView, @NonNull TextView versionTextView,
      @NonNull ToolbarSettingsBinding vpmToolbar, @NonNull TextView welcomeTextView) {
    this.rootView = rootView;
    this.userIdTextView = userIdTextView;
    this.versionTextView = versionTextView;
    this.vpmToolbar = vpmToolbar;
    this.welcomeTextView = welcomeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so when attachToParent is true the explicit addView is
    // the only attach. The parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.userIdTextView;
      TextView userIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (userIdTextView == null) {
        break missingId;
      }

      id = R.id.versionTextView;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // The toolbar is bound before the welcome view is checked. If the welcome text view is
      // missing, the toolbar binding built here is discarded and the error names the welcome
      // view's id.
      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      ToolbarSettingsBinding binding_vpmToolbar = ToolbarSettingsBinding.bind(vpmToolbar);

      // Setting id before each lookup is what lets the code after the block report the right view.
      // Without this assignment, a missing welcome view would be reported under the toolbar's id.
      id = R.id.welcome_text_view;
      TextView welcomeTextView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException.
      return new ActivityInformationBinding((RelativeLayout) rootView, userIdTextView,
          versionTextView, binding_vpmToolbar, welcomeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
