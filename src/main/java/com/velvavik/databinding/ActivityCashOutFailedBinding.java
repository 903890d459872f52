/*
 * Binds the activity_cash_out_failed layout, a RelativeLayout with a title, a body text, a button
 * and an included toolbar, to one object with typed references. The inflate overloads create the
 * views and pass the root to bind. bind looks up each child by id in order and builds the
 * toolbar's own binding. The first child it cannot find ends the lookup with a
 * NullPointerException naming that id.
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

public final class ActivityCashOutFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cashOutFailedBody;

  @NonNull
  public final Button cashOutFailedButton;

  @NonNull
  public final TextView cashOutFailedTitle;

  /**
   * A nested binding rather than a view: the toolbar's children are reached through it.
   */
  @NonNull
  public final ToolbarBinding vpmToolbar;

  private ActivityCashOutFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cashOutFailedBody, @NonNull Button cashOutFailedButton,
      @NonNull TextView cashOutFailedTitle, @NonNull ToolbarBinding vpmToolbar) {
    this.rootView = rootView;
    this.cashOutFailedBody = cashOutFailedBody;
    this.cashOutFailedButton = cashOutFailedButton;
    this.cashOutFailedTitle = cashOutFailedTitle;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashOutFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching; the root then has no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashOutFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the parent's layout params without
    // attaching inside the inflater; a null parent is only allowed while attachToParent is false.
    View root = inflater.inflate(R.layout.activity_cash_out_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashOutFailedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run body, button, title, toolbar; with title and toolbar both missing, the message
      // names cash_out_failed_title.
      id = R.id.cash_out_failed_body;
      TextView cashOutFailedBody = ViewBindings.findChildViewById(rootView, id);
      if (cashOutFailedBody == null) {
        break missingId;
      }

      id = R.id.cash_out_failed_button;
      Button cashOutFailedButton = ViewBindings.findChildViewById(rootView, id);
      if (cashOutFailedButton == null) {
        break missingId;
      }

      id = R.id.cash_out_failed_title;
      TextView cashOutFailedTitle = ViewBindings.findChildViewById(rootView, id);
      if (cashOutFailedTitle == null) {
        break missingId;
      }

      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // Wraps the included toolbar; this runs only after the null check above has passed.
      ToolbarBinding binding_vpmToolbar = ToolbarBinding.bind(vpmToolbar);

      // Casting to RelativeLayout requires the layout root to be one, otherwise
      // ClassCastException.
      return new ActivityCashOutFailedBinding((RelativeLayout) rootView, cashOutFailedBody,
          cashOutFailedButton, cashOutFailedTitle, binding_vpmToolbar);
    }
    // id holds the id of the lookup that failed, because each lookup sets id before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
