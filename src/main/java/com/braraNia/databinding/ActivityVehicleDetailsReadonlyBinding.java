/*
 * Declares the view fields, the single bindable VehicleDetail variable and the factory methods for
 * the activity_vehicle_details_readonly layout. Each inflate and bind overload ends in the data
 * binding library with that layout id and casts the result to this type. Callers then hand over
 * the vehicle through setVehicledetails, which the concrete subclass implements so that it
 * schedules a rebind. The constructor only stores references.
 */
package com.braraNia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.VehicleDetail;
import com.braraNia.ui.widgets.CircularProgressView;

public abstract class ActivityVehicleDetailsReadonlyBinding extends ViewDataBinding {

    /**
     * Each public view field is final and assigned once in the constructor from whatever the
     * subclass passes. The annotation declares it non-null after construction.
     */
    @NonNull
    public final ImageView addVehicleImageFull;
    @NonNull
    public final CircularProgressView addvehProgressCircle;
    @NonNull
    public final LinearLayout centerContent;
    @NonNull
    public final ImageView imgShield;
    @NonNull
    public final ImageView imv1;
    @NonNull
    public final ImageView imv2;
    @NonNull
    public final LinearLayout layoutBase;
    @NonNull
    public final RelativeLayout topHeader;
    @NonNull
    public final LinearLayout userVehImgDummy;
    @NonNull
    public final TextView vehModelReadonly;
    @NonNull
    public final TextView vehRegNumberReadonly;
    @NonNull
    public final TextView vehicleDetailsCannotchange;
    @NonNull
    public final View vehicleDetailsToolbar;
    @Bindable
    protected VehicleDetail mVehicledetails;

    /**
     * localFieldCount tells the base class how many observed objects the subclass will register.
     * The parameter order is the contract with the subclass, which passes views by position.
     * Reordering parameters of the same type here without changing the subclass swaps views
     * silently.
     */
    protected ActivityVehicleDetailsReadonlyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView addVehicleImageFull
        , CircularProgressView addvehProgressCircle
        , LinearLayout centerContent
        , ImageView imgShield
        , ImageView imv1
        , ImageView imv2
        , LinearLayout layoutBase
        , RelativeLayout topHeader
        , LinearLayout userVehImgDummy
        , TextView vehModelReadonly
        , TextView vehRegNumberReadonly
        , TextView vehicleDetailsCannotchange
        , View vehicleDetailsToolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.addVehicleImageFull = addVehicleImageFull;
        this.addvehProgressCircle = addvehProgressCircle;
        this.centerContent = centerContent;
        this.imgShield = imgShield;
        this.imv1 = imv1;
        this.imv2 = imv2;
        this.layoutBase = layoutBase;
        this.topHeader = topHeader;
        this.userVehImgDummy = userVehImgDummy;
        this.vehModelReadonly = vehModelReadonly;
        this.vehRegNumberReadonly = vehRegNumberReadonly;
        this.vehicleDetailsCannotchange = vehicleDetailsCannotchange;
        this.vehicleDetailsToolbar = vehicleDetailsToolbar;
    }
    /**
     * Implementations store the value and schedule a rebind; null is accepted.
     */
    public abstract void setVehicledetails(@Nullable VehicleDetail vehicledetails);
    /**
     * Returns the value last passed to setVehicledetails, or null if none has been set.
     */
    @Nullable
    public VehicleDetail getVehicledetails() {
        return mVehicledetails;
    }
    /**
     * Uses the DataBindingComponent currently set as the default on DataBindingUtil; that default
     * may be null.
     */
    @NonNull
    public static ActivityVehicleDetailsReadonlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout id passed here decides which binding class the library builds, and the result is
     * cast to this type.
     */
    @NonNull
    public static ActivityVehicleDetailsReadonlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVehicleDetailsReadonlyBinding)android.databinding.DataBindingUtil.<ActivityVehicleDetailsReadonlyBinding>inflate(inflater, R.layout.activity_vehicle_details_readonly, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching.
     */
    @Nullable
    public static ActivityVehicleDetailsReadonlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVehicleDetailsReadonlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVehicleDetailsReadonlyBinding)android.databinding.DataBindingUtil.<ActivityVehicleDetailsReadonlyBinding>inflate(inflater, R.layout.activity_vehicle_details_readonly, null, false, bindingComponent);
    }
    /**
     * Binds a view that has already been inflated. The view must come from
     * activity_vehicle_details_readonly, because that layout id is what selects the binding.
     */
    @NonNull
    public static ActivityVehicleDetailsReadonlyBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVehicleDetailsReadonlyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityVehicleDetailsReadonlyBinding)bind(bindingComponent, view, R.layout.activity_vehicle_details_readonly);
    }
}
