/*
 * Checks the refrigerant page end to end. Tools are assigned to slots through the default
 * preferences, TabsActivity is started and the radio is advanced by whole seconds. The shown
 * pressures, saturations, line temperatures, superheat, subcooling and target superheat are then
 * compared with values the test works out itself. Saturations come straight from the DeviceData
 * table of the installed Vulcan.db, and every expected number is formatted with one DecimalFormat.
 * Later tests pick refrigerants on the wheel and in RefrigerantActivity, and confirm that the
 * choice is written to Refrigerant_List_Table and used for the readings.
 */
package com.elbenia.ueihub.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elbenia.ueihub.JobTestSupport;
import com.elbenia.ueihub.R;
import com.elbenia.ueihub.activity.RefrigerantActivity;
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
import org.robolectric.android.controller.ActivityController;

import java.text.DecimalFormat;

/**
 * The refrigerant page (hub tab 1, the page the hub opens on) with tools assigned to its slots.
 */
@RunWith(RobolectricTestRunner.class)
public class RefrigerantJobsTest {
    /**
     * In the R410A table, 118.0 and 317.5 psig map to 40 and 100 degF, which keeps the worked
     * saturations round.
     */
    private static final double SUCTION_PSIG = 118.0, LIQUID_PSIG = 317.5;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final Radio radio = new Radio();
    /**
     * Every expected text goes through this pattern, which always shows one decimal place: 40
     * becomes "40.0".
     */
    private final DecimalFormat oneDecimal = new DecimalFormat("0.0");
    /**
     * The controller is kept, not just the activity, so favouriteTickedInTheListIsOnTheWheel can
     * pause and resume the tabs.
     */
    private ActivityController<TabsActivity> tabs;
    private TabsActivity activity;

    @Before
    public void setUp() {
        JobTestSupport.phoneReady();
    }

    /** A tool dragged onto its slot on the tools screen (which stores its model number). */
    private ToolStandIn tool(Kind kind, String id, String slot) {
        ToolStandIn tool = radio.add(new ToolStandIn(kind, id));
        // Written with commit so the slot is stored before start() builds the activity.
        prefs.edit().putString(slot, tool.modelNumber()).commit();
        return tool;
    }

