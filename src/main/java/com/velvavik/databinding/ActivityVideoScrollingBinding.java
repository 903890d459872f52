/*
 * Binds the activity_video_scrolling layout: a close button and a ViewPager2 under a
 * ConstraintLayout root. Both inflate overloads lead into bind, which checks the close button
 * first and then the pager. When both are missing, the message names the close button id. The
 * binding only holds references and sets no adapter or listeners on these views.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.velvavik.R;

public final class ActivityVideoScrollingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton videoScrollingCloseButton;

  @NonNull
  public final ViewPager2 videosViewPager;

  private ActivityVideoScrollingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton videoScrollingCloseButton, @NonNull ViewPager2 videosViewPager) {
    this.rootView = rootView;
    this.videoScrollingCloseButton = videoScrollingCloseButton;
    this.videosViewPager = videosViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoScrollingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoScrollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; the next step attaches it only on request,
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_scrolling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoScrollingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_scrolling_close_button;
      ImageButton videoScrollingCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (videoScrollingCloseButton == null) {
        break missingId;
      }

      // This id is camel case, so it must match the spelling used in the layout exactly for the
      // lookup to succeed.
      id = R.id.videosViewPager;
      ViewPager2 videosViewPager = ViewBindings.findChildViewById(rootView, id);
      if (videosViewPager == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, otherwise ClassCastException is thrown.
      return new ActivityVideoScrollingBinding((ConstraintLayout) rootView,
          videoScrollingCloseButton, videosViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
