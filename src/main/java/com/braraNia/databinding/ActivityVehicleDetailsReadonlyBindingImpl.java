/*
 * Connects a VehicleDetail to the read-only vehicle screen, with a RelativeLayout root, showing
 * the model in vehModelReadonly and the registration number in vehRegNumberReadonly. Construction
 * maps 14 view slots, passes 13 of them to the parent, clears the binding tags and forces a full
 * first pass. setVehicledetails and property-change callbacks from the registered VehicleDetail
 * only set bits in mDirtyFlags and ask for a rebind. executeBindings snapshots and clears those
 * bits, then rewrites just the text views they select.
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

public class ActivityVehicleDetailsReadonlyBindingImpl extends ActivityVehicleDetailsReadonlyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 13 are views found by id. Slots 0 to 2 are the root and the two bound text
        // views, which mapBindings locates through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vehicle_details_toolbar, 3);
        sViewsWithIds.put(R.id.top_header, 4);
        sViewsWithIds.put(R.id.add_vehicle_image_full, 5);
        sViewsWithIds.put(R.id.user_veh_img_dummy, 6);
        sViewsWithIds.put(R.id.addveh_progress_circle, 7);
        sViewsWithIds.put(R.id.layout_base, 8);
        sViewsWithIds.put(R.id.center_content, 9);
        sViewsWithIds.put(R.id.imv1, 10);
        sViewsWithIds.put(R.id.imv2, 11);
        sViewsWithIds.put(R.id.vehicle_details_cannotchange, 12);
        sViewsWithIds.put(R.id.img_shield, 13);
    }
    /**
     * The layout's root, taken from slot 0.
     */
    @NonNull
    private final android.widget.RelativeLayout rootRelativeLayout;

    public ActivityVehicleDetailsReadonlyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is one more than the highest slot number used, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityVehicleDetailsReadonlyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the VehicleDetail. The positions must match the parent
        // constructor; the two bound text views come from slots 1 and 2.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (com.braraNia.ui.widgets.CircularProgressView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[3]
            );
        // Tags are cleared only on the three tag-located views, once mapping is done.
        this.rootRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootRelativeLayout.setTag(null);
        this.vehModelReadonly.setTag(null);
        this.vehRegNumberReadonly.setTag(null);
        setRootTag(root);
        // Guarantees an initial pass that writes both text views, even with no vehicle set.
        invalidateAll();
    }

    /**
     * Sets only the force bit 0x8, which is contained in both 0xb and 0xd.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Any set bit means a pass is still owed.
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
     * Id 25 is the only variable this layout declares; any other id returns false and changes
     * nothing.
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
     * updateRegistration runs before the field is stored, so the listener moves to the new object;
     * with null the old object is simply dropped. Bit 0x1 then makes both getters run on the next
     * pass.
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
     * Only local field 0 is registered, so only its notifications can lead to a rebind.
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
        // Field id 0 means any property may have changed, so bit 0x1 refreshes both texts. Ids 23
        // and 24 each refresh one text. Unknown ids return false and schedule nothing.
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
     * Example: after invalidateAll the flags hold 0x8. Both 0x8 & 0xd and 0x8 & 0xb are non-zero,
     * so both getters run when the object is non-null and both texts are set. A
     * registration-number change alone (0x4) passes only the 0xd test.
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

        if ((dirtyFlags & 0xfL) != 0) {
                // A getter runs only when its bits are set and the object exists. Otherwise the
                // string stays null, and it is still written below.
                if ((dirtyFlags & 0xdL) != 0 && vehicledetails != null) {
                    // read vehicledetails.vehicleRegistrationNum
                    vehicledetailsVehicleRegistrationNum = vehicledetails.getVehicleRegistrationNum();
                }
                if ((dirtyFlags & 0xbL) != 0 && vehicledetails != null) {
                    // read vehicledetails.vehicleModel
                    vehicledetailsVehicleModel = vehicledetails.getVehicleModel();
                }
        }
        // Each text view is rewritten only under its own mask, so a change to one property leaves
        // the other view alone.
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.vehModelReadonly, vehicledetailsVehicleModel);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.vehRegNumberReadonly, vehicledetailsVehicleRegistrationNum);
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
