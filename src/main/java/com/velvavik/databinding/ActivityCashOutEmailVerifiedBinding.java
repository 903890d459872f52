/*
 * Binds the activity_cash_out_email_verified layout, rooted in a RelativeLayout, to an object with
 * two text views, a share button and a nested ToolbarBinding for the included toolbar. A caller
 * either inflates through one of the inflate overloads, both ending in bind, or calls bind on an
 * already inflated view. bind checks the children one by one in a fixed order and stops at the
 * first one it cannot find. It then throws a NullPointerException whose message holds that view's
 * resource name; if every child is present, it returns the filled binding.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivityCashOutEmailVerifiedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cashOutSuccessBody;

  @NonNull
  public final TextView cashOutSuccessTitle;

  @NonNull
  public final Button cashoutEmailVerifiedShareButton;

  /**
   * Wraps the toolbar's own views; built by ToolbarBinding.bind from the view found under
   * vpm_toolbar.
   */
  @NonNull
  public final ToolbarBinding vpmToolbar;

  /**
   * Private: instances come only from bind, after every reference has passed its null check.
   */
  private ActivityCashOutEmailVerifiedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cashOutSuccessBody, @NonNull TextView cashOutSuccessTitle,
      @NonNull Button cashoutEmailVerifiedShareButton, @NonNull ToolbarBinding vpmToolbar) {
    this.rootView = rootView;
    this.cashOutSuccessBody = cashOutSuccessBody;
    this.cashOutSuccessTitle = cashOutSuccessTitle;
    this.cashoutEmailVerifiedShareButton = cashoutEmailVerifiedShareButton;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashOutEmailVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashOutEmailVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done below with addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_cash_out_email_verified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashOutEmailVerifiedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cashOut_success_body;
      TextView cashOutSuccessBody = ViewBindings.findChildViewById(rootView, id);
      if (cashOutSuccessBody == null) {
        break missingId;
      }

      id = R.id.cash_out_success_title;
      TextView cashOutSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (cashOutSuccessTitle == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported: if the body and the button are
      // both missing, only cashOut_success_body is named.
      id = R.id.cashout_email_verified_share_button;
      Button cashoutEmailVerifiedShareButton = ViewBindings.findChildViewById(rootView, id);
      if (cashoutEmailVerifiedShareButton == null) {
        break missingId;
      }

      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // Reached only after vpm_toolbar was found, so ToolbarBinding.bind always gets a non-null
      // view.
      ToolbarBinding binding_vpmToolbar = ToolbarBinding.bind(vpmToolbar);

      // If the root view is not a RelativeLayout, this cast throws ClassCastException and no
      // missing-view message is produced.
      return new ActivityCashOutEmailVerifiedBinding((RelativeLayout) rootView, cashOutSuccessBody,
          cashOutSuccessTitle, cashoutEmailVerifiedShareButton, binding_vpmToolbar);
    }
    // Uses the view's Resources to turn the numeric id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
