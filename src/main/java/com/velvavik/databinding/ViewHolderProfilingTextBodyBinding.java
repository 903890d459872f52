/*
 * Binds view_holder_profiling_text_body: a ConstraintLayout root with one required TextView,
 * profiling_text_view. inflate builds the tree and passes the root to bind, which finds the
 * TextView and constructs the binding, or throws a NullPointerException naming the missing ID.
 * bind accepts any ConstraintLayout root with that child and does not check which layout it came
 * from.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ViewHolderProfilingTextBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView profilingTextView;

  private ViewHolderProfilingTextBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profilingTextView) {
    this.rootView = rootView;
    this.profilingTextView = profilingTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderProfilingTextBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached and gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderProfilingTextBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by inflate, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_holder_profiling_text_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderProfilingTextBodyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.profiling_text_view;
      TextView profilingTextView = ViewBindings.findChildViewById(rootView, id);
      if (profilingTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ViewHolderProfilingTextBodyBinding((ConstraintLayout) rootView, profilingTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
