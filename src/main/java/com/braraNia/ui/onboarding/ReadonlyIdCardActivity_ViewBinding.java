/*
 * Looks up the views of ReadonlyIdCardActivity under a given root, stores them in the activity's
 * fields, and routes clicks on four of them to activity methods, following ButterKnife's Unbinder
 * contract. A constructor must run on the UI thread once the layout exists, and unbind later
 * reverses every assignment. The four clickable views are also kept in private fields here,
 * because unbind nulls the activity's fields before it detaches their listeners. A second unbind
 * call throws instead of repeating the work.
 */
package com.braraNia.ui.onboarding;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

public class ReadonlyIdCardActivity_ViewBinding implements Unbinder {
  private ReadonlyIdCardActivity target;

  private View llayoutNextView;

  private View ivBackView;

  private View flayoutImageView;

  private View llayoutConfirmView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set; otherwise the first required lookup throws.
   */
  @UiThread
  public ReadonlyIdCardActivity_ViewBinding(ReadonlyIdCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadonlyIdCardActivity_ViewBinding(final ReadonlyIdCardActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view while its field, listener and private copy are set.
    View view;
    target.llayout_choice = Utils.findRequiredViewAsType(source, R.id.llayout_choice, "field 'llayout_choice'", LinearLayout.class);
    target.llayout_image = Utils.findRequiredViewAsType(source, R.id.llayout_image, "field 'llayout_image'", LinearLayout.class);
    target.id_card_list = Utils.findRequiredViewAsType(source, R.id.id_card_list, "field 'id_card_list'", ListView.class);
    // The description string only feeds the error message thrown when the id is absent; castView
    // on the next line separately throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.llayout_Next, "field 'llayout_Next' and method 'onChoiceSelected'");
    target.llayout_Next = Utils.castView(view, R.id.llayout_Next, "field 'llayout_Next'", LinearLayout.class);
    llayoutNextView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the re-enable runnable it posts
    // to the view has run, so a quick double tap on Next calls onChoiceSelected once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoiceSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBackToChoice'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackToChoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.flayout_Image, "field 'flayout_Image' and method 'pickIdCard'");
    target.flayout_Image = Utils.castView(view, R.id.flayout_Image, "field 'flayout_Image'", FrameLayout.class);
    flayoutImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickIdCard();
      }
    });
    // Views with no handler are found and cast in one step and get no private copy, since unbind
    // has no listener to clear for them.
    target.iv_id_card = Utils.findRequiredViewAsType(source, R.id.iv_id_card, "field 'iv_id_card'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llayout_Confirm, "field 'llayout_Confirm' and method 'onUploadConfirm'");
    target.llayout_Confirm = Utils.castView(view, R.id.llayout_Confirm, "field 'llayout_Confirm'", LinearLayout.class);
    llayoutConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUploadConfirm();
      }
    });
    target.m_Container = Utils.findRequiredViewAsType(source, R.id.m_Container, "field 'm_Container'", ConstraintLayout.class);
    target.uhohtitle = Utils.findRequiredViewAsType(source, R.id.uhohtitle, "field 'uhohtitle'", TextView.class);
    target.clayout_pre = Utils.findRequiredViewAsType(source, R.id.clayout_pre, "field 'clayout_pre'", ConstraintLayout.class);
    target.clayout_post = Utils.findRequiredViewAsType(source, R.id.clayout_post, "field 'clayout_post'", ConstraintLayout.class);
    target.tv_type_id_card_uploaded = Utils.findRequiredViewAsType(source, R.id.tv_type_id_card_uploaded, "field 'tv_type_id_card_uploaded'", TextView.class);
    target.iv_id_card_post = Utils.findRequiredViewAsType(source, R.id.iv_id_card_post, "field 'iv_id_card_post'", ImageView.class);
    target.generalInfoPart1 = Utils.findRequiredViewAsType(source, R.id.general_info_part1, "field 'generalInfoPart1'", LinearLayout.class);
    target.generalInfoPart2 = Utils.findRequiredViewAsType(source, R.id.general_info_part2, "field 'generalInfoPart2'", LinearLayout.class);
    target.tvHowDoesThisWorks = Utils.findRequiredViewAsType(source, R.id.tv_how_does_this_works, "field 'tvHowDoesThisWorks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadonlyIdCardActivity target = this.target;
    // A second unbind throws here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind hit the check above.
    this.target = null;

    target.llayout_choice = null;
    target.llayout_image = null;
    target.id_card_list = null;
    target.llayout_Next = null;
    target.iv_back = null;
    target.flayout_Image = null;
    target.iv_id_card = null;
    target.llayout_Confirm = null;
    target.m_Container = null;
    target.uhohtitle = null;
    target.clayout_pre = null;
    target.clayout_post = null;
    target.tv_type_id_card_uploaded = null;
    target.iv_id_card_post = null;
    target.generalInfoPart1 = null;
    target.generalInfoPart2 = null;
    target.tvHowDoesThisWorks = null;

    // The private copies are needed here because target.llayout_Next and the others were just set
    // to null, yet the listeners must still be detached so these views stop calling into the
    // activity.
    llayoutNextView.setOnClickListener(null);
    llayoutNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flayoutImageView.setOnClickListener(null);
    flayoutImageView = null;
    llayoutConfirmView.setOnClickListener(null);
    llayoutConfirmView = null;
  }
}
