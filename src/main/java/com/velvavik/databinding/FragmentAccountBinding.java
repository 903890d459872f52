/*
 * Binds the fragment_account layout. Its RelativeLayout root holds a balance section with its text
 * view, an empty-state layout, a RecyclerView and a SwipeRefreshLayout. Either inflate overload
 * creates the tree and calls bind, which resolves the five child views by id in field order and
 * throws on the first one missing. The class only holds references and sets no visibility, adapter
 * or refresh listener.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout accountBalanceView;

  @NonNull
  public final TextView accountBalanceViewTextView;

  @NonNull
  public final RelativeLayout accountEmptyView;

  @NonNull
  public final RecyclerView accountRecyclerView;

  @NonNull
  public final SwipeRefreshLayout accountSwipeRefreshLayout;

  private FragmentAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout accountBalanceView, @NonNull TextView accountBalanceViewTextView,
      @NonNull RelativeLayout accountEmptyView, @NonNull RecyclerView accountRecyclerView,
      @NonNull SwipeRefreshLayout accountSwipeRefreshLayout) {
    this.rootView = rootView;
    this.accountBalanceView = accountBalanceView;
    this.accountBalanceViewTextView = accountBalanceViewTextView;
    this.accountEmptyView = accountEmptyView;
    this.accountRecyclerView = accountRecyclerView;
    this.accountSwipeRefreshLayout = accountSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The three-argument form lets a parent lend layout params without attaching the root; pass
   * attachToParent as true only with a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // id holds the current lookup, so a break leaves the first missing view's id. For example,
    // with only the recycler view absent, id ends as R.id.account_recycler_view and the message
    // names it.
    missingId: {
      id = R.id.account_balance_view;
      RelativeLayout accountBalanceView = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceView == null) {
        break missingId;
      }

      id = R.id.account_balance_view_text_view;
      TextView accountBalanceViewTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceViewTextView == null) {
        break missingId;
      }

      id = R.id.account_empty_view;
      RelativeLayout accountEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (accountEmptyView == null) {
        break missingId;
      }

      id = R.id.account_recycler_view;
      RecyclerView accountRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (accountRecyclerView == null) {
        break missingId;
      }

      id = R.id.account_swipe_refresh_layout;
      // Lookups search the whole subtree under the root, so each view is found whether it is a
      // direct child or nested inside another view in the layout.
      SwipeRefreshLayout accountSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountSwipeRefreshLayout == null) {
        break missingId;
      }

      return new FragmentAccountBinding((RelativeLayout) rootView, accountBalanceView,
          accountBalanceViewTextView, accountEmptyView, accountRecyclerView,
          accountSwipeRefreshLayout);
    }
    // Reached only by a break from the block above; getResourceName turns the numeric id into its
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
