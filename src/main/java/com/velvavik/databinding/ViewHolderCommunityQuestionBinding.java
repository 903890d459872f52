/*
 * Holds the views of one question card so a list cell can fill them without repeated lookups. Both
 * inflate overloads end in bind, which looks up the five child views by id in a fixed order and
 * builds the holder only when every one is found. The first absent id stops the lookups with a
 * NullPointerException that names it. The root is returned through getRoot, and each field stays
 * tied to the single view tree that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ViewHolderCommunityQuestionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the passed view to CardView, so a
   * layout whose root is any other type fails there with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView communityQuestionAvailabilityTextView;

  @NonNull
  public final TextView communityQuestionDescTextView;

  @NonNull
  public final ImageView communityQuestionRecordImageView;

  @NonNull
  public final TextView communityQuestionRecordTextView;

  @NonNull
  public final TextView communityQuestionTitleTextView;

  private ViewHolderCommunityQuestionBinding(@NonNull CardView rootView,
      @NonNull TextView communityQuestionAvailabilityTextView,
      @NonNull TextView communityQuestionDescTextView,
      @NonNull ImageView communityQuestionRecordImageView,
      @NonNull TextView communityQuestionRecordTextView,
      @NonNull TextView communityQuestionTitleTextView) {
    this.rootView = rootView;
    this.communityQuestionAvailabilityTextView = communityQuestionAvailabilityTextView;
    this.communityQuestionDescTextView = communityQuestionDescTextView;
    this.communityQuestionRecordImageView = communityQuestionRecordImageView;
    this.communityQuestionRecordTextView = communityQuestionRecordTextView;
    this.communityQuestionTitleTextView = communityQuestionTitleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderCommunityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderCommunityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false, so it returns the layout root rather than
    // the parent, while a non-null parent still shapes the root's layout params. Attaching is done
    // by hand next, which means attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_holder_community_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCommunityQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id into id before testing the result, so a break leaves id naming
    // exactly the view that was absent, and all later lookups are skipped. Example: availability
    // found but desc missing stops at the second step with id equal to
    // community_question_desc_text_view.
    missingId: {
      id = R.id.community_question_availability_text_view;
      TextView communityQuestionAvailabilityTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityQuestionAvailabilityTextView == null) {
        break missingId;
      }

      id = R.id.community_question_desc_text_view;
      TextView communityQuestionDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityQuestionDescTextView == null) {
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

      id = R.id.community_question_title_text_view;
      TextView communityQuestionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (communityQuestionTitleTextView == null) {
        break missingId;
      }

      return new ViewHolderCommunityQuestionBinding((CardView) rootView,
          communityQuestionAvailabilityTextView, communityQuestionDescTextView,
          communityQuestionRecordImageView, communityQuestionRecordTextView,
          communityQuestionTitleTextView);
    }
    // getResourceName converts the int into its package:type/entry name, so the message ends in a
    // readable form such as id/community_question_desc_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
