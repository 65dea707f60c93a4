package com.elbenia.ueihub.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elbenia.ueihub.R;
import com.elbenia.ueihub.activity.TabsActivity;
import com.elbenia.ueihub.activity.TimerDialogActivity;
import com.elbenia.ueihub.models.VacuumModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * App-wide helper: packet decoding, unit and time conversion, psychrometrics, the WRS scale packet
 * (its format at getWeightZeroPoint), and the vacuum timers, which tick once a second on the
 * main looper.
 */
public class VulcanUtil {
    private static VulcanUtil ourInstance;

    /**
     * Codes of the timer results, shown by showDialogActivity after the alert codes 1 to 10.
     */
    private static final int EVACUATION_COMPLETE = 11;
    private static final int RISE_TEST_PASSED = 12;
    private static final int RISE_TEST_FAILED = 13;
    private static final int QUICK_PASS_COMPLETE = 14;
    private static final int NOTIFICATION_ID = 1;

    /**
     * Seek bar positions 0 to 19 in microns; the defaults 11 and 13 give 500 and 1000.
     */
    private static final List<Long> PROGRESS_LIST = Arrays.asList(25L, 50L, 75L, 100L, 150L, 200L,
            250L, 300L, 350L, 400L, 450L, 500L, 750L, 1000L, 1500L, 2000L, 2500L, 3000L, 4000L, 5000L);

    public volatile boolean isRiseTest;
    public volatile boolean isRiseTestNotificationOrPopupCreated;
    public volatile boolean isEvacNotificationOrPopupCreated;
    public volatile boolean isRiseTestTimerShouldRestart;
    public volatile boolean isEvacTimerShouldRestart;
    public volatile boolean isVacuumUp = true;
    public volatile boolean isVacuumDown;
    public volatile boolean isRiseTestFailed;
    public volatile boolean isQuickPassForFirstTime;
    public volatile boolean isQuickPassRestart;
    public volatile boolean isQuickPassComplete;
    public volatile boolean isVacuumToolConnected;
    public volatile boolean isClampAtSuctionConnected;
    public volatile boolean isClampAtLiquidConnected;
    public volatile boolean isOutdoorDryBulbConnected;
    public volatile boolean isReturnBulbConnected;
    public volatile boolean isDeepestValueSetForFirstTime;
    public volatile boolean isTimerStart;
    public volatile boolean isVacuumScreenVisibleToUser;
    public volatile String deepestDisplayValue = Constants.DEEPEST_DEFAULT_VALUE;
    public volatile int notificationType;
    public volatile double rateLimit;
    public volatile VacuumModel vacuumModel;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private long counterUpStart;
    private long countDownStart;
    private long countDownDuration;
    private boolean isCountDownRunning;
    private boolean isCountDownFinished;

    private VulcanUtil() {
    }

    public static synchronized VulcanUtil getInstance() {
        if (ourInstance == null) ourInstance = new VulcanUtil();
        return ourInstance;
    }

    public ArrayList<String> bytesToHex(byte[] bytes) {
        ArrayList<String> list = new ArrayList<>();
        for (byte b : bytes) {
            list.add(String.format("%02x", b & 0xff));
        }
        return list;
    }

    /**
     * The two model letters of bytes 8-9 followed by the identity bytes 10-14 as lower-case hex,
     * e.g. "AH1308101001"; "" for a list too short to hold them.
     */
    public String getModelNumber(ArrayList<String> list) {
        if (list.size() < 15) return "";
        StringBuilder modelNumber = new StringBuilder();
        modelNumber.append((char) Integer.parseInt(list.get(8), 16)).append((char) Integer.parseInt(list.get(9), 16));
        for (int i = 10; i < 15; i++) {
            modelNumber.append(list.get(i));
        }
        return modelNumber.toString();
    }

