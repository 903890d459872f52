/*
 * Binds the activity_settings_terms layout: a RelativeLayout root holding a WebView and an
 * included toolbar. inflate builds the tree and passes it to bind. bind looks up the web view and
 * then the toolbar, and throws on the first one missing. Loading any content into the web view is
 * left to the caller.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivitySettingsTermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id and stored as-is. No settings or content are applied to it here.
   */
  @NonNull
  public final WebView settingsTermsWebView;

  @NonNull
  public final ToolbarSettingsBinding vpmToolbar;

  private ActivitySettingsTermsBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView settingsTermsWebView, @NonNull ToolbarSettingsBinding vpmToolbar) {
    this.rootView = rootView;
    this.settingsTermsWebView = settingsTermsWebView;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching is a separate step below.
    View root = inflater.inflate(R.layout.activity_settings_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsTermsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a layout lacking both views reports settings_terms_web_view.
      id = R.id.settings_terms_web_view;
      WebView settingsTermsWebView = ViewBindings.findChildViewById(rootView, id);
      if (settingsTermsWebView == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that the error names the view that failed.
      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // Wraps the included toolbar in its own binding rather than exposing the raw View.
      ToolbarSettingsBinding binding_vpmToolbar = ToolbarSettingsBinding.bind(vpmToolbar);

      // The cast requires a RelativeLayout root.
      return new ActivitySettingsTermsBinding((RelativeLayout) rootView, settingsTermsWebView,
          binding_vpmToolbar);
    }
    // Converts the failed id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
