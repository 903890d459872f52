/*
 * Binds the activity_cashout_email_verification layout, a RelativeLayout with an accept button, a
 * reject button, an EditText and an included toolbar, to an object with typed references. Callers
 * get an instance from inflate, which inflates the layout and calls bind, or from bind on an
 * existing view. bind resolves each child by id in a fixed order and returns only when all are
 * found. A NullPointerException with the resource name of the first missing child is thrown
 * otherwise. The toolbar is exposed as a nested ToolbarBinding, not as a view.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivityCashoutEmailVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cashoutVerificationAcceptButton;

  @NonNull
  public final EditText cashoutVerificationEmailAddress;

  @NonNull
  public final Button cashoutVerificationRejectButton;

  /**
   * Built by ToolbarBinding.bind from the vpm_toolbar view, giving typed access to the toolbar's
   * children.
   */
  @NonNull
  public final ToolbarBinding vpmToolbar;

  /**
   * Private, so no instance exists with an unchecked reference; bind is the only caller.
   */
  private ActivityCashoutEmailVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cashoutVerificationAcceptButton,
      @NonNull EditText cashoutVerificationEmailAddress,
      @NonNull Button cashoutVerificationRejectButton, @NonNull ToolbarBinding vpmToolbar) {
    this.rootView = rootView;
    this.cashoutVerificationAcceptButton = cashoutVerificationAcceptButton;
    this.cashoutVerificationEmailAddress = cashoutVerificationEmailAddress;
    this.cashoutVerificationRejectButton = cashoutVerificationRejectButton;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashoutEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashoutEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; when attachToParent is true the view is added below with
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_cashout_email_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashoutEmailVerificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookups run accept button, email field, reject button, toolbar; with the email field
      // and the reject button both missing, only cashout_verification_email_address is reported.
      id = R.id.cashout_verification_accept_button;
      Button cashoutVerificationAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (cashoutVerificationAcceptButton == null) {
        break missingId;
      }

      id = R.id.cashout_verification_email_address;
      EditText cashoutVerificationEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (cashoutVerificationEmailAddress == null) {
        break missingId;
      }

      id = R.id.cashout_verification_reject_button;
      Button cashoutVerificationRejectButton = ViewBindings.findChildViewById(rootView, id);
      if (cashoutVerificationRejectButton == null) {
        break missingId;
      }

      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view has passed its null check, so ToolbarBinding.bind gets an
      // existing view.
      ToolbarBinding binding_vpmToolbar = ToolbarBinding.bind(vpmToolbar);

      // Requires the layout root to be a RelativeLayout; any other type makes this cast throw
      // ClassCastException.
      return new ActivityCashoutEmailVerificationBinding((RelativeLayout) rootView,
          cashoutVerificationAcceptButton, cashoutVerificationEmailAddress,
          cashoutVerificationRejectButton, binding_vpmToolbar);
    }
    // getResourceName gives the id's name in the form package:id/entry, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
