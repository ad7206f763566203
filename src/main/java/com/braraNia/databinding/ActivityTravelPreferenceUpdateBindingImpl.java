/*
 * Builds the concrete binding for the travel-preference-update layout by locating its 73 views
 * once and passing them to the parent constructor in parameter order. A static table maps each
 * view id to a slot in the array that mapBindings fills; slots 0 to 2 have no entry there, and the
 * constructor clears their tags after storing them. No variables or observed fields are handled,
 * so the binding cycle manages only one dirty-flag word: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.braraNia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braraNia.R;

/**
 * Each instance is tied to one inflated view tree; the id and include tables are static and shared
 * by all instances.
 */
public class ActivityTravelPreferenceUpdateBindingImpl extends ActivityTravelPreferenceUpdateBinding {

    /**
     * Null, so mapBindings resolves no nested bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are R.id values and values are array slots; slots run from 3 to 72 with no gaps, which
     * is why mapBindings is asked for 73 entries. For example, R.id.tv_start_time maps to 37, and
     * bindings[37] is cast to TextView and passed as tvStartTime.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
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
    private final android.widget.FrameLayout frameLayoutRoot;
    /**
     * Slot 1 holds this ConstraintLayout and slot 0 holds the FrameLayout root; both are kept only
     * in private fields, with their tags cleared in the constructor.
     */
    @NonNull
    private final android.support.constraint.ConstraintLayout constraintLayoutRoot;

    /**
     * mapBindings walks the tree under root once and fills the 73-slot array, which the private
     * constructor then consumes.
     */
    public ActivityTravelPreferenceUpdateBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 73, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast assumes the view at that slot has the declared type; if the layout changes a
     * view's type, the cast throws ClassCastException during construction.
     */
    private ActivityTravelPreferenceUpdateBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The tags on slots 0 to 2 only served to locate these views; they are set to null once
        // the views are held in fields.
        this.blurLayour.setTag(null);
        this.frameLayoutRoot = (android.widget.FrameLayout) bindings[0];
        this.frameLayoutRoot.setTag(null);
        this.constraintLayoutRoot = (android.support.constraint.ConstraintLayout) bindings[1];
        this.constraintLayoutRoot.setTag(null);
        // Stores this binding as the root's tag, which lets a later DataBindingUtil lookup on the
        // same view find this instance.
        setRootTag(root);
        // The field initializer has already set every flag bit; this narrows the flags to bit 0
        // and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Held under the object lock because executeBindings reads and resets the same word under
        // the same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass rather than running it, so several invalidations before
        // the next frame collapse into one executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, since the constructor's
        // invalidateAll leaves bit 0 set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id without storing anything, so setting a variable leaves the views
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered there are no cases, and false tells ViewDataBinding
        // that no rebind is needed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means an invalidation that arrives during the pass
        // sets fresh bits for the next pass instead of being lost; no view updates follow the
        // copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
