/*
 * Gives typed access to the views of the activity_response layout, so callers can use them without
 * looking each one up. Both inflate overloads inflate the layout without attaching it, add it to a
 * parent only on request, and then hand the root to bind. bind looks up 33 required child views in
 * a fixed order, one nested null check per view. When all are found, it passes them to the private
 * constructor with the root cast to RelativeLayout. When the first lookup comes back null, it
 * stops there and throws a NullPointerException that names that view's resource id. All fields are
 * final and set once in the constructor, so a binding keeps the same view references for its whole
 * life.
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
 * This class uses the ViewBinding library to access the UI elements in activity_response.xml.
 */
@SuppressWarnings("unused")
public final class ActivityResponseBinding implements ViewBinding {

    /**
     * The root view used to access the layout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The delete button.
     */
    @NonNull
    public final Button questionActionDeleteButton;

    /**
     * The play button.
     */
    @NonNull
    public final Button questionActionPlayButton;

    /**
     * The rerecord button.
     */
    @NonNull
    public final Button questionActionRerecordButton;

    /**
     * The upload button.
     */
    @NonNull
    public final Button questionActionUploadButton;

    /**
     * The cell containing the question details.
     */
    @NonNull
    public final LinearLayout questionCellDetails;

    /**
     * The cell containing the response.
     */
    @NonNull
    public final LinearLayout questionCellResponse;

    /**
     * The cell containing the tasks.
     */
    @NonNull
    public final LinearLayout questionCellTask;

    /**
     * The cell containing the usage.
     */
    @NonNull
    public final LinearLayout questionCellUsage;

    /**
     * The view containing all of the question details.
     */
    @NonNull
    public final ConstraintLayout questionConstraintLayout;

    /**
     * The text view displaying the question details.
     */
    @NonNull
    public final TextView questionDetailsTextView;

    /**
     * The image view displaying the question image.
     */
    @NonNull
    public final ImageView questionImageView;

    /**
     * The text view displaying the question payment amount.
     */
    @NonNull
    public final TextView questionPaymentTextView;

    /**
     * The text view containing information about the response to this question.
     */
    @NonNull
    public final TextView questionResponseDescriptionTextView;

    /**
     * The image view representing the response status.
     */
    @NonNull
    public final ImageView questionResponseStatusImageView;

    /**
     * The text view indicating the response status.
     */
    @NonNull
    public final TextView questionResponseStatusTextView;

    /**
     * The toolbar for the response.
     */
    @NonNull
    public final LinearLayout questionResponseToolbar;

    /**
     * The view containing details about the AR task.
     */
    @NonNull
    public final LinearLayout questionTaskAr;

    /**
     * The image view containing an icon indicating completion of the AR task.
     */
    @NonNull
    public final ImageView questionTaskArCompleted;

    /**
     * The view containing details about the capture task.
     */
    @NonNull
    public final LinearLayout questionTaskCapture;

    /**
     * The image view containing an icon indicating completion of the capture task.
     */
    @NonNull
    public final ImageView questionTaskCaptureCompleted;

    /**
     * The view containing details about the first link.
     */
    @NonNull
    public final LinearLayout questionTaskLink1;

    /**
     * The image view containing an icon indicating completion of link #1.
     */
    @NonNull
    public final ImageView questionTaskLink1Completed;

    /**
     * The view containing details about the second link.
     */
    @NonNull
    public final LinearLayout questionTaskLink2;

    /**
     * The image view containing an icon indicating completion of link #2.
     */
    @NonNull
    public final ImageView questionTaskLink2Completed;

    /**
     * The view containing details about the survey after capture.
     */
    @NonNull
    public final LinearLayout questionTaskSurveyAfterCapture;

    /**
     * The image view containing an icon indicating completion of the after capture survey.
     */
    @NonNull
    public final ImageView questionTaskSurveyAfterCaptureCompleted;

    /**
     * The view containing details about the survey before capture.
     */
    @NonNull
    public final LinearLayout questionTaskSurveyBeforeCapture;

