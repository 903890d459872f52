/*
 * Binds the activity_community_navigation layout to an object with typed references to its two
 * buttons, two text views and image view. The root ConstraintLayout is exposed twice, as getRoot()
 * and as questionsSwipeRefreshLayout. Both inflate overloads inflate the layout and call bind,
 * which can also take a view inflated elsewhere. bind looks up the five children in a fixed order
 * and returns only when all are found. Otherwise it throws a NullPointerException with the
 * resource name of the first missing one. Only the five children are checked; the root is always
 * accepted, as long as it is a ConstraintLayout.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivityCommunityNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button communityNavigationActionButton;

  @NonNull
  public final Button communityNavigationCancelButton;

  @NonNull
  public final TextView communityNavigationDescTextView;

  @NonNull
  public final ImageView communityNavigationImageView;

  @NonNull
  public final TextView communityNavigationTitleTextView;

  /**
   * The same object as rootView: bind assigns the root itself, so a change made through this field
   * is a change to getRoot().
   */
  @NonNull
  public final ConstraintLayout questionsSwipeRefreshLayout;

  /**
   * Private, so every instance comes from bind after each child lookup has passed its null check.
   */
  private ActivityCommunityNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button communityNavigationActionButton,
      @NonNull Button communityNavigationCancelButton,
      @NonNull TextView communityNavigationDescTextView,
      @NonNull ImageView communityNavigationImageView,
      @NonNull TextView communityNavigationTitleTextView,
      @NonNull ConstraintLayout questionsSwipeRefreshLayout) {
    this.rootView = rootView;
    this.communityNavigationActionButton = communityNavigationActionButton;
    this.communityNavigationCancelButton = communityNavigationCancelButton;
    this.communityNavigationDescTextView = communityNavigationDescTextView;
    this.communityNavigationImageView = communityNavigationImageView;
    this.communityNavigationTitleTextView = communityNavigationTitleTextView;
    this.questionsSwipeRefreshLayout = questionsSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, attachToRoot is still false, so the parent only supplies layout params;
    // addView below attaches it and fails on a null parent.
    View root = inflater.inflate(R.layout.activity_community_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityNavigationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run action button, cancel button, description, image, title; with the image and
      // title both missing, only community_navigation_image_view is reported.
      id = R.id.community_navigation_action_button;
      Button communityNavigationActionButton = ViewBindings.findChildViewById(rootView, id);
      if (communityNavigationActionButton == null) {
        break missingId;
      }

      id = R.id.community_navigation_cancel_button;
      Button communityNavigationCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (communityNavigationCancelButton == null) {
        break missingId;
      }

      id = R.id.community_navigation_desc_text_view;
      TextView communityNavigationDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityNavigationDescTextView == null) {
        break missingId;
      }

      id = R.id.community_navigation_image_view;
      ImageView communityNavigationImageView = ViewBindings.findChildViewById(rootView, id);
      if (communityNavigationImageView == null) {
        break missingId;
      }

      id = R.id.community_navigation_title_text_view;
      TextView communityNavigationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityNavigationTitleTextView == null) {
        break missingId;
      }

      // Not looked up by id and not null-checked, since the root itself is used; a root that is
      // not a ConstraintLayout makes this cast throw ClassCastException instead of the
      // missing-view error.
      ConstraintLayout questionsSwipeRefreshLayout = (ConstraintLayout) rootView;

      // rootView is passed twice, once as the root and once as questionsSwipeRefreshLayout, so
      // both fields hold the same view.
      return new ActivityCommunityNavigationBinding((ConstraintLayout) rootView,
          communityNavigationActionButton, communityNavigationCancelButton,
          communityNavigationDescTextView, communityNavigationImageView,
          communityNavigationTitleTextView, questionsSwipeRefreshLayout);
    }
    // Reached only through a break, so id is the child whose lookup returned null; getResourceName
    // gives its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
