/*
 * Wraps the activity_video_playback layout, whose LinearLayout root must contain a VideoView with
 * id video_playback_video_view. inflate creates the tree and delegates to bind, the only path that
 * constructs the binding. bind throws a NullPointerException naming the id when the VideoView is
 * absent.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivityVideoPlaybackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VideoView videoPlaybackVideoView;

  private ActivityVideoPlaybackBinding(@NonNull LinearLayout rootView,
      @NonNull VideoView videoPlaybackVideoView) {
    this.rootView = rootView;
    this.videoPlaybackVideoView = videoPlaybackVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout params here; attaching happens only through addView,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlaybackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_playback_video_view;
      VideoView videoPlaybackVideoView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlaybackVideoView == null) {
        break missingId;
      }

      // With a single required view the labelled block has one exit; a root that is not a
      // LinearLayout fails at this cast with ClassCastException.
      return new ActivityVideoPlaybackBinding((LinearLayout) rootView, videoPlaybackVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
