/*
 * Abstract data-binding class for the fragment_refrigerant_side layout. It holds final references
 * to that layout's buttons, containers, guidelines, image and text views, a WheelPickerCustom, and
 * two bindable variables: a RefrigerantViewModel and a RefrigerantModel. The subclass fills every
 * reference through the single protected constructor and implements the two abstract setters that
 * update the views. The static inflate and bind overloads add the default DataBindingComponent and
 * hand off to ViewDataBinding with R.layout.fragment_refrigerant_side.
 */
package com.elbenia.ueihub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elbenia.ueihub.R;
import com.elbenia.ueihub.models.RefrigerantModel;
import com.elbenia.ueihub.viewmodels.RefrigerantViewModel;
import com.elbenia.ueihub.views.WheelPickerCustom;

/**
 * Every view field is final and set once in the constructor; only mRefViewModel and mRefSuction
 * change later.
 */
public abstract class FragmentRefrigerantSideBinding extends ViewDataBinding {
  /**
   * This class only holds the button reference and attaches no listener, so any click handling
   * must be added by whoever owns the binding.
   */
  @NonNull
  public final AppCompatButton btnWRSZero;

  /**
   * Typed as LinearLayout, so callers can use its orientation and weight API without a cast.
   */
  @NonNull
  public final LinearLayout fragmentRefrigerantSideLlWheelPicker;

  /**
   * The unit labels from here on are AppCompatTextView, so they take text and AppCompat text
   * styling rather than images.
   */
  @NonNull
  public final AppCompatTextView fragmentRefrigerantSideTvLinePresureUnit;

  @NonNull
  public final AppCompatTextView fragmentRefrigerantSideTvLinePresureUnitLiquid;

  @NonNull
  public final AppCompatTextView fragmentRefrigerantSideTvLineTemp;

  @NonNull
  public final AppCompatTextView fragmentRefrigerantSideTvLineTempUnit;

  @NonNull
  public final AppCompatTextView fragmentRefrigerantSideTvLineTempUnitLiquid;

  @NonNull
  public final AppCompatTextView fragmentRefrigerantSideTvLiquidUnit;

  @NonNull
  public final AppCompatTextView fragmentRefrigerantSideTvSubcooloingUnit;

  @NonNull
  public final AppCompatTextView fragmentRefrigerantSideTvSuperheatUnit;

  /**
   * Exposed as Guideline objects, so ConstraintLayout's guideline API can move them at runtime.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  /**
   * Although these fields begin with img, they are declared as TextView, so callers set text on
   * them, not drawables.
   */
  @NonNull
  public final TextView imgLineTempUnit;

  @NonNull
  public final TextView imgLiquidLinePressureUnit;

  @NonNull
  public final TextView imgLiquidLineTempUnit;

  @NonNull
  public final TextView imgLiquidSaturationUnit;

  /**
   * Declared as ImageView; along with the other ImageView fields, these are the ones that take
   * drawables.
   */
  @NonNull
  public final ImageView imgLiquidsuction;

  @NonNull
  public final ImageView imgMiddleTank;

  @NonNull
  public final TextView imgOutDoorDryBulbUnit;

  @NonNull
  public final ImageView imgRefDone;

  @NonNull
  public final TextView imgSubCoolingUnit;

  @NonNull
  public final TextView imgSuctionLinePressureUnit;

  @NonNull
  public final TextView imgSuperheatUnit;

  /**
   * This field and the fields spelled Aleart are all ImageViews, so they are shown by setting a
   * drawable or changing visibility, not text.
   */
  @NonNull
  public final ImageView imgTargetSuperHeatAlert;

  @NonNull
  public final TextView imgTargetSuperHeatUnit;

  @NonNull
  public final TextView imgVaporSaturaionUnit;

  @NonNull
  public final ImageView liquidLinePressureAleart;

  @NonNull
  public final ImageView liquidLineTempAleart;

  /**
   * The layout's ConstraintLayout, typed as such so its constraint API is available to callers.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Typed as the app's own WheelPickerCustom class, so its methods can be called without a cast.
   */
  @NonNull
  public final WheelPickerCustom mainWheelCenter;

  @NonNull
  public final ImageView subcoolingAleart;

  @NonNull
  public final ImageView suctionLinePressureAleart;

  @NonNull
  public final ImageView suctionLineTempAleart;

  @NonNull
  public final ImageView superheatAleart;

  /**
   * A plain TextView, unlike most of the value views, which are AppCompatTextView.
   */
  @NonNull
  public final TextView textView2;

  /**
   * The value fields from here to the end are AppCompatTextView, which also accept plain setText
   * calls.
   */
  @NonNull
  public final AppCompatTextView txtLinePressure;

  @NonNull
  public final AppCompatTextView txtLiquidLinePressure;

  @NonNull
  public final AppCompatTextView txtLiquidLineTemp;

