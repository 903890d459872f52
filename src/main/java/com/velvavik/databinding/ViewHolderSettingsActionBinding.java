/*
 * Wraps the view_holder_settings_action layout: a CardView root with two required text views, a
 * description and a label. inflate inflates the layout and passes the result to bind. bind looks
 * up settings_action_desc, then settings_action_text, and throws naming the first one absent.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ViewHolderSettingsActionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView settingsActionDesc;

  @NonNull
  public final TextView settingsActionText;

  /**
   * The constructor is private, so bind is the only path to an instance, and its checks guarantee
   * that none of the fields is null.
   */
  private ViewHolderSettingsActionBinding(@NonNull CardView rootView,
      @NonNull TextView settingsActionDesc, @NonNull TextView settingsActionText) {
    this.rootView = rootView;
    this.settingsActionDesc = settingsActionDesc;
    this.settingsActionText = settingsActionText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderSettingsActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderSettingsActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag given to the inflater is always false; addView below does the attaching, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_settings_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * settings_action_desc is checked before settings_action_text, so when both are missing the
   * error names settings_action_desc.
   */
  @NonNull
  public static ViewHolderSettingsActionBinding bind(@NonNull View rootView) {
    // Records the ID of a missing required view so it can be named in the error.
    int id;
    missingId: {
      TextView settingsActionDesc = ViewBindings.findChildViewById(rootView, R.id.settings_action_desc);
      if (settingsActionDesc == null) {
        id = R.id.settings_action_desc;
        // Jumps past the return to the throw, carrying this ID.
        break missingId;
      }

      TextView settingsActionText = ViewBindings.findChildViewById(rootView, R.id.settings_action_text);
      if (settingsActionText == null) {
        id = R.id.settings_action_text;
        break missingId;
      }

      // The CardView cast happens only after both lookups succeed, so a wrong root type surfaces
      // here as ClassCastException.
      return new ViewHolderSettingsActionBinding((CardView) rootView, settingsActionDesc,
          settingsActionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
