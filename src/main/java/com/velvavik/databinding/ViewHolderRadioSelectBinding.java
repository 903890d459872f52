/*
 * Wraps the view_holder_radio_select layout, whose root is a ConstraintLayout holding one required
 * radio button. Both inflate overloads end in bind. bind finds the radio button by ID and then
 * either builds the holder or throws an exception that names the missing ID.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ViewHolderRadioSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout checkBoxViewHolderConstraintLayout;

  @NonNull
  public final RadioButton profilingRadioButton;

  private ViewHolderRadioSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout checkBoxViewHolderConstraintLayout,
      @NonNull RadioButton profilingRadioButton) {
    this.rootView = rootView;
    // The same root object is stored in rootView and in checkBoxViewHolderConstraintLayout, so
    // both refer to one view.
    this.checkBoxViewHolderConstraintLayout = checkBoxViewHolderConstraintLayout;
    this.profilingRadioButton = profilingRadioButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderRadioSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderRadioSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag given to inflate is always false, so the parent only supplies layout params;
    // attaching is done by hand below. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_holder_radio_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root to ConstraintLayout before any lookup, so a root of another type throws
   * ClassCastException rather than the missing-ID error. After that cast, only
   * profiling_radio_button is required.
   */
  @NonNull
  public static ViewHolderRadioSelectBinding bind(@NonNull View rootView) {
    // Records the ID of a missing required view so it can be named in the error.
    ConstraintLayout checkBoxViewHolderConstraintLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      RadioButton profilingRadioButton = ViewBindings.findChildViewById(rootView, R.id.profiling_radio_button);
      if (profilingRadioButton == null) {
        id = R.id.profiling_radio_button;
        // Leaving the labelled block skips the return, so control reaches the throw below with id
        // set.
        break missingId;
      }

      return new ViewHolderRadioSelectBinding((ConstraintLayout) rootView,
          checkBoxViewHolderConstraintLayout, profilingRadioButton);
    }
    // getResourceName turns the numeric ID into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
