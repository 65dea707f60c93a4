/*
 * Turns a parsed BLE packet into a display record for one tool. ToolBuilder reads the selected tab
 * from preferences and picks WRS or hub parsing. It decodes the reading at fixed hex indices into
 * temp, formats it with a unit into tempWithUnit, and joins that to the model name. build()
 * returns null whenever no branch sets a model name, so callers must check for null. After
 * construction, only setConnected and setTool change a Tool.
 */
package com.elbenia.ueihub.models;

import android.util.Log;

import com.elbenia.ueihub.R;
import com.elbenia.ueihub.util.Constants;
import com.elbenia.ueihub.util.SharedPreferenceUtils;
import com.elbenia.ueihub.util.VulcanUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Tool {

    private static final String TAG = "Tool";

    private String battery;

    private String range;

    private String modelNumber;

    /**
     * Holds a temperature, a pressure or a vacuum reading depending on the model branch, stored
     * before unit formatting.
     */
    private double temp;

    private String serialNumber;

    private String year;

    private String month;

    private String modelName;



    /**
     * Hub devices store the absolute RSSI; WRS devices keep the signed scan value.
     */
    private int rssi;

    private int id;

    /**
     * A drawable resource id picked per model.
     */
    private int image;

    private boolean isSelected;

    private boolean isFound;

    /**
     * The wall-clock time at which the builder ran.
     */
    private long timestamp;

    private boolean isConnected;
    private String modelNameWithOutTemp;
    /**
     * modelName is modelNameWithOutTemp and this string joined by two spaces.
     */
    private String tempWithUnit;

    private Tool(ToolBuilder builder) {
        this.id = builder.id;
        this.battery = builder.battery;
        this.range = builder.range;
        this.modelNumber = builder.modelNumber;
        this.temp = builder.temp;
        this.serialNumber = builder.serialNumber;
        this.year = builder.year;
        this.month = builder.month;
        this.modelName = builder.modelName;
        this.rssi = builder.rssi;
        this.image = builder.image;
        this.isSelected = builder.isSelected;
        this.isFound = builder.isFound;
        this.timestamp = builder.timestamp;
        this.isConnected = builder.isConnected;
        this.modelNameWithOutTemp = builder.modelNameWithOutTemp;
        this.tempWithUnit = builder.tempWithUnit;
    }

    /**
     * Overwrites every field in place, so existing references to this instance see the other
     * tool's values.
     */
    public void setTool(Tool tool) {
        this.id = tool.id;
        this.battery = tool.battery;
        this.range = tool.range;
        this.modelNumber = tool.modelNumber;
        this.temp = tool.temp;
        this.serialNumber = tool.serialNumber;
        this.year = tool.year;
        this.month = tool.month;
        this.modelName = tool.modelName;
        this.rssi = tool.rssi;
        this.image = tool.image;
        this.isSelected = tool.isSelected;
        this.isFound = tool.isFound;
        this.timestamp = tool.timestamp;
        this.isConnected = tool.isConnected;
        this.modelNameWithOutTemp = tool.modelNameWithOutTemp;
        this.tempWithUnit = tool.tempWithUnit;

    }

    public String getBattery() {
        return battery;
    }

    public int getId() {
        return id;
    }

    public int getImage() {
        return image;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelNameWithOutTemp() {
        return modelNameWithOutTemp;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getMonth() {
        return month;
    }

    public String getRange() {
        return range;
    }

    public int getRssi() {
        return rssi;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public double getTemp() {
        return temp;
    }

    public String getTempWithUnit() {
        return tempWithUnit;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getYear() {
        return year;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public boolean isFound() {
        return isFound;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setConnected(boolean connected) {
        isConnected = connected;
    }

    /**
     * Never assigns id, range, serialNumber, year, month, isSelected or isFound, so every built
     * Tool carries their default values.
     */
    public static class ToolBuilder {

        private String battery;

        private String range;

        private String modelNumber;

        private double temp;

        private String serialNumber;

        private String year;

        private String month;

        private String modelName;

        private int rssi;

        private int id;

        private int image;
        private String modelNameWithOutTemp;
        private String tempWithUnit;

        private boolean isSelected;

        private boolean isFound;

        private long timestamp;

        private boolean isConnected;

        /**
         * DecimalFormat with one decimal place, using the default locale's separator and half-even
         * rounding.
         */
        private DecimalFormat myFormatter = new DecimalFormat("0.0");

        public ToolBuilder(BLEPacketModel model) {
            // Falls back to tab 1 when no tab has been stored.
            int selectedTabPosition = SharedPreferenceUtils.getInstance().getInt("tab_position", 1);

            if (model.isWRSModel()) {
                // On any other tab a WRS model leaves every field at its default, so modelName is
                // null and build() returns null.
                if (selectedTabPosition == 1) {
                    buildWRSDevice(model);
                }
            } else {
                buildHubDevice(selectedTabPosition, model);
            }
        }

        private void buildWRSDevice(BLEPacketModel model) {
            this.timestamp = System.currentTimeMillis();
            this.modelNumber = model.getModelNumber();
            this.modelName = model.getModelName();
            // WRS models have no reading to append, so the plain name and the display name are the
            // same.
            this.modelNameWithOutTemp = model.getModelName();
            this.rssi = model.getRssi();
            this.image = R.drawable.tool_wrs;
            this.battery = "0";
        }

        private void buildHubDevice(int selectedTabPosition, BLEPacketModel model) {
            // Indices 15 and 16 are always read, which needs 17 entries; AF and AG need 18, and
            // AD, AE and AH need 20.
            ArrayList<String> strList = model.getHexaCodes();
            this.modelNumber = VulcanUtil.getInstance().getModelNumber(strList);
            this.rssi = Math.abs(model.getRssi());

            String byteOne = strList.get(15).trim();
            String byteTwo = strList.get(16).trim();

            this.timestamp = System.currentTimeMillis();
            // Every hub device is marked connected; WRS devices stay false.
            this.isConnected = true;

            Log.i("ToolData", "selectedTab position : " + selectedTabPosition);
            // The valid pairs are tab 2 with AE; tab 1 with AD, AF or AG; and tab 0 with AH. Any
            // other pair sets no modelName, so build() returns null.
            if (selectedTabPosition == 2 && modelNumber.contains("AE")) {
                Log.i("ToolData", "Contains AE");
                setTempAndModelName(byteOne, byteTwo, "WHP1");
                this.image = R.drawable.tool_whp1;
                this.battery = strList.get(19).trim();

            } else if (selectedTabPosition == 1 && modelNumber.contains("AD")) {
                Log.i("ToolData", "Contains AD");
                String byteThree = strList.get(17).trim();
                String byteFour = strList.get(18).trim();
                String byteconcat = byteOne + byteTwo + byteThree + byteFour;

                this.temp = VulcanUtil.getInstance().twosCompPressure(byteconcat);
                // The value is in hundredths; for example, 12340 from twosCompPressure becomes
                // 123.4.
                temp = temp / 100;
                this.image = R.drawable.tool_wpp1;
                this.battery = strList.get(19).trim();
                String pressureUnit = SharedPreferenceUtils.getInstance().getString("selected_unit", "psig");
                // With the default psig unit, 123.4 reads "WPP1  123.4 PSI".
                modelName = setModelNameForAD(myFormatter, pressureUnit);
            } else if (selectedTabPosition == 1 && modelNumber.contains("AF")) {
                Log.i("ToolData", "Contains AF");
                setTempAndModelName(byteOne, byteTwo, "WPC2");
                this.image = R.drawable.tool_wpc2;
                // AF and AG carry only two reading bytes, so their battery byte sits at 17 instead
                // of 19.
                this.battery = strList.get(17).trim();
            } else if (selectedTabPosition == 1 && modelNumber.contains("AG")) {
                Log.i("ToolData", "Contains AG");
                setTempAndModelName(byteOne, byteTwo, "WOT2");
                this.image = R.drawable.tool_wot;
                this.battery = strList.get(17).trim();
            } else if (selectedTabPosition == 0 && modelNumber.contains("AH")) {
                Log.i("ToolData", "Contains AH");
                this.modelNameWithOutTemp = "WVG2";

                calculateWVGValue(byteOne, byteTwo);
                modelName = modelNameWithOutTemp + "  " + tempWithUnit;
                this.image = R.drawable.tool_wvg2;
                this.battery = strList.get(19).trim();
            }
            Log.i("Tool", "modelName: " + modelName);
        }

        /**
         * The codes ff00 to ff03 set temp to the raw 760000 without unit conversion; any other
         * code converts the two-byte microns value to the selected unit. In every case,
         * tempWithUnit is built again from the raw two-byte value.
         */
        private void calculateWVGValue(String byteOne, String byteTwo) {
            String byteconcat = byteOne + byteTwo;

            switch (byteconcat) {
                case "ff00":
                    String number = Constants.HIGH_PRESSURE;
                    temp = 760000;
                    break;
                case "ff01":
                case "ff02":
                case "ff03":
                    temp = 760000;
                    break;
                default:
                    String data = byteOne + byteTwo;
                    double twosComp = VulcanUtil.getInstance().twosComp(data);
                    temp = VulcanUtil.getInstance().convertMicronsToSelectedUnit(twosComp);
                    if (SharedPreferenceUtils.getInstance().getString("vacuum_unit", "microns").equals("microns")) {
                        long convertedTemperature = (long) temp;
                        String.valueOf(convertedTemperature);
                    } else {
                        String.valueOf(temp);
                    }
                    break;
            }

            String newData = byteOne + byteTwo;
            double twosComp = VulcanUtil.getInstance().twosComp(newData);
            tempWithUnit = VulcanUtil.getInstance().convertMicronsToSelectedValueUnit(twosComp);
        }


        /**
         * The reading is in tenths of a degree Fahrenheit. A twosComp result of 750 gives 75.0 ℉,
         * or (75.0 - 32) / 1.8 = 23.9 °C when celsius is chosen.
         */
        private void setTempAndModelName(String byteOne, String byteTwo, String model) {
            this.modelNameWithOutTemp = model;
            String byteConcat = byteOne + byteTwo;
            this.temp = VulcanUtil.getInstance().twosComp(byteConcat);
            this.temp = temp / 10;
            if (SharedPreferenceUtils.getInstance().getString("temp_unit", "fahrenheit").equals("celsius")) {
                double value = (temp - 32) / 1.8;
                tempWithUnit = myFormatter.format(value) + " \u00b0C";
            } else {
                tempWithUnit = myFormatter.format(temp) + " \u2109";
            }
            modelName = modelNameWithOutTemp + "  " + tempWithUnit;
        }

        /**
         * Treats temp as psi and multiplies it by the psi-to-kPa, bar or MPa factor; for example,
         * 123.4 psi gives 850.8 KPa. A unit matching none of the four leaves tempWithUnit
         * unchanged.
         */
        private String setModelNameForAD(DecimalFormat myFormatter, String pressureUnit) {
            this.modelNameWithOutTemp = "WPP1";
            if (pressureUnit.equalsIgnoreCase("psig")) {
                tempWithUnit = myFormatter.format(temp) + " PSI";
            }
            if (pressureUnit.equalsIgnoreCase("kpa")) {
                tempWithUnit = myFormatter.format(temp * 6.89476) + " KPa";
            }
            if (pressureUnit.equalsIgnoreCase("bar")) {
                tempWithUnit = myFormatter.format(temp * 0.0689476) + " bar";
            }
            if (pressureUnit.equalsIgnoreCase("mpa")) {
                tempWithUnit = myFormatter.format(temp * 0.00689476) + " MPa";
            }
            return modelNameWithOutTemp + "  " + tempWithUnit;
        }

        public Tool build() {
            Tool tool = new Tool(this);
            // Returns null when modelName was never set, which covers WRS builds off tab 1 and any
            // unmatched hub packet.
            return validateTool(tool) ? tool : null;
        }

        private boolean validateTool(Tool tool) {
            return tool.modelName != null;
        }

    }
}
