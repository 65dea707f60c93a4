/*
 * Holds a typed reference to each view with an id in the fragment_separate_tools layout, plus the
 * binding of the included toolbar, so callers reach widgets through fields instead of looking them
 * up. The static inflate and bind factories either fetch DataBindingUtil's default component or
 * take one from the caller, then hand the layout resource id to ViewDataBinding, which does the
 * inflation or lookup. A subclass constructor supplies the already-found views to the protected
 * constructor, which stores each one once in a final field. No field changes after construction,
 * so a reference stays valid for the life of the binding.
 */
package com.elbenia.ueihub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elbenia.ueihub.R;

/**
 * Abstract because the per-layout binding logic, meaning dirty tracking and executeBindings, lives
 * in a subclass, while this type fixes the public field set callers compile against.
 */
public abstract class FragmentSeparateToolsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView imgFive;

  @NonNull
  public final ImageView imgFiveBattery;

  @NonNull
  public final ImageView imgFiveCross;

  @NonNull
  public final ImageView imgFiveSignal;

  @NonNull
  public final ImageView imgFour;

  @NonNull
  public final ImageView imgFourBattery;

  @NonNull
  public final ImageView imgFourCross;

  @NonNull
  public final ImageView imgFourSignal;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgOneBottomBattery;

  @NonNull
  public final ImageView imgOneBottomCross;

  @NonNull
  public final ImageView imgOneBottomSignal;

  @NonNull
  public final ImageView imgOneTopBattery;

  @NonNull
  public final ImageView imgOneTopCross;

  @NonNull
  public final ImageView imgOneTopSignal;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final ImageView imgThree;

  @NonNull
  public final ImageView imgThreeBattery;

  @NonNull
  public final ImageView imgThreeCross;

  @NonNull
  public final ImageView imgThreeSignal;

  @NonNull
  public final ImageView imgTwo;

  @NonNull
  public final ImageView imgTwoBottomBattery;

  @NonNull
  public final ImageView imgTwoBottomCross;

  @NonNull
  public final ImageView imgTwoBottomSignal;

  @NonNull
  public final ImageView imgTwoTopBattery;

  @NonNull
  public final ImageView imgTwoTopCross;

  @NonNull
  public final ImageView imgTwoTopSignal;

  @NonNull
  public final ProgressBar progressbarForScannig;

  @NonNull
  public final RecyclerView recyclerScanningTool;

  @NonNull
  public final RelativeLayout rltFive;

  @NonNull
  public final RelativeLayout rltFour;

  @NonNull
  public final RelativeLayout rltOneBottom;

  @NonNull
  public final RelativeLayout rltOneTop;

  @NonNull
  public final RelativeLayout rltThree;

  @NonNull
  public final RelativeLayout rltTwoBottom;

  @NonNull
  public final RelativeLayout rltTwoTop;

  /**
   * This is a nested binding object, not a View; its root view sits inside this layout, and its
   * own views are reached through its fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txtFive;

  @NonNull
  public final TextView txtFiveToolName;

  @NonNull
  public final TextView txtFour;

  @NonNull
  public final TextView txtFourToolName;

  @NonNull
  public final TextView txtNearByTool;

  @NonNull
  public final TextView txtNoToolsFound;

  @NonNull
  public final TextView txtOneBottom;

  @NonNull
  public final TextView txtOneBottomToolName;

  @NonNull
  public final TextView txtOneTop;

  @NonNull
  public final TextView txtOneTopToolName;

  @NonNull
  public final TextView txtThree;

  @NonNull
  public final TextView txtThreeToolName;

  @NonNull
  public final TextView txtTwoBottom;

  @NonNull
  public final TextView txtTwoBottomToolName;

  @NonNull
  public final TextView txtTwoTop;

  @NonNull
  public final TextView txtTwoTopToolName;

  @NonNull
  public final View viewNearByTool;

  @NonNull
  public final View viewOne;

  @NonNull
  public final View viewTwo;

  /**
   * Arguments must arrive in exactly this order. Many neighbouring parameters share a type, with
   * 26 ImageViews in a row, so swapping two of them still compiles but silently wires a field to
   * the wrong widget. _localFieldCount is the number of observed local fields the base class
   * allocates listener slots for.
   */
  protected FragmentSeparateToolsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline4, Guideline guideline5, ImageView imgFive, ImageView imgFiveBattery,
      ImageView imgFiveCross, ImageView imgFiveSignal, ImageView imgFour, ImageView imgFourBattery,
      ImageView imgFourCross, ImageView imgFourSignal, ImageView imgOne,
      ImageView imgOneBottomBattery, ImageView imgOneBottomCross, ImageView imgOneBottomSignal,
      ImageView imgOneTopBattery, ImageView imgOneTopCross, ImageView imgOneTopSignal,
      ImageView imgRefresh, ImageView imgThree, ImageView imgThreeBattery, ImageView imgThreeCross,
      ImageView imgThreeSignal, ImageView imgTwo, ImageView imgTwoBottomBattery,
      ImageView imgTwoBottomCross, ImageView imgTwoBottomSignal, ImageView imgTwoTopBattery,
      ImageView imgTwoTopCross, ImageView imgTwoTopSignal, ProgressBar progressbarForScannig,
      RecyclerView recyclerScanningTool, RelativeLayout rltFive, RelativeLayout rltFour,
      RelativeLayout rltOneBottom, RelativeLayout rltOneTop, RelativeLayout rltThree,
      RelativeLayout rltTwoBottom, RelativeLayout rltTwoTop, ToolbarBinding toolbar,
      TextView txtFive, TextView txtFiveToolName, TextView txtFour, TextView txtFourToolName,
      TextView txtNearByTool, TextView txtNoToolsFound, TextView txtOneBottom,
      TextView txtOneBottomToolName, TextView txtOneTop, TextView txtOneTopToolName,
      TextView txtThree, TextView txtThreeToolName, TextView txtTwoBottom,
      TextView txtTwoBottomToolName, TextView txtTwoTop, TextView txtTwoTopToolName,
      View viewNearByTool, View viewOne, View viewTwo) {
    // Must run before the assignments. The base class records the root view and component and
    // sizes its field-listener storage from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies the reference one-to-one; nothing here checks a view for null or
    // checks its type.
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.imgFive = imgFive;
    this.imgFiveBattery = imgFiveBattery;
    this.imgFiveCross = imgFiveCross;
    this.imgFiveSignal = imgFiveSignal;
    this.imgFour = imgFour;
    this.imgFourBattery = imgFourBattery;
    this.imgFourCross = imgFourCross;
    this.imgFourSignal = imgFourSignal;
    this.imgOne = imgOne;
    this.imgOneBottomBattery = imgOneBottomBattery;
    this.imgOneBottomCross = imgOneBottomCross;
    this.imgOneBottomSignal = imgOneBottomSignal;
    this.imgOneTopBattery = imgOneTopBattery;
    this.imgOneTopCross = imgOneTopCross;
    this.imgOneTopSignal = imgOneTopSignal;
    this.imgRefresh = imgRefresh;
    this.imgThree = imgThree;
    this.imgThreeBattery = imgThreeBattery;
    this.imgThreeCross = imgThreeCross;
    this.imgThreeSignal = imgThreeSignal;
    this.imgTwo = imgTwo;
    this.imgTwoBottomBattery = imgTwoBottomBattery;
    this.imgTwoBottomCross = imgTwoBottomCross;
    this.imgTwoBottomSignal = imgTwoBottomSignal;
    this.imgTwoTopBattery = imgTwoTopBattery;
    this.imgTwoTopCross = imgTwoTopCross;
    this.imgTwoTopSignal = imgTwoTopSignal;
    this.progressbarForScannig = progressbarForScannig;
    this.recyclerScanningTool = recyclerScanningTool;
    this.rltFive = rltFive;
    this.rltFour = rltFour;
    this.rltOneBottom = rltOneBottom;
    this.rltOneTop = rltOneTop;
    this.rltThree = rltThree;
    this.rltTwoBottom = rltTwoBottom;
    this.rltTwoTop = rltTwoTop;
    this.toolbar = toolbar;
    this.txtFive = txtFive;
    this.txtFiveToolName = txtFiveToolName;
    this.txtFour = txtFour;
    this.txtFourToolName = txtFourToolName;
    this.txtNearByTool = txtNearByTool;
    this.txtNoToolsFound = txtNoToolsFound;
    this.txtOneBottom = txtOneBottom;
    this.txtOneBottomToolName = txtOneBottomToolName;
    this.txtOneTop = txtOneTop;
    this.txtOneTopToolName = txtOneTopToolName;
    this.txtThree = txtThree;
    this.txtThreeToolName = txtThreeToolName;
    this.txtTwoBottom = txtTwoBottom;
    this.txtTwoBottomToolName = txtTwoBottomToolName;
    this.txtTwoTop = txtTwoTop;
    this.txtTwoTopToolName = txtTwoTopToolName;
    this.viewNearByTool = viewNearByTool;
    this.viewOne = viewOne;
    this.viewTwo = viewTwo;
  }

  /**
   * With attachToParent true the inflated root is added to parent; parent also supplies layout
   * params for the root, so passing null leaves the root's XML layout params unresolved.
   */
  @NonNull
  public static FragmentSeparateToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // getDefaultComponent returns whatever DataBindingUtil.setDefaultComponent last stored, so
    // this overload behaves the same as passing that component explicitly.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_separate_tools, parent, attachToParent, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSeparateToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id selects which binding is built; the explicit type argument only types the
    // result, so the id here must stay fragment_separate_tools for the returned object to match
    // this class.
    return ViewDataBinding.<FragmentSeparateToolsBinding>inflateInternal(inflater, R.layout.fragment_separate_tools, parent, attachToParent, component);
  }

  /**
   * Shorthand for inflating with no parent, which suits cases where the caller attaches the root
   * itself.
   */
  @NonNull
  public static FragmentSeparateToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_separate_tools, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSeparateToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the root comes back detached; the caller must place it
    // in a hierarchy, for example by returning it from a fragment's onCreateView.
    return ViewDataBinding.<FragmentSeparateToolsBinding>inflateInternal(inflater, R.layout.fragment_separate_tools, null, false, component);
  }

  /**
   * Binds an existing hierarchy instead of inflating a new one; view must be the root of an
   * already inflated fragment_separate_tools layout.
   */
  public static FragmentSeparateToolsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSeparateToolsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id passed here matching the layout that view was inflated
    // from.
    return (FragmentSeparateToolsBinding)bind(component, view, R.layout.fragment_separate_tools);
  }
}
