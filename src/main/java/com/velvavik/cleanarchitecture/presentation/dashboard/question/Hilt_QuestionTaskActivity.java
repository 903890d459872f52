/*
 * Adds member injection to QuestionTaskActivity on top of TaskActivity. The constructor registers
 * a context-available listener. When the context arrives, that listener calls inject(), which gets
 * the component from this activity and asks it to inject this instance.
 */
package com.velvavik.cleanarchitecture.presentation.dashboard.question;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_QuestionTaskActivity extends TaskActivity {
  /**
   * It is set before injecting, so any later inject() call on the same instance does nothing.
   */
  private boolean injected = false;

  Hilt_QuestionTaskActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
       @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // This assumes the object also implements GeneratedComponentManagerHolder and is a
      // QuestionTaskActivity; otherwise the casts throw ClassCastException.
      injected = true;
      ((QuestionTaskActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent())
          .injectQuestionTaskActivity((QuestionTaskActivity) UnsafeCasts.<Object>unsafeCast(this));
    }
  }
}
