/*
 * Binds a flag card: a CardView root with title and description text views. inflate passes the new
 * tree to bind, which looks up the description and then the title by id, throwing a
 * NullPointerException that names the first missing one.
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

public final class ViewHolderFlagBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView flagDescText;

  @NonNull
  public final TextView flagTitleText;

  private ViewHolderFlagBinding(@NonNull CardView rootView, @NonNull TextView flagDescText,
      @NonNull TextView flagTitleText) {
    this.rootView = rootView;
    this.flagDescText = flagDescText;
    this.flagTitleText = flagTitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the card root is returned; the addView below attaches it and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderFlagBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so after a break it names the absent view. If the
    // description is missing, the title lookup never runs and the message names flag_desc_text.
    missingId: {
      id = R.id.flag_desc_text;
      TextView flagDescText = ViewBindings.findChildViewById(rootView, id);
      if (flagDescText == null) {
        break missingId;
      }

      id = R.id.flag_title_text;
      TextView flagTitleText = ViewBindings.findChildViewById(rootView, id);
      if (flagTitleText == null) {
        break missingId;
      }

      return new ViewHolderFlagBinding((CardView) rootView, flagDescText, flagTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
