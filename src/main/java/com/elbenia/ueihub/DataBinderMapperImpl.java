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
     * Returns null for a layout without a binding; throws if the root does not carry the layout's tag.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.toolbar:
                checkTag(view, "toolbar");
                return new ToolbarBindingImpl(component, view);
            case R.layout.temp:
                checkTag(view, "temp");
                return new TempBindingImpl(component, view);
            case R.layout.fragment_vacum:
                checkTag(view, "fragment_vacum");
                return new FragmentVacumBindingImpl(component, view);
            case R.layout.fragment_settings:
                checkTag(view, "fragment_settings");
                return new FragmentSettingsBindingImpl(component, view);
            case R.layout.fragment_separate_tools:
                checkTag(view, "fragment_separate_tools");
                return new FragmentSeparateToolsBindingImpl(component, view);
            case R.layout.adapter_separate_nearby:
                checkTag(view, "adapter_separate_nearby");
                return new AdapterSeparateNearbyBindingImpl(component, view);
            case R.layout.fragment_refrigerant_side:
                checkTag(view, "fragment_refrigerant_side");
                return new FragmentRefrigerantSideBindingImpl(component, view);
        }
        return null;
    }

    private static void checkTag(View view, String layoutName) {
        if (!("layout/" + layoutName + "_0").equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + layoutName + " is invalid. Received: "
                    + view.getTag());
        }
    }
}
