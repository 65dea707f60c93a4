/*
 * Abstract data-binding class for the adapter_separate_nearby layout. It holds final references to
 * the layout's guidelines, image, ConstraintLayout, two text views and a plain View, plus one
 * bindable Tool variable. The static inflate and bind overloads fill in the default
 * DataBindingComponent and hand off to ViewDataBinding, which creates the concrete subclass.
 * setToolData is abstract, so the subclass decides how a Tool reaches the views.
 */
package com.elbenia.ueihub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elbenia.ueihub.R;
import com.elbenia.ueihub.models.Tool;

/**
 * The view references are set once in the constructor and never reassigned; only mToolData changes
 * after construction.
 */
public abstract class AdapterSeparateNearbyBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView imgScannedTool;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView txtScannedDeviceName;

  @NonNull
  public final TextView txtScannedToolTemprature;

  @NonNull
  public final View viewScannedTool;

  /**
   * The Tool currently shown. It is written by the subclass's setToolData and read back by
   * getToolData, and stays null until a Tool is set.
   */
  @Bindable
  protected Tool mToolData;

  protected AdapterSeparateNearbyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline7, Guideline guideline8, ImageView imgScannedTool,
      ConstraintLayout main, TextView txtScannedDeviceName, TextView txtScannedToolTemprature,
      View viewScannedTool) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.imgScannedTool = imgScannedTool;
    this.main = main;
    this.txtScannedDeviceName = txtScannedDeviceName;
    this.txtScannedToolTemprature = txtScannedToolTemprature;
    this.viewScannedTool = viewScannedTool;
  }

  /**
   * Abstract so the concrete subclass can store the value, mark itself dirty and schedule a rebind
   * in one step.
   */
  public abstract void setToolData(@Nullable Tool toolData);

  @Nullable
  public Tool getToolData() {
    return mToolData;
  }

  @NonNull
  public static AdapterSeparateNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was registered through
    // DataBindingUtil, then goes to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static AdapterSeparateNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds the result. When attachToRoot is false, root
    // only supplies layout params and the view is not added to it.
    return ViewDataBinding.<AdapterSeparateNearbyBinding>inflateInternal(inflater, R.layout.adapter_separate_nearby, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterSeparateNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static AdapterSeparateNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false here mean the view is inflated detached, with no parent layout params
    // applied.
    return ViewDataBinding.<AdapterSeparateNearbyBinding>inflateInternal(inflater, R.layout.adapter_separate_nearby, null, false, component);
  }

  public static AdapterSeparateNearbyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static AdapterSeparateNearbyBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast holds only when the view came from
    // adapter_separate_nearby.
    return (AdapterSeparateNearbyBinding)bind(component, view, R.layout.adapter_separate_nearby);
  }
}
