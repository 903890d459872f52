/*
 * Gives typed access to the activity_table layout: a LinearLayout root containing a RecyclerView
 * and a Toolbar. inflate inflates the layout and delegates to bind, and bind can also wrap an
 * existing view. bind resolves each required child by id and throws if any is missing, so a
 * binding it returns has every field set.
 */
package com.velvavik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.core.R;

public final class ActivityTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tableMain;

  @NonNull
  public final RecyclerView tableRecyclerView;

  @NonNull
  public final Toolbar tableToolbar;

  private ActivityTableBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tableMain,
      @NonNull RecyclerView tableRecyclerView, @NonNull Toolbar tableToolbar) {
    this.rootView = rootView;
    this.tableMain = tableMain;
    this.tableRecyclerView = tableRecyclerView;
    this.tableToolbar = tableToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the optional addView below does that, which lets the
    // one-argument overload pass a null parent.
    View root = inflater.inflate(R.layout.activity_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTableBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      // tableMain is the root view itself, so it and getRoot return the same object. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout tableMain = (LinearLayout) rootView;

      id = R.id.table_recycler_view;
      RecyclerView tableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tableRecyclerView == null) {
        break missingId;
      }

      // Checked after the RecyclerView, so when both children are missing the error names
      // table_recycler_view.
      id = R.id.table_toolbar;
      Toolbar tableToolbar = ViewBindings.findChildViewById(rootView, id);
      if (tableToolbar == null) {
        break missingId;
      }

      return new ActivityTableBinding((LinearLayout) rootView, tableMain, tableRecyclerView,
          tableToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
