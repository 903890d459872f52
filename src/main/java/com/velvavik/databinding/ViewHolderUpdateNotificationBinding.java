/*
 * Wraps the view_holder_update_notification layout: a CardView root with a required description
 * text, icon image and title text. inflate inflates the layout and passes the root to bind. bind
 * resolves the three children by ID in order, then either builds the holder or throws naming the
 * first one absent. Callers read the views through the public final fields.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ViewHolderUpdateNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView notificationDescTextView;

  @NonNull
  public final ImageView notificationIconImageView;

  @NonNull
  public final TextView notificationTitleTextView;

  /**
   * Private, so instances come only from bind, after each child has been checked for null.
   */
  private ViewHolderUpdateNotificationBinding(@NonNull CardView rootView,
      @NonNull TextView notificationDescTextView, @NonNull ImageView notificationIconImageView,
      @NonNull TextView notificationTitleTextView) {
    this.rootView = rootView;
    this.notificationDescTextView = notificationDescTextView;
    this.notificationIconImageView = notificationIconImageView;
    this.notificationTitleTextView = notificationTitleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderUpdateNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderUpdateNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does it only when asked, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.view_holder_update_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * notification_desc_text_view is checked first, then notification_icon_image_view, then
   * notification_title_text_view. If the icon and title are both missing, only the icon ID is
   * reported.
   */
  @NonNull
  public static ViewHolderUpdateNotificationBinding bind(@NonNull View rootView) {
    // Records the ID of a missing required view so it can be named in the error.
    int id;
    missingId: {
      TextView notificationDescTextView = ViewBindings.findChildViewById(rootView, R.id.notification_desc_text_view);
      if (notificationDescTextView == null) {
        id = R.id.notification_desc_text_view;
        // Skips the rest of the block, including the return, to reach the throw with this ID.
        break missingId;
      }

      ImageView notificationIconImageView = ViewBindings.findChildViewById(rootView, R.id.notification_icon_image_view);
      if (notificationIconImageView == null) {
        id = R.id.notification_icon_image_view;
        break missingId;
      }

      TextView notificationTitleTextView = ViewBindings.findChildViewById(rootView, R.id.notification_title_text_view);
      if (notificationTitleTextView == null) {
        id = R.id.notification_title_text_view;
        break missingId;
      }

      // The root is cast to CardView only after all three lookups pass; a root of another type
      // throws ClassCastException here.
      return new ViewHolderUpdateNotificationBinding((CardView) rootView,
          notificationDescTextView, notificationIconImageView, notificationTitleTextView);
    }
    // Converts the ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
