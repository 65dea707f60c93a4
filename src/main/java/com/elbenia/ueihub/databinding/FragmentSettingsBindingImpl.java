/*
 * Concrete binding for fragment_settings: two static tables assign each view a slot in a 39-entry
 * array, mapBindings fills that array from the inflated tree, and the private constructor casts
 * each slot into its field. It stores no variables, and the only child object it rebinds is the
 * included toolbar binding. A long of dirty flags records pending work: bit 0 for a toolbar
 * change, bit 1 for a full invalidation. Invalidation, pending checks, lifecycle owner and binding
 * execution are all forwarded to the toolbar, so the two stay in step.
 */
package com.elbenia.ueihub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elbenia.ueihub.BR;

public class FragmentSettingsBindingImpl extends FragmentSettingsBinding {

    /**
     * Slot 0 (the root) includes the "toolbar" layout, whose binding is placed in slot 1.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 39 is the total slot count: root at 0, toolbar at 1, and id-mapped views at 2 through
        // 38. It must equal the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.elbenia.ueihub.R.layout.toolbar});
        // Maps view id to slot index. For example, R.id.seekBarRight goes in slot 38, and the
        // constructor casts bindings[38] to SeekBar for seekBarRight.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elbenia.ueihub.R.id.centerVertical, 2);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.centerHorizontal, 3);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.rltEvacTarget, 4);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.txtSettingEvacTargetValue, 5);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.imgSettingEvacTargetUnit, 6);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.imgSettingEvacTargetLeftIcon, 7);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.txtSettingEvacTarget, 8);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.rltRiseTest, 9);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.txtSettingRiseTestValue, 10);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.imgSettingRiseTestUnit, 11);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.imgSettingRiseTestLeftIcon, 12);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.txtSettingRiseTest, 13);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.seekBarLeft, 14);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.rltEvacTargetTimer, 15);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.viewEvacTargetLine, 16);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.edtEvacTargetMinutes, 17);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.edtEvacTargetMinutesValue, 18);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.edtEvacTargetHours, 19);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.edtEvacTargetHoursValue, 20);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.edtEvacTarget, 21);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.txtSetDesiredTimeBelowEvacTarget, 22);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.txtEvacuationTimer, 23);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.imgSkyEvacuationTimer, 24);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.rltRiseTestTimer, 25);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.txtEnableQuickPassForRiseTest, 26);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.viewRiseTestLine, 27);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.edtRiseTestMinutes, 28);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.edtRiseTestMinutesValue, 29);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.edtRiseTestHours, 30);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.edtRiseTestHoursValue, 31);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.edtRiseTest, 32);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.txtSetDesiredTimeBelowRiseTest, 33);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.txtRiseTestTimer, 34);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.imgRedRiseTest, 35);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.switchQuickPass, 36);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.imgDrageToSetValue, 37);
        sViewsWithIds.put(com.elbenia.ueihub.R.id.seekBarRight, 38);
    }

    /**
     * The toolbar gets the same owner, so anything it observes follows the same lifecycle as this
     * screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarSetting.setLifecycleOwner(lifecycleOwner);
    }

    public FragmentSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns the slot array that the private
        // constructor consumes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local fields this binding watches; onFieldChange handles only id
        // 0, the toolbar.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (android.widget.ImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.SeekBar) bindings[14]
            , (android.widget.SeekBar) bindings[38]
            , (com.elbenia.ueihub.views.SwitchButton) bindings[36]
            , (com.elbenia.ueihub.databinding.ToolbarBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[27]
            );
        // Clears the root's tag before setRootTag records this binding on the root, so a later
        // lookup from the root view finds this binding.
        this.mainSetting.setTag(null);
        // Registers the toolbar as a child of this binding, so the toolbar's rebind requests go
        // through this object.
        setContainedBinding(this.toolbarSetting);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending toolbar bit is dropped; the full
                // invalidation already covers it.
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so its own bindings rerun in the same pass.
        toolbarSetting.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock that every writer of mDirtyFlags also holds.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar alone is enough to report true.
        if (toolbarSetting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every variable id yields true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarSetting((com.elbenia.ueihub.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarSetting(com.elbenia.ueihub.databinding.ToolbarBinding ToolbarSetting, int fieldId) {
        // Only the "all fields" id marks work: flags go from 0 to 0x1, and true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before running, so a change that arrives during execution sets them
        // again and leads to another pass rather than being lost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the included toolbar; this layout has no expressions of its
        // own to evaluate.
        executeBindingsOn(toolbarSetting);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarSetting
        flag 1 (0x2L): null
    flag mapping end*/
}
