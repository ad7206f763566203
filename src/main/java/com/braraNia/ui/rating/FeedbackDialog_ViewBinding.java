/*
 * Wires a FeedbackDialog to its layout with ButterKnife: the constructor looks up the comment
 * EditText and the submit view and sends submit taps to onSubmitClicked, and unbind undoes both so
 * the dialog stops holding its views.
 */
package com.braraNia.ui.rating;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class FeedbackDialog_ViewBinding implements Unbinder {
  private FeedbackDialog dialog;

  private View submitView;

  @UiThread
  public FeedbackDialog_ViewBinding(FeedbackDialog target) {
    // Searches from the dialog window's decor view, so both ids must be in the dialog's own
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackDialog_ViewBinding(final FeedbackDialog dialog, View source) {
    this.dialog = dialog;

    dialog.commentEdittext = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentEdittext'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmitClicked'");
    submitView = view;
    // Debouncing ignores quick repeat taps, so one press submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        dialog.onSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackDialog target = this.dialog;
    // A second unbind fails here because the dialog reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.dialog = null;

    target.commentEdittext = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
