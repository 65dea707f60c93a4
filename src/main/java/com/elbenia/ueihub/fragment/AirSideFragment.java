/*
 * Shows live air-side readings from a return and a supply probe: dry bulb, wet bulb, humidity, dew
 * point, enthalpy, the measured temperature split and a target split. Scan results reach
 * scanResult through onScan. calculation decodes a packet whose model number matches the stored
 * return or supply role and writes the reading to shared preferences. setValues reads those
 * preferences back and redraws the views, with subPych and WetBulbTask deriving the psychrometric
 * values. A repeating sweep in runnableDisconnection blanks a role after eight silent seconds, and
 * the preference IS_AIRSIDE_FRAGMENT_VISIBLE decides whether packets are handled at all.
 */
package com.elbenia.ueihub.fragment;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.facebook.FacebookSdk;
import com.elbenia.ueihub.R;
import com.elbenia.ueihub.bluetooth.BluetoothUtility;
import com.elbenia.ueihub.models.BLEPacketModel;
import com.elbenia.ueihub.util.VulcanUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class AirSideFragment extends Fragment implements View.OnClickListener, BluetoothUtility.LEScanStatusListener {
    private static final String TAG = "AirSideFragment";
    /**
     * Model numbers assigned to the return and supply roles. calculation reloads them from
     * preferences on every packet, and both calculation and the disconnection sweep compare them
     * case-insensitively with packet names and map keys.
     */
    private String connectedReturnDevice;
    private String connectedSupplyDevice;
    private View view;
    private ImageView ibPlus;
    private ImageView imgSupplyReturn;
    private double initialHeight;
    /**
     * Holds the last argument passed to togglePlus, so it is true while the extra rows are
     * expanded.
     */
    private boolean ischecked;
    private LinearLayout llexpandtop, llexpandbottom;
    private RelativeLayout llexpand;
    private Transition transition;
    private RelativeLayout rlMain;
    private LinearLayout lnrTop, lnrBottom;
    /**
     * Liquid and suction model numbers are used only by the disconnection sweep, which clears
     * their preference keys when their tool goes quiet.
     */
    private String connectedLiquidDevice;
    private String connectedSuctionDevice;

    /**
     * Views ending in Value show derived numbers. The img...Unit fields below are TextViews
     * despite their names: they show either a unit string or, while a side has no tool, the
     * toolbox drawable that setTextView attaches.
     */
    private TextView tvSupplyDry, tvReturnDry, tvReturnWet, tvSupplyWet, tvSupplyDewPointValue,
            tvReturnDewPointValue, tvSupplyEnthalpyValue, tvReturnEnthalpyValue,
            tvSupplyHumidityValue, tvReturnHumidityValue,
            tvTargetValue, tvDeltaValue, tvSupplyDewPoint, tvReturnDewPoint;
    private TextView imgDeltaUnit, imgTargetDeltaUnit;
    private TextView imgSupplyDryBulbUnit, imgReturnDryBulbUnit;
    private TextView imgSupplyWetBulbUnit, imgReturnWetBulbUnit;
    private TextView imgSupplyDewPointUnit, imgReturnDewPointUnit;
    private TextView imgSupplyEnthalpyUnit, imgReturnEnthalpyUnit;
    private TextView tvSupplyHumidity, tvReturnHumidity, tvSupplyEnthalpy, tvReturnEnthalpy;
    /**
     * Readings pass through these preferences: calculation writes them and setValues reads them
     * back, so the screen can be rebuilt from preferences alone. Each commit() is synchronous, so
     * a read straight after a write sees the new value.
     */
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Becomes true on the first scan result and never goes back to false. Until then the sweep
     * removes nothing, so entries cannot expire before any packet has arrived.
     */
    private boolean isOnResultExecute = false;
    /**
     * Maps model number to the System.currentTimeMillis() of its last packet. scanResult refreshes
     * an entry, and runnableDisconnection removes it once it is more than 8000 ms old.
     */
    private HashMap<String, Long> toolConnectionMap = new HashMap<String, Long>();
    /**
     * Last decoded readings, already divided by ten in calculation. For example, a raw 725 is
     * stored as 72.5.
     */
    double tempSupplyValue = 0, rhSupplyValue = 0, tempReturnValue = 0, rhReturnValue = 0;
    /**
     * Both formatters use "0.0" with DecimalFormat's default HALF_EVEN rounding, so 72.25 shows as
     * "72.2". enthalpyFormatter keeps two decimals, so 29.185 shows as "29.19".
     */
    DecimalFormat myFormatter = new DecimalFormat("0.0");
    DecimalFormat deltaFormatter = new DecimalFormat("0.0");
    DecimalFormat enthalpyFormatter = new DecimalFormat("0.00");

    /**
     * Values set in setValues and read by WetBulbTask on its worker thread: dry bulbs converted to
     * Celsius, and relative humidities as fractions, for example 45.0 becomes 0.45.
     */
    double returnDryCelcius = 0.0, supplyDryCelcius = 0.0, returnRHValue = 0.0, supplyRHValue = 0.0;
    /**
     * Barometric pressure in kPa, derived from the stored elevation in setValues. It is 101.325 at
     * zero elevation.
     */
    double atmValue = 0.0;
    /**
     * Snapshots of the preference strings. An empty string means that side has no reading, and
     * most display branches test for this.
     */
    private String returnRH, supplyRH, returnDry, supplyDry, elevation, unitBtu;
    String elevationUnit, unitTemp;
    /**
     * normalFont styles a value that is shown, and the oblique font styles the "select tool"
     * prompt that setTextView writes.
     */
    private Typeface normalFont, font;
    /**
     * Runs runnableDisconnection. onPause clears it, and it stops itself when isVisible is false.
     */
    Handler disconnectionHandler = new Handler();
    /**
     * Distinct model numbers seen while visible. In this file the list is only added to and
     * logged.
     */
    ArrayList<String> updatedToolList = new ArrayList<>();
    /**
     * setValueHandler is created in initViews on the main thread, so its posted setValues runs
     * there whichever thread delivered the packet.
     */
    private Handler setValueHandler, animationHandler;
    /**
     * Time of the last setValues run that passed the throttle. It starts at 0, so the first call
     * always proceeds.
     */
    private long startTime;

    /**
     * Only inflates the layout. View lookups and preference reads wait for onViewCreated, where
     * initViews runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_air_side, container, false);
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * initViews must run first because it assigns preferences, editor and every view used in the
     * rest of this method.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The defaults are Fahrenheit and BTU/lb. Any other temperature unit string besides
        // "celsius" leaves the placeholder block below unmatched.
        unitTemp = preferences.getString("temp_unit", "fahrenheit");
        returnDry = preferences.getString("return_dry", "");
        supplyDry = preferences.getString("supply_dry", "");
        unitBtu = preferences.getString("unit_enthalpy", "BTULB");

        Log.i(TAG, "onViewCreated returnDry :" + returnDry);
        // The placeholders and units are written only when neither side has a dry bulb stored. A
        // leftover value from a previous session keeps its views until setValues redraws them.
        if (returnDry.equals("") && supplyDry.equals("")) {
            Log.i(TAG, "onViewCreated Setting tvTargetValue");

            if (unitTemp.equals("fahrenheit")) {
                tvDeltaValue.setText("--.-");
                imgDeltaUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                tvTargetValue.setText("--.-");
                imgTargetDeltaUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));

                tvSupplyDewPointValue.setText("--.-");
                imgSupplyDewPointUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                tvReturnDewPointValue.setText("--.-");
                imgReturnDewPointUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));

            } else if (unitTemp.equals("celsius")) {
                tvDeltaValue.setText("--.-");
                imgDeltaUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                tvTargetValue.setText("--.-");
                imgTargetDeltaUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));

                tvSupplyDewPointValue.setText("--.-");
                imgSupplyDewPointUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                tvReturnDewPointValue.setText("--.-");
                imgReturnDewPointUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
            }
        }

        // Outside manual mode, stored readings are wiped so live packets are the only source. In
        // manual mode, typed values survive and are drawn by setValues.
        boolean isManual = preferences.getBoolean("is_manual", false);
        Log.i(TAG, "onViewCreated Airside isManual: " + isManual);
        if (!isManual) {
            editor.putString("supply_dry", "").commit();
            editor.putString("supply_rh", "").commit();
            editor.putString("return_dry", "").commit();
            editor.putString("return_rh", "").commit();
            isViewCreated = true;
        }
        // On first creation startTime is 0, so this call passes the two-second throttle and draws
        // the placeholders or manual values at once.
        setValues();
    }

    /**
     * Sets up handlers, the preferences, both typefaces and all view references. Every other
     * method relies on these fields, so nothing touching views or preferences may run before this.
     */
    private void initViews(View view) {
        setValueHandler = new Handler();
        animationHandler = new Handler();
        preferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());
        editor = preferences.edit();
        // The activity is cast to AppCompatActivity only to reach its assets. Both fonts load from
        // the app's font asset folder.
        normalFont = Typeface.createFromAsset(((AppCompatActivity) getActivity()).getAssets(), "font/quicksand_book.otf");
        font = Typeface.createFromAsset(((AppCompatActivity) getActivity()).getAssets(), "font/quicksand_book_oblique.otf");
        ibPlus = view.findViewById(R.id.fragment_air_side_ib_plus);
        ibPlus.setOnClickListener(this);
        tvReturnHumidityValue = view.findViewById(R.id.fragment_air_side_tv_title_return_relative_humidity_value);
        tvReturnDewPointValue = view.findViewById(R.id.fragment_air_side_tv_title_return_dew_point_value);
        tvReturnEnthalpyValue = view.findViewById(R.id.fragment_air_side_tv_title_return_enthalpy_value);

        tvSupplyHumidityValue = view.findViewById(R.id.fragment_air_side_tv_title_supply_relative_humidity_value);
        tvSupplyDewPointValue = view.findViewById(R.id.fragment_air_side_tv_title_supply_dew_point_value);
        tvSupplyEnthalpyValue = view.findViewById(R.id.fragment_air_side_tv_title_supply_enthalpy_value);

        imgReturnDewPointUnit = view.findViewById(R.id.imgReturnDewPointUnit);
        imgReturnEnthalpyUnit = view.findViewById(R.id.imgReturnEnthalpyUnit);
        imgSupplyDewPointUnit = view.findViewById(R.id.imgSupplyDewPointUnit);
        imgSupplyEnthalpyUnit = view.findViewById(R.id.imgSupplyEnthalpyUnit);

        imgDeltaUnit = view.findViewById(R.id.imgDeltaUnit);
        imgTargetDeltaUnit = view.findViewById(R.id.imgTargetDeltaUnit);
        imgReturnDryBulbUnit = view.findViewById(R.id.imgReturnDryBulbUnit);
        imgSupplyDryBulbUnit = view.findViewById(R.id.imgSupplyDryBulbUnit);
        imgReturnWetBulbUnit = view.findViewById(R.id.imgReturnWetBulbUnit);
        imgSupplyWetBulbUnit = view.findViewById(R.id.imgSupplyWetBulbUnit);
        imgSupplyReturn = view.findViewById(R.id.imgSupplyReturn);

        tvTargetValue = view.findViewById(R.id.fragment_air_side_tv_target_delta_t_value);
        tvDeltaValue = view.findViewById(R.id.fragment_air_side_tv_delta_t_value);

        llexpandtop = view.findViewById(R.id.fragment_air_side_ll_return_expand);
        llexpandbottom = view.findViewById(R.id.fragment_air_side_ll_supply_expand);
        llexpand = view.findViewById(R.id.fragment_air_side_ll_expand);
        lnrTop = view.findViewById(R.id.lnrTop);
        lnrBottom = view.findViewById(R.id.lnrBottom);
        rlMain = view.findViewById(R.id.fragment_air_side_rl_main);
        // Tapping the main layout goes through onClick as well, where it only ever collapses the
        // rows.
        rlMain.setOnClickListener(this);


        tvSupplyDry = view.findViewById(R.id.fragment_air_side_tv_supply_dry_bulb_value);
        tvSupplyWet = view.findViewById(R.id.fragment_air_side_tv_supply_web_bulb_value);
        tvReturnDry = view.findViewById(R.id.fragment_air_side_tv_return_dry_bulb_value);
        tvReturnWet = view.findViewById(R.id.fragment_air_side_tv_return_wet_bulb_value);

        tvReturnHumidity = view.findViewById(R.id.fragment_air_side_tv_title_return_relative_humidity);
        tvReturnDewPoint = view.findViewById(R.id.fragment_air_side_tv_title_return_dew_point);
        tvReturnEnthalpy = view.findViewById(R.id.fragment_air_side_tv_title_return_enthalpy);

        tvSupplyHumidity = view.findViewById(R.id.fragment_air_side_tv_title_supply_relative_humidity);
        tvSupplyDewPoint = view.findViewById(R.id.fragment_air_side_tv_title_supply_dew_point);
        tvSupplyEnthalpy = view.findViewById(R.id.fragment_air_side_tv_title_supply_enthalpy);

        // A single AutoTransition is shared by both containers in setAnimation.
        transition = new AutoTransition();
    }

    /**
     * Tracks whether onClick last expanded the rows. setUserVisibleHint relies on a synthetic
     * click to reset it.
     */
    private boolean isClick = false;

    /**
     * The plus button flips between expanded and collapsed, and isClick records the new state. A
     * tap on the main layout collapses only if the rows are expanded, and otherwise does nothing.
     * Exceptions from togglePlus are printed so a failed drawable lookup does not stop isClick
     * from being updated.
     */
    @Override
    public void onClick(View clickedView) {
        switch (clickedView.getId()) {
            case R.id.fragment_air_side_ib_plus:
                if (isClick) {
                    try {
                        togglePlus(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isClick = false;
                } else if (!isClick) {
                    try {
                        togglePlus(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isClick = true;
                }
                break;
            case R.id.fragment_air_side_rl_main:
                if (isClick) {
                    try {
                        togglePlus(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isClick = false;
                }
                break;
        }
    }

    /**
     * Set on expand and cleared only in setUserVisibleHint. Together with ischecked it tells the
     * hide path that the rows must be collapsed.
     */
    private boolean isPlusClicked = false;

    /**
     * Expanding starts the transition before the three views become visible and swaps the icon to
     * minus. Collapsing hides the views, then starts the transition, and swaps the icon back to
     * plus. getActivity() must be non-null for the drawable lookup.
     */
    private void togglePlus(boolean isPressed) throws Exception {
        ischecked = isPressed;
        if (ischecked) /*if plus is clicked*/ {
            isPlusClicked = true;
            setAnimation();
            llexpandtop.setVisibility(View.VISIBLE);
            llexpandbottom.setVisibility(View.VISIBLE);
            imgSupplyReturn.setVisibility(View.VISIBLE);
            ibPlus.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.minus_new));

        } else /*if minus is clicked*/ {
            llexpandtop.setVisibility(View.GONE);
            llexpandbottom.setVisibility(View.GONE);
            imgSupplyReturn.setVisibility(View.GONE);
            setAnimation();
            ibPlus.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.plus_new));

        }
    }

    /**
     * Each container gets its own delayed transition with the same AutoTransition, so changes
     * inside both the top and bottom rows are animated on the next frame.
     */
    private void setAnimation() {
        TransitionManager.beginDelayedTransition(lnrTop, transition);
        TransitionManager.beginDelayedTransition(lnrBottom, transition);
    }

    /**
     * Helper that builds translate animations.
     */
    protected class Animations {

        protected Animations() {
            super();
        }

        /**
         * The arguments are taken as x-from, y-from, x-to, y-to, and reordered into
         * TranslateAnimation's from-x, to-x, from-y, to-y order. The duration is widened to long,
         * and a listener is attached only when one is given.
         */
        public Animation fromAtoB(double xFrom, double yFrom, double xTo, double yTo, Animation.AnimationListener animationListener, int duration) {
            TranslateAnimation translateAnimation = new TranslateAnimation((float) xFrom, (float) xTo, (float) yFrom, (float) yTo);
            translateAnimation.setDuration((long) duration);
            if (animationListener != null) {
                translateAnimation.setAnimationListener(animationListener);
            }
            return translateAnimation;
        }
    }

    /**
     * This getter has side effects. Whenever the hint is true it clears the four reading keys
     * outside manual mode and calls setValues, which is itself limited to one run every two
     * seconds outside manual mode.
     */
    @Override
    public boolean getUserVisibleHint() {
        Log.i(TAG, "getUserVisibleHint Airside :" + super.getUserVisibleHint());
        if (super.getUserVisibleHint()) {
            boolean isManual = preferences.getBoolean("is_manual", false);
            if (!isManual) {
                editor.putString("supply_dry", "").commit();
                editor.putString("supply_rh", "").commit();
                editor.putString("return_dry", "").commit();
                editor.putString("return_rh", "").commit();
            }
            setValues();
        }
        return super.getUserVisibleHint();
    }

    /**
     * Copy of the latest hint value, used here to decide whether to collapse the rows and register
     * for scans.
     */
    private boolean isFragmentVisible;

    /**
     * Records the new visibility in three places: isFragmentVisible, isVisible and the
     * IS_AIRSIDE_FRAGMENT_VISIBLE preference that scanResult checks before handling a packet. When
     * becoming visible it starts the disconnection sweep and registers this fragment as the scan
     * callback.
     */
    @Override
    public void setUserVisibleHint(boolean isAirSideVisibleToUser) {
        // This callback can arrive before onViewCreated has run initViews, so the preferences and
        // editor are fetched here as well.
        preferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());
        editor = preferences.edit();
        isFragmentVisible = isAirSideVisibleToUser;
        isVisible = isAirSideVisibleToUser;
        editor.putBoolean("IS_AIRSIDE_FRAGMENT_VISIBLE", isAirSideVisibleToUser).commit();
        super.setUserVisibleHint(isAirSideVisibleToUser);
        Log.i(TAG, "runnableDisconnection setUserVisibleHint isVacuumScreenVisibleToUser: " + isAirSideVisibleToUser + ", isVisible: " + isVisible);
        if (isVisible) {
            Log.i(TAG, "runnableDisconnection setUserVisibleHint Starting runnableDisconnection");
            // The first sweep runs after one second, and runnableDisconnection then reschedules
            // itself every eight seconds.
            disconnectionHandler.postDelayed(runnableDisconnection, 1000);
        }
        try {
            // When the screen is hidden with the rows open, togglePlus(false) collapses them. The
            // performClick that follows goes through onClick with isClick still true, which
            // collapses again and sets isClick to false. This leaves every flag in the collapsed
            // state for the next visit.
            if (!isFragmentVisible && isPlusClicked && ischecked) {
                togglePlus(false);
                isPlusClicked = false;
                ibPlus.performClick();
                ibPlus.setPressed(true);
                ibPlus.invalidate();
            }
        } catch (Exception e) {
            Log.i(TAG, "Exception :" + e);
        }

        if (isFragmentVisible) {
            BluetoothUtility.getInstance().setmLEScanStatusCallback(this);
        }
    }

    /**
     * Marks the screen hidden for scanResult and cancels everything pending on all three handlers,
     * including the sweep and any queued setValues.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onResume called isViewCreated");
        editor.putBoolean("IS_AIRSIDE_FRAGMENT_VISIBLE", false).commit();
        disconnectionHandler.removeCallbacksAndMessages(null);
        animationHandler.removeCallbacksAndMessages(null);
        setValueHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Set true by onViewCreated outside manual mode and reset in onResume. In this file it is only
     * logged.
     */
    private boolean isViewCreated;

    /**
     * Marks the screen visible for scanResult. It restarts the sweep only if the last hint or scan
     * said visible, and clears pending callbacks first so the sweep is not queued twice from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume called isViewCreated: " + isViewCreated);
        editor.putBoolean("IS_AIRSIDE_FRAGMENT_VISIBLE", true).commit();
        isViewCreated = false;
        if (isVisible) {
            disconnectionHandler.removeCallbacksAndMessages(null);
            Log.i(TAG, "runnableDisconnection onResume Starting runnableDisconnection");
            disconnectionHandler.postDelayed(runnableDisconnection, 1000);
        }
    }

    /**
     * Expires tools that have gone quiet. It stops when the screen is not visible. Otherwise, for
     * every entry older than 8000 ms, it clears the preferences of the role that matches and
     * resets that role's views to the prompt and placeholders, then runs again after eight
     * seconds.
     */
    private Runnable runnableDisconnection = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "runnableDisconnection isVisible: " + isVisible + " updated tool list size: " + updatedToolList.size());
            if (!isVisible) {
                disconnectionHandler.removeCallbacksAndMessages(null);
                return;
            }

            // An explicit iterator is used so stale entries can be removed while looping without a
            // ConcurrentModificationException.
            Iterator<Map.Entry<String, Long>> iterator = toolConnectionMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Long> entry = iterator.next();
                String key = entry.getKey().toString();
                Long modelSavedTime = toolConnectionMap.get(key);
                Log.i(TAG, key + " savedTime:" + modelSavedTime);
                // Example: a last packet at 10 000 ms checked at 19 000 ms gives 9000, which is
                // more than 8000, so the entry expires. Because sweeps are eight seconds apart, a
                // silent tool is cleared between 8 and 16 seconds after its last packet.
                long timeDiff = System.currentTimeMillis() - modelSavedTime;
                if (isOnResultExecute && timeDiff > (4 * 2 * 1000)) {
                    if (key.equalsIgnoreCase(connectedSuctionDevice)) {
                        editor.putBoolean("IS_SUCTION_CONNECTED", false).commit();
                        editor.putString("suction_pressure", "").commit();
                        editor.putString("suction_temp", "").commit();
                    } else if (key.equalsIgnoreCase(connectedLiquidDevice)) {
                        editor.putBoolean("IS_LIQUID_CONNECTED", false).commit();
                        editor.putString("liquid_pressure", "").commit();
                        editor.putString("liquid_temp", "").commit();
                    } else if (key.equalsIgnoreCase(connectedReturnDevice)) {
                        editor.putBoolean("IS_RETURN_CONNECTED", false).commit();
                        editor.putString("return_dry", "").commit();
                        editor.putString("return_rh", "").commit();
                        setTextView(tvReturnWet, imgReturnWetBulbUnit);
                        setTextView(tvReturnDry, imgReturnDryBulbUnit);
                        if (unitTemp.equals("fahrenheit"))
                            imgTargetDeltaUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                        else
                            imgTargetDeltaUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));

                        tvTargetValue.setText("--.-");
                        tvReturnHumidityValue.setText("--.-");
                        if (unitTemp.equals("fahrenheit"))
                            imgReturnDewPointUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                        else
                            imgReturnDewPointUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                        tvReturnDewPointValue.setText(Html.fromHtml("--.-"));
                        tvReturnEnthalpyValue.setText(Html.fromHtml("--.--"));
                        imgReturnEnthalpyUnit.setText(getActivity().getResources().getString(unitBtu.equals("BTULB") ? R.string.unit_btu_lb : R.string.unit_kj_kg));
                    } else if (key.equalsIgnoreCase(connectedSupplyDevice)) {
                        editor.putBoolean("IS_SUPPLY_CONNECTED", false).commit();
                        editor.putString("supply_dry", "").commit();
                        editor.putString("supply_rh", "").commit();
                        setTextView(tvSupplyWet, imgSupplyWetBulbUnit);
                        setTextView(tvSupplyDry, imgSupplyDryBulbUnit);
                        tvSupplyHumidityValue.setText("--.-");
                        if (unitTemp.equals("fahrenheit"))
                            imgSupplyDewPointUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                        else
                            imgSupplyDewPointUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                        tvSupplyDewPointValue.setText(Html.fromHtml("--.-"));
                        tvSupplyEnthalpyValue.setText(Html.fromHtml("--.--"));
                        imgSupplyEnthalpyUnit.setText(getActivity().getResources().getString(unitBtu.equals("BTULB") ? R.string.unit_btu_lb : R.string.unit_kj_kg));
                    }
                    // A stale entry is removed even when its key matches no current role, so the
                    // map holds only tools heard within the last sweep window.
                    iterator.remove();
                }
            }
            disconnectionHandler.postDelayed(this, 4 * 2 * 1000);
        }
    };

    /**
     * Undoes setTextView on a value view: it drops the bottom-alignment rule, removes its
     * drawables, and restores the default colour, normal font and 30sp size. The unit view's
     * toolbox drawable is cleared separately by the callers.
     */
    public void setDefault(TextView temperature, TextView temperatureUnit) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) temperature.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
        temperature.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        temperature.setTextColor(getResources().getColor(R.color.def_txt_color));
        temperature.setTypeface(normalFont);
        temperature.setTextSize(30);
    }

    /**
     * The cond argument selects the output: 1 is wet bulb and target delta T (async), 2 is dew
     * point, 3 is enthalpy. returnDryBulbC and supplyDryBulbC are the return and supply dry bulbs
     * in °C, and returnRhFraction and supplyRhFraction are fractions. atmValue is in kPa.
     */
    private void subPych(double atmValue, double returnDryBulbC, double supplyDryBulbC, double returnRhFraction, double supplyRhFraction, int cond) {
        // The humidity ratios and results start at 0 and are filled only for a side whose dry bulb
        // and humidity strings are both non-empty. Each view branch repeats that test before
        // writing.
        double returnHumidityRatio = 0.0, supplyHumidityRatio = 0.0, dewPointReturn = 0.0, dewPointSupply = 0.0;
        double enthalpy1 = 0.0, enthalpy2 = 0.0;

        // Only the task is started here. WetBulbTask reads the shared Celsius and fraction fields
        // when it runs, not the arguments given to this call.
        if (cond == 1) {
            WetBulbTask wetBulbTask = new WetBulbTask();
            wetBulbTask.execute();
        } else if (cond == 2) {
            if (!returnDry.equalsIgnoreCase("") && !returnRH.equalsIgnoreCase("")) {
                // Hum_2 gives the humidity ratio passed to dewPoint and enthalpy. A side missing
                // either reading keeps returnHumidityRatio or supplyHumidityRatio at 0 and is
                // never displayed.
                returnHumidityRatio = VulcanUtil.getInstance().Hum_2(returnDryBulbC, returnRhFraction, atmValue);
                // Example: a humidity ratio of 0.0093 at 101.325 kPa gives a dew point of about
                // 12.98 °C through dewPoint.
                dewPointReturn = dewPoint(atmValue, returnHumidityRatio);
                Log.i(TAG, "dewPointReturn :" + dewPointReturn);
            }
            if (!supplyDry.equalsIgnoreCase("") && !supplyRH.equalsIgnoreCase("")) {
                supplyHumidityRatio = VulcanUtil.getInstance().Hum_2(supplyDryBulbC, supplyRhFraction, atmValue);
                dewPointSupply = dewPoint(atmValue, supplyHumidityRatio);
                Log.i(TAG, "dewPointSupply :" + dewPointSupply);
            }
            // Dew points are computed in Celsius and converted for display: 12.98 °C × 1.8 + 32 =
            // 55.36, which is shown as "55.4".
            if (unitTemp.equalsIgnoreCase("fahrenheit")) {
                if (!supplyDry.equalsIgnoreCase("") && !supplyRH.equalsIgnoreCase("")) {
                    tvSupplyDewPointValue.setText(Html.fromHtml(myFormatter.format(dewPointSupply * 1.8 + 32)));
                    imgSupplyDewPointUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                }
                if (!returnDry.equalsIgnoreCase("") && !returnRH.equalsIgnoreCase("")) {
                    tvReturnDewPointValue.setText(Html.fromHtml(myFormatter.format(dewPointReturn * 1.8 + 32)));
                    imgReturnDewPointUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                }
                // The one-sided blocks repeat the value for the side that has data. They put the
                // placeholder on the other side only when both its dry bulb and humidity strings
                // are empty.
                if (!supplyDry.equalsIgnoreCase("") && !supplyRH.equalsIgnoreCase("") && (returnDry.equalsIgnoreCase("") && returnRH.equalsIgnoreCase(""))) {
                    tvSupplyDewPointValue.setText(Html.fromHtml(myFormatter.format(dewPointSupply * 1.8 + 32)));
                    imgSupplyDewPointUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                    tvReturnDewPointValue.setText(Html.fromHtml("--.-"));
                    imgReturnDewPointUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                }
                if ((supplyDry.equalsIgnoreCase("") && supplyRH.equalsIgnoreCase("")) && (!returnDry.equalsIgnoreCase("") && !returnRH.equalsIgnoreCase(""))) {
                    tvReturnDewPointValue.setText(Html.fromHtml(myFormatter.format(dewPointReturn * 1.8 + 32)));
                    imgReturnDewPointUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                    tvSupplyDewPointValue.setText(Html.fromHtml("--.-"));
                    imgSupplyDewPointUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                }
            }

            // In Celsius the stored value is shown unconverted. The same one-sided rules apply,
            // and the return write comes last here, with the same result as in the Fahrenheit
            // branch.
            if (unitTemp.equalsIgnoreCase("celsius")) {
                if (!supplyDry.equalsIgnoreCase("") && !supplyRH.equalsIgnoreCase("")) {
                    tvSupplyDewPointValue.setText(Html.fromHtml(myFormatter.format(dewPointSupply)));
                    imgSupplyDewPointUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                }
                if (!supplyDry.equalsIgnoreCase("") && !supplyRH.equalsIgnoreCase("") && (returnDry.equalsIgnoreCase("") && returnRH.equalsIgnoreCase(""))) {
                    tvSupplyDewPointValue.setText(Html.fromHtml(myFormatter.format(dewPointSupply)));
                    imgSupplyDewPointUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                    tvReturnDewPointValue.setText(Html.fromHtml("--.-"));
                    imgReturnDewPointUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                }
                if ((supplyDry.equalsIgnoreCase("") && supplyRH.equalsIgnoreCase("")) && (!returnDry.equalsIgnoreCase("") && !returnRH.equalsIgnoreCase(""))) {
                    tvReturnDewPointValue.setText(Html.fromHtml(myFormatter.format(dewPointReturn)));
                    imgReturnDewPointUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                    tvSupplyDewPointValue.setText(Html.fromHtml("--.-"));
                    imgSupplyDewPointUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                }
                if (!returnDry.equalsIgnoreCase("") && !returnRH.equalsIgnoreCase("")) {
                    tvReturnDewPointValue.setText(Html.fromHtml(myFormatter.format(dewPointReturn)));
                    imgReturnDewPointUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                }
            }
        } else if (cond == 3) {
            if (!returnDry.equalsIgnoreCase("") && !returnRH.equalsIgnoreCase("")) {
                returnHumidityRatio = VulcanUtil.getInstance().Hum_2(returnDryBulbC, returnRhFraction, atmValue);
                enthalpy1 = enthalpy(returnDryBulbC, returnHumidityRatio);
            }
            if (!supplyDry.equalsIgnoreCase("") && !supplyRH.equalsIgnoreCase("")) {
                supplyHumidityRatio = VulcanUtil.getInstance().Hum_2(supplyDryBulbC, supplyRhFraction, atmValue);
                enthalpy2 = enthalpy(supplyDryBulbC, supplyHumidityRatio);
            }

            // enthalpy returns kJ/kg, and this line converts it with fixed constants. For example,
            // 50 kJ/kg gives (50 + 17.8844) × 0.45359237 / 1.055056 ≈ 29.19 BTU/lb. Both sides are
            // converted even when one stayed at 0.
            if (unitBtu.equalsIgnoreCase("BTULB")) {
                enthalpy1 = (enthalpy1 + 17.88444444444) * 0.45359237 / 1.055056;
                enthalpy2 = (enthalpy2 + 17.88444444444) * 0.45359237 / 1.055056;
                if (!returnDry.equalsIgnoreCase("") && !returnRH.equalsIgnoreCase("")) {
                    tvReturnEnthalpyValue.setText(Html.fromHtml(enthalpyFormatter.format(enthalpy1)));
                    imgReturnEnthalpyUnit.setText(getActivity().getResources().getString(R.string.unit_btu_lb));
                }
                if (!supplyDry.equalsIgnoreCase("") && !supplyRH.equalsIgnoreCase("")) {
                    tvSupplyEnthalpyValue.setText(Html.fromHtml(enthalpyFormatter.format(enthalpy2)));
                    imgSupplyEnthalpyUnit.setText(getActivity().getResources().getString(R.string.unit_btu_lb));
                }
                if (!supplyDry.equalsIgnoreCase("") && !supplyRH.equalsIgnoreCase("") && (returnDry.equalsIgnoreCase("") && returnRH.equalsIgnoreCase(""))) {
                    tvSupplyEnthalpyValue.setText(Html.fromHtml(enthalpyFormatter.format(enthalpy2)));
                    imgSupplyEnthalpyUnit.setText(getActivity().getResources().getString(R.string.unit_btu_lb));
                    tvReturnEnthalpyValue.setText(Html.fromHtml("--.--"));
                    imgReturnEnthalpyUnit.setText(getActivity().getResources().getString(R.string.unit_btu_lb));
                }
                if ((supplyDry.equalsIgnoreCase("") && supplyRH.equalsIgnoreCase("")) && (!returnDry.equalsIgnoreCase("") && !returnRH.equalsIgnoreCase(""))) {
                    tvReturnEnthalpyValue.setText(Html.fromHtml(enthalpyFormatter.format(enthalpy1)));
                    imgReturnEnthalpyUnit.setText(getActivity().getResources().getString(R.string.unit_btu_lb));
                    tvSupplyEnthalpyValue.setText(Html.fromHtml("--.--"));
                    imgSupplyEnthalpyUnit.setText(getActivity().getResources().getString(R.string.unit_btu_lb));
                }
            }

            // This branch matches "kgkj" ignoring case and shows kJ/kg unchanged. A unit string
            // matching neither branch leaves both enthalpy views as they were.
            if (unitBtu.equalsIgnoreCase("kgkj")) {
                if (!returnDry.equalsIgnoreCase("") && !returnRH.equalsIgnoreCase("")) {
                    tvReturnEnthalpyValue.setText(Html.fromHtml(enthalpyFormatter.format(enthalpy1)));
                    imgReturnEnthalpyUnit.setText(getActivity().getResources().getString(R.string.unit_kj_kg));
                }
                if (!supplyDry.equalsIgnoreCase("") && !supplyRH.equalsIgnoreCase("")) {
                    tvSupplyEnthalpyValue.setText(Html.fromHtml(enthalpyFormatter.format(enthalpy2)));
                    imgSupplyEnthalpyUnit.setText(getActivity().getResources().getString(R.string.unit_kj_kg));
                }
                if (!supplyDry.equalsIgnoreCase("") && !supplyRH.equalsIgnoreCase("") && (returnDry.equalsIgnoreCase("") && returnRH.equalsIgnoreCase(""))) {
                    tvSupplyEnthalpyValue.setText(Html.fromHtml(enthalpyFormatter.format(enthalpy2)));
                    imgSupplyEnthalpyUnit.setText(getActivity().getResources().getString(R.string.unit_kj_kg));
                    tvReturnEnthalpyValue.setText(Html.fromHtml("--.--"));
                    imgReturnEnthalpyUnit.setText(getActivity().getResources().getString(R.string.unit_kj_kg));
                }
                if ((supplyDry.equalsIgnoreCase("") && supplyRH.equalsIgnoreCase("")) && (!returnDry.equalsIgnoreCase("") && !returnRH.equalsIgnoreCase(""))) {
                    tvReturnEnthalpyValue.setText(Html.fromHtml(enthalpyFormatter.format(enthalpy1)));
                    imgReturnEnthalpyUnit.setText(getActivity().getResources().getString(R.string.unit_kj_kg));
                    tvSupplyEnthalpyValue.setText(Html.fromHtml("--.--"));
                    imgSupplyEnthalpyUnit.setText(getActivity().getResources().getString(R.string.unit_kj_kg));
                }
            }
        }
    }

    /**
     * Turns the partial pressure from Part_press into a dew point using a polynomial in its
     * natural log. Example: pp = 1.4927 kPa gives ln pp = 0.4006, and 6.54 + 5.819 + 0.119 + 0.006
     * + 0.495 ≈ 12.98.
     */
    private double dewPoint(double toolElevationpressure, double humidityRatio) {
        double pp = Part_press(toolElevationpressure, humidityRatio);
        //log pp

        double lnPp = Math.log(pp);

        double dptValue = (6.54 + 14.526 * lnPp + 0.7389 * Math.pow(lnPp, 2) + 0.09486 * Math.pow(lnPp, 3) + 0.4569 * Math.pow(pp, .1984));

        // Fall back to the second formula when the first result is not non-negative
        if (!(dptValue >= 0)) {
            // The test !(dptValue >= 0) is also true for NaN, so a NaN from the first formula
            // falls through to this one as well.
            dptValue = (6.09 + 12.608 * lnPp + 0.4959 * Math.pow(lnPp, 2));
        }
        return dptValue;
    }

    /**
     * Example: 101.325 kPa with a humidity ratio of 0.0093 gives 101.325 × 0.0093 / 0.63128 ≈
     * 1.4927. A ratio of 0 gives 0, and log(0) in dewPoint is then negative infinity.
     */
    public double Part_press(double ElevationPressure, double humidityRatio) {
        return (ElevationPressure * humidityRatio / (humidityRatio + 0.62198));
    }

    private Locale myLocale;

    /**
     * An empty code is ignored. Otherwise the JVM default locale and the activity's resource
     * configuration are switched, and updateTexts rewrites the views from the newly chosen
     * strings.
     */
    public void changeLang(String lang) {
        if ("".equalsIgnoreCase(lang))
            return;
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());
        updateTexts();
    }

    /**
     * Overwrites the twelve listed views with string resources in the current locale. Whatever
     * they showed is replaced until setValues or the sweep writes them again.
     */
    private void updateTexts() {
        tvSupplyDry.setText(R.string.title_supply);
        tvReturnDry.setText(R.string.title_return);
        tvDeltaValue.setText(R.string.title_delta_t);
        tvTargetValue.setText(R.string.title_target_delta_t);
        tvSupplyWet.setText(R.string.title_supply_wet_bulb);
        tvReturnWet.setText(R.string.title_return_wet_bulb);
        tvReturnHumidity.setText(R.string.title_relative_humidity);
        tvReturnDewPoint.setText(R.string.title_dew_point);
        tvReturnEnthalpy.setText(R.string.title_enthalpy);
        tvSupplyHumidity.setText(R.string.title_relative_humidity);
        tvSupplyDewPoint.setText(R.string.title_dew_point);
        tvSupplyEnthalpy.setText(R.string.title_enthalpy);
    }

    /**
     * Gate for the sweep and for the setValues posted by calculation. setUserVisibleHint sets it,
     * and scanResult sets it from the IS_AIRSIDE_FRAGMENT_VISIBLE preference on each packet.
     */
    boolean isVisible;

    /**
     * Puts a value view into the no-tool state. The view is aligned to the bottom of its unit view
     * and shows the "select tool" text in small grey oblique type. The unit view loses its text
     * and gains a toolbox drawable. The parent must be a RelativeLayout, or the cast fails before
     * the try block.
     */
    public void setTextView(TextView temperature, TextView temperatureUnit) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) temperature.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, temperatureUnit.getId());

        try {
            temperature.setText(getActivity().getResources().getString(R.string.select_tool));
            temperature.setTypeface(font);
            temperature.setTextSize(13);
            temperature.setTextColor(getResources().getColor(R.color.text_color_dark_gray));
            temperature.setCompoundDrawablePadding(10);
            // setCompoundDrawables needs explicit bounds, so the drawable is drawn at 40 × 30
            // pixels whatever its intrinsic size.
            Drawable drawable = FacebookSdk.getApplicationContext().getResources().getDrawable(R.drawable.toolbox_fill_gray);
            drawable.setBounds(0, 0, 40, 30);
            temperatureUnit.setCompoundDrawables(drawable, null, null, null);
            temperatureUnit.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        Log.i(TAG, "onStart called");
        super.onStart();
    }

    /**
     * Resets humidity, dew point, split and enthalpy views to dashes, with units matching unitTemp
     * and unitBtu. Anything other than "fahrenheit" gets Celsius units, and anything other than
     * "BTULB" gets kJ/kg. setValues calls this before recomputing, so a side that cannot be
     * computed is left blank.
     */
    public void setDefaultValues() {
        tvReturnHumidityValue.setText("--.-");
        tvSupplyHumidityValue.setText("--.-");

        if (unitTemp.equals("fahrenheit")) {
            tvDeltaValue.setText("--.-");
            imgDeltaUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
            tvSupplyDewPointValue.setText(Html.fromHtml("--.-"));
            imgSupplyDewPointUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
            tvReturnDewPointValue.setText(Html.fromHtml("--.-"));
            imgReturnDewPointUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
        } else {
            tvDeltaValue.setText("--.-");
            imgDeltaUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
            tvSupplyDewPointValue.setText(Html.fromHtml("--.-"));
            imgSupplyDewPointUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
            tvReturnDewPointValue.setText(Html.fromHtml("--.-"));
            imgReturnDewPointUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
        }

        tvSupplyEnthalpyValue.setText(Html.fromHtml("--.--"));
        tvReturnEnthalpyValue.setText(Html.fromHtml("--.--"));

        if (unitBtu.equals("BTULB")) {
            imgSupplyEnthalpyUnit.setText(getActivity().getResources().getString(R.string.unit_btu_lb));
            imgReturnEnthalpyUnit.setText(getActivity().getResources().getString(R.string.unit_btu_lb));
        } else {
            imgSupplyEnthalpyUnit.setText(getActivity().getResources().getString(R.string.unit_kj_kg));
            imgReturnEnthalpyUnit.setText(getActivity().getResources().getString(R.string.unit_kj_kg));
        }
    }

    /**
     * Decodes one packet. Bytes 15–16 hold the temperature and bytes 17–18 the humidity, as two
     * hex strings each, and the result is stored under the role the model number matches.
     * Redrawing is left to a setValues posted on setValueHandler. A list with fewer than 19
     * entries throws, and the outer catch then skips the rest, including the redraw.
     */
    public void calculation(String toolName, ArrayList<String> hexa) {
        try {
            connectedLiquidDevice = preferences.getString("WPP1_liquid_model_number", "");
            connectedSuctionDevice = preferences.getString("WPP1_suction_model_number", "");
            connectedReturnDevice = preferences.getString("WHP1_return_model_number", "");
            connectedSupplyDevice = preferences.getString("WHP1_supply_model_number", "");

            // A name can match both roles, and then both branches run. A name matching neither
            // sets both connected flags to false, and so does a return packet for the supply flag
            // and a supply packet for the return flag.
            if (toolName.equalsIgnoreCase(connectedReturnDevice)) {
                editor.putBoolean("IS_RETURN_CONNECTED", true).commit();
                String temperature1 = hexa.get(15).trim();
                String temperature0 = hexa.get(16).trim();
                String humidity1 = hexa.get(17).trim();
                String humidity0 = hexa.get(18).trim();
                String temperature = temperature1 + temperature0;
                String humidity = humidity1 + humidity0;

                double temperatureValue = 0.0, humadityValue = 0.0;
                try {
                    // Each hex pair is joined into a 16-bit signed value. A parse failure is
                    // logged inside twosComp and gives 0, so this catch only covers other
                    // exceptions.
                    temperatureValue = twosComp(temperature);
                    humadityValue = twosComp(humidity);
                } catch (Exception e) {
                    Log.i(TAG, "Number format exception :" + e);
                }

                // Example: "02" + "D5" is 725, stored as "72.5", and "FF" + "9C" is −100, stored
                // as "-10.0". setValues later reads the dry bulb as Fahrenheit.
                tempReturnValue = temperatureValue / 10;
                rhReturnValue = humadityValue / 10;
                editor.putString("return_dry", String.valueOf(tempReturnValue)).commit();
                editor.putString("return_rh", String.valueOf(rhReturnValue)).commit();

            } else {
                editor.putBoolean("IS_RETURN_CONNECTED", false).commit();
            }
            if (toolName.equalsIgnoreCase(connectedSupplyDevice)) {
                editor.putBoolean("IS_SUPPLY_CONNECTED", true).commit();
                String temperature1 = hexa.get(15).trim();
                String temperature0 = hexa.get(16).trim();
                String humidity1 = hexa.get(17).trim();
                String humidity0 = hexa.get(18).trim();
                String temperature = temperature1 + temperature0;
                String humidity = humidity1 + humidity0;
                double temperatureValue = 0.0, humadityValue = 0.0;
                try {
                    temperatureValue = twosComp(temperature);
                    humadityValue = twosComp(humidity);
                } catch (Exception e) {
                    Log.i(TAG, "Number format exception :" + e);
                }
                tempSupplyValue = temperatureValue / 10;
                rhSupplyValue = humadityValue / 10;
                editor.putString("supply_dry", String.valueOf(tempSupplyValue)).commit();
                editor.putString("supply_rh", String.valueOf(rhSupplyValue)).commit();
            } else {
                editor.putBoolean("IS_SUPPLY_CONNECTED", false).commit();
            }

            Log.i(TAG,"Set values");
            // Any redraw still pending is dropped first, so a burst of packets leaves one queued
            // setValues. It runs on the main thread and only if isVisible is still true.
            setValueHandler.removeCallbacksAndMessages(null);
            setValueHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(isVisible) {
                        Log.i(TAG, "In Airside setvalues");
                        setValues();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the screen from preferences. Sides without a dry bulb get the tool prompt and
     * placeholders, and sides with one get their raw value. Then the pressure, Celsius values,
     * humidity fractions and temperature split are computed, and subPych is called for wet bulb,
     * dew point and enthalpy. Any parse error stops the method through the catch, leaving the
     * views half updated.
     */
    private void setValues() {
        boolean isManual = preferences.getBoolean("is_manual", false);
        Log.i(TAG, "setValues called isManual: " + isManual);

        // Outside manual mode, calls less than 2000 ms after the last accepted run are dropped, so
        // fast packet streams redraw at most every two seconds. Manual mode always redraws.
        if (!isManual && (System.currentTimeMillis() - startTime) < 2000) {
            Log.i(TAG, "Not the right time");
            return;
        }

        Log.i(TAG, "This is the right time");
        startTime = System.currentTimeMillis();

        try {
            // A missing humidity key reads as "00.0", so the humidity checks below pass whenever
            // the dry bulb has a value. Elevation defaults to "0" in feet.
            returnDry = preferences.getString("return_dry", "");
            supplyDry = preferences.getString("supply_dry", "");
            returnRH = preferences.getString("return_rh", "00.0");
            supplyRH = preferences.getString("supply_rh", "00.0");
            elevation = preferences.getString("elevation", "0");
            Log.i(TAG, "elevation: " + elevation);
            elevationUnit = preferences.getString("elevation_unit", "ft");
            Log.i(TAG, "tvTargetValue returnDry: " + returnDry);
            Log.i(TAG, "tvTargetValue supplyDry: " + supplyDry);

            Log.i(TAG, "setValues tvTargetValue: " + (returnDry.equals("") || supplyDry.equals("")));
            // When either side lacks a dry bulb, the split and both dew points are reset, because
            // none of them can be trusted from one side.
            if (returnDry.equals("") || supplyDry.equals("")) {
                Log.i(TAG, "setValues Setting tvTargetValue");

                if (unitTemp.equalsIgnoreCase("fahrenheit")) {
                    tvDeltaValue.setText("--.-");
                    imgDeltaUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                    tvReturnDewPointValue.setText("--.-");
                    imgReturnDewPointUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                    tvSupplyDewPointValue.setText("--.-");
                    imgSupplyDewPointUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                } else {
                    tvDeltaValue.setText("--.-");
                    imgDeltaUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                    tvReturnDewPointValue.setText("--.-");
                    imgReturnDewPointUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                    tvSupplyDewPointValue.setText("--.-");
                    imgSupplyDewPointUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                }
            }

            // Each check below can call setDefaultValues, so derived views are reset several times
            // before the branch at the end recomputes them.
            if (returnDry.equalsIgnoreCase("")) {
                setTextView(tvReturnDry, imgReturnDryBulbUnit);
                setDefaultValues();
            }

            if (supplyDry.equalsIgnoreCase("")) {
                setTextView(tvSupplyDry, imgSupplyDryBulbUnit);
                setDefaultValues();
            }

            // An empty wet-bulb text means nothing has been drawn there yet, so it gets the prompt
            // rather than staying blank.
            if (tvReturnWet.getText().toString().equalsIgnoreCase("")) {
                setTextView(tvReturnWet, imgReturnWetBulbUnit);
                setDefaultValues();
            }

            if (tvSupplyWet.getText().toString().equalsIgnoreCase("")) {
                setTextView(tvSupplyWet, imgSupplyWetBulbUnit);
                setDefaultValues();
            }

            // A stored dry bulb is shown raw with the Fahrenheit unit first. The formatted or
            // converted value replaces it further down.
            if (!(supplyDry.equalsIgnoreCase(""))) {
                tvSupplyDry.setText(supplyDry);
                imgSupplyDryBulbUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                imgSupplyDryBulbUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                setDefaultValues();
            }
            if (!(returnDry.equalsIgnoreCase(""))) {
                tvReturnDry.setText(returnDry);
                imgReturnDryBulbUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                imgReturnDryBulbUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                setDefaultValues();
            }
            if ((supplyDry.equalsIgnoreCase("")) && tvSupplyWet.getText().toString().equalsIgnoreCase("")) {
                setTextView(tvSupplyWet, imgSupplyWetBulbUnit);
                setTextView(tvSupplyDry, imgSupplyDryBulbUnit);
                setDefaultValues();
            }

            // With neither side present there is nothing to compute, so only the target split is
            // blanked, with the unit from unitTemp.
            if (returnDry.equalsIgnoreCase("") && supplyDry.equalsIgnoreCase("")) {
                Log.i(TAG, "setValues one blank Setting tvTargetValue");

                tvTargetValue.setText("--.-");
                if (unitTemp.equalsIgnoreCase("fahrenheit")) {
                    imgTargetDeltaUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                } else {
                    imgTargetDeltaUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                }
            } else {
                // A missing side keeps 0 °F here, which converts to about −17.8 °C. The later
                // branches check the strings, so that value is not displayed.
                double returnDryFahrenheit = 0, supplyDryFahrenheit = 0;
                if (!returnDry.equalsIgnoreCase("")) {
                    setDefault(tvReturnDry, imgReturnDryBulbUnit);
                    setDefault(tvReturnWet, imgReturnWetBulbUnit);
                    returnDryFahrenheit = Double.parseDouble(returnDry);
                    tvReturnDry.setText("" + returnDry);
                    imgReturnDryBulbUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    imgReturnDryBulbUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                }
                if (!supplyDry.equalsIgnoreCase("")) {
                    setDefault(tvSupplyDry, imgSupplyDryBulbUnit);
                    setDefault(tvSupplyWet, imgSupplyWetBulbUnit);
                    supplyDryFahrenheit = Double.parseDouble(supplyDry);
                    tvSupplyDry.setText("" + supplyDry);
                    imgSupplyDryBulbUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    imgSupplyDryBulbUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                }
                if (!returnRH.equalsIgnoreCase("")) {
                    returnRHValue = Double.parseDouble(returnRH);
                    returnRHValue = returnRHValue / 100;
                }
                if (!supplyRH.equalsIgnoreCase("")) {
                    supplyRHValue = Double.parseDouble(supplyRH);
                    supplyRHValue = supplyRHValue / 100;
                }
                // Pressure is 101.325 × (1 − 0.0000225577 × metres)^5.2559, with feet first
                // converted at 0.3048. Example: 1000 ft is 304.8 m, giving 0.99312^5.2559 ≈ 0.9644
                // and about 97.72 kPa.
                double elevationDB = Double.parseDouble(elevation);
                if (elevationUnit.equalsIgnoreCase("ft")) {
                    atmValue = (Math.pow(1 - ((0.3048 * elevationDB) * 0.0000225577), 5.25590000));
                } else if (elevationUnit.equalsIgnoreCase("m")) {
                    atmValue = (Math.pow(1 - ((elevationDB * 0.0000225577)), 5.25590000));
                } else {
                    // An elevation unit other than "ft" or "m" gives a pressure of 0 after the
                    // multiplication below, and the derived values are computed with that.
                    atmValue = 0.0;
                }
                atmValue = 101.325 * atmValue;
                // Example: 75 °F gives (75 − 32) / 1.8 ≈ 23.9 °C.
                returnDryCelcius = (returnDryFahrenheit - 32.0) / 1.8;
                supplyDryCelcius = (supplyDryFahrenheit - 32.0) / 1.8;
                if (!returnRH.equalsIgnoreCase("")) {
                    tvReturnHumidityValue.setText("" + returnRH);
                }
                if (!supplyRH.equalsIgnoreCase("")) {
                    tvSupplyHumidityValue.setText("" + supplyRH);
                }

                // The split is the absolute difference, so the order of the sides does not matter.
                // Example: 75.0 and 55.5 give "19.5" °F.
                if (unitTemp.equalsIgnoreCase("fahrenheit")) {
                    if (!returnDry.equalsIgnoreCase("") && !supplyDry.equalsIgnoreCase("")) {
                        tvDeltaValue.setText("" + myFormatter.format(Math.abs(returnDryFahrenheit - supplyDryFahrenheit)));
                        imgDeltaUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                    }
                    // The dry bulb is reformatted to one decimal only when that side's humidity
                    // string is also non-empty.
                    if (!returnDry.equalsIgnoreCase("") && !returnRH.equalsIgnoreCase("")) {
                        tvReturnDry.setText("" + myFormatter.format(Double.parseDouble(returnDry)));
                        imgReturnDryBulbUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        imgReturnDryBulbUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                    }
                    if (!supplyDry.equalsIgnoreCase("") && !supplyRH.equalsIgnoreCase("")) {
                        tvSupplyDry.setText("" + myFormatter.format(Double.parseDouble(supplyDry)));
                        imgSupplyDryBulbUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        imgSupplyDryBulbUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                    }
                }
                // In Celsius mode, a side with a dry bulb but an empty humidity string keeps the
                // raw Fahrenheit text and unit written above.
                if (unitTemp.equalsIgnoreCase("celsius")) {
                    if (!returnDry.equalsIgnoreCase("") && !returnRH.equalsIgnoreCase("")) {
                        tvReturnDry.setText("" + myFormatter.format(returnDryCelcius));
                        imgReturnDryBulbUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        imgReturnDryBulbUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                    }
                    if (!supplyDry.equalsIgnoreCase("") && !supplyRH.equalsIgnoreCase("")) {
                        tvSupplyDry.setText("" + myFormatter.format(supplyDryCelcius));
                        imgSupplyDryBulbUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        imgSupplyDryBulbUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                    }

                    if (!returnDry.equalsIgnoreCase("") && !supplyDry.equalsIgnoreCase("")) {
                        // The Fahrenheit difference is scaled by 5/9. Example: 19.5 °F becomes
                        // 10.83 and is shown as "10.8" °C.
                        tvDeltaValue.setText("" + myFormatter.format(Math.abs(((((returnDryFahrenheit - supplyDryFahrenheit) * 5.0) / 9.0)))));
                        imgDeltaUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                    }

                    if (!returnDry.equalsIgnoreCase("") && supplyDry.equalsIgnoreCase("")) {
                        tvDeltaValue.setText("--.-");
                        imgDeltaUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                    }

                    if (returnDry.equalsIgnoreCase("") && !supplyDry.equalsIgnoreCase("")) {
                        tvDeltaValue.setText("--.-");
                        imgDeltaUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                    }
                }
                // The derived values run only when at least one side has both readings. The
                // wet-bulb task finishes asynchronously, after the dew point and enthalpy have
                // been written synchronously.
                if ((!returnDry.equalsIgnoreCase("") && !returnRH.equalsIgnoreCase("")) || (!supplyDry.equalsIgnoreCase("") && !supplyRH.equalsIgnoreCase(""))) {
                    subPych(atmValue, returnDryCelcius, supplyDryCelcius, returnRHValue, supplyRHValue, 1);
                    subPych(atmValue, returnDryCelcius, supplyDryCelcius, returnRHValue, supplyRHValue, 2);
                    subPych(atmValue, returnDryCelcius, supplyDryCelcius, returnRHValue, supplyRHValue, 3);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses up to a 16-bit hex string and maps values above 32767 to negatives. Example: "FF9C"
     * is 65436, and 65436 − 65536 = −100. Text that is not hex, including an empty string, logs
     * the error and returns 0.
     */
    public double twosComp(String hexadecimal) {
        double value = 0;
        try {
            value = Long.parseLong(hexadecimal, 16);
        } catch (NumberFormatException exception) {
            Log.d("TAG", "twosComp" + exception);
        }
        if (value > 32767) {
            value = (value - 65536);
        }
        return value;
    }

    /**
     * Moist-air enthalpy in kJ/kg from the Celsius temperature and the humidity ratio. Example: 24
     * °C and 0.0093 give 24.144 + 0.0093 × 2545.64 ≈ 47.82.
     */
    private double enthalpy(double toolTemperatue, double humidityRatio) {
        return (1.0060 * (toolTemperatue) + humidityRatio * (2501 + 1.86 * (toolTemperatue)));
    }

    /**
     * Computes both wet bulbs off the main thread with VulcanUtil.wetBulb, then draws them,
     * together with the target split, in onPostExecute on the main thread. It reads the fragment's
     * shared fields rather than its own parameters.
     */
    private class WetBulbTask extends AsyncTask<Object, Object, Double[]> {
        @Override
        protected Double[] doInBackground(Object... params) {
            Log.i(TAG, "doInBackground");

            double supplyWetBulb = 0.0, returnWetBulb = 0.0;
            try {
                // A side lacking either reading keeps 0.0, and onPostExecute does not display it
                // for that side.
                if (!supplyDry.equalsIgnoreCase("") && !supplyRH.equalsIgnoreCase("")) {
                    Log.i(TAG, "wetValues 1" + supplyDryCelcius + " :" + supplyRHValue + " :" + atmValue);
                    supplyWetBulb = VulcanUtil.getInstance().wetBulb(supplyDryCelcius, supplyRHValue, atmValue);
                }

                if (!returnDry.equalsIgnoreCase("") && !returnRH.equalsIgnoreCase("")) {
                    Log.i(TAG, "wetValues 2" + returnDryCelcius + " :" + returnRHValue + " :" + atmValue);
                    returnWetBulb = VulcanUtil.getInstance().wetBulb(returnDryCelcius, returnRHValue, atmValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new Double[]{supplyWetBulb, returnWetBulb};
        }

        @Override
        protected void onPreExecute() {
            Log.i(TAG, "onPreExecute");
        }

        @Override
        protected void onProgressUpdate(Object... values) {
        }

        /**
         * Results arrive as {supply, return} in Celsius. Sides with data are restored from the
         * prompt style by setDefault before their values are written.
         */
        @Override
        protected void onPostExecute(Double[] result) {
            try {
                Log.i(TAG, "onPostExecute");
                double supplyWetBulb, returnWetBulb;
                deltaFormatter.setRoundingMode(RoundingMode.DOWN);
                supplyWetBulb = result[0];
                returnWetBulb = result[1];

                Log.i(TAG, "D supplyWetBulb :" + supplyWetBulb);
                Log.i(TAG, "D returnWetBulb :" + returnWetBulb);

                if (!returnDry.equalsIgnoreCase("") && !returnRH.equalsIgnoreCase("")) {
                    setDefault(tvReturnWet, imgReturnWetBulbUnit);
                }

                if (!supplyDry.equalsIgnoreCase("") && !supplyRH.equalsIgnoreCase("")) {
                    setDefault(tvSupplyWet, imgSupplyWetBulbUnit);
                }

                // The target split uses the return wet bulb in °F, w, and the return dry bulb in
                // °F, d: −70.1036 − 0.02284·w² + 2.199505·w + 0.543892·d. Example: w = 62 and d =
                // 75 give −70.10 − 87.80 + 136.37 + 40.79 ≈ 19.3 °F. Without a return dry bulb it
                // stays 0.
                double deltaT = 0.0;
                if (!returnDry.equalsIgnoreCase("")) {
                    double wetF = (returnWetBulb * 1.8 + 32);
                    deltaT = -70.1036 - (Math.pow(wetF, 2) * 0.022840) + (wetF * 2.199505) + ((returnDryCelcius * 1.8 + 32) * 0.54389200);
                }
                if (unitTemp.equalsIgnoreCase("fahrenheit")) {
                    Log.i(TAG, "detla t :" + deltaT);
                    Log.i(TAG, "onPostExecute fahrenheit Setting tvTargetValue");
                    // In Fahrenheit the target is written first even when deltaT is 0. The
                    // return-blank check below then replaces it with the placeholder.
                    tvTargetValue.setText(myFormatter.format(deltaT));
                    imgTargetDeltaUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                    if (!returnDry.equalsIgnoreCase("") && !returnRH.equalsIgnoreCase("")) {
                        tvReturnWet.setText(myFormatter.format((returnWetBulb * 1.8) + 32));
                        imgReturnWetBulbUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        imgReturnWetBulbUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                    }
                    if (!supplyDry.equalsIgnoreCase("") && !supplyRH.equalsIgnoreCase("")) {
                        tvSupplyWet.setText(myFormatter.format((supplyWetBulb * 1.8) + 32));
                        imgSupplyWetBulbUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        imgSupplyWetBulbUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                    }
                    if (returnDry.equalsIgnoreCase("")) {
                        Log.i(TAG, "onPostExecute returnDry blank Setting tvTargetValue");
                        tvTargetValue.setText("--.-");
                        imgTargetDeltaUnit.setText(getActivity().getResources().getString(R.string.fahrenheit_unit));
                    }
                } else if (unitTemp.equalsIgnoreCase("celsius")) {
                    if ((!returnDry.equalsIgnoreCase("") && !returnRH.equalsIgnoreCase("")) || (!supplyDry.equalsIgnoreCase("") && !supplyRH.equalsIgnoreCase(""))) {
                        Log.i(TAG, "onPostExecute celsius Setting tvTargetValue returnDry: " + returnDry.equalsIgnoreCase(""));
                        if (returnDry.equalsIgnoreCase("")) {
                            tvTargetValue.setText("--.-");
                            imgTargetDeltaUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                        } else {
                            tvTargetValue.setText(myFormatter.format((((deltaT) * 5.0) / 9.0)));
                            imgTargetDeltaUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                        }
                        if (!returnDry.equalsIgnoreCase("") && !returnRH.equalsIgnoreCase("")) {
                            tvReturnWet.setText(myFormatter.format((returnWetBulb)));
                            imgReturnWetBulbUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            imgReturnWetBulbUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                        }

                        if (!supplyDry.equalsIgnoreCase("") && !supplyRH.equalsIgnoreCase("")) {
                            tvSupplyWet.setText(myFormatter.format((supplyWetBulb)));
                            imgSupplyWetBulbUnit.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                            imgSupplyWetBulbUnit.setText(getActivity().getResources().getString(R.string.celsius_unit));
                        }
                    }
                }
                Log.i(TAG, "supplyWetBulb" + (supplyWetBulb));
                Log.i(TAG, "returnWetBulb" + (returnWetBulb));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only a result with a model and an attached activity reaches scanResult. The other events are
     * only logged.
     */
    @Override
    public void onScan(int event, BLEPacketModel bleModel) {
        switch (event) {
            case SCAN_ERROR:
                Log.d(TAG, "onScan(SCAN_ERROR)");
                break;
            case SCAN_STARTED:
                Log.d(TAG, "onScan(STARTED)");
                break;
            case SCAN_RESULT:
                Log.d(TAG, "onScan(FOUND ONE)");
                if (bleModel != null && getActivity() != null) {
                    scanResult(bleModel);
                }
                break;
            case SCAN_COMPLETE:
                Log.d(TAG, "onScan(COMPLETE)");
                break;
        }
    }

    @Override
    public void onDisconnectTool(String modelNumber) {

    }

    /*PACKET RECEIVED FROM THE TOOL*/
    private void scanResult(BLEPacketModel model) {
        // The first packet arms the sweep through isOnResultExecute, and every packet switches
        // manual mode off. Packets are handled only while the IS_AIRSIDE_FRAGMENT_VISIBLE
        // preference is true.
        isOnResultExecute = true;
        isVisible = preferences.getBoolean("IS_AIRSIDE_FRAGMENT_VISIBLE", false);
        editor.putBoolean("is_manual", false).commit();
        if (isVisible) {
            calculation(model.getModelNumber(), model.getHexaCodes());
            // The timestamp is stored after calculation, so the sweep measures silence from the
            // last packet handled. It is stored even if calculation failed partway.
            toolConnectionMap.put(model.getModelNumber(), System.currentTimeMillis());
            Log.i(TAG, "updated toollist size :" + updatedToolList.size());
            // contains() keeps each model number once, however many packets it sends.
            if (!updatedToolList.contains(model.getModelNumber())) {
                updatedToolList.add(model.getModelNumber());
                Log.i(TAG, "updated toollist size after adding one more:" + updatedToolList.size());
            }
        }
    }
}
