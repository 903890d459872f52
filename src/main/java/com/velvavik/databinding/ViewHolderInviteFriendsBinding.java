/*
 * Binds the view_holder_invite_friends layout, whose CardView root holds four required children:
 * two TextViews, an ImageButton and an ImageView. Either inflate overload builds the view tree and
 * hands the root to bind. bind checks the four IDs in a fixed order and only then calls the
 * private constructor. The first ID not found ends the lookups and is reported by resource name in
 * a NullPointerException, so bind never returns a binding with a view left unset.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ViewHolderInviteFriendsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView inviteFriendsTileBodyTextView;

  @NonNull
  public final ImageButton inviteFriendsTileCloseButton;

  @NonNull
  public final ImageView inviteFriendsTileImageView;

  @NonNull
  public final TextView inviteFriendsTileTitleTextView;

  /**
   * Private, so bind is the only way to get an instance; each child field is set once here.
   */
  private ViewHolderInviteFriendsBinding(@NonNull CardView rootView,
      @NonNull TextView inviteFriendsTileBodyTextView,
      @NonNull ImageButton inviteFriendsTileCloseButton,
      @NonNull ImageView inviteFriendsTileImageView,
      @NonNull TextView inviteFriendsTileTitleTextView) {
    this.rootView = rootView;
    this.inviteFriendsTileBodyTextView = inviteFriendsTileBodyTextView;
    this.inviteFriendsTileCloseButton = inviteFriendsTileCloseButton;
    this.inviteFriendsTileImageView = inviteFriendsTileImageView;
    this.inviteFriendsTileTitleTextView = inviteFriendsTileTitleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout parameters and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach; when attachToParent is true the root is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_holder_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderInviteFriendsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookup order is body, close button, image, title; for example, if body and close button
      // are found but the image view is not, id holds invite_friends_tile_image_view when the
      // break runs and the title is never looked up.
      id = R.id.invite_friends_tile_body_text_view;
      TextView inviteFriendsTileBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsTileBodyTextView == null) {
        break missingId;
      }

      id = R.id.invite_friends_tile_close_button;
      ImageButton inviteFriendsTileCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsTileCloseButton == null) {
        break missingId;
      }

      id = R.id.invite_friends_tile_image_view;
      ImageView inviteFriendsTileImageView = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsTileImageView == null) {
        break missingId;
      }

      id = R.id.invite_friends_tile_title_text_view;
      TextView inviteFriendsTileTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsTileTitleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new ViewHolderInviteFriendsBinding((CardView) rootView, inviteFriendsTileBodyTextView,
          inviteFriendsTileCloseButton, inviteFriendsTileImageView, inviteFriendsTileTitleTextView);
    }
    // getResourceName turns the stored integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
