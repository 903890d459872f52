/*
 * Wraps the view_holder_settings_section layout, whose root is itself the one bound view, a
 * TextView. bind does no child lookup: it casts the root and passes the same object as both
 * rootView and settingsSectionText.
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

public final class ViewHolderSettingsSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView settingsSectionText;

  private ViewHolderSettingsSectionBinding(@NonNull TextView rootView,
      @NonNull TextView settingsSectionText) {
    this.rootView = rootView;
    this.settingsSectionText = settingsSectionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSettingsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does when asked, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.view_holder_settings_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderSettingsSectionBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here, because this layout has no
    // separate child to look up.
    TextView settingsSectionText = (TextView) rootView;

    return new ViewHolderSettingsSectionBinding((TextView) rootView, settingsSectionText);
  }
}
