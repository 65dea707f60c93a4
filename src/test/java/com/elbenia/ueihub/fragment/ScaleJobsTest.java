/*
 * Drives TabsActivity under Robolectric against a ScaleStandIn added to a Radio, checking the
 * weight read-out on the refrigerant page, zeroing, the weight alarm and the units screen. setUp
 * stores the scale's address and weight unit 1 before each test, so the activity that startTabs
 * builds connects to that scale on launch. Tests change the scale's gross weight and let time pass
 * on the Radio through JobTestSupport.seconds, then read the text views. Alarm and disconnect
 * dialogs are checked through answerWeightDialog, which takes the next started-for-result intent
 * from the activity.
 */
package com.elbenia.ueihub.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elbenia.ueihub.JobTestSupport;
import com.elbenia.ueihub.R;
import com.elbenia.ueihub.activity.TabsActivity;
import com.elbenia.ueihub.activity.WeightAlarmDialogActivity;
import com.elbenia.ueihub.devices.Radio;
import com.elbenia.ueihub.devices.ScaleStandIn;
import com.elbenia.ueihub.devices.ToolStandIn;
import com.elbenia.ueihub.util.Constants;
import com.elbenia.ueihub.util.SharedPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The scale on the refrigerant page, and the units screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleJobsTest {

    private final Radio radio = new Radio();
    /**
     * The preference store the app reads, so values put here before startTabs are the ones the
     * activity sees when it starts.
     */
    private final SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance();
    private ScaleStandIn scale;
    private TabsActivity activity;

    @Before
    public void setUp() {
        JobTestSupport.phoneReady();
        // Gives every media source a 1000 ms length, so ShadowMediaPlayer has media info for the
        // sound player the alarm dialog holds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        scale = radio.add(new ScaleStandIn("WRS-01", "00:11:22:33:44:55", 0xaa));
        prefs.putString(Constants.WRS_MODEL_NUMBER, scale.address());
        // Unit 1 shows weights as KG and gm; the lbs test expects 0 once lbs is chosen.
        prefs.putInt(Constants.WRS_UNIT, 1);
    }

    private void startTabs() {
        // setup() runs create, start and resume; the three seconds that follow let the app find
        // and connect to the scale.
        activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        JobTestSupport.seconds(radio, 3);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Joins both value and unit pairs, so a gross of 12345 in unit 1 reads "12 KG 345 gm".
     */
    private String weightShown() {
        return text(R.id.txtWRSValueKgLbs) + " " + text(R.id.txtWRSUnitKgLbs) + " "
                + text(R.id.txtWRSValueGmOz) + " " + text(R.id.txtWRSUnitGmOz);
    }

    private void openTab(int position) {
        // tabLayout is a static field of TabsActivity; idling the main looper runs the page change
        // the click posts before any view is read.
        TabsActivity.tabLayout.getTabAt(position).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the weight dialog the app asked for, checks it shows and answers it with OK. */
    private Dialog answerWeightDialog(int expectedKey) {
        // Each call takes one started-for-result intent off the queue, so a later assertNull sees
        // only dialogs asked for after this one.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(expectedKey, started.requestCode);
        ActivityController<WeightAlarmDialogActivity> controller =
                Robolectric.buildActivity(WeightAlarmDialogActivity.class, started.intent).setup();
        Activity alarm = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_background_btn_ok).performClick();
        // OK finishes the dialog activity with the request key as its result code.
        assertTrue(alarm.isFinishing());
        assertEquals(expectedKey, shadowOf(alarm).getResultCode());
        // Destroy comes before the player check, because the sound player is expected to reach END
        // only once the activity is destroyed.
        controller.destroy();
        MediaPlayer sound = ReflectionHelpers.getField(alarm, "mp");
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void scaleWeightIsShownAndZeroed() {
        // 12345 in unit 1 splits into 12 kg and 345 g.
        scale.gross(12345);
        startTabs();
        assertTrue(scale.isConnected());
        assertEquals("12 KG 345 gm", weightShown());

        activity.findViewById(R.id.btnWRS_zero).performClick();
        JobTestSupport.seconds(radio, 2);
        // Zero stores the current gross as the scale's zero point, so the net shown falls to 0 KG
        // 000 gm.
        assertEquals(12345, scale.zeroPoint());
        assertEquals("0 KG 000 gm", weightShown());
    }

    @Test
    public void alarmDialogOnceWhenWeightReachesTheStoredAlarm() {
        prefs.putString(Constants.WRS_ALARM_VALUE, "10000");
        scale.gross(10000);
        startTabs();
        // With the alarm switch still off, a weight that equals the stored value starts no dialog.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Turning the alarm on while the weight already equals the stored 10000 is enough to raise
        // it.
        prefs.putBoolean(Constants.WRS_ALARM_ON, true);
        JobTestSupport.seconds(radio, 3);
        Dialog dialog = answerWeightDialog(Constants.BACKGROUND_KEY_ALARM);
        assertEquals("Alarm", text(dialog, R.id.dialog_background_tv_title));
        assertEquals("Target  Weight  Reached", text(dialog, R.id.dialog_background_tv_message));
        // Holding at the alarm value does not ask a second time.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // Falling to 9999 raises nothing but arms the alarm again, so climbing to 10001 raises it
        // once more.
        scale.gross(9999);
        JobTestSupport.seconds(radio, 1);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        scale.gross(10001);
        JobTestSupport.seconds(radio, 1);
        answerWeightDialog(Constants.BACKGROUND_KEY_ALARM);
    }

    @Test
    public void scaleSwitchedOffShowsTheDisconnectDialog() {
        startTabs();
        // A scale that goes silent is reported under the connection key within one second.
        scale.off();
        JobTestSupport.seconds(radio, 1);
        Dialog dialog = answerWeightDialog(Constants.BACKGROUND_KEY_CONNECTION);
        assertEquals("Disconnected Alert", text(dialog, R.id.dialog_background_tv_title));
        assertEquals("Scale has disconnected", text(dialog, R.id.dialog_background_tv_message));
    }

    @Test
    public void unitsChosenAreStoredAndShownOnThePages() {
        // A WPP1 in the suction slot gives the refrigerant page a pressure to show in the chosen
        // unit.
        ToolStandIn probe = radio.add(new ToolStandIn(ToolStandIn.Kind.WPP1, "1405002a01").reading(100, 0));
        prefs.putString("WPP1_suction_model_number", probe.modelNumber());
        startTabs();
        openTab(1);
        for (int id : new int[]{R.id.imgBar, R.id.imgCelsius, R.id.imgkjkg, R.id.imgPa, R.id.imgMin, R.id.imgM}) {
            activity.findViewById(id).performClick();
        }
        ((EditText) activity.findViewById(R.id.edtElevation)).setText("1500");
        // Each unit icon clicked is stored as a string under its own key, and the elevation is
        // stored as typed.
        assertEquals("bar", prefs.getString("selected_unit", ""));
        assertEquals("celsius", prefs.getString("temp_unit", ""));
        assertEquals("kgkj", prefs.getString("unit_enthalpy", ""));
        assertEquals("pa", prefs.getString("vacuum_unit", ""));
        assertEquals("/min", prefs.getString("rate_unit", ""));
        assertEquals("m", prefs.getString("elevation_unit", ""));
        assertEquals("1500", prefs.getString("elevation", ""));

        openTab(0);
        JobTestSupport.seconds(radio, 3);
        // The probe's 100 PSI shows as 6.9 bar (100 × 0.0689 ≈ 6.89).
        assertEquals("6.9 bar", text(R.id.fragment_refrigerant_side_tv_line_presure_unit) + " " + text(R.id.imgSuctionLinePressureUnit));
        assertEquals("°C", text(R.id.imgSuperheatUnit));
        assertEquals("Pa", text(R.id.imgDeepestVacuumUnit));
        assertEquals("/min", text(R.id.imgRateUnit));
        assertEquals("°C", text(R.id.imgH2OSaturationPointUnit));
        assertEquals("°C", text(R.id.imgDeltaUnit));

        openTab(1);
        EditText elevation = activity.findViewById(R.id.edtElevation);
        assertEquals("1500", elevation.getText().toString());
        // Clearing the field keeps the stored elevation at 1500, because an empty entry is not
        // written.
        elevation.setText("");
        assertEquals("1500", prefs.getString("elevation", ""));
    }

    @Test
    public void alarmValueFollowsTheWeightUnitAndTheScaleIsTold() {
        scale.gross(2000);
        startTabs();
        openTab(1);
        EditText major = activity.findViewById(R.id.edtWeightAlarmKg);
        EditText minor = activity.findViewById(R.id.edtWeightAlarmGram);
        // The alarm fields start at 50 kg and 000 g.
        assertEquals("50 000", major.getText() + " " + minor.getText());

        activity.findViewById(R.id.imgLBS).performClick();
        // In lbs the same 50 kg reads 110 lb 3.70 oz (50 kg ≈ 110.23 lb, and 0.23 lb × 16 ≈ 3.70
        // oz); WRS_UNIT becomes 0.
        assertEquals("110 3.70", major.getText() + " " + minor.getText());
        assertEquals("lbs", text(R.id.imgAlarmKg));
        assertEquals(0, prefs.getInt(Constants.WRS_UNIT, 1));
        // One second later the scale itself has been switched to unit 0.
        JobTestSupport.seconds(radio, 1);
        assertEquals(0, scale.unit());

        major.setText("300");
        // 300 typed in the lbs field is cut back to 219.
        assertEquals("219", major.getText().toString());
        major.setText("10");
        minor.setText("0");
        // The switch turns the alarm on and stores WRS_ALARM_ON.
        activity.findViewById(R.id.switchAlarm).performClick();
        assertTrue(prefs.getBoolean(Constants.WRS_ALARM_ON, false));

        openTab(0);
        // On leaving the units screen the alarm is stored in grams: 10 lb 0 oz is about 4535.9 g,
        // kept as 4536.
        assertEquals("4536", prefs.getString(Constants.WRS_ALARM_VALUE, ""));
        JobTestSupport.seconds(radio, 3);
        // The 2000 g gross reads 4 LBS 6.55 oz (2000 g ≈ 4.409 lb, and 0.409 × 16 ≈ 6.55 oz).
        assertEquals("4 LBS 6.55 oz", weightShown());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // Reaching the stored 4536 g raises the alarm.
        scale.gross(4536);
        JobTestSupport.seconds(radio, 1);
        answerWeightDialog(Constants.BACKGROUND_KEY_ALARM);
    }
}
