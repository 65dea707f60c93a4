/*
 * Shows one RefrigerantModel on a refrigerant-side screen: reading values, unit labels, alert icon
 * visibility, and a grayed, smaller style for readings that are not plain numbers. The constructor
 * finds every view once through mapBindings into a 52-slot array and hands them to the superclass.
 * After that, setRefSuction or invalidateAll sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object lock, then writes every model
 * value to the views in one pass. No model fields are observed, so edits inside the model reach
 * the screen only when setRefSuction or invalidateAll is called again.
 */
package com.elbenia.ueihub.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elbenia.ueihub.BR;
import com.elbenia.ueihub.R;
import com.elbenia.ueihub.models.RefrigerantModel;
import com.elbenia.ueihub.viewmodels.RefrigerantViewModel;

public class FragmentRefrigerantSideBindingImpl extends FragmentRefrigerantSideBinding  {

    /**
     * Null because the layout has no included layouts that need their own binding slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to fixed slots 32 to 51 of the bindings
     * array. Slots 0 to 31 are filled by mapBindings from the tagged, bound views. Every slot
     * number here must match a cast in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.imgLiquidsuction, 32);
        sViewsWithIds.put(R.id.textView2, 33);
        sViewsWithIds.put(R.id.txtRefrigerentType, 34);
        sViewsWithIds.put(R.id.imgMiddleTank, 35);
        sViewsWithIds.put(R.id.guideline, 36);
        sViewsWithIds.put(R.id.txtLinePressure, 37);
        sViewsWithIds.put(R.id.fragment_refrigerant_side_tv_line_temp, 38);
        sViewsWithIds.put(R.id.txtSuperHeat, 39);
        sViewsWithIds.put(R.id.guideline2, 40);
        sViewsWithIds.put(R.id.txtVaporSaturation, 41);
        sViewsWithIds.put(R.id.txtOutDoorDryBulb, 42);
        sViewsWithIds.put(R.id.txtTargetSuperHeat, 43);
        sViewsWithIds.put(R.id.txtSubCooling, 44);
        sViewsWithIds.put(R.id.txtLiquidLinePressure, 45);
        sViewsWithIds.put(R.id.txtLiquidSaturation, 46);
        sViewsWithIds.put(R.id.txtLiquidLineTemp, 47);
        sViewsWithIds.put(R.id.btnWRS_zero, 48);
        sViewsWithIds.put(R.id.fragment_refrigerant_side_ll_wheel_picker, 49);
        sViewsWithIds.put(R.id.main_wheel_center, 50);
        sViewsWithIds.put(R.id.imgRefDone, 51);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Builds the 52-entry view array from the root, covering slots 0 to 51, and then delegates.
     * Raising a slot index above 51 without changing this count would break the mapping.
     */
    public FragmentRefrigerantSideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the mapped views and passes them to the superclass in its field order, so each cast
     * must keep both its type and its slot. For example, slot 48 must stay the AppCompatButton
     * that sViewsWithIds registers for btnWRS_zero.
     */
    private FragmentRefrigerantSideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no local observable fields are tracked, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[48]
            , (android.widget.LinearLayout) bindings[49]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[36]
            , (androidx.constraintlayout.widget.Guideline) bindings[40]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.elbenia.ueihub.views.WheelPickerCustom) bindings[50]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[33]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            );
        // Clears the tag that mapBindings read to place each bound view, so later tag reads or
        // writes by other code do not see it.
        this.fragmentRefrigerantSideTvLinePresureUnit.setTag(null);
        this.fragmentRefrigerantSideTvLinePresureUnitLiquid.setTag(null);
        this.fragmentRefrigerantSideTvLineTempUnit.setTag(null);
        this.fragmentRefrigerantSideTvLineTempUnitLiquid.setTag(null);
        this.fragmentRefrigerantSideTvLiquidUnit.setTag(null);
        this.fragmentRefrigerantSideTvSubcooloingUnit.setTag(null);
        this.fragmentRefrigerantSideTvSuperheatUnit.setTag(null);
        this.imgLineTempUnit.setTag(null);
        this.imgLiquidLinePressureUnit.setTag(null);
        this.imgLiquidLineTempUnit.setTag(null);
        this.imgLiquidSaturationUnit.setTag(null);
        this.imgOutDoorDryBulbUnit.setTag(null);
        this.imgSubCoolingUnit.setTag(null);
        this.imgSuctionLinePressureUnit.setTag(null);
        this.imgSuperheatUnit.setTag(null);
        this.imgTargetSuperHeatAlert.setTag(null);
        this.imgTargetSuperHeatUnit.setTag(null);
        this.imgVaporSaturaionUnit.setTag(null);
        this.liquidLinePressureAleart.setTag(null);
        this.liquidLineTempAleart.setTag(null);
        this.main.setTag(null);
        this.subcoolingAleart.setTag(null);
        this.suctionLinePressureAleart.setTag(null);
        this.suctionLineTempAleart.setTag(null);
        this.superheatAleart.setTag(null);
        this.txtOutDoorDryBulbValue.setTag(null);
        this.txtTargetSuperHeatValue.setTag(null);
        this.txtVaporSaturationValue.setTag(null);
        this.txtWRSUnitGmOz.setTag(null);
        this.txtWRSUnitKgLbs.setTag(null);
        this.txtWRSValueGmOz.setTag(null);
        this.txtWRSValueKgLbs.setTag(null);
        // Tags the root with this binding only after all views are set up, so the binding can be
        // looked up from its root view.
        setRootTag(root);
        // Schedules a first full pass so the views are filled even if no model is ever set. With a
        // null model the texts are cleared, alerts are hidden and values use the gray style.
        invalidateAll();
    }

    /**
     * Replaces all dirty bits with 0x4, one of the two bits the 0x5 mask in executeBindings tests.
     * That forces the full pass whether or not a model has been set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports work pending while any dirty bit is set. mDirtyFlags starts at -1, with all bits
     * set, so this returns true until the first executeBindings clears it.
     */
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
     * Sends a layout variable id to its typed setter and returns false for any other id, so
     * callers can tell the id is not used here. A value of the wrong type for a known id fails the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.refSuction == variableId) {
            setRefSuction((RefrigerantModel) variable);
        }
        else if (BR.refViewModel == variableId) {
            setRefViewModel((RefrigerantViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x1 so the next pass reads the new reference. The bit is
     * set under the lock because executeBindings reads and clears the flags under that same lock.
     * The property notice comes before the rebind request.
     */
    @Override
    public void setRefSuction(@Nullable RefrigerantModel RefSuction) {
        this.mRefSuction = RefSuction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.refSuction);
        super.requestRebind();
    }
    /**
     * Only stores the reference: no dirty bit is set and no rebind is requested.
     */
    @Override
    public void setRefViewModel(@Nullable RefrigerantViewModel RefViewModel) {
        this.mRefViewModel = RefViewModel;
    }

    /**
     * Always false, since the constructor registers no observed fields whose changes could arrive
     * here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs one rebind pass and works only on a local copy of the dirty bits. Every write to the
     * views happens under the single 0x5 test, so a pass either refreshes all views or none.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step. A setter that runs during this pass sets a
        // fresh bit in mDirtyFlags, which leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean refSuctionSuperheatAlert = false;
        boolean refSuctionLiquidLinePressureAlert = false;
        java.lang.String refSuctionTargetSuperheat = null;
        java.lang.String refSuctionLiquidLinePressure = null;
        java.lang.String refSuctionOutdoorDryBulb = null;
        java.lang.String refSuctionVaporSaturation = null;
        boolean refSuctionSuctionLinePressureAlert = false;
        java.lang.String refSuctionWrsUnitKg = null;
        java.lang.String refSuctionDisplayTempUnit = null;
        java.lang.String refSuctionWrsUnitGm = null;
        boolean refSuctionSuctionLineTempAlert = false;
        boolean refSuctionLiquidLinePressureNotNumber = false;
        boolean refSuctionOutdoorDryBulbNotNumber = false;
        boolean refSuctionSuctionLineTempNotNumber = false;
        boolean refSuctionLiquidLineTempNotNumber = false;
        boolean refSuctionSuctionLinePressureNotNumber = false;
        java.lang.String refSuctionDisplayPressureUnit = null;
        java.lang.String refSuctionSuperHeat = null;
        java.lang.String refSuctionSubCooling = null;
        java.lang.String refSuctionLiquidSaturation = null;
        java.lang.String refSuctionSuctionLineTemp = null;
        boolean refSuctionSubcoolingAlert = false;
        // Reads the model field once, so the whole pass uses one model even if setRefSuction swaps
        // it halfway through.
        com.elbenia.ueihub.models.RefrigerantModel refSuction = mRefSuction;
        java.lang.String refSuctionWrsValueKg = null;
        boolean refSuctionTargetSuperheatAlert = false;
        boolean refSuctionLiquidLineTempAlert = false;
        java.lang.String refSuctionWrsValueGm = null;
        java.lang.String refSuctionLiquidLineTemp = null;
        java.lang.String refSuctionSuctionLinePressure = null;
        int refSuctionSuctionLinePressureUnitViewTextColor = 0;
        float refViewModelIsIntegerViewTextSize = 0f;
        int refSuctionDisplayPressureUnitViewTextColor = 0;
        float refViewModelIsIntegerViewTextSize1 = 0f;
        int refViewModelIsIntegerViewTextColor = 0;
        float refViewModelIsIntegerViewTextSize2 = 0f;
        int refViewModelIsIntegerViewTextColor1 = 0;
        float refViewModelIsIntegerViewTextSize3 = 0f;
        int refViewModelIsIntegerViewTextColor2 = 0;
        float refSuctionSuctionLinePressureUnitViewTextSize = 0f;

        // The 0x5 mask is true when bit 0x1 (a new model) or 0x4 (invalidateAll) is set. The first
        // pass after construction also passes, since the flags start as -1.
        if ((dirtyFlags & 0x5L) != 0) {



                // When the model is null, every string stays null and every alert flag stays
                // false. The views then get empty text, hidden alerts and the gray, small style.
                if (refSuction != null) {
                    // read refSuction.superheatAlert
                    refSuctionSuperheatAlert = refSuction.isSuperheatAlert();
                    // read refSuction.liquidLinePressureAlert
                    refSuctionLiquidLinePressureAlert = refSuction.isLiquidLinePressureAlert();
                    // read refSuction.targetSuperheat
                    refSuctionTargetSuperheat = refSuction.getTargetSuperheat();
                    // read refSuction.liquidLinePressure
                    refSuctionLiquidLinePressure = refSuction.getLiquidLinePressure();
                    // read refSuction.outdoorDryBulb
                    refSuctionOutdoorDryBulb = refSuction.getOutdoorDryBulb();
                    // read refSuction.vaporSaturation
                    refSuctionVaporSaturation = refSuction.getVaporSaturation();
                    // read refSuction.suctionLinePressureAlert
                    refSuctionSuctionLinePressureAlert = refSuction.isSuctionLinePressureAlert();
                    // read refSuction.wrsUnitKg
                    refSuctionWrsUnitKg = refSuction.getWrsUnitKg();
                    // read refSuction.displayTempUnit
                    refSuctionDisplayTempUnit = refSuction.getDisplayTempUnit();
                    // read refSuction.wrsUnitGm
                    refSuctionWrsUnitGm = refSuction.getWrsUnitGm();
                    // read refSuction.suctionLineTempAlert
                    refSuctionSuctionLineTempAlert = refSuction.isSuctionLineTempAlert();
                    // read refSuction.displayPressureUnit
                    refSuctionDisplayPressureUnit = refSuction.getDisplayPressureUnit();
                    // read refSuction.superHeat
                    refSuctionSuperHeat = refSuction.getSuperHeat();
                    // read refSuction.subCooling
                    refSuctionSubCooling = refSuction.getSubCooling();
                    // read refSuction.liquidSaturation
                    refSuctionLiquidSaturation = refSuction.getLiquidSaturation();
                    // read refSuction.suctionLineTemp
                    refSuctionSuctionLineTemp = refSuction.getSuctionLineTemp();
                    // read refSuction.subcoolingAlert
                    refSuctionSubcoolingAlert = refSuction.isSubcoolingAlert();
                    // read refSuction.wrsValueKg
                    refSuctionWrsValueKg = refSuction.getWrsValueKg();
                    // read refSuction.targetSuperheatAlert
                    refSuctionTargetSuperheatAlert = refSuction.isTargetSuperheatAlert();
                    // read refSuction.liquidLineTempAlert
                    refSuctionLiquidLineTempAlert = refSuction.isLiquidLineTempAlert();
                    // read refSuction.wrsValueGm
                    refSuctionWrsValueGm = refSuction.getWrsValueGm();
                    // read refSuction.liquidLineTemp
                    refSuctionLiquidLineTemp = refSuction.getLiquidLineTemp();
                    // read refSuction.suctionLinePressure
                    refSuctionSuctionLinePressure = refSuction.getSuctionLinePressure();
                }
            // Each alert result ORs one of two bits into the local copy only. All of these bits
            // lie above 0x5: for example, 0x4000 & 0x5 is 0. So they never change the outcome of
            // the later 0x5 tests, and they never go back into mDirtyFlags.
            if((dirtyFlags & 0x5L) != 0) {
                if(refSuctionSuperheatAlert) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(refSuctionLiquidLinePressureAlert) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // These bits lie beyond 32 bits, for example 0x1000000000, which is why the flags are
            // held in a long.
            if((dirtyFlags & 0x5L) != 0) {
                if(refSuctionSuctionLinePressureAlert) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(refSuctionSuctionLineTempAlert) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(refSuctionSubcoolingAlert) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(refSuctionTargetSuperheatAlert) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(refSuctionLiquidLineTempAlert) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            // values that are not plain numbers are shown grayed out in a smaller font
            refSuctionLiquidLinePressureNotNumber = !(refSuctionLiquidLinePressure != null && refSuctionLiquidLinePressure.matches("\\d+([,.]\\d+)?"));
            // The pattern needs the whole string to be digits with at most one comma or dot part.
            // "23" and "23,5" count as numbers, while "-4", "23.", an empty string and null do
            // not. So a negative reading or a placeholder is shown in the gray style.
            refSuctionOutdoorDryBulbNotNumber = !(refSuctionOutdoorDryBulb != null && refSuctionOutdoorDryBulb.matches("\\d+([,.]\\d+)?"));
            refSuctionSuctionLineTempNotNumber = !(refSuctionSuctionLineTemp != null && refSuctionSuctionLineTemp.matches("\\d+([,.]\\d+)?"));
            refSuctionLiquidLineTempNotNumber = !(refSuctionLiquidLineTemp != null && refSuctionLiquidLineTemp.matches("\\d+([,.]\\d+)?"));
            refSuctionSuctionLinePressureNotNumber = !(refSuctionSuctionLinePressure != null && refSuctionSuctionLinePressure.matches("\\d+([,.]\\d+)?"));
            // As with the alert bits, these pairs only mark the local copy and leave the 0x5 test
            // unchanged. The check runs outside the null test above, so a null model gives true
            // for all five checks.
            if((dirtyFlags & 0x5L) != 0) {
                if(refSuctionLiquidLinePressureNotNumber) {
                        dirtyFlags |= 0x1001000L;
                }
                else {
                        dirtyFlags |= 0x800800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(refSuctionOutdoorDryBulbNotNumber) {
                        dirtyFlags |= 0x440000000L;
                }
                else {
                        dirtyFlags |= 0x220000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(refSuctionSuctionLineTempNotNumber) {
                        dirtyFlags |= 0x10000010L;
                }
                else {
                        dirtyFlags |= 0x8000008L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(refSuctionLiquidLineTempNotNumber) {
                        dirtyFlags |= 0x40400L;
                }
                else {
                        dirtyFlags |= 0x20200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(refSuctionSuctionLinePressureNotNumber) {
                        dirtyFlags |= 0x4400000L;
                }
                else {
                        dirtyFlags |= 0x2200000L;
                }
            }
            // Despite its name, this color comes from the liquid line pressure check, and it is
            // applied to the liquid pressure view. Each of the variables that follow is named
            // loosely, so follow which check and which view each one uses. For example,
            // refViewModelIsIntegerViewTextSize goes with the suction line temperature.
            refSuctionDisplayPressureUnitViewTextColor = getColorFromResource(this.fragmentRefrigerantSideTvLinePresureUnitLiquid, refSuctionLiquidLinePressureNotNumber ? R.color.text_color_dark_gray : R.color.def_txt_color);
            // Sizes are read with getDimension, which returns pixels. Numeric values get heading2
            // and non-numeric values get heading5.
            refViewModelIsIntegerViewTextSize1 = refSuctionLiquidLinePressureNotNumber ? this.fragmentRefrigerantSideTvLinePresureUnitLiquid.getResources().getDimension(R.dimen.heading5) : this.fragmentRefrigerantSideTvLinePresureUnitLiquid.getResources().getDimension(R.dimen.heading2);
            refViewModelIsIntegerViewTextColor2 = getColorFromResource(this.txtOutDoorDryBulbValue, refSuctionOutdoorDryBulbNotNumber ? R.color.text_color_dark_gray : R.color.def_txt_color);
            // Outdoor dry bulb is the one reading that uses heading4 rather than heading2 when its
            // value is numeric.
            refViewModelIsIntegerViewTextSize3 = refSuctionOutdoorDryBulbNotNumber ? this.txtOutDoorDryBulbValue.getResources().getDimension(R.dimen.heading5) : this.txtOutDoorDryBulbValue.getResources().getDimension(R.dimen.heading4);
            refViewModelIsIntegerViewTextSize = refSuctionSuctionLineTempNotNumber ? this.fragmentRefrigerantSideTvLineTempUnit.getResources().getDimension(R.dimen.heading5) : this.fragmentRefrigerantSideTvLineTempUnit.getResources().getDimension(R.dimen.heading2);
            refViewModelIsIntegerViewTextColor = getColorFromResource(this.fragmentRefrigerantSideTvLineTempUnit, refSuctionSuctionLineTempNotNumber ? R.color.text_color_dark_gray : R.color.def_txt_color);
            refViewModelIsIntegerViewTextSize2 = refSuctionLiquidLineTempNotNumber ? this.fragmentRefrigerantSideTvLineTempUnitLiquid.getResources().getDimension(R.dimen.heading5) : this.fragmentRefrigerantSideTvLineTempUnitLiquid.getResources().getDimension(R.dimen.heading2);
            refViewModelIsIntegerViewTextColor1 = getColorFromResource(this.fragmentRefrigerantSideTvLineTempUnitLiquid, refSuctionLiquidLineTempNotNumber ? R.color.text_color_dark_gray : R.color.def_txt_color);
            refSuctionSuctionLinePressureUnitViewTextSize = refSuctionSuctionLinePressureNotNumber ? this.fragmentRefrigerantSideTvLinePresureUnit.getResources().getDimension(R.dimen.heading5) : this.fragmentRefrigerantSideTvLinePresureUnit.getResources().getDimension(R.dimen.heading2);
            refSuctionSuctionLinePressureUnitViewTextColor = getColorFromResource(this.fragmentRefrigerantSideTvLinePresureUnit, refSuctionSuctionLinePressureNotNumber ? R.color.text_color_dark_gray : R.color.def_txt_color);
        }
        // These default to 0, which equals View.VISIBLE. They are only set and applied inside the
        // same 0x5 test, so a default never reaches a view.
        int refSuctionSuperheatAlertViewVISIBLEGONE = 0;
        int refSuctionLiquidLinePressureAlertViewVISIBLEGONE = 0;
        int refSuctionSuctionLinePressureAlertViewVISIBLEGONE = 0;
        int refSuctionSuctionLineTempAlertViewVISIBLEGONE = 0;
        int refSuctionSubcoolingAlertViewVISIBLEGONE = 0;
        int refSuctionTargetSuperheatAlertViewVISIBLEGONE = 0;
        int refSuctionLiquidLineTempAlertViewVISIBLEGONE = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                // Alert icons are removed from layout with GONE, not INVISIBLE, when their flag is
                // false, so nearby views can take their space.
                refSuctionSuperheatAlertViewVISIBLEGONE = refSuctionSuperheatAlert ? View.VISIBLE : View.GONE;
                refSuctionLiquidLinePressureAlertViewVISIBLEGONE = refSuctionLiquidLinePressureAlert ? View.VISIBLE : View.GONE;
                refSuctionSuctionLinePressureAlertViewVISIBLEGONE = refSuctionSuctionLinePressureAlert ? View.VISIBLE : View.GONE;
                refSuctionSuctionLineTempAlertViewVISIBLEGONE = refSuctionSuctionLineTempAlert ? View.VISIBLE : View.GONE;
                refSuctionSubcoolingAlertViewVISIBLEGONE = refSuctionSubcoolingAlert ? View.VISIBLE : View.GONE;
                refSuctionTargetSuperheatAlertViewVISIBLEGONE = refSuctionTargetSuperheatAlert ? View.VISIBLE : View.GONE;
                refSuctionLiquidLineTempAlertViewVISIBLEGONE = refSuctionLiquidLineTempAlert ? View.VISIBLE : View.GONE;
        }
        // Writes text, color and size together for each value view, in that order, so a view never
        // keeps the style of an earlier value.
        if ((dirtyFlags & 0x5L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentRefrigerantSideTvLinePresureUnit, refSuctionSuctionLinePressure);
                this.fragmentRefrigerantSideTvLinePresureUnit.setTextColor(refSuctionSuctionLinePressureUnitViewTextColor);
                // The size is applied in pixels, which matches the pixel values that getDimension
                // produced above.
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.fragmentRefrigerantSideTvLinePresureUnit, refSuctionSuctionLinePressureUnitViewTextSize);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentRefrigerantSideTvLinePresureUnitLiquid, refSuctionLiquidLinePressure);
                this.fragmentRefrigerantSideTvLinePresureUnitLiquid.setTextColor(refSuctionDisplayPressureUnitViewTextColor);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.fragmentRefrigerantSideTvLinePresureUnitLiquid, refViewModelIsIntegerViewTextSize1);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentRefrigerantSideTvLineTempUnit, refSuctionSuctionLineTemp);
                this.fragmentRefrigerantSideTvLineTempUnit.setTextColor(refViewModelIsIntegerViewTextColor);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.fragmentRefrigerantSideTvLineTempUnit, refViewModelIsIntegerViewTextSize);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentRefrigerantSideTvLineTempUnitLiquid, refSuctionLiquidLineTemp);
                this.fragmentRefrigerantSideTvLineTempUnitLiquid.setTextColor(refViewModelIsIntegerViewTextColor1);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.fragmentRefrigerantSideTvLineTempUnitLiquid, refViewModelIsIntegerViewTextSize2);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentRefrigerantSideTvLiquidUnit, refSuctionLiquidSaturation);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentRefrigerantSideTvSubcooloingUnit, refSuctionSubCooling);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentRefrigerantSideTvSuperheatUnit, refSuctionSuperHeat);
                    // The static helper receives the unit view, the root constraint layout, the
                    // value view it belongs to, and the unit string. Temperature readings share
                    // displayTempUnit, while the two line pressures use displayPressureUnit.
                    com.elbenia.ueihub.viewmodels.RefrigerantViewModel.setLayoutConstraint(this.imgLineTempUnit, this.main, this.fragmentRefrigerantSideTvLineTempUnit, refSuctionDisplayTempUnit);
                    com.elbenia.ueihub.viewmodels.RefrigerantViewModel.setLayoutConstraint(this.imgLiquidLinePressureUnit, this.main, this.fragmentRefrigerantSideTvLinePresureUnitLiquid, refSuctionDisplayPressureUnit);
                    com.elbenia.ueihub.viewmodels.RefrigerantViewModel.setLayoutConstraint(this.imgLiquidLineTempUnit, this.main, this.fragmentRefrigerantSideTvLineTempUnitLiquid, refSuctionDisplayTempUnit);
                // Saturation, subcooling, superheat, target superheat and vapor saturation show
                // the temperature unit as plain text, with no layout helper.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imgLiquidSaturationUnit, refSuctionDisplayTempUnit);
                    com.elbenia.ueihub.viewmodels.RefrigerantViewModel.setLayoutConstraint(this.imgOutDoorDryBulbUnit, this.main, this.txtOutDoorDryBulbValue, refSuctionDisplayTempUnit);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imgSubCoolingUnit, refSuctionDisplayTempUnit);
                    com.elbenia.ueihub.viewmodels.RefrigerantViewModel.setLayoutConstraint(this.imgSuctionLinePressureUnit, this.main, this.fragmentRefrigerantSideTvLinePresureUnit, refSuctionDisplayPressureUnit);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imgSuperheatUnit, refSuctionDisplayTempUnit);
                // Each alert view follows its own model flag; the views are not linked to each
                // other.
                this.imgTargetSuperHeatAlert.setVisibility(refSuctionTargetSuperheatAlertViewVISIBLEGONE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imgTargetSuperHeatUnit, refSuctionDisplayTempUnit);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imgVaporSaturaionUnit, refSuctionDisplayTempUnit);
                this.liquidLinePressureAleart.setVisibility(refSuctionLiquidLinePressureAlertViewVISIBLEGONE);
                this.liquidLineTempAleart.setVisibility(refSuctionLiquidLineTempAlertViewVISIBLEGONE);
                this.subcoolingAleart.setVisibility(refSuctionSubcoolingAlertViewVISIBLEGONE);
                this.suctionLinePressureAleart.setVisibility(refSuctionSuctionLinePressureAlertViewVISIBLEGONE);
                this.suctionLineTempAleart.setVisibility(refSuctionSuctionLineTempAlertViewVISIBLEGONE);
                this.superheatAleart.setVisibility(refSuctionSuperheatAlertViewVISIBLEGONE);
                // Outdoor dry bulb follows the same text, color and size order as the line
                // readings, but uses its own sizes.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtOutDoorDryBulbValue, refSuctionOutdoorDryBulb);
                this.txtOutDoorDryBulbValue.setTextColor(refViewModelIsIntegerViewTextColor2);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.txtOutDoorDryBulbValue, refViewModelIsIntegerViewTextSize3);
                // Target superheat and vapor saturation are written as plain text and never get
                // the gray, small style, whatever their content.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTargetSuperHeatValue, refSuctionTargetSuperheat);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVaporSaturationValue, refSuctionVaporSaturation);
                // The gram and kilogram unit and value pairs are separate model strings written as
                // they are, with no number check and no unit lookup here.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtWRSUnitGmOz, refSuctionWrsUnitGm);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtWRSUnitKgLbs, refSuctionWrsUnitKg);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtWRSValueGmOz, refSuctionWrsValueGm);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtWRSValueKgLbs, refSuctionWrsValueKg);
        }
    }
}
