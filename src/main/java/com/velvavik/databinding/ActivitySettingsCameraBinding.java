/*
 * Binds the activity_settings_camera layout, whose root is a LinearLayout holding a mode Switch
 * and an included toolbar. inflate produces the view tree and calls bind. bind checks the switch
 * first and the toolbar second, throwing NullPointerException for the first missing one. Callers
 * reach the toolbar's own views through its nested binding.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivitySettingsCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as found. The binding sets no state or listener on it, so all toggle handling lives
   * with the caller.
   */
  @NonNull
  public final Switch settingsCameraModeSwitch;

  @NonNull
  public final ToolbarSettingsBinding vpmToolbar;

  private ActivitySettingsCameraBinding(@NonNull LinearLayout rootView,
      @NonNull Switch settingsCameraModeSwitch, @NonNull ToolbarSettingsBinding vpmToolbar) {
    this.rootView = rootView;
    this.settingsCameraModeSwitch = settingsCameraModeSwitch;
    this.vpmToolbar = vpmToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachment is a single explicit addView. A true
    // attachToParent with a null parent throws at that call.
    View root = inflater.inflate(R.layout.activity_settings_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked before the toolbar. With both missing, the error names
      // settings_camera_mode_switch.
      id = R.id.settings_camera_mode_switch;
      Switch settingsCameraModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingsCameraModeSwitch == null) {
        break missingId;
      }

      id = R.id.vpm_toolbar;
      View vpmToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vpmToolbar == null) {
        break missingId;
      }
      // Delegates the included toolbar to its own binding class. A failure inside that bind
      // surfaces from there, not from this method's message.
      ToolbarSettingsBinding binding_vpmToolbar = ToolbarSettingsBinding.bind(vpmToolbar);

      // The LinearLayout cast must match the layout's root element. Changing the root type means
      // changing this cast, the field and getRoot together.
      return new ActivitySettingsCameraBinding((LinearLayout) rootView, settingsCameraModeSwitch,
          binding_vpmToolbar);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
