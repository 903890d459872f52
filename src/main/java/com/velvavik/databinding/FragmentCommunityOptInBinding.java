/*
 * Gives typed access to the views of the community opt-in layout: a ConstraintLayout root holding
 * two buttons, three text views and an animated GifImageView. inflate loads the layout and passes
 * its root to bind. bind checks six children in a fixed order and stops at the first one that is
 * absent. If that happens, bind throws with that child's resource name; otherwise it builds the
 * binding from the found views and the root. Every public field is set once in the constructor and
 * never changes, so one binding stays tied to one inflated view tree.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

import pl.droidsonroids.gif.GifImageView;

public final class FragmentCommunityOptInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button communityNavigationActionButton;

  @NonNull
  public final TextView communityNavigationBetaLabel;

  @NonNull
  public final Button communityNavigationCancelButton;

  @NonNull
  public final TextView communityNavigationDescTextView;

  @NonNull
  public final GifImageView communityNavigationImageView;

  @NonNull
  public final TextView communityNavigationTitleTextView;

  @NonNull
  public final ConstraintLayout questionsSwipeRefreshLayout;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument.
   */
  private FragmentCommunityOptInBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button communityNavigationActionButton,
      @NonNull TextView communityNavigationBetaLabel,
      @NonNull Button communityNavigationCancelButton,
      @NonNull TextView communityNavigationDescTextView,
      @NonNull GifImageView communityNavigationImageView,
      @NonNull TextView communityNavigationTitleTextView,
      @NonNull ConstraintLayout questionsSwipeRefreshLayout) {
    this.rootView = rootView;
    this.communityNavigationActionButton = communityNavigationActionButton;
    this.communityNavigationBetaLabel = communityNavigationBetaLabel;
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
  public static FragmentCommunityOptInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityOptInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the ConstraintLayout root
    // itself rather than parent. That keeps the cast in bind valid, while parent still supplies
    // layout params. When attachToParent is true, parent must be non-null because the root is
    // added to it by hand.
    View root = inflater.inflate(R.layout.fragment_community_opt_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityOptInBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // Each lookup sets id before searching, so when a check breaks out, id still names the view
    // that was not found. The checks that follow are skipped.
    missingId: {
      id = R.id.community_navigation_action_button;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this id but of another class throws ClassCastException instead of returning
      // null.
      Button communityNavigationActionButton = ViewBindings.findChildViewById(rootView, id);
      if (communityNavigationActionButton == null) {
        break missingId;
      }

      id = R.id.community_navigation__beta_label;
      TextView communityNavigationBetaLabel = ViewBindings.findChildViewById(rootView, id);
      if (communityNavigationBetaLabel == null) {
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
      // GifImageView comes from the pl.droidsonroids.gif library, so the layout must declare that
      // exact class, or a subclass, under this id.
      GifImageView communityNavigationImageView = ViewBindings.findChildViewById(rootView, id);
      if (communityNavigationImageView == null) {
        break missingId;
      }

      id = R.id.community_navigation_title_text_view;
      TextView communityNavigationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityNavigationTitleTextView == null) {
        break missingId;
      }

      // This field is the root itself, cast rather than looked up, so it is the same object
      // getRoot() returns. The cast fails if the layout's root is not a ConstraintLayout.
      ConstraintLayout questionsSwipeRefreshLayout = (ConstraintLayout) rootView;

      return new FragmentCommunityOptInBinding((ConstraintLayout) rootView,
          communityNavigationActionButton, communityNavigationBetaLabel,
          communityNavigationCancelButton, communityNavigationDescTextView,
          communityNavigationImageView, communityNavigationTitleTextView, questionsSwipeRefreshLayout);
    }
    // Resolves the numeric id from the block into a readable name such as
    // com.velvavik:id/community_navigation_cancel_button for the exception message.
    String missingId =
        rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
