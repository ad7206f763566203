/*
 * Gathers this layout's views into a 71-slot array and passes each one, cast to its widget type,
 * to the ActivityTravelPreferenceBinding superclass, which exposes them as fields. The public
 * constructor runs mapBindings once, using the static table that maps view ids to slots. The
 * private constructor then clears the tags on the two views that were found by tag, marks the root
 * and requests a first rebind. One long of dirty flags, guarded by the instance lock, is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings. No variables or
 * observable fields are tracked, so setVariable and onFieldChange do no binding work.
 */
package com.braraNia.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.braraNia.R;

/**
 * Supplies the concrete view lookup and dirty-flag handling for the abstract binding type. It
 * keeps its own reference to the root FrameLayout because slot 0 is not one of the superclass
 * constructor arguments.
 */
public class ActivityTravelPreferenceBindingV21Impl extends ActivityTravelPreferenceBinding  {

    /**
     * Null tells mapBindings that there are no included layouts to create as nested bindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array, for views that mapBindings
     * finds by id rather than by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots start at 2 because slots 0 and 1 hold views that are located through their binding
        // tags and need no id entry. The highest slot here, 70, is why 71 is passed as the array
        // size.
        sViewsWithIds = new android.util.SparseIntArray();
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
        // Example: btn_save_tp maps to 70, so mapBindings stores the Button in bindings[70], and
        // the private constructor casts that slot to Button as the second view argument. Every
        // slot number here must agree with the cast applied to the same index in the super call,
        // or construction throws ClassCastException.
        sViewsWithIds.put(R.id.btn_save_tp, 70);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ActivityTravelPreferenceBindingV21Impl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills the 71 slots. Its result goes
        // straight into this(...) because that call must be the first statement, which leaves no
        // room for a local variable.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
    }
    private ActivityTravelPreferenceBindingV21Impl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding registers, which is why
        // onFieldChange has nothing to react to. Each later argument casts one slot in the order
        // the superclass constructor declares its parameters; moving a line hands a view to the
        // wrong field or fails the cast.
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
        // blurLayour is the slot-1 CoordinatorLayout. Its tag was only the marker mapBindings used
        // to find it, so it is cleared once lookup is done.
        this.blurLayour.setTag(null);
        // Slot 0 is the outermost view passed in as root's layout. It is stored here, not in the
        // superclass, and its lookup tag is cleared just like slot 1's.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Records this binding on root so it can be retrieved from that view later.
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones, and invalidateAll
        // narrows it to 0x1 and schedules the first pass. While super(...) was still running the
        // field was 0, so a hasPendingBindings call made during superclass construction would
        // return false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the same lock as executeBindings and hasPendingBindings, so a concurrent
        // read-and-clear cannot erase this mark halfway.
        synchronized(this) {
                // Bit 0 is the only flag this class sets; any nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Queues a rebind pass that ends in executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the local flags are checked, since this class has no variables or included
            // bindings that could also be pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached once executeBindings has reset the flags to 0.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and value without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever schedules a rebind; the constructor registered
        // zero observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen inside one locked block, so a mark from invalidateAll
            // made after this block survives into the next pass.
            dirtyFlags = mDirtyFlags;
            // From here hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
