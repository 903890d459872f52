/*
 * Binds the activity_task_link layout: a LinearLayout root that doubles as the main layout, a
 * browser LinearLayout, a ZoomageView, a WebView and an included toolbar. inflate builds the tree
 * and calls bind. bind resolves the views in declaration order, takes the main layout from the
 * root itself, and throws naming the first missing view. The toolbar's views come through a nested
 * ToolbarBinding.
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

import com.jsibbold.zoomage.ZoomageView;
import com.velvavik.R;

public final class ActivityTaskLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found below the root by its own id. It is a separate view from taskLinkMainLayout.
   */
  @NonNull
  public final LinearLayout taskLinkBrowserLayout;

  /**
   * Zoomable image view from the zoomage library, stored as found.
   */
  @NonNull
  public final ZoomageView taskLinkImageView;

  /**
   * The same object as rootView, exposed under a second name. It is never looked up.
   */
  @NonNull
  public final LinearLayout taskLinkMainLayout;

  @NonNull
  public final WebView taskLinkWebView;

  /**
   * Uses ToolbarBinding, not ToolbarSettingsBinding.
   */
  @NonNull
  public final ToolbarBinding vpmToolbar;

  private ActivityTaskLinkBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout taskLinkBrowserLayout, @NonNull ZoomageView taskLinkImageView,
      @NonNull LinearLayout taskLinkMainLayout, @NonNull WebView taskLinkWebView,
      @NonNull ToolbarBinding vpmToolbar) {
    this.rootView = rootView;
    this.taskLinkBrowserLayout = taskLinkBrowserLayout;
    this.taskLinkImageView = taskLinkImageView;
    this.taskLinkMainLayout = taskLinkMainLayout;
    this.taskLinkWebView = taskLinkWebView;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; addView below attaches on request.
    View root = inflater.inflate(R.layout.activity_task_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order: browser layout, image view, web view, toolbar. With the image
      // view and web view both missing, the message names task_link_image_view.
      id = R.id.task_link_browser_layout;
      LinearLayout taskLinkBrowserLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLinkBrowserLayout == null) {
        break missingId;
      }

      // Searched from the root, not from the browser layout, so this works wherever the view sits
      // under the root.
      id = R.id.task_link_image_view;
      ZoomageView taskLinkImageView = ViewBindings.findChildViewById(rootView, id);
      if (taskLinkImageView == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so it would not match the root itself. The
      // main layout is therefore taken by casting rootView, and this step can never fail with a
      // missing id.
      LinearLayout taskLinkMainLayout = (LinearLayout) rootView;

      // id is set only for real lookups. The main layout step leaves id unchanged because it
      // cannot break.
      id = R.id.task_link_web_view;
      WebView taskLinkWebView = ViewBindings.findChildViewById(rootView, id);
      if (taskLinkWebView == null) {
        break missingId;
      }

      // The last lookup; its failure reports vpm_toolbar.
      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // The included toolbar is bound by ToolbarBinding.bind, which applies its own checks.
      ToolbarBinding binding_vpmToolbar = ToolbarBinding.bind(vpmToolbar);

      // rootView is passed twice, as the root and as the main layout, after the same LinearLayout
      // cast.
      return new ActivityTaskLinkBinding((LinearLayout) rootView, taskLinkBrowserLayout,
          taskLinkImageView, taskLinkMainLayout, taskLinkWebView, binding_vpmToolbar);
    }
    // id names the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
