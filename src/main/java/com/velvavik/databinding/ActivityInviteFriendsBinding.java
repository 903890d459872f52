/*
 * Binds the invite-friends layout, holding a fragment container and a settings-style toolbar on a
 * ConstraintLayout root. Inflation and binding follow one path: inflate creates the tree, and bind
 * checks both views before constructing the binding, or throws on the first missing id.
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

public final class ActivityInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container view is held. The fragment shown in it is managed elsewhere.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView2;

  @NonNull
  public final ToolbarSettingsBinding vpmToolbar;

  private ActivityInviteFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView2,
      @NonNull ToolbarSettingsBinding vpmToolbar) {
    this.rootView = rootView;
    this.fragmentContainerView2 = fragmentContainerView2;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters. An attach request with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFriendsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // If both views are missing, only this container's id is reported, because it is checked
      // first.
      id = R.id.fragmentContainerView2;
      FragmentContainerView fragmentContainerView2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView2 == null) {
        break missingId;
      }

      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped in its own binding, and any exception from that binding's bind
      // passes through uncaught.
      ToolbarSettingsBinding binding_vpmToolbar = ToolbarSettingsBinding.bind(vpmToolbar);

      return new ActivityInviteFriendsBinding((ConstraintLayout) rootView, fragmentContainerView2,
          binding_vpmToolbar);
    }
    // id names whichever lookup failed, for example "com.velvavik:id/vpm_toolbar" when the toolbar
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