    /**
     * Four hex digits as a signed 16-bit value, e.g. "ff38" gives -200; 0 when not hex.
     */
    public double twosComp(String hexadecimal) {
        double value = 0;
        try {
            value = Long.parseLong(hexadecimal, 16);
        } catch (NumberFormatException exception) {
            Log.d("VulcanUtil", "twosComp" + exception);
        }
        if (value > 32767) {
            value = value - 65536;
        }
        return value;
    }

    /**
     * Eight hex digits as a signed 32-bit value, e.g. "fffffdf8" gives -520; 0 when not hex.
     */
    public double twosCompPressure(String hexadecimal) {
        double value = 0;
        try {
            value = Long.parseLong(hexadecimal, 16);
        } catch (NumberFormatException exception) {
            Log.d("VulcanUtil", "twosCompPressure" + exception);
        }
        if (value > 0x7FFFFFFFL) {
            value = value - 0x100000000L;
        }
        return value;
    }

    /**
     * Hours do not wrap, so 86400000 gives "24:00:00".
     */
    public String convertMillisToHMSFormat(long millis) {
        return String.format(Locale.US, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) % 60, TimeUnit.MILLISECONDS.toSeconds(millis) % 60);
    }

    public long convertHMSToMillisFormat(String hours, String minutes, String seconds) {
        return TimeUnit.HOURS.toMillis(Long.parseLong(hours)) + TimeUnit.MINUTES.toMillis(Long.parseLong(minutes))
                + TimeUnit.SECONDS.toMillis(Long.parseLong(seconds));
    }

    public long convertTimetoTimeMillis(String time) {
        String[] parts = time.split(":");
        return convertHMSToMillisFormat(parts[0], parts[1], parts[2]);
    }

    private String getVacuumUnit() {
        return SharedPreferenceUtils.getInstance().getString(Constants.VACUUM_UNIT, Constants.MICRONS);
    }

    /**
     * 1 micron of Hg = 0.001 mmHg = 0.133322 Pa = 0.00133322 mbar.
     */
    public double convertMicronsValueForCalculation(double microns) {
        switch (getVacuumUnit()) {
            case Constants.MMHG:
                return microns * 0.001;
            case Constants.PA:
                return microns * 0.133322;
            case Constants.MBAR:
                return microns * 0.00133322;
            default:
                return microns;
        }
    }

    /**
     * Decimals shown per unit, matching the gauge's 1 micron resolution.
     */
    private int getVacuumDecimals() {
        switch (getVacuumUnit()) {
            case Constants.MICRONS:
                return 0;
            case Constants.PA:
                return 1;
            default:
                return 3;
        }
    }

    /**
     * Converted and rounded to the unit's display resolution, e.g. 500 microns gives 66.7 Pa.
     */
    public double convertMicronsToSelectedUnit(double microns) {
        double scale = Math.pow(10, getVacuumDecimals());
        return Math.round(convertMicronsValueForCalculation(microns) * scale) / scale;
    }

    /**
     * Formats a value already in the selected unit, e.g. "500" microns or "0.500" mmHg.
     */
    public String setVacuumValuesWithDecimal(double value) {
        return String.format(Locale.US, "%." + getVacuumDecimals() + "f", value);
    }

    /**
     * Value and unit label for the tool list; the gauge codes ff00 to ff03 (-256 to -253) give
     * their state text instead.
     */
    public String convertMicronsToSelectedValueUnit(double microns) {
        if (microns == -256) return Constants.HIGH_PRESSURE;
        if (microns == -255 || microns == -254) return Constants.ERROR;
        if (microns == -253) return Constants.SLEEP;
        String label;
        switch (getVacuumUnit()) {
            case Constants.MMHG:
                label = "mmHg";
                break;
            case Constants.PA:
                label = "Pa";
                break;
            case Constants.MBAR:
                label = "mBar";
                break;
            default:
                label = "Microns";
                break;
        }
        return setVacuumValuesWithDecimal(convertMicronsToSelectedUnit(microns)) + " " + label;
    }

    public List<Long> getProgressList() {
        return PROGRESS_LIST;
    }

    public double getVacuumValueFromProgressPosition(int position) {
        return convertMicronsToSelectedUnit(PROGRESS_LIST.get(position));
    }

    /**
     * Saturation pressure of water vapour in kPa (ASHRAE, Hyland-Wexler), over ice below 0 °C.
     */
    private double saturationPressure(double tC) {
        double t = tC + 273.15;
        double lnP;
        if (tC < 0) {
            lnP = -5.6745359e3 / t + 6.3925247 - 9.677843e-3 * t + 6.2215701e-7 * t * t
                    + 2.0747825e-9 * t * t * t - 9.484024e-13 * t * t * t * t + 4.1635019 * Math.log(t);
        } else {
            lnP = -5.8002206e3 / t + 1.3914993 - 4.8640239e-2 * t + 4.1764768e-5 * t * t
                    - 1.4452093e-8 * t * t * t + 6.5459673 * Math.log(t);
        }
        return Math.exp(lnP) / 1000;
    }

    /**
     * Humidity ratio (kg water per kg dry air) from dry bulb °C, RH as a fraction and pressure kPa.
     */
    public double Hum_2(double tC, double rh, double pressure) {
        double pw = rh * saturationPressure(tC);
        return 0.62198 * pw / (pressure - pw);
    }

    /**
     * Thermodynamic wet bulb in °C (ASHRAE Fundamentals ch. 1), found by bisection between -100 °C
     * and the dry bulb.
     */
    public double wetBulb(double tC, double rh, double pressure) {
        double w = Hum_2(tC, rh, pressure);
        double low = -100, high = tC, tw = tC;
        for (int i = 0; i < 60; i++) {
            tw = (low + high) / 2;
            double pws = saturationPressure(tw);
            double ws = 0.62198 * pws / (pressure - pws);
            double wAtTw;
            if (tw >= 0) {
                wAtTw = ((2501 - 2.326 * tw) * ws - 1.006 * (tC - tw)) / (2501 + 1.86 * tC - 4.186 * tw);
            } else {
                wAtTw = ((2830 - 0.24 * tw) * ws - 1.006 * (tC - tw)) / (2830 + 1.86 * tC - 2.1 * tw);
            }
            if (wAtTw > w) {
                high = tw;
            } else {
                low = tw;
            }
        }
        return tw;
    }

    /**
     * Splits the scale's notification text into its two-digit byte texts; null for null or odd text.
     */
    public String[] getWRSPacket(String packet) {
        if (packet == null || packet.length() % 2 != 0) return null;
        String[] bytes = new String[packet.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = packet.substring(2 * i, 2 * i + 2);
        }
        return bytes;
    }

    /**
     * Capacity in grams for the model code aa/ab/ac, 0 for any other code.
     */
    private int getScaleLimit(String modelCode) {
        switch (modelCode) {
            case Constants.SCALE_aa:
                return Constants.SCALE_LIMIT_AA;
            case Constants.SCALE_ab:
                return Constants.SCALE_LIMIT_AB;
            case Constants.SCALE_ac:
                return Constants.SCALE_LIMIT_AC;
            default:
                return 0;
        }
    }

    /**
     * {net weight (gross - zero point), zero point} in grams from an 11-byte scale packet, or null
     * when the length, model code or checksum is wrong. The scale notifies on fff4: [0] model code
     * aa/ab/ac, [1-4] gross grams and [5-8] zero point in grams (signed, big-endian), [9] the unit
     * it was last told (0 lb/oz, 1 kg/g), [10] the low byte of the sum of [0-9]. It takes commands
     * on fff5, each closed by the same checksum: zero {0x5A, net weight shown, 4 bytes big-endian},
     * which it adds to its zero point, and unit {0x55, unit}.
     */
    public int[] getWeightZeroPoint(String[] bytes) {
        if (bytes == null || bytes.length != 11 || getScaleLimit(bytes[0]) == 0) return null;
        int[] values = new int[11];
        int sum = 0;
        for (int i = 0; i < 11; i++) {
            values[i] = Integer.parseInt(bytes[i], 16);
            if (i < 10) sum += values[i];
        }
        if ((sum & 0xff) != values[10]) return null;
        int gross = values[1] << 24 | values[2] << 16 | values[3] << 8 | values[4];
        int zero = values[5] << 24 | values[6] << 16 | values[7] << 8 | values[8];
        return new int[]{gross - zero, zero};
    }

    /**
     * Stores the capacity of the scale model that sent the packet.
     */
    public void wrsScaleModel(String packet) {
        String[] bytes = getWRSPacket(packet);
        if (bytes != null && bytes.length > 0 && getScaleLimit(bytes[0]) > 0) {
            SharedPreferenceUtils.getInstance().putInt(Constants.WRS_SCALE_WEIGHT_LIMIT, getScaleLimit(bytes[0]));
        }
    }

    /**
     * Grams as {lb, oz with 2 decimals} (unit 0) or {kg, g as 3 digits} (unit 1); the sign goes on
     * the first part.
     */
    private String[] splitGrams(double grams, int unit) {
        String sign = grams < 0 ? "-" : "";
        if (unit == Constants.UNIT_ENGLISH) {
            long hundredthsOfOz = Math.round(Math.abs(grams) * Constants.DEFAULT_POUND_CONVERSION_VALUE * 1600);
            long ounces = hundredthsOfOz % 1600;
            return new String[]{sign + hundredthsOfOz / 1600, String.format(Locale.US, "%d.%02d", ounces / 100, ounces % 100)};
        }
        long wholeGrams = Math.round(Math.abs(grams));
        return new String[]{sign + wholeGrams / 1000, String.format(Locale.US, "%03d", wholeGrams % 1000)};
    }

    public String[] calculateWRS(int grams, int unit) {
        return splitGrams(grams, unit);
    }

    /**
     * The inverse of convertAllValuesToGrams; an empty text counts as 0, other non-numbers give null.
     */
    public String[] convertGramValues(int unit, String grams) {
        try {
            return splitGrams(grams.isEmpty() ? 0 : Double.parseDouble(grams), unit);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * (lb, oz) for unit 0 or (kg, g) for unit 1 as whole grams; empty fields count as 0, other
     * non-numbers give "".
     */
    public String convertAllValuesToGrams(int unit, String major, String minor) {
        try {
            double whole = major.isEmpty() ? 0 : Double.parseDouble(major);
            double fraction = minor.isEmpty() ? 0 : Double.parseDouble(minor);
            double grams = unit == Constants.UNIT_ENGLISH
                    ? (whole + fraction / Constants.OZ_MAX_VALUE) / Constants.DEFAULT_POUND_CONVERSION_VALUE
                    : whole * 1000 + fraction;
            return String.valueOf(Math.round(grams));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Keeps the lowest valid reading in microns. Error codes (0 high pressure, 1-2 error, 3 sleep)
     * are shown only while no reading is held; a reset starts the tracking again.
     */
    public void setDeepestValue(int errorCode, long microns, boolean isDeepestReset) {
        if (isDeepestReset) isDeepestValueSetForFirstTime = false;
        if (errorCode >= 0) {
            if (!isDeepestValueSetForFirstTime) {
                deepestDisplayValue = errorCode == 0 ? Constants.HIGH_PRESSURE : errorCode == 3 ? Constants.SLEEP : Constants.ERROR;
            }
        } else if (!isDeepestValueSetForFirstTime || microns < Double.parseDouble(deepestDisplayValue)) {
            deepestDisplayValue = String.valueOf(microns);
            isDeepestValueSetForFirstTime = true;
        }
    }

    private final Runnable counterUpRunnable = new Runnable() {
        @Override
        public void run() {
            long elapsed = (SystemClock.uptimeMillis() - counterUpStart) / 1000 * 1000;
            SharedPreferenceUtils.getInstance().putString(Constants.COUNTER_UP_TIME, convertMillisToHMSFormat(elapsed));
            handler.postAtTime(this, counterUpStart + elapsed + 1000);
        }
    };

    /**
     * Starts the total time from 00:00:00 unless it is already running.
     */
    public void startCounterUp(Context context) {
        if (isTimerStart) return;
        isTimerStart = true;
        handler.removeCallbacks(counterUpRunnable);
        counterUpStart = SystemClock.uptimeMillis();
        counterUpRunnable.run();
    }

    public void stopCounterUp(Context context) {
        handler.removeCallbacks(counterUpRunnable);
        isTimerStart = false;
    }

    private final Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            long elapsed = (SystemClock.uptimeMillis() - countDownStart) / 1000 * 1000;
            long remaining = Math.max(countDownDuration - elapsed, 0);
            SharedPreferenceUtils.getInstance().putString(Constants.COUNTER_DOWN_TIME, convertMillisToHMSFormat(remaining));
            if (remaining > 0) {
                handler.postAtTime(this, countDownStart + elapsed + 1000);
            } else {
                isCountDownRunning = false;
                isCountDownFinished = true;
                createNotificationAfterTimerFinish(mContext);
            }
        }
    };

    private void startCountDown(Context context, long duration) {
        mContext = context.getApplicationContext();
        handler.removeCallbacks(countDownRunnable);
        countDownStart = SystemClock.uptimeMillis();
        countDownDuration = duration;
        isCountDownRunning = true;
        isCountDownFinished = false;
        countDownRunnable.run();
    }

    /**
     * Rise test: (re)starts the countdown from rise_test_timer when asked to. Evacuation: starts it
     * from evacuation_timer once the vacuum drops below the target. Above the target it stops any
     * running countdown and keeps counter_down_time at evacuation_timer.
     */
    public void checkConditionAndStartTimer(Context context) {
        if (isRiseTest) {
            if (isRiseTestTimerShouldRestart) {
                isRiseTestTimerShouldRestart = false;
                startCountDown(context, SharedPreferenceUtils.getInstance().getLong(Constants.RISE_TEST_TIMER, Constants.TIMER_DEFAULT_VALUE));
            }
        } else if (isVacuumDown && isEvacTimerShouldRestart) {
            isEvacTimerShouldRestart = false;
            if (!isEvacNotificationOrPopupCreated) {
                startCountDown(context, SharedPreferenceUtils.getInstance().getLong(Constants.EVACUATION_TIMER, Constants.TIMER_DEFAULT_VALUE));
            }
        } else if (isVacuumUp) {
            if (isCountDownRunning) stopCountDownTimer(context);
            SharedPreferenceUtils.getInstance().putString(Constants.COUNTER_DOWN_TIME,
                    convertMillisToHMSFormat(SharedPreferenceUtils.getInstance().getLong(Constants.EVACUATION_TIMER, Constants.TIMER_DEFAULT_VALUE)));
        }
    }

    /**
     * Stops the countdown and, with it, the rise test's quick pass.
     */
    public void stopCountDownTimer(Context context) {
        handler.removeCallbacks(countDownRunnable);
        isCountDownRunning = false;
        isCountDownFinished = false;
        stopQuickPass(context);
    }

    /**
     * The rise rate (microns per second) at which the vacuum, starting at the evacuation target,
     * would just reach the rise limit when the rise test timer ends.
     */
    public void calculateRatelimit() {
        long riseLimit = PROGRESS_LIST.get(SharedPreferenceUtils.getInstance().getInt(Constants.RISE_TEST_POSITION, 13));
        long evacTarget = PROGRESS_LIST.get(SharedPreferenceUtils.getInstance().getInt(Constants.EVAC_TARGET_POSITION, 11));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(SharedPreferenceUtils.getInstance().getLong(Constants.RISE_TEST_TIMER, Constants.TIMER_DEFAULT_VALUE));
        rateLimit = (double) (riseLimit - evacTarget) / seconds;
    }

    private final Runnable quickPassRunnable = new Runnable() {
        @Override
        public void run() {
            isQuickPassComplete = true;
            createNotificationAfterTimerFinish(mContext);
        }
    };

    /**
     * (Re)starts the quick pass: the rise test passes after half the rise test timer unless the
     * rise rate crosses above rateLimit first, which restarts it.
     */
    public void startQuickPass(Context context) {
        mContext = context.getApplicationContext();
        handler.removeCallbacks(quickPassRunnable);
        handler.postDelayed(quickPassRunnable, SharedPreferenceUtils.getInstance().getLong(Constants.RISE_TEST_TIMER, Constants.TIMER_DEFAULT_VALUE) / 2);
    }

    public void stopQuickPass(Context context) {
        handler.removeCallbacks(quickPassRunnable);
    }

    /**
     * Once a run, reports the evacuation timer's end or the rise test's result (failed, passed, or
     * passed early by quick pass): notificationType is set so the vacuum page shows the popup, and
     * when that page is not visible a notification brings the app back with it.
     */
    public void createNotificationAfterTimerFinish(Context context) {
        int type = 0;
        if (isRiseTest) {
            if (!isRiseTestNotificationOrPopupCreated) {
                if (isRiseTestFailed) {
                    type = RISE_TEST_FAILED;
                } else if (isCountDownFinished) {
                    type = RISE_TEST_PASSED;
                } else if (isQuickPassComplete) {
                    type = QUICK_PASS_COMPLETE;
                }
                if (type > 0) isRiseTestNotificationOrPopupCreated = true;
            }
        } else if (!isEvacNotificationOrPopupCreated && isCountDownFinished) {
            type = EVACUATION_COMPLETE;
            isEvacNotificationOrPopupCreated = true;
        }
        if (type == 0) return;
        stopCountDownTimer(context);
        notificationType = type;
        if (!isVacuumScreenVisibleToUser) {
            Intent intent = new Intent(context, TabsActivity.class)
                    .putExtra(Constants.NOTIFICATION_TYPE, type)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            String message = context.getResources().getStringArray(R.array.vulcan_dialog_messages)[type - 1];
            Notification notification = new NotificationCompat.Builder(context, Constants.CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentTitle(context.getResources().getStringArray(R.array.vulcan_dialog_titles)[type - 1])
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .build();
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification);
        }
    }

    public void clearNotification(Context context) {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
    }

    public boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Explains an alert: 1-7 the refrigerant page's icons, 8-9 the gauge's error codes 1 and 2,
     * 10 the ambient temperature error, 11-14 the vacuum timer results.
     */
    public void showDialogActivity(Activity activity, int code) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getStringArray(R.array.vulcan_dialog_titles)[code - 1])
                .setMessage(activity.getResources().getStringArray(R.array.vulcan_dialog_messages)[code - 1])
                .setPositiveButton(R.string.okay, null)
                .show();
    }

    /**
     * Opens the timer limit message, 1 for the evacuation timer and 2 for the rise test timer.
     */
    public void showTimerDialogActivity(Activity activity, int id) {
        activity.startActivity(new Intent(activity, TimerDialogActivity.class).putExtra(Constants.ID, id));
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Same as HubFragment.replaceFragment: removes every fragment, then fills the tabs container,
     * tagged with the class name. Callers show the tab bar again themselves.
     */
    public void replaceFragment(AppCompatActivity activity, Fragment fragment) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment existingFragment : manager.getFragments()) {
            if (existingFragment != null) transaction.remove(existingFragment);
        }
        transaction.replace(R.id.activity_icon_tabs_ll_container, fragment, fragment.getClass().getName());
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.commit();
    }
}
