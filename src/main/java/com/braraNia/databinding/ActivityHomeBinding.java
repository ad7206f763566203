/*
 * Abstract binding for the home layout. It holds final references to the layout's views and two
 * bindable variables, a User and an LRCountries, whose setters are left abstract. The static
 * inflate overloads inflate activity_home through DataBindingUtil and return the binding. bind
 * wraps a view that has already been inflated. Every overload that takes no DataBindingComponent
 * passes DataBindingUtil's default component.
 */
package com.braraNia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braraNia.backend.model.User;
import com.braraNia.remoteconfig.LRCountries;

public abstract class ActivityHomeBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView TextViewSource;
    @NonNull
    public final android.widget.RelativeLayout addressBgRl;
    @NonNull
    public final android.support.design.widget.FloatingActionButton backToHomework;
    @NonNull
    public final android.support.constraint.ConstraintLayout bottomlay;
    @NonNull
    public final android.support.constraint.ConstraintLayout bottomlayAskTp;
    @NonNull
    public final android.support.constraint.ConstraintLayout bottomlayHomeWork;
    @NonNull
    public final android.support.v7.widget.CardView cardView;
    @NonNull
    public final android.view.View centerDot;
    @NonNull
    public final android.widget.Switch coRiderSwitch;
    @NonNull
    public final android.widget.ViewFlipper coToRiderViewswitcher;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout coordMainLayout;
    @NonNull
    public final android.support.v7.widget.CardView dateTimeBox;
    @NonNull
    public final android.widget.FrameLayout dateTimeLbl;
    @NonNull
    public final android.view.View divider5;
    @NonNull
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    @NonNull
    public final android.widget.TextView editTextDestination;
    @NonNull
    public final android.widget.FrameLayout fragmentContainer;
    @NonNull
    public final android.support.design.widget.FloatingActionButton goToCurrentLocation;
    @NonNull
    public final android.support.constraint.Guideline guideline10;
    @NonNull
    public final android.support.constraint.Guideline guideline11;
    @NonNull
    public final android.support.constraint.Guideline guideline12;
    @NonNull
    public final android.support.constraint.Guideline guideline13;
    @NonNull
    public final android.support.constraint.Guideline guideline6;
    @NonNull
    public final android.support.constraint.Guideline guideline7;
    @NonNull
    public final android.support.constraint.Guideline guideline8;
    @NonNull
    public final android.support.constraint.Guideline guideline9;
    @NonNull
    public final android.widget.RelativeLayout homeDestSearchBox;
    /**
     * Typed as the custom LocationErrorLayout, so the layout element for this view must be that
     * class or a subclass; otherwise the cast at construction fails.
     */
    @NonNull
    public final com.braraNia.ui.common.LocationErrorLayout homeLocErrorCover;
    @NonNull
    public final android.widget.Button homeScreenOfferBtn;
    @NonNull
    public final android.widget.Button homeScreenSearchBtn;
    @NonNull
    public final android.widget.RelativeLayout homeSourceSearchBox;
    @NonNull
    public final android.widget.ImageView imageView12;
    @NonNull
    public final android.widget.ImageView imageView2;
    @NonNull
    public final android.widget.ImageView imageView21;
    @NonNull
    public final android.support.constraint.ConstraintLayout mainContainer;
    @NonNull
    public final android.widget.FrameLayout mapContainer;
    /**
     * Typed as a class from the design library's internal package, so the layout must declare
     * exactly this class or a subclass.
     */
    @NonNull
    public final android.support.design.internal.ScrimInsetsFrameLayout navigationDrawer;
    @NonNull
    public final android.support.design.widget.NavigationView navigationview;
    @NonNull
    public final android.widget.TextView searchDateLbl;
    @NonNull
    public final android.widget.TextView searchTimeLbl;
    /**
     * Typed as the custom ShadowView, with the same cast rule as the other custom views.
     */
    @NonNull
    public final com.braraNia.ui.widgets.ShadowView shadow;
    @NonNull
    public final android.widget.TextView textView17;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbarHome;
    @NonNull
    public final android.support.constraint.ConstraintLayout tpAskTp;
    @NonNull
    public final android.support.constraint.ConstraintLayout tpHome;
    @NonNull
    public final android.support.constraint.ConstraintLayout tpOffice;
    @NonNull
    public final android.widget.TextView tvTpHelpUs;
    @NonNull
    public final android.widget.TextView tvWhereYouAreGoing;
    @NonNull
    public final android.support.v7.widget.CardView whiteBaseSearch;
    // variables
    @Bindable
    protected User mUser;
    /**
     * Same rule as mUser: only the subclass setter writes it, and getLrcountries reads it back
     * unchanged.
     */
    @Bindable
    protected LRCountries mLrcountries;

    /**
     * localFieldCount goes to ViewDataBinding and fixes how many observable slots the subclass may
     * register through updateRegistration.
     */
    protected ActivityHomeBinding(DataBindingComponent bindingComponent, View root,
        int localFieldCount, android.widget.TextView TextViewSource,
        android.widget.RelativeLayout addressBgRl,
        android.support.design.widget.FloatingActionButton backToHomework,
        android.support.constraint.ConstraintLayout bottomlay,
        android.support.constraint.ConstraintLayout bottomlayAskTp,
        android.support.constraint.ConstraintLayout bottomlayHomeWork,
        android.support.v7.widget.CardView cardView, android.view.View centerDot,
        android.widget.Switch coRiderSwitch, android.widget.ViewFlipper coToRiderViewswitcher,
        android.support.design.widget.CoordinatorLayout coordMainLayout,
        android.support.v7.widget.CardView dateTimeBox, android.widget.FrameLayout dateTimeLbl,
        android.view.View divider5, android.support.v4.widget.DrawerLayout drawerLayout,
        android.widget.TextView editTextDestination, android.widget.FrameLayout fragmentContainer,
        android.support.design.widget.FloatingActionButton goToCurrentLocation,
        android.support.constraint.Guideline guideline10,
        android.support.constraint.Guideline guideline11,
        android.support.constraint.Guideline guideline12,
        android.support.constraint.Guideline guideline13,
        android.support.constraint.Guideline guideline6,
        android.support.constraint.Guideline guideline7,
        android.support.constraint.Guideline guideline8,
        android.support.constraint.Guideline guideline9,
        android.widget.RelativeLayout homeDestSearchBox,
        com.braraNia.ui.common.LocationErrorLayout homeLocErrorCover,
        android.widget.Button homeScreenOfferBtn, android.widget.Button homeScreenSearchBtn,
        android.widget.RelativeLayout homeSourceSearchBox, android.widget.ImageView imageView12,
        android.widget.ImageView imageView2, android.widget.ImageView imageView21,
        android.support.constraint.ConstraintLayout mainContainer,
        android.widget.FrameLayout mapContainer,
        android.support.design.internal.ScrimInsetsFrameLayout navigationDrawer,
        android.support.design.widget.NavigationView navigationview,
        android.widget.TextView searchDateLbl, android.widget.TextView searchTimeLbl,
        com.braraNia.ui.widgets.ShadowView shadow, android.widget.TextView textView17,
        android.support.v7.widget.Toolbar toolbarHome,
        android.support.constraint.ConstraintLayout tpAskTp,
        android.support.constraint.ConstraintLayout tpHome,
        android.support.constraint.ConstraintLayout tpOffice, android.widget.TextView tvTpHelpUs,
        android.widget.TextView tvWhereYouAreGoing, android.support.v7.widget.CardView whiteBaseSearch) {
        // The superclass must be initialised first, because the view fields below are final and
        // are only assigned after it.
        super(bindingComponent, root, localFieldCount);
        this.TextViewSource = TextViewSource;
        this.addressBgRl = addressBgRl;
        this.backToHomework = backToHomework;
        this.bottomlay = bottomlay;
        this.bottomlayAskTp = bottomlayAskTp;
        this.bottomlayHomeWork = bottomlayHomeWork;
        this.cardView = cardView;
        this.centerDot = centerDot;
        this.coRiderSwitch = coRiderSwitch;
        this.coToRiderViewswitcher = coToRiderViewswitcher;
        this.coordMainLayout = coordMainLayout;
        this.dateTimeBox = dateTimeBox;
        this.dateTimeLbl = dateTimeLbl;
        this.divider5 = divider5;
        this.drawerLayout = drawerLayout;
        this.editTextDestination = editTextDestination;
        this.fragmentContainer = fragmentContainer;
        this.goToCurrentLocation = goToCurrentLocation;
        this.guideline10 = guideline10;
        this.guideline11 = guideline11;
        this.guideline12 = guideline12;
        this.guideline13 = guideline13;
        this.guideline6 = guideline6;
        this.guideline7 = guideline7;
        this.guideline8 = guideline8;
        this.guideline9 = guideline9;
        this.homeDestSearchBox = homeDestSearchBox;
        this.homeLocErrorCover = homeLocErrorCover;
        this.homeScreenOfferBtn = homeScreenOfferBtn;
        this.homeScreenSearchBtn = homeScreenSearchBtn;
        this.homeSourceSearchBox = homeSourceSearchBox;
        this.imageView12 = imageView12;
        this.imageView2 = imageView2;
        this.imageView21 = imageView21;
        this.mainContainer = mainContainer;
        this.mapContainer = mapContainer;
        this.navigationDrawer = navigationDrawer;
        this.navigationview = navigationview;
        this.searchDateLbl = searchDateLbl;
        this.searchTimeLbl = searchTimeLbl;
        this.shadow = shadow;
        this.textView17 = textView17;
        this.toolbarHome = toolbarHome;
        this.tpAskTp = tpAskTp;
        this.tpHome = tpHome;
        this.tpOffice = tpOffice;
        this.tvTpHelpUs = tvTpHelpUs;
        this.tvWhereYouAreGoing = tvWhereYouAreGoing;
        this.whiteBaseSearch = whiteBaseSearch;
    }
    /**
     * Left to the subclass, which decides how the value is stored and which views are rebound.
     */
    public abstract void setUser(@Nullable User user);
    @Nullable
    public User getUser() {
        // Returns the stored field as it is; it is null until a setter has stored a value.
        return mUser;
    }
    public abstract void setLrcountries(@Nullable LRCountries lrcountries);
    @Nullable
    public LRCountries getLrcountries() {
        return mLrcountries;
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The type argument only fixes the return type. The object that comes back is the binding
        // DataBindingUtil creates for activity_home.
        return android.databinding.DataBindingUtil.<ActivityHomeBinding>inflate(inflater, com.braraNia.R.layout.activity_home, root, attachToRoot, bindingComponent);
    }
    @Nullable
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload below with the default component, so it inherits the same null
        // parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The parent is null and attachToRoot is false, so no parent's layout parameters are
        // applied to the top view. The caller must add the view to a parent itself.
        return android.databinding.DataBindingUtil.<ActivityHomeBinding>inflate(inflater, com.braraNia.R.layout.activity_home, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view) {
        // Uses the default component in the same way as the inflate overloads.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind returns a general binding for the view and layout id. The cast
        // assumes that view is the root of an activity_home layout.
        return (ActivityHomeBinding)bind(bindingComponent, view, com.braraNia.R.layout.activity_home);
    }
}
