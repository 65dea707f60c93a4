/*
 * Gathers shared literal values in one place: string keys and labels, unit and model identifiers,
 * Bluetooth UUID strings, scale limits, request and notification codes, and timing numbers.
 * Nothing here has behaviour; callers read the fields directly, and every field but one is final.
 */
package com.elbenia.ueihub.util;

public class Constants {
    public static final long TIMER_UP_DEFAULT_START_TIME = 86398630;
    public static final long TIMER_UP_DEFAULT_TOTAL_TIME = 86399631;
    public static final long TIMER_DEFAULT_VALUE = 600000;
    /**
     * Kept as text separately from the numeric default above, so changing one does not change the
     * other.
     */
    public static final String COUNT_DOWN_DEFAULT_VALUE = "00:10:00";
    public static final String DEEPEST_DEFAULT_VALUE = "- - -";
    public static final String IS_FIRST_TIME = "is_first_time";
    public static final String USERNAME = "username";
    public static final String Email = "email";
    public static final String PHONE_NUMBER = "phone_number";
    public static final String FACEBOOK = "Facebook";
    public static final String GOOGLE = "Google";

    public static final String WRS = "WRS";

    //intent extra
    public static final String IS_CLICK = "is_click";

    public static final String CHANNEL_ID = "UEi Hub";
    public static final String CHANNEL_ID_FOREGROUND = "UEi Hub Foreground";
    //WRS Model Number
    public static final String WRS_MODEL_NUMBER = "WRS_model_number";
    public static final String WRS_MODEL_NAME = "WRS_model_name";
    // WOT Model Number
    public static final String WOT2_MODEL_NUMBER = "WOT2_model_number";
    public static final String WVG2_MODEL_NUMBER = "WVG2_model_number";

    public static final String SUCTION_PRESSURE = "suction_pressure";
    public static final String LIQUID_PRESSURE = "liquid_pressure";
    // WPC Model Number
    public static final String WPC2_SUCTION_MODEL_NUMBER = "WPC2_suction_model_number";
    public static final String WPC2_LIQUID_MODEL_NUMBER = "WPC2_liquid_model_number";
    // WPP Model Number
    public static final String WPP1_SUCTION_MODEL_NUMBER = "WPP1_suction_model_number";
    public static final String WPP1_LIQUID_MODEL_NUMBER = "WPP1_liquid_model_number";
    //WHP Model Number
    public static final String WHP1_SUPPLY_MODEL_NUMBER = "WHP1_supply_model_number";
    public static final String WHP1_RETURN_MODEL_NUMBER = "WHP1_return_model_number";
    // Units
    public static final String TEMP_UNIT = "temp_unit";
    public static final String CELSIUS = "celsius";
    public static final String FAHRENHEIT = "fahrenheit";
    public static final String MMHG = "mmhg";
    public static final String MICRONS = "microns";

    public static final String BUILD_VERSION = "build_version";
    /**
     * Unlike the fields around it this one is not final, so it is not a compile-time constant and
     * any code may reassign it, changing what every later reader sees.
     */
    public static String HIGH_PRESSURE="High Pressure";

    public static final String VACUUM_UNIT = "vacuum_unit";
    /**
     * The stored text is selected_unit, not a form of the field name, so any lookup by literal
     * string must use that exact text.
     */
    public static final String PRESSURE_UNIT = "selected_unit";
    public static final String ELEVATION_UNIT = "elevation_unit";
    public static final String ELEVATION = "elevation";
    /**
     * The word order is reversed from the field name: the string is unit_enthalpy.
     */
    public static final String ENTHALPY_UNIT = "unit_enthalpy";
    public static final String TEMP_VAPOR = "vaopr";
    public static final String TEMP_LIQUIDE = "liquide";
    public static final String SUCTION_TEMP = "suction_temp";
    public static final String LIQUID_TEMP = "liquid_temp";
    public static final String RATE_UNIT = "rate_unit";

    public static final String ID = "id";
    /**
     * English and metric are encoded as 0 and 1; any unit-system value outside these two matches
     * neither.
     */
    public static final int UNIT_ENGLISH = 0;
    public static final int UNIT_METRIC = 1;
    public static final String COUNTER_UP_TIME = "counter_up_time";
    public static final String COUNTER_DOWN_TIME = "counter_down_time";
    public static final String COUNTER_DOWN_TIME_FOR_CONDITION = "counter_down_time_for_condition";
    public static final String REAL_TIME_WEIGHT_CHARACTERISTICS_UUID = "00005103-0000-1000-8000-008055aa55aa";
    public static final long SCAN_PERIOD = 25000;
    /**
     * The request codes must stay distinct so a result callback can tell the Bluetooth-enable
     * request from the settings request.
     */
    public static final int REQUEST_ENABLE_BT = 1;
    public static final int REQUEST_PERMISSION_SETTING = 2;
    public static final int MANUFACTURE_ID = 767;
    public static final String DEVICE_AH = "AH";
    public static final String DEVICE_AG = "AG";
    public static final String DEVICE_AF = "AF";
    public static final String DEVICE_AD = "AD";
    public static final String DEVICE_AE = "AE";
    /**
     * The scale codes are upper-case two-letter strings, and each pairs with a limit below: AA
     * 50000, AB 100000, AC 150000, rising in steps of 50000.
     */
    public static final String SCALE_AA = "AA";
    public static final String SCALE_AB = "AB";
    public static final String SCALE_AC = "AC";
    public static final int SCALE_LIMIT_AA = 50000;
    public static final int SCALE_LIMIT_AB = 100000;
    public static final int SCALE_LIMIT_AC = 150000;


