/*
 * Binds the activity_cashout_email_update layout, a RelativeLayout with a button, an EditText and
 * an included toolbar, to an object holding typed references. Both inflate overloads inflate the
 * layout and pass the result to bind; bind can also wrap a view inflated elsewhere. bind resolves
 * the children in a fixed order, wraps the toolbar in its own binding, and throws with the
 * resource name of the first missing id.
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

public final class ActivityCashoutEmailUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cashoutEmailUpdateButton;

  /**
   * An EditText, so callers can read and set its text directly through this field.
   */
  @NonNull
  public final EditText cashoutEmailUpdateEmailAddress;

  @NonNull
  public final ToolbarBinding vpmToolbar;

  private ActivityCashoutEmailUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cashoutEmailUpdateButton, @NonNull EditText cashoutEmailUpdateEmailAddress,
      @NonNull ToolbarBinding vpmToolbar) {
    this.rootView = rootView;
    this.cashoutEmailUpdateButton = cashoutEmailUpdateButton;
    this.cashoutEmailUpdateEmailAddress = cashoutEmailUpdateEmailAddress;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashoutEmailUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attaches nowhere; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashoutEmailUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; adding to it happens separately
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cashout_email_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashoutEmailUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Button, then EditText, then toolbar: when more than one is missing, the first in this
      // order is the one reported.
      id = R.id.cashout_email_update_button;
      Button cashoutEmailUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (cashoutEmailUpdateButton == null) {
        break missingId;
      }

      id = R.id.cashout_email_update_email_address;
      EditText cashoutEmailUpdateEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (cashoutEmailUpdateEmailAddress == null) {
        break missingId;
      }

      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind receives the included toolbar's root and does its own lookup of the
      // toolbar's children.
      ToolbarBinding binding_vpmToolbar = ToolbarBinding.bind(vpmToolbar);

      // The cast needs the layout root to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new ActivityCashoutEmailUpdateBinding((RelativeLayout) rootView,
          cashoutEmailUpdateButton, cashoutEmailUpdateEmailAddress, binding_vpmToolbar);
    }
    // Reached only through a break, so id is the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
