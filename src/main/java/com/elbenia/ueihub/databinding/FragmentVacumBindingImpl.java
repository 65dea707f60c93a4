/*
 * Implements FragmentVacumBinding for the fragment_vacum layout: the constructor finds every view
 * once, hands the views to the superclass and creates one click callback. State is the mDirtyFlags
 * bit set, which is read and written only while synchronized on this. invalidateAll and the
 * view-model setter set bits and request a rebind, and executeBindings later takes and clears
 * those bits and applies what they ask for. The only work applied is attaching mCallback1 to
 * imgModeChange; a click then enters _internalCallbackOnClick, which forwards to the current view
 * model.
 */
package com.elbenia.ueihub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elbenia.ueihub.BR;
import com.elbenia.ueihub.R;

public class FragmentVacumBindingImpl extends FragmentVacumBinding implements com.elbenia.ueihub.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings fills. Slots 0 (main) and 1
        // (imgModeChange) are not listed here, and the constructor clears the tags on those two
        // views after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgModeName, 2);
        sViewsWithIds.put(R.id.guidelineCenterVertical, 3);
        sViewsWithIds.put(R.id.txtModeValue, 4);
        sViewsWithIds.put(R.id.timerModeSpace, 5);
        sViewsWithIds.put(R.id.txtModeName, 6);
        sViewsWithIds.put(R.id.guidelineCenterHorizontal, 7);
        sViewsWithIds.put(R.id.txtModeTimerValue, 8);
        sViewsWithIds.put(R.id.txtModeTimer, 9);
        sViewsWithIds.put(R.id.guideline6, 10);
        sViewsWithIds.put(R.id.imgVacuumUnitTemp, 11);
        sViewsWithIds.put(R.id.rltVaccum, 12);
        sViewsWithIds.put(R.id.imgVacuumUnit, 13);
        sViewsWithIds.put(R.id.txtVaccumValue, 14);
        sViewsWithIds.put(R.id.txtVaccum, 15);
        sViewsWithIds.put(R.id.rltDeepestVaccum, 16);
        sViewsWithIds.put(R.id.txtDeepestVaccum, 17);
        sViewsWithIds.put(R.id.txtDeepestVaccumValue, 18);
        sViewsWithIds.put(R.id.imgBoilingPointSaturationPoint, 19);
        sViewsWithIds.put(R.id.txtH20SaturationPoint, 20);
        sViewsWithIds.put(R.id.txtH2OSaturationPointValue, 21);
        sViewsWithIds.put(R.id.imgAmbientTempUnitTemp, 22);
        sViewsWithIds.put(R.id.rltAmbientTemp, 23);
        sViewsWithIds.put(R.id.imgAmbientTempUnit, 24);
        sViewsWithIds.put(R.id.txtAmbientTemp, 25);
        sViewsWithIds.put(R.id.txtAmbientTempValue, 26);
        sViewsWithIds.put(R.id.imgAmbientTempAlert, 27);
        sViewsWithIds.put(R.id.imgH2OSaturationPointUnit, 28);
        sViewsWithIds.put(R.id.imgH2OSaturationPointAlert, 29);
        sViewsWithIds.put(R.id.imgVacuumAlert, 30);
        sViewsWithIds.put(R.id.imgDeepestVacuumUnit, 31);
        sViewsWithIds.put(R.id.viewHorizontal, 32);
        sViewsWithIds.put(R.id.rltTotalTime, 33);
        sViewsWithIds.put(R.id.txtTotalTime, 34);
        sViewsWithIds.put(R.id.txtTotalTimeValue, 35);
        sViewsWithIds.put(R.id.timer, 36);
        sViewsWithIds.put(R.id.rltRate, 37);
        sViewsWithIds.put(R.id.imgRateUnit, 38);
        sViewsWithIds.put(R.id.txtRateValue, 39);
        sViewsWithIds.put(R.id.txtRate, 40);
        // imgRefresh takes the highest slot, 41, so the array needs 42 entries.
        sViewsWithIds.put(R.id.imgRefresh, 41);
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * 42 is the slot count, indices 0 to 41, that mapBindings fills before the private constructor
     * casts each slot.
     */
    public FragmentVacumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private FragmentVacumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match that view's entry in sViewsWithIds; for example, bindings[10]
        // is guideline6 because R.id.guideline6 maps to 10.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[36]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[40]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.view.View) bindings[32]
            );
        // Clears the tags on the two views that were located without an id entry.
        this.imgModeChange.setTag(null);
        this.main.setTag(null);
        // Records this binding on the root view so that it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.elbenia.ueihub.generated.callback.OnClickListener(this, 1);
        // Comes after mCallback1 is created, because the binding pass it requests reads that
        // field.
        invalidateAll();
    }

    /**
     * Assigns 0x4 instead of OR-ing it, which replaces the all-ones start value and any pending
     * bits; 0x4 is the bit that executeBindings checks before attaching the listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets either variable by its BR id. Any other id returns false so the caller can tell the id
     * does not belong to this layout. A value of the wrong type throws ClassCastException at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vacuumFragmentViewModel == variableId) {
            setVacuumFragmentViewModel((com.elbenia.ueihub.viewmodels.VacuumFragmentViewModel) variable);
        }
        else if (BR.vacuumModel == variableId) {
            setVacuumModel((com.elbenia.ueihub.models.VacuumModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVacuumFragmentViewModel(@Nullable com.elbenia.ueihub.viewmodels.VacuumFragmentViewModel VacuumFragmentViewModel) {
        this.mVacuumFragmentViewModel = VacuumFragmentViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vacuumFragmentViewModel);
        // Example: if this is called right after construction, the bits become 0x4 | 0x1 = 0x5, so
        // the next pass still attaches the listener. If it is called later, the bits are just 0x1
        // and the pass applies nothing, because clicks read the field directly.
        super.requestRebind();
    }
    /**
     * Stores the reference only: it sets no dirty bit, sends no notification and requests no
     * rebind.
     */
    @Override
    public void setVacuumModel(@Nullable com.elbenia.ueihub.models.VacuumModel VacuumModel) {
        this.mVacuumModel = VacuumModel;
    }

    /**
     * With a local field count of 0 nothing is observed, so there is never a field change to
     * report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a setter that runs during this pass
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elbenia.ueihub.viewmodels.VacuumFragmentViewModel vacuumFragmentViewModel = mVacuumFragmentViewModel;
        // Only the 0x4 bit set by invalidateAll leads to work, so the listener is attached on the
        // first pass and again after any later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imgModeChange.setOnClickListener(mCallback1);
        }
    }
    /**
     * sourceId is not checked because mCallback1, created with id 1, is the only callback routed
     * here.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vacuumFragmentViewModel
        com.elbenia.ueihub.viewmodels.VacuumFragmentViewModel vacuumFragmentViewModel = mVacuumFragmentViewModel;
        // vacuumFragmentViewModel != null
        boolean vacuumFragmentViewModelJavaLangObjectNull = false;



        // The field is read at click time, so a view model set after binding is still used, and a
        // null one turns the click into a no-op.
        vacuumFragmentViewModelJavaLangObjectNull = (vacuumFragmentViewModel) != (null);
        if (vacuumFragmentViewModelJavaLangObjectNull) {



            vacuumFragmentViewModel.imgModeChangeClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vacuumFragmentViewModel
        flag 1 (0x2L): vacuumModel
        flag 2 (0x4L): null
    flag mapping end*/
}
