/*
 * Binds the ethnicity layout, exposing its list, a fragment container and the nested toolbar as
 * typed fields on a RelativeLayout root. inflate creates the view tree and passes it to bind. bind
 * checks the three required views in order and throws on the first one that is missing, so only
 * complete bindings are ever built.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivityEthnicityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView ethnicityRecyclerView;

  @NonNull
  public final FragmentContainerView thanksFragment;

  @NonNull
  public final ToolbarBinding vpmToolbar;

  private ActivityEthnicityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView ethnicityRecyclerView, @NonNull FragmentContainerView thanksFragment,
      @NonNull ToolbarBinding vpmToolbar) {
    this.rootView = rootView;
    this.ethnicityRecyclerView = ethnicityRecyclerView;
    this.thanksFragment = thanksFragment;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEthnicityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEthnicityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation, and the view is attached by
    // hand on the next step. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_ethnicity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEthnicityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ethnicity_recycler_view;
      RecyclerView ethnicityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (ethnicityRecyclerView == null) {
        break missingId;
      }

      // The fragment container is only located here. The fragment inside it is not touched by this
      // class.
      id = R.id.thanks_fragment;
      FragmentContainerView thanksFragment = ViewBindings.findChildViewById(rootView, id);
      if (thanksFragment == null) {
        break missingId;
      }

      // If several views are missing, only the first in lookup order is named: the list, then the
      // fragment container, then the toolbar.
      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_vpmToolbar = ToolbarBinding.bind(vpmToolbar);

      // The cast requires the bound root to be a RelativeLayout, otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new ActivityEthnicityBinding((RelativeLayout) rootView, ethnicityRecyclerView,
          thanksFragment, binding_vpmToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
