/*
 * Settings screen that shows and saves the user's chosen units for pressure, temperature,
 * enthalpy, vacuum, rate, elevation and scale weight, plus a weight alarm with an on/off switch.
 * onCreateView builds the views, and initViws loads each saved choice from SharedPreferenceUtils
 * and highlights it through setSelectedUnit. Unit clicks go through onClick, which restyles the
 * group and writes the new key. Switching between LBS and KG also converts the alarm fields
 * through VulcanUtil and tells the host TabsActivity. onPause converts the alarm value to grams,
 * stores it and passes it to the host.
 */
package com.elbenia.ueihub.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elbenia.ueihub.R;
import com.elbenia.ueihub.activity.TabsActivity;
import com.elbenia.ueihub.util.Constants;
import com.elbenia.ueihub.util.SharedPreferenceUtils;
import com.elbenia.ueihub.util.VulcanUtil;
import com.elbenia.ueihub.views.SwitchButton;

/**
 * Handles clicks on every unit label itself, and so relies on each clickable view having one of
 * the ids listed in onClick.
 */
public class ScaleFragment extends Fragment implements View.OnClickListener {

    private View view;
    private EditText edtElevation;
    private TextView imgUnitPSI, imgUnitBar, imgUnitKPa, imgUnitMPa, imgUnitFahrenheit, imgUnitCelcius, imgUnitBtuLb
            , imgUnitKjKg, imgUnitMicrons, imgUnitPa, imgUnitMmhg, imgUnitMBar, imgUnitSec, imgUnitMin, imgUnitFt
            , imgUnitM, imgUnitLbs, imgUnitKg, imgAlarmUnitLbsKg, imgAlarmUnitOzGm;
    private ImageView imgElevationFt;
    private SwitchButton switchButtonAlarm;
    private EditText edtWeightKgAlarm, edtWeightGramAlarm;
    private static final String TAG = "ScaleFragment";
    private Typeface boldFont, lightFont;
    /**
     * Filled from stored connection flags by getConnectedTools each time the view is created.
     */
    boolean getIsSuctionConnected, getIsLiquidConnected, getIsReturnConnected, getIsSupplyConnected;
    /**
     * Upper bounds for the two alarm fields, checked by their text watchers. setEditTextAlarmType
     * replaces both starting values before any watcher is attached.
     */
    private int limitKgLbs = 99, limitGmOz = 16;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view is kept in a field because initViws looks up every child through it.
        view = inflater.inflate(R.layout.fragment_scale, container, false);
        TextView textViewToolbarTitle = view.findViewById(R.id.tv_toolbar_title);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        textViewToolbarTitle.setText(R.string.toolbar_title_scale);
        textViewToolbarTitle.setGravity(Gravity.CENTER);
        textViewToolbarTitle.setTextColor(getResources().getColor(R.color.text_color_white));
        // Both typefaces must be loaded before initViws, because the styling calls made there use
        // them to mark selected and unselected units.
        boldFont = Typeface.createFromAsset(getActivity().getAssets(), "font/quicksand_bold.otf");
        lightFont = Typeface.createFromAsset(getActivity().getAssets(), "font/quicksand_book.otf");
        initViws();
        // Runs after initViws, so the connection flags are re-read each time the view is built.
        getConnectedTools();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        //The values of alarm are stored in  Grams. Even if the scale has been set at Kg the values would be converted to grams and then stored.
        int wrsUnit = SharedPreferenceUtils.getInstance().getInt("wrs_unit", Constants.UNIT_ENGLISH);
        String major = edtWeightKgAlarm.getText().toString();
        String minor = edtWeightGramAlarm.getText().toString();
        // The grams string is stored even when the alarm switch is off, so the value comes back on
        // the next visit. initViws converts it back into the current unit.
        String gramStandard = VulcanUtil.getInstance().convertAllValuesToGrams(wrsUnit, major, minor);
        SharedPreferenceUtils.getInstance().putString("wrs_alarm_value", gramStandard);
        FragmentActivity fragmentActivity = getActivity();
        // Only a TabsActivity host is told about the alarm, and it gets the raw field strings in
        // the current unit rather than grams.
        if (fragmentActivity instanceof TabsActivity) {
            ((TabsActivity) fragmentActivity).setAlam(wrsUnit, major, minor);
        }
    }

    private void getConnectedTools() {
        // Each flag defaults to false when it was never stored.
        getIsSuctionConnected = SharedPreferenceUtils.getInstance().getBoolean("IS_SUCTION_CONNECTED", false);
        getIsLiquidConnected = SharedPreferenceUtils.getInstance().getBoolean("IS_LIQUID_CONNECTED", false);
        getIsReturnConnected = SharedPreferenceUtils.getInstance().getBoolean("IS_RETURN_CONNECTED", false);
        getIsSupplyConnected = SharedPreferenceUtils.getInstance().getBoolean("IS_SUPPLY_CONNECTED", false);
    }

    private void initViws() {
        edtElevation = view.findViewById(R.id.edtElevation);
        // Elevation is stored as text, and "0" is shown when nothing was saved yet.
        edtElevation.setText(SharedPreferenceUtils.getInstance().getString("elevation", "0"));
        edtElevation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is not saved, so clearing the field keeps the last non-empty
                // elevation in storage until a new value is typed.
                if (s.length() > 0) {
                    SharedPreferenceUtils.getInstance().putString("elevation", s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Every unit label shares this fragment as its click listener, and onClick tells them
        // apart by view id.
        imgUnitPSI = view.findViewById(R.id.imgPsi);
        imgUnitPSI.setOnClickListener(this);
        imgUnitBar = view.findViewById(R.id.imgBar);
        imgUnitBar.setOnClickListener(this);
        imgUnitKPa = view.findViewById(R.id.imgKpa);
        imgUnitKPa.setOnClickListener(this);
        imgUnitMPa = view.findViewById(R.id.imgMpa);
        imgUnitMPa.setOnClickListener(this);

        imgUnitFahrenheit = view.findViewById(R.id.imgFaheranheat);
        imgUnitFahrenheit.setOnClickListener(this);
        imgUnitCelcius = view.findViewById(R.id.imgCelsius);
        imgUnitCelcius.setOnClickListener(this);

        imgUnitBtuLb = view.findViewById(R.id.imgbtulb);
        imgUnitBtuLb.setOnClickListener(this);
        imgUnitKjKg = view.findViewById(R.id.imgkjkg);
        imgUnitKjKg.setOnClickListener(this);

        imgUnitMicrons = view.findViewById(R.id.imgMicrons);
        imgUnitMicrons.setOnClickListener(this);
        imgUnitPa = view.findViewById(R.id.imgPa);
        imgUnitPa.setOnClickListener(this);
        imgUnitMmhg = view.findViewById(R.id.imgMmhg);
        imgUnitMmhg.setOnClickListener(this);
        imgUnitMBar = view.findViewById(R.id.imgMbar);
        imgUnitMBar.setOnClickListener(this);

        imgUnitSec = view.findViewById(R.id.imgSec);
        imgUnitSec.setOnClickListener(this);
        imgUnitMin = view.findViewById(R.id.imgMin);
        imgUnitMin.setOnClickListener(this);

        imgUnitFt = view.findViewById(R.id.imgFt);
        imgUnitFt.setOnClickListener(this);
        // The elevation image is both clickable and swapped between ft and m drawables by
        // setSelectedUnit.
        imgElevationFt = view.findViewById(R.id.imgFtElevation);
        imgElevationFt.setOnClickListener(this);
        imgUnitM = view.findViewById(R.id.imgM);
        imgUnitM.setOnClickListener(this);

        imgUnitLbs = view.findViewById(R.id.imgLBS);
        imgUnitLbs.setOnClickListener(this);

        imgUnitKg = view.findViewById(R.id.imgKg);
        imgUnitKg.setOnClickListener(this);


        // The two alarm labels are not clickable; their text follows the weight unit through
        // setSelectedUnit.
        switchButtonAlarm = view.findViewById(R.id.switchAlarm);
        imgAlarmUnitLbsKg = view.findViewById(R.id.imgAlarmKg);
        imgAlarmUnitOzGm = view.findViewById(R.id.imgAlarmGram);

        edtWeightKgAlarm = view.findViewById(R.id.edtWeightAlarmKg);

        edtWeightGramAlarm = view.findViewById(R.id.edtWeightAlarmGram);

        int selectedUnit = SharedPreferenceUtils.getInstance().getInt("wrs_unit", Constants.UNIT_ENGLISH);
        // The alarm is stored as grams text and defaults to "50000". convertGramValues splits it
        // into the major and minor parts of the selected unit.
        String alarVaule = SharedPreferenceUtils.getInstance().getString("wrs_alarm_value", "50000");
        String[] results = VulcanUtil.getInstance().convertGramValues(selectedUnit, alarVaule);
        // These setText calls run before the watchers below are attached, so the loaded values are
        // not clamped here.
        edtWeightKgAlarm.setText(results[0]);
        edtWeightGramAlarm.setText(results[1]);

        // Sets the limits, input type and length filter of the minor field before the watchers
        // that read the limits are added.
        setEditTextAlarmType(selectedUnit);


        edtWeightKgAlarm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String alarmVaule = s.toString();
                    if (!alarmVaule.isEmpty()) {
                        int currentVaule = Integer.parseInt(alarmVaule);
                        if (currentVaule > limitKgLbs) {
                            edtWeightKgAlarm.setText(String.valueOf(limitKgLbs));
                            edtWeightKgAlarm.setSelection(edtWeightKgAlarm.getText().length());
                        }
                    }
                } catch (NumberFormatException e) {
                    edtWeightKgAlarm.setText(String.valueOf(limitKgLbs));
                    edtWeightKgAlarm.setSelection(edtWeightKgAlarm.getText().length());
                }
            }
        });

        edtWeightGramAlarm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String alarmVaule = s.toString();
                    // A lone "." is skipped so a decimal ounce value can be started with the point
                    // without being reset.
                    if (!alarmVaule.isEmpty() && !alarmVaule.equals(".")) {
                        float currentVaule = Float.parseFloat(alarmVaule);
                        // The comparison is done as a float, so in the English unit a decimal
                        // value just above the limit is cut back to the whole limit value.
                        if (currentVaule > limitGmOz) {
                            edtWeightGramAlarm.setText(String.valueOf(limitGmOz));
                            edtWeightGramAlarm.setSelection(edtWeightGramAlarm.getText().length());
                        }
                    }
                } catch (NumberFormatException e) {
                    edtWeightGramAlarm.setText(String.valueOf(limitGmOz));
                    edtWeightGramAlarm.setSelection(edtWeightGramAlarm.getText().length());
                }
            }
        });


        // The switch both saves the alarm state and enables or disables both weight fields to
        // match it.
        switchButtonAlarm.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
                SharedPreferenceUtils.getInstance().putBoolean("wrs_alarm_on", isChecked);
                edtWeightKgAlarm.setEnabled(isChecked);
                edtWeightGramAlarm.setEnabled(isChecked);
            }
        });
        // Each unit group has its own preference key and default, and the value stored must match
        // one of the case labels in setSelectedUnit to be highlighted.
        String selectedUnitStr = SharedPreferenceUtils.getInstance().getString("selected_unit", "psig");
        String selectedTempUnit = SharedPreferenceUtils.getInstance().getString("temp_unit",
                "fahrenheit");
        String selectedUnitEnthapy = SharedPreferenceUtils.getInstance().getString("unit_enthalpy", "BTULB");
        String selectedElevationUnit = SharedPreferenceUtils.getInstance().getString("elevation_unit", "ft");
        String selectedVaucuumUnit = SharedPreferenceUtils.getInstance().getString("vacuum_unit", "microns");
        String selectedRateUnit = SharedPreferenceUtils.getInstance().getString("rate_unit", "/sec");

        int wrsUnit = SharedPreferenceUtils.getInstance().getInt("wrs_unit", Constants.UNIT_ENGLISH);
        String wrsUnitStr;
        // The weight unit is stored as an int constant but styled through a string key, so it is
        // mapped to "LBS" or "KG" here.
        if (wrsUnit == Constants.UNIT_ENGLISH) {
            wrsUnitStr = "LBS";
        } else {
            wrsUnitStr = "KG";
        }
        boolean isCheckAlarm = SharedPreferenceUtils.getInstance().getBoolean("wrs_alarm_on", false);

        setSelectedUnit(selectedUnitStr);
        setSelectedUnit(selectedTempUnit);
        setSelectedUnit(selectedUnitEnthapy);
        setSelectedUnit(selectedElevationUnit);
        setSelectedUnit(selectedVaucuumUnit);
        setSelectedUnit(selectedRateUnit);
        // The stored weight unit equals the target here, so switchAlarmWeight converts nothing.
        // This call only sets the alarm labels, the limits and the LBS/KG styling.
        setSelectedUnit(wrsUnitStr);

        // The enable state is also set directly, so the fields match the stored switch state
        // whatever the switch listener does.
        switchButtonAlarm.setChecked(isCheckAlarm);
        edtWeightKgAlarm.setEnabled(isCheckAlarm);
        edtWeightGramAlarm.setEnabled(isCheckAlarm);
    }

    /**
     * Highlights the chosen unit and dims the others in the same group. Only the weight cases do
     * more: they change the alarm labels, limits and values.
     */
    private void setSelectedUnit(String keyUnit) {
        switch (keyUnit) {


            // The label, limits and styling are updated before switchAlarmWeight, which compares
            // against the unit still stored in preferences.
            case "LBS":
                imgAlarmUnitLbsKg.setText(R.string.unit_lbs);
                imgAlarmUnitOzGm.setText(R.string.unit_oz);
                setEditTextAlarmType(Constants.UNIT_ENGLISH);
                setSelectedUnitStyleAndColor(imgUnitLbs);
                setUnSelectedUnitStyleAndColor(imgUnitKg);
                // This needs the old unit to still be in preferences, which is why onClick writes
                // "wrs_unit" only after calling setSelectedUnit.
                switchAlarmWeight(Constants.UNIT_ENGLISH);

                break;
            case "KG":
                imgAlarmUnitLbsKg.setText(R.string.unit_kg);
                imgAlarmUnitOzGm.setText(R.string.unit_gm);
                setEditTextAlarmType(Constants.UNIT_METRIC);
                setSelectedUnitStyleAndColor(imgUnitKg);
                setUnSelectedUnitStyleAndColor(imgUnitLbs);
                switchAlarmWeight(Constants.UNIT_METRIC);

                break;

            case "psig":
                setSelectedUnitStyleAndColor(imgUnitPSI);
                setUnSelectedUnitStyleAndColor(imgUnitBar);
                setUnSelectedUnitStyleAndColor(imgUnitKPa);
                setUnSelectedUnitStyleAndColor(imgUnitMPa);

                break;
            case "bar":
                setSelectedUnitStyleAndColor(imgUnitBar);
                setUnSelectedUnitStyleAndColor(imgUnitPSI);
                setUnSelectedUnitStyleAndColor(imgUnitKPa);
                setUnSelectedUnitStyleAndColor(imgUnitMPa);
                break;
            case "kpa":
                setSelectedUnitStyleAndColor(imgUnitKPa);
                setUnSelectedUnitStyleAndColor(imgUnitPSI);
                setUnSelectedUnitStyleAndColor(imgUnitBar);
                setUnSelectedUnitStyleAndColor(imgUnitMPa);
                break;
            case "mpa":
                setSelectedUnitStyleAndColor(imgUnitMPa);
                setUnSelectedUnitStyleAndColor(imgUnitPSI);
                setUnSelectedUnitStyleAndColor(imgUnitBar);
                setUnSelectedUnitStyleAndColor(imgUnitKPa);
                break;

            case "fahrenheit":
                setSelectedUnitStyleAndColor(imgUnitFahrenheit);
                setUnSelectedUnitStyleAndColor(imgUnitCelcius);
                break;

            case "celsius":
                setSelectedUnitStyleAndColor(imgUnitCelcius);
                setUnSelectedUnitStyleAndColor(imgUnitFahrenheit);
                break;


            case "BTULB":
                setSelectedUnitStyleAndColor(imgUnitBtuLb);
                setUnSelectedUnitStyleAndColor(imgUnitKjKg);
                break;
            case "kgkj":
                setSelectedUnitStyleAndColor(imgUnitKjKg);
                setUnSelectedUnitStyleAndColor(imgUnitBtuLb);
                break;

            case "microns":
                setSelectedUnitStyleAndColor(imgUnitMicrons);
                setUnSelectedUnitStyleAndColor(imgUnitPa);
                setUnSelectedUnitStyleAndColor(imgUnitMmhg);
                setUnSelectedUnitStyleAndColor(imgUnitMBar);
                break;
            case "pa":
                setSelectedUnitStyleAndColor(imgUnitPa);
                setUnSelectedUnitStyleAndColor(imgUnitMicrons);
                setUnSelectedUnitStyleAndColor(imgUnitMmhg);
                setUnSelectedUnitStyleAndColor(imgUnitMBar);
                break;
            case "mmhg":
                setSelectedUnitStyleAndColor(imgUnitMmhg);
                setUnSelectedUnitStyleAndColor(imgUnitMicrons);
                setUnSelectedUnitStyleAndColor(imgUnitPa);
                setUnSelectedUnitStyleAndColor(imgUnitMBar);
                break;
            case "mbar":
                setSelectedUnitStyleAndColor(imgUnitMBar);
                setUnSelectedUnitStyleAndColor(imgUnitMicrons);
                setUnSelectedUnitStyleAndColor(imgUnitPa);
                setUnSelectedUnitStyleAndColor(imgUnitMmhg);
                break;

            case "/min":
                setSelectedUnitStyleAndColor(imgUnitMin);
                setUnSelectedUnitStyleAndColor(imgUnitSec);
                break;

            case "/sec":
                setSelectedUnitStyleAndColor(imgUnitSec);
                setUnSelectedUnitStyleAndColor(imgUnitMin);
                break;

            case "ft":
                setSelectedUnitStyleAndColor(imgUnitFt);
                // The elevation image shows the unit chosen for elevation, next to the ft/m label
                // styling.
                imgElevationFt.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ft_gray));
                setUnSelectedUnitStyleAndColor(imgUnitM);
                break;

            case "m":
                setSelectedUnitStyleAndColor(imgUnitM);
                imgElevationFt.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.m_gray));
                setUnSelectedUnitStyleAndColor(imgUnitFt);
                break;

            // Unknown keys change nothing, so a stored value outside these labels leaves its group
            // styled as the layout defines.
            default:
                break;
        }
    }

    /**
     * Selected style: bold font with the default text color.
     */
    private void setSelectedUnitStyleAndColor(TextView textView) {
        textView.setTextColor(getActivity().getResources().getColor(R.color.def_txt_color));
        textView.setTypeface(boldFont);
    }

    /**
     * Unselected style: light font with a dimmer color.
     */
    private void setUnSelectedUnitStyleAndColor(TextView textView) {
        textView.setTextColor(getActivity().getResources().getColor(R.color.unselected_unit_color));
        textView.setTypeface(lightFont);
    }

    /**
     * Converts the alarm fields from the stored weight unit to toUnit by going through grams. It
     * does nothing when the two units are the same.
     */
    private void switchAlarmWeight(int toUnit) {

        String major = edtWeightKgAlarm.getText().toString();
        String minor = edtWeightGramAlarm.getText().toString();
        // Empty fields count as zero so that the gram conversion gets numeric text for both parts.
        if (major.isEmpty()) {
            major = "0";

        }
        if (minor.isEmpty()) {
            minor = "0";

        }
        // This stored value is the unit the fields are currently written in. Callers must change
        // it only after this method runs.
        int currentSelectedUnit = SharedPreferenceUtils.getInstance().getInt("wrs_unit", Constants.UNIT_ENGLISH);


        if (currentSelectedUnit != toUnit) {
            String grams = VulcanUtil.getInstance().convertAllValuesToGrams(currentSelectedUnit, major, minor);

            // An empty grams result resets both fields to "0", with the cursor after the single
            // digit.
            if (!grams.isEmpty()) {
                String[] convertedValue = VulcanUtil.getInstance().convertGramValues(toUnit, grams);
                // If convertGramValues returns null, the fields keep their old text, which is
                // still in the old unit.
                if (convertedValue != null) {
                    edtWeightKgAlarm.setText(convertedValue[0]);
                    edtWeightGramAlarm.setText(convertedValue[1]);
                }
            } else {
                edtWeightKgAlarm.setText("0");
                edtWeightKgAlarm.setSelection(1);
                edtWeightGramAlarm.setText("0");
                edtWeightGramAlarm.setSelection(1);
            }
        }
    }

    // 0 = lbs/oz (decimal ounces allowed), otherwise kg/g
    private void setEditTextAlarmType(int selectedUnit) {


        // English allows decimal ounces of up to four characters, while metric allows whole grams
        // of up to three digits. limitKgLbs is 219 for lbs and 99 for kg.
        if (selectedUnit == Constants.UNIT_ENGLISH) {
            limitKgLbs = 219;
            limitGmOz = Constants.OZ_MAX_VALUE;
            edtWeightGramAlarm.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            edtWeightGramAlarm.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        } else {
            limitKgLbs = 99;
            limitGmOz = Constants.GM_MAX_VALUE;
            edtWeightGramAlarm.setInputType(InputType.TYPE_CLASS_NUMBER);
            edtWeightGramAlarm.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        }
    }

    /**
     * Each unit click restyles its group and saves the choice under that group's key. The weight
     * clicks also notify the host.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The string written must be the same as the case label in setSelectedUnit, since
            // initViws feeds the stored value back into it.
            case R.id.imgPsi:
                setSelectedUnit("psig");
                SharedPreferenceUtils.getInstance().putString("selected_unit", "psig");
                break;
            case R.id.imgBar:
                setSelectedUnit("bar");
                SharedPreferenceUtils.getInstance().putString("selected_unit", "bar");
                break;
            case R.id.imgKpa:
                setSelectedUnit("kpa");
                SharedPreferenceUtils.getInstance().putString("selected_unit", "kpa");
                break;
            case R.id.imgMpa:
                setSelectedUnit("mpa");
                SharedPreferenceUtils.getInstance().putString("selected_unit", "mpa");
                break;


            case R.id.imgFaheranheat:
                setSelectedUnit("fahrenheit");
                SharedPreferenceUtils.getInstance().putString("temp_unit", "fahrenheit");
                break;
            case R.id.imgCelsius:
                setSelectedUnit("celsius");
                SharedPreferenceUtils.getInstance().putString("temp_unit", "celsius");
                break;


            case R.id.imgbtulb:
                setSelectedUnit("BTULB");
                SharedPreferenceUtils.getInstance().putString("unit_enthalpy", "BTULB");
                break;
            case R.id.imgkjkg:
                setSelectedUnit("kgkj");
                SharedPreferenceUtils.getInstance().putString("unit_enthalpy", "kgkj");
                break;


            case R.id.imgMicrons:
                setSelectedUnit("microns");
                SharedPreferenceUtils.getInstance().putString("vacuum_unit", "microns");
                break;
            case R.id.imgPa:
                setSelectedUnit("pa");
                SharedPreferenceUtils.getInstance().putString("vacuum_unit", "pa");
                break;
            case R.id.imgMmhg:
                setSelectedUnit("mmhg");
                SharedPreferenceUtils.getInstance().putString("vacuum_unit", "mmhg");
                break;
            case R.id.imgMbar:
                setSelectedUnit("mbar");
                SharedPreferenceUtils.getInstance().putString("vacuum_unit", "mbar");
                break;


            case R.id.imgSec:
                setSelectedUnit("/sec");
                SharedPreferenceUtils.getInstance().putString("rate_unit", "/sec");
                break;
            case R.id.imgMin:
                setSelectedUnit("/min");
                SharedPreferenceUtils.getInstance().putString("rate_unit", "/min");
                break;

            case R.id.imgFt:
                setSelectedUnit("ft");
                SharedPreferenceUtils.getInstance().putString("elevation_unit", "ft");
                break;
            case R.id.imgM:
                setSelectedUnit("m");
                SharedPreferenceUtils.getInstance().putString("elevation_unit", "m");
                break;
            // Order matters here: setSelectedUnit converts the alarm from the unit still stored,
            // and only then is the new unit saved and sent to the host.
            case R.id.imgKg:
                setSelectedUnit("KG");
                SharedPreferenceUtils.getInstance().putInt("wrs_unit", Constants.UNIT_METRIC);
                changeWRSUnit(Constants.UNIT_METRIC);
                break;
            case R.id.imgLBS:
                setSelectedUnit("LBS");
                SharedPreferenceUtils.getInstance().putInt("wrs_unit", Constants.UNIT_ENGLISH);
                changeWRSUnit(Constants.UNIT_ENGLISH);

                break;

            default:
                break;
        }
    }

    /**
     * Passes the new weight unit to the host when it is a TabsActivity. Any other host is not
     * told.
     */
    private void changeWRSUnit(int unit) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof TabsActivity) {
            ((TabsActivity) fragmentActivity).changeWRSUnit(unit);
        }
    }
}