    /**
     * The image view containing an icon indicating completion of the before capture survey.
     */
    @NonNull
    public final ImageView questionTaskSurveyBeforeCaptureCompleted;

    /**
     * The view containing details about the upload task.
     */
    @NonNull
    public final LinearLayout questionTaskUpload;

    /**
     * The image view containing an icon indicating completion of the upload task.
     */
    @NonNull
    public final ImageView questionTaskUploadCompleted;

    /**
     * The text view displaying the question title.
     */
    @NonNull
    public final TextView questionTitleTextView;

    /**
     * The container of the question toolbars.
     */
    @NonNull
    public final LinearLayout questionToolbars;

    /**
     * The text view displaying the response usage terms.
     */
    @NonNull
    public final TextView questionUsageTextView;

    /**
     * Store the member variables initialized in the bind method.
     */
    private ActivityResponseBinding(@NonNull RelativeLayout rootView,
                                    @NonNull Button questionActionDeleteButton,
                                    @NonNull Button questionActionPlayButton,
                                    @NonNull Button questionActionRerecordButton,
                                    @NonNull Button questionActionUploadButton,
                                    @NonNull LinearLayout questionCellDetails,
                                    @NonNull LinearLayout questionCellResponse,
                                    @NonNull LinearLayout questionCellTask,
                                    @NonNull LinearLayout questionCellUsage,
                                    @NonNull ConstraintLayout questionConstraintLayout,
                                    @NonNull TextView questionDetailsTextView,
                                    @NonNull ImageView questionImageView,
                                    @NonNull TextView questionPaymentTextView,
                                    @NonNull TextView questionResponseDescriptionTextView,
                                    @NonNull ImageView questionResponseStatusImageView,
                                    @NonNull TextView questionResponseStatusTextView,
                                    @NonNull LinearLayout questionResponseToolbar,
                                    @NonNull LinearLayout questionTaskAr,
                                    @NonNull ImageView questionTaskArCompleted,
                                    @NonNull LinearLayout questionTaskCapture,
                                    @NonNull ImageView questionTaskCaptureCompleted,
                                    @NonNull LinearLayout questionTaskLink1,
                                    @NonNull ImageView questionTaskLink1Completed,
                                    @NonNull LinearLayout questionTaskLink2,
                                    @NonNull ImageView questionTaskLink2Completed,
                                    @NonNull LinearLayout questionTaskSurveyAfterCapture,
                                    @NonNull ImageView questionTaskSurveyAfterCaptureCompleted,
                                    @NonNull LinearLayout questionTaskSurveyBeforeCapture,
                                    @NonNull ImageView questionTaskSurveyBeforeCaptureCompleted,
                                    @NonNull LinearLayout questionTaskUpload,
                                    @NonNull ImageView questionTaskUploadCompleted,
                                    @NonNull TextView questionTitleTextView,
                                    @NonNull LinearLayout questionToolbars,
                                    @NonNull TextView questionUsageTextView) {
        // The constructor is private, so bind is the only way to build a binding, and every
        // argument has already passed a null check there. The fields are final, so a binding
        // always points at the same view objects, even if those views are later changed or removed
        // from the tree.
        this.rootView = rootView;
        // The four action buttons are assigned first, matching the order bind looks them up and
        // passes them. Many parameters share a type, so a swapped pair of arguments in bind would
        // still compile but would silently wire a field to the wrong view.
        this.questionActionDeleteButton = questionActionDeleteButton;
        this.questionActionPlayButton = questionActionPlayButton;
        this.questionActionRerecordButton = questionActionRerecordButton;
        this.questionActionUploadButton = questionActionUploadButton;
        // The four cell containers are separate lookups of LinearLayout views, and nothing here
        // checks how they nest; they only have to exist somewhere under the root for bind to
        // succeed.
        this.questionCellDetails = questionCellDetails;
        this.questionCellResponse = questionCellResponse;
        this.questionCellTask = questionCellTask;
        this.questionCellUsage = questionCellUsage;
        // The only ConstraintLayout field. Its matching lookup in bind is declared with this type,
        // so a view of another class under that id fails with a cast error there, not here.
        this.questionConstraintLayout = questionConstraintLayout;
        this.questionDetailsTextView = questionDetailsTextView;
        this.questionImageView = questionImageView;
        this.questionPaymentTextView = questionPaymentTextView;
        // The response description, status icon, status text and toolbar are stored as four
        // independent references; nothing in this class keeps the icon and text in step.
        this.questionResponseDescriptionTextView = questionResponseDescriptionTextView;
        this.questionResponseStatusImageView = questionResponseStatusImageView;
        this.questionResponseStatusTextView = questionResponseStatusTextView;
        this.questionResponseToolbar = questionResponseToolbar;
        // From here on, each task row is followed by its completion icon. The two come from
        // separate lookups, and only the argument order in bind ties a row to its icon.
        this.questionTaskAr = questionTaskAr;
        this.questionTaskArCompleted = questionTaskArCompleted;
        this.questionTaskCapture = questionTaskCapture;
        this.questionTaskCaptureCompleted = questionTaskCaptureCompleted;
        // The two link rows differ only by the digit in their ids and field names. Swapping link 1
        // and link 2 arguments in bind would compile and show each icon under the other row.
        this.questionTaskLink1 = questionTaskLink1;
        this.questionTaskLink1Completed = questionTaskLink1Completed;
        this.questionTaskLink2 = questionTaskLink2;
        this.questionTaskLink2Completed = questionTaskLink2Completed;
        // The after-capture survey pair is stored before the before-capture pair, because bind
        // orders its lookups by id name rather than by the order in which the tasks happen.
        this.questionTaskSurveyAfterCapture = questionTaskSurveyAfterCapture;
        this.questionTaskSurveyAfterCaptureCompleted = questionTaskSurveyAfterCaptureCompleted;
        this.questionTaskSurveyBeforeCapture = questionTaskSurveyBeforeCapture;
        this.questionTaskSurveyBeforeCaptureCompleted = questionTaskSurveyBeforeCaptureCompleted;
        this.questionTaskUpload = questionTaskUpload;
        this.questionTaskUploadCompleted = questionTaskUploadCompleted;
        // The last three fields complete the set of 33 child views. A view added to the layout
        // needs a new parameter, a new assignment here, and a new nested lookup in bind before it
        // can be reached through this class.
        this.questionTitleTextView = questionTitleTextView;
        this.questionToolbars = questionToolbars;
        this.questionUsageTextView = questionUsageTextView;
    }

