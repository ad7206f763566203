/*
 * Picks the navigation drawer's menu for the home screen from two bound variables, a user and a
 * country list, and also exposes the screen's views to the base class. The static table gives each
 * view with an id a fixed slot in the array that mapBindings fills, and the private constructor
 * casts those slots into the base class fields. The setters and invalidateAll set bits in a shared
 * dirty mask under the object lock and ask for a rebind. executeBindings later takes and clears
 * that mask, and when a variable bit is set it passes one menu resource to
 * BindingAdapters.setMenu.
 */
package com.braraNia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.design.internal.ScrimInsetsFrameLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.braraNia.R;
import com.braraNia.backend.model.User;
import com.braraNia.remoteconfig.LRCountries;
import com.braraNia.ui.common.LocationErrorLayout;
import com.braraNia.ui.widgets.ShadowView;
import com.braraNia.utils.BindingAdapters;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view resource id to its slot in the bindings array; slots 0 to 2 are absent here, and
     * the constructor reads them as the drawer, coordinator and navigation view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static  {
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
        sViewsWithIds.put(R.id.editTextDestination, 16);
        sViewsWithIds.put(R.id.date_time_box, 17);
        sViewsWithIds.put(R.id.guideline10, 18);
        sViewsWithIds.put(R.id.search_date_lbl, 19);
        sViewsWithIds.put(R.id.search_time_lbl, 20);
        sViewsWithIds.put(R.id.divider5, 21);
        sViewsWithIds.put(R.id.date_time_lbl, 22);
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

    public ActivityHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 49 is the highest slot in the table, 48, plus one; the include list is
        // null, so no included layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }

    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at that slot; changing an index in the static
        // table without changing the matching cast here hands the wrong view to a base class field
        // or throws ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[10], (RelativeLayout) bindings[9], (FloatingActionButton) bindings[43],
                (ConstraintLayout) bindings[34], (ConstraintLayout) bindings[30], (ConstraintLayout) bindings[23], (CardView) bindings[15],
                (View) bindings[12], (Switch) bindings[36], (ViewFlipper) bindings[37], (CoordinatorLayout) bindings[1], (CardView) bindings[17],
                (FrameLayout) bindings[22], (View) bindings[21], (DrawerLayout) bindings[0], (TextView) bindings[16], (FrameLayout) bindings[48],
                (FloatingActionButton) bindings[42], (Guideline) bindings[18], (Guideline) bindings[35], (Guideline) bindings[24],
                (Guideline) bindings[31], (Guideline) bindings[5], (Guideline) bindings[6], (Guideline) bindings[40], (Guideline) bindings[41],
                (RelativeLayout) bindings[13], (LocationErrorLayout) bindings[45], (Button) bindings[39], (Button) bindings[38],
                (RelativeLayout) bindings[7], (ImageView) bindings[28], (ImageView) bindings[11], (ImageView) bindings[26],
                (ConstraintLayout) bindings[3], (FrameLayout) bindings[4], (ScrimInsetsFrameLayout) bindings[44], (NavigationView) bindings[2],
                (TextView) bindings[19], (TextView) bindings[20], (ShadowView) bindings[47], (TextView) bindings[29], (Toolbar) bindings[46],
                (ConstraintLayout) bindings[32], (ConstraintLayout) bindings[25], (ConstraintLayout) bindings[27], (TextView) bindings[33],
                (TextView) bindings[14], (CardView) bindings[8]);
        coordMainLayout.setTag(null);
        drawerLayout.setTag(null);
        navigationview.setTag(null);
        setRootTag(root);
        // Marks the binding dirty before the first pass, so the drawer menu is set even if neither
        // variable is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it; 0x4 lies inside the 0x7 mask that
                // executeBindings checks, so it forces the whole menu computation without marking
                // either variable as changed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After a pass this reads 0 until a setter or invalidateAll runs again, because
            // executeBindings adds its path bits only to a local copy.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 21: user, 14: lrcountries
        if (21 == variableId) {
            setUser((com.braraNia.backend.model.User) variable);
        }
        else if (14 == variableId) {
            setLrcountries((com.braraNia.remoteconfig.LRCountries) variable);
        }
        else {
            // An unknown id leaves both variables untouched and returns false, so the caller can
            // tell the id does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.braraNia.backend.model.User User) {
        this.mUser = User;
        synchronized(this) {
            // The bit is ORed in, so a pending lrcountries change (0x2) survives a later user
            // change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLrcountries(@Nullable com.braraNia.remoteconfig.LRCountries Lrcountries) {
        this.mLrcountries = Lrcountries;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable is observed field by field, so only the setters and invalidateAll ever
        // make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the mask in one locked step means a setter that runs during
            // this pass sets a fresh bit and schedules another pass, and its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.braraNia.backend.model.User user = mUser;
        com.braraNia.remoteconfig.LRCountries lrcountries = mLrcountries;
        // Any of 0x1, 0x2 or 0x4 triggers a recompute from both variables; with none set, the
        // method ends without touching the drawer.
        long variablesDirty = dirtyFlags & 0x7L;
        java.lang.String userCountry = null;
        java.util.ArrayList<java.lang.String> lrcountriesLrEnabledCountries;
        boolean hasEnabledCountries;

        if (variablesDirty != 0) {
            if (lrcountries != null) {
                // read lrcountries.lrEnabledCountries
                lrcountriesLrEnabledCountries = lrcountries.getLr_enabled_countries();
            } else {
                lrcountriesLrEnabledCountries = null;
            }
            // read lrcountries.lrEnabledCountries.size() > 0
            hasEnabledCountries = (lrcountriesLrEnabledCountries != null ? lrcountriesLrEnabledCountries.size() : 0) > 0;
            if (variablesDirty != 0) {
                // Exactly one local path bit is set: 0x100 for a non-empty country list, 0x80
                // otherwise.
                dirtyFlags = hasEnabledCountries ? dirtyFlags | 0x100L : dirtyFlags | 0x80L;
            }
        } else {
            lrcountriesLrEnabledCountries = null;
            hasEnabledCountries = false;
        }

        // users from an enabled country get the common drawer, others get it by their global flag
        int countryMenu = R.menu.drawer_common;
        boolean countryEnabled;
        boolean userIsGlobal;
        int globalMenu;
        if ((dirtyFlags & 0x180L) != 0) {
            long enabledCountriesFlag = dirtyFlags & 0x100L;
            if (enabledCountriesFlag != 0) {
                if (user != null) {
                    // read user.country
                    userCountry = user.getCountry();
                }
                if (lrcountriesLrEnabledCountries != null) {
                    // read lrcountries.lrEnabledCountries.contains(user.country)
                    countryEnabled = lrcountriesLrEnabledCountries.contains(userCountry);
                } else {
                    countryEnabled = false;
                }
                if (enabledCountriesFlag != 0) {
                    if (countryEnabled) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
            } else {
                countryEnabled = false;
            }
            // Without a country list the menu depends only on the global flag, and a null user
            // counts as not global.
            if ((dirtyFlags & 0x80L) != 0) {
                if (user != null) {
                    userIsGlobal = user.isGlobal();
                } else {
                    userIsGlobal = false;
                }
                if ((dirtyFlags & 0x88L) != 0) {
                    dirtyFlags = userIsGlobal ? dirtyFlags | 0x40L : dirtyFlags | 0x20L;
                }
                // read user.isGlobal() ? @menu/drawer_temp_global : @menu/drawer_common
                globalMenu = userIsGlobal ? R.menu.drawer_temp_global : R.menu.drawer_common;
            } else {
                userIsGlobal = false;
                globalMenu = 0;
            }
        } else {
            countryEnabled = false;
            userIsGlobal = false;
            globalMenu = 0;
        }
        // 0x8 is set only when the list is non-empty but lacks the user's country; the global flag
        // then chooses the fallback menu.
        if ((dirtyFlags & 0x8L) != 0) {
            if (user != null) {
                userIsGlobal = user.isGlobal();
            }
            if ((dirtyFlags & 0x88L) != 0) {
                dirtyFlags = userIsGlobal ? dirtyFlags | 0x40L : dirtyFlags | 0x20L;
            }
            // read user.isGlobal() ? @menu/drawer_temp_global : @menu/drawer_common
            globalMenu = userIsGlobal ? R.menu.drawer_temp_global : R.menu.drawer_common;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            if (!countryEnabled) {
                countryMenu = globalMenu;
            }
        } else {
            // Without a non-empty list countryMenu is reset to 0, but the next step reads
            // globalMenu in that case.
            countryMenu = 0;
        }

        long bindDirty = dirtyFlags & 0x7L;
        // Example: list [US] with a global user from FR gives drawer_temp_global; null lrcountries
        // with a non-global user gives drawer_common.
        int drawerMenu = bindDirty != 0 ? hasEnabledCountries ? countryMenu : globalMenu : 0;
        if (bindDirty != 0) {
            com.braraNia.utils.BindingAdapters.setMenu(this.navigationview, drawerMenu);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
