/*
 * Wraps the view_holder_video layout: a ConstraintLayout root with a required image view, progress
 * bar, title text and VideoView. inflate inflates the layout and passes the root to bind. bind
 * finds the four children by ID in a fixed order and then either builds the holder or throws
 * naming the first absent ID. The holder keeps no state beyond these references.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ViewHolderVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemVideoImageView;

  @NonNull
  public final ProgressBar itemVideoProgressBar;

  @NonNull
  public final TextView itemVideoTitle;

  @NonNull
  public final VideoView itemVideoView;

  /**
   * Only bind constructs instances, after checking each of the four children for null.
   */
  private ViewHolderVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemVideoImageView, @NonNull ProgressBar itemVideoProgressBar,
      @NonNull TextView itemVideoTitle, @NonNull VideoView itemVideoView) {
    this.rootView = rootView;
    this.itemVideoImageView = itemVideoImageView;
    this.itemVideoProgressBar = itemVideoProgressBar;
    this.itemVideoTitle = itemVideoTitle;
    this.itemVideoView = itemVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false; attaching happens through the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is image, progress bar, title, then video view. For example, if
   * item_video_progress_bar and item_video_view are both missing, only item_video_progress_bar is
   * named, because the first break ends the search.
   */
  @NonNull
  public static ViewHolderVideoBinding bind(@NonNull View rootView) {
    // Records the ID of a missing required view so it can be named in the error.
    int id;
    missingId: {
      ImageView itemVideoImageView = ViewBindings.findChildViewById(rootView, R.id.item_video_image_view);
      if (itemVideoImageView == null) {
        id = R.id.item_video_image_view;
        // Breaks out of the labelled block, skipping the return so the throw reports this ID.
        break missingId;
      }

      ProgressBar itemVideoProgressBar = ViewBindings.findChildViewById(rootView, R.id.item_video_progress_bar);
      if (itemVideoProgressBar == null) {
        id = R.id.item_video_progress_bar;
        break missingId;
      }

      TextView itemVideoTitle = ViewBindings.findChildViewById(rootView, R.id.item_video_title);
      if (itemVideoTitle == null) {
        id = R.id.item_video_title;
        break missingId;
      }

      VideoView itemVideoView = ViewBindings.findChildViewById(rootView, R.id.item_video_view);
      if (itemVideoView == null) {
        id = R.id.item_video_view;
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so a root of another type with all
      // children present throws ClassCastException here.
      return new ViewHolderVideoBinding((ConstraintLayout) rootView, itemVideoImageView,
          itemVideoProgressBar, itemVideoTitle, itemVideoView);
    }
    // Resolves the failing ID to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
