/*
 * Binds the activity_augmented_reality_tutorial layout, rooted in a RelativeLayout, to an object
 * with a button, an image view and a nested ToolbarBinding. The inflate overloads inflate the
 * layout and hand it to bind. bind finds each child by id in a fixed order and wraps the toolbar
 * view in its own binding. A missing child makes bind throw a NullPointerException carrying that
 * child's resource name.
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

public final class ActivityAugmentedRealityTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button arTutorialButton;

  @NonNull
  public final ImageView imageView4;

  /**
   * Holds a binding for the included toolbar, not a plain view, so callers reach the toolbar's
   * children through this object.
   */
  @NonNull
  public final ToolbarBinding vpmToolbar;

  private ActivityAugmentedRealityTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull Button arTutorialButton, @NonNull ImageView imageView4,
      @NonNull ToolbarBinding vpmToolbar) {
    this.rootView = rootView;
    this.arTutorialButton = arTutorialButton;
    this.imageView4 = imageView4;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAugmentedRealityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAugmentedRealityTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching; the parent supplies only layout params,
    // and addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_augmented_reality_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAugmentedRealityTutorialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ar_tutorial_button;
      Button arTutorialButton = ViewBindings.findChildViewById(rootView, id);
      if (arTutorialButton == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.vpm_toolbar;
      // Looked up as a plain View because it is handed on to ToolbarBinding.bind, not stored
      // directly.
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // Only runs once the toolbar view is known to exist; any error about the toolbar's own
      // children comes from ToolbarBinding.bind, not from this block.
      ToolbarBinding binding_vpmToolbar = ToolbarBinding.bind(vpmToolbar);

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityAugmentedRealityTutorialBinding((RelativeLayout) rootView,
          arTutorialButton, imageView4, binding_vpmToolbar);
    }
    // id still holds the last id tried, which is the one whose lookup returned null;
    // getResourceName turns it into a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
