/*
 * Holds typed references to every view of the fragment_settings layout, plus the binding of the
 * toolbar layout included in it. Each reference sits in a final field that a subclass fills once
 * through the protected constructor. The static inflate and bind factories all lead to
 * ViewDataBinding with R.layout.fragment_settings, using either the default binding component or
 * the one passed in. Callers get an instance from a factory rather than by construction.
 */
package com.elbenia.ueihub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elbenia.ueihub.R;
import com.elbenia.ueihub.views.SwitchButton;

/**
 * Abstract, so the view lookups themselves live in a subclass; this type fixes only the field set
 * and the entry points that callers use.
 */
public abstract class FragmentSettingsBinding extends ViewDataBinding {
  /**
   * In the subclass this comes from the slot mapped to R.id.centerHorizontal, not the first slot,
   * even though it is the first constructor argument.
   */
  @NonNull
  public final Guideline centerHorizontal;

  @NonNull
  public final Guideline centerVertical;

  /**
   * edtEvacTarget and edtRiseTest are edit texts, while the Hours and Minutes fields beside them
   * are plain AppCompatTextViews, so their text can be set in code but is not typed by the user.
   */
  @NonNull
  public final AppCompatEditText edtEvacTarget;

  @NonNull
  public final AppCompatTextView edtEvacTargetHours;

  @NonNull
  public final AppCompatTextView edtEvacTargetHoursValue;

  @NonNull
  public final AppCompatTextView edtEvacTargetMinutes;

  @NonNull
  public final AppCompatTextView edtEvacTargetMinutesValue;

  @NonNull
  public final AppCompatEditText edtRiseTest;

  @NonNull
  public final AppCompatTextView edtRiseTestHours;

  @NonNull
  public final AppCompatTextView edtRiseTestHoursValue;

  @NonNull
  public final AppCompatTextView edtRiseTestMinutes;

  @NonNull
  public final AppCompatTextView edtRiseTestMinutesValue;

  @NonNull
  public final ImageView imgDrageToSetValue;

  @NonNull
  public final AppCompatImageView imgRedRiseTest;

  @NonNull
  public final ImageView imgSettingEvacTargetLeftIcon;

  @NonNull
  public final TextView imgSettingEvacTargetUnit;

  @NonNull
  public final ImageView imgSettingRiseTestLeftIcon;

  @NonNull
  public final TextView imgSettingRiseTestUnit;

  @NonNull
  public final AppCompatImageView imgSkyEvacuationTimer;

  /**
   * The root of the layout; the subclass takes it from slot 0 of the mapped view array.
   */
  @NonNull
  public final ConstraintLayout mainSetting;

  @NonNull
  public final RelativeLayout rltEvacTarget;

  @NonNull
  public final RelativeLayout rltEvacTargetTimer;

  @NonNull
  public final RelativeLayout rltRiseTest;

  @NonNull
  public final RelativeLayout rltRiseTestTimer;

  @NonNull
  public final SeekBar seekBarLeft;

  @NonNull
  public final SeekBar seekBarRight;

  /**
   * A custom view type from the app's own views package rather than a platform widget, so its API
   * is defined there.
   */
  @NonNull
  public final SwitchButton switchQuickPass;

  /**
   * A nested binding object rather than a View; its views are reached through its own fields, and
   * its lifecycle and rebinding are driven from the subclass.
   */
  @NonNull
  public final ToolbarBinding toolbarSetting;

  @NonNull
  public final AppCompatTextView txtEnableQuickPassForRiseTest;

  @NonNull
  public final AppCompatTextView txtEvacuationTimer;

  @NonNull
  public final AppCompatTextView txtRiseTestTimer;

  @NonNull
  public final AppCompatTextView txtSetDesiredTimeBelowEvacTarget;

  @NonNull
  public final AppCompatTextView txtSetDesiredTimeBelowRiseTest;

  @NonNull
  public final AppCompatTextView txtSettingEvacTarget;

  @NonNull
  public final AppCompatTextView txtSettingEvacTargetValue;

  @NonNull
  public final AppCompatTextView txtSettingRiseTest;

  @NonNull
  public final AppCompatTextView txtSettingRiseTestValue;

  @NonNull
  public final View viewEvacTargetLine;

  @NonNull
  public final View viewRiseTestLine;

