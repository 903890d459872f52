/*
 * Gives typed access to the views of the activity_screener layout, including an embedded toolbar
 * that gets its own binding. The inflate overloads inflate the layout without attaching it, add it
 * to a parent on request, and pass the root to bind. bind looks up 14 required views in a fixed
 * order through nested null checks, and wraps the toolbar view with ToolbarBinding.bind. It builds
 * the binding with the root cast to LinearLayout, or throws a NullPointerException naming the
 * first id it could not find. All fields are final and set only in the private constructor.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

/**
 * This class uses the ViewBinding library to access the UI elements in activity_screener.xml.
 */
@SuppressWarnings("unused")
public final class ActivityScreenerBinding implements ViewBinding {

    /**
     * The root view used to access the layout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The header of the "survey complete" screen.
     */
    @NonNull
    public final LinearLayout headerSurveysComplete;

    /**
     * The header of the "survey tutorial" screen.
     */
    @NonNull
    public final LinearLayout headerSurveysTutorial;

    /**
     * The button on the "survey complete" screen.
     */
    @NonNull
    public final Button screenerCompleteButton;

    /**
     * The view that contains the "survey completed" screening information.
     */
    @NonNull
    public final RelativeLayout screenerCompleteLayout;

    /**
     * The button on the "survey tutorial" screen.
     */
    @NonNull
    public final Button screenerTutorialButton;

    /**
     * The view that contains the "survey tutorial" screening information.
     */
    @NonNull
    public final RelativeLayout screenerTutorialLayout;

    /**
     * The web view of the screener.
     */
    @NonNull
    public final WebView screenerWebView;

    /**
     * The body of the "survey complete" header.
     */
    @NonNull
    public final TextView surveyCompleteTextViewBody;

    /**
     * The header portion of the "survey complete" header.
     */
    @NonNull
    public final TextView surveyCompleteTextViewHeader;

    /**
     * The title of the "survey complete" header.
     */
    @NonNull
    public final TextView surveyCompleteTextViewTitle;

    /**
     * The body of the "survey tutorial" header.
     */
    @NonNull
    public final TextView surveyTutorialTextViewBody;

    /**
     * The header portion of the "survey tutorial" header.
     */
    @NonNull
    public final TextView surveyTutorialTextViewHeader;

    /**
     * The title of the "survey tutorial" header.
     */
    @NonNull
    public final TextView surveyTutorialTextViewTitle;

    /**
     * The toolbar for this view.
     */
    @NonNull
    public final ToolbarBinding vpmToolbar;

    /**
     * Store the member variables initialized in the bind method.
     */
    private ActivityScreenerBinding(@NonNull LinearLayout rootView,
                                    @NonNull LinearLayout headerSurveysComplete,
                                    @NonNull LinearLayout headerSurveysTutorial,
                                    @NonNull Button screenerCompleteButton,
                                    @NonNull RelativeLayout screenerCompleteLayout,
                                    @NonNull Button screenerTutorialButton,
                                    @NonNull RelativeLayout screenerTutorialLayout,
                                    @NonNull WebView screenerWebView,
                                    @NonNull TextView surveyCompleteTextViewBody,
                                    @NonNull TextView surveyCompleteTextViewHeader,
                                    @NonNull TextView surveyCompleteTextViewTitle,
                                    @NonNull TextView surveyTutorialTextViewBody,
                                    @NonNull TextView surveyTutorialTextViewHeader,
                                    @NonNull TextView surveyTutorialTextViewTitle,
                                    @NonNull ToolbarBinding vpmToolbar) {
        // Called only from bind, after every view has passed its null check. The toolbar comes in
        // already wrapped as a ToolbarBinding, not as a raw view.
        this.rootView = rootView;
        this.headerSurveysComplete = headerSurveysComplete;
        this.headerSurveysTutorial = headerSurveysTutorial;
        this.screenerCompleteButton = screenerCompleteButton;
        this.screenerCompleteLayout = screenerCompleteLayout;
        this.screenerTutorialButton = screenerTutorialButton;
        this.screenerTutorialLayout = screenerTutorialLayout;
        this.screenerWebView = screenerWebView;
        this.surveyCompleteTextViewBody = surveyCompleteTextViewBody;
        this.surveyCompleteTextViewHeader = surveyCompleteTextViewHeader;
        this.surveyCompleteTextViewTitle = surveyCompleteTextViewTitle;
        this.surveyTutorialTextViewBody = surveyTutorialTextViewBody;
        this.surveyTutorialTextViewHeader = surveyTutorialTextViewHeader;
        this.surveyTutorialTextViewTitle = surveyTutorialTextViewTitle;
        // The toolbar field holds the nested binding that bind created. It is the only field that
        // is not itself a view.
        this.vpmToolbar = vpmToolbar;
    }

    /**
     * Return the root view for this binding.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view given to bind, already typed as LinearLayout, so callers need no cast.
        return rootView;
    }

    /**
     * Inflate and return this ViewBinding.
     * @param inflater The LayoutInflater to use to inflate this view.
     */
    @NonNull
    public static ActivityScreenerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false leaves the root unattached and without parent-derived layout
        // parameters; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate and return this ViewBinding.
     * @param inflater The LayoutInflater to use to inflate this view.
     * @param parent The parent view group.
     * @param attachToParent Whether or not to attach the inflated view to the parent.
     */
    @NonNull
    public static ActivityScreenerBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // False is passed even when attaching. With true, LayoutInflater would return the parent,
        // not the inflated root, and bind needs the root itself.
        View root = inflater.inflate(R.layout.activity_screener, parent, false);

