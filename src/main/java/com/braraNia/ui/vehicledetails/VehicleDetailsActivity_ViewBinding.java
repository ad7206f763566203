/*
 * Connects a VehicleDetailsActivity to the views under one root view. Each field is looked up by
 * id and assigned, and seven clickable views also get a click listener that passes the tap to the
 * activity's onOptionalonClick. The constructor does all of this at once on the UI thread.
 * unbind() undoes it exactly once: it nulls the activity's fields and removes each listener that
 * was set. The seven private view fields exist only so that unbind() can reach the views that got
 * listeners.
 */
package com.braraNia.ui.vehicledetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braraNia.R;

/**
 * Binds VehicleDetailsActivity's views and its click handler. Every view is optional, because the
 * two layouts hold different views; a view missing from the inflated layout leaves its field null
 * and gets no listener.
 */
public class VehicleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null here means the bindings are already gone,
   * which is how a second unbind() is caught.
   */
  private VehicleDetailsActivity target;

  /**
   * Kept only so unbind() can remove this listener; it stays null when the layout has no tv_skip,
   * and the six fields below follow the same rule for their own views.
   */
  private View viewSkip;

  private View viewEditImage;

  private View viewIdCard;

  private View viewSaveNext;

  private View viewUpload;

  private View viewNext;

  private View viewVehModel;

  /**
   * Binds against the window's decor view, so any view in the activity's window can be found; the
   * content view must already be set, or every field comes out null.
   */
  @UiThread
  public VehicleDetailsActivity_ViewBinding(VehicleDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleDetailsActivity_ViewBinding(final VehicleDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_vehicle_number = Utils.findOptionalViewAsType(source, R.id.tv_vehicle_number, "field 'tv_vehicle_number'", TextView.class);
    // The view is found once and used both for the typed field and for the listener, so the field
    // and the click target are always the same object.
    view = source.findViewById(R.id.tv_skip);
    target.tv_Skip = Utils.castView(view, R.id.tv_skip, "field 'tv_Skip'", TextView.class);
    if (view != null) {
      viewSkip = view;
      // Every clickable view calls the same activity method with the clicked view, so that
      // argument is the method's only way to tell which one was tapped.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onOptionalonClick(p0);
        }
      });
    }
    target.iv_edit_image_post = Utils.findOptionalViewAsType(source, R.id.iv_edit_image_post, "field 'iv_edit_image_post'", ImageView.class);
    view = source.findViewById(R.id.iv_edit_image);
    target.iv_edit_image = Utils.castView(view, R.id.iv_edit_image, "field 'iv_edit_image'", ImageView.class);
    if (view != null) {
      viewEditImage = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onOptionalonClick(p0);
        }
      });
    }
    target.getTv_vehicle_name = Utils.findOptionalViewAsType(source, R.id.tv_vehicle_name, "field 'getTv_vehicle_name'", TextView.class);
    view = source.findViewById(R.id.iv_id_card);
    target.iv_id_card = Utils.castView(view, R.id.iv_id_card, "field 'iv_id_card'", ImageView.class);
    if (view != null) {
      viewIdCard = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onOptionalonClick(p0);
        }
      });
    }
    // The three LinearLayout rows take clicks as whole containers, so a tap anywhere inside one
    // reaches the activity.
    view = source.findViewById(R.id.llayout_SaveNext);
    target.llayout_SaveNext = Utils.castView(view, R.id.llayout_SaveNext, "field 'llayout_SaveNext'", LinearLayout.class);
    if (view != null) {
      viewSaveNext = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onOptionalonClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.llayout_Upload);
    target.llayout_Upload = Utils.castView(view, R.id.llayout_Upload, "field 'llayout_Upload'", LinearLayout.class);
    if (view != null) {
      viewUpload = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onOptionalonClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.llayout_Next);
    target.llayout_Next = Utils.castView(view, R.id.llayout_Next, "field 'llayout_Next'", LinearLayout.class);
    if (view != null) {
      viewNext = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onOptionalonClick(p0);
        }
      });
    }
    target.tv_vehicle_detail_edit_info = Utils.findOptionalViewAsType(source, R.id.tv_vehicle_detail_edit_info, "field 'tv_vehicle_detail_edit_info'", TextView.class);
    target.mInfoTv_2 = Utils.findOptionalViewAsType(source, R.id.textView23_2, "field 'mInfoTv_2'", TextView.class);
    target.mInfoTv = Utils.findOptionalViewAsType(source, R.id.textView23, "field 'mInfoTv'", TextView.class);
    view = source.findViewById(R.id.veh_model);
    target.mVehicleModelTv = Utils.castView(view, R.id.veh_model, "field 'mVehicleModelTv'", TextView.class);
    if (view != null) {
      viewVehModel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onOptionalonClick(p0);
        }
      });
    }
    target.mVehicleModelName = Utils.findOptionalViewAsType(source, R.id.veh_model_name, "field 'mVehicleModelName'", EditText.class);
    target.mVehicleRegNumEt = Utils.findOptionalViewAsType(source, R.id.veh_reg_number, "field 'mVehicleRegNumEt'", EditText.class);
    target.m_Container = Utils.findOptionalViewAsType(source, R.id.m_Container, "field 'm_Container'", ConstraintLayout.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.vehicle_details_toolbar, "field 'toolbar'", Toolbar.class);
    target.clayout_veh_step1 = Utils.findOptionalViewAsType(source, R.id.clayout_veh_step1, "field 'clayout_veh_step1'", ConstraintLayout.class);
    target.clayout_veh_step2 = Utils.findOptionalViewAsType(source, R.id.clayout_veh_step2, "field 'clayout_veh_step2'", ConstraintLayout.class);
  }

  /**
   * Works only once: the first call clears everything, and any later call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    VehicleDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, through the local copy, so the check above rejects any repeat call.
    this.target = null;

    // Nulling each field drops the activity's references to views of a layout that is being torn
    // down; activity code that reads them after unbind() gets null.
    target.tv_vehicle_number = null;
    target.tv_Skip = null;
    target.iv_edit_image_post = null;
    target.iv_edit_image = null;
    target.getTv_vehicle_name = null;
    target.iv_id_card = null;
    target.llayout_SaveNext = null;
    target.llayout_Upload = null;
    target.llayout_Next = null;
    target.tv_vehicle_detail_edit_info = null;
    target.mInfoTv_2 = null;
    target.mInfoTv = null;
    target.mVehicleModelTv = null;
    target.mVehicleModelName = null;
    target.mVehicleRegNumEt = null;
    target.m_Container = null;
    target.toolbar = null;
    target.clayout_veh_step1 = null;
    target.clayout_veh_step2 = null;

    // Each clickable view is optional, so each listener is removed only if it was set.
    if (viewSkip != null) {
      viewSkip.setOnClickListener(null);
      viewSkip = null;
    }
    if (viewEditImage != null) {
      viewEditImage.setOnClickListener(null);
      viewEditImage = null;
    }
    if (viewIdCard != null) {
      viewIdCard.setOnClickListener(null);
      viewIdCard = null;
    }
    if (viewSaveNext != null) {
      viewSaveNext.setOnClickListener(null);
      viewSaveNext = null;
    }
    if (viewUpload != null) {
      viewUpload.setOnClickListener(null);
      viewUpload = null;
    }
    if (viewNext != null) {
      viewNext.setOnClickListener(null);
      viewNext = null;
    }
    if (viewVehModel != null) {
      viewVehModel.setOnClickListener(null);
      viewVehModel = null;
    }
  }
}
