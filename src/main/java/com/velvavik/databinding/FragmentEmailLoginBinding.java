/*
 * Gives typed access to the views of the email login layout: a ConstraintLayout root with email
 * and password fields and their labels, a password ImageButton, and login and register buttons.
 * inflate loads the layout and passes its root to bind. bind checks seven children in a fixed
 * order and throws on the first one it cannot find. When all seven are present, they are stored
 * with the root in final fields through a private constructor.
 */
package com.velvavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.R;

public final class FragmentEmailLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emailTextView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText loginEmailEditText;

  @NonNull
  public final ImageButton loginPasswordButton;

  @NonNull
  public final EditText loginPasswordEditText;

  @NonNull
  public final Button loginRegister;

  @NonNull
  public final TextView passwordTextView;

  /**
   * The constructor is private, so every instance comes from bind, with all seven views already
   * confirmed non-null.
   */
  private FragmentEmailLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emailTextView, @NonNull Button loginButton,
      @NonNull EditText loginEmailEditText, @NonNull ImageButton loginPasswordButton,
      @NonNull EditText loginPasswordEditText, @NonNull Button loginRegister,
      @NonNull TextView passwordTextView) {
    this.rootView = rootView;
    this.emailTextView = emailTextView;
    this.loginButton = loginButton;
    this.loginEmailEditText = loginEmailEditText;
    this.loginPasswordButton = loginPasswordButton;
    this.loginPasswordEditText = loginPasswordEditText;
    this.loginRegister = loginRegister;
    this.passwordTextView = passwordTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's root, not parent,
    // which bind then casts to ConstraintLayout. When attachToParent is true, parent must be
    // non-null because the root is added to it by hand.
    View root = inflater.inflate(R.layout.fragment_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailLoginBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // Each lookup assigns id first, so breaking out leaves id on the view that was not found. The
    // lookups after it are not tried.
    missingId: {
      id = R.id.email_text_view;
      // findChildViewById returns null for an absent id, which triggers the break. A view of the
      // wrong class under the id throws ClassCastException at this assignment instead.
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_email_edit_text;
      EditText loginEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailEditText == null) {
        break missingId;
      }

      id = R.id.login_password_button;
      // The password control is typed as ImageButton, so the layout must declare an ImageButton,
      // or a subclass, with this id.
      ImageButton loginPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordButton == null) {
        break missingId;
      }

      id = R.id.login_password_edit_text;
      EditText loginPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordEditText == null) {
        break missingId;
      }

      id = R.id.login_register;
      Button loginRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginRegister == null) {
        break missingId;
      }

      id = R.id.password_text_view;
      TextView passwordTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextView == null) {
        break missingId;
      }

      // Casting here means a root that is not a ConstraintLayout fails only after all seven
      // children have been found.
      return new FragmentEmailLoginBinding((ConstraintLayout) rootView, emailTextView, loginButton,
          loginEmailEditText, loginPasswordButton, loginPasswordEditText, loginRegister,
          passwordTextView);
    }
    // Converts the id from the block into a name such as com.velvavik:id/login_register for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
