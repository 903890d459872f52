package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

/**
 * This class uses the ViewBinding library to access the UI elements in activity_review.xml.
 */
@SuppressWarnings("unused")
public final class ActivityReviewBinding implements ViewBinding {

    /**
     * The root view used to access the layout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The "confused" review button.
     */
    @NonNull
    public final Button reviewButtonConfused;

    /**
     * The "happy" review button.
     */
    @NonNull
    public final Button reviewButtonHappy;

    /**
     * The "unhappy" review button.
     */
    @NonNull
    public final Button reviewButtonUnhappy;

    /**
     * The toolbar used in the reviewer.
     */
    @NonNull
    public final ToolbarBinding vpmToolbar;

    /**
     * Store the member variables initialized in the bind method.
     */
    private ActivityReviewBinding(@NonNull RelativeLayout rootView,
                                  @NonNull Button reviewButtonConfused,
                                  @NonNull Button reviewButtonHappy,
                                  @NonNull Button reviewButtonUnhappy,
                                  @NonNull ToolbarBinding vpmToolbar) {
        this.rootView = rootView;
        this.reviewButtonConfused = reviewButtonConfused;
        this.reviewButtonHappy = reviewButtonHappy;
        this.reviewButtonUnhappy = reviewButtonUnhappy;
        this.vpmToolbar = vpmToolbar;
    }

    /**
     * Return the root view for this binding.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate and return this ViewBinding.
     * @param inflater The LayoutInflater to use to inflate this view.
     */
    @NonNull
    public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate and return this ViewBinding.
     * @param inflater The LayoutInflater to use to inflate this view.
     * @param parent The parent view group.
     * @param attachToParent Whether or not to attach the inflated view to the parent.
     */
    @NonNull
    public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent is used only for the root's LayoutParams. Attaching is done below, and a true
        // attachToParent with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.activity_review, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Bind and return this ViewBinding.
     * @param rootView The root View containing the inflated layout.
     */
    @NonNull
    public static ActivityReviewBinding bind(@NonNull View rootView) {
        int id;

        // id keeps the last id looked up, so a failure reports the first missing view in this
        // order.
        id = R.id.review_button_confused;
        Button reviewButtonConfused = ViewBindings.findChildViewById(rootView, id);

        if (reviewButtonConfused != null) {

            id = R.id.review_button_happy;
            Button reviewButtonHappy = ViewBindings.findChildViewById(rootView, id);

            if (reviewButtonHappy != null) {

                id = R.id.review_button_unhappy;
                Button reviewButtonUnhappy = ViewBindings.findChildViewById(rootView, id);

                if (reviewButtonUnhappy != null) {

                    id = R.id.vpm_toolbar;
                    // vpm_toolbar is fetched as a plain View and handed whole to
                    // ToolbarBinding.bind. Any exception from that call propagates out of this
                    // method instead of the missing-view message below.
                    View vpmToolbar = ViewBindings.findChildViewById(rootView, id);

                    if (vpmToolbar != null) {
                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(vpmToolbar);
                        // The RelativeLayout cast happens only after all four lookups succeed. A
                        // root of another type throws ClassCastException here.
                        return new ActivityReviewBinding((RelativeLayout) rootView,
                                reviewButtonConfused,
                                reviewButtonHappy,
                                reviewButtonUnhappy,
                                toolbarBinding);
                    }
                }
            }
        }

        // id names the missing view, for example com.velvavik:id/review_button_happy.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
