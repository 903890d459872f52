/*
 * Binds a section header whose ConstraintLayout root contains a latest-response text view and a
 * spacer. Both inflate overloads end in bind, which looks up the two ids in order and builds the
 * holder only when both exist. Otherwise it throws a NullPointerException with the resource name
 * of the first missing id.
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

public final class ViewHolderCommunityResponseSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView communityQuestionLatestResponseTextView;

  /**
   * Typed as plain View, so bind only checks that a view with this id exists, whatever its class.
   */
  @NonNull
  public final View communitySpacer2;

  private ViewHolderCommunityResponseSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView communityQuestionLatestResponseTextView,
      @NonNull View communitySpacer2) {
    this.rootView = rootView;
    this.communityQuestionLatestResponseTextView = communityQuestionLatestResponseTextView;
    this.communitySpacer2 = communitySpacer2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCommunityResponseSectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCommunityResponseSectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call so the root itself comes back; a supplied parent only
    // provides layout params, and the addView below needs that parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_community_response_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCommunityResponseSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so a break reports the absent one; if the text view is
    // missing, the spacer is never searched.
    missingId: {
      id = R.id.community_question_latest_response_text_view;
      TextView communityQuestionLatestResponseTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityQuestionLatestResponseTextView == null) {
        break missingId;
      }

      id = R.id.community_spacer2;
      View communitySpacer2 = ViewBindings.findChildViewById(rootView, id);
      if (communitySpacer2 == null) {
        break missingId;
      }

      return new ViewHolderCommunityResponseSectionHeaderBinding((ConstraintLayout) rootView,
          communityQuestionLatestResponseTextView, communitySpacer2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
