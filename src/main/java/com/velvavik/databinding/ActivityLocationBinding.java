/*
 * Binds the location layout, exposing an empty-state view, a list, the swipe-refresh container
 * around it and a settings-style toolbar on a RelativeLayout root. Both inflate overloads end in
 * bind. bind checks four views in a fixed order, throws on the first missing one, and otherwise
 * hands all of them to the private constructor.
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

public final class ActivityLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a RelativeLayout inside the root, not the root, so it is looked up by id like the
   * other children.
   */
  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final RecyclerView locationsRecyclerView;

  /**
   * Unlike the community responses screen, the swipe-refresh container here is a descendant of the
   * root and is found by id rather than cast from the root.
   */
  @NonNull
  public final SwipeRefreshLayout locationsSwipeRefreshLayout;

  @NonNull
  public final ToolbarSettingsBinding vpmToolbar;

  private ActivityLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyView, @NonNull RecyclerView locationsRecyclerView,
      @NonNull SwipeRefreshLayout locationsSwipeRefreshLayout,
      @NonNull ToolbarSettingsBinding vpmToolbar) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.locationsRecyclerView = locationsRecyclerView;
    this.locationsSwipeRefreshLayout = locationsSwipeRefreshLayout;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned detached, with no parent layout parameters applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation, and the explicit addView is the only attach. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.empty_view;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.locations_recycler_view;
      RecyclerView locationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (locationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.locations_swipe_refresh_layout;
      // A view with this id that is not a SwipeRefreshLayout would fail the assignment with a
      // ClassCastException rather than being reported as missing.
      SwipeRefreshLayout locationsSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationsSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // Any exception from the nested toolbar bind propagates out of this method unchanged.
      ToolbarSettingsBinding binding_vpmToolbar = ToolbarSettingsBinding.bind(vpmToolbar);

      return new ActivityLocationBinding((RelativeLayout) rootView, emptyView, locationsRecyclerView,
          locationsSwipeRefreshLayout, binding_vpmToolbar);
    }
    // With the list missing, for example, id still holds that list's id and the message ends with
    // "com.velvavik:id/locations_recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
