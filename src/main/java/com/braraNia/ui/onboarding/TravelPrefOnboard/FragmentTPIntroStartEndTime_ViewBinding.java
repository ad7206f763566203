/*
 * Binds the start/end time fragment to its layout with ButterKnife. The constructor fills seven
 * required view fields and routes taps on two time rows to setStartTime and setReturnTime through
 * debounced listeners. unbind nulls those fields and detaches both listeners, and a second call
 * throws.
 */
package com.braraNia.ui.onboarding.TravelPrefOnboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class FragmentTPIntroStartEndTime_ViewBinding implements Unbinder {
  /**
   * This is nulled by unbind, and a null value marks the binding as cleared.
   */
  private FragmentTPIntroStartEndTime target;

  /**
   * The two tap targets are kept only so unbind can remove their listeners; they are not stored in
   * the fragment.
   */
  private View startTimeView;

  private View returnTimeView;

  @UiThread
  public FragmentTPIntroStartEndTime_ViewBinding(final FragmentTPIntroStartEndTime target, View source) {
    this.target = target;

    View view;
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.intro_tp_starttimetv, "field 'startTimeTv'", TextView.class);
    target.returnTimeTv = Utils.findRequiredViewAsType(source, R.id.intro_tp_returntimetv, "field 'returnTimeTv'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.tp_intro_startendtime_container, "field 'container'", ConstraintLayout.class);
    target.constraint_home_to_work = Utils.findRequiredViewAsType(source, R.id.constraint_home_to_work, "field 'constraint_home_to_work'", ConstraintLayout.class);
    target.constraint_home_to_work_time = Utils.findRequiredViewAsType(source, R.id.constraint_home_to_work_time, "field 'constraint_home_to_work_time'", ConstraintLayout.class);
    target.constraint_work_to_home = Utils.findRequiredViewAsType(source, R.id.constraint_work_to_home, "field 'constraint_work_to_home'", ConstraintLayout.class);
    target.constraint_work_to_home_time = Utils.findRequiredViewAsType(source, R.id.constraint_work_to_home_time, "field 'constraint_work_to_home_time'", ConstraintLayout.class);
    // The tap target is a separate view from the label text view, so a tap anywhere on the row
    // opens the picker.
    view = Utils.findRequiredView(source, R.id.intro_tp_start_time, "method 'setStartTime'");
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.intro_tp_return_time, "method 'setReturnTime'");
    returnTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setReturnTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTPIntroStartEndTime target = this.target;
    // This guard rejects a repeat unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTimeTv = null;
    target.returnTimeTv = null;
    target.container = null;
    target.constraint_home_to_work = null;
    target.constraint_home_to_work_time = null;
    target.constraint_work_to_home = null;
    target.constraint_work_to_home_time = null;

    // Both views came from required lookups, so they are non-null here.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    returnTimeView.setOnClickListener(null);
    returnTimeView = null;
  }
}
