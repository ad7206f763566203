/*
 * Declares the view fields and the vehicle detail variable for the vehicle detail post layout,
 * leaving setVehicledetails to a concrete subclass. Each inflate and bind overload ends in
 * DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.activity_vehicle_detail_post and
 * casts the result to this type; the shorter overloads pass DataBindingUtil.getDefaultComponent().
 * The protected constructor receives every view already found and stores it in a public final
 * field, so callers reach views directly. getVehicledetails returns whatever mVehicledetails
 * holds, null until something assigns it.
 */
package com.braraNia.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braraNia.R;
import com.braraNia.backend.model.VehicleDetail;

/**
 * Abstract so that a concrete subclass for this layout supplies setVehicledetails and the binding
 * logic behind it.
 */
public abstract class ActivityVehicleDetailPostBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clayoutVehStep2;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final FrameLayout flayoutImage;

  @NonNull
  public final Guideline guidelineLeft4;

  @NonNull
  public final Guideline guidelineLeftHeader;

  @NonNull
  public final Guideline guidelineRight3;

  @NonNull
  public final Guideline guidelineRightHeader;

  @NonNull
  public final Guideline guidelineSeparator;

  @NonNull
  public final Guideline guidelineTopHeader;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView ivCarIcon;

  @NonNull
  public final ImageView ivEditImagePost;

  @NonNull
  public final ImageView ivIdCard;

  @NonNull
  public final ImageView ivNumberPlateIcon;

  @NonNull
  public final LinearLayout linearLayout17;

  @NonNull
  public final LinearLayout llayoutUpload;

  @NonNull
  public final ConstraintLayout mContainer;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView tvVehicleDetailEditInfo;

  @NonNull
  public final TextView tvVehicleModel;

  @NonNull
  public final TextView tvVehicleName;

  @NonNull
  public final TextView tvVehicleNumber;

  @NonNull
  public final TextView tvVehicleNumberPlate;

  @NonNull
  public final View vehicleDetailsToolbar;

  /**
   * Protected so a subclass's setVehicledetails can write it; getVehicledetails reads it back
   * unchanged.
   */
  @Bindable
  protected VehicleDetail mVehicledetails;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields a subclass may
   * track; views arrive by position, so a subclass must pass them in exactly this order, since
   * same-typed neighbours such as the five TextViews would be swapped without any error if
   * reordered.
   */
  protected ActivityVehicleDetailPostBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clayoutVehStep2, ConstraintLayout constraintLayout5,
      FrameLayout flayoutImage, Guideline guidelineLeft4, Guideline guidelineLeftHeader,
      Guideline guidelineRight3, Guideline guidelineRightHeader, Guideline guidelineSeparator,
      Guideline guidelineTopHeader, ImageView imageView9, ImageView ivCarIcon,
      ImageView ivEditImagePost, ImageView ivIdCard, ImageView ivNumberPlateIcon,
      LinearLayout linearLayout17, LinearLayout llayoutUpload, ConstraintLayout mContainer,
      TextView textView23, TextView tvVehicleDetailEditInfo, TextView tvVehicleModel,
      TextView tvVehicleName, TextView tvVehicleNumber, TextView tvVehicleNumberPlate,
      View vehicleDetailsToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clayoutVehStep2 = clayoutVehStep2;
    this.constraintLayout5 = constraintLayout5;
    this.flayoutImage = flayoutImage;
    this.guidelineLeft4 = guidelineLeft4;
    this.guidelineLeftHeader = guidelineLeftHeader;
    this.guidelineRight3 = guidelineRight3;
    this.guidelineRightHeader = guidelineRightHeader;
    this.guidelineSeparator = guidelineSeparator;
    this.guidelineTopHeader = guidelineTopHeader;
    this.imageView9 = imageView9;
    this.ivCarIcon = ivCarIcon;
    this.ivEditImagePost = ivEditImagePost;
    this.ivIdCard = ivIdCard;
    this.ivNumberPlateIcon = ivNumberPlateIcon;
    this.linearLayout17 = linearLayout17;
    this.llayoutUpload = llayoutUpload;
    this.mContainer = mContainer;
    this.textView23 = textView23;
    this.tvVehicleDetailEditInfo = tvVehicleDetailEditInfo;
    this.tvVehicleModel = tvVehicleModel;
    this.tvVehicleName = tvVehicleName;
    this.tvVehicleNumber = tvVehicleNumber;
    this.tvVehicleNumberPlate = tvVehicleNumberPlate;
    this.vehicleDetailsToolbar = vehicleDetailsToolbar;
  }

  public abstract void setVehicledetails(@Nullable VehicleDetail vehicledetails);

  @Nullable
  public VehicleDetail getVehicledetails() {
    return mVehicledetails;
  }

  @NonNull
  public static ActivityVehicleDetailPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, uses DataBindingUtil.getDefaultComponent(), which is null
    // unless the app has set a default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVehicleDetailPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the inflated view is added to root; the cast holds only if the
    // binding made for this layout is this type, otherwise it throws ClassCastException.
    return (ActivityVehicleDetailPostBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_vehicle_detail_post, root, attachToRoot, component);
  }

  @Nullable
  public static ActivityVehicleDetailPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVehicleDetailPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent with false means the root view comes back detached, so the caller must place
    // binding.getRoot() in a hierarchy.
    return (ActivityVehicleDetailPostBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_vehicle_detail_post, null, false, component);
  }

  @NonNull
  public static ActivityVehicleDetailPostBinding bind(@NonNull View view) {
    // For a view that is already inflated, such as an activity's content view; uses the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVehicleDetailPostBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Creates the binding registered for this layout id over view, so view must come from
    // activity_vehicle_detail_post for the cast to succeed.
    return (ActivityVehicleDetailPostBinding)bind(component, view, R.layout.activity_vehicle_detail_post);
  }
}
