/*
 * Wraps the questions layout, whose root is a swipe-to-refresh container, and exposes its
 * empty-state view and its list. inflate builds the tree and passes it to bind. bind finds the two
 * children by id and throws a NullPointerException naming the first one missing; otherwise it
 * returns the binding. The private root and the public questionsSwipeRefreshLayout field refer to
 * the same object.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class FragmentQuestionsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RelativeLayout questionsEmptyView;

  @NonNull
  public final RecyclerView questionsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout questionsSwipeRefreshLayout;

  private FragmentQuestionsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RelativeLayout questionsEmptyView, @NonNull RecyclerView questionsRecyclerView,
      @NonNull SwipeRefreshLayout questionsSwipeRefreshLayout) {
    this.rootView = rootView;
    this.questionsEmptyView = questionsEmptyView;
    this.questionsRecyclerView = questionsRecyclerView;
    this.questionsSwipeRefreshLayout = questionsSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below so that the returned root is the layout's own
    // rather than the parent. A true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first so the error path below can name whichever view was missing,
    // the empty view being checked before the list.
    missingId: {
      id = R.id.questions_empty_view;
      RelativeLayout questionsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (questionsEmptyView == null) {
        break missingId;
      }

      id = R.id.questions_recycler_view;
      RecyclerView questionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (questionsRecyclerView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is taken by cast rather than by a child
      // lookup. A root of any other type throws ClassCastException.
      SwipeRefreshLayout questionsSwipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentQuestionsBinding((SwipeRefreshLayout) rootView, questionsEmptyView,
          questionsRecyclerView, questionsSwipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
