/*
 * Holds typed references to the views of the temp layout, plus two bindable variables: a
 * VacuumModel and a VacuumFragmentViewModel. It also offers static factories that either inflate
 * R.layout.temp or attach to a view that was already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id, and the concrete
 * subclass that comes back receives the views through the protected constructor. Both setters are
 * abstract, so storing a variable and scheduling any rebind are left to the subclass. The getters
 * only read the protected fields that the subclass writes.
 */
package com.elbenia.ueihub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elbenia.ueihub.R;
import com.elbenia.ueihub.models.VacuumModel;
import com.elbenia.ueihub.viewmodels.VacuumFragmentViewModel;

public abstract class TempBinding extends ViewDataBinding {
  /**
   * The view fields are public, final and non-null, and each is assigned exactly once in the
   * constructor, so callers reach any view of the layout directly without a lookup.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guidelineCenterHorizontal;

  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final ImageView imgAmbientTempAlert;

  @NonNull
  public final TextView imgAmbientTempUnit;

  @NonNull
  public final TextView imgAmbientTempUnitTemp;

  @NonNull
  public final ImageView imgBoilingPointSaturationPoint;

  @NonNull
  public final TextView imgDeepestVacuumUnit;

  @NonNull
  public final ImageView imgH2OSaturationPointAlert;

  @NonNull
  public final TextView imgH2OSaturationPointUnit;

  @NonNull
  public final ImageView imgModeChange;

  @NonNull
  public final ImageView imgModeName;

  @NonNull
  public final TextView imgRateUnit;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final ImageView imgVacuumAlert;

  @NonNull
  public final TextView imgVacuumUnit;

  @NonNull
  public final TextView imgVacuumUnitTemp;

  /**
   * main is filled from the root view itself rather than from a child, so it is the container that
   * every other field sits under.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rltAmbientTemp;

  @NonNull
  public final RelativeLayout rltDeepestVaccum;

  @NonNull
  public final RelativeLayout rltRate;

  @NonNull
  public final RelativeLayout rltTotalTime;

  @NonNull
  public final RelativeLayout rltVaccum;

  @NonNull
  public final AppCompatTextView timer;

  @NonNull
  public final AppCompatTextView txtAmbientTemp;

  @NonNull
  public final AppCompatTextView txtAmbientTempValue;

  @NonNull
  public final AppCompatTextView txtDeepestVaccum;

  @NonNull
  public final AppCompatTextView txtDeepestVaccumValue;

  @NonNull
  public final AppCompatTextView txtH20SaturationPoint;

  @NonNull
  public final AppCompatTextView txtH2OSaturationPointValue;

  @NonNull
  public final AppCompatTextView txtModeName;

  @NonNull
  public final AppCompatTextView txtModeTimer;

  @NonNull
  public final AppCompatTextView txtModeTimerValue;

  @NonNull
  public final AppCompatTextView txtModeValue;

  @NonNull
  public final AppCompatTextView txtRate;

  @NonNull
  public final AppCompatTextView txtRateValue;

  @NonNull
  public final AppCompatTextView txtTotalTime;

  @NonNull
  public final AppCompatTextView txtTotalTimeValue;

  @NonNull
  public final AppCompatTextView txtVaccum;

  @NonNull
  public final AppCompatTextView txtVaccumValue;

  @NonNull
  public final View viewHorizontal;

  @Bindable
  protected VacuumModel mVacuumModel;

  /**
   * Same pattern as mVacuumModel. Its BR id is the one the subclass passes to
   * notifyPropertyChanged when the view model is replaced.
   */
  @Bindable
  protected VacuumFragmentViewModel mVacuumFragmentViewModel;

