/*
 * Wraps the responses layout, a swipe-to-refresh root holding an empty-state view and a list, and
 * gives callers typed fields for each. Inflation passes the new tree to bind. bind resolves the
 * two children by id and returns the binding, or throws a NullPointerException naming the first id
 * it could not find. responsesSwipeRefreshLayout and the private root are one and the same view.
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

public final class FragmentResponsesBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout responsesEmptyView;

  @NonNull
  public final RecyclerView responsesRecyclerView;

  @NonNull
  public final SwipeRefreshLayout responsesSwipeRefreshLayout;

  private FragmentResponsesBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout responsesEmptyView, @NonNull RecyclerView responsesRecyclerView,
      @NonNull SwipeRefreshLayout responsesSwipeRefreshLayout) {
    this.rootView = rootView;
    this.responsesEmptyView = responsesEmptyView;
    this.responsesRecyclerView = responsesRecyclerView;
    this.responsesSwipeRefreshLayout = responsesSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResponsesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResponsesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root; the optional addView
    // below does the attaching, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_responses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResponsesBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before each lookup, so on a break it still holds the id that came
    // back null, for use in the message.
    missingId: {
      id = R.id.responses_empty_view;
      RelativeLayout responsesEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (responsesEmptyView == null) {
        break missingId;
      }

      id = R.id.responses_recycler_view;
      RecyclerView responsesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (responsesRecyclerView == null) {
        break missingId;
      }

      // There is no lookup for the refresh container because it is the root; the cast fails with
      // ClassCastException if the layout's root type differs.
      SwipeRefreshLayout responsesSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentResponsesBinding((SwipeRefreshLayout) rootView, responsesEmptyView,
          responsesRecyclerView, responsesSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
