/*
 * Turns an inflated layout view into its generated binding object for the fifteen layouts listed
 * here. A layout resource id is first mapped through layoutIds to a small local number, the switch
 * on that number picks the layout, and the view's tag string then picks among folder-qualified
 * variants such as layout-v21, layout-v24, layout-fr or layout-de. getLayoutId runs the other way,
 * from a tag string back to a layout resource id, and convertBrIdToString turns a BR variable id
 * into its name. The two lookup tables live in nested holder classes that are only initialised
 * when first used.
 */
package com.braraNia;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.braraNia.databinding.ActivityCarOwnerProfileBindingImpl;
import com.braraNia.databinding.ActivityEditProfileBindingImpl;
import com.braraNia.databinding.ActivityHomeBindingImpl;
import com.braraNia.databinding.ActivityHomeBindingV21Impl;
import com.braraNia.databinding.ActivityHomeBindingV24Impl;
import com.braraNia.databinding.ActivityProfileBindingImpl;
import com.braraNia.databinding.ActivityReferYourOrganisationBindingImpl;
import com.braraNia.databinding.ActivitySignupScreen1BindingImpl;
import com.braraNia.databinding.ActivitySignupScreen2BindingImpl;
import com.braraNia.databinding.ActivitySignupScreen2OldBindingImpl;
import com.braraNia.databinding.ActivityTravelPreferenceBindingImpl;
import com.braraNia.databinding.ActivityTravelPreferenceBindingV21Impl;
import com.braraNia.databinding.ActivityTravelPreferenceBindingV24Impl;
import com.braraNia.databinding.ActivityTravelPreferenceUpdateBindingImpl;
import com.braraNia.databinding.ActivityTravelPreferenceUpdateBindingV21Impl;
import com.braraNia.databinding.ActivityTravelPreferenceUpdateBindingV24Impl;
import com.braraNia.databinding.ActivityVehicleDetailPostBindingImpl;
import com.braraNia.databinding.ActivityVehicleDetailsReadonlyBindingImpl;
import com.braraNia.databinding.FragmentFairmeterBindingDeImpl;
import com.braraNia.databinding.FragmentFairmeterBindingFrImpl;
import com.braraNia.databinding.FragmentFairmeterBindingImpl;
import com.braraNia.databinding.HomeNavDrawerLayoutBindingImpl;
import com.braraNia.databinding.NavDrawerProfileHeaderBindingImpl;

