/*
 * Inflates or wraps the tutorial page layout and exposes its image view and start button under a
 * RelativeLayout root. inflate passes the new tree to bind. bind looks up both children by id and
 * either builds the binding or throws a NullPointerException naming the first id that is not
 * present.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class FragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tutorialPageImageView;

  @NonNull
  public final Button tutorialStartButton;

  private FragmentTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView tutorialPageImageView, @NonNull Button tutorialStartButton) {
    this.rootView = rootView;
    this.tutorialPageImageView = tutorialPageImageView;
    this.tutorialStartButton = tutorialStartButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so that bind gets the layout root. A true flag with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    int id;
    // The image view is checked before the button, so if both are missing, the error names the
    // image view.
    missingId: {
      id = R.id.tutorial_page_image_view;
      ImageView tutorialPageImageView = ViewBindings.findChildViewById(rootView, id);
      if (tutorialPageImageView == null) {
        break missingId;
      }

      id = R.id.tutorial_start_button;
      Button tutorialStartButton = ViewBindings.findChildViewById(rootView, id);
      if (tutorialStartButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new FragmentTutorialBinding((RelativeLayout) rootView, tutorialPageImageView,
          tutorialStartButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
