/*
 * Binds view_holder_profiling: a CardView root with six required children, namely four TextViews,
 * one ProgressBar and one ImageView. inflate builds the view tree and hands it to bind, which
 * looks up the six IDs in a fixed order and builds the binding only when all are present. The
 * first missing ID stops the lookups and is reported by resource name in a NullPointerException.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ViewHolderProfilingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView percentTextView;

  /**
   * Typed as TextView, so the view found under profiling_button may be a TextView or any subclass
   * of it, such as Button.
   */
  @NonNull
  public final TextView profilingButton;

  @NonNull
  public final ProgressBar profilingProgressBar;

  @NonNull
  public final TextView startEarningBodyTextView;

  @NonNull
  public final ImageView startEarningImageView;

  @NonNull
  public final TextView startEarningTextView;

  /**
   * Private; bind is the only caller, after all six views were found.
   */
  private ViewHolderProfilingBinding(@NonNull CardView rootView,
      @NonNull TextView percentTextView, @NonNull TextView profilingButton,
      @NonNull ProgressBar profilingProgressBar, @NonNull TextView startEarningBodyTextView,
      @NonNull ImageView startEarningImageView, @NonNull TextView startEarningTextView) {
    this.rootView = rootView;
    this.percentTextView = percentTextView;
    this.profilingButton = profilingButton;
    this.profilingProgressBar = profilingProgressBar;
    this.startEarningBodyTextView = startEarningBodyTextView;
    this.startEarningImageView = startEarningImageView;
    this.startEarningTextView = startEarningTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderProfilingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root has no parent-based layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderProfilingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_profiling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderProfilingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Order is percent, button, progress bar, body, image, title; with profiling_progress_bar
      // missing, the third lookup breaks with id set to that ID and the last three are never
      // searched. A view of the wrong type under an ID fails the assignment with
      // ClassCastException rather than reaching the null check.
      id = R.id.percent_text_view;
      TextView percentTextView = ViewBindings.findChildViewById(rootView, id);
      if (percentTextView == null) {
        break missingId;
      }

      id = R.id.profiling_button;
      TextView profilingButton = ViewBindings.findChildViewById(rootView, id);
      if (profilingButton == null) {
        break missingId;
      }

      id = R.id.profiling_progress_bar;
      ProgressBar profilingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (profilingProgressBar == null) {
        break missingId;
      }

      id = R.id.start_earning_body_text_view;
      TextView startEarningBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (startEarningBodyTextView == null) {
        break missingId;
      }

      id = R.id.start_earning_image_view;
      ImageView startEarningImageView = ViewBindings.findChildViewById(rootView, id);
      if (startEarningImageView == null) {
        break missingId;
      }

      id = R.id.start_earning_text_view;
      TextView startEarningTextView = ViewBindings.findChildViewById(rootView, id);
      if (startEarningTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new ViewHolderProfilingBinding((CardView) rootView, percentTextView, profilingButton,
          profilingProgressBar, startEarningBodyTextView, startEarningImageView,
          startEarningTextView);
    }
    // id still holds the lookup that failed, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
