/*
 * Builds the concrete binding by scanning the inflated hierarchy once into a 59-slot array: slot 0
 * is the root ConstraintLayout, slot 1 the included toolbar binding, and slots 2 through 58 the
 * views found by id. It then reorders those slots into the parent constructor's parameter order.
 * Binding work is limited to a dirty bit field guarded by synchronizing on this. invalidateAll
 * sets the field, onChangeToolbar ORs in the toolbar bit, and executeBindings clears it and runs
 * the toolbar. Invalidation, pending checks and the lifecycle owner are all forwarded to the
 * nested toolbar binding.
 */
package com.elbenia.ueihub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elbenia.ueihub.BR;
import com.elbenia.ueihub.R;

public class FragmentSeparateToolsBindingImpl extends FragmentSeparateToolsBinding  {

    /**
     * Describes the include: root slot 0 contains the toolbar layout under the tag "toolbar",
     * whose binding lands in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slot indexes, so mapBindings finds these views by id and not by
     * tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 59 equals the root, plus the toolbar, plus 57 id-mapped views (indexes 2 to 58); it must
        // match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(59);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {1},
            new int[] {com.elbenia.ueihub.R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, guideline4 is stored in slot 2, and the private constructor reads
        // bindings[2] as the guideline4 argument.
        sViewsWithIds.put(R.id.guideline4, 2);
        sViewsWithIds.put(R.id.rltOneTop, 3);
        sViewsWithIds.put(R.id.imgOneTopCross, 4);
        sViewsWithIds.put(R.id.txtOneTopToolName, 5);
        sViewsWithIds.put(R.id.imgOneTopSignal, 6);
        sViewsWithIds.put(R.id.imgOneTopBattery, 7);
        sViewsWithIds.put(R.id.rltOneBottom, 8);
        sViewsWithIds.put(R.id.imgOneBottomCross, 9);
        sViewsWithIds.put(R.id.txtOneBottomToolName, 10);
        sViewsWithIds.put(R.id.imgOneBottomSignal, 11);
        sViewsWithIds.put(R.id.imgOneBottomBattery, 12);
        sViewsWithIds.put(R.id.txtOneTop, 13);
        sViewsWithIds.put(R.id.txtOneBottom, 14);
        sViewsWithIds.put(R.id.imgOne, 15);
        sViewsWithIds.put(R.id.viewOne, 16);
        sViewsWithIds.put(R.id.rltTwoTop, 17);
        sViewsWithIds.put(R.id.imgTwoTopCross, 18);
        sViewsWithIds.put(R.id.txtTwoTopToolName, 19);
        sViewsWithIds.put(R.id.imgTwoTopSignal, 20);
        sViewsWithIds.put(R.id.imgTwoTopBattery, 21);
        sViewsWithIds.put(R.id.rltTwoBottom, 22);
        sViewsWithIds.put(R.id.imgTwoBottomCross, 23);
        sViewsWithIds.put(R.id.txtTwoBottomToolName, 24);
        sViewsWithIds.put(R.id.imgTwoBottomSignal, 25);
        sViewsWithIds.put(R.id.imgTwoBottomBattery, 26);
        sViewsWithIds.put(R.id.txtTwoTop, 27);
        sViewsWithIds.put(R.id.txtTwoBottom, 28);
        sViewsWithIds.put(R.id.imgTwo, 29);
        sViewsWithIds.put(R.id.viewTwo, 30);
        sViewsWithIds.put(R.id.rltThree, 31);
        sViewsWithIds.put(R.id.imgThreeCross, 32);
        sViewsWithIds.put(R.id.txtThreeToolName, 33);
        sViewsWithIds.put(R.id.imgThreeSignal, 34);
        sViewsWithIds.put(R.id.imgThreeBattery, 35);
        sViewsWithIds.put(R.id.imgThree, 36);
        sViewsWithIds.put(R.id.txtThree, 37);
        sViewsWithIds.put(R.id.rltFour, 38);
        sViewsWithIds.put(R.id.imgFourCross, 39);
        sViewsWithIds.put(R.id.txtFourToolName, 40);
        sViewsWithIds.put(R.id.imgFourSignal, 41);
        sViewsWithIds.put(R.id.imgFourBattery, 42);
        sViewsWithIds.put(R.id.imgFour, 43);
        sViewsWithIds.put(R.id.txtFour, 44);
        sViewsWithIds.put(R.id.rltFive, 45);
        sViewsWithIds.put(R.id.imgFiveCross, 46);
        sViewsWithIds.put(R.id.txtFiveToolName, 47);
        sViewsWithIds.put(R.id.imgFiveSignal, 48);
        sViewsWithIds.put(R.id.imgFiveBattery, 49);
        sViewsWithIds.put(R.id.imgFive, 50);
        sViewsWithIds.put(R.id.txtFive, 51);
        sViewsWithIds.put(R.id.txtNearByTool, 52);
        sViewsWithIds.put(R.id.imgRefresh, 53);
        sViewsWithIds.put(R.id.guideline5, 54);
        sViewsWithIds.put(R.id.progressbarForScannig, 55);
        sViewsWithIds.put(R.id.viewNearByTool, 56);
        sViewsWithIds.put(R.id.recyclerScanningTool, 57);
        sViewsWithIds.put(R.id.txtNoToolsFound, 58);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root a single time and fills an Object array of 59 slots using the include
     * and id tables above.
     */
    public FragmentSeparateToolsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private FragmentSeparateToolsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the toolbar, observed as local field id 0. Arguments
        // follow the parent's parameter order, not slot order; for example the second argument,
        // guideline5, comes from slot 54 while the third, imgFive, comes from slot 50.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[54]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ProgressBar) bindings[55]
            , (androidx.recyclerview.widget.RecyclerView) bindings[57]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[17]
            , (com.elbenia.ueihub.databinding.ToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[30]
            );
        // The root ConstraintLayout has no field in the parent, so it is kept privately from slot
        // 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the toolbar binding to this one, so a rebind requested by the toolbar is routed
        // through this binding.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view, which lets a later bind or getBinding on that root
        // return this instance.
        setRootTag(root);
        // Runs last because it touches toolbar and requests a rebind, both of which need the
        // fields set above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment of bit 1 (0x2), not OR; any nonzero value means a pass is due,
                // so hasPendingBindings reports true until executeBindings zeroes it.
                mDirtyFlags = 0x2L;
        }
        // Marks the toolbar's own bindings stale as well, so the next pass refreshes it too.
        toolbar.invalidateAll();
        // Schedules a pass that ends in executeBindings rather than binding immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is released before the toolbar is asked, so this binding's monitor is never
        // held across the child's call.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variableId and value are ignored; nothing is stored and true is returned for every
        // call.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included toolbar the same owner, so both bindings stop and resume together.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the toolbar, the only local field counted in super's constructor; any other id
        // returns false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.elbenia.ueihub.databinding.ToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.elbenia.ueihub.databinding.ToolbarBinding Toolbar, int fieldId) {
        // field id 0 means all properties changed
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
        synchronized(this) {
            // Cleared under the lock before the work runs, so a change arriving during execution
            // sets bits again and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings; this layout sets no values of its own.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
