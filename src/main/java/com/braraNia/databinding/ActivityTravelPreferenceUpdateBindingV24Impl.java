/*
 * Holds the view binding for the travel preference update screen as a concrete subclass of
 * ActivityTravelPreferenceUpdateBinding, with the same slot layout and flag handling as the V21
 * binding. The public constructor lets mapBindings walk the inflated tree into a 73-slot array
 * guided by sViewsWithIds, and the private constructor casts those slots into the superclass
 * fields. mDirtyFlags is the one piece of shared state: invalidateAll sets it and requests a
 * rebind, executeBindings reads and zeroes it, and hasPendingBindings reports it as non-zero. With
 * no variables or observed fields, a rebind only clears the flags.
 */
package com.braraNia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braraNia.R;

public class ActivityTravelPreferenceUpdateBindingV24Impl extends ActivityTravelPreferenceUpdateBinding  {

    /**
     * No included layouts, so mapBindings receives null here and maps only views directly in this
     * tree.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot in the bindings array; slots 3 to 72 are listed, while slots 0,
     * 1 and 2 have no entry and are located by mapBindings without an id lookup.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Built once when the class loads and shared by every instance; each number must match the
        // index the private constructor casts, e.g. R.id.co_rider_switch goes to slot 13, which is
        // read back as the Switch.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.clayout_main, 4);
        sViewsWithIds.put(R.id.guideline35, 5);
        sViewsWithIds.put(R.id.guideline37, 6);
        sViewsWithIds.put(R.id.tv_refer_org_title, 7);
        sViewsWithIds.put(R.id.clayout_user_mode, 8);
        sViewsWithIds.put(R.id.guideline38, 9);
        sViewsWithIds.put(R.id.imageView8, 10);
        sViewsWithIds.put(R.id.textView21, 11);
        sViewsWithIds.put(R.id.tv_user_mode, 12);
        sViewsWithIds.put(R.id.co_rider_switch, 13);
        sViewsWithIds.put(R.id.clayout_location, 14);
        sViewsWithIds.put(R.id.guideline39, 15);
        sViewsWithIds.put(R.id.guideline40, 16);
        sViewsWithIds.put(R.id.clayout_home_location, 17);
        sViewsWithIds.put(R.id.guideline41, 18);
        sViewsWithIds.put(R.id.imageView9, 19);
        sViewsWithIds.put(R.id.textView22, 20);
        sViewsWithIds.put(R.id.tv_map_home_loc, 21);
        sViewsWithIds.put(R.id.iv_arrow_home_location, 22);
        sViewsWithIds.put(R.id.view3, 23);
        sViewsWithIds.put(R.id.clayout_office_location, 24);
        sViewsWithIds.put(R.id.guideline42, 25);
        sViewsWithIds.put(R.id.imageView10, 26);
        sViewsWithIds.put(R.id.textView23, 27);
        sViewsWithIds.put(R.id.tv_map_office_loc, 28);
        sViewsWithIds.put(R.id.iv_arrow_office_location, 29);
        sViewsWithIds.put(R.id.clayout_time, 30);
        sViewsWithIds.put(R.id.guideline44, 31);
        sViewsWithIds.put(R.id.guideline45, 32);
        sViewsWithIds.put(R.id.clayout_start_time, 33);
        sViewsWithIds.put(R.id.guideline46, 34);
        sViewsWithIds.put(R.id.imageView11, 35);
        sViewsWithIds.put(R.id.textView24, 36);
        sViewsWithIds.put(R.id.tv_start_time, 37);
        sViewsWithIds.put(R.id.tv_set_start_time, 38);
        sViewsWithIds.put(R.id.view4, 39);
        sViewsWithIds.put(R.id.clayout_end_time, 40);
        sViewsWithIds.put(R.id.guideline47, 41);
        sViewsWithIds.put(R.id.imageView12, 42);
        sViewsWithIds.put(R.id.textView25, 43);
        sViewsWithIds.put(R.id.tv_end_time, 44);
        sViewsWithIds.put(R.id.tv_set_end_time, 45);
        sViewsWithIds.put(R.id.clayout_route, 46);
        sViewsWithIds.put(R.id.guideline48, 47);
        sViewsWithIds.put(R.id.guideline49, 48);
        sViewsWithIds.put(R.id.clayout_home_to_office_route, 49);
        sViewsWithIds.put(R.id.guideline50, 50);
        sViewsWithIds.put(R.id.imageView13, 51);
        sViewsWithIds.put(R.id.textView26, 52);
        sViewsWithIds.put(R.id.tv_home_to_office_route, 53);
        sViewsWithIds.put(R.id.iv_arrow_home_to_office_route, 54);
        sViewsWithIds.put(R.id.view5, 55);
        sViewsWithIds.put(R.id.clayout_office_to_home_route, 56);
        sViewsWithIds.put(R.id.guideline51, 57);
        sViewsWithIds.put(R.id.imageView14, 58);
        sViewsWithIds.put(R.id.textView27, 59);
        sViewsWithIds.put(R.id.tv_office_to_home_route, 60);
        sViewsWithIds.put(R.id.iv_arrow_office_to_home_route, 61);
        sViewsWithIds.put(R.id.clayout_vehicle, 62);
        sViewsWithIds.put(R.id.guideline52, 63);
        sViewsWithIds.put(R.id.guideline53, 64);
        sViewsWithIds.put(R.id.clayout_vehicle_inner, 65);
        sViewsWithIds.put(R.id.guideline54, 66);
        sViewsWithIds.put(R.id.imageView15, 67);
        sViewsWithIds.put(R.id.textView28, 68);
        sViewsWithIds.put(R.id.tv_vehicle_info, 69);
        sViewsWithIds.put(R.id.iv_arrow_vehicle_info, 70);
        sViewsWithIds.put(R.id.clayout_bottom, 71);
        sViewsWithIds.put(R.id.btn_save_tp, 72);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout flayoutRoot;
    /**
     * Slot 1 of the array, held here because the superclass constructor takes no parameter for it;
     * the FrameLayout in slot 0 is kept the same way in flayoutRoot.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout clayoutRoot;

    /**
     * mapBindings returns an array of 73 entries, indices 0 to 72, and every index the private
     * constructor reads must lie in that range, so a new view needs both a higher count and a new
     * table entry.
     */
    public ActivityTravelPreferenceUpdateBindingV24Impl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 73, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled slot array and forwards the views in the superclass constructor's parameter
     * order; the 0 after root is the number of observed local fields, matching onFieldChange
     * having no cases. A cast throws ClassCastException if a slot holds a different widget type.
     */
    private ActivityTravelPreferenceUpdateBindingV24Impl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.design.widget.CoordinatorLayout) bindings[2]
            , (android.widget.Button) bindings[72]
            , (android.support.constraint.ConstraintLayout) bindings[71]
            , (android.support.constraint.ConstraintLayout) bindings[40]
            , (android.support.constraint.ConstraintLayout) bindings[17]
            , (android.support.constraint.ConstraintLayout) bindings[49]
            , (android.support.constraint.ConstraintLayout) bindings[14]
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[24]
            , (android.support.constraint.ConstraintLayout) bindings[56]
            , (android.support.constraint.ConstraintLayout) bindings[46]
            , (android.support.constraint.ConstraintLayout) bindings[33]
            , (android.support.constraint.ConstraintLayout) bindings[30]
            , (android.support.constraint.ConstraintLayout) bindings[8]
            , (android.support.constraint.ConstraintLayout) bindings[62]
            , (android.support.constraint.ConstraintLayout) bindings[65]
            , (android.widget.Switch) bindings[13]
            , (android.support.constraint.Guideline) bindings[5]
            , (android.support.constraint.Guideline) bindings[6]
            , (android.support.constraint.Guideline) bindings[9]
            , (android.support.constraint.Guideline) bindings[15]
            , (android.support.constraint.Guideline) bindings[16]
            , (android.support.constraint.Guideline) bindings[18]
            , (android.support.constraint.Guideline) bindings[25]
            , (android.support.constraint.Guideline) bindings[31]
            , (android.support.constraint.Guideline) bindings[32]
            , (android.support.constraint.Guideline) bindings[34]
            , (android.support.constraint.Guideline) bindings[41]
            , (android.support.constraint.Guideline) bindings[47]
            , (android.support.constraint.Guideline) bindings[48]
            , (android.support.constraint.Guideline) bindings[50]
            , (android.support.constraint.Guideline) bindings[57]
            , (android.support.constraint.Guideline) bindings[63]
            , (android.support.constraint.Guideline) bindings[64]
            , (android.support.constraint.Guideline) bindings[66]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[67]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[69]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[55]
            );
        // blurLayour is slot 2, set by the superclass; together with flayoutRoot and clayoutRoot
        // it lacks an id entry, and each has its view tag cleared once mapping is complete.
        this.blurLayour.setTag(null);
        this.flayoutRoot = (android.widget.FrameLayout) bindings[0];
        this.flayoutRoot.setTag(null);
        this.clayoutRoot = (android.support.constraint.ConstraintLayout) bindings[1];
        this.clayoutRoot.setTag(null);
        // Associates this binding with root so it can be retrieved from the view later, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Comes after all fields are assigned; it overwrites the all-ones starting value of
        // mDirtyFlags with 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and cleared by executeBindings under this same monitor, so a set
        // here cannot slip between that read and that reset.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Left outside the lock; requestRebind schedules executeBindings instead of running it
        // inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is pending: after construction the value 0x1 keeps this true
        // until executeBindings writes 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for every variableId without storing anything, so no call alters what is
        // bound.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 observed fields, so no localFieldId has a case and each
        // change returns false, scheduling no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags as one step under the lock; no variables or expressions
        // follow, so dirtyFlags goes unread and a run only ends the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
