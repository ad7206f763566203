/*
 * Finishes the binding for activity_travel_preference by finding each view in the inflated tree
 * and passing it to the parent constructor. A static table maps view ids to slots in an array of
 * 71 entries; mapBindings fills that array by walking the root, and the constructor picks entries
 * from it by index and casts them to the expected view types. The layout has no variables or
 * observed fields, so the dirty-flag bookkeeping only records whether a rebind is pending, and
 * executeBindings clears that flag without changing any view. Construction must go through the
 * public constructor, which builds the array before handing it to the private one.
 */
package com.braraNia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.braraNia.R;

/**
 * Concrete class the data binding library creates for this layout; it adds the root FrameLayout
 * and the dirty-flag state to the fields of the abstract parent.
 */
public class ActivityTravelPreferenceBindingImpl extends ActivityTravelPreferenceBinding {
  /**
   * Null because the layout includes no other binding layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * View id to slot index; the indices here run from 2 to 70, and the constructor later reads each
   * slot at the same number, for example btn_save_tp to 70.
   */
  @Nullable
  private static final  SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.clayout_main, 2);
    sViewsWithIds.put(R.id.guideline35, 3);
    sViewsWithIds.put(R.id.guideline37, 4);
    sViewsWithIds.put(R.id.tv_refer_org_title, 5);
    sViewsWithIds.put(R.id.clayout_user_mode, 6);
    sViewsWithIds.put(R.id.guideline38, 7);
    sViewsWithIds.put(R.id.imageView8, 8);
    sViewsWithIds.put(R.id.textView21, 9);
    sViewsWithIds.put(R.id.tv_user_mode, 10);
    sViewsWithIds.put(R.id.co_rider_switch, 11);
    sViewsWithIds.put(R.id.clayout_location, 12);
    sViewsWithIds.put(R.id.guideline39, 13);
    sViewsWithIds.put(R.id.guideline40, 14);
    sViewsWithIds.put(R.id.clayout_home_location, 15);
    sViewsWithIds.put(R.id.guideline41, 16);
    sViewsWithIds.put(R.id.imageView9, 17);
    sViewsWithIds.put(R.id.textView22, 18);
    sViewsWithIds.put(R.id.tv_map_home_loc, 19);
    sViewsWithIds.put(R.id.iv_arrow_home_location, 20);
    sViewsWithIds.put(R.id.view3, 21);
    sViewsWithIds.put(R.id.clayout_office_location, 22);
    sViewsWithIds.put(R.id.guideline42, 23);
    sViewsWithIds.put(R.id.imageView10, 24);
    sViewsWithIds.put(R.id.textView23, 25);
    sViewsWithIds.put(R.id.tv_map_office_loc, 26);
    sViewsWithIds.put(R.id.iv_arrow_office_location, 27);
    sViewsWithIds.put(R.id.clayout_time, 28);
    sViewsWithIds.put(R.id.guideline44, 29);
    sViewsWithIds.put(R.id.guideline45, 30);
    sViewsWithIds.put(R.id.clayout_start_time, 31);
    sViewsWithIds.put(R.id.guideline46, 32);
    sViewsWithIds.put(R.id.imageView11, 33);
    sViewsWithIds.put(R.id.textView24, 34);
    sViewsWithIds.put(R.id.tv_start_time, 35);
    sViewsWithIds.put(R.id.tv_set_start_time, 36);
    sViewsWithIds.put(R.id.view4, 37);
    sViewsWithIds.put(R.id.clayout_end_time, 38);
    sViewsWithIds.put(R.id.guideline47, 39);
    sViewsWithIds.put(R.id.imageView12, 40);
    sViewsWithIds.put(R.id.textView25, 41);
    sViewsWithIds.put(R.id.tv_end_time, 42);
    sViewsWithIds.put(R.id.tv_set_end_time, 43);
    sViewsWithIds.put(R.id.clayout_route, 44);
    sViewsWithIds.put(R.id.guideline48, 45);
    sViewsWithIds.put(R.id.guideline49, 46);
    sViewsWithIds.put(R.id.clayout_home_to_office_route, 47);
    sViewsWithIds.put(R.id.guideline50, 48);
    sViewsWithIds.put(R.id.imageView13, 49);
    sViewsWithIds.put(R.id.textView26, 50);
    sViewsWithIds.put(R.id.tv_home_to_office_route, 51);
    sViewsWithIds.put(R.id.iv_arrow_home_to_office_route, 52);
    sViewsWithIds.put(R.id.view5, 53);
    sViewsWithIds.put(R.id.clayout_office_to_home_route, 54);
    sViewsWithIds.put(R.id.guideline51, 55);
    sViewsWithIds.put(R.id.imageView14, 56);
    sViewsWithIds.put(R.id.textView27, 57);
    sViewsWithIds.put(R.id.tv_office_to_home_route, 58);
    sViewsWithIds.put(R.id.iv_arrow_office_to_home_route, 59);
    sViewsWithIds.put(R.id.clayout_vehicle, 60);
    sViewsWithIds.put(R.id.guideline52, 61);
    sViewsWithIds.put(R.id.guideline53, 62);
    sViewsWithIds.put(R.id.clayout_vehicle_inner, 63);
    sViewsWithIds.put(R.id.guideline54, 64);
    sViewsWithIds.put(R.id.imageView15, 65);
    sViewsWithIds.put(R.id.textView28, 66);
    sViewsWithIds.put(R.id.tv_vehicle_info, 67);
    sViewsWithIds.put(R.id.iv_arrow_vehicle_info, 68);
    sViewsWithIds.put(R.id.clayout_bottom, 69);
    sViewsWithIds.put(R.id.btn_save_tp, 70);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * mapBindings is given the total slot count of 71, covering indices 0 to 70, so the array is
   * long enough for every index used below.
   */
  public ActivityTravelPreferenceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
  }
  /**
   * Private so that the bindings array always comes from mapBindings on the same root.
   */
  private ActivityTravelPreferenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order of these casts must match the parameter order of the abstract constructor; reading
    // the wrong index would throw ClassCastException or attach a field to the wrong view, and the
    // 0 means no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.support.design.widget.CoordinatorLayout) bindings[1]
        , (android.widget.Button) bindings[70]
        , (android.support.constraint.ConstraintLayout) bindings[69]
        , (android.support.constraint.ConstraintLayout) bindings[38]
        , (android.support.constraint.ConstraintLayout) bindings[15]
        , (android.support.constraint.ConstraintLayout) bindings[47]
        , (android.support.constraint.ConstraintLayout) bindings[12]
        , (android.support.constraint.ConstraintLayout) bindings[2]
        , (android.support.constraint.ConstraintLayout) bindings[22]
        , (android.support.constraint.ConstraintLayout) bindings[54]
        , (android.support.constraint.ConstraintLayout) bindings[44]
        , (android.support.constraint.ConstraintLayout) bindings[31]
        , (android.support.constraint.ConstraintLayout) bindings[28]
        , (android.support.constraint.ConstraintLayout) bindings[6]
        , (android.support.constraint.ConstraintLayout) bindings[60]
        , (android.support.constraint.ConstraintLayout) bindings[63]
        , (android.widget.Switch) bindings[11]
        , (android.support.constraint.Guideline) bindings[3]
        , (android.support.constraint.Guideline) bindings[4]
        , (android.support.constraint.Guideline) bindings[7]
        , (android.support.constraint.Guideline) bindings[13]
        , (android.support.constraint.Guideline) bindings[14]
        , (android.support.constraint.Guideline) bindings[16]
        , (android.support.constraint.Guideline) bindings[23]
        , (android.support.constraint.Guideline) bindings[29]
        , (android.support.constraint.Guideline) bindings[30]
        , (android.support.constraint.Guideline) bindings[32]
        , (android.support.constraint.Guideline) bindings[39]
        , (android.support.constraint.Guideline) bindings[45]
        , (android.support.constraint.Guideline) bindings[46]
        , (android.support.constraint.Guideline) bindings[48]
        , (android.support.constraint.Guideline) bindings[55]
        , (android.support.constraint.Guideline) bindings[61]
        , (android.support.constraint.Guideline) bindings[62]
        , (android.support.constraint.Guideline) bindings[64]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.ImageView) bindings[40]
        , (android.widget.ImageView) bindings[49]
        , (android.widget.ImageView) bindings[56]
        , (android.widget.ImageView) bindings[65]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[52]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.ImageView) bindings[59]
        , (android.widget.ImageView) bindings[68]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[50]
        , (android.widget.TextView) bindings[57]
        , (android.widget.TextView) bindings[66]
        , (android.widget.TextView) bindings[42]
        , (android.widget.TextView) bindings[51]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[58]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[67]
        , (android.view.View) bindings[21]
        , (android.view.View) bindings[37]
        , (android.view.View) bindings[53]
        );
    // Slots 0 and 1 are not in the id table, so mapBindings locates them through view tags;
    // clearing those tags afterwards returns them to plain views.
    this.blurLayour.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Links the root view back to this binding so that a later DataBindingUtil lookup on the root
    // finds this instance.
    setRootTag(root);
    // Marks the binding dirty and schedules a first pass, so hasPendingBindings reports true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirtyFlags is read and written under the same lock in hasPendingBindings and
    // executeBindings, so a rebind requested on one thread cannot be lost while another is
    // clearing it.
    synchronized(this) {
        // Bit 0 is the only flag this layout uses, standing for "rebind everything"; the field
        // starts with all bits set before the constructor reaches this point.
        mDirtyFlags = 0x1L;
    }
    // requestRebind in the base class schedules executeBindings instead of running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any nonzero value counts, so the all-ones start value and the 0x1 set by invalidateAll both
    // report pending work.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns true for every variableId and stores nothing, since the layout declares no variables.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
  }

  /**
   * No observable objects are registered (the local field count is 0), so no change is reported
   * and no rebind follows.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  /**
   * Takes and resets the flags under the lock so that a later invalidateAll starts from zero; with
   * no expressions in the layout, no view is updated.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