  /**
   * Parameters follow the order in which the fields are declared, and the subclass passes views
   * strictly by position. Swapping two arguments of the same type still compiles but binds the
   * wrong view to a field. _localFieldCount is the number of observable slots the parent tracks.
   */
  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline centerHorizontal, Guideline centerVertical, AppCompatEditText edtEvacTarget,
      AppCompatTextView edtEvacTargetHours, AppCompatTextView edtEvacTargetHoursValue,
      AppCompatTextView edtEvacTargetMinutes, AppCompatTextView edtEvacTargetMinutesValue,
      AppCompatEditText edtRiseTest, AppCompatTextView edtRiseTestHours,
      AppCompatTextView edtRiseTestHoursValue, AppCompatTextView edtRiseTestMinutes,
      AppCompatTextView edtRiseTestMinutesValue, ImageView imgDrageToSetValue,
      AppCompatImageView imgRedRiseTest, ImageView imgSettingEvacTargetLeftIcon,
      TextView imgSettingEvacTargetUnit, ImageView imgSettingRiseTestLeftIcon,
      TextView imgSettingRiseTestUnit, AppCompatImageView imgSkyEvacuationTimer,
      ConstraintLayout mainSetting, RelativeLayout rltEvacTarget, RelativeLayout rltEvacTargetTimer,
      RelativeLayout rltRiseTest, RelativeLayout rltRiseTestTimer, SeekBar seekBarLeft,
      SeekBar seekBarRight, SwitchButton switchQuickPass, ToolbarBinding toolbarSetting,
      AppCompatTextView txtEnableQuickPassForRiseTest, AppCompatTextView txtEvacuationTimer,
      AppCompatTextView txtRiseTestTimer, AppCompatTextView txtSetDesiredTimeBelowEvacTarget,
      AppCompatTextView txtSetDesiredTimeBelowRiseTest, AppCompatTextView txtSettingEvacTarget,
      AppCompatTextView txtSettingEvacTargetValue, AppCompatTextView txtSettingRiseTest,
      AppCompatTextView txtSettingRiseTestValue, View viewEvacTargetLine, View viewRiseTestLine) {
    // Java requires the parent constructor to run first; it records the root and the binding
    // component before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.centerHorizontal = centerHorizontal;
    this.centerVertical = centerVertical;
    this.edtEvacTarget = edtEvacTarget;
    this.edtEvacTargetHours = edtEvacTargetHours;
    this.edtEvacTargetHoursValue = edtEvacTargetHoursValue;
    this.edtEvacTargetMinutes = edtEvacTargetMinutes;
    this.edtEvacTargetMinutesValue = edtEvacTargetMinutesValue;
    this.edtRiseTest = edtRiseTest;
    this.edtRiseTestHours = edtRiseTestHours;
    this.edtRiseTestHoursValue = edtRiseTestHoursValue;
    this.edtRiseTestMinutes = edtRiseTestMinutes;
    this.edtRiseTestMinutesValue = edtRiseTestMinutesValue;
    this.imgDrageToSetValue = imgDrageToSetValue;
    this.imgRedRiseTest = imgRedRiseTest;
    this.imgSettingEvacTargetLeftIcon = imgSettingEvacTargetLeftIcon;
    this.imgSettingEvacTargetUnit = imgSettingEvacTargetUnit;
    this.imgSettingRiseTestLeftIcon = imgSettingRiseTestLeftIcon;
    this.imgSettingRiseTestUnit = imgSettingRiseTestUnit;
    this.imgSkyEvacuationTimer = imgSkyEvacuationTimer;
    this.mainSetting = mainSetting;
    this.rltEvacTarget = rltEvacTarget;
    this.rltEvacTargetTimer = rltEvacTargetTimer;
    this.rltRiseTest = rltRiseTest;
    this.rltRiseTestTimer = rltRiseTestTimer;
    this.seekBarLeft = seekBarLeft;
    this.seekBarRight = seekBarRight;
    this.switchQuickPass = switchQuickPass;
    this.toolbarSetting = toolbarSetting;
    this.txtEnableQuickPassForRiseTest = txtEnableQuickPassForRiseTest;
    this.txtEvacuationTimer = txtEvacuationTimer;
    this.txtRiseTestTimer = txtRiseTestTimer;
    this.txtSetDesiredTimeBelowEvacTarget = txtSetDesiredTimeBelowEvacTarget;
    this.txtSetDesiredTimeBelowRiseTest = txtSetDesiredTimeBelowRiseTest;
    this.txtSettingEvacTarget = txtSettingEvacTarget;
    this.txtSettingEvacTargetValue = txtSettingEvacTargetValue;
    this.txtSettingRiseTest = txtSettingRiseTest;
    this.txtSettingRiseTestValue = txtSettingRiseTestValue;
    this.viewEvacTargetLine = viewEvacTargetLine;
    this.viewRiseTestLine = viewRiseTestLine;
  }

  /**
   * Uses the default binding component. If attachToRoot is true, LayoutInflater adds the inflated
   * tree to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Any component object is passed through unchanged; inflateInternal inflates fragment_settings
   * and returns the binding typed as this class.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  /**
   * With no parent, the tree is inflated detached, and the root view's layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form, with root fixed to null and attachToRoot to false.
   */
  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one; the view is expected to be the
   * root of a fragment_settings tree.
   */
  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type, so passing a view from another
    // layout does not yield a usable FragmentSettingsBinding.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
