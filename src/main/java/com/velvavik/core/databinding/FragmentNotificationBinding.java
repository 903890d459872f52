/*
 * Gives typed access to the fragment_notification layout, a ConstraintLayout root holding two
 * buttons, two text views and an image view. inflate inflates the layout, optionally attaches it
 * to the parent, and hands it to bind. bind resolves each child by id in a fixed order and throws
 * on the first one that is missing, so a binding it returns has every field populated.
 */
package com.velvavik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.core.R;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button notificationAffirmButton;

  @NonNull
  public final Button notificationCancelButton;

  @NonNull
  public final TextView notificationDescTextView;

  @NonNull
  public final ImageView notificationImageView;

  @NonNull
  public final TextView notificationTitleTextView;

  private FragmentNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button notificationAffirmButton, @NonNull Button notificationCancelButton,
      @NonNull TextView notificationDescTextView, @NonNull ImageView notificationImageView,
      @NonNull TextView notificationTitleTextView) {
    this.rootView = rootView;
    this.notificationAffirmButton = notificationAffirmButton;
    this.notificationCancelButton = notificationCancelButton;
    this.notificationDescTextView = notificationDescTextView;
    this.notificationImageView = notificationImageView;
    this.notificationTitleTextView = notificationTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the root can be added explicitly, and only when attachToParent
    // is set. The one-argument overload passes a null parent and false.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the shared error below.
    int id;
    missingId: {
      // Lookups run in the order affirm button, cancel button, description, image, title. When
      // several children are missing, the error names whichever comes first in that order, for
      // instance notificationAffirmButton before notificationTitleTextView.
      id = R.id.notificationAffirmButton;
      Button notificationAffirmButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationAffirmButton == null) {
        break missingId;
      }

      id = R.id.notificationCancelButton;
      Button notificationCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationCancelButton == null) {
        break missingId;
      }

      id = R.id.notificationDescTextView;
      TextView notificationDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationDescTextView == null) {
        break missingId;
      }

      id = R.id.notificationImageView;
      ImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      id = R.id.notificationTitleTextView;
      TextView notificationTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. A different root type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new FragmentNotificationBinding((ConstraintLayout) rootView,
          notificationAffirmButton, notificationCancelButton, notificationDescTextView,
          notificationImageView, notificationTitleTextView);
    }
    // id still holds the last value assigned before the break, which is the missing view's id, so
    // getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
