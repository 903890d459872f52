/*
 * Binds view_holder_notification, whose root is a FrameLayout; a CardView is one of five required
 * children, beside an ImageView and three TextViews. inflate builds the tree and calls bind, which
 * resolves the five IDs one after another and passes them, with the cast root, to the private
 * constructor. The four IDs after the CardView are the same ones ViewHolderNotifBinding looks up,
 * but bind here also demands new_notification_card_view first.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ViewHolderNotificationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView newNotificationCardView;

  @NonNull
  public final ImageView newNotificationImageView;

  @NonNull
  public final TextView notificationBodyTextView;

  @NonNull
  public final TextView notificationDateTextView;

  @NonNull
  public final TextView notificationTitleTextView;

  /**
   * Reached only from bind once all five children were found; the fields are final and set once.
   */
  private ViewHolderNotificationBinding(@NonNull FrameLayout rootView,
      @NonNull CardView newNotificationCardView, @NonNull ImageView newNotificationImageView,
      @NonNull TextView notificationBodyTextView, @NonNull TextView notificationDateTextView,
      @NonNull TextView notificationTitleTextView) {
    this.rootView = rootView;
    this.newNotificationCardView = newNotificationCardView;
    this.newNotificationImageView = newNotificationImageView;
    this.notificationBodyTextView = notificationBodyTextView;
    this.notificationDateTextView = notificationDateTextView;
    this.notificationTitleTextView = notificationTitleTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is left detached, with no parent used to build its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only passed to inflate; attaching happens below through addView, so
    // attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.view_holder_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // The card view is checked first; if it is found but new_notification_image_view is not, id
      // holds the image ID at the break and the body, date and title lookups are skipped.
      id = R.id.new_notification_card_view;
      CardView newNotificationCardView = ViewBindings.findChildViewById(rootView, id);
      if (newNotificationCardView == null) {
        break missingId;
      }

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

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ViewHolderNotificationBinding((FrameLayout) rootView, newNotificationCardView,
          newNotificationImageView, notificationBodyTextView, notificationDateTextView,
          notificationTitleTextView);
    }
    // The break leaves id at the failed lookup, and that ID's resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
