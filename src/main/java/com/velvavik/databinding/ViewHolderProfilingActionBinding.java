/*
 * Binds view_holder_profiling_action: a ConstraintLayout root with one required Button,
 * profiling_primary_cta. inflate builds the tree and hands the root to bind, which finds the
 * Button and constructs the binding, or throws a NullPointerException naming the ID it could not
 * find.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ViewHolderProfilingActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button profilingPrimaryCta;

  private ViewHolderProfilingActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button profilingPrimaryCta) {
    this.rootView = rootView;
    this.profilingPrimaryCta = profilingPrimaryCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderProfilingActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderProfilingActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; addView below does it by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_holder_profiling_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderProfilingActionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.profiling_primary_cta;
      Button profilingPrimaryCta = ViewBindings.findChildViewById(rootView, id);
      if (profilingPrimaryCta == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewHolderProfilingActionBinding((ConstraintLayout) rootView, profilingPrimaryCta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
