/*
 * Shows live readings from a WVG2 vacuum gauge: vacuum, ambient temperature, deepest vacuum, H2O
 * saturation point and rate, along with the evacuation or rise-test mode and its timers.
 * onCreateView wires the click listeners, gets the view model, registers its LiveData observers,
 * fills the unit labels and paints a placeholder until the first reading arrives. Each reading
 * flows through the data observer into setWVG2Values, and a disconnect of the stored model number
 * repaints the placeholder. State is shared through the VulcanUtil singleton and
 * SharedPreferenceUtils keys, which a self-reposting one-second Runnable copies into the timer
 * texts.
 */
package com.elbenia.ueihub.fragment;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.facebook.FacebookSdk;
import com.elbenia.ueihub.R;
import com.elbenia.ueihub.databinding.FragmentVacumBinding;
import com.elbenia.ueihub.models.VacuumModel;
import com.elbenia.ueihub.util.Constants;
import com.elbenia.ueihub.util.SharedPreferenceUtils;
import com.elbenia.ueihub.util.VulcanUtil;
import com.elbenia.ueihub.viewmodels.VacuumFragmentViewModel;

import java.text.DecimalFormat;

/**
 * The fragment is its own click listener, so the two alert icons and the refresh icon registered
 * in initialization all land in onClick, which dispatches by view id.
 */
