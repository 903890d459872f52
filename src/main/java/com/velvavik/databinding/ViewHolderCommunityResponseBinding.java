/*
 * Binds a response row whose LinearLayout root holds two image views, one of them the play image.
 * inflate builds the tree and passes it to bind, which looks up both ids in order and throws a
 * NullPointerException naming the first one absent.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ViewHolderCommunityResponseBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the incoming view to LinearLayout, so a root of
   * another class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView communityResponseImageView;

  @NonNull
  public final ImageView communityResponseImageViewPlay;

  private ViewHolderCommunityResponseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView communityResponseImageView,
      @NonNull ImageView communityResponseImageViewPlay) {
    this.rootView = rootView;
    this.communityResponseImageView = communityResponseImageView;
    this.communityResponseImageViewPlay = communityResponseImageViewPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCommunityResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCommunityResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; the addView below then attaches
    // it and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_community_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCommunityResponseBinding bind(@NonNull View rootView) {
    int id;
    // id records each id before its search, so on a break it names the missing view. Example: with
    // the first image present and the play image absent, the message names
    // community_response_image_view_play.
    missingId: {
      id = R.id.community_response_image_view;
      ImageView communityResponseImageView = ViewBindings.findChildViewById(rootView, id);
      if (communityResponseImageView == null) {
        break missingId;
      }

      id = R.id.community_response_image_view_play;
      ImageView communityResponseImageViewPlay = ViewBindings.findChildViewById(rootView, id);
      if (communityResponseImageViewPlay == null) {
        break missingId;
      }

      return new ViewHolderCommunityResponseBinding((LinearLayout) rootView,
          communityResponseImageView, communityResponseImageViewPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
