/*
 * Binds the action_task_delay_button layout, a FrameLayout holding a TextView and a CircleView, to
 * an object with typed references to both children. Both inflate overloads end in bind, which can
 * also be called on a view that is already inflated; bind builds the object only when every child
 * is found, otherwise it throws naming the first missing id.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;
import com.velvavik.cleanarchitecture.presentation.dashboard.question.button.CircleView;

public final class ActionTaskDelayButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textviewTaskActionDelay;

  @NonNull
  public final CircleView viewTaskActionDelay;

  /**
   * Private, so every instance comes from bind, which has already checked each reference for null.
   */
  private ActionTaskDelayButtonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textviewTaskActionDelay, @NonNull CircleView viewTaskActionDelay) {
    this.rootView = rootView;
    this.textviewTaskActionDelay = textviewTaskActionDelay;
    this.viewTaskActionDelay = viewTaskActionDelay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionTaskDelayButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionTaskDelayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand afterwards, so the parent
    // only supplies layout params; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.action_task_delay_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionTaskDelayButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.textview_task_action_delay;
      TextView textviewTaskActionDelay = ViewBindings.findChildViewById(rootView, id);
      if (textviewTaskActionDelay == null) {
        break missingId;
      }

      id = R.id.view_task_action_delay;
      CircleView viewTaskActionDelay = ViewBindings.findChildViewById(rootView, id);
      if (viewTaskActionDelay == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here, not the missing-view error.
      return new ActionTaskDelayButtonBinding((FrameLayout) rootView, textviewTaskActionDelay,
          viewTaskActionDelay);
    }
    // The block exits at the first null, so if both children are missing only
    // textview_task_action_delay is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
