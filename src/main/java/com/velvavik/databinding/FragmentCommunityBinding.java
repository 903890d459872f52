/*
 * Gives typed access to the views of the community layout: a SwipeRefreshLayout root that holds a
 * RecyclerView and a ProgressBar. Both inflate methods load the layout and pass its root to bind.
 * bind looks up each required child and throws if one is absent. Callers can also call bind
 * directly on a view they inflated themselves.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class FragmentCommunityBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView communityRecyclerView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout questionsSwipeRefreshLayout;

  private FragmentCommunityBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView communityRecyclerView, @NonNull ProgressBar progress,
      @NonNull SwipeRefreshLayout questionsSwipeRefreshLayout) {
    this.rootView = rootView;
    this.communityRecyclerView = communityRecyclerView;
    this.progress = progress;
    this.questionsSwipeRefreshLayout = questionsSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, so bind
    // always receives the SwipeRefreshLayout. parent still supplies layout params. When
    // attachToParent is true, parent must be non-null because the root is added to it by hand.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // Children are looked up in a fixed order, and the first one not found stops the block, so
    // only that id is reported.
    missingId: {
      id = R.id.community_recycler_view;
      RecyclerView communityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (communityRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // No lookup is done for this field because it is the root itself, so this field and
      // getRoot() return the same object. The cast throws ClassCastException if the layout's root
      // is not a SwipeRefreshLayout.
      SwipeRefreshLayout questionsSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentCommunityBinding((SwipeRefreshLayout) rootView, communityRecyclerView,
          progress, questionsSwipeRefreshLayout);
    }
    // getResourceName turns the id into a package:type/entry name, so a missing progress view
    // yields "Missing required view with ID: com.velvavik:id/progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
