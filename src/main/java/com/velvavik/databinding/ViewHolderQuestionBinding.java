/*
 * Binds view_holder_question: a CardView root with seven required children, six TextViews and one
 * ImageView. inflate builds the view tree and delegates to bind. bind resolves the seven IDs
 * strictly in order and only then calls the private constructor, so each field of a returned
 * binding is non-null. The first ID that cannot be found ends the lookups and is reported by
 * resource name in a NullPointerException, and views already found are dropped.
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

public final class ViewHolderQuestionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView inBrainInfoBetaLabel;

  @NonNull
  public final TextView questionAmountTextView;

  @NonNull
  public final TextView questionDescTextView;

  @NonNull
  public final TextView questionGroupingPerQuestionTextView;

  @NonNull
  public final TextView questionGroupingTextView;

  @NonNull
  public final ImageView questionRecordImageView;

  @NonNull
  public final TextView questionTitleTextView;

  /**
   * Private; bind calls it only after all seven views were found, and each field is set exactly
   * once.
   */
  private ViewHolderQuestionBinding(@NonNull CardView rootView,
      @NonNull TextView inBrainInfoBetaLabel, @NonNull TextView questionAmountTextView,
      @NonNull TextView questionDescTextView,
      @NonNull TextView questionGroupingPerQuestionTextView,
      @NonNull TextView questionGroupingTextView, @NonNull ImageView questionRecordImageView,
      @NonNull TextView questionTitleTextView) {
    this.rootView = rootView;
    this.inBrainInfoBetaLabel = inBrainInfoBetaLabel;
    this.questionAmountTextView = questionAmountTextView;
    this.questionDescTextView = questionDescTextView;
    this.questionGroupingPerQuestionTextView = questionGroupingPerQuestionTextView;
    this.questionGroupingTextView = questionGroupingTextView;
    this.questionRecordImageView = questionRecordImageView;
    this.questionTitleTextView = questionTitleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is left detached, with no parent used for its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches here; addView below does, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_holder_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // Order is beta label, amount, desc, grouping per question, grouping, record image, title.
      // If question_grouping_text_view is missing, the fifth lookup breaks with id set to that ID;
      // the four views already found are discarded, and the image and title are never searched.
      id = R.id.in_brain_info_beta_label;
      TextView inBrainInfoBetaLabel = ViewBindings.findChildViewById(rootView, id);
      if (inBrainInfoBetaLabel == null) {
        break missingId;
      }

      id = R.id.question_amount_text_view;
      TextView questionAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionAmountTextView == null) {
        break missingId;
      }

      id = R.id.question_desc_text_view;
      TextView questionDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionDescTextView == null) {
        break missingId;
      }

      id = R.id.question_grouping_per_question_text_view;
      TextView questionGroupingPerQuestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionGroupingPerQuestionTextView == null) {
        break missingId;
      }

      id = R.id.question_grouping_text_view;
      TextView questionGroupingTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionGroupingTextView == null) {
        break missingId;
      }

      id = R.id.question_record_image_view;
      ImageView questionRecordImageView = ViewBindings.findChildViewById(rootView, id);
      if (questionRecordImageView == null) {
        break missingId;
      }

      id = R.id.question_title_text_view;
      TextView questionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTitleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new ViewHolderQuestionBinding((CardView) rootView, inBrainInfoBetaLabel,
          questionAmountTextView, questionDescTextView, questionGroupingPerQuestionTextView,
          questionGroupingTextView, questionRecordImageView, questionTitleTextView);
    }
    // The break leaves id at the failed lookup, and getResourceName turns it into the name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
