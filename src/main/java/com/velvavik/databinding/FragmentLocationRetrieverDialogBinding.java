/*
 * Gives typed access to the views of the location retriever dialog layout: a ConstraintLayout root
 * with a Guideline, an image, a location button, two text views and a plain View. inflate loads
 * the layout and passes its root to bind. bind checks those six children in order and throws on
 * the first one absent. The field names follow the layout's ids exactly, so renaming an id in the
 * layout changes the field name here.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class FragmentLocationRetrieverDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final Button locationButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View view2;

  private FragmentLocationRetrieverDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imageView3, @NonNull Button locationButton,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull View view2) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageView3 = imageView3;
    this.locationButton = locationButton;
    this.textView = textView;
    this.textView2 = textView2;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationRetrieverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationRetrieverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false makes the inflater return the layout's ConstraintLayout root rather
    // than parent. When attachToParent is true, parent must be non-null because the root is added
    // to it by hand.
    View root = inflater.inflate(R.layout.fragment_location_retriever_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationRetrieverDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // Every lookup writes id before searching, so when a check breaks out, id still identifies the
    // view that was missing.
    missingId: {
      id = R.id.guideline;
      // A Guideline is a child view of the ConstraintLayout, so it is found by id like the other
      // children and must be present, or bind throws.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.location_button;
      Button locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.view2;
      // view2 is typed as plain View, so any view class under this id passes, and only its absence
      // makes bind fail.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The root is cast only after all six children were found, so a root of the wrong type fails
      // with ClassCastException here rather than with the missing-view message.
      return new FragmentLocationRetrieverDialogBinding((ConstraintLayout) rootView, guideline,
          imageView3, locationButton, textView, textView2, view2);
    }
    // The message names the first missing child, such as com.velvavik:id/textView2 if that text
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