  /**
   * Each view arrives as an argument in the same order as the field declarations. Many parameters
   * share a type (AppCompatTextView, ImageView, RelativeLayout), so a caller that swaps two of
   * them still compiles but binds the wrong view.
   */
  protected TempBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline6, Guideline guidelineCenterHorizontal, Guideline guidelineCenterVertical,
      ImageView imgAmbientTempAlert, TextView imgAmbientTempUnit, TextView imgAmbientTempUnitTemp,
      ImageView imgBoilingPointSaturationPoint, TextView imgDeepestVacuumUnit,
      ImageView imgH2OSaturationPointAlert, TextView imgH2OSaturationPointUnit,
      ImageView imgModeChange, ImageView imgModeName, TextView imgRateUnit, ImageView imgRefresh,
      ImageView imgVacuumAlert, TextView imgVacuumUnit, TextView imgVacuumUnitTemp,
      ConstraintLayout main, RelativeLayout rltAmbientTemp, RelativeLayout rltDeepestVaccum,
      RelativeLayout rltRate, RelativeLayout rltTotalTime, RelativeLayout rltVaccum,
      AppCompatTextView timer, AppCompatTextView txtAmbientTemp,
      AppCompatTextView txtAmbientTempValue, AppCompatTextView txtDeepestVaccum,
      AppCompatTextView txtDeepestVaccumValue, AppCompatTextView txtH20SaturationPoint,
      AppCompatTextView txtH2OSaturationPointValue, AppCompatTextView txtModeName,
      AppCompatTextView txtModeTimer, AppCompatTextView txtModeTimerValue,
      AppCompatTextView txtModeValue, AppCompatTextView txtRate, AppCompatTextView txtRateValue,
      AppCompatTextView txtTotalTime, AppCompatTextView txtTotalTimeValue,
      AppCompatTextView txtVaccum, AppCompatTextView txtVaccumValue, View viewHorizontal) {
    // The base constructor records the binding component, the root and the count of observed local
    // fields before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline6 = guideline6;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.imgAmbientTempAlert = imgAmbientTempAlert;
    this.imgAmbientTempUnit = imgAmbientTempUnit;
    this.imgAmbientTempUnitTemp = imgAmbientTempUnitTemp;
    this.imgBoilingPointSaturationPoint = imgBoilingPointSaturationPoint;
    this.imgDeepestVacuumUnit = imgDeepestVacuumUnit;
    this.imgH2OSaturationPointAlert = imgH2OSaturationPointAlert;
    this.imgH2OSaturationPointUnit = imgH2OSaturationPointUnit;
    this.imgModeChange = imgModeChange;
    this.imgModeName = imgModeName;
    this.imgRateUnit = imgRateUnit;
    this.imgRefresh = imgRefresh;
    this.imgVacuumAlert = imgVacuumAlert;
    this.imgVacuumUnit = imgVacuumUnit;
    this.imgVacuumUnitTemp = imgVacuumUnitTemp;
    this.main = main;
    this.rltAmbientTemp = rltAmbientTemp;
    this.rltDeepestVaccum = rltDeepestVaccum;
    this.rltRate = rltRate;
    this.rltTotalTime = rltTotalTime;
    this.rltVaccum = rltVaccum;
    this.timer = timer;
    this.txtAmbientTemp = txtAmbientTemp;
    this.txtAmbientTempValue = txtAmbientTempValue;
    this.txtDeepestVaccum = txtDeepestVaccum;
    this.txtDeepestVaccumValue = txtDeepestVaccumValue;
    this.txtH20SaturationPoint = txtH20SaturationPoint;
    this.txtH2OSaturationPointValue = txtH2OSaturationPointValue;
    this.txtModeName = txtModeName;
    this.txtModeTimer = txtModeTimer;
    this.txtModeTimerValue = txtModeTimerValue;
    this.txtModeValue = txtModeValue;
    this.txtRate = txtRate;
    this.txtRateValue = txtRateValue;
    this.txtTotalTime = txtTotalTime;
    this.txtTotalTimeValue = txtTotalTimeValue;
    this.txtVaccum = txtVaccum;
    this.txtVaccumValue = txtVaccumValue;
    this.viewHorizontal = viewHorizontal;
  }

  /**
   * Abstract so that the subclass decides whether assigning the model marks bindings dirty. The
   * getter below only sees what that setter stores.
   */
  public abstract void setVacuumModel(@Nullable VacuumModel vacuumModel);

  /**
   * Returns null until a model has been set through the subclass setter.
   */
  @Nullable
  public VacuumModel getVacuumModel() {
    return mVacuumModel;
  }

  /**
   * The subclass implementation both stores the value and requests a rebind, unlike the model
   * setter.
   */
  public abstract void setVacuumFragmentViewModel(
      @Nullable VacuumFragmentViewModel vacuumFragmentViewModel);

  @Nullable
  public VacuumFragmentViewModel getVacuumFragmentViewModel() {
    return mVacuumFragmentViewModel;
  }

  /**
   * Inflates R.layout.temp under root using the default binding component. With attachToRoot
   * false, root only supplies layout parameters and the caller must add the view itself.
   */
  @NonNull
  public static TempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TempBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes the temp layout id so that the framework builds the binding class registered for that
    // layout, typed here as TempBinding.
    return ViewDataBinding.<TempBinding>inflateInternal(inflater, R.layout.temp, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the new root gets no layout parameters from a
   * container until it is added somewhere.
   */
  @NonNull
  public static TempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TempBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root combined with false matches the no-parent overload above, but with a
    // caller-chosen component.
    return ViewDataBinding.<TempBinding>inflateInternal(inflater, R.layout.temp, null, false, component);
  }

  /**
   * Wraps a view already inflated from the temp layout, using the default component.
   */
  @NonNull
  public static TempBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TempBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view came from R.layout.temp, because the layout id selects which
    // binding class is built.
    return (TempBinding)bind(component, view, R.layout.temp);
  }
}
