/*
 * Binds the activity_terms layout: a RelativeLayout root with agree and disagree buttons, a
 * LinearLayout holding the buttons, a WebView and an included toolbar. inflate builds the tree and
 * calls bind. bind looks up each view from the root in a fixed order and stops at the first
 * missing one with a NullPointerException naming it. A returned binding therefore has every field
 * non-null.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivityTermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Stored as found. The binding attaches no click handling, so the caller must wire it.
   */
  @NonNull
  public final Button termsAgreeButton;

  /**
   * Found by its own id. The button lookups do not go through it.
   */
  @NonNull
  public final LinearLayout termsButtons;

  /**
   * Counterpart to termsAgreeButton, also without listeners.
   */
  @NonNull
  public final Button termsDisagreeButton;

  @NonNull
  public final WebView termsWebView;

  /**
   * Nested ToolbarSettingsBinding for the included toolbar.
   */
  @NonNull
  public final ToolbarSettingsBinding vpmToolbar;

  private ActivityTermsBinding(@NonNull RelativeLayout rootView, @NonNull Button termsAgreeButton,
      @NonNull LinearLayout termsButtons, @NonNull Button termsDisagreeButton,
      @NonNull WebView termsWebView, @NonNull ToolbarSettingsBinding vpmToolbar) {
    this.rootView = rootView;
    this.termsAgreeButton = termsAgreeButton;
    this.termsButtons = termsButtons;
    this.termsDisagreeButton = termsDisagreeButton;
    this.termsWebView = termsWebView;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params; attaching is done separately when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order: agree button, button row, disagree button, web view, toolbar. With the agree button
      // and web view both missing, the error names terms_agree_button.
      id = R.id.terms_agree_button;
      Button termsAgreeButton = ViewBindings.findChildViewById(rootView, id);
      if (termsAgreeButton == null) {
        break missingId;
      }

      // Every lookup starts at rootView, so finding either button does not depend on this
      // container having been found.
      id = R.id.terms_buttons;
      LinearLayout termsButtons = ViewBindings.findChildViewById(rootView, id);
      if (termsButtons == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps the error message pointing at the view that
      // failed.
      id = R.id.terms_disagree_button;
      Button termsDisagreeButton = ViewBindings.findChildViewById(rootView, id);
      if (termsDisagreeButton == null) {
        break missingId;
      }

      // Checked after all three button views.
      id = R.id.terms_web_view;
      WebView termsWebView = ViewBindings.findChildViewById(rootView, id);
      if (termsWebView == null) {
        break missingId;
      }

      // The last check. A layout with every other view present but no toolbar reports vpm_toolbar.
      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // The included view's own children are resolved by ToolbarSettingsBinding.bind.
      ToolbarSettingsBinding binding_vpmToolbar = ToolbarSettingsBinding.bind(vpmToolbar);

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new ActivityTermsBinding((RelativeLayout) rootView, termsAgreeButton, termsButtons,
          termsDisagreeButton, termsWebView, binding_vpmToolbar);
    }
    // Converts the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
