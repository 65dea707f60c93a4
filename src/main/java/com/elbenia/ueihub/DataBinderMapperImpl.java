/*
 * Maps a layout resource id to the binding class made for it, built on the already inflated root
 * view. The switch matches the id against each known layout and passes the component and view
 * straight to that binding's constructor. Any other id falls through to null, so the caller can
 * tell that the layout has no binding.
 */
package com.elbenia.ueihub;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elbenia.ueihub.databinding.AdapterSeparateNearbyBindingImpl;
import com.elbenia.ueihub.databinding.FragmentRefrigerantSideBindingImpl;
import com.elbenia.ueihub.databinding.FragmentSeparateToolsBindingImpl;
import com.elbenia.ueihub.databinding.FragmentSettingsBindingImpl;
import com.elbenia.ueihub.databinding.FragmentVacumBindingImpl;
import com.elbenia.ueihub.databinding.TempBindingImpl;
import com.elbenia.ueihub.databinding.ToolbarBindingImpl;

/**
 * Makes the binding of each data-binding layout for its inflated root, as the data-binding compiler
 * would generate it. DataBindingUtil uses it.
 */
public class DataBinderMapperImpl {

    /**
     * Returns null for a layout without a binding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout given data-binding tags needs its own case here, or inflating it yields null
        // instead of a binding.
        switch (layoutId) {
            case R.layout.toolbar:
                return new ToolbarBindingImpl(component, view);
            case R.layout.temp:
                return new TempBindingImpl(component, view);
            case R.layout.fragment_vacum:
                return new FragmentVacumBindingImpl(component, view);
            case R.layout.fragment_settings:
                return new FragmentSettingsBindingImpl(component, view);
            case R.layout.fragment_separate_tools:
                return new FragmentSeparateToolsBindingImpl(component, view);
            case R.layout.adapter_separate_nearby:
                return new AdapterSeparateNearbyBindingImpl(component, view);
            case R.layout.fragment_refrigerant_side:
                return new FragmentRefrigerantSideBindingImpl(component, view);
        }
        return null;
    }
}
