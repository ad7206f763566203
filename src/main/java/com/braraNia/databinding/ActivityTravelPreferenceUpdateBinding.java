/*
 * Gives typed, final references to the views of the activity_travel_preference_update layout, plus
 * static entry points that create or attach a binding for it. Callers get an instance from an
 * inflate overload, which inflates the layout resource, or from bind, which wraps a view tree that
 * is already inflated. The overloads without a component argument supply DataBindingUtil's default
 * component and delegate to the full forms. The concrete subclass in this package finds each view
 * and passes it to the protected constructor, which copies it into the public fields once. Because
 * the fields are final, each reference stays fixed for the life of the binding object.
 */
package com.braraNia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.braraNia.R;

/**
 * Abstract, so only the layout-specific subclass can build it; it adds no state beyond the view
 * fields, and the subclass holds the dirty-flag handling used when rebinding.
 */
public abstract class ActivityTravelPreferenceUpdateBinding extends ViewDataBinding {
  /**
   * The subclass takes this view from slot 2 of its bindings array, a slot with no entry in its id
   * table, and clears its tag after construction.
   */
  @NonNull
  public final CoordinatorLayout blurLayour;

  @NonNull
  public final Button btnSaveTp;

  @NonNull
  public final ConstraintLayout clayoutBottom;

  @NonNull
  public final ConstraintLayout clayoutEndTime;

  @NonNull
  public final ConstraintLayout clayoutHomeLocation;

  @NonNull
  public final ConstraintLayout clayoutHomeToOfficeRoute;

  @NonNull
  public final ConstraintLayout clayoutLocation;

  @NonNull
  public final ConstraintLayout clayoutMain;

  @NonNull
  public final ConstraintLayout clayoutOfficeLocation;

  @NonNull
  public final ConstraintLayout clayoutOfficeToHomeRoute;

  @NonNull
  public final ConstraintLayout clayoutRoute;

  @NonNull
  public final ConstraintLayout clayoutStartTime;

  @NonNull
  public final ConstraintLayout clayoutTime;

  @NonNull
  public final ConstraintLayout clayoutUserMode;

  @NonNull
  public final ConstraintLayout clayoutVehicle;

  @NonNull
  public final ConstraintLayout clayoutVehicleInner;

  @NonNull
  public final Switch coRiderSwitch;

  /**
   * Guidelines are invisible ConstraintLayout helpers that other views are constrained against;
   * moving one at runtime goes through its layout params.
   */
  @NonNull
  public final Guideline guideline35;

  @NonNull
  public final Guideline guideline37;

  @NonNull
  public final Guideline guideline38;

  @NonNull
  public final Guideline guideline39;

  @NonNull
  public final Guideline guideline40;

  @NonNull
  public final Guideline guideline41;

  @NonNull
  public final Guideline guideline42;

  @NonNull
  public final Guideline guideline44;

  @NonNull
  public final Guideline guideline45;

  @NonNull
  public final Guideline guideline46;

  @NonNull
  public final Guideline guideline47;

  @NonNull
  public final Guideline guideline48;

  @NonNull
  public final Guideline guideline49;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline51;

  @NonNull
  public final Guideline guideline52;

  @NonNull
  public final Guideline guideline53;

  @NonNull
  public final Guideline guideline54;

  /**
   * Typed as plain View, so callers get only View methods; the subclass fills it from slot 3, the
   * slot mapped to R.id.header.
   */
  @NonNull
  public final View header;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView ivArrowHomeLocation;

  @NonNull
  public final ImageView ivArrowHomeToOfficeRoute;

  @NonNull
  public final ImageView ivArrowOfficeLocation;

  @NonNull
  public final ImageView ivArrowOfficeToHomeRoute;

  @NonNull
  public final ImageView ivArrowVehicleInfo;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvHomeToOfficeRoute;

  @NonNull
  public final TextView tvMapHomeLoc;

  @NonNull
  public final TextView tvMapOfficeLoc;

  @NonNull
  public final TextView tvOfficeToHomeRoute;

  @NonNull
  public final TextView tvReferOrgTitle;

  @NonNull
  public final TextView tvSetEndTime;

  @NonNull
  public final TextView tvSetStartTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvUserMode;

  @NonNull
  public final TextView tvVehicleInfo;

