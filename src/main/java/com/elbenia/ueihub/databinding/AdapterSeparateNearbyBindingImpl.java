/*
 * Concrete binding that copies a Tool's image, model name and temperature text into the row's
 * views. Two dirty bits drive it: setToolData sets 0x1 and invalidateAll sets 0x2, and both
 * request a rebind. executeBindings later takes and clears the flags under the object's lock,
 * reads the Tool's getters and pushes the results to the views. The constructor maps the view tree
 * once, clears the views' binding tags and forces a full first bind.
 */
package com.elbenia.ueihub.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.elbenia.ueihub.BR;
import com.elbenia.ueihub.R;
import com.elbenia.ueihub.models.Tool;

public class AdapterSeparateNearbyBindingImpl extends AdapterSeparateNearbyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are assigned fixed slots 4 to 6 in the
        // bindings array. Slots 0 to 3 are found through the binding tags on the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline7, 4);
        sViewsWithIds.put(R.id.guideline8, 5);
        sViewsWithIds.put(R.id.viewScannedTool, 6);
    }

    public AdapterSeparateNearbyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 7 slots. The size must be the
        // highest slot index, 6, plus one, or the casts below fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdapterSeparateNearbyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes must line up with mapBindings: 0 is the ConstraintLayout, 1 the image,
        // 2 and 3 the texts, and 4 to 6 the id-only views. A local field count of 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            );
        // Clears the binding tags that mapBindings used to find these views. setRootTag stores
        // this binding on the root so it can be looked up from the view later.
        this.imgScannedTool.setTag(null);
        this.main.setTag(null);
        this.txtScannedDeviceName.setTag(null);
        this.txtScannedToolTemprature.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write every view even if setToolData is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any earlier bits with 0x2. Because 0x2 falls inside
                // the 0x3 mask, the next executeBindings rewrites all views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids other than toolData, so a caller can tell this layout has no such
        // variable.
        boolean variableSet = true;
        // 3 is the id of the toolData variable
        if (BR.toolData == variableId) {
            setToolData((Tool) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolData(@Nullable Tool ToolData) {
        // The field is written before the flag is raised, so a bind that sees bit 0x1 also sees
        // the new Tool.
        this.mToolData = ToolData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks watching toolData, then only schedules executeBindings rather than
        // running it immediately.
        notifyPropertyChanged(BR.toolData);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setToolData that arrives during
        // binding raises a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // toolData
        Tool toolData = mToolData;
        // toolData.image
        int toolDataImage = 0;
        // toolData.modelNameWithOutTemp
        java.lang.String toolDataModelNameWithOutTemp = null;
        // toolData.tempWithUnit
        java.lang.String toolDataTempWithUnit = null;
        // drawable for toolData.image
        Drawable toolDataImageDrawable = null;
        // toolData != null
        boolean toolDataJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0) {
            toolDataJavaLangObjectNull = (toolData) != (null);
            // For a null Tool the image id stays 0 and both texts stay null, so the image and the
            // texts are cleared.
            if (toolDataJavaLangObjectNull) {
                toolDataImage = toolData.getImage();
                toolDataModelNameWithOutTemp = toolData.getModelNameWithOutTemp();
                toolDataTempWithUnit = toolData.getTempWithUnit();
            }
            // A resource id of 0 means no image. For example, if getImage() returns 0, the
            // drawable stays null and setImageDrawable clears the image.
            if (toolDataImage != 0) {
                toolDataImageDrawable = ContextCompat.getDrawable(getRoot().getContext(), toolDataImage);
            }
        }
        // Either bit in 0x3 rewrites all three views together; no view is updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imgScannedTool, toolDataImageDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtScannedDeviceName, toolDataModelNameWithOutTemp);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtScannedToolTemprature, toolDataTempWithUnit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolData
        flag 1 (0x2L): null
    flag mapping end*/
}
