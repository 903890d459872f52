/*
 * Binds the link layout, exposing a WebView, an inner browser layout and a settings-style toolbar
 * on a LinearLayout root. inflate builds the view tree and passes it to bind. bind checks the
 * required views in order and only constructs the binding once every view is found, so its fields
 * are never null.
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

public final class ActivityLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linkBrowserLayout;

  /**
   * This field and the private root field hold the same LinearLayout object, as set in bind.
   */
  @NonNull
  public final LinearLayout linkMainLayout;

  @NonNull
  public final WebView linkWebView;

  @NonNull
  public final ToolbarSettingsBinding vpmToolbar;

  private ActivityLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linkBrowserLayout, @NonNull LinearLayout linkMainLayout,
      @NonNull WebView linkWebView, @NonNull ToolbarSettingsBinding vpmToolbar) {
    this.rootView = rootView;
    this.linkBrowserLayout = linkBrowserLayout;
    this.linkMainLayout = linkMainLayout;
    this.linkWebView = linkWebView;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false during inflation so the parent only provides layout parameters, and the
    // optional addView below performs the real attach.
    View root = inflater.inflate(R.layout.activity_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.link_browser_layout;
      LinearLayout linkBrowserLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkBrowserLayout == null) {
        break missingId;
      }

      // The main layout is the root itself, so no id lookup is done. A root of another type throws
      // a ClassCastException here.
      LinearLayout linkMainLayout = (LinearLayout) rootView;

      id = R.id.link_web_view;
      // The WebView is only located and stored here. Its settings and content are left to the code
      // that uses this binding.
      WebView linkWebView = ViewBindings.findChildViewById(rootView, id);
      if (linkWebView == null) {
        break missingId;
      }

      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      ToolbarSettingsBinding binding_vpmToolbar = ToolbarSettingsBinding.bind(vpmToolbar);

      // rootView and linkMainLayout are passed as the same view under two names.
      return new ActivityLinkBinding((LinearLayout) rootView, linkBrowserLayout, linkMainLayout,
          linkWebView, binding_vpmToolbar);
    }
    // The error names the first missing view in order: browser layout, web view, then toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