public class VacuumFragment extends Fragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView. Every UI method and the timer Runnable dereference it, so none of
     * them may run before inflation.
     */
    private FragmentVacumBinding mFragmentVacumBinding;
    private VacuumFragmentViewModel mVacuumFragmentViewModel;
    private Typeface font;
    /**
     * Holds the last reading passed to setWVG2Values and stays null until then. setRateValue reads
     * the current microns from it, and onClick reads its error code.
     */
    private VacuumModel vacuumModel;
    /**
     * Set true by the first reading and false by a matching disconnect. The timer Runnable and
     * onResume branch on it.
     */
    private boolean isToolConnected;
    /**
     * The no-argument constructor binds this Handler to the looper of the thread that constructs
     * the fragment, so the timer runs on that thread.
     */
    private Handler myHandler = new Handler();


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToParent is false because the fragment framework attaches the root view returned
        // below.
        mFragmentVacumBinding = DataBindingUtil
                .inflate(layoutInflater, R.layout.fragment_vacum, container, false);
        // Order matters here. setUnits must fill the deepest and saturation unit labels before any
        // reading, because setUIForConnectTool copies their text. The placeholder is painted last,
        // and LiveData delivers nothing until the view lifecycle is started, so the placeholder
        // shows until the first emission.
        initialization();
        setViewModelsAndObservers();
        setUnits();
        setUIForDisconnectTool();
        return mFragmentVacumBinding.getRoot();
    }

    //SETTING UP OBSERVERS FOR THE VIEW MODEL
    private void setViewModelsAndObservers() {
        // Scoping the view model to this fragment lets it outlive configuration changes, so
        // observers re-attach to the same LiveData.
        mVacuumFragmentViewModel = ViewModelProviders.of(this).get(VacuumFragmentViewModel.class);
        mFragmentVacumBinding.setVacuumFragmentViewModel(mVacuumFragmentViewModel);
        // The same check runs in setUserVisibleHint. Between them, the listener is set whether the
        // visibility hint arrives before or after the view model exists.
        if (VulcanUtil.getInstance().isVacuumScreenVisibleToUser && mVacuumFragmentViewModel != null)
            mVacuumFragmentViewModel.setCallBackListener();
        // Paints the mode from the shared isRiseTest flag, so a recreated view shows the mode that
        // was last chosen.
        setModes(VulcanUtil.getInstance().isRiseTest);
        registerObservers();
        // The timer reposts itself every 1000 ms. It runs until onDestroy removes it; a new view
        // replaces the chain of the view before.
        myHandler.removeCallbacks(timer);
        myHandler.post(timer);
    }

    //OBSERVERS DEFINITION FOR LISTING LIVE DATA VALUES
    private void registerObservers() {

        // On each mode switch, any running count-down is stopped and the flags of the new mode are
        // reset. counter_down_time is then seeded with that mode's full stored duration, so the
        // timer Runnable shows the full time at once.
        mVacuumFragmentViewModel.getmModeChangeClick().observe(getViewLifecycleOwner(), isRiseTest -> {
            VulcanUtil.getInstance().stopCountDownTimer(getActivity());
            if (!isRiseTest) {
                // Clearing these flags lets a new evacuation run raise its notification or popup
                // again.
                VulcanUtil.getInstance().isEvacNotificationOrPopupCreated = false;
                VulcanUtil.getInstance().isDeepestValueSetForFirstTime = false;
                // The stored duration is in milliseconds, and TIMER_DEFAULT_VALUE is used when
                // none was saved.
                String time = VulcanUtil.getInstance().convertMillisToHMSFormat(SharedPreferenceUtils.getInstance().getLong("evacuation_timer", Constants.TIMER_DEFAULT_VALUE));
                SharedPreferenceUtils.getInstance().putString("counter_down_time", time);
            } else {
                // Resetting the rise-test and quick-pass flags makes the next rise test start from
                // a clean state.
                VulcanUtil.getInstance().isRiseTestNotificationOrPopupCreated = false;
                VulcanUtil.getInstance().isRiseTestFailed = false;
                VulcanUtil.getInstance().isRiseTestTimerShouldRestart = true;
                VulcanUtil.getInstance().isQuickPassForFirstTime = false;
                VulcanUtil.getInstance().isQuickPassComplete = false;
                String time = VulcanUtil.getInstance().convertMillisToHMSFormat(SharedPreferenceUtils.getInstance().getLong("rise_test_timer", Constants.TIMER_DEFAULT_VALUE));
                SharedPreferenceUtils.getInstance().putString("counter_down_time", time);
            }
            // Repainting comes after the flags are reset, so calculateRatelimit in setModes sees
            // isRiseTestNotificationOrPopupCreated as false.
            setModes(isRiseTest);
        });

        // Only a disconnect whose model number equals the stored WVG2_model_number resets the
        // screen. That key defaults to an empty string, and other tools are ignored.
        mVacuumFragmentViewModel.getmDisconnectedToolModelNumber().observe(getViewLifecycleOwner(), modelNumber -> {
            if (modelNumber.equals(SharedPreferenceUtils.getInstance().getString("WVG2_model_number", ""))) {
                setUIForDisconnectTool();
                // With the flag false, the timer Runnable zeroes the total time and onResume
                // repaints the placeholder.
                isToolConnected = false;
                VulcanUtil.getInstance().stopCounterUp(getContext());
            }
        });

        // Every emission refreshes all reading fields. A pending notification dialog is then
        // shown, since tool data is now present.
        mVacuumFragmentViewModel.getmVacuumModelData().observe(getViewLifecycleOwner(), wvg2Model -> {
            if (!isToolConnected)
                isToolConnected = true;
            setWVG2Values(wvg2Model);

            popUpFromNotification();
        });
    }

    //SETTING SOME COMMON VALUES IN THE CASE OF WHEN TOOL IS DISCONNECTED
    private void setUIForDisconnectTool() {
        // The light oblique font marks the placeholder text. setUIForConnectTool swaps in the book
        // font.
        font = Typeface.createFromAsset(getActivity().getAssets(), "font/quicksand_light_oblique.otf");
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing until bounds
        // are set, hence the explicit 40 by 30 box.
        Drawable placeholderDrawable = FacebookSdk.getApplicationContext().getResources().getDrawable(R.drawable.toolbox_fill_gray);
        placeholderDrawable.setBounds(0, 0, 40, 30);
        RelativeLayout.LayoutParams Vacuumparams = (RelativeLayout.LayoutParams) mFragmentVacumBinding.txtVaccumValue.getLayoutParams();
        // Aligns the placeholder text with the bottom of the unit icon. setUIForConnectTool
        // removes this rule again.
        Vacuumparams.addRule(RelativeLayout.ALIGN_BOTTOM, mFragmentVacumBinding.imgVacuumUnit.getId());
        mFragmentVacumBinding.imgVacuumUnit.setCompoundDrawables(placeholderDrawable, null, null, null);
        // The text is cleared so only the toolbox icon shows in the unit slot.
        mFragmentVacumBinding.imgVacuumUnit.setText("");
        mFragmentVacumBinding.imgVacuumUnitTemp.setCompoundDrawables(placeholderDrawable, null, null, null);
        mFragmentVacumBinding.imgVacuumUnitTemp.setText("");
        mFragmentVacumBinding.imgVacuumAlert.setVisibility(View.GONE);
        mFragmentVacumBinding.txtVaccumValue.setTextSize(20);
        mFragmentVacumBinding.txtVaccumValue.setTypeface(font);
        mFragmentVacumBinding.txtVaccumValue.setText(getActivity().getResources().getString(R.string.select_tool));
        mFragmentVacumBinding.txtVaccumValue.setTextColor(getActivity().getResources().getColor(R.color.text_color_dark_gray));
        RelativeLayout.LayoutParams Ambientparams = (RelativeLayout.LayoutParams) mFragmentVacumBinding.txtAmbientTempValue.getLayoutParams();
        Ambientparams.addRule(RelativeLayout.ALIGN_BOTTOM, mFragmentVacumBinding.imgAmbientTempUnit.getId());
        mFragmentVacumBinding.imgAmbientTempUnit.setCompoundDrawables(placeholderDrawable, null, null, null);
        mFragmentVacumBinding.imgAmbientTempUnit.setText("");
        mFragmentVacumBinding.txtAmbientTempValue.setTextColor(getActivity().getResources().getColor(R.color.text_color_dark_gray));
        mFragmentVacumBinding.txtAmbientTempValue.setTypeface(font);
        mFragmentVacumBinding.txtAmbientTempValue.setTextSize(15);
        mFragmentVacumBinding.txtAmbientTempValue.setText(getActivity().getResources().getString(R.string.select_tool));
        mFragmentVacumBinding.imgAmbientTempAlert.setVisibility(View.GONE);
        mFragmentVacumBinding.txtTotalTimeValue.setSelected(true);
        // Resetting the stored count-up keeps a stale total from reappearing when the timer next
        // reads the key.
        SharedPreferenceUtils.getInstance().putString("counter_up_time", "00:00:00");
        // The dashes here are also one of the sentinel strings that setWVG2Values shows unparsed.
        mFragmentVacumBinding.txtDeepestVaccumValue.setText("- - -");
        mFragmentVacumBinding.txtH2OSaturationPointValue.setText("- - -");
        mFragmentVacumBinding.imgBoilingPointSaturationPoint.setVisibility(View.GONE);
        mFragmentVacumBinding.txtRateValue.setText("- - -");
    }

    //RETRIEVES VALUES FROM SHAREDPREFRRENCE AND BASED ON THAT UNIT WILL BE SET FOR THE RESPECTIVE FIELD
    private void setUnits() {
        //VACUUM VALUE CALL
        String vacuum = SharedPreferenceUtils.getInstance().getString("vacuum_unit", "microns");
        // Missing preferences fall back to microns, fahrenheit and per second. The rate preference
        // is read again in setRateValue with the same default.
        String temp = SharedPreferenceUtils.getInstance().getString("temp_unit", "fahrenheit");
        String rate = SharedPreferenceUtils.getInstance().getString("rate_unit", "/sec");
        // Only the deepest-vacuum label is set here. The live vacuum unit copies it later in
        // setUIForConnectTool.
        switch (vacuum) {
            /*vacuum value "microns";*/
            case "microns":
                mFragmentVacumBinding.imgDeepestVacuumUnit.setText(getActivity().getResources().getString(R.string.microns_unit));
                break;
            //vacuum value "mbar";
            case "mbar":
                mFragmentVacumBinding.imgDeepestVacuumUnit.setText(getActivity().getResources().getString(R.string.unit_mbar));
                break;
            //vacuum value "mmhg";
            case "mmhg":
                mFragmentVacumBinding.imgDeepestVacuumUnit.setText(getActivity().getResources().getString(R.string.unit_mmhg));
                break;
            case "pa":
                //vacuum value "pa";
                mFragmentVacumBinding.imgDeepestVacuumUnit.setText(getActivity().getResources().getString(R.string.unit_pa));
                break;
            // Any unrecognised stored value leaves the label with the text it was inflated with,
            // and the same holds for the other two switches.
            default:
                break;
        }
        //TEMPERATURE VALUE CALL
        switch (temp) {
            /*Temperature value "celsius";*/
            case "celsius":
                mFragmentVacumBinding.imgH2OSaturationPointUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                break;
            case "fahrenheit":
                //Temperature value "fahrenheit";
                mFragmentVacumBinding.imgH2OSaturationPointUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                break;
            default:
                break;
        }

        //Rate Value
        switch (rate) {
            case "/min":
                mFragmentVacumBinding.imgRateUnit.setText(getActivity().getResources().getString(R.string.unit_min));
                break;
            case "/sec":
                mFragmentVacumBinding.imgRateUnit.setText(getActivity().getResources().getString(R.string.unit_sec));
                break;
            default:
                break;
        }
    }

    //USED FOR INITIALIZATING THE UI ELEMENTS AND ASSIGNING LISTENER TO IT
    private void initialization() {
        // All three registrations point to onClick.
        mFragmentVacumBinding.imgVacuumAlert.setOnClickListener(this);
        mFragmentVacumBinding.imgAmbientTempAlert.setOnClickListener(this);
        mFragmentVacumBinding.imgRefresh.setOnClickListener(this);
    }

    //IT IS USED FOR SETTING THE VALUES RECEIVED FROM THE WVG2 AND SETTING IT TO THE RESPECTIVE UI ELEMENTS
    private void setWVG2Values(VacuumModel vacuumModel) {
        // Stored before the other steps because setRateValue and onClick read the field, not the
        // parameter.
        this.vacuumModel = vacuumModel;
        // Runs on every reading, so the connect styling is reapplied even when it is already in
        // place.
        setUIForConnectTool();
        // Runs after setUIForConnectTool so that error code 0 can shrink the text to 20 after it
        // was set to 28.
        setVacuumValueWithErroeCode();
        // The alert shows only for codes 1 and 2, the same two codes onClick maps to dialogs 8 and
        // 9.
        if (vacuumModel.getVacuumErrorCode() == 1 || vacuumModel.getVacuumErrorCode() == 2) {
            mFragmentVacumBinding.imgVacuumAlert.setVisibility(View.VISIBLE);
        } else {
            mFragmentVacumBinding.imgVacuumAlert.setVisibility(View.GONE);
        }

        //SETTING LOGIC FOR THE DEEPEST VALUE
        if (!VulcanUtil.getInstance().deepestDisplayValue.equals("- - -") &&
                !VulcanUtil.getInstance().deepestDisplayValue.equals("Sleep") &&
                !VulcanUtil.getInstance().deepestDisplayValue.equals("Error") &&
                !VulcanUtil.getInstance().deepestDisplayValue.equals(Constants.HIGH_PRESSURE)) {
            // deepestDisplayValue holds either one of the four sentinel strings or a number in
            // microns. Any other text would make parseDouble throw NumberFormatException. In
            // microns the value is truncated, so 512.7 shows as "512", while other units show the
            // full double, such as "0.68".
            double deepestValue = VulcanUtil.getInstance().convertMicronsToSelectedUnit(Double.parseDouble(VulcanUtil.getInstance().deepestDisplayValue));
            if (SharedPreferenceUtils.getInstance().getString("vacuum_unit", "microns").equals("microns")) {
                mFragmentVacumBinding.txtDeepestVaccumValue.setText("" + (long) deepestValue);
            } else {
                mFragmentVacumBinding.txtDeepestVaccumValue.setText("" + deepestValue);
            }
        } else {
            mFragmentVacumBinding.txtDeepestVaccumValue.setText(VulcanUtil.getInstance().deepestDisplayValue);
        }

        //SETTING LOGIC FOR THE H2O SATURATION VALUE AND BOIL LOGO
        mFragmentVacumBinding.txtH2OSaturationPointValue.setText(vacuumModel.getH2OSaturationPoint());
        // The boiling-point icon follows the model's flag on every reading.
        if (vacuumModel.isBoilingPoint()) {
            mFragmentVacumBinding.imgBoilingPointSaturationPoint.setVisibility(View.VISIBLE);
        } else {
            mFragmentVacumBinding.imgBoilingPointSaturationPoint.setVisibility(View.GONE);
        }

        //SETTING LOGIC FOR AMBIENT TEMPERATURE
        mFragmentVacumBinding.txtAmbientTempValue.setText(vacuumModel.getAmbientTemp());
        // Only ambient error code 1 shows the alert, which onClick opens as dialog 10.
        if (vacuumModel.getAmbientTempErrorCode() == 1) {
            mFragmentVacumBinding.imgAmbientTempAlert.setVisibility(View.VISIBLE);

        } else {
            mFragmentVacumBinding.imgAmbientTempAlert.setVisibility(View.GONE);
        }

        //SETTING RATE VALUE, FALLING BACK TO THE LAST MODEL THAT HAD A RATE
        if (vacuumModel.getRate() == null && VulcanUtil.getInstance().vacuumModel != null) {
            // VulcanUtil.vacuumModel is written only by setRateValue after a rate was parsed, so
            // it holds the last model that carried a rate. The microns gate still uses the current
            // reading.
            setRateValue(VulcanUtil.getInstance().vacuumModel);
        } else {
            setRateValue(vacuumModel);
        }

    }

    //SET RATEVALUE IF PROVIDED BASED ON THE CONDITIONS
    private void setRateValue(VacuumModel vacuumModel) {
        // The gate reads the current reading through the field, not the parameter, which may be an
        // older model. At or above 20000 microns the rate shows as dashes.
        if (this.vacuumModel.getVacuumValueinMicrons() < 20000L) {
            // A null or empty rate shows as "0.0" and leaves the remembered model unchanged.
            if (vacuumModel.getRate() != null && !vacuumModel.getRate().isEmpty()) {
                double rateValue = Double.parseDouble(vacuumModel.getRate());
                // The raw rate passes through the same converter regardless of the rate unit. Only
                // the per-minute case is scaled afterwards.
                rateValue = VulcanUtil.getInstance().convertMicronsValueForCalculation(rateValue);
                if (SharedPreferenceUtils.getInstance().getString("rate_unit", "/sec").equals("/min")) {
                    // Converts per second to per minute. For example, 0.5 becomes 30.
                    rateValue = rateValue * 60;
                }
                // Values strictly inside plus or minus 9.9 keep one decimal, so 3.46 shows as
                // "3.5". Anything else is truncated toward zero, so 30.0 shows as "30", -12.7 as
                // "-12" and 9.9 as "9".
                if (rateValue > -9.9 && rateValue < 9.9) {
                    DecimalFormat df = new DecimalFormat("0.0");
                    mFragmentVacumBinding.txtRateValue.setText(df.format(rateValue));
                } else {
                    mFragmentVacumBinding.txtRateValue.setText(String.valueOf((long) rateValue));
                }
                // Remembered as the fallback for later readings that arrive without a rate.
                VulcanUtil.getInstance().vacuumModel = vacuumModel;
            } else {
                mFragmentVacumBinding.txtRateValue.setText("0.0");
            }
        } else {
            mFragmentVacumBinding.txtRateValue.setText("- - -");
        }
    }

    //SETS THE VACUUM VALUE TEXT BASED ON THE VACUUM ERROR CODE RECEIVED FROM WVG2
    private void setVacuumValueWithErroeCode() {
        // Codes 0 to 3 are status codes. Any other code means the model holds a numeric vacuum
        // value.
        switch (vacuumModel.getVacuumErrorCode()) {
            case 0:
                // Only this case resets the size. Cases 1 to 3 keep the size of 28 set in
                // setUIForConnectTool.
                mFragmentVacumBinding.txtVaccumValue.setTextSize(20);
                mFragmentVacumBinding.txtVaccumValue.setText(Constants.HIGH_PRESSURE);
                break;
            case 1:
                mFragmentVacumBinding.txtVaccumValue.setText("Error");
                break;
            case 2:
                mFragmentVacumBinding.txtVaccumValue.setText("Error");
                break;
            case 3:
                mFragmentVacumBinding.txtVaccumValue.setText("Sleep");
                break;
            default:
                // The numeric value is formatted by setVacuumValuesWithDecimal.
                mFragmentVacumBinding.txtVaccumValue.setText(VulcanUtil.getInstance().setVacuumValuesWithDecimal(vacuumModel.getVacuum()));
                break;
        }
    }

    //Set UI for connect tool - Background and size changes for Vacuum and Temperature Values
    private void setUIForConnectTool() {
        RelativeLayout.LayoutParams Vacuumparams = (RelativeLayout.LayoutParams) mFragmentVacumBinding.txtVaccumValue.getLayoutParams();
        // Removes the bottom-alignment rule added by setUIForDisconnectTool, so the larger value
        // text sits in its normal position.
        Vacuumparams.removeRule(RelativeLayout.ALIGN_BOTTOM);
        // The regular book font replaces the oblique placeholder font.
        font = Typeface.createFromAsset(getActivity().getAssets(), "font/quicksand_book.otf");
        mFragmentVacumBinding.txtVaccumValue.setTextSize(28);
        mFragmentVacumBinding.txtVaccumValue.setTypeface(font);
        mFragmentVacumBinding.txtVaccumValue.setTextColor(getActivity().getResources().getColor(R.color.def_txt_color));

        /*
         * Once the tool is connected the placeholder drawable is removed and the unit is shown instead
         * */
        mFragmentVacumBinding.imgVacuumUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Copies the unit text that setUnits wrote. Appending an empty string turns the
        // CharSequence into a String.
        mFragmentVacumBinding.imgVacuumUnit.setText(mFragmentVacumBinding.imgDeepestVacuumUnit.getText() + "");
        mFragmentVacumBinding.imgVacuumUnitTemp.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // This label also receives the vacuum unit text, not a temperature unit.
        mFragmentVacumBinding.imgVacuumUnitTemp.setText(mFragmentVacumBinding.imgDeepestVacuumUnit.getText() + "");
        mFragmentVacumBinding.imgVacuumUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mFragmentVacumBinding.imgVacuumUnit.setText(mFragmentVacumBinding.imgDeepestVacuumUnit.getText() + "");
        RelativeLayout.LayoutParams Ambientparams = (RelativeLayout.LayoutParams) mFragmentVacumBinding.txtAmbientTempValue.getLayoutParams();
        Ambientparams.removeRule(RelativeLayout.ALIGN_BOTTOM);
        mFragmentVacumBinding.txtAmbientTempValue.setTextSize(20);
        mFragmentVacumBinding.txtAmbientTempValue.setTypeface(font);
        mFragmentVacumBinding.txtAmbientTempValue.setTextColor(getActivity().getResources().getColor(R.color.def_txt_color));
        mFragmentVacumBinding.imgAmbientTempUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // The ambient unit reuses the temperature unit that setUnits put on the saturation label.
        mFragmentVacumBinding.imgAmbientTempUnit.setText(mFragmentVacumBinding.imgH2OSaturationPointUnit.getText() + "");
    }

    //Used to set Rise Test or Evac target values and their timer values
    private void setModes(Boolean isRiseTest) {
        // isRiseTest is unboxed here, so callers must pass a non-null value.
        if (isRiseTest) {
            // Only the rise-test branch writes these two direction flags. The evacuation branch
            // leaves them as they were.
            VulcanUtil.getInstance().isVacuumUp = true;
            VulcanUtil.getInstance().isVacuumDown = false;
            mFragmentVacumBinding.imgModeChange.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.rise_test_arrow));
            mFragmentVacumBinding.imgModeName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rise_test));
            mFragmentVacumBinding.txtModeName.setText(R.string.rise_limit);
            // The arguments are a minimum of 6, a maximum of 12, a step of 2 and unit 2, which is
            // TypedValue.COMPLEX_UNIT_SP, so the text auto-sizes from 6sp to 12sp.
            mFragmentVacumBinding.txtModeName.setAutoSizeTextTypeUniformWithConfiguration(6, 12, 2, 2);
            mFragmentVacumBinding.txtModeTimer.setText(R.string.rise_test_timer);
            mFragmentVacumBinding.txtModeTimer.setAutoSizeTextTypeUniformWithConfiguration(6, 12, 2, 2);
            String time = VulcanUtil.getInstance().convertMillisToHMSFormat(SharedPreferenceUtils.getInstance().getLong("rise_test_timer", Constants.TIMER_DEFAULT_VALUE));
            mFragmentVacumBinding.txtModeTimerValue.setText(time);
            // The target is stored as a slider position, 13 by default, and is mapped to a vacuum
            // value before formatting.
            mFragmentVacumBinding.txtModeValue.setText(VulcanUtil.getInstance().setVacuumValuesWithDecimal(VulcanUtil.getInstance().getVacuumValueFromProgressPosition(SharedPreferenceUtils.getInstance().getInt("rise_test", 13))));
            // The rate limit is computed only when quick pass is on (the default), no rise-test
            // popup has been raised and a tool is connected.
            if (SharedPreferenceUtils.getInstance().getBoolean("quick_pass", true) && !VulcanUtil.getInstance().isRiseTestNotificationOrPopupCreated && VulcanUtil.getInstance().isVacuumToolConnected) {
                VulcanUtil.getInstance().calculateRatelimit();
            }
        } else {
            mFragmentVacumBinding.imgModeChange.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.evacuation_mode_arrow));
            mFragmentVacumBinding.imgModeName.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.evacuation_mode));
            mFragmentVacumBinding.txtModeName.setText(R.string.evac_target);
            mFragmentVacumBinding.txtModeName.setAutoSizeTextTypeUniformWithConfiguration(6, 12, 2, 2);
            mFragmentVacumBinding.txtModeTimer.setText(R.string.below_target_timer);
            mFragmentVacumBinding.txtModeTimer.setAutoSizeTextTypeUniformWithConfiguration(6, 12, 2, 2);
            String time = VulcanUtil.getInstance().convertMillisToHMSFormat(SharedPreferenceUtils.getInstance().getLong("evacuation_timer", Constants.TIMER_DEFAULT_VALUE));
            mFragmentVacumBinding.txtModeTimerValue.setText(time);
            // The evacuation target position defaults to 11.
            mFragmentVacumBinding.txtModeValue.setText(VulcanUtil.getInstance().setVacuumValuesWithDecimal(VulcanUtil.getInstance().getVacuumValueFromProgressPosition(SharedPreferenceUtils.getInstance().getInt("evac_target", 11))));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.imgVacuumAlert:
                // Error codes other than 1 and 2 open nothing here, which matches when the alert
                // is visible.
                if (vacuumModel.getVacuumErrorCode() == 1) {
                    VulcanUtil.getInstance().showDialogActivity(getActivity(), 8);
                } else if (vacuumModel.getVacuumErrorCode() == 2) {
                    VulcanUtil.getInstance().showDialogActivity(getActivity(), 9);
                }
                break;
            case R.id.imgAmbientTempAlert:
                VulcanUtil.getInstance().showDialogActivity(getActivity(), 10);
                break;
            case R.id.imgRefresh:
                // Clearing isTimerStart before startCounterUp makes the refresh icon restart the
                // total-time count.
                VulcanUtil.getInstance().isTimerStart = false;
                VulcanUtil.getInstance().startCounterUp(getActivity());
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists, which is why the view model is null-checked
        // before the listener is set.
        VulcanUtil.getInstance().isVacuumScreenVisibleToUser = isVisibleToUser;
        if (VulcanUtil.getInstance().isVacuumScreenVisibleToUser && mVacuumFragmentViewModel != null)
            mVacuumFragmentViewModel.setCallBackListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mVacuumFragmentViewModel.getmVacuumModelData().removeObservers(this);
        mVacuumFragmentViewModel.getmModeChangeClick().removeObservers(this);
        // Stops the one-second chain so the Runnable no longer posts or touches the binding after
        // the fragment is destroyed.
        myHandler.removeCallbacks(timer);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume sets this flag back to true.
        VulcanUtil.getInstance().isVacuumScreenVisibleToUser = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        VulcanUtil.getInstance().isVacuumScreenVisibleToUser = true;
        // Until a reading arrives, or after a disconnect, the placeholder is repainted each time
        // the screen returns.
        if (!isToolConnected) {
            setUIForDisconnectTool();
        }
        // The notification is cleared when the screen is shown, and any dialog it requested is
        // opened next.
        VulcanUtil.getInstance().clearNotification(FacebookSdk.getApplicationContext());
        popUpFromNotification();
    }

    //CALLED WHEN ANY NOTIFICATION IS CLICKED TO CREATE A POP UP ACTIVITY
    private void popUpFromNotification() {
        // A positive notificationType marks a pending dialog. Resetting it to 0 means the dialog
        // opens once, even though both onResume and each reading call this method.
        if (VulcanUtil.getInstance().isVacuumToolConnected && VulcanUtil.getInstance().notificationType > 0) {
            VulcanUtil.getInstance().showDialogActivity(getActivity(), VulcanUtil.getInstance().notificationType);
            VulcanUtil.getInstance().notificationType = 0;
        }
    }

    // Refreshes the timer texts every second
    private Runnable timer = new Runnable() {

        // When connected, this copies the stored count-down and count-up strings into the view.
        // The count-down defaults to "00:10:00" if the key was never written.
        public void run() {
            if (isToolConnected) {
                String countDownTime = SharedPreferenceUtils.getInstance().getString("counter_down_time", "00:10:00");
                mFragmentVacumBinding.txtModeTimerValue.setText(countDownTime);
                String countUpTime = SharedPreferenceUtils.getInstance().getString("counter_up_time", "00:00:00");
                mFragmentVacumBinding.txtTotalTimeValue.setText(countUpTime);
            } else {
                // While disconnected, the stored and shown totals are forced to zero every second.
                SharedPreferenceUtils.getInstance().putString("counter_up_time", "00:00:00");
                mFragmentVacumBinding.txtTotalTimeValue.setText("00:00:00");
            }
            // The Runnable reposts itself every 1000 ms. Only removeCallbacks, in
            // setViewModelsAndObservers or onDestroy, ends the chain.
            myHandler.postDelayed(timer, 1000);

        }
    };

}
