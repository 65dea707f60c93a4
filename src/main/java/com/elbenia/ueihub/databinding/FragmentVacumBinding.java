/*
 * Holds typed references to the views of the fragment_vacum layout and to the two variables that
 * layout binds, a VacuumModel and a VacuumFragmentViewModel. The static inflate and bind methods
 * pass the layout id to ViewDataBinding, which returns a FragmentVacumBindingImpl. That subclass
 * maps each inflated view into the constructor here and implements the two abstract setters.
 * Callers get an instance from inflate or bind and then call the setters; the getters return
 * whatever was stored last. The view fields are final and are assigned once in the constructor, so
 * they stay fixed for the life of the binding.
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

/**
 * Abstract: inflate and bind return FragmentVacumBindingImpl, which supplies the setters and the
 * rebinding logic behind them.
 */
public abstract class FragmentVacumBinding extends ViewDataBinding {

  /**
   * Guidelines are layout anchors with no content of their own; they appear here because they
   * carry ids like the other views.
   */
  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guidelineCenterHorizontal;

  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final ImageView imgAmbientTempAlert;

  /**
   * Declared as TextView despite the img prefix, and FragmentVacumBindingImpl casts the matching
   * slot to TextView; changing the type here without changing the layout element would make that
   * cast throw ClassCastException.
   */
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

  /**
   * imgModeChange is the one clickable view wired here: FragmentVacumBindingImpl attaches a
   * listener to it that forwards clicks to the view model.
   */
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
   * The layout root view, which sits in slot 0 of the mapped views.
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

  /**
   * timerModeSpace and viewHorizontal are typed as plain View, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View timerModeSpace;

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

  /**
   * Stored by setVacuumModel and returned by getVacuumModel; no binding step in
   * FragmentVacumBindingImpl reads it.
   */
  @Bindable
  protected VacuumModel mVacuumModel;

  /**
   * Read by FragmentVacumBindingImpl at click time rather than at bind time, so it can be set or
   * replaced after the views are bound; while it is null, clicks on imgModeChange do nothing.
   */
  @Bindable
  protected VacuumFragmentViewModel mVacuumFragmentViewModel;

  /**
   * Parameters follow the field order, and FragmentVacumBindingImpl passes its mapped views in
   * exactly this order, so adding, removing or reordering a view means changing this list and
   * those casts together.
   */
  protected FragmentVacumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline6, Guideline guidelineCenterHorizontal, Guideline guidelineCenterVertical,
      ImageView imgAmbientTempAlert, TextView imgAmbientTempUnit, TextView imgAmbientTempUnitTemp,
      ImageView imgBoilingPointSaturationPoint, TextView imgDeepestVacuumUnit,
      ImageView imgH2OSaturationPointAlert, TextView imgH2OSaturationPointUnit,
      ImageView imgModeChange, ImageView imgModeName, TextView imgRateUnit, ImageView imgRefresh,
      ImageView imgVacuumAlert, TextView imgVacuumUnit, TextView imgVacuumUnitTemp,
      ConstraintLayout main, RelativeLayout rltAmbientTemp, RelativeLayout rltDeepestVaccum,
      RelativeLayout rltRate, RelativeLayout rltTotalTime, RelativeLayout rltVaccum,
      AppCompatTextView timer, View timerModeSpace, AppCompatTextView txtAmbientTemp,
      AppCompatTextView txtAmbientTempValue, AppCompatTextView txtDeepestVaccum,
      AppCompatTextView txtDeepestVaccumValue, AppCompatTextView txtH20SaturationPoint,
      AppCompatTextView txtH2OSaturationPointValue, AppCompatTextView txtModeName,
      AppCompatTextView txtModeTimer, AppCompatTextView txtModeTimerValue,
      AppCompatTextView txtModeValue, AppCompatTextView txtRate, AppCompatTextView txtRateValue,
      AppCompatTextView txtTotalTime, AppCompatTextView txtTotalTimeValue,
      AppCompatTextView txtVaccum, AppCompatTextView txtVaccumValue, View viewHorizontal) {
    // FragmentVacumBindingImpl passes 0 for _localFieldCount because it observes no fields.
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
    this.timerModeSpace = timerModeSpace;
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

  public abstract void setVacuumModel(@Nullable VacuumModel vacuumModel);

  /**
   * Returns the last value passed to setVacuumModel, or null if that setter was never called.
   */
  public VacuumModel getVacuumModel() {
    return mVacuumModel;
  }

  /**
   * Implemented in FragmentVacumBindingImpl, where the call also marks the binding dirty and
   * requests a rebind.
   */
  public abstract void setVacuumFragmentViewModel(
      @Nullable VacuumFragmentViewModel vacuumFragmentViewModel);

  public VacuumFragmentViewModel getVacuumFragmentViewModel() {
    return mVacuumFragmentViewModel;
  }

  /**
   * Uses the app-wide default component. With attachToRoot true the inflated layout is added to
   * root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentVacumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVacumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates fragment_vacum and builds the binding object for it; component may
    // be null.
    return ViewDataBinding.<FragmentVacumBinding>inflateInternal(inflater, R.layout.fragment_vacum, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * container itself.
   */
  @NonNull
  public static FragmentVacumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVacumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVacumBinding>inflateInternal(inflater, R.layout.fragment_vacum, null, false, component);
  }

  /**
   * For a view that was already inflated from fragment_vacum; uses the default component.
   */
  public static FragmentVacumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVacumBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast back to this type.
    return (FragmentVacumBinding)bind(component, view, R.layout.fragment_vacum);
  }
}