  @NonNull
  public final AppCompatTextView txtLiquidSaturation;

  @NonNull
  public final AppCompatTextView txtOutDoorDryBulb;

  @NonNull
  public final AppCompatTextView txtOutDoorDryBulbValue;

  @NonNull
  public final AppCompatTextView txtRefrigerentType;

  @NonNull
  public final AppCompatTextView txtSubCooling;

  @NonNull
  public final AppCompatTextView txtSuperHeat;

  @NonNull
  public final AppCompatTextView txtTargetSuperHeat;

  @NonNull
  public final AppCompatTextView txtTargetSuperHeatValue;

  @NonNull
  public final AppCompatTextView txtVaporSaturation;

  @NonNull
  public final AppCompatTextView txtVaporSaturationValue;

  /**
   * The WRS views come as two unit and value pairs, one for GmOz and one for KgLbs, each held
   * separately so either pair can be updated alone.
   */
  @NonNull
  public final AppCompatTextView txtWRSUnitGmOz;

  @NonNull
  public final AppCompatTextView txtWRSUnitKgLbs;

  @NonNull
  public final AppCompatTextView txtWRSValueGmOz;

  @NonNull
  public final AppCompatTextView txtWRSValueKgLbs;

  /**
   * View model bound to the layout. It is null until setRefViewModel is called and is exposed
   * through getRefViewModel.
   */
  @Bindable
  protected RefrigerantViewModel mRefViewModel;

  /**
   * Model bound as refSuction. It is null until setRefSuction is called.
   */
  @Bindable
  protected RefrigerantModel mRefSuction;

