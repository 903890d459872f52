/*
 * Binds the upload-error layout. inflate builds R.layout.activity_upload_error, and bind looks up
 * a WebView and an included toolbar section under the RelativeLayout root. The toolbar is found as
 * a plain View and wrapped by ToolbarBinding.bind, so it is exposed as a nested binding rather
 * than a single widget. A missing view stops binding with an exception that names its id.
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

public final class ActivityUploadErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView uploadErrorWebView;

  @NonNull
  public final ToolbarBinding vpmToolbar;

  private ActivityUploadErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView uploadErrorWebView, @NonNull ToolbarBinding vpmToolbar) {
    this.rootView = rootView;
    this.uploadErrorWebView = uploadErrorWebView;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the parent only lends layout params; the explicit addView below
    // attaches the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_upload_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.upload_error_web_view;
      WebView uploadErrorWebView = ViewBindings.findChildViewById(rootView, id);
      if (uploadErrorWebView == null) {
        break missingId;
      }

      id = R.id.vpm_toolbar;
      // Typed as View because only its presence is checked here; ToolbarBinding.bind receives it
      // next and binds its own child views.
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_vpmToolbar = ToolbarBinding.bind(vpmToolbar);

      // The cast requires the layout root to be a RelativeLayout, otherwise ClassCastException is
      // thrown.
      return new ActivityUploadErrorBinding((RelativeLayout) rootView, uploadErrorWebView,
          binding_vpmToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
