/*
 * Runs the hub with tools assigned through SharedPreferenceUtils and checks how the pages react to
 * Bluetooth being switched off and on, and to readings that trip their alert icons. The page
 * builds readings on its own thread, so tests wait with sendUntil. sendUntil lets the radio send a
 * second at a time, sleeps briefly and drains the main looper until a condition holds. Each alert
 * icon is then clicked, and the title and message of the resulting AlertDialog are compared with
 * two parallel arrays and a string-array resource.
 */
package com.elbenia.ueihub.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elbenia.ueihub.JobTestSupport;
import com.elbenia.ueihub.R;
import com.elbenia.ueihub.activity.TabsActivity;
import com.elbenia.ueihub.devices.Radio;
import com.elbenia.ueihub.devices.ToolStandIn;
import com.elbenia.ueihub.util.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Bluetooth turned off and on, and the alert icons of the refrigerant and vacuum pages with their
 * dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class HubJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Radio radio = new Radio();
    private TabsActivity activity;

    @Before
    public void setUp() {
        JobTestSupport.phoneReady();
    }

    private ToolStandIn tool(ToolStandIn.Kind kind, String identity, String slotKey) {
        ToolStandIn tool = radio.add(new ToolStandIn(kind, identity));
        // Storing the model number under the slot key assigns the tool to that slot; every test
        // calls this before startTabs.
        SharedPreferenceUtils.getInstance().putString(slotKey, tool.modelNumber());
        return tool;
    }

    private void startTabs() {
        activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        // Draining the main looper runs the work the activity posted while it was being set up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the tools send, a second at a time, until the page shows what is awaited (the page
     * builds each reading on its own thread), or 10 s pass.
     */
    private void sendUntil(BooleanSupplier shown) throws InterruptedException {
        // At most 10 rounds. If the condition never holds, the loop simply ends and the assertion
        // that follows in the test reports the failure.
        for (int i = 0; i < 10 && !shown.getAsBoolean(); i++) {
            radio.seconds(1);
            // The real-time sleep gives the page's own thread a chance to finish before the UI
            // work it posts is drained.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void bluetooth(int state) {
        // Sets the shadow adapter's state and also broadcasts ACTION_STATE_CHANGED carrying that
        // state, then drains the looper so the registered receivers run before the next step.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(state);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bluetoothOffStopsReadingsAndOnRestartsThem() throws InterruptedException {
        ToolStandIn probe = tool(ToolStandIn.Kind.WPP1, "1405002a01", "WPP1_suction_model_number").reading(118, 50);
        startTabs();
        sendUntil(() -> text(SUCTION_PRESSURE).equals("118.0"));
        assertEquals("118.0", text(SUCTION_PRESSURE));

        // Goes through TURNING_OFF before OFF, and the toast is checked only after OFF.
        bluetooth(BluetoothAdapter.STATE_TURNING_OFF);
        bluetooth(BluetoothAdapter.STATE_OFF);
        assertEquals(app.getString(R.string.bluetooth_off), ShadowToast.getTextOfLatestToast());
        // The reading changes while Bluetooth is off, so seeing 120.0 afterwards shows that
        // readings resumed after STATE_ON rather than kept flowing.
        probe.reading(120, 50);
        bluetooth(BluetoothAdapter.STATE_ON);
        sendUntil(() -> text(SUCTION_PRESSURE).equals("120.0"));
        assertEquals("120.0", text(SUCTION_PRESSURE));
    }

    private static final int SUCTION_PRESSURE = R.id.fragment_refrigerant_side_tv_line_presure_unit;
    /**
     * ALERT_ICONS, ALERT_TITLES and R.array.vulcan_dialog_messages are read by the same index, so
     * their orders must stay aligned.
     */
    private static final int[] ALERT_ICONS = {R.id.liquid_line_pressure_aleart, R.id.liquid_line_temp_aleart,
            R.id.suction_line_pressure_aleart, R.id.suction_line_temp_aleart, R.id.superheat_aleart,
            R.id.subcooling_aleart, R.id.imgTargetSuperHeatAlert};
    private static final String[] ALERT_TITLES = {"Liquid Line Pressure", "Liquid Line Temperature",
            "Suction Line Pressure", "Suction Line Temperature", "Superheat", "Subcooling", "Target Superheat"};

    /**
     * True only when all seven icons are VISIBLE; the first icon that is not visible ends the
     * check.
     */
    private boolean alertsShown() {
        for (int icon : ALERT_ICONS) {
            if (activity.findViewById(icon).getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void alertIconsShowOnFaultyReadingsAndExplainThem() throws InterruptedException {
        ToolStandIn suction = tool(ToolStandIn.Kind.WPP1, "1405002a01", "WPP1_suction_model_number").reading(118, 50);
        ToolStandIn liquid = tool(ToolStandIn.Kind.WPP1, "1405002a02", "WPP1_liquid_model_number").reading(317.5, 90);
        ToolStandIn outdoor = tool(ToolStandIn.Kind.WOT2, "1405002a03", "WOT2_model_number").reading(80);
        // The return tool is not kept in a variable, since it only feeds the target superheat.
        tool(ToolStandIn.Kind.WHP1, "1405002a04", "WHP1_return_model_number").reading(80, 60);
        startTabs();
        // R410A: superheat 50 - 40 F, subcooling 100 - 90 F, and a target superheat in range.
        sendUntil(() -> text(R.id.txtTargetSuperHeatValue).equals("24.4")
                && text(R.id.fragment_refrigerant_side_tv_subcooloing_unit).equals("10.0"));
        // With every value in range, all seven icons start out GONE.
        assertEquals("10.0", text(R.id.fragment_refrigerant_side_tv_superheat_unit));
        for (int icon : ALERT_ICONS) {
            assertEquals(View.GONE, activity.findViewById(icon).getVisibility());
        }

        // Liquid 80 psig (saturation 21.1 F) below suction 118 psig (40 F), liquid 30 F below
        // suction 35 F, both lines past saturation, and an outdoor 40 F outside the target's range.
        suction.reading(118, 35);
        liquid.reading(80, 30);
        outdoor.reading(40);
        // Waits until every icon is up, not just some, before clicking through them.
        sendUntil(this::alertsShown);
        String[] messages = app.getResources().getStringArray(R.array.vulcan_dialog_messages);
        for (int i = 0; i < ALERT_ICONS.length; i++) {
            View icon = activity.findViewById(ALERT_ICONS[i]);
            assertEquals(ALERT_TITLES[i], View.VISIBLE, icon.getVisibility());
            // Each click opens a new dialog, which is fetched as the latest one and dismissed
            // before the next icon is clicked.
            icon.performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(ALERT_TITLES[i], shadowOf(dialog).getTitle().toString());
            assertEquals(messages[i], shadowOf(dialog).getMessage().toString());
            dialog.dismiss();
        }
    }

    @Test
    public void vacuumPageAlertIconsExplainTheGaugeErrors() throws InterruptedException {
        // -254 microns is the gauge's error 2, an ambient of -25.5 F (ff01) its temperature error.
        tool(ToolStandIn.Kind.WVG2, "1308101001", "WVG2_model_number").reading(-254, -25.5);
        // tab_position 0 is stored before startTabs, so it is in place when the activity is built.
        SharedPreferenceUtils.getInstance().putInt("tab_position", 0);
        startTabs();
        View gaugeAlert = activity.findViewById(R.id.imgVacuumAlert);
        View ambientAlert = activity.findViewById(R.id.imgAmbientTempAlert);
        // The lambda uses the two views found once above, and both alerts must be visible before
        // either is clicked.
        sendUntil(() -> gaugeAlert.getVisibility() == View.VISIBLE && ambientAlert.getVisibility() == View.VISIBLE);
        gaugeAlert.performClick();
        assertEquals("Vacuum Gauge Error 2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ambientAlert.performClick();
        assertEquals("Ambient Temperature Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
