/*
 * Binds the temp layout. It locates its 41 views once, hands them to the base class, and routes
 * the one click handler on imgModeChange to the fragment view model. A long bit mask guarded by
 * the instance lock records what must be rebound: setters and invalidateAll set bits and request a
 * rebind, while executeBindings takes and clears the mask and attaches the shared listener only on
 * a full rebind. Clicks arrive through _internalCallbackOnClick, which reads the view model at
 * click time, so replacing the view model needs no listener change. The vacuum model is only
 * stored.
 */
package com.elbenia.ueihub.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elbenia.ueihub.BR;
import com.elbenia.ueihub.R;
import com.elbenia.ueihub.generated.callback.OnClickListener;
import com.elbenia.ueihub.models.VacuumModel;
import com.elbenia.ueihub.viewmodels.VacuumFragmentViewModel;

public class TempBindingImpl extends TempBinding implements OnClickListener.Listener {

    /**
     * No included layouts are declared, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are absent because
        // they hold the root and imgModeChange, the two views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgModeName, 2);
        sViewsWithIds.put(R.id.guidelineCenterVertical, 3);
        sViewsWithIds.put(R.id.txtModeValue, 4);
        sViewsWithIds.put(R.id.txtModeName, 5);
        sViewsWithIds.put(R.id.guidelineCenterHorizontal, 6);
        sViewsWithIds.put(R.id.txtModeTimerValue, 7);
        sViewsWithIds.put(R.id.txtModeTimer, 8);
        sViewsWithIds.put(R.id.guideline6, 9);
        sViewsWithIds.put(R.id.imgVacuumUnitTemp, 10);
        sViewsWithIds.put(R.id.rltVaccum, 11);
        sViewsWithIds.put(R.id.imgVacuumUnit, 12);
        sViewsWithIds.put(R.id.txtVaccumValue, 13);
        sViewsWithIds.put(R.id.txtVaccum, 14);
        sViewsWithIds.put(R.id.rltDeepestVaccum, 15);
        sViewsWithIds.put(R.id.txtDeepestVaccum, 16);
        sViewsWithIds.put(R.id.txtDeepestVaccumValue, 17);
        sViewsWithIds.put(R.id.imgBoilingPointSaturationPoint, 18);
        sViewsWithIds.put(R.id.txtH20SaturationPoint, 19);
        sViewsWithIds.put(R.id.txtH2OSaturationPointValue, 20);
        sViewsWithIds.put(R.id.imgAmbientTempUnitTemp, 21);
        sViewsWithIds.put(R.id.rltAmbientTemp, 22);
        sViewsWithIds.put(R.id.imgAmbientTempUnit, 23);
        sViewsWithIds.put(R.id.txtAmbientTemp, 24);
        sViewsWithIds.put(R.id.txtAmbientTempValue, 25);
        sViewsWithIds.put(R.id.imgAmbientTempAlert, 26);
        sViewsWithIds.put(R.id.imgH2OSaturationPointUnit, 27);
        sViewsWithIds.put(R.id.imgH2OSaturationPointAlert, 28);
        sViewsWithIds.put(R.id.imgVacuumAlert, 29);
        sViewsWithIds.put(R.id.imgDeepestVacuumUnit, 30);
        sViewsWithIds.put(R.id.viewHorizontal, 31);
        sViewsWithIds.put(R.id.rltTotalTime, 32);
        sViewsWithIds.put(R.id.txtTotalTime, 33);
        sViewsWithIds.put(R.id.txtTotalTimeValue, 34);
        sViewsWithIds.put(R.id.timer, 35);
        sViewsWithIds.put(R.id.rltRate, 36);
        sViewsWithIds.put(R.id.imgRateUnit, 37);
        sViewsWithIds.put(R.id.txtRateValue, 38);
        sViewsWithIds.put(R.id.txtRate, 39);
        sViewsWithIds.put(R.id.imgRefresh, 40);
    }

    /**
     * Created once in the constructor and reused, so every full rebind attaches this same instance
     * instead of allocating a new listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // 0x1L: vacuumFragmentViewModel changed, 0x4L: full rebind
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the root once and fills a 41-slot array covering slots 0 through 40, where
     * 40 is the highest slot in sViewsWithIds.
     */
    public TempBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    private TempBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by index. For example, guideline6 comes from slot 9 because
        // sViewsWithIds maps R.id.guideline6 to 9. The 0 means no local fields are observed, which
        // is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[21]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.TextView) bindings[30]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.TextView) bindings[27]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[37]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[22]
                , (android.widget.RelativeLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[36]
                , (android.widget.RelativeLayout) bindings[32]
                , (android.widget.RelativeLayout) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (android.view.View) bindings[31]
        );
        // Only the two views without an id entry, slots 1 and 0, have their tags cleared.
        // setRootTag then ties the root view to this binding.
        this.imgModeChange.setTag(null);
        this.main.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Before this call mDirtyFlags is -1 (every bit set), so hasPendingBindings is already
        // true. invalidateAll narrows the mask to 0x4 and schedules the first pass. That pass runs
        // after the listener above exists, so it attaches a real listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Since executeBindings acts only on 0x4, dropping a pending
            // 0x1 here changes nothing.
            mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including the initial -1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by BR id to the typed setter. Ids this layout does not declare return false,
        // so the caller can tell the value was ignored. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.vacuumFragmentViewModel == variableId) {
            setVacuumFragmentViewModel((VacuumFragmentViewModel) variable);
        } else if (BR.vacuumModel == variableId) {
            setVacuumModel((VacuumModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVacuumFragmentViewModel(@Nullable VacuumFragmentViewModel VacuumFragmentViewModel) {
        this.mVacuumFragmentViewModel = VacuumFragmentViewModel;
        synchronized (this) {
            // Bit 0x1 marks the view model as changed. executeBindings does not branch on it,
            // because the click path reads the field directly.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners under BR.vacuumFragmentViewModel, then schedules a rebind
        // through the base class.
        notifyPropertyChanged(BR.vacuumFragmentViewModel);
        super.requestRebind();
    }

    public void setVacuumModel(@Nullable VacuumModel VacuumModel) {
        // Only stores the model. No dirty bit, notification or rebind follows, and no binding step
        // reads it.
        this.mVacuumModel = VacuumModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observable is registered, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the mask under the lock means a setter that runs during this
            // pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VacuumFragmentViewModel vacuumFragmentViewModel = mVacuumFragmentViewModel;
        // For example, after invalidateAll the mask is 0x4 and the listener is attached. A mask of
        // 0x1 from setVacuumFragmentViewModel alone skips this step, and the existing listener
        // stays in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imgModeChange.setOnClickListener(mCallback2);
        }
    }

    /**
     * Receives clicks from mCallback2. sourceId is not checked because 1 is the only callback id
     * created.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vacuumFragmentViewModel != null
        boolean vacuumFragmentViewModelJavaLangObjectNull = false;
        // vacuumFragmentViewModel
        VacuumFragmentViewModel vacuumFragmentViewModel = mVacuumFragmentViewModel;


        // The view model is read into a local once, so the null check and the call use the same
        // reference. A click before any view model is set does nothing.
        vacuumFragmentViewModelJavaLangObjectNull = (vacuumFragmentViewModel) != (null);
        if (vacuumFragmentViewModelJavaLangObjectNull) {


            vacuumFragmentViewModel.imgModeChangeClick();
        }
    }
}
