/*
 * Drives the air side page through TabsActivity with one tool on the return slot and one on the
 * supply slot. It checks the shown readings, the psychrometric values worked out from them, and
 * the placeholders that replace a tool that falls silent. setUp stores each tool's model number in
 * the default preferences before the activity is built, opens tab 2 and runs the radio for 0 s.
 * Each test then advances the radio by whole seconds through JobTestSupport and reads the page's
 * TextViews.
 */
package com.elbenia.ueihub.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elbenia.ueihub.JobTestSupport;
import com.elbenia.ueihub.R;
import com.elbenia.ueihub.activity.TabsActivity;
import com.elbenia.ueihub.devices.Radio;
import com.elbenia.ueihub.devices.ToolStandIn;
import com.elbenia.ueihub.devices.ToolStandIn.Kind;
import com.elbenia.ueihub.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The air side page (hub tab 2) with a return and a supply WHP1. Expected psychrometrics are the
 * ASHRAE values at sea level: 80 degF / 50 % has wet bulb 66.67, dew point 59.71 and enthalpy
 * 31.18 Btu/lb; 55 degF / 90 % has 53.34, 52.12 and 22.17.
 */
@RunWith(RobolectricTestRunner.class)
public class AirSideJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Every tool of a test is added to this one Radio, which is what JobTestSupport.seconds is
     * given to advance.
     */
    private final Radio radio = new Radio();
    private TabsActivity activity;
    /**
     * Kept as a field so silentSupplyToolIsDropped can switch the supply tool off.
     */
    private ToolStandIn supply;

    @Before
    public void setUp() {
        JobTestSupport.phoneReady();
        // A phone's wall clock: the page only refreshes when 2 s have passed since time 0.
        SystemClock.setCurrentTimeMillis(1700000000000L);

        ToolStandIn ret = radio.add(new ToolStandIn(Kind.WHP1, "1405002d01").reading(80.0, 50.0));
        supply = radio.add(new ToolStandIn(Kind.WHP1, "1405002d02").reading(55.0, 90.0));
        // commit rather than apply, so both slots are written synchronously before the activity is
        // built below.
        prefs.edit().putString(Constants.WHP1_RETURN_MODEL_NUMBER, ret.modelNumber())
                .putString(Constants.WHP1_SUPPLY_MODEL_NUMBER, supply.modelNumber()).commit();
        activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        // The view fragment_hub_tablayout keeps its tabs in its first child, and clicking child 2
        // of that strip opens the air side page.
        ViewGroup hubTabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fragment_hub_tablayout)).getChildAt(0);
        hubTabs.getChildAt(2).performClick();
        // Running the radio for 0 s leaves the page on its placeholders until a test advances
        // time.
        JobTestSupport.seconds(radio, 0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private double number(int id) {
        return Double.parseDouble(text(id));
    }

    @Test
    public void pageShowsDeltaTTargetWetBulbDewPointAndEnthalpy() {
        String selectTool = app.getString(R.string.select_tool);
        // Before any time passes, both dry bulbs show the select_tool text and delta T shows its
        // placeholder.
        assertEquals(selectTool, text(R.id.fragment_air_side_tv_return_dry_bulb_value));
        assertEquals(selectTool, text(R.id.fragment_air_side_tv_supply_dry_bulb_value));
        assertEquals("--.-", text(R.id.fragment_air_side_tv_delta_t_value));
        JobTestSupport.seconds(radio, 3);

        assertEquals("80.0", text(R.id.fragment_air_side_tv_return_dry_bulb_value));
        assertEquals("55.0", text(R.id.fragment_air_side_tv_supply_dry_bulb_value));
        assertEquals("°F", text(R.id.imgSupplyDryBulbUnit));
        // Delta T is the return dry bulb minus the supply dry bulb: 80.0 - 55.0 = 25.0.
        assertEquals("25.0", text(R.id.fragment_air_side_tv_delta_t_value));
        assertEquals("50.0", text(R.id.fragment_air_side_tv_title_return_relative_humidity_value));
        assertEquals("90.0", text(R.id.fragment_air_side_tv_title_supply_relative_humidity_value));
        // Wet bulbs, dew points and enthalpies are parsed as numbers and checked within a
        // tolerance, not compared as exact text.
        assertEquals(66.67, number(R.id.fragment_air_side_tv_return_wet_bulb_value), 0.1);
        assertEquals(53.34, number(R.id.fragment_air_side_tv_supply_web_bulb_value), 0.1);
        assertEquals("°F", text(R.id.imgReturnWetBulbUnit));
        assertEquals(59.71, number(R.id.fragment_air_side_tv_title_return_dew_point_value), 0.15);
        assertEquals(52.12, number(R.id.fragment_air_side_tv_title_supply_dew_point_value), 0.15);
        assertEquals(31.18, number(R.id.fragment_air_side_tv_title_return_enthalpy_value), 0.05);
        assertEquals(22.17, number(R.id.fragment_air_side_tv_title_supply_enthalpy_value), 0.05);
        assertEquals("BTU/lb", text(R.id.imgSupplyEnthalpyUnit));
        // Target split for a return of 80 degF dry bulb and 66.67 degF wet bulb.
        assertEquals(18.53, number(R.id.fragment_air_side_tv_target_delta_t_value), 0.1);
    }

    @Test
    public void silentSupplyToolIsDropped() {
        JobTestSupport.seconds(radio, 3);
        supply.off();
        // 25 s of silence after the supply tool goes off is enough for the page to clear its slot.
        JobTestSupport.seconds(radio, 25);
        assertEquals(app.getString(R.string.select_tool), text(R.id.fragment_air_side_tv_supply_dry_bulb_value));
        assertEquals("--.-", text(R.id.fragment_air_side_tv_delta_t_value));
        assertEquals("--.-", text(R.id.fragment_air_side_tv_title_supply_relative_humidity_value));
        assertEquals("--.-", text(R.id.fragment_air_side_tv_title_supply_dew_point_value));
        // Enthalpy uses a two-decimal placeholder, while the other values use one decimal.
        assertEquals("--.--", text(R.id.fragment_air_side_tv_title_supply_enthalpy_value));
        // The return tool keeps sending, so its values stay on the page.
        assertEquals("80.0", text(R.id.fragment_air_side_tv_return_dry_bulb_value));
        assertEquals(59.71, number(R.id.fragment_air_side_tv_title_return_dew_point_value), 0.15);
    }
}
