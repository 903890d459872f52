/*
 * Binds a question card that also shows a response area: fourteen child views, including two
 * nested ConstraintLayouts, a spacer and several text and image views, are exposed as final fields
 * beside the CardView root. inflate builds the view tree and hands it to bind, which looks up the
 * fourteen ids one after another and constructs the holder only when all resolve. A missing id
 * ends the lookup at once and raises a NullPointerException carrying that id's resource name. A
 * layout edit that drops or renames a child therefore fails on the first bind rather than later,
 * when the field is used.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ViewHolderCommunityQuestionResponseBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts the incoming view to CardView, so the layout
   * must keep a CardView at its top.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView communityQuestionAvailabilityTextView;

  /**
   * Typed as a ConstraintLayout container rather than a leaf widget, so the view with this id must
   * be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout communityQuestionConstraintLayout;

  @NonNull
  public final TextView communityQuestionDescTextView;

  @NonNull
  public final TextView communityQuestionLatestResponseTextView;

  @NonNull
  public final ImageView communityQuestionPlayImageView;

  @NonNull
  public final TextView communityQuestionPlayTextView;

  @NonNull
  public final ImageView communityQuestionRecordImageView;

  @NonNull
  public final TextView communityQuestionRecordTextView;

  @NonNull
  public final ConstraintLayout communityQuestionResponseConstraintLayout;

  @NonNull
  public final TextView communityQuestionTitleTextView;

  @NonNull
  public final TextView communityResponseDateTextView;

  @NonNull
  public final ImageView communityResponseImageView;

  /**
   * Declared as plain View, so any widget class under this id satisfies the binding; only its
   * presence is checked.
   */
  @NonNull
  public final View communitySpacer;

  @NonNull
  public final TextView communityViewMoreResponseTextView;

  private ViewHolderCommunityQuestionResponseBinding(@NonNull CardView rootView,
      @NonNull TextView communityQuestionAvailabilityTextView,
      @NonNull ConstraintLayout communityQuestionConstraintLayout,
      @NonNull TextView communityQuestionDescTextView,
      @NonNull TextView communityQuestionLatestResponseTextView,
      @NonNull ImageView communityQuestionPlayImageView,
      @NonNull TextView communityQuestionPlayTextView,
      @NonNull ImageView communityQuestionRecordImageView,
      @NonNull TextView communityQuestionRecordTextView,
      @NonNull ConstraintLayout communityQuestionResponseConstraintLayout,
      @NonNull TextView communityQuestionTitleTextView,
      @NonNull TextView communityResponseDateTextView,
      @NonNull ImageView communityResponseImageView, @NonNull View communitySpacer,
      @NonNull TextView communityViewMoreResponseTextView) {
    this.rootView = rootView;
    this.communityQuestionAvailabilityTextView = communityQuestionAvailabilityTextView;
    this.communityQuestionConstraintLayout = communityQuestionConstraintLayout;
    this.communityQuestionDescTextView = communityQuestionDescTextView;
    this.communityQuestionLatestResponseTextView = communityQuestionLatestResponseTextView;
    this.communityQuestionPlayImageView = communityQuestionPlayImageView;
    this.communityQuestionPlayTextView = communityQuestionPlayTextView;
    this.communityQuestionRecordImageView = communityQuestionRecordImageView;
    this.communityQuestionRecordTextView = communityQuestionRecordTextView;
    this.communityQuestionResponseConstraintLayout = communityQuestionResponseConstraintLayout;
    this.communityQuestionTitleTextView = communityQuestionTitleTextView;
    this.communityResponseDateTextView = communityResponseDateTextView;
    this.communityResponseImageView = communityResponseImageView;
    this.communitySpacer = communitySpacer;
    this.communityViewMoreResponseTextView = communityViewMoreResponseTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCommunityQuestionResponseBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCommunityQuestionResponseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so the call returns the inflated root itself; a non-null
    // parent only contributes layout params. The addView below does the attaching, and it requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_community_question_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCommunityQuestionResponseBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for every failed lookup: id is overwritten before each
    // search, so at the break it still holds the id that came back null. Lookups follow a fixed
    // order, so when several views are missing only the earliest is reported.
    missingId: {
      id = R.id.community_question_availability_text_view;
      TextView communityQuestionAvailabilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityQuestionAvailabilityTextView == null) {
        break missingId;
      }

      id = R.id.community_question_constraint_layout;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view of the wrong class throws ClassCastException instead of reaching the
      // missing-id message.
      ConstraintLayout communityQuestionConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (communityQuestionConstraintLayout == null) {
        break missingId;
      }

      id = R.id.community_question_desc_text_view;
      TextView communityQuestionDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityQuestionDescTextView == null) {
        break missingId;
      }

      id = R.id.community_question_latest_response_text_view;
      TextView communityQuestionLatestResponseTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityQuestionLatestResponseTextView == null) {
        break missingId;
      }

      id = R.id.community_question_play_image_view;
      ImageView communityQuestionPlayImageView = ViewBindings.findChildViewById(rootView, id);
      if (communityQuestionPlayImageView == null) {
        break missingId;
      }

      id = R.id.community_question_play_text_view;
      TextView communityQuestionPlayTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityQuestionPlayTextView == null) {
        break missingId;
      }

      id = R.id.community_question_record_image_view;
      ImageView communityQuestionRecordImageView = ViewBindings.findChildViewById(rootView, id);
      if (communityQuestionRecordImageView == null) {
        break missingId;
      }

      id = R.id.community_question_record_text_view;
      TextView communityQuestionRecordTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityQuestionRecordTextView == null) {
        break missingId;
      }

      id = R.id.community_question_response_constraint_layout;
      ConstraintLayout communityQuestionResponseConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (communityQuestionResponseConstraintLayout == null) {
        break missingId;
      }

      id = R.id.community_question_title_text_view;
      TextView communityQuestionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityQuestionTitleTextView == null) {
        break missingId;
      }

      id = R.id.community_response_date_text_view;
      TextView communityResponseDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityResponseDateTextView == null) {
        break missingId;
      }

      id = R.id.community_response_image_view;
      ImageView communityResponseImageView = ViewBindings.findChildViewById(rootView, id);
      if (communityResponseImageView == null) {
        break missingId;
      }

      // Example: if every view through the response image is present but the spacer is absent, id
      // equals community_spacer when the break runs, and the view-more text is never looked up.
      id = R.id.community_spacer;
      View communitySpacer = ViewBindings.findChildViewById(rootView, id);
      if (communitySpacer == null) {
        break missingId;
      }

      id = R.id.community_view_more_response_text_view;
      TextView communityViewMoreResponseTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityViewMoreResponseTextView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null, so every constructor argument
      // meets its NonNull annotation.
      return new ViewHolderCommunityQuestionResponseBinding((CardView) rootView,
          communityQuestionAvailabilityTextView, communityQuestionConstraintLayout,
          communityQuestionDescTextView, communityQuestionLatestResponseTextView,
          communityQuestionPlayImageView, communityQuestionPlayTextView,
          communityQuestionRecordImageView, communityQuestionRecordTextView,
          communityQuestionResponseConstraintLayout, communityQuestionTitleTextView,
          communityResponseDateTextView, communityResponseImageView, communitySpacer,
          communityViewMoreResponseTextView);
    }
    // getResourceName maps the int id to its package:type/entry string for the message; reaching
    // here means one required child was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
