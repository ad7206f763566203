/*
 * Binds a VehicleDetail to a scroll-view screen, putting its model into tvVehicleName and its
 * registration number into tvVehicleNumber. The constructor maps the inflated view tree into a
 * 25-slot array, hands the views to the parent binding and marks everything dirty. Setting the
 * variable, or a property change reported by the registered VehicleDetail, only sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and
 * refreshes only the text views whose bits are set. Every access to mDirtyFlags holds this
 * object's lock, so flag updates and the snapshot taken in executeBindings cannot interleave.
 */
package com.braraNia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.braraNia.R;
import com.braraNia.backend.model.VehicleDetail;

public class ActivityVehicleDetailPostBindingImpl extends ActivityVehicleDetailPostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slots 4 to 24 are views found by
        // id. Slots 0 to 3 are the root and the three views cleared in the constructor, which
        // mapBindings locates through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vehicle_details_toolbar, 4);
        sViewsWithIds.put(R.id.guideline_separator, 5);
        sViewsWithIds.put(R.id.constraintLayout5, 6);
        sViewsWithIds.put(R.id.guideline_top_header, 7);
        sViewsWithIds.put(R.id.guideline_right_header, 8);
        sViewsWithIds.put(R.id.guideline_left_header, 9);
        sViewsWithIds.put(R.id.linearLayout17, 10);
        sViewsWithIds.put(R.id.iv_car_icon, 11);
        sViewsWithIds.put(R.id.tv_vehicle_model, 12);
        sViewsWithIds.put(R.id.iv_number_plate_icon, 13);
        sViewsWithIds.put(R.id.tv_vehicle_number_plate, 14);
        sViewsWithIds.put(R.id.clayout_veh_step2, 15);
        sViewsWithIds.put(R.id.guideline_left4, 16);
        sViewsWithIds.put(R.id.guideline_right3, 17);
        sViewsWithIds.put(R.id.flayout_Image, 18);
        sViewsWithIds.put(R.id.iv_id_card, 19);
        sViewsWithIds.put(R.id.iv_edit_image_post, 20);
        sViewsWithIds.put(R.id.imageView9, 21);
        sViewsWithIds.put(R.id.textView23, 22);
        sViewsWithIds.put(R.id.tv_vehicle_detail_edit_info, 23);
        sViewsWithIds.put(R.id.llayout_Upload, 24);
    }
    /**
     * Root view of the layout, taken from slot 0 of the mapped array.
     */
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    /**
     * mapBindings walks root and returns an array of 25 entries, indexed by the numbers in
     * sViewsWithIds and by the binding tags. The private constructor then unpacks that array.
     */
    public ActivityVehicleDetailPostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityVehicleDetailPostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the VehicleDetail in field 0 is the only
        // one. Each cast must line up with the parent constructor's parameter order. If a slot
        // number in sViewsWithIds is changed without changing its cast here, the code fails with
        // ClassCastException or hands over the wrong view.
        super(bindingComponent, root, 1
            , (android.support.constraint.ConstraintLayout) bindings[15]
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[18]
            , (android.support.constraint.Guideline) bindings[16]
            , (android.support.constraint.Guideline) bindings[9]
            , (android.support.constraint.Guideline) bindings[17]
            , (android.support.constraint.Guideline) bindings[8]
            , (android.support.constraint.Guideline) bindings[5]
            , (android.support.constraint.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[24]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[4]
            );
        // Only the four tag-located views (slots 0 to 3) have their tags cleared once mapping is
        // done, which leaves the tag free for other use.
        this.mContainer.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.tvVehicleName.setTag(null);
        this.tvVehicleNumber.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Forces the first pass to write both text views even when no VehicleDetail has been set
        // yet; in that case each receives null.
        invalidateAll();
    }

    /**
     * Replaces all flags with bit 0x8, the force-all bit. Both masks used in executeBindings (0xb
     * and 0xd) contain it, so the next pass rewrites both texts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Returns true between a change and the executeBindings call that zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 25 and leaves the binding unchanged, so a caller that
     * sets variables generically can tell this layout lacks that variable. An object of the wrong
     * type passed with id 25 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25: vehicledetails variable id
        if (25 == variableId) {
            setVehicledetails((VehicleDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters here. updateRegistration moves the change listener in local field 0 to the new
     * object before the field is stored, so later property changes of that object reach
     * onFieldChange. Bit 0x1 lies in both 0xb and 0xd, so both texts are refreshed.
     */
    @Override
    public void setVehicledetails(@Nullable VehicleDetail Vehicledetails) {
        updateRegistration(0, Vehicledetails);
        this.mVehicledetails = Vehicledetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Dispatches change notifications from observed objects. Local field 0 is the only one, so any
     * other id returns false, meaning no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVehicledetails((VehicleDetail) object, fieldId);
        }
        return false;
    }
    // field ids: 0 = all properties, 23 = vehicleModel, 24 = vehicleRegistrationNum
    private boolean onChangeVehicledetails(VehicleDetail Vehicledetails, int fieldId) {
        // Turns a property id into a dirty bit: 0 (whole object) marks both texts, 23 marks only
        // the model text and 24 marks only the registration text. Returning true makes the base
        // class schedule a rebind; any other property returns false and leaves the flags
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock, so a change arriving during this pass sets
     * fresh bits for the next pass instead of being wiped. Example: a vehicleModel change leaves
     * 0x2. Since 0x2 & 0xb is 0x2, the model is read and written; since 0x2 & 0xd is 0, the
     * registration text keeps its value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vehicledetailsVehicleModel = null;
        java.lang.String vehicledetailsVehicleRegistrationNum = null;
        com.braraNia.backend.model.VehicleDetail vehicledetails = mVehicledetails;

        // 0xf is the union of all four bits. Inside this block, each getter is skipped when
        // vehicledetails is null, which leaves that string null.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0 && vehicledetails != null) {
                    // read vehicledetails.vehicleRegistrationNum
                    vehicledetailsVehicleRegistrationNum = vehicledetails.getVehicleRegistrationNum();
                }
                if ((dirtyFlags & 0xbL) != 0 && vehicledetails != null) {
                    // read vehicledetails.vehicleModel
                    vehicledetailsVehicleModel = vehicledetails.getVehicleModel();
                }
        }
        // The adapter is called even when the string is null, so clearing the variable passes null
        // on to the view.
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVehicleName, vehicledetailsVehicleModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVehicleNumber, vehicledetailsVehicleRegistrationNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vehicledetails
        flag 1 (0x2L): vehicledetails.vehicleModel
        flag 2 (0x4L): vehicledetails.vehicleRegistrationNum
        flag 3 (0x8L): null
    flag mapping end*/
}
