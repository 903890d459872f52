/*
 * Binds the activity_cashout_share layout, a RelativeLayout with a share button and an included
 * toolbar, to an object with typed references. Inflating goes through one of the inflate
 * overloads, both ending in bind. bind finds the button, then the toolbar, wraps the toolbar in a
 * ToolbarBinding and throws with the resource name of the first one it cannot find.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivityCashoutShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cashoutShareButton;

  @NonNull
  public final ToolbarBinding vpmToolbar;

  private ActivityCashoutShareBinding(@NonNull RelativeLayout rootView,
      @NonNull Button cashoutShareButton, @NonNull ToolbarBinding vpmToolbar) {
    this.rootView = rootView;
    this.cashoutShareButton = cashoutShareButton;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashoutShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashoutShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens below and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_cashout_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashoutShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Looked up before the toolbar, so a layout missing both reports cashout_share_button.
      id = R.id.cashout_share_button;
      Button cashoutShareButton = ViewBindings.findChildViewById(rootView, id);
      if (cashoutShareButton == null) {
        break missingId;
      }

      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // Only reached with a non-null toolbar view; the toolbar's own children are checked inside
      // ToolbarBinding.bind.
      ToolbarBinding binding_vpmToolbar = ToolbarBinding.bind(vpmToolbar);

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityCashoutShareBinding((RelativeLayout) rootView, cashoutShareButton,
          binding_vpmToolbar);
    }
    // id is the id of the lookup that returned null, turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