import java.util.HashMap;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers for the switch in getDataBinder start at 1, because 0 is what SparseIntArray.get
   * returns for a missing key and therefore means the layout is not handled here.
   */
  private static final int LAYOUT_ACTIVITYHOME = 1;

  private static final int LAYOUT_ACTIVITYTRAVELPREFERENCE = 2;

  private static final int LAYOUT_ACTIVITYCAROWNERPROFILE = 3;

  private static final int LAYOUT_ACTIVITYREFERYOURORGANISATION = 4;

  private static final int LAYOUT_ACTIVITYVEHICLEDETAILPOST = 5;

  private static final int LAYOUT_NAVDRAWERPROFILEHEADER = 6;

  private static final int LAYOUT_ACTIVITYTRAVELPREFERENCEUPDATE = 7;

  private static final int LAYOUT_FRAGMENTFAIRMETER = 8;

  private static final int LAYOUT_ACTIVITYSIGNUPSCREEN2OLD = 9;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 10;

  private static final int LAYOUT_ACTIVITYPROFILE = 11;

  private static final int LAYOUT_ACTIVITYSIGNUPSCREEN2 = 12;

  private static final int LAYOUT_ACTIVITYSIGNUPSCREEN1 = 13;

  private static final int LAYOUT_HOMENAVDRAWERLAYOUT = 14;

  private static final int LAYOUT_ACTIVITYVEHICLEDETAILSREADONLY = 15;

  /**
   * Maps each R.layout id to one of the local numbers above; the initial capacity of 15 matches
   * the number of entries put below.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(15);

  static {
    // The literal values here must stay equal to the LAYOUT_ constants declared above, since
    // getDataBinder switches on those constants; for example activity_home maps to 1, which is
    // LAYOUT_ACTIVITYHOME.
    layoutIds.put(R.layout.activity_home, 1);
    layoutIds.put(R.layout.activity_travel_preference, 2);
    layoutIds.put(R.layout.activity_car_owner_profile, 3);
    layoutIds.put(R.layout.activity_refer_your_organisation, 4);
    layoutIds.put(R.layout.activity_vehicle_detail_post, 5);
    layoutIds.put(R.layout.nav_drawer_profile_header, 6);
    layoutIds.put(R.layout.activity_travel_preference_update, 7);
    layoutIds.put(R.layout.fragment_fairmeter, 8);
    layoutIds.put(R.layout.activity_signup_screen2_old, 9);
    layoutIds.put(R.layout.activity_edit_profile, 10);
    layoutIds.put(R.layout.activity_profile, 11);
    layoutIds.put(R.layout.activity_signup_screen2, 12);
    layoutIds.put(R.layout.activity_signup_screen1, 13);
    layoutIds.put(R.layout.home_nav_drawer_layout, 14);
    layoutIds.put(R.layout.activity_vehicle_details_readonly, 15);
  }

  /**
   * Returns the binding for a single-root view, or null when layoutId is not in layoutIds. For a
   * known layout it needs a non-null tag, and it throws IllegalArgumentException when the tag
   * matches none of that layout's variants, so a layout known here never falls through to null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout from outside this table yields 0 here and skips straight to the null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is compared below against folder-qualified layout names; this is how the variants
      // of one layout are told apart, so a missing tag is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHOME: {
          // Example: a view whose tag is "layout-v24/activity_home_0" gets
          // ActivityHomeBindingV24Impl. The tags are compared for exact equality, so the order of
          // these checks does not change which class is picked.
          if ("layout-v21/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingV21Impl(bindingComponent, view);
          }
          if ("layout-v24/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingV24Impl(bindingComponent, view);
          }
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(bindingComponent, view);
          }
          // A known layout whose tag is none of its listed variants fails here with the received
          // tag in the message instead of returning null.
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRAVELPREFERENCE: {
          if ("layout/activity_travel_preference_0".equals(tag)) {
            return new ActivityTravelPreferenceBindingImpl(bindingComponent, view);
          }
          if ("layout-v21/activity_travel_preference_0".equals(tag)) {
            return new ActivityTravelPreferenceBindingV21Impl(bindingComponent, view);
          }
          if ("layout-v24/activity_travel_preference_0".equals(tag)) {
            return new ActivityTravelPreferenceBindingV24Impl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_travel_preference is invalid. Received: " + tag);
        }
        // Layouts with a single variant accept only their plain layout/..._0 tag.
        case  LAYOUT_ACTIVITYCAROWNERPROFILE: {
          if ("layout/activity_car_owner_profile_0".equals(tag)) {
            return new ActivityCarOwnerProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_car_owner_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREFERYOURORGANISATION: {
          if ("layout/activity_refer_your_organisation_0".equals(tag)) {
            return new ActivityReferYourOrganisationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_refer_your_organisation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLEDETAILPOST: {
          if ("layout/activity_vehicle_detail_post_0".equals(tag)) {
            return new ActivityVehicleDetailPostBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle_detail_post is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVDRAWERPROFILEHEADER: {
          if ("layout/nav_drawer_profile_header_0".equals(tag)) {
            return new NavDrawerProfileHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for nav_drawer_profile_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRAVELPREFERENCEUPDATE: {
          if ("layout-v21/activity_travel_preference_update_0".equals(tag)) {
            return new ActivityTravelPreferenceUpdateBindingV21Impl(bindingComponent, view);
          }
          if ("layout-v24/activity_travel_preference_update_0".equals(tag)) {
            return new ActivityTravelPreferenceUpdateBindingV24Impl(bindingComponent, view);
          }
          if ("layout/activity_travel_preference_update_0".equals(tag)) {
            return new ActivityTravelPreferenceUpdateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_travel_preference_update is invalid. Received: " + tag);
        }
        // fragment_fairmeter has language-qualified variants rather than API-level ones; a tag of
        // "layout-de/fragment_fairmeter_0" selects FragmentFairmeterBindingDeImpl.
        case  LAYOUT_FRAGMENTFAIRMETER: {
          if ("layout-fr/fragment_fairmeter_0".equals(tag)) {
            return new FragmentFairmeterBindingFrImpl(bindingComponent, view);
          }
          if ("layout-de/fragment_fairmeter_0".equals(tag)) {
            return new FragmentFairmeterBindingDeImpl(bindingComponent, view);
          }
          if ("layout/fragment_fairmeter_0".equals(tag)) {
            return new FragmentFairmeterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fairmeter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUPSCREEN2OLD: {
          if ("layout/activity_signup_screen2_old_0".equals(tag)) {
            return new ActivitySignupScreen2OldBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup_screen2_old is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ActivityEditProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUPSCREEN2: {
          if ("layout/activity_signup_screen2_0".equals(tag)) {
            return new ActivitySignupScreen2BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup_screen2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUPSCREEN1: {
          if ("layout/activity_signup_screen1_0".equals(tag)) {
            return new ActivitySignupScreen1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup_screen1 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMENAVDRAWERLAYOUT: {
          if ("layout/home_nav_drawer_layout_0".equals(tag)) {
            return new HomeNavDrawerLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_nav_drawer_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVEHICLEDETAILSREADONLY: {
          if ("layout/activity_vehicle_details_readonly_0".equals(tag)) {
            return new ActivityVehicleDetailsReadonlyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vehicle_details_readonly is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId.
    return null;
  }

  /**
   * Multi-root form: returns null for a null or empty array, and otherwise only checks that the
   * first view of a known layout carries a tag, throwing if it does not. No layout here has a case
   * in this form, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to its layout resource id, returning 0 for a null or unknown
   * tag. Several tags share one id: "layout-fr/fragment_fairmeter_0",
   * "layout-de/fragment_fairmeter_0" and "layout/fragment_fairmeter_0" all give
   * R.layout.fragment_fairmeter.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps a missing key from unboxing into a NullPointerException and turns it
    // into 0 instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a BR id, or null for an id outside 0 to 25, since SparseArray.get returns
   * null for a missing key; for example 15 gives "mobile".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder for the id-to-name table; as a nested static class it is initialised on its first use
   * in convertBrIdToString, not when DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(26);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bloodGroup");
      sKeys.put(2, "city");
      sKeys.put(3, "companyEmail");
      sKeys.put(4, "companyName");
      sKeys.put(5, "driverdetails");
      sKeys.put(6, "drivingLicenceNum");
      sKeys.put(7, "editprofile");
      sKeys.put(8, "emergencyContact");
      sKeys.put(9, "firstName");
      sKeys.put(10, "homeAddress");
      sKeys.put(11, "isdCode");
      sKeys.put(12, "lastName");
      sKeys.put(13, "listener");
      sKeys.put(14, "lrcountries");
      sKeys.put(15, "mobile");
      sKeys.put(16, "newuser");
      sKeys.put(17, "officeAddress");
      sKeys.put(18, "pincode");
      sKeys.put(19, "rateCard");
      sKeys.put(20, "referredOrganisation");
      sKeys.put(21, "user");
      sKeys.put(22, "vehicleInsuranceNum");
      sKeys.put(23, "vehicleModel");
      sKeys.put(24, "vehicleRegistrationNum");
      sKeys.put(25, "vehicledetails");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId, likewise initialised on first use. It
   * holds 23 tags for 15 layouts, because activity_home, activity_travel_preference,
   * activity_travel_preference_update and fragment_fairmeter each have three tags and the other
   * eleven layouts have one.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 23 matches the entry count; HashMap still grows by itself if more
     * are added.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Every tag listed here is also accepted by the matching case in getDataBinder, and the two
      // must be kept in step, or a tag could resolve to a layout id whose binding cannot be built.
      sKeys.put("layout-v21/activity_travel_preference_0", R.layout.activity_travel_preference);
      sKeys.put("layout-v24/activity_travel_preference_0", R.layout.activity_travel_preference);
      sKeys.put("layout-v24/activity_travel_preference_update_0", R.layout.activity_travel_preference_update);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout-v24/activity_home_0", R.layout.activity_home);
      sKeys.put("layout-v21/activity_travel_preference_update_0", R.layout.activity_travel_preference_update);
      sKeys.put("layout/activity_vehicle_details_readonly_0", R.layout.activity_vehicle_details_readonly);
      sKeys.put("layout-v21/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_signup_screen2_old_0", R.layout.activity_signup_screen2_old);
      sKeys.put("layout/home_nav_drawer_layout_0", R.layout.home_nav_drawer_layout);
      sKeys.put("layout-de/fragment_fairmeter_0", R.layout.fragment_fairmeter);
      sKeys.put("layout/activity_car_owner_profile_0", R.layout.activity_car_owner_profile);
      sKeys.put("layout/nav_drawer_profile_header_0", R.layout.nav_drawer_profile_header);
      sKeys.put("layout/activity_travel_preference_0", R.layout.activity_travel_preference);
      sKeys.put("layout/activity_travel_preference_update_0", R.layout.activity_travel_preference_update);
      sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      sKeys.put("layout/activity_refer_your_organisation_0", R.layout.activity_refer_your_organisation);
      sKeys.put("layout/activity_vehicle_detail_post_0", R.layout.activity_vehicle_detail_post);
      sKeys.put("layout-fr/fragment_fairmeter_0", R.layout.fragment_fairmeter);
      sKeys.put("layout/activity_signup_screen1_0", R.layout.activity_signup_screen1);
      sKeys.put("layout/activity_signup_screen2_0", R.layout.activity_signup_screen2);
      sKeys.put("layout/activity_profile_0", R.layout.activity_profile);
      sKeys.put("layout/fragment_fairmeter_0", R.layout.fragment_fairmeter);
    }
  }
}
