/*
 * Builds a typed holder for the activity_onboarding views in the same way: inflate creates the
 * layout and passes the root to bind. bind looks up six children by id in a fixed order, stops at
 * the first one missing and throws with its resource name. The root needs no lookup, since it is
 * itself the on_boarding_layout exposed as onBoardingLayout.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

/**
 * Views of activity_onboarding. The root, on_boarding_layout, also takes the heading text views
 * that OnBoardingVideoActivity adds at run time.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout onBoardingLayout;

  @NonNull
  public final View gradientView;

  @NonNull
  public final Button joinNowButton;

  @NonNull
  public final ImageButton muteButton;

  @NonNull
  public final ImageButton replayVideoButton;

  @NonNull
  public final ImageView velvavikLogoImage;

  @NonNull
  public final VideoView videoView;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout onBoardingLayout, @NonNull View gradientView, @NonNull Button joinNowButton, @NonNull ImageButton muteButton, @NonNull ImageButton replayVideoButton, @NonNull ImageView velvavikLogoImage, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.onBoardingLayout = onBoardingLayout;
    this.gradientView = gradientView;
    this.joinNowButton = joinNowButton;
    this.muteButton = muteButton;
    this.replayVideoButton = replayVideoButton;
    this.velvavikLogoImage = velvavikLogoImage;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps no parent layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // addView then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      // The cast throws ClassCastException, not the missing-view error, when bind is given a root
      // of another type.
      ConstraintLayout onBoardingLayout = (ConstraintLayout) rootView;

      id = R.id.gradient_view;
      View gradientView = ViewBindings.findChildViewById(rootView, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.join_now_button;
      // The lookup's return type follows the variable, so a view with this id but of another class
      // fails with ClassCastException.
      Button joinNowButton = ViewBindings.findChildViewById(rootView, id);
      if (joinNowButton == null) {
        break missingId;
      }

      id = R.id.mute_button;
      ImageButton muteButton = ViewBindings.findChildViewById(rootView, id);
      if (muteButton == null) {
        break missingId;
      }

      id = R.id.replay_video_button;
      ImageButton replayVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (replayVideoButton == null) {
        break missingId;
      }

      id = R.id.velvavik_logo_image;
      ImageView velvavikLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (velvavikLogoImage == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView and onBoardingLayout are the same object, so getRoot and onBoardingLayout return
      // one view.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, onBoardingLayout, gradientView, joinNowButton, muteButton, replayVideoButton, velvavikLogoImage, videoView);
    }
    // id holds the last id tried: if mute_button is missing, the message names it, and
    // replay_video_button and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
