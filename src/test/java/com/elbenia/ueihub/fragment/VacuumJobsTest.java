/*
 * Drives the vacuum page of TabsActivity, its evacuation and rise-test modes and the vacuum
 * settings screen, using a WVG2 added to a Radio and assigned through the default
 * SharedPreferences. Tests commit preferences before building the activity so it reads them on
 * start, then let time pass with radio.seconds and read the page's text views. Finished or failed
 * modes appear as alert dialogs, read through popup(), or as a notification while the hub shows
 * another page. The settings tests open the screen from the toolbar tank icon, simulate the soft
 * keyboard by shrinking the display, and leave through the toolbar tool icon, where the values get
 * stored.
 */
package com.elbenia.ueihub.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elbenia.ueihub.JobTestSupport;
import com.elbenia.ueihub.R;
import com.elbenia.ueihub.activity.SplashActivity;
import com.elbenia.ueihub.activity.TabsActivity;
import com.elbenia.ueihub.activity.TimerDialogActivity;
import com.elbenia.ueihub.devices.Radio;
import com.elbenia.ueihub.devices.ToolStandIn;
import com.elbenia.ueihub.util.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

/**
 * The vacuum page, evacuation and rise test, and the vacuum settings.
 */
@RunWith(RobolectricTestRunner.class)
public class VacuumJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The application's default SharedPreferences, the store these tests write to and assert on.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final Radio radio = new Radio();
    private TabsActivity activity;
    private ToolStandIn gauge;

    @Before
    public void setUp() {
        JobTestSupport.phoneReady();
    }

    /** A WVG2 assigned to the vacuum slot as the tools screen stores it, the hub opening on the vacuum page. */
    private void assignGauge(double microns) {
        gauge = radio.add(new ToolStandIn(ToolStandIn.Kind.WVG2, "1308101001").reading(microns, 72.5));
        // commit writes synchronously, so the model number and starting tab are in place before
        // the activity reads them.
        prefs.edit().putString(Constants.WVG2_MODEL_NUMBER, gauge.modelNumber()).putInt(Constants.TAB_POSITION, 0).commit();
    }

    private void openTabs() {
        activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
    }

    /** Starts the app at SplashActivity as a registered user and follows it to the tabs. */
    private void startApp() throws InterruptedException {
        prefs.edit().putBoolean("is_login", true).commit();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Polls up to 100 times, idling the main looper and sleeping 50 ms between tries, so the
        // splash gets about five seconds of real time to start its next activity.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            if (next == null) Thread.sleep(50);
        }
        // TabsActivity is built from the intent the splash sent, so it starts as the splash asked.
        activity = Robolectric.buildActivity(TabsActivity.class, next).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Title of the dialog showing now, or null. */
    private String popup() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dismissed dialog counts as none, so a test can dismiss one and then wait for the next.
        return dialog != null && dialog.isShowing() ? shadowOf(dialog).getTitle().toString() : null;
    }

    private void selectHubPage(int position) {
        // HubFragment exposes its tab layout statically; the click switches hub pages without
        // idling the looper.
        HubFragment.getTablayout().getTabAt(position).view.performClick();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // ---- the vacuum page

    @Test
    public void vacuumPageShowsTheAssignedGauge() {
        assignGauge(500);
        // A second WVG2 that is not assigned: the page must show the assigned gauge's values, not
        // this one's.
        radio.add(new ToolStandIn(ToolStandIn.Kind.WVG2, "1308101002").reading(300, 60));
        openTabs();
        // Before any time passes, the page shows the select-tool text and dashes.
        assertEquals(app.getString(R.string.select_tool), text(R.id.txtVaccumValue));
        assertEquals("- - -", text(R.id.txtDeepestVaccumValue));

        radio.seconds(5);
        assertEquals("500", text(R.id.txtVaccumValue));
        assertEquals("Microns", text(R.id.imgVacuumUnit));
        assertEquals("500", text(R.id.txtDeepestVaccumValue));
        // water boils at -16.1 °F at 500 microns, below the ambient 72.5 °F
        assertEquals("-16.1", text(R.id.txtH2OSaturationPointValue));
        assertTrue(shown(R.id.imgBoilingPointSaturationPoint));
        assertEquals("72.5", text(R.id.txtAmbientTempValue));
        assertEquals("°F", text(R.id.imgAmbientTempUnit));
        // With only one reading there is no change yet, so the rate is 0.0.
        assertEquals("0.0", text(R.id.txtRateValue));
        assertEquals("/sec", text(R.id.imgRateUnit));

        // 10 microns down over the 69 s since the first reading
        radio.seconds(65);
        gauge.reading(490, 72.5);
        radio.seconds(1);
        assertEquals("490", text(R.id.txtVaccumValue));
        assertEquals("490", text(R.id.txtDeepestVaccumValue));
        // -10 microns over 69 s is about -0.145 per second, shown to one decimal as -0.1.
        assertEquals("-0.1", text(R.id.txtRateValue));

        // A reading of -255 is shown as Error; it does not become the new deepest value, and the
        // rate goes back to dashes.
        gauge.reading(-255, 72.5);
        radio.seconds(1);
        assertEquals("Error", text(R.id.txtVaccumValue));
        assertEquals("490", text(R.id.txtDeepestVaccumValue));
        assertEquals("- - -", text(R.id.txtRateValue));
        assertTrue(shown(R.id.imgVacuumAlert));
        // The alert icon opens a dialog that names the gauge error.
        click(R.id.imgVacuumAlert);
        assertEquals("Vacuum Gauge Error 1", popup());
    }

    @Test
    public void silentGaugeBringsBackThePlaceholders() {
        assignGauge(500);
        openTabs();
        radio.seconds(3);
        assertEquals("500", text(R.id.txtVaccumValue));
        gauge.off();
        // After ten silent seconds the page drops the gauge's values and shows the disconnect
        // toast.
        radio.seconds(10);
        assertEquals(app.getString(R.string.select_tool), text(R.id.txtVaccumValue));
        assertEquals("- - -", text(R.id.txtDeepestVaccumValue));
        assertEquals(app.getString(R.string.WVG2_disconnect_message), ShadowToast.getTextOfLatestToast());
    }

    // ---- evacuation and rise test

    @Test
    public void evacuationCountsDownBelowTargetAndPopsUpWhenDone() throws InterruptedException {
        assignGauge(600);
        // A three-second below-target timer, given in milliseconds.
        prefs.edit().putLong(Constants.EVACUATION_TIMER, 3000).commit();
        startApp();
        radio.seconds(2);
        // The page starts in evacuation mode with the default 500-micron target, and the timer
        // stays full while the gauge sits at 600.
        assertEquals("Evac Target", text(R.id.txtModeName));
        assertEquals("500", text(R.id.txtModeValue));
        assertEquals("00:00:03", text(R.id.txtModeTimerValue));

        // At 400 the gauge is below target, so the countdown runs.
        gauge.reading(400, 72.5);
        radio.seconds(2);
        assertEquals("00:00:02", text(R.id.txtModeTimerValue));
        // back above the target: the countdown stops and starts over
        gauge.reading(600, 72.5);
        radio.seconds(2);
        assertEquals("00:00:03", text(R.id.txtModeTimerValue));
        assertNull(popup());

        gauge.reading(400, 72.5);
        radio.seconds(4);
        assertEquals("00:00:00", text(R.id.txtModeTimerValue));
        // Four seconds below target covers the three-second timer; with the vacuum page showing,
        // the result is a dialog and no notification.
        assertEquals("Evacuation Complete", popup());
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void evacuationEndingOffThePageNotifiesAndPopsUpOnReturn() throws InterruptedException {
        // The gauge starts below target, so the countdown runs from launch.
        assignGauge(400);
        prefs.edit().putLong(Constants.EVACUATION_TIMER, 3000).commit();
        startApp();
        radio.seconds(2);
        // Leaving the vacuum page before the timer ends turns the result into a notification.
        selectHubPage(1);
        radio.seconds(3);
        assertEquals(1, shadowOf(notifications()).size());
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("Evacuation Complete", shadowOf(notification).getContentTitle());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TabsActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(11, tap.getIntExtra(Constants.NOTIFICATION_TYPE, 0));
        // While another page is shown the dialog is held back; it appears once the vacuum page is
        // selected again.
        assertNull(popup());

        selectHubPage(0);
        radio.seconds(2);
        assertEquals("Evacuation Complete", popup());
    }

    @Test
    public void riseTestModePassesEarlyByQuickPass() {
        assignGauge(400);
        // A ten-second rise test timer, so the quick pass is due after five seconds.
        prefs.edit().putLong(Constants.RISE_TEST_TIMER, 10000).commit();
        openTabs();
        radio.seconds(2);
        // The mode button switches from evacuation to the rise test, whose limit defaults to 1000
        // microns.
        click(R.id.imgModeChange);
        assertEquals("Rise Limit", text(R.id.txtModeName));
        assertEquals("1000", text(R.id.txtModeValue));
        assertEquals("Rise Test Timer", text(R.id.txtModeTimer));
        assertEquals("00:00:10", text(R.id.txtModeTimerValue));
        radio.seconds(4);
        // Four seconds in, the countdown shows seven seconds left.
        assertEquals("00:00:07", text(R.id.txtModeTimerValue));
        assertNull(popup());
        // quick pass: half the rise test timer without a fast rise
        radio.seconds(2);
        assertEquals("Rise Test Passed (Quick Pass)", popup());

        // A second tap returns to evacuation mode and its labels.
        click(R.id.imgModeChange);
        assertEquals("Evac Target", text(R.id.txtModeName));
        assertEquals("Below Target Timer", text(R.id.txtModeTimer));
    }

    @Test
    public void fastRiseRestartsTheQuickPass() {
        assignGauge(400);
        prefs.edit().putLong(Constants.RISE_TEST_TIMER, 10000).commit();
        openTabs();
        radio.seconds(2);
        click(R.id.imgModeChange);
        radio.seconds(2);
        // 400 microns in 3 s is faster than (1000 - 500) microns over the 10 s timer
        gauge.reading(800, 72.5);
        // Four seconds after the fast rise there is still no pass, but six seconds after it there
        // is, so the five-second quick pass counted from the rise.
        radio.seconds(4);
        assertNull(popup());
        radio.seconds(2);
        assertEquals("Rise Test Passed (Quick Pass)", popup());
    }

    @Test
    public void withoutQuickPassRiseTestRunsItsTimerOrFails() {
        assignGauge(400);
        // A four-second timer with quick pass turned off.
        prefs.edit().putLong(Constants.RISE_TEST_TIMER, 4000).putBoolean(Constants.QUICK_PASS, false).commit();
        openTabs();
        radio.seconds(2);
        click(R.id.imgModeChange);
        radio.seconds(4);
        // With no early pass, four seconds is not past the timer, and one more second is.
        assertNull(popup());
        radio.seconds(1);
        assertEquals("Rise Test Passed", popup());
        // Dismissed so that popup() reports only the next dialog.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // Two mode taps go to evacuation and back, which starts a new rise test.
        click(R.id.imgModeChange);
        click(R.id.imgModeChange);
        radio.seconds(1);
        // 1100 is above the 1000-micron rise limit, and the test fails at once.
        gauge.reading(1100, 72.5);
        radio.seconds(1);
        assertEquals("Rise Test Failed", popup());
    }

    // ---- vacuum settings

    private void openSettings() {
        prefs.edit().putInt(Constants.TAB_POSITION, 0).commit();
        openTabs();
        // The tank icon opens the vacuum settings.
        click(R.id.toolbar_iv_tank);
    }

    /** The soft keyboard: it covers the lower half of the screen while open. */
    private void keyboard(boolean open) {
        Display display = ShadowDisplay.getDefaultDisplay();
        int height = activity.getWindow().getDecorView().getHeight();
        // Halving the display height mimics an open keyboard and restoring it mimics closing;
        // requestLayout and an idle let the views react before the next step.
        shadowOf(display).setHeight(open ? height / 2 : height);
        activity.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a timer field and types the digits on the keyboard. */
    private EditText typeTimer(int fieldId, String digits) {
        EditText field = activity.findViewById(fieldId);
        // Focus comes first, so this field is the one the keyboard types into.
        field.requestFocus();
        keyboard(true);
        for (char digit : digits.toCharArray()) {
            // One append per digit, so each keystroke passes through the field's text watchers as
            // real typing would.
            field.append(String.valueOf(digit));
        }
        return field;
    }

    @Test
    public void settingsStoreTargetsTimersAndQuickPass() {
        openSettings();
        // Defaults: a 500-micron target, a 1000-micron rise limit and a ten-minute evacuation
        // timer.
        assertEquals("500", text(R.id.txtSettingEvacTargetValue));
        assertEquals("1000", text(R.id.txtSettingRiseTestValue));
        assertEquals("10", text(R.id.edtEvacTargetMinutesValue));

        ((SeekBar) activity.findViewById(R.id.seekBarLeft)).setProgress(14);
        // Seek position 14, set just above, gives a 1500-micron target.
        assertEquals("1500", text(R.id.txtSettingEvacTargetValue));
        // the rise limit stays one step above the evacuation target
        assertEquals("2000", text(R.id.txtSettingRiseTestValue));
        // Digits fill the time from the right like a clock, so 1, 3, 0 read as 1 hour 30 minutes.
        typeTimer(R.id.edtEvacTarget, "130");
        assertEquals("01", text(R.id.edtEvacTargetHoursValue));
        assertEquals("30", text(R.id.edtEvacTargetMinutesValue));
        keyboard(false);
        // Quick pass starts on, so one tap turns it off.
        click(R.id.switchQuickPass);

        // Leaving through the tool icon stores every setting and returns to the vacuum page.
        click(R.id.toolbar_iv_tool);
        assertEquals(14, prefs.getInt(Constants.EVAC_TARGET_POSITION, -1));
        assertEquals(15, prefs.getInt(Constants.RISE_TEST_POSITION, -1));
        // 1 h 30 min is 90 × 60 000 = 5 400 000 ms.
        assertEquals(5400000, prefs.getLong(Constants.EVACUATION_TIMER, 0));
        assertFalse(prefs.getBoolean(Constants.QUICK_PASS, true));
        assertEquals("1500", text(R.id.txtModeValue));
        assertEquals("01:30:00", text(R.id.txtModeTimerValue));
        // In rise test mode the page shows the new 2000-micron limit.
        click(R.id.imgModeChange);
        assertEquals("2000", text(R.id.txtModeValue));
    }

    @Test
    public void leftSettingsNoLongerFollowTheKeyboard() {
        openSettings();
        // Held from the first opening of settings; reopening the screen creates new views.
        TextView oldMinutes = activity.findViewById(R.id.edtRiseTestMinutesValue);
        click(R.id.toolbar_iv_tool);
        click(R.id.toolbar_iv_tank);
        keyboard(true);
        // Opening the keyboard on the new screen must leave this old view's text unchanged.
        assertEquals("10", oldMinutes.getText().toString());
    }

    @Test
    public void newEvacuationTimerShowsAboveTheTarget() {
        assignGauge(600);
        openSettings();
        // 1:45 is typed while the gauge, at 600, is above the 500 target.
        typeTimer(R.id.edtEvacTarget, "145");
        keyboard(false);
        click(R.id.toolbar_iv_tool);
        radio.seconds(2);
        // Above target the page shows the new timer at its full length, not counting down.
        assertEquals("01:45:00", text(R.id.txtModeTimerValue));
    }

    @Test
    public void timerOver24HoursOpensTheTimerDialog() {
        openSettings();
        // 2401 reads as 24 hours 1 minute, past the 24-hour limit.
        EditText field = typeTimer(R.id.edtRiseTest, "2401");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Done on the keyboard starts TimerDialogActivity instead of accepting the value; reading
        // the intent removes it from the queue.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TimerDialogActivity.class.getName(), next.getComponent().getClassName());
        Activity dialog = Robolectric.buildActivity(TimerDialogActivity.class, next).setup().get();
        assertEquals("Rise Test Timer", ((TextView) dialog.findViewById(R.id.dialog_alarmnotify_tv_title)).getText().toString());
        assertEquals(app.getString(R.string.timer_validation),
                ((TextView) dialog.findViewById(R.id.dialog_alarmnotify_tv_message)).getText().toString());
        dialog.findViewById(R.id.dialog_alarmnotify_txt_ok).performClick();
        assertTrue(dialog.isFinishing());

        // the back arrow refuses it too and keeps the settings open
        keyboard(false);
        click(R.id.toolbar_iv_tool);
        // The back arrow starts the same dialog, and finding seekBarRight shows the settings
        // stayed open.
        assertEquals(TimerDialogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(activity.findViewById(R.id.seekBarRight));

        typeTimer(R.id.edtRiseTest, "2400");
        keyboard(false);
        click(R.id.toolbar_iv_tool);
        // Exactly 24:00 is accepted: no dialog is started, and 24 × 3 600 000 = 86 400 000 ms is
        // stored.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(86400000, prefs.getLong(Constants.RISE_TEST_TIMER, 0));
    }

    @Test
    public void seekBarsKeepTheRiseLimitAboveTheTarget() {
        openSettings();
        SeekBar left = activity.findViewById(R.id.seekBarLeft);
        SeekBar right = activity.findViewById(R.id.seekBarRight);
        // Position 19 is refused for the target, which stops at 18 (4000 microns) and pushes the
        // rise limit up to 19.
        left.setProgress(19);
        assertEquals(18, left.getProgress());
        assertEquals("4000", text(R.id.txtSettingEvacTargetValue));
        assertEquals(19, right.getProgress());
        // The rise limit cannot go to 0; it stops at 1 (50 microns) and pulls the target down to 0
        // (25 microns).
        right.setProgress(0);
        assertEquals(1, right.getProgress());
        assertEquals("50", text(R.id.txtSettingRiseTestValue));
        assertEquals(0, left.getProgress());
        assertEquals("25", text(R.id.txtSettingEvacTargetValue));
    }
}
