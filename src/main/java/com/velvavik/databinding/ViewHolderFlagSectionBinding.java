/*
 * Binds a section label whose layout is a single TextView, so the root and flagSectionText are the
 * same object. bind does no child lookups; it only rejects null and casts.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvavik.R;

public final class ViewHolderFlagSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView flagSectionText;

  private ViewHolderFlagSectionBinding(@NonNull TextView rootView,
      @NonNull TextView flagSectionText) {
    this.rootView = rootView;
    this.flagSectionText = flagSectionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFlagSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFlagSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_flag_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFlagSectionBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null in both NonNull fields, so null is rejected here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view itself, so a root that is not a TextView fails this cast with
    // ClassCastException.
    TextView flagSectionText = (TextView) rootView;
    return new ViewHolderFlagSectionBinding((TextView) rootView, flagSectionText);
  }
}