        // attachToParent true needs a non-null parent. With a null parent, this step throws before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }

        // Runs after any attach, so on a missing view the root may already be a child of parent
        // when the exception is thrown.
        return bind(root);
    }

    /**
     * Bind and return this ViewBinding.
     * @param rootView The root View containing the inflated layout.
     */
    @NonNull
    public static ActivityScreenerBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup. At the throw, it names the view that failed.
        int id;

        // Lookups run in a fixed order, and each runs only if every earlier one succeeded. For
        // example, if survey_complete_text_view_title is missing, nine lookups succeed, that one
        // returns null, the last four never run, and the error names it.
        id = R.id.header_surveys_complete;
        LinearLayout headerSurveysComplete = ViewBindings.findChildViewById(rootView, id);

        if (headerSurveysComplete != null) {

            id = R.id.header_surveys_tutorial;
            LinearLayout headerSurveysTutorial = ViewBindings.findChildViewById(rootView, id);

            if (headerSurveysTutorial != null) {

                id = R.id.screener_complete_button;
                Button screenerCompleteButton = ViewBindings.findChildViewById(rootView, id);

                if (screenerCompleteButton != null) {

                    id = R.id.screener_complete_layout;
                    RelativeLayout screenerCompleteLayout = ViewBindings.findChildViewById(rootView, id);

                    if (screenerCompleteLayout != null) {

                        id = R.id.screener_tutorial_button;
                        Button screenerTutorialButton = ViewBindings.findChildViewById(rootView, id);

                        if (screenerTutorialButton != null) {

                            id = R.id.screener_tutorial_layout;
                            RelativeLayout screenerTutorialLayout = ViewBindings.findChildViewById(rootView, id);

                            if (screenerTutorialLayout != null) {

                                // Looked up as a WebView. A view of another class under this id
                                // would fail with a cast error here rather than with a null.
                                id = R.id.screener_web_view;
                                WebView screenerWebView = ViewBindings.findChildViewById(rootView, id);

                                if (screenerWebView != null) {

                                    id = R.id.survey_complete_text_view_body;
                                    TextView surveyCompleteTextViewBody = ViewBindings.findChildViewById(rootView, id);

                                    if (surveyCompleteTextViewBody != null) {

                                        id = R.id.survey_complete_text_view_header;
                                        TextView surveyCompleteTextViewHeader = ViewBindings.findChildViewById(rootView, id);

                                        if (surveyCompleteTextViewHeader != null) {

                                            id = R.id.survey_complete_text_view_title;
                                            TextView surveyCompleteTextViewTitle = ViewBindings.findChildViewById(rootView, id);

                                            if (surveyCompleteTextViewTitle != null) {

                                                id = R.id.survey_tutorial_text_view_body;
                                                TextView surveyTutorialTextViewBody = ViewBindings.findChildViewById(rootView, id);

                                                if (surveyTutorialTextViewBody != null) {

                                                    id = R.id.survey_tutorial_text_view_header;
                                                    TextView surveyTutorialTextViewHeader = ViewBindings.findChildViewById(rootView, id);

                                                    if (surveyTutorialTextViewHeader != null) {

                                                        id = R.id.survey_tutorial_text_view_title;
                                                        TextView surveyTutorialTextViewTitle = ViewBindings.findChildViewById(rootView, id);

                                                        if (surveyTutorialTextViewTitle != null) {

                                                            // The toolbar is looked up as a plain View, because
                                                            // it is handed whole to another binding rather than
                                                            // stored directly.
                                                            id = R.id.vpm_toolbar;
                                                            View vpmToolbar = ViewBindings.findChildViewById(rootView, id);

                                                            if (vpmToolbar != null) {
                                                                // The result of ToolbarBinding.bind is what gets
                                                                // stored, so the toolbar's inner views are reached
                                                                // through vpmToolbar, not through fields of this
                                                                // class.
                                                                ToolbarBinding toolbarBinding = ToolbarBinding.bind(vpmToolbar);
                                                                // Reached only when all 14 lookups succeed. The root
                                                                // is cast rather than looked up, so a root that is
                                                                // not a LinearLayout throws a ClassCastException
                                                                // here.
                                                                return new ActivityScreenerBinding((LinearLayout) rootView,
                                                                        headerSurveysComplete,
                                                                        headerSurveysTutorial,
                                                                        screenerCompleteButton,
                                                                        screenerCompleteLayout,
                                                                        screenerTutorialButton,
                                                                        screenerTutorialLayout,
                                                                        screenerWebView,
                                                                        surveyCompleteTextViewBody,
                                                                        surveyCompleteTextViewHeader,
                                                                        surveyCompleteTextViewTitle,
                                                                        surveyTutorialTextViewBody,
                                                                        surveyTutorialTextViewHeader,
                                                                        surveyTutorialTextViewTitle,
                                                                        toolbarBinding);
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

        // Reached only when a lookup returned null. getResourceName yields the package:type/entry
        // form, for example com.velvavik:id/screener_web_view.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are never reported with a null return. Callers of bind or inflate get this
        // exception, and its message holds the full resource name.
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
