/*
 * Builds a typed holder for the activity_notifications views: inflate creates the layout,
 * optionally adds it to a parent, and hands the root to bind. bind finds the fragment container
 * and the toolbar by id and, if either is absent, fails with the missing view's resource name.
 * Callers use getRoot as the content view and reach the toolbar's own views through its nested
 * binding.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

/**
 * Views of activity_notifications: the container that holds NotificationsFragment and the
 * included settings toolbar.
 */
public final class ActivityNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView notificationsFragmentContainer;

  @NonNull
  public final ToolbarSettingsBinding vpmToolbar;

  private ActivityNotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull FragmentContainerView notificationsFragmentContainer, @NonNull ToolbarSettingsBinding vpmToolbar) {
    this.rootView = rootView;
    this.notificationsFragmentContainer = notificationsFragmentContainer;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one; the caller attaches it, for example
    // as the activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the root take layout params from the parent while the
    // inflater still returns the root itself; when attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.notifications_fragment_container;
      FragmentContainerView notificationsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its own binding looks up its children and can throw
      // for any of those that are missing.
      ToolbarSettingsBinding binding_vpmToolbar = ToolbarSettingsBinding.bind(vpmToolbar);

      return new ActivityNotificationsBinding((ConstraintLayout) rootView, notificationsFragmentContainer, binding_vpmToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
