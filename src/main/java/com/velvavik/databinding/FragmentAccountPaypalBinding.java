/*
 * Binds the fragment_account_paypal layout: a cash-out image button, a RecyclerView, a
 * SwipeRefreshLayout, a verification text view and a LinearLayout under a ConstraintLayout root.
 * inflate creates the tree, and bind resolves the five views by id in that order before
 * constructing the binding. Two ids, account_recycler_view and account_swipe_refresh_layout, also
 * appear in FragmentAccountBinding. Each bind searches only under its own root, so the lookups do
 * not collide.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class FragmentAccountPaypalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton accountCashoutButton;

  @NonNull
  public final RecyclerView accountRecyclerView;

  @NonNull
  public final SwipeRefreshLayout accountSwipeRefreshLayout;

  @NonNull
  public final TextView accountVerificationTextView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded.
   */
  private FragmentAccountPaypalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton accountCashoutButton, @NonNull RecyclerView accountRecyclerView,
      @NonNull SwipeRefreshLayout accountSwipeRefreshLayout,
      @NonNull TextView accountVerificationTextView, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.accountCashoutButton = accountCashoutButton;
    this.accountRecyclerView = accountRecyclerView;
    this.accountSwipeRefreshLayout = accountSwipeRefreshLayout;
    this.accountVerificationTextView = accountVerificationTextView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountPaypalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPaypalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means attaching is done only by the addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_paypal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPaypalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.account_cashout_button;
      ImageButton accountCashoutButton = ViewBindings.findChildViewById(rootView, id);
      if (accountCashoutButton == null) {
        break missingId;
      }

      id = R.id.account_recycler_view;
      RecyclerView accountRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (accountRecyclerView == null) {
        break missingId;
      }

      id = R.id.account_swipe_refresh_layout;
      SwipeRefreshLayout accountSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.account_verification_text_view;
      TextView accountVerificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountVerificationTextView == null) {
        break missingId;
      }

      // The last lookup; when both this view and an earlier one are missing, the earlier one's id
      // is reported because the break happens there first.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException is thrown.
      return new FragmentAccountPaypalBinding((ConstraintLayout) rootView, accountCashoutButton,
          accountRecyclerView, accountSwipeRefreshLayout, accountVerificationTextView,
          linearLayout);
    }
    // Throws a NullPointerException instead of returning null, so callers never receive a binding
    // with absent views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
