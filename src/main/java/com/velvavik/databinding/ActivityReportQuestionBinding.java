/*
 * Gives typed access to the single RecyclerView of the activity_report_question layout, whose root
 * is a LinearLayout. It follows the same flow as the other binding in this package: inflate builds
 * the tree and calls bind, which either returns a binding or throws, naming the absent id.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class ActivityReportQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView reportQuestionRecyclerView;

  private ActivityReportQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView reportQuestionRecyclerView) {
    this.rootView = rootView;
    this.reportQuestionRecyclerView = reportQuestionRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; when attachToParent is true the
    // root is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.activity_report_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportQuestionBinding bind(@NonNull View rootView) {
    // The id is recorded first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.report_question_recycler_view;
      RecyclerView reportQuestionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reportQuestionRecyclerView == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after the RecyclerView was found; a root of another
      // class throws ClassCastException here.
      return new ActivityReportQuestionBinding((LinearLayout) rootView,
          reportQuestionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only on failure, since a successful lookup returns from inside the labeled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