    public static final String UNIT_OZ = "oz";
    public static final String UNIT_GM = "gm";
    public static final String UNIT_LBS = "LBS";
    public static final String UNIT_KG = "KG";
    public static final String WRS_SCALE_WEIGHT_LIMIT = "wrs_weight_limit";
    public static final String WRS_UNIT = "wrs_unit";
    public static final String WRS_ALARM_ON = "wrs_alarm_on";
    public static final String WRS_ALARM_VALUE = "wrs_alarm_value";
    public static final String BAR = "bar";
    public static final String MBAR = "mbar";
    public static final String PSIG = "psig";
    public static final String KPA = "kpa";
    public static final String MPA = "mpa";
    public static final String PA = "pa";
    public static final String KGKJ = "kgkj";
    public static final String M = "m";
    public static final String FT = "ft";
    public static final String QUICK_PASS ="quick_pass";

    public static final String RISE_TEST_POSITION = "rise_test";
    public static final String EVAC_TARGET_POSITION = "evac_target";
    public static final String EVACUATION_TIMER = "evacuation_timer";
    public static final String RISE_TEST_TIMER = "rise_test_timer";
    public static final String NOTIFICATION_TYPE = "notification_type";
    public static final String WRS_ALARM_IS_SHOW = "wrs_alarm_is_show";
    /**
     * Two distinct int keys, 1001 and 1002; giving both the same value would make the two
     * background cases indistinguishable.
     */
    public static final int BACKGROUND_KEY_ALARM = 1001;
    public static final int BACKGROUND_KEY_CONNECTION = 1002;
    public static final String BACKGROUND_KEY = "Background";
    public static final String ERROR = "Error";
    /**
     * These are four-hex-digit short forms rather than full UUID strings, unlike
     * CLIENT_CHARACTERISTIC_CONFIG and REAL_TIME_WEIGHT_CHARACTERISTICS_UUID.
     */
    public static final String NOTIFY_CHARACTERISTIC = "fff4";
    public static final String READ_WRITE_CHARACTERISTIC = "fff5";
    /**
     * The standard Bluetooth Client Characteristic Configuration descriptor UUID, 0x2902 expanded
     * with the Bluetooth base UUID.
     */
    public static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";
    public static final String WPP1 = "WPP1";
    public static final String WHP1 = "WHP1";
    public static final String WPC2 = "WPC2";
    public static final String WOT2 = "WOT2";
    public static final String WVG2 = "WVG2";

    public static final int OZ_MAX_VALUE = 16;
    public static final int GM_MAX_VALUE = 999;
    /**
     * Equals SCALE_LIMIT_AA, the lowest of the three scale limits.
     */
    public static final int DEFAULT_ALARM_VALUE = 50000;
    /**
     * The defaults mirror the maximums above in shape: oz as a value with two decimals up to 16,
     * gm as three digits up to 999.
     */
    public static final String DEFAULT_OZ ="0.00";
    public static final String DEFAULT_GM ="000";
    /**
     * These are lower-case twins of SCALE_AA, SCALE_AB and SCALE_AC; Java String equality is
     * case-sensitive, so "aa".equals("AA") is false and each form matches only its own spelling.
     */
    public static final String SCALE_ab ="ab";
    public static final String SCALE_aa ="aa";
    public static final String SCALE_ac ="ac";
    /**
     * Both start with a slash so they can be appended to a number, for example "5" + MIN gives
     * "5/min".
     */
    public static final String MIN = "/min";
    public static final String SEC = "/sec";
    public static final String REMIND_ME_DATE = "remind_me_date";
    public static final String IS_MANUAL= "is_manual";
    public static final String IS_REMIND_ME= "is_remind_me";

    //Evacuation Constants
    public static final  int GET_MEASURE_TIMER = 1000;
    public static final  int POST_DELAY = 8000;
    public static final String IS_FRAGMENT_VISIBLE = "is_fragment_visible";
    public static final String TAB_POSITION = "tab_position";
    public static final String START_COUNTER_DOWN_MILLIS = "start_counter_down_millis";

    /**
     * Pounds per gram: 453.6 g × 0.00220462262 ≈ 1.0 lb, and 1000 g gives about 2.2046 lb.
     */
    public static final double DEFAULT_POUND_CONVERSION_VALUE = 0.00220462262;
    public static final String RETURN_RH = "return_rh";
    public static final String RETURN_DRY= "return_dry";
    public static final String SUPPLY_RH = "supply_rh";
    public static final String SUPPLY_DRY= "supply_dry";
    //UEI Hub Battery avaliability
    public static final String BATTERY_LOW = "01";
    /**
     * With BATTERY_LOW above, the battery levels are two-character strings ordered low, half,
     * full; they compare as text, so "01" and "1" are different values.
     */
    public static final String BATTERY_HALF = "02";
    public static final String BATTERY_FULL = "03";
    public static final String BTULB = "BTULB";

    public static final String IS_LOGIN = "is_login";
    public static final int BACKGROUND_TIMER = 5000;
    public static final String CONNECT_TOOL = "connect tool";
    public static final String LIST_UUID = "UUID";
    public static final String SLEEP = "Sleep";

    //Model Numbers
    public static final String SUCTION_MODEL_NUMBER = "WPP1_suction_model_number";
    /**
     * This key and the two after it, along with SUCTION_MODEL_NUMBER above, reuse the exact
     * strings of the WPP1 and WHP1 model number keys, so the two names of each pair are
     * interchangeable wherever the string value is what counts.
     */
    public static final String LIQUID_MODEL_NUMBER = "WPP1_liquid_model_number";
    public static final String RETURN_MODEL_NUMBER = "WHP1_return_model_number";
    public static final String SUPPLY_MODEL_NUMBER = "WHP1_supply_model_number";
}