  /**
   * view3, view4 and view5 are also plain Views, filled from slots 23, 39 and 55 of the subclass's
   * bindings array.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Called only through super(...) by the generated subclass, which must pass the views in exactly
   * this parameter order; swapping two arguments of the same type, such as two ConstraintLayouts
   * or two TextViews, would still compile and bind the wrong view to a field.
   */
  protected ActivityTravelPreferenceUpdateBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout blurLayour, Button btnSaveTp,
      ConstraintLayout clayoutBottom, ConstraintLayout clayoutEndTime,
      ConstraintLayout clayoutHomeLocation, ConstraintLayout clayoutHomeToOfficeRoute,
      ConstraintLayout clayoutLocation, ConstraintLayout clayoutMain,
      ConstraintLayout clayoutOfficeLocation, ConstraintLayout clayoutOfficeToHomeRoute,
      ConstraintLayout clayoutRoute, ConstraintLayout clayoutStartTime,
      ConstraintLayout clayoutTime, ConstraintLayout clayoutUserMode,
      ConstraintLayout clayoutVehicle, ConstraintLayout clayoutVehicleInner, Switch coRiderSwitch,
      Guideline guideline35, Guideline guideline37, Guideline guideline38, Guideline guideline39,
      Guideline guideline40, Guideline guideline41, Guideline guideline42, Guideline guideline44,
      Guideline guideline45, Guideline guideline46, Guideline guideline47, Guideline guideline48,
      Guideline guideline49, Guideline guideline50, Guideline guideline51, Guideline guideline52,
      Guideline guideline53, Guideline guideline54, View header, ImageView imageView10,
      ImageView imageView11, ImageView imageView12, ImageView imageView13, ImageView imageView14,
      ImageView imageView15, ImageView imageView8, ImageView imageView9, ImageView ivArrowHomeLocation,
      ImageView ivArrowHomeToOfficeRoute, ImageView ivArrowOfficeLocation,
      ImageView ivArrowOfficeToHomeRoute, ImageView ivArrowVehicleInfo, TextView textView21,
      TextView textView22, TextView textView23, TextView textView24, TextView textView25,
      TextView textView26, TextView textView27, TextView textView28, TextView tvEndTime,
      TextView tvHomeToOfficeRoute, TextView tvMapHomeLoc, TextView tvMapOfficeLoc,
      TextView tvOfficeToHomeRoute, TextView tvReferOrgTitle, TextView tvSetEndTime,
      TextView tvSetStartTime, TextView tvStartTime, TextView tvUserMode, TextView tvVehicleInfo,
      View view3, View view4, View view5) {
    // ViewDataBinding keeps the component, the root view and the count of observable local fields;
    // the subclass passes 0, so no fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurLayour = blurLayour;
    this.btnSaveTp = btnSaveTp;
    this.clayoutBottom = clayoutBottom;
    this.clayoutEndTime = clayoutEndTime;
    this.clayoutHomeLocation = clayoutHomeLocation;
    this.clayoutHomeToOfficeRoute = clayoutHomeToOfficeRoute;
    this.clayoutLocation = clayoutLocation;
    this.clayoutMain = clayoutMain;
    this.clayoutOfficeLocation = clayoutOfficeLocation;
    this.clayoutOfficeToHomeRoute = clayoutOfficeToHomeRoute;
    this.clayoutRoute = clayoutRoute;
    this.clayoutStartTime = clayoutStartTime;
    this.clayoutTime = clayoutTime;
    this.clayoutUserMode = clayoutUserMode;
    this.clayoutVehicle = clayoutVehicle;
    this.clayoutVehicleInner = clayoutVehicleInner;
    this.coRiderSwitch = coRiderSwitch;
    this.guideline35 = guideline35;
    this.guideline37 = guideline37;
    this.guideline38 = guideline38;
    this.guideline39 = guideline39;
    this.guideline40 = guideline40;
    this.guideline41 = guideline41;
    this.guideline42 = guideline42;
    this.guideline44 = guideline44;
    this.guideline45 = guideline45;
    this.guideline46 = guideline46;
    this.guideline47 = guideline47;
    this.guideline48 = guideline48;
    this.guideline49 = guideline49;
    this.guideline50 = guideline50;
    this.guideline51 = guideline51;
    this.guideline52 = guideline52;
    this.guideline53 = guideline53;
    this.guideline54 = guideline54;
    this.header = header;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.ivArrowHomeLocation = ivArrowHomeLocation;
    this.ivArrowHomeToOfficeRoute = ivArrowHomeToOfficeRoute;
    this.ivArrowOfficeLocation = ivArrowOfficeLocation;
    this.ivArrowOfficeToHomeRoute = ivArrowOfficeToHomeRoute;
    this.ivArrowVehicleInfo = ivArrowVehicleInfo;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.tvEndTime = tvEndTime;
    this.tvHomeToOfficeRoute = tvHomeToOfficeRoute;
    this.tvMapHomeLoc = tvMapHomeLoc;
    this.tvMapOfficeLoc = tvMapOfficeLoc;
    this.tvOfficeToHomeRoute = tvOfficeToHomeRoute;
    this.tvReferOrgTitle = tvReferOrgTitle;
    this.tvSetEndTime = tvSetEndTime;
    this.tvSetStartTime = tvSetStartTime;
    this.tvStartTime = tvStartTime;
    this.tvUserMode = tvUserMode;
    this.tvVehicleInfo = tvVehicleInfo;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  /**
   * Fills in the component set app-wide with DataBindingUtil.setDefaultComponent, then defers to
   * the four-argument overload.
   */
  @NonNull
  public static ActivityTravelPreferenceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_travel_preference_update under the given parent; when attachToRoot
   * is true the new tree is added to root, otherwise root only supplies layout params. The cast
   * holds because DataBindingUtil returns the binding class generated for that layout resource.
   */
  @NonNull
  public static ActivityTravelPreferenceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActivityTravelPreferenceUpdateBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_travel_preference_update, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params until it is attached
   * somewhere; the default component is filled in before delegating.
   */
  @Nullable
  public static ActivityTravelPreferenceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTravelPreferenceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent forces attachToRoot to false, since there is nothing to attach to.
    return (ActivityTravelPreferenceUpdateBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_travel_preference_update, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, for example one set through
   * setContentView, using the default component.
   */
  @NonNull
  public static ActivityTravelPreferenceUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTravelPreferenceUpdateBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Resolution goes by the layout id, so the view passed must be the root of
    // activity_travel_preference_update for the cast to hold.
    return (ActivityTravelPreferenceUpdateBinding)bind(component, view, R.layout.activity_travel_preference_update);
  }
}