    private void start() {
        tabs = Robolectric.buildActivity(TabsActivity.class).setup();
        activity = tabs.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** Saturation temperature (degF) from the P-T table of the database the app installed. */
    private double saturation(String refrigerant, double psig) {
        // Opened read-only and closed in finally, so reading the expected values leaves the page's
        // data unchanged.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getFilesDir() + "/Vulcan.db", null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT TEMPL FROM DeviceData WHERE TYPE = ? AND PSIG = ?",
                new String[]{refrigerant, String.valueOf(psig)})) {
            // PSIG is matched against String.valueOf(psig), so 118.0 is looked up as the text
            // "118.0".
            c.moveToFirst();
            return c.getDouble(0);
        } finally {
            db.close();
        }
    }

    private String selectedInDb() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getFilesDir() + "/Vulcan.db", null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT sorted_ref_list FROM Refrigerant_List_Table WHERE isSelected = '1'", null)) {
            // Gives null when no row, or more than one row, is marked selected, so a test also
            // fails when the selection is not unique.
            return c.moveToFirst() && c.getCount() == 1 ? c.getString(0) : null;
        } finally {
            db.close();
        }
    }

    private String celsius(double fahrenheit) {
        // Converts Fahrenheit to Celsius and rounds to one decimal: 85 degF gives (85 - 32) / 1.8
        // = 29.44, shown as "29.4".
        return oneDecimal.format((fahrenheit - 32) / 1.8);
    }

    private String minus(String a, String b) {
        // Subtracts two already-rounded texts and rounds again, e.g. minus("55.0", "40.0") gives
        // "15.0".
        return oneDecimal.format(Double.parseDouble(a) - Double.parseDouble(b));
    }

    @Test
    public void pageShowsPressuresSaturationsSuperheatSubcoolingAndTarget() {
        tool(Kind.WPP1, "1405002a01", Constants.WPP1_SUCTION_MODEL_NUMBER).reading(SUCTION_PSIG, 52.0);
        tool(Kind.WPP1, "1405002a02", Constants.WPP1_LIQUID_MODEL_NUMBER).reading(LIQUID_PSIG, 90.0);
        tool(Kind.WPC2, "1405002b01", Constants.WPC2_SUCTION_MODEL_NUMBER).reading(55.0);
        tool(Kind.WPC2, "1405002b02", Constants.WPC2_LIQUID_MODEL_NUMBER).reading(95.0);
        tool(Kind.WOT2, "1405002c01", Constants.WOT2_MODEL_NUMBER).reading(85.0);
        tool(Kind.WHP1, "1405002d01", Constants.WHP1_RETURN_MODEL_NUMBER).reading(80.0, 50.0);
        start();
        // Before the radio runs, the suction pressure shows the select_tool text.
        assertEquals(app.getString(R.string.select_tool), text(R.id.fragment_refrigerant_side_tv_line_presure_unit));
        JobTestSupport.seconds(radio, 3);

        // At 118.0 and 317.5 psig these come out as "40.0" and "100.0". That makes superheat 55.0
        // - 40.0 = 15.0 and subcooling 100.0 - 95.0 = 5.0.
        String vapor = oneDecimal.format(saturation("R410A", SUCTION_PSIG));
        String liquid = oneDecimal.format(saturation("R410A", LIQUID_PSIG));
        // R410A is the selected refrigerant in the installed database, so the page starts on it.
        assertEquals("R410A", text(R.id.txtRefrigerentType));
        assertEquals("118.0", text(R.id.fragment_refrigerant_side_tv_line_presure_unit));
        assertEquals("psig", text(R.id.imgSuctionLinePressureUnit));
        assertEquals("317.5", text(R.id.fragment_refrigerant_side_tv_line_presure_unit_liquid));
        // The clamps give the line temperatures, not the probes.
        assertEquals("55.0", text(R.id.fragment_refrigerant_side_tv_line_temp_unit));
        assertEquals("95.0", text(R.id.fragment_refrigerant_side_tv_line_temp_unit_liquid));
        assertEquals("°F", text(R.id.imgLineTempUnit));
        assertEquals(vapor, text(R.id.txtVaporSaturationValue));
        assertEquals(liquid, text(R.id.fragment_refrigerant_side_tv_liquid_unit));
        assertEquals(minus("55.0", vapor), text(R.id.fragment_refrigerant_side_tv_superheat_unit));
        assertEquals(minus(liquid, "95.0"), text(R.id.fragment_refrigerant_side_tv_subcooloing_unit));
        assertEquals("85.0", text(R.id.txtOutDoorDryBulbValue));
        // Target superheat for 85 degF outdoor and a return of 80 degF / 50 % (wet bulb 66.7 degF).
        assertEquals("16.7", text(R.id.txtTargetSuperHeatValue));
        assertEquals(View.GONE, visibility(R.id.superheat_aleart));
        assertEquals(View.GONE, visibility(R.id.imgTargetSuperHeatAlert));
    }

    @Test
    public void pageShowsTheChosenUnits() {
        // The units are stored before any tool or the activity exists; "kpa" and "celsius" are the
        // preference values the page reads.
        prefs.edit().putString(Constants.PRESSURE_UNIT, "kpa").putString(Constants.TEMP_UNIT, "celsius").commit();
        tool(Kind.WPP1, "1405002a01", Constants.WPP1_SUCTION_MODEL_NUMBER).reading(SUCTION_PSIG, 52.0);
        tool(Kind.WPP1, "1405002a02", Constants.WPP1_LIQUID_MODEL_NUMBER).reading(LIQUID_PSIG, 90.0);
        tool(Kind.WOT2, "1405002c01", Constants.WOT2_MODEL_NUMBER).reading(85.0);
        tool(Kind.WHP1, "1405002d01", Constants.WHP1_RETURN_MODEL_NUMBER).reading(80.0, 50.0);
        start();
        JobTestSupport.seconds(radio, 3);

        String vapor = celsius(saturation("R410A", SUCTION_PSIG));
        String liquid = celsius(saturation("R410A", LIQUID_PSIG));
        // Pressure is psig times 6.89476 kPa per psi: 118.0 gives 813.58, shown as "813.6", and
        // 317.5 gives 2189.09, shown as "2189.1".
        assertEquals(oneDecimal.format(SUCTION_PSIG * 6.89476), text(R.id.fragment_refrigerant_side_tv_line_presure_unit));
        assertEquals("kPa", text(R.id.imgSuctionLinePressureUnit));
        assertEquals(oneDecimal.format(LIQUID_PSIG * 6.89476), text(R.id.fragment_refrigerant_side_tv_line_presure_unit_liquid));
        // Without clamps the probes give the line temperatures.
        assertEquals(celsius(52.0), text(R.id.fragment_refrigerant_side_tv_line_temp_unit));
        assertEquals(celsius(90.0), text(R.id.fragment_refrigerant_side_tv_line_temp_unit_liquid));
        assertEquals("°C", text(R.id.imgSuperheatUnit));
        assertEquals(vapor, text(R.id.txtVaporSaturationValue));
        assertEquals(liquid, text(R.id.fragment_refrigerant_side_tv_liquid_unit));
        // Differences are taken between Celsius texts. A 52 degF line over a 40 degF saturation
        // gives 11.1 - 4.4 = 6.7.
        assertEquals(minus(celsius(52.0), vapor), text(R.id.fragment_refrigerant_side_tv_superheat_unit));
        assertEquals(minus(liquid, celsius(90.0)), text(R.id.fragment_refrigerant_side_tv_subcooloing_unit));
        assertEquals(celsius(85.0), text(R.id.txtOutDoorDryBulbValue));
        // A temperature difference scales by 5/9 with no 32 offset: 16.7 * 5 / 9 = 9.28, shown as
        // "9.3".
        assertEquals(oneDecimal.format(16.7 * 5 / 9), text(R.id.txtTargetSuperHeatValue));
    }

    @Test
    public void readingsThePageCannotUseShowPlaceholders() {
        // Three tools are kept in variables so their readings can be changed after the page has
        // filled.
        ToolStandIn suction = tool(Kind.WPP1, "1405002a01", Constants.WPP1_SUCTION_MODEL_NUMBER).reading(SUCTION_PSIG, 52.0);
        tool(Kind.WPP1, "1405002a02", Constants.WPP1_LIQUID_MODEL_NUMBER).reading(LIQUID_PSIG, 90.0);
        ToolStandIn liquidClamp = tool(Kind.WPC2, "1405002b02", Constants.WPC2_LIQUID_MODEL_NUMBER).reading(95.0);
        ToolStandIn outdoor = tool(Kind.WOT2, "1405002c01", Constants.WOT2_MODEL_NUMBER).reading(85.0);
        tool(Kind.WHP1, "1405002d01", Constants.WHP1_RETURN_MODEL_NUMBER).reading(80.0, 50.0);
        start();
        JobTestSupport.seconds(radio, 3);

        // 0x7fffffff from the probe and 0 from the clamp mean "no reading".
        suction.reading(21474836.47, 52.0);
        // The clamp's 0 leaves the liquid line at the last shown 95.0, rather than falling back to
        // the probe's 90.0. The probe value above is 2147483647 / 100.
        liquidClamp.reading(0);
        outdoor.reading(120.0);
        JobTestSupport.seconds(radio, 2);
        assertEquals(app.getString(R.string.select_tool), text(R.id.fragment_refrigerant_side_tv_line_presure_unit));
        // Without a suction pressure, the vapor saturation shows its own placeholder, with three
        // digits before the point.
        assertEquals("---.-", text(R.id.txtVaporSaturationValue));
        assertEquals("95.0", text(R.id.fragment_refrigerant_side_tv_line_temp_unit_liquid));
        // Outdoor temperature outside the chart.
        assertEquals("--.-", text(R.id.txtTargetSuperHeatValue));
        assertEquals(View.VISIBLE, visibility(R.id.imgTargetSuperHeatAlert));

        outdoor.off();
        // After 10 s of silence the outdoor slot is cleared. With no outdoor value at all, the
        // target alert is hidden again, unlike the out-of-range case above.
        JobTestSupport.seconds(radio, 10);
        assertEquals(app.getString(R.string.select_tool), text(R.id.txtOutDoorDryBulbValue));
        assertEquals("--.-", text(R.id.txtTargetSuperHeatValue));
        assertEquals(View.GONE, visibility(R.id.imgTargetSuperHeatAlert));
    }

    /** Drags the wheel up by dy pixels (negative) or down. */
    private void dragWheel(float dy) {
        View wheel = activity.findViewById(R.id.main_wheel_center);
        // All three events share one down time; the move and the up follow 50 ms and 100 ms later,
        // at x 10 and y 100 + dy.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100 + dy, 0));
    }

    /** Opens the wheel with the tank, turns it to its last refrigerant and presses Done. */
    private void chooseLastOnWheel() {
        activity.findViewById(R.id.imgMiddleTank).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.fragment_refrigerant_side_ll_wheel_picker));
        assertEquals(View.GONE, visibility(R.id.tab_layout));
        // -10000 px goes far past the end of the wheel, so it stops on the last entry whatever the
        // list length.
        dragWheel(-10000);
        activity.findViewById(R.id.imgRefDone).performClick();
        // Done leaves the picker INVISIBLE rather than GONE, while the tab layout comes back.
        assertEquals(View.INVISIBLE, visibility(R.id.fragment_refrigerant_side_ll_wheel_picker));
        assertEquals(View.VISIBLE, visibility(R.id.tab_layout));
    }

    @Test
    public void wheelDoneSavesTheRefrigerantTheReadingsUse() {
        // A suction probe alone is enough for a vapor saturation, with the superheat taken from
        // the probe's own 52.0 degF.
        tool(Kind.WPP1, "1405002a01", Constants.WPP1_SUCTION_MODEL_NUMBER).reading(SUCTION_PSIG, 52.0);
        start();
        JobTestSupport.seconds(radio, 2);
        assertEquals(oneDecimal.format(saturation("R410A", SUCTION_PSIG)), text(R.id.txtVaporSaturationValue));

        chooseLastOnWheel();
        // R1234yf is the last of the installed favourites, so the wheel lands on it.
        assertEquals("R1234yf", text(R.id.txtRefrigerentType));
        // Done writes the choice to Refrigerant_List_Table as well as showing it on the page.
        assertEquals("R1234yf", selectedInDb());
        JobTestSupport.seconds(radio, 2);
        String vapor = oneDecimal.format(saturation("R1234yf", SUCTION_PSIG));
        assertEquals(vapor, text(R.id.txtVaporSaturationValue));
        assertEquals(minus("52.0", vapor), text(R.id.fragment_refrigerant_side_tv_superheat_unit));
        // Suction line colder than saturation.
        assertEquals(View.VISIBLE, visibility(R.id.superheat_aleart));
    }

    @Test
    public void favouriteTickedInTheListIsOnTheWheel() {
        start();
        // The toolbar tank starts RefrigerantActivity; Robolectric records the intent instead of
        // launching it.
        activity.findViewById(R.id.toolbar_iv_tank).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RefrigerantActivity.class.getName(), intent.getComponent().getClassName());
        // The tabs are paused before the list activity is built and resumed only after it
        // finishes.
        tabs.pause();
        RefrigerantActivity list = Robolectric.buildActivity(RefrigerantActivity.class, intent).setup().get();
        ListView listView = list.findViewById(R.id.refrigerant_list);
        // Scrolls to the end and drains the looper so the R125 row is laid out, because rowOf only
        // sees rows that exist as children.
        listView.setSelection(listView.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View row = rowOf(listView, "R125");
        row.findViewById(R.id.adapter_refrigerant_cb_favorite).performClick();
        list.findViewById(R.id.refrigerant_iv_back).performClick();
        assertTrue(list.isFinishing());
        tabs.resume();

        // R125 was ticked last, so it is now the last entry on the wheel.
        chooseLastOnWheel();
        assertEquals("R125", text(R.id.txtRefrigerentType));
        assertEquals("R125", selectedInDb());
    }

    /**
     * Searches only the ListView's current children, which are the rows laid out on screen, and
     * fails the test with an AssertionError if none of them shows the refrigerant.
     */
    private static View rowOf(ListView listView, String refrigerant) {
        for (int i = 0; i < listView.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) listView.getChildAt(i);
            if (refrigerant.equals(((TextView) row.findViewById(R.id.adapter_refrigerant_tv_type)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(refrigerant + " not in the list");
    }
}
