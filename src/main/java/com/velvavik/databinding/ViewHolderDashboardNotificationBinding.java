/*
 * Binds a dashboard notification tile: a CardView root holding title and body text views, an image
 * view and an ImageButton for closing. inflate creates the tree and forwards it to bind, which
 * looks up the four ids in a fixed order and builds the holder only when all exist. The first id
 * that resolves to null aborts with a NullPointerException carrying its resource name, so a partly
 * filled holder is never returned.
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

public final class ViewHolderDashboardNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView notificationTileBodyTextView;

  /**
   * Typed as ImageButton; the generic lookup in bind casts to this type at assignment, so a view
   * of another class under this id throws ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final ImageButton notificationTileCloseButton;

  @NonNull
  public final ImageView notificationTileImageView;

  @NonNull
  public final TextView notificationTileTitleTextView;

  private ViewHolderDashboardNotificationBinding(@NonNull CardView rootView,
      @NonNull TextView notificationTileBodyTextView,
      @NonNull ImageButton notificationTileCloseButton,
      @NonNull ImageView notificationTileImageView,
      @NonNull TextView notificationTileTitleTextView) {
    this.rootView = rootView;
    this.notificationTileBodyTextView = notificationTileBodyTextView;
    this.notificationTileCloseButton = notificationTileCloseButton;
    this.notificationTileImageView = notificationTileImageView;
    this.notificationTileTitleTextView = notificationTileTitleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderDashboardNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderDashboardNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the card root; attaching happens through addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_dashboard_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderDashboardNotificationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the break leaves it naming the missing child. Example: with
    // the body text found but the close button absent, the message names
    // notification_tile_close_button.
    missingId: {
      id = R.id.notification_tile_body_text_view;
      TextView notificationTileBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTileBodyTextView == null) {
        break missingId;
      }

      id = R.id.notification_tile_close_button;
      ImageButton notificationTileCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationTileCloseButton == null) {
        break missingId;
      }

      id = R.id.notification_tile_image_view;
      ImageView notificationTileImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTileImageView == null) {
        break missingId;
      }

      id = R.id.notification_tile_title_text_view;
      TextView notificationTileTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTileTitleTextView == null) {
        break missingId;
      }

      return new ViewHolderDashboardNotificationBinding((CardView) rootView,
          notificationTileBodyTextView, notificationTileCloseButton, notificationTileImageView,
          notificationTileTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
