/*
 * Inflates or binds toolbar_settings and keeps its root view; each path ends in bind, and the
 * one-argument inflate passes no parent and does not attach.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.velvavik.R;

/**
 * Views of toolbar_settings, the settings screens' toolbar. The layout's root is itself the
 * Toolbar, so there are no child fields.
 */
public final class ToolbarSettingsBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  private ToolbarSettingsBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes give it no layout params until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.toolbar_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSettingsBinding bind(@NonNull View rootView) {
    // NonNull is not enforced at run time, so a null argument is rejected here with the argument's
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ToolbarSettingsBinding((Toolbar) rootView);
  }
}
