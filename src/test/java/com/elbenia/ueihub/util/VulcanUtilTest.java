/*
 * Robolectric tests that feed hand-built advertisement hex into VulcanUtil and the app's BLE
 * packet models, then check the decoded tool names, unit conversions, time strings, psychrometric
 * values, scale packets and the evacuation countdown. setUp resets shared state through
 * JobTestSupport and fetches the VulcanUtil and SharedPreferenceUtils singletons. Each test writes
 * the preferences it depends on (tab, vacuum unit, timer length, gauge model number) before the
 * calls that use them. The countdown test drives the main looper's clock by hand, so the timer
 * ticks only when idleSeconds runs.
 */
package com.elbenia.ueihub.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;

import com.elbenia.ueihub.JobTestSupport;
import com.elbenia.ueihub.models.BLEPacketModel;
import com.elbenia.ueihub.models.Tool;
import com.elbenia.ueihub.models.VacuumwithBLEModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VulcanUtilTest {
    /**
     * A flags structure followed by the start of a manufacturer-data structure of length 0x10;
     * tests append the two model-code bytes, five identity bytes, the values and the battery byte.
     */
    private static final String HEADER = "02010610ffff0201";
    private Context context;
    private VulcanUtil util;
    private SharedPreferenceUtils prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        JobTestSupport.reset();
        util = VulcanUtil.getInstance();
        prefs = SharedPreferenceUtils.getInstance();
    }

    private static byte[] bytes(String hex) {
        // Two hex digits make one byte, so "01f4" gives {0x01, 0xf4}; values above 0x7f wrap to
        // negative bytes through the cast.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** Advertises the record as a scan result and decodes it as the tools list does on a hub tab. */
    private Tool decode(String record, int tab) {
        // The tab is stored before the record is parsed, so anything read during decoding sees the
        // caller's tab.
        prefs.putInt(Constants.TAB_POSITION, tab);
        ScanRecord scanRecord = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, bytes(record)));
        // The arguments after the record are an RSSI of -60 and a timestamp of 0.
        ScanResult result = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"),
                scanRecord, -60, 0);
        return new Tool.ToolBuilder(new BLEPacketModel().getValues(result)).build();
    }

    @Test
    public void toolPacketsOfEachKindDecode() {
        // WPP1 uses a longer structure (0x1a) with a four-byte pressure in hundredths: 0x2e18 =
        // 11800 gives 118.0 PSI. The model number is "AD" followed by the identity hex.
        Tool wpp1 = decode("0201061affff02014144" + "1405002a01" + "00002e18" + "03" + "0000000000000000" + "0208", 1);
        assertEquals("AD1405002a01", wpp1.getModelNumber());
        assertEquals("WPP1  118.0 PSI", wpp1.getModelName());
        // Temperatures are in tenths of a degree: 0x01f4 = 500 gives 50.0 and 0x0352 = 850 gives
        // 85.0.
        assertEquals("WPC2  50.0 \u2109", decode(HEADER + "4146" + "1405002b01" + "01f4" + "03" + "0000", 1).getModelName());
        assertEquals("WOT2  85.0 \u2109", decode(HEADER + "4147" + "1405002e01" + "0352" + "03" + "0000", 1).getModelName());
        assertEquals("WHP1  75.0 \u2109", decode(HEADER + "4145" + "1405002c01" + "02ee" + "01f4" + "03", 2).getModelName());
        // WVG2 carries microns directly (0x01f4 = 500), then ambient in tenths (0x02d5 = 725),
        // then the battery byte, which is returned as "03".
        Tool wvg2 = decode(HEADER + "4148" + "1405002d01" + "01f4" + "02d5" + "03", 0);
        assertEquals("WVG2  500 Microns", wvg2.getModelName());
        assertEquals("03", wvg2.getBattery());
        // A reading of ff00 is shown as a text state rather than a number.
        assertEquals("WVG2  High Pressure", decode(HEADER + "4148" + "1405002d01" + "ff00" + "02d5" + "03", 0).getModelName());
    }

    @Test
    public void vacuumConvertsAndDisplaysInEachUnit() {
        // Each row holds the unit key, 500 microns in that unit as displayed (rounded), the
        // display text, and 10 microns converted for calculation (unrounded). For example, 10
        // microns × 0.133322 Pa gives 1.33322 Pa, while 500 microns displays as 66.7 Pa.
        String[][] cases = {
                {"microns", "500.0", "500 Microns", "10.0"},
                {"pa", "66.7", "66.7 Pa", "1.33322"},
                {"mmhg", "0.5", "0.500 mmHg", "0.01"},
                {"mbar", "0.667", "0.667 mBar", "0.0133322"}};
        for (String[] c : cases) {
            prefs.putString(Constants.VACUUM_UNIT, c[0]);
            assertEquals(c[0], Double.parseDouble(c[1]), util.convertMicronsToSelectedUnit(500), 1e-9);
            assertEquals(c[0], c[2], util.convertMicronsToSelectedValueUnit(500));
            // position 11 is the default evacuation target, 500 microns
            assertEquals(c[0], c[2].split(" ")[0], util.setVacuumValuesWithDecimal(util.getVacuumValueFromProgressPosition(11)));
            assertEquals(c[0], Double.parseDouble(c[3]), util.convertMicronsValueForCalculation(10), 1e-9);
        }
    }

    @Test
    public void timeFormatsConvertBothWays() {
        assertEquals("00:10:00", util.convertMillisToHMSFormat(600000));
        // 86400000 ms is 24 hours, and the hours field does not wrap to 00.
        assertEquals("24:00:00", util.convertMillisToHMSFormat(86400000));
        assertEquals(5400000, util.convertHMSToMillisFormat("01", "30", "00"));
        assertEquals(3723000, util.convertTimetoTimeMillis("01:02:03"));
    }

    @Test
    public void psychrometricsAtCheckPoint() {
        // Humidity ratio at 24 °C, 50 % RH and standard atmospheric pressure (101.325 kPa).
        assertEquals(0.009299, util.Hum_2(24, 0.5, 101.325), 2e-5);
        // 75 °F, 50 % RH at sea level: wet bulb 16.98 °C (62.6 °F)
        assertEquals(16.976, util.wetBulb(23.889, 0.5, 101.325), 0.01);
    }

    @Test
    public void alarmWeightConvertsBothWays() {
        // Mode 0 is lb/oz and mode 1 is kg/g. For example, 50000 g / 453.592 = 110.23 lb, and 0.23
        // lb × 16 = 3.70 oz.
        assertArrayEquals(new String[]{"110", "3.70"}, util.convertGramValues(0, "50000"));
        assertArrayEquals(new String[]{"50", "000"}, util.convertGramValues(1, "50000"));
        assertEquals("50000", util.convertAllValuesToGrams(0, "110", "3.70"));
        assertEquals("50000", util.convertAllValuesToGrams(1, "50", "000"));
    }

    @Test
    public void scalePacketGivesNetWeight() {
        // model aa, gross 12345 g, zero 0, unit kg; checksum 0x14
        String packet = "aa000030390000000001" + "14";
        assertArrayEquals(new int[]{12345, 0}, util.getWeightZeroPoint(util.getWRSPacket(packet)));
        assertArrayEquals(new String[]{"12", "345"}, util.calculateWRS(12345, 1));
        assertArrayEquals(new String[]{"27", "3.46"}, util.calculateWRS(12345, 0));
        // The same packet with a checksum off by one is rejected with null.
        assertNull(util.getWeightZeroPoint(util.getWRSPacket("aa000030390000000001" + "15")));
    }

    /** A WVG2 reading through the app's own model, which sets the below/above target flags. */
    private void reading(int microns) {
        BLEPacketModel packet = new BLEPacketModel();
        // The microns value fills the four-hex-digit value slot, so 600 becomes "0258".
        packet.setHexaCodes(util.bytesToHex(bytes(HEADER + "4148" + "1405002d01" + String.format("%04x", microns) + "02d5" + "03")));
        new VacuumwithBLEModel.VacuumModelBuilder(packet, null).build();
        util.checkConditionAndStartTimer(context);
    }

    private void idleSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void evacuationCountdownStartsBelowTargetAndFinishesOnce() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // This is the same AH model code and identity that reading() advertises.
        prefs.putString(Constants.WVG2_MODEL_NUMBER, "AH1405002d01");
        prefs.putLong(Constants.EVACUATION_TIMER, 2000);
        // 600 microns is above the 500-micron target, so the 2 s countdown is shown but does not
        // tick.
        reading(600);
        assertEquals("00:00:02", prefs.getString(Constants.COUNTER_DOWN_TIME, "none"));
        idleSeconds(1);
        assertEquals("00:00:02", prefs.getString(Constants.COUNTER_DOWN_TIME, "none"));
        // Dropping to 400 microns starts the ticking, one second per looper second.
        reading(400);
        idleSeconds(1);
        assertEquals("00:00:01", prefs.getString(Constants.COUNTER_DOWN_TIME, "none"));
        idleSeconds(1);
        assertEquals("00:00:00", prefs.getString(Constants.COUNTER_DOWN_TIME, "none"));
        // When the countdown finishes, the notification type is 11 and exactly one notification is
        // posted.
        assertEquals(11, util.notificationType);
        assertEquals(1, shadowOf(manager).size());

        // The notification and its type are cleared so the second pass can show that nothing new
        // fires.
        util.clearNotification(context);
        util.notificationType = 0;
        // the vacuum rises and drops below the target again: the finished run stays finished
        reading(600);
        reading(400);
        idleSeconds(3);
        assertEquals(0, util.notificationType);
        assertEquals(0, shadowOf(manager).size());
    }
}
