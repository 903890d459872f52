/*
 * Gives typed access to the views of the invite layout: a LinearLayout root holding an invite
 * button, a detail text and a title text. inflate loads the layout and passes its root to bind.
 * bind checks the three children in order and throws with the first missing one's resource name;
 * otherwise it returns a binding holding them and the root.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class FragmentInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button inviteFriendsButton;

  @NonNull
  public final TextView inviteFriendsDetailText;

  @NonNull
  public final TextView inviteFriendsTitleTextView;

  private FragmentInviteBinding(@NonNull LinearLayout rootView,
      @NonNull Button inviteFriendsButton, @NonNull TextView inviteFriendsDetailText,
      @NonNull TextView inviteFriendsTitleTextView) {
    this.rootView = rootView;
    this.inviteFriendsButton = inviteFriendsButton;
    this.inviteFriendsDetailText = inviteFriendsDetailText;
    this.inviteFriendsTitleTextView = inviteFriendsTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes inflate return the LinearLayout root itself, which bind casts.
    // When attachToParent is true, parent must be non-null because the root is added to it
    // explicitly.
    View root = inflater.inflate(R.layout.fragment_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing child. With three
    // children, at most three lookups run.
    missingId: {
      id = R.id.invite_friends_button;
      // The generic lookup casts to Button on assignment. A wrong view type under this id throws
      // ClassCastException rather than reaching the null check.
      Button inviteFriendsButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsButton == null) {
        break missingId;
      }

      id = R.id.invite_friends_detail_text;
      TextView inviteFriendsDetailText = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsDetailText == null) {
        break missingId;
      }

      id = R.id.invite_friends_title_text_view;
      TextView inviteFriendsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsTitleTextView == null) {
        break missingId;
      }

      // The root is not looked up by id; it is cast, so a root of any type other than LinearLayout
      // throws ClassCastException here.
      return new FragmentInviteBinding((LinearLayout) rootView, inviteFriendsButton,
          inviteFriendsDetailText, inviteFriendsTitleTextView);
    }
    // A missing title text, for example, produces the message "Missing required view with ID:
    // com.velvavik:id/invite_friends_title_text_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