  /**
   * Many parameters share the AppCompatTextView or TextView type, so passing arguments out of
   * order still compiles but attaches the wrong views to the wrong fields. The subclass must keep
   * this exact order.
   */
  protected FragmentRefrigerantSideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnWRSZero,
      LinearLayout fragmentRefrigerantSideLlWheelPicker,
      AppCompatTextView fragmentRefrigerantSideTvLinePresureUnit,
      AppCompatTextView fragmentRefrigerantSideTvLinePresureUnitLiquid,
      AppCompatTextView fragmentRefrigerantSideTvLineTemp,
      AppCompatTextView fragmentRefrigerantSideTvLineTempUnit,
      AppCompatTextView fragmentRefrigerantSideTvLineTempUnitLiquid,
      AppCompatTextView fragmentRefrigerantSideTvLiquidUnit,
      AppCompatTextView fragmentRefrigerantSideTvSubcooloingUnit,
      AppCompatTextView fragmentRefrigerantSideTvSuperheatUnit, Guideline guideline,
      Guideline guideline2, TextView imgLineTempUnit, TextView imgLiquidLinePressureUnit,
      TextView imgLiquidLineTempUnit, TextView imgLiquidSaturationUnit, ImageView imgLiquidsuction,
      ImageView imgMiddleTank, TextView imgOutDoorDryBulbUnit, ImageView imgRefDone,
      TextView imgSubCoolingUnit, TextView imgSuctionLinePressureUnit, TextView imgSuperheatUnit,
      ImageView imgTargetSuperHeatAlert, TextView imgTargetSuperHeatUnit,
      TextView imgVaporSaturaionUnit, ImageView liquidLinePressureAleart,
      ImageView liquidLineTempAleart, ConstraintLayout main, WheelPickerCustom mainWheelCenter,
      ImageView subcoolingAleart, ImageView suctionLinePressureAleart,
      ImageView suctionLineTempAleart, ImageView superheatAleart, TextView textView2,
      AppCompatTextView txtLinePressure, AppCompatTextView txtLiquidLinePressure,
      AppCompatTextView txtLiquidLineTemp, AppCompatTextView txtLiquidSaturation,
      AppCompatTextView txtOutDoorDryBulb, AppCompatTextView txtOutDoorDryBulbValue,
      AppCompatTextView txtRefrigerentType, AppCompatTextView txtSubCooling,
      AppCompatTextView txtSuperHeat, AppCompatTextView txtTargetSuperHeat,
      AppCompatTextView txtTargetSuperHeatValue, AppCompatTextView txtVaporSaturation,
      AppCompatTextView txtVaporSaturationValue, AppCompatTextView txtWRSUnitGmOz,
      AppCompatTextView txtWRSUnitKgLbs, AppCompatTextView txtWRSValueGmOz,
      AppCompatTextView txtWRSValueKgLbs) {
    // Passes the component, root and local field count to ViewDataBinding before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnWRSZero = btnWRSZero;
    this.fragmentRefrigerantSideLlWheelPicker = fragmentRefrigerantSideLlWheelPicker;
    this.fragmentRefrigerantSideTvLinePresureUnit = fragmentRefrigerantSideTvLinePresureUnit;
    this.fragmentRefrigerantSideTvLinePresureUnitLiquid = fragmentRefrigerantSideTvLinePresureUnitLiquid;
    this.fragmentRefrigerantSideTvLineTemp = fragmentRefrigerantSideTvLineTemp;
    this.fragmentRefrigerantSideTvLineTempUnit = fragmentRefrigerantSideTvLineTempUnit;
    this.fragmentRefrigerantSideTvLineTempUnitLiquid = fragmentRefrigerantSideTvLineTempUnitLiquid;
    this.fragmentRefrigerantSideTvLiquidUnit = fragmentRefrigerantSideTvLiquidUnit;
    this.fragmentRefrigerantSideTvSubcooloingUnit = fragmentRefrigerantSideTvSubcooloingUnit;
    this.fragmentRefrigerantSideTvSuperheatUnit = fragmentRefrigerantSideTvSuperheatUnit;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.imgLineTempUnit = imgLineTempUnit;
    this.imgLiquidLinePressureUnit = imgLiquidLinePressureUnit;
    this.imgLiquidLineTempUnit = imgLiquidLineTempUnit;
    this.imgLiquidSaturationUnit = imgLiquidSaturationUnit;
    this.imgLiquidsuction = imgLiquidsuction;
    this.imgMiddleTank = imgMiddleTank;
    this.imgOutDoorDryBulbUnit = imgOutDoorDryBulbUnit;
    this.imgRefDone = imgRefDone;
    this.imgSubCoolingUnit = imgSubCoolingUnit;
    this.imgSuctionLinePressureUnit = imgSuctionLinePressureUnit;
    this.imgSuperheatUnit = imgSuperheatUnit;
    this.imgTargetSuperHeatAlert = imgTargetSuperHeatAlert;
    this.imgTargetSuperHeatUnit = imgTargetSuperHeatUnit;
    this.imgVaporSaturaionUnit = imgVaporSaturaionUnit;
    this.liquidLinePressureAleart = liquidLinePressureAleart;
    this.liquidLineTempAleart = liquidLineTempAleart;
    this.main = main;
    this.mainWheelCenter = mainWheelCenter;
    this.subcoolingAleart = subcoolingAleart;
    this.suctionLinePressureAleart = suctionLinePressureAleart;
    this.suctionLineTempAleart = suctionLineTempAleart;
    this.superheatAleart = superheatAleart;
    this.textView2 = textView2;
    this.txtLinePressure = txtLinePressure;
    this.txtLiquidLinePressure = txtLiquidLinePressure;
    this.txtLiquidLineTemp = txtLiquidLineTemp;
    this.txtLiquidSaturation = txtLiquidSaturation;
    this.txtOutDoorDryBulb = txtOutDoorDryBulb;
    this.txtOutDoorDryBulbValue = txtOutDoorDryBulbValue;
    this.txtRefrigerentType = txtRefrigerentType;
    this.txtSubCooling = txtSubCooling;
    this.txtSuperHeat = txtSuperHeat;
    this.txtTargetSuperHeat = txtTargetSuperHeat;
    this.txtTargetSuperHeatValue = txtTargetSuperHeatValue;
    this.txtVaporSaturation = txtVaporSaturation;
    this.txtVaporSaturationValue = txtVaporSaturationValue;
    this.txtWRSUnitGmOz = txtWRSUnitGmOz;
    this.txtWRSUnitKgLbs = txtWRSUnitKgLbs;
    this.txtWRSValueGmOz = txtWRSValueGmOz;
    this.txtWRSValueKgLbs = txtWRSValueKgLbs;
  }

  /**
   * Returns the last value passed to setRefViewModel, or null if none was set.
   */
  @Nullable
  public RefrigerantViewModel getRefViewModel() {
    return mRefViewModel;
  }

  /**
   * The subclass stores the view model and schedules the views that depend on it to refresh.
   */
  public abstract void setRefViewModel(@Nullable RefrigerantViewModel refViewModel);

  @Nullable
  public RefrigerantModel getRefSuction() {
    return mRefSuction;
  }

  /**
   * Abstract for the same reason as setRefViewModel; refSuction is refreshed only through the
   * subclass.
   */
  public abstract void setRefSuction(@Nullable RefrigerantModel refSuction);

  @NonNull
  public static FragmentRefrigerantSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRefrigerantSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params for the inflated fragment view.
    return ViewDataBinding.<FragmentRefrigerantSideBinding>inflateInternal(inflater, R.layout.fragment_refrigerant_side, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRefrigerantSideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static FragmentRefrigerantSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false inflate a detached view with no parent layout params.
    return ViewDataBinding.<FragmentRefrigerantSideBinding>inflateInternal(inflater, R.layout.fragment_refrigerant_side, null, false, component);
  }

  public static FragmentRefrigerantSideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentRefrigerantSideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from fragment_refrigerant_side.
    return (FragmentRefrigerantSideBinding)bind(component, view, R.layout.fragment_refrigerant_side);
  }
}
