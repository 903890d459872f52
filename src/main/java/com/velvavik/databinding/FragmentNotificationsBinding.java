/*
 * Gives typed access to the views of the notifications layout: a SwipeRefreshLayout root holding a
 * RelativeLayout shown for the empty state and a RecyclerView. inflate loads the layout and passes
 * its root to bind. bind checks the two children in order, throws with the first missing one's
 * resource name, and returns a binding that also exposes the root under a second field.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout notificationsEmptyView;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout notificationsSwipeRefreshLayout;

  private FragmentNotificationsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout notificationsEmptyView,
      @NonNull RecyclerView notificationsRecyclerView,
      @NonNull SwipeRefreshLayout notificationsSwipeRefreshLayout) {
    this.rootView = rootView;
    this.notificationsEmptyView = notificationsEmptyView;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.notificationsSwipeRefreshLayout = notificationsSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root instead of parent, so bind can cast it to
    // SwipeRefreshLayout. When attachToParent is true, parent must be non-null because the root is
    // added to it by hand.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // id is assigned before each lookup, so breaking out leaves it on the missing child. A missing
    // empty view stops the block before the RecyclerView is checked.
    missingId: {
      id = R.id.notifications_empty_view;
      // The generic lookup casts on assignment, so a view under this id that is not a
      // RelativeLayout throws ClassCastException instead of returning null.
      RelativeLayout notificationsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsEmptyView == null) {
        break missingId;
      }

      id = R.id.notifications_recycler_view;
      RecyclerView notificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerView == null) {
        break missingId;
      }

      // The root itself serves as this field, so notificationsSwipeRefreshLayout and getRoot()
      // return one object. The cast throws if the layout's root is another type.
      SwipeRefreshLayout notificationsSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentNotificationsBinding((SwipeRefreshLayout) rootView,
          notificationsEmptyView, notificationsRecyclerView, notificationsSwipeRefreshLayout);
    }
    // Resolves the stored id to a name such as com.velvavik:id/notifications_recycler_view for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
