/*
 * Binds view_holder_notif: a CardView root with one ImageView and three TextViews, all required.
 * inflate produces the view tree and delegates to bind, which resolves the four IDs in order and
 * passes them to the private constructor. The first one that cannot be found stops the lookups and
 * becomes the named ID in a NullPointerException.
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

public final class ViewHolderNotifBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView newNotificationImageView;

  @NonNull
  public final TextView notificationBodyTextView;

  @NonNull
  public final TextView notificationDateTextView;

  @NonNull
  public final TextView notificationTitleTextView;

  /**
   * Only bind calls this, and only after all four views were found, so the fields are never null.
   */
  private ViewHolderNotifBinding(@NonNull CardView rootView,
      @NonNull ImageView newNotificationImageView, @NonNull TextView notificationBodyTextView,
      @NonNull TextView notificationDateTextView, @NonNull TextView notificationTitleTextView) {
    this.rootView = rootView;
    this.newNotificationImageView = newNotificationImageView;
    this.notificationBodyTextView = notificationBodyTextView;
    this.notificationDateTextView = notificationDateTextView;
    this.notificationTitleTextView = notificationTitleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderNotifBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is neither given parent layout
    // parameters nor added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderNotifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching; addView below does that instead and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_notif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderNotifBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Order is image, body, date, title; a layout lacking notification_date_text_view breaks on
      // the third lookup with id set to that date ID, and the title is not searched.
      id = R.id.new_notification_image_view;
      ImageView newNotificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (newNotificationImageView == null) {
        break missingId;
      }

      id = R.id.notification_body_text_view;
      TextView notificationBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationBodyTextView == null) {
        break missingId;
      }

      id = R.id.notification_date_text_view;
      TextView notificationDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationDateTextView == null) {
        break missingId;
      }

      id = R.id.notification_title_text_view;
      TextView notificationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a CardView.
      return new ViewHolderNotifBinding((CardView) rootView, newNotificationImageView,
          notificationBodyTextView, notificationDateTextView, notificationTitleTextView);
    }
    // Uses rootView's Resources to turn id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