    /**
     * Return the root view for this binding.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the exact view bind received, already typed as RelativeLayout, so callers get
        // the layout's top view without a cast of their own.
        return rootView;
    }

    /**
     * Inflate and return this ViewBinding.
     * @param inflater The LayoutInflater to use to inflate this view.
     */
    @NonNull
    public static ActivityResponseBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false means the inflated root gets no layout parameters from a
        // parent and is attached nowhere; the caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate and return this ViewBinding.
     * @param inflater The LayoutInflater to use to inflate this view.
     * @param parent The parent view group.
     * @param attachToParent Whether or not to attach the inflated view to the parent.
     */
    @NonNull
    public static ActivityResponseBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // False is passed here even when attachToParent is true. With true, LayoutInflater returns
        // the parent instead of the inflated root, and bind would then be handed the wrong view.
        // Passing parent still lets the inflater build layout parameters that suit it.
        View root = inflater.inflate(R.layout.activity_response, parent, false);

        // Attaching needs a non-null parent. With attachToParent true and a null parent, this call
        // throws a NullPointerException before bind ever runs.
        if (attachToParent) {
            // The root is added at the end of parent's children, as a plain addView call does,
            // using the layout parameters the inflater built from parent.
            parent.addView(root);
        }

        // bind runs after any attach. If a required view is missing, the root may already be
        // inside parent when the exception leaves this method.
        return bind(root);
    }

    /**
     * Bind and return this ViewBinding.
     * @param rootView The root View containing the inflated layout.
     */
    @NonNull
    public static ActivityResponseBinding bind(@NonNull View rootView) {
        // id is set just before each lookup and never reset, so when the throw is reached it still
        // holds the id whose lookup failed. It is declared above the nested blocks so the code
        // after them can read it.
        int id;

        // Lookups run in a fixed order, and each runs only if every earlier one succeeded. For
        // example, if the layout lacks question_cell_task, the six lookups before it succeed, that
        // lookup returns null, the remaining 26 never run, and the error names question_cell_task.
        id = R.id.question_action_delete_button;
        // findChildViewById searches the views under rootView for the id and returns null when
        // none matches. The result is assigned to the declared type, so a view of a different
        // class under this id fails with a ClassCastException rather than a null.
        Button questionActionDeleteButton = ViewBindings.findChildViewById(rootView, id);

        // Every later lookup sits inside this check. A null at any depth skips all remaining
        // lookups and drops straight to the throw after the closing braces.
        if (questionActionDeleteButton != null) {

            id = R.id.question_action_play_button;
            Button questionActionPlayButton = ViewBindings.findChildViewById(rootView, id);

            if (questionActionPlayButton != null) {

                id = R.id.question_action_rerecord_button;
                Button questionActionRerecordButton = ViewBindings.findChildViewById(rootView, id);

                if (questionActionRerecordButton != null) {

                    id = R.id.question_action_upload_button;
                    Button questionActionUploadButton = ViewBindings.findChildViewById(rootView, id);

                    if (questionActionUploadButton != null) {

                        // The four cell lookups come next. Each only needs a LinearLayout with the
                        // matching id somewhere under the root; its position in the tree is never
                        // checked.
                        id = R.id.question_cell_details;
                        LinearLayout questionCellDetails = ViewBindings.findChildViewById(rootView, id);

                        if (questionCellDetails != null) {

                            id = R.id.question_cell_response;
                            LinearLayout questionCellResponse = ViewBindings.findChildViewById(rootView, id);

                            if (questionCellResponse != null) {

                                id = R.id.question_cell_task;
                                LinearLayout questionCellTask = ViewBindings.findChildViewById(rootView, id);

                                if (questionCellTask != null) {

                                    id = R.id.question_cell_usage;
                                    LinearLayout questionCellUsage = ViewBindings.findChildViewById(rootView, id);

                                    if (questionCellUsage != null) {

                                        // The only lookup typed as ConstraintLayout. If the view
                                        // with this id were a different class, the assignment
                                        // would throw a cast error instead of reaching the null
                                        // check.
                                        id = R.id.question_constraint_layout;
                                        ConstraintLayout questionConstraintLayout = ViewBindings.findChildViewById(rootView, id);

                                        if (questionConstraintLayout != null) {

                                            id = R.id.question_details_text_view;
                                            TextView questionDetailsTextView = ViewBindings.findChildViewById(rootView, id);

                                            if (questionDetailsTextView != null) {

                                                // Two image views and several text views follow.
                                                // Each is checked for presence only; its content,
                                                // visibility and size are never examined here.
                                                id = R.id.question_image_view;
                                                ImageView questionImageView = ViewBindings.findChildViewById(rootView, id);

                                                if (questionImageView != null) {

                                                    id = R.id.question_payment_text_view;
                                                    TextView questionPaymentTextView = ViewBindings.findChildViewById(rootView, id);

                                                    if (questionPaymentTextView != null) {

                                                        // The response block is four lookups in a row. If
                                                        // any one is missing, the message names only that
                                                        // first gap, even when later views are missing too.
                                                        id = R.id.question_response_description_text_view;
                                                        TextView questionResponseDescriptionTextView = ViewBindings.findChildViewById(rootView, id);

                                                        if (questionResponseDescriptionTextView != null) {

                                                            id = R.id.question_response_status_image_view;
                                                            ImageView questionResponseStatusImageView = ViewBindings.findChildViewById(rootView, id);

                                                            if (questionResponseStatusImageView != null) {

                                                                id = R.id.question_response_status_text_view;
                                                                TextView questionResponseStatusTextView = ViewBindings.findChildViewById(rootView, id);

                                                                if (questionResponseStatusTextView != null) {

                                                                    id = R.id.question_response_toolbar;
                                                                    LinearLayout questionResponseToolbar = ViewBindings.findChildViewById(rootView, id);

                                                                    if (questionResponseToolbar != null) {

                                                                        // Task lookups come in pairs, the row and then its
                                                                        // completion icon. A layout that has a row but not
                                                                        // its icon fails on the icon's id.
                                                                        id = R.id.question_task_ar;
                                                                        LinearLayout questionTaskAr = ViewBindings.findChildViewById(rootView, id);

                                                                        if (questionTaskAr != null) {

                                                                            id = R.id.question_task_ar_completed;
                                                                            ImageView questionTaskArCompleted = ViewBindings.findChildViewById(rootView, id);

                                                                            if (questionTaskArCompleted != null) {

                                                                                id = R.id.question_task_capture;
                                                                                LinearLayout questionTaskCapture = ViewBindings.findChildViewById(rootView, id);

                                                                                if (questionTaskCapture != null) {

                                                                                    id = R.id.question_task_capture_completed;
                                                                                    ImageView questionTaskCaptureCompleted = ViewBindings.findChildViewById(rootView, id);

                                                                                    if (questionTaskCaptureCompleted != null) {

                                                                                        // The link ids differ only by a digit. Because of
                                                                                        // the fixed order, a layout missing both link rows
                                                                                        // reports question_task_link_1 and never checks link
                                                                                        // 2.
                                                                                        id = R.id.question_task_link_1;
                                                                                        LinearLayout questionTaskLink1 = ViewBindings.findChildViewById(rootView, id);

                                                                                        if (questionTaskLink1 != null) {

                                                                                            id = R.id.question_task_link_1_completed;
                                                                                            ImageView questionTaskLink1Completed = ViewBindings.findChildViewById(rootView, id);

                                                                                            if (questionTaskLink1Completed != null) {

                                                                                                id = R.id.question_task_link_2;
                                                                                                LinearLayout questionTaskLink2 = ViewBindings.findChildViewById(rootView, id);

                                                                                                if (questionTaskLink2 != null) {

                                                                                                    id = R.id.question_task_link_2_completed;
                                                                                                    ImageView questionTaskLink2Completed = ViewBindings.findChildViewById(rootView, id);

                                                                                                    if (questionTaskLink2Completed != null) {

                                                                                                        // The after-capture survey is looked up before the
                                                                                                        // before-capture survey, following alphabetical id
                                                                                                        // order, so a layout missing both reports the
                                                                                                        // after-capture id.
                                                                                                        id = R.id.question_task_survey_after_capture;
                                                                                                        LinearLayout questionTaskSurveyAfterCapture = ViewBindings.findChildViewById(rootView, id);

                                                                                                        if (questionTaskSurveyAfterCapture != null) {

                                                                                                            id = R.id.question_task_survey_after_capture_completed;
                                                                                                            ImageView questionTaskSurveyAfterCaptureCompleted = ViewBindings.findChildViewById(rootView, id);

                                                                                                            if (questionTaskSurveyAfterCaptureCompleted != null) {

                                                                                                                id = R.id.question_task_survey_before_capture;
                                                                                                                LinearLayout questionTaskSurveyBeforeCapture = ViewBindings.findChildViewById(rootView, id);

                                                                                                                if (questionTaskSurveyBeforeCapture != null) {

                                                                                                                    id = R.id.question_task_survey_before_capture_completed;
                                                                                                                    ImageView questionTaskSurveyBeforeCaptureCompleted = ViewBindings.findChildViewById(rootView, id);

                                                                                                                    if (questionTaskSurveyBeforeCaptureCompleted != null) {

                                                                                                                        // The upload task pair is the last of the seven task
                                                                                                                        // pairs. Only three general views are checked after
                                                                                                                        // it.
                                                                                                                        id = R.id.question_task_upload;
                                                                                                                        LinearLayout questionTaskUpload = ViewBindings.findChildViewById(rootView, id);

                                                                                                                        if (questionTaskUpload != null) {

                                                                                                                            id = R.id.question_task_upload_completed;
                                                                                                                            ImageView questionTaskUploadCompleted = ViewBindings.findChildViewById(rootView, id);

                                                                                                                            if (questionTaskUploadCompleted != null) {

                                                                                                                                // The final three lookups. A layout missing only
                                                                                                                                // question_usage_text_view still runs all 32 earlier
                                                                                                                                // lookups before failing on this one.
                                                                                                                                id = R.id.question_title_text_view;
                                                                                                                                TextView questionTitleTextView = ViewBindings.findChildViewById(rootView, id);

                                                                                                                                if (questionTitleTextView != null) {

                                                                                                                                    id = R.id.question_toolbars;
                                                                                                                                    LinearLayout questionToolbars = ViewBindings.findChildViewById(rootView, id);

                                                                                                                                    if (questionToolbars != null) {

                                                                                                                                        id = R.id.question_usage_text_view;
                                                                                                                                        TextView questionUsageTextView = ViewBindings.findChildViewById(rootView, id);

                                                                                                                                        // This is the last null check. Passing it means all
                                                                                                                                        // 33 lookups returned a view, which is the only path
                                                                                                                                        // that builds a binding.
                                                                                                                                        if (questionUsageTextView != null) {
                                                                                                                                            // The root itself is never looked up, only cast.
                                                                                                                                            // Binding a view whose top element is not a
                                                                                                                                            // RelativeLayout throws a ClassCastException here,
                                                                                                                                            // after every child lookup has already succeeded.
                                                                                                                                            return new ActivityResponseBinding((RelativeLayout) rootView,
                                                                                                                                                    questionActionDeleteButton,
                                                                                                                                                    questionActionPlayButton,
                                                                                                                                                    questionActionRerecordButton,
                                                                                                                                                    questionActionUploadButton,
                                                                                                                                                    questionCellDetails,
                                                                                                                                                    questionCellResponse,
                                                                                                                                                    questionCellTask,
                                                                                                                                                    questionCellUsage,
                                                                                                                                                    questionConstraintLayout,
                                                                                                                                                    questionDetailsTextView,
                                                                                                                                                    questionImageView,
                                                                                                                                                    questionPaymentTextView,
                                                                                                                                                    questionResponseDescriptionTextView,
                                                                                                                                                    questionResponseStatusImageView,
                                                                                                                                                    questionResponseStatusTextView,
                                                                                                                                                    questionResponseToolbar,
                                                                                                                                                    questionTaskAr,
                                                                                                                                                    questionTaskArCompleted,
                                                                                                                                                    questionTaskCapture,
                                                                                                                                                    questionTaskCaptureCompleted,
                                                                                                                                                    questionTaskLink1,
                                                                                                                                                    questionTaskLink1Completed,
                                                                                                                                                    questionTaskLink2,
                                                                                                                                                    questionTaskLink2Completed,
                                                                                                                                                    questionTaskSurveyAfterCapture,
                                                                                                                                                    questionTaskSurveyAfterCaptureCompleted,
                                                                                                                                                    questionTaskSurveyBeforeCapture,
                                                                                                                                                    questionTaskSurveyBeforeCaptureCompleted,
                                                                                                                                                    questionTaskUpload,
                                                                                                                                                    questionTaskUploadCompleted,
                                                                                                                                                    questionTitleTextView,
                                                                                                                                                    questionToolbars,
                                                                                                                                                    questionUsageTextView);
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null, and id then names that view.
        // getResourceName gives the package:type/entry form, for example
        // com.velvavik:id/question_task_upload for a layout without that row.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is never signalled with a null return. Callers of bind, or of either inflate
        // method, get this NullPointerException, and its message holds the full resource name.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
