/*
 * Wraps the view_holder_settings_image layout: a ConstraintLayout root with a required image and a
 * required text view. Both inflate overloads funnel into bind. bind finds the two children by ID
 * and builds the holder, or throws an exception naming the first missing ID.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ViewHolderSettingsImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView settingsSectionImage;

  @NonNull
  public final TextView settingsSectionText;

  /**
   * Reachable only through bind, which checks every argument for null before calling the
   * constructor.
   */
  private ViewHolderSettingsImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView settingsSectionImage, @NonNull TextView settingsSectionText) {
    this.rootView = rootView;
    this.settingsSectionImage = settingsSectionImage;
    this.settingsSectionText = settingsSectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSettingsImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSettingsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the manual addView below does the attaching
    // and requires parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.view_holder_settings_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * settings_section_image is checked first, then settings_section_text. When both are absent,
   * only the image ID appears in the error.
   */
  @NonNull
  public static ViewHolderSettingsImageBinding bind(@NonNull View rootView) {
    // Records the ID of a missing required view so it can be named in the error.
    int id;
    missingId: {
      ImageView settingsSectionImage = ViewBindings.findChildViewById(rootView, R.id.settings_section_image);
      if (settingsSectionImage == null) {
        id = R.id.settings_section_image;
        // Exits the labelled block, so the return is skipped and the throw below reports this ID.
        break missingId;
      }

      TextView settingsSectionText = ViewBindings.findChildViewById(rootView, R.id.settings_section_text);
      if (settingsSectionText == null) {
        id = R.id.settings_section_text;
        break missingId;
      }

      // The cast to ConstraintLayout happens only after both children are found; a root of another
      // type throws ClassCastException here.
      return new ViewHolderSettingsImageBinding((ConstraintLayout) rootView, settingsSectionImage,
          settingsSectionText);
    }
    // Converts the numeric ID to a resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
