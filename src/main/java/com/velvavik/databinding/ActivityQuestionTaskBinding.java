/*
 * Holds typed references to the 30 views of the activity_question_task layout, whose root is a
 * RelativeLayout, so callers need no findViewById calls or casts. Both inflate overloads build the
 * view tree and hand it to bind, which can also be called directly on a tree inflated elsewhere.
 * bind looks up each view id in a fixed order and passes the results to the private constructor,
 * so an instance exists only when every view was found. The first absent id is reported by name in
 * a NullPointerException. After construction a binding holds no changing state, since all its
 * fields are final.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

/**
 * Each instance keeps references to the views of the one tree passed to bind; binding a second
 * tree needs a second call to bind and yields a separate instance.
 */
public final class ActivityQuestionTaskBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout; bind casts the given root to this type, so a root of
   * another class fails with ClassCastException before any binding is returned.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and set only by the private constructor from bind's lookups,
   * so none is null on a returned binding.
   */
  @NonNull
  public final LinearLayout questionCellDetails;

  @NonNull
  public final LinearLayout questionCellResponse;

  @NonNull
  public final LinearLayout questionCellTask;

  @NonNull
  public final LinearLayout questionCellUsage;

  @NonNull
  public final ConstraintLayout questionConstraintLayout;

  @NonNull
  public final TextView questionDetailsTextView;

  @NonNull
  public final ImageView questionImageView;

  @NonNull
  public final TextView questionPaymentTextView;

  @NonNull
  public final LinearLayout questionRecordToolbar;

  @NonNull
  public final TextView questionResponseDescriptionTextView;

  @NonNull
  public final ImageView questionResponseStatusImageView;

  @NonNull
  public final TextView questionResponseStatusTextView;

  @NonNull
  public final LinearLayout questionTaskAr;

  @NonNull
  public final ImageView questionTaskArCompleted;

  @NonNull
  public final Button questionTaskButton;

  @NonNull
  public final LinearLayout questionTaskCapture;

  @NonNull
  public final ImageView questionTaskCaptureCompleted;

  @NonNull
  public final LinearLayout questionTaskLink1;

  @NonNull
  public final ImageView questionTaskLink1Completed;

  @NonNull
  public final LinearLayout questionTaskLink2;

  @NonNull
  public final ImageView questionTaskLink2Completed;

  @NonNull
  public final LinearLayout questionTaskSurveyAfterCapture;

  @NonNull
  public final ImageView questionTaskSurveyAfterCaptureCompleted;

  @NonNull
  public final LinearLayout questionTaskSurveyBeforeCapture;

  @NonNull
  public final ImageView questionTaskSurveyBeforeCaptureCompleted;

  @NonNull
  public final LinearLayout questionTaskUpload;

  @NonNull
  public final ImageView questionTaskUploadCompleted;

  @NonNull
  public final TextView questionTitleTextView;

  @NonNull
  public final LinearLayout questionToolbars;

  @NonNull
  public final TextView questionUsageTextView;

  /**
   * Private so that bind is the only way to build an instance; it stores its 31 arguments without
   * checks and relies on bind having already rejected any null lookup.
   */
  private ActivityQuestionTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout questionCellDetails, @NonNull LinearLayout questionCellResponse,
      @NonNull LinearLayout questionCellTask, @NonNull LinearLayout questionCellUsage,
      @NonNull ConstraintLayout questionConstraintLayout,
      @NonNull TextView questionDetailsTextView, @NonNull ImageView questionImageView,
      @NonNull TextView questionPaymentTextView, @NonNull LinearLayout questionRecordToolbar,
      @NonNull TextView questionResponseDescriptionTextView,
      @NonNull ImageView questionResponseStatusImageView,
      @NonNull TextView questionResponseStatusTextView, @NonNull LinearLayout questionTaskAr,
      @NonNull ImageView questionTaskArCompleted, @NonNull Button questionTaskButton,
      @NonNull LinearLayout questionTaskCapture, @NonNull ImageView questionTaskCaptureCompleted,
      @NonNull LinearLayout questionTaskLink1, @NonNull ImageView questionTaskLink1Completed,
      @NonNull LinearLayout questionTaskLink2, @NonNull ImageView questionTaskLink2Completed,
      @NonNull LinearLayout questionTaskSurveyAfterCapture,
      @NonNull ImageView questionTaskSurveyAfterCaptureCompleted,
      @NonNull LinearLayout questionTaskSurveyBeforeCapture,
      @NonNull ImageView questionTaskSurveyBeforeCaptureCompleted,
      @NonNull LinearLayout questionTaskUpload, @NonNull ImageView questionTaskUploadCompleted,
      @NonNull TextView questionTitleTextView, @NonNull LinearLayout questionToolbars,
      @NonNull TextView questionUsageTextView) {
    this.rootView = rootView;
    this.questionCellDetails = questionCellDetails;
    this.questionCellResponse = questionCellResponse;
    this.questionCellTask = questionCellTask;
    this.questionCellUsage = questionCellUsage;
    this.questionConstraintLayout = questionConstraintLayout;
    this.questionDetailsTextView = questionDetailsTextView;
    this.questionImageView = questionImageView;
    this.questionPaymentTextView = questionPaymentTextView;
    this.questionRecordToolbar = questionRecordToolbar;
    this.questionResponseDescriptionTextView = questionResponseDescriptionTextView;
    this.questionResponseStatusImageView = questionResponseStatusImageView;
    this.questionResponseStatusTextView = questionResponseStatusTextView;
    this.questionTaskAr = questionTaskAr;
    this.questionTaskArCompleted = questionTaskArCompleted;
    this.questionTaskButton = questionTaskButton;
    this.questionTaskCapture = questionTaskCapture;
    this.questionTaskCaptureCompleted = questionTaskCaptureCompleted;
    this.questionTaskLink1 = questionTaskLink1;
    this.questionTaskLink1Completed = questionTaskLink1Completed;
    this.questionTaskLink2 = questionTaskLink2;
    this.questionTaskLink2Completed = questionTaskLink2Completed;
    this.questionTaskSurveyAfterCapture = questionTaskSurveyAfterCapture;
    this.questionTaskSurveyAfterCaptureCompleted = questionTaskSurveyAfterCaptureCompleted;
    this.questionTaskSurveyBeforeCapture = questionTaskSurveyBeforeCapture;
    this.questionTaskSurveyBeforeCaptureCompleted = questionTaskSurveyBeforeCaptureCompleted;
    this.questionTaskUpload = questionTaskUpload;
    this.questionTaskUploadCompleted = questionTaskUploadCompleted;
    this.questionTitleTextView = questionTitleTextView;
    this.questionToolbars = questionToolbars;
    this.questionUsageTextView = questionUsageTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no parent layout params and is attached
    // nowhere, so the caller must place it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; parent, when given, is used only to build fitting layout params for that root.
    View root = inflater.inflate(R.layout.activity_question_task, parent, false);
    // Attaching is done by hand after inflation so the returned view stays the layout root either
    // way; passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a view is absent the root has already joined the parent
    // by the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The labeled block acts as a single failure exit: any null lookup breaks out to the code
    // after it, while full success returns from inside, so the statements after the block run only
    // on failure.
    missingId: {
      id = R.id.question_cell_details;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a view with this id but of another class throws ClassCastException instead of
      // reaching the missing-id path. The search covers the root's descendants, not the root
      // itself.
      LinearLayout questionCellDetails = ViewBindings.findChildViewById(rootView, id);
      if (questionCellDetails == null) {
        break missingId;
      }

      // Lookups run in the order of the fields, so when several ids are absent the exception names
      // the earliest one in this sequence, e.g. question_cell_details before
      // question_usage_text_view.
      id = R.id.question_cell_response;
      LinearLayout questionCellResponse = ViewBindings.findChildViewById(rootView, id);
      if (questionCellResponse == null) {
        break missingId;
      }

      id = R.id.question_cell_task;
      LinearLayout questionCellTask = ViewBindings.findChildViewById(rootView, id);
      if (questionCellTask == null) {
        break missingId;
      }

      id = R.id.question_cell_usage;
      LinearLayout questionCellUsage = ViewBindings.findChildViewById(rootView, id);
      if (questionCellUsage == null) {
        break missingId;
      }

      id = R.id.question_constraint_layout;
      // This ConstraintLayout is a nested container found the same way; views inside it are still
      // found by the later lookups because each search walks the whole subtree below the root.
      ConstraintLayout questionConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionConstraintLayout == null) {
        break missingId;
      }

      id = R.id.question_details_text_view;
      TextView questionDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionDetailsTextView == null) {
        break missingId;
      }

      id = R.id.question_image_view;
      ImageView questionImageView = ViewBindings.findChildViewById(rootView, id);
      if (questionImageView == null) {
        break missingId;
      }

      id = R.id.question_payment_text_view;
      TextView questionPaymentTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionPaymentTextView == null) {
        break missingId;
      }

      id = R.id.question_record_toolbar;
      LinearLayout questionRecordToolbar = ViewBindings.findChildViewById(rootView, id);
      if (questionRecordToolbar == null) {
        break missingId;
      }

      id = R.id.question_response_description_text_view;
      TextView questionResponseDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionResponseDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.question_response_status_image_view;
      ImageView questionResponseStatusImageView = ViewBindings.findChildViewById(rootView, id);
      if (questionResponseStatusImageView == null) {
        break missingId;
      }

      id = R.id.question_response_status_text_view;
      TextView questionResponseStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionResponseStatusTextView == null) {
        break missingId;
      }

      // From here each task row lookup is followed by the lookup of its matching Completed
      // ImageView, seven such pairs in all; both members of each pair must be present for bind to
      // succeed.
      id = R.id.question_task_ar;
      LinearLayout questionTaskAr = ViewBindings.findChildViewById(rootView, id);
      if (questionTaskAr == null) {
        break missingId;
      }

      id = R.id.question_task_ar_completed;
      ImageView questionTaskArCompleted = ViewBindings.findChildViewById(rootView, id);
      if (questionTaskArCompleted == null) {
        break missingId;
      }

      id = R.id.question_task_button;
      Button questionTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (questionTaskButton == null) {
        break missingId;
      }

      id = R.id.question_task_capture;
      LinearLayout questionTaskCapture = ViewBindings.findChildViewById(rootView, id);
      if (questionTaskCapture == null) {
        break missingId;
      }

      id = R.id.question_task_capture_completed;
      ImageView questionTaskCaptureCompleted = ViewBindings.findChildViewById(rootView, id);
      if (questionTaskCaptureCompleted == null) {
        break missingId;
      }

      id = R.id.question_task_link_1;
      LinearLayout questionTaskLink1 = ViewBindings.findChildViewById(rootView, id);
      if (questionTaskLink1 == null) {
        break missingId;
      }

      id = R.id.question_task_link_1_completed;
      ImageView questionTaskLink1Completed = ViewBindings.findChildViewById(rootView, id);
      if (questionTaskLink1Completed == null) {
        break missingId;
      }

      id = R.id.question_task_link_2;
      LinearLayout questionTaskLink2 = ViewBindings.findChildViewById(rootView, id);
      if (questionTaskLink2 == null) {
        break missingId;
      }

      id = R.id.question_task_link_2_completed;
      ImageView questionTaskLink2Completed = ViewBindings.findChildViewById(rootView, id);
      if (questionTaskLink2Completed == null) {
        break missingId;
      }

      id = R.id.question_task_survey_after_capture;
      LinearLayout questionTaskSurveyAfterCapture = ViewBindings.findChildViewById(rootView, id);
      if (questionTaskSurveyAfterCapture == null) {
        break missingId;
      }

      id = R.id.question_task_survey_after_capture_completed;
      ImageView questionTaskSurveyAfterCaptureCompleted = ViewBindings.findChildViewById(rootView, id);
      if (questionTaskSurveyAfterCaptureCompleted == null) {
        break missingId;
      }

      id = R.id.question_task_survey_before_capture;
      LinearLayout questionTaskSurveyBeforeCapture = ViewBindings.findChildViewById(rootView, id);
      if (questionTaskSurveyBeforeCapture == null) {
        break missingId;
      }

      id = R.id.question_task_survey_before_capture_completed;
      ImageView questionTaskSurveyBeforeCaptureCompleted = ViewBindings.findChildViewById(rootView, id);
      if (questionTaskSurveyBeforeCaptureCompleted == null) {
        break missingId;
      }

      id = R.id.question_task_upload;
      LinearLayout questionTaskUpload = ViewBindings.findChildViewById(rootView, id);
      if (questionTaskUpload == null) {
        break missingId;
      }

      id = R.id.question_task_upload_completed;
      ImageView questionTaskUploadCompleted = ViewBindings.findChildViewById(rootView, id);
      if (questionTaskUploadCompleted == null) {
        break missingId;
      }

      id = R.id.question_title_text_view;
      TextView questionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTitleTextView == null) {
        break missingId;
      }

      id = R.id.question_toolbars;
      LinearLayout questionToolbars = ViewBindings.findChildViewById(rootView, id);
      if (questionToolbars == null) {
        break missingId;
      }

      id = R.id.question_usage_text_view;
      TextView questionUsageTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionUsageTextView == null) {
        break missingId;
      }

      // Reached only when all 30 lookups succeeded; the cast of rootView to RelativeLayout happens
      // here, after the lookups, so if an id is also absent that failure is reported first.
      return new ActivityQuestionTaskBinding((RelativeLayout) rootView, questionCellDetails,
          questionCellResponse, questionCellTask, questionCellUsage, questionConstraintLayout,
          questionDetailsTextView, questionImageView, questionPaymentTextView,
          questionRecordToolbar, questionResponseDescriptionTextView,
          questionResponseStatusImageView, questionResponseStatusTextView, questionTaskAr,
          questionTaskArCompleted, questionTaskButton, questionTaskCapture,
          questionTaskCaptureCompleted, questionTaskLink1, questionTaskLink1Completed,
          questionTaskLink2, questionTaskLink2Completed, questionTaskSurveyAfterCapture,
          questionTaskSurveyAfterCaptureCompleted, questionTaskSurveyBeforeCapture,
          questionTaskSurveyBeforeCaptureCompleted, questionTaskUpload, questionTaskUploadCompleted,
          questionTitleTextView, questionToolbars, questionUsageTextView);
    }
    // id still holds the value of the failed lookup because each step assigned it before
    // searching; getResourceName turns it into the full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
