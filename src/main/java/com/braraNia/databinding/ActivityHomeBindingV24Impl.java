/*
 * Builds the view binding for the home screen and chooses which drawer menu the navigation view
 * shows, based on a bound User and LRCountries. The constructor looks up 49 views once, by tag or
 * by the ids in sViewsWithIds, and then marks everything dirty. setUser, setLrcountries and
 * invalidateAll record pending work as bits in mDirtyFlags and ask for a rebind. executeBindings
 * then takes and clears those bits and works out a single menu resource id. If the enabled-country
 * list is non-empty and contains the user's country, the menu is drawer_common; otherwise it is
 * drawer_temp_global for a global user and drawer_common for anyone else.
 */
package com.braraNia.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.braraNia.R;

/**
 * Concrete binding for the home layout; the views and the two bindable fields mUser and
 * mLrcountries come from ActivityHomeBinding.
 */
public class ActivityHomeBindingV24Impl extends ActivityHomeBinding  {

    /**
     * Stays null because the layout pulls in no included binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; slots 0, 1 and 2 are absent because those
     * views are found by tag instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each index must stay below the 49 passed to mapBindings, and no two ids may share a
        // slot, or the casts in the constructor would get the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_container, 3);
        sViewsWithIds.put(R.id.mapContainer, 4);
        sViewsWithIds.put(R.id.guideline6, 5);
        sViewsWithIds.put(R.id.guideline7, 6);
        sViewsWithIds.put(R.id.home_source_search_box, 7);
        sViewsWithIds.put(R.id.white_base_search, 8);
        sViewsWithIds.put(R.id.address_bg_rl, 9);
        sViewsWithIds.put(R.id.TextViewSource, 10);
        sViewsWithIds.put(R.id.imageView2, 11);
        sViewsWithIds.put(R.id.center_dot, 12);
        sViewsWithIds.put(R.id.home_dest_search_box, 13);
        sViewsWithIds.put(R.id.tv_where_you_are_going, 14);
        sViewsWithIds.put(R.id.cardView, 15);
        sViewsWithIds.put(R.id.date_time_box, 16);
        sViewsWithIds.put(R.id.guideline10, 17);
        sViewsWithIds.put(R.id.search_date_lbl, 18);
        sViewsWithIds.put(R.id.search_time_lbl, 19);
        sViewsWithIds.put(R.id.divider5, 20);
        sViewsWithIds.put(R.id.date_time_lbl, 21);
        sViewsWithIds.put(R.id.editTextDestination, 22);
        sViewsWithIds.put(R.id.bottomlay_home_work, 23);
        sViewsWithIds.put(R.id.guideline12, 24);
        sViewsWithIds.put(R.id.tp_home, 25);
        sViewsWithIds.put(R.id.imageView21, 26);
        sViewsWithIds.put(R.id.tp_office, 27);
        sViewsWithIds.put(R.id.imageView12, 28);
        sViewsWithIds.put(R.id.textView17, 29);
        sViewsWithIds.put(R.id.bottomlay_ask_tp, 30);
        sViewsWithIds.put(R.id.guideline13, 31);
        sViewsWithIds.put(R.id.tp_ask_tp, 32);
        sViewsWithIds.put(R.id.tv_tp_help_us, 33);
        sViewsWithIds.put(R.id.bottomlay, 34);
        sViewsWithIds.put(R.id.guideline11, 35);
        sViewsWithIds.put(R.id.co_rider_switch, 36);
        sViewsWithIds.put(R.id.co_to_rider_viewswitcher, 37);
        sViewsWithIds.put(R.id.home_screen_search_btn, 38);
        sViewsWithIds.put(R.id.home_screen_offer_btn, 39);
        sViewsWithIds.put(R.id.guideline8, 40);
        sViewsWithIds.put(R.id.guideline9, 41);
        sViewsWithIds.put(R.id.go_to_current_location, 42);
        sViewsWithIds.put(R.id.back_to_homework, 43);
        sViewsWithIds.put(R.id.navigation_drawer, 44);
        sViewsWithIds.put(R.id.home_loc_error_cover, 45);
        sViewsWithIds.put(R.id.toolbar_home, 46);
        sViewsWithIds.put(R.id.shadow, 47);
        sViewsWithIds.put(R.id.fragment_container, 48);
    }
    // bit set of pending rebinds: 0x1 user, 0x2 lrcountries, 0x4 invalidate all
    private long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks root once and fills a 49-slot array, which the private
     * constructor unpacks.
     */
    public ActivityHomeBindingV24Impl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * Takes views from the filled array; no view lookups happen after this point.
     */
    private ActivityHomeBindingV24Impl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange has nothing to handle. Slot 0 holds the DrawerLayout, slot 1 the
        // CoordinatorLayout and slot 2 the NavigationView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.support.design.widget.FloatingActionButton) bindings[43]
            , (android.support.constraint.ConstraintLayout) bindings[34]
            , (android.support.constraint.ConstraintLayout) bindings[30]
            , (android.support.constraint.ConstraintLayout) bindings[23]
            , (android.support.v7.widget.CardView) bindings[15]
            , (android.view.View) bindings[12]
            , (android.widget.Switch) bindings[36]
            , (android.widget.ViewFlipper) bindings[37]
            , (android.support.design.widget.CoordinatorLayout) bindings[1]
            , (android.support.v7.widget.CardView) bindings[16]
            , (android.widget.FrameLayout) bindings[21]
            , (android.view.View) bindings[20]
            , (android.support.v4.widget.DrawerLayout) bindings[0]
            , (android.widget.TextView) bindings[22]
            , (android.widget.FrameLayout) bindings[48]
            , (android.support.design.widget.FloatingActionButton) bindings[42]
            , (android.support.constraint.Guideline) bindings[17]
            , (android.support.constraint.Guideline) bindings[35]
            , (android.support.constraint.Guideline) bindings[24]
            , (android.support.constraint.Guideline) bindings[31]
            , (android.support.constraint.Guideline) bindings[5]
            , (android.support.constraint.Guideline) bindings[6]
            , (android.support.constraint.Guideline) bindings[40]
            , (android.support.constraint.Guideline) bindings[41]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.braraNia.ui.common.LocationErrorLayout) bindings[45]
            , (android.widget.Button) bindings[39]
            , (android.widget.Button) bindings[38]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[26]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.support.design.internal.ScrimInsetsFrameLayout) bindings[44]
            , (android.support.design.widget.NavigationView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (com.braraNia.ui.widgets.ShadowView) bindings[47]
            , (android.widget.TextView) bindings[29]
            , (android.support.v7.widget.Toolbar) bindings[46]
            , (android.support.constraint.ConstraintLayout) bindings[32]
            , (android.support.constraint.ConstraintLayout) bindings[25]
            , (android.support.constraint.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (android.support.v7.widget.CardView) bindings[8]
            );
        // These three views were found through their binding tags, and the tags are cleared once
        // they have been captured.
        this.coordMainLayout.setTag(null);
        this.drawerLayout.setTag(null);
        this.navigationview.setTag(null);
        // Marks root as belonging to this binding so a later ViewDataBinding lookup on the same
        // view finds it.
        setRootTag(root);
        // Forces a first executeBindings pass so the drawer menu is set even if setUser and
        // setLrcountries are never called.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags; 0x4 falls inside the 0x7 mask that executeBindings
     * checks, so everything is recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings clears the flags; it becomes true
     * again after any setter call.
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
     * Dispatches by variable id; a value of the wrong type throws ClassCastException from the
     * cast, and an unknown id returns false without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21: user
        if (21 == variableId) {
            setUser((com.braraNia.backend.model.User) variable);
        }
        // 14: lrcountries
        else if (14 == variableId) {
            setLrcountries((com.braraNia.remoteconfig.LRCountries) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before the dirty bit is set, so a rebind that sees 0x1 also sees the new
     * user; observers of property 21 are told before the rebind is requested.
     */
    @Override
    public void setUser(@Nullable com.braraNia.backend.model.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Same order as setUser, but it sets bit 0x2 and notifies property 14.
     */
    @Override
    public void setLrcountries(@Nullable com.braraNia.remoteconfig.LRCountries Lrcountries) {
        this.mLrcountries = Lrcountries;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * No observable sub-fields are registered, so changes inside User or LRCountries themselves
     * trigger no rebind; only the setters do.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Works out the drawer menu with a decision tree encoded as extra dirty bits: 0x100 means the
     * country list is non-empty, 0x80 means it is empty or null, and 0x10 or 0x8 record whether
     * the user's country was found in the list.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags out under the lock, so a setter that runs during binding sets fresh bits
        // and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each field once, so one pass sees a consistent pair even if a setter runs
        // meanwhile.
        com.braraNia.backend.model.User user = mUser;
        com.braraNia.remoteconfig.LRCountries lrcountries = mLrcountries;
        java.lang.String userCountry = null;
        int menuId = 0;
        java.util.ArrayList<java.lang.String> lrcountriesgetLr_enabled_countries = null;
        boolean lrCountriesHasUser = false;
        boolean userIsGlobal = false;
        int size = 0;
        boolean javaUtilArrayListContainslrcountriesgetLrEnabledCountriesUserCountry = false;
        int userIsGlobalMenu = 0;
        int lrCountriesHasUserUserMenu = 0;

        // Any of user, lrcountries or invalidate-all being dirty recomputes the whole menu,
        // because both inputs feed one result.
        if ((dirtyFlags & 0x7L) != 0) {

            if (lrcountries != null) {
                // read lrcountries.lr_enabled_countries
                lrcountriesgetLr_enabled_countries = lrcountries.getLr_enabled_countries();
            }
            if((lrcountriesgetLr_enabled_countries) != (null)) {
                // read lrcountries.lr_enabled_countries.size()
                size = lrcountriesgetLr_enabled_countries.size();
            }

            // A null lrcountries, a null list and an empty list all leave size at 0, so all three
            // take the 0x80 path.
            lrCountriesHasUser = (size) > (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(lrCountriesHasUser) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        if ((dirtyFlags & 0x180L) != 0) {

            if ((dirtyFlags & 0x100L) != 0) {
                // read user.country
                userCountry = user == null ? null : user.getCountry();
                // read lrcountries.lr_enabled_countries.contains(user.country)
                javaUtilArrayListContainslrcountriesgetLrEnabledCountriesUserCountry = lrcountriesgetLr_enabled_countries != null ? lrcountriesgetLr_enabled_countries.contains(userCountry) : false;
                // For example, with the list ["A","B"], a user country of "A" sets 0x10, and "C"
                // sets 0x8, which falls back to the isGlobal check below.
                if((dirtyFlags & 0x100L) != 0) {
                    if(javaUtilArrayListContainslrcountriesgetLrEnabledCountriesUserCountry) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            }

            // Empty-list path: the country plays no part and the menu depends only on isGlobal,
            // which stays false for a null user.
            if((dirtyFlags & 0x80L) != 0) {

                    if (user != null) {
                        // read user.isGlobal
                        userIsGlobal = user.isGlobal();
                    }
                if((dirtyFlags & 0x88L) != 0) {
                    if(userIsGlobal) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    if(userIsGlobal) {
                            userIsGlobalMenu = com.braraNia.R.menu.drawer_temp_global;
                    }
                    else {
                            userIsGlobalMenu = com.braraNia.R.menu.drawer_common;
                    }
            }
        }

        // Non-empty list without a match: it picks the menu the same way as the empty-list path,
        // so userIsGlobalMenu is also filled in here.
        if ((dirtyFlags & 0x8L) != 0) {

                if (user != null) {
                    // read user.isGlobal
                    userIsGlobal = user.isGlobal();
                }
            if((dirtyFlags & 0x88L) != 0) {
                if(userIsGlobal) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                if(userIsGlobal) {
                        userIsGlobalMenu = com.braraNia.R.menu.drawer_temp_global;
                }
                else {
                        userIsGlobalMenu = com.braraNia.R.menu.drawer_common;
                }
        }
        // Only reached when the list is non-empty. A match forces drawer_common regardless of
        // isGlobal; no match reuses the menu chosen at 0x8.
        if ((dirtyFlags & 0x100L) != 0) {

            if(javaUtilArrayListContainslrcountriesgetLrEnabledCountriesUserCountry) {
                    lrCountriesHasUserUserMenu = com.braraNia.R.menu.drawer_common;
            }
            else {
                    lrCountriesHasUserUserMenu = userIsGlobalMenu;
            }
        }
        // Final choice. For example, an empty list with a global user gives drawer_temp_global,
        // and the list ["A"] with user country "A" gives drawer_common.
        if ((dirtyFlags & 0x7L) != 0) {

                if(lrCountriesHasUser) {
                    menuId = lrCountriesHasUserUserMenu;
                }
                else {
                    menuId = userIsGlobalMenu;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Hands the chosen menu resource id to BindingAdapters.setMenu for the navigation view
            // on every pass that had a dirty input.
            com.braraNia.utils.BindingAdapters.setMenu(this.navigationview, menuId);
        }
    }
}
