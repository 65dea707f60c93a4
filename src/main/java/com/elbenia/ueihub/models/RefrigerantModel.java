/*
 * Turns raw hex byte lists from Bluetooth probe packets into display strings for a refrigerant
 * system check: suction and liquid line pressures and temperatures, saturation temperatures,
 * superheat, subcooling, target superheat, outdoor and return wet bulb readings, and scale
 * weights. RefrigerantModelBuilder's full constructor matches the packet's model number against
 * numbers saved in shared preferences. It decodes only the fields for that probe and writes them
 * straight into an existing RefrigerantModel, or into a new placeholder one. Because the same
 * model is passed back in for each packet, readings from different probes build up in it. Derived
 * values such as superheat, subcooling and target superheat reuse the other lines' last stored
 * readings. The builder then recomputes the pressure and temperature alert flags, and build()
 * returns that model.
 */
package com.elbenia.ueihub.models;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.elbenia.ueihub.R;
import com.elbenia.ueihub.database.DBHelper;
import com.elbenia.ueihub.util.SharedPreferenceUtils;
import com.elbenia.ueihub.util.VulcanUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class RefrigerantModel {

    //Used only in the case of WRS
    private String wrsValueKgLbs = "- - -";
    /**
     * Unit labels for the two scale readings, chosen in the constructor from the "wrs_unit"
     * preference and overwritten by the builder whenever a scale packet arrives.
     */
    private String wrsUnitKgLbs;
    private String wrsValueGmOz = "- - -";
    private String wrsUnitGmOz;
    /**
     * Four-byte big-endian copy of the first value returned by getWeightZeroPoint for the last
     * scale packet; written only by the builder's calculateWRS and left null until then.
     */
    byte[] currentHexWeight;
    byte[] currentHexZero;

    /**
     * Readings are kept as formatted display text, not numbers, so placeholders such as the
     * select-tool text, "connect tool" or "--.--" can sit in the same field as a value; the
     * builder parses them back when it derives other values.
     */
    private String suctionLinePressure;
    private String suctionLineTemp;
    private String superHeat;
    private String vaporSaturation;
    private String outdoorDryBulb;
    private String targetSuperheat;
    private String subCooling;
    private String liquidLinePressure;
    private String liquidLineTemp;
    private String liquidSaturation;
    private String displayTempUnit;
    private String displayPressureUnit;

    /**
     * Alert flags read by the UI; the builder sets them as a pair for the pressure and temperature
     * comparisons and singly for superheat, subcooling and target superheat.
     */
    private boolean suctionLinePressureAlert;
    private boolean suctionLineTempAlert;
    private boolean superheatAlert;
    private boolean targetSuperheatAlert;
    private boolean subcoolingAlert;
    private boolean liquidLinePressureAlert;
    private boolean liquidLineTempAlert;

    /**
     * Copied from the builder but never assigned there, so it stays 0 unless setTimeStamp is
     * called.
     */
    private long timeStamp;
    private double returnWetBulbValue;

    /**
     * Copies every builder field, so a model made here starts with the builder's placeholder text;
     * in practice the one-argument builder path reaches this, because build() makes a new model
     * only when the builder holds none.
     */
    public RefrigerantModel(RefrigerantModelBuilder refrigerantModelBuilder) {
        suctionLinePressure = refrigerantModelBuilder.suctionLinePressure;
        suctionLineTemp = refrigerantModelBuilder.suctionLineTemp;
        superHeat = refrigerantModelBuilder.superHeat;
        vaporSaturation = refrigerantModelBuilder.vaporSaturation;
        outdoorDryBulb = refrigerantModelBuilder.outdoorDryBulb;
        targetSuperheat = refrigerantModelBuilder.targetSuperheat;
        subCooling = refrigerantModelBuilder.subCooling;
        liquidLinePressure = refrigerantModelBuilder.liquidLinePressure;
        liquidLineTemp = refrigerantModelBuilder.liquidLineTemp;
        liquidSaturation = refrigerantModelBuilder.liquidSaturation;
        displayTempUnit = refrigerantModelBuilder.displayTempUnit;
        displayPressureUnit = refrigerantModelBuilder.displayPressureUnit;

        suctionLinePressureAlert = refrigerantModelBuilder.suctionLinePressureAlert;
        suctionLineTempAlert = refrigerantModelBuilder.suctionLineTempAlert;
        superheatAlert = refrigerantModelBuilder.superheatAlert;
        targetSuperheatAlert = refrigerantModelBuilder.targetSuperheatAlert;
        subcoolingAlert = refrigerantModelBuilder.subcoolingAlert;
        liquidLinePressureAlert = refrigerantModelBuilder.liquidLinePressureAlert;
        liquidLineTempAlert = refrigerantModelBuilder.liquidLineTempAlert;

        timeStamp = refrigerantModelBuilder.timeStamp;

        returnWetBulbValue = refrigerantModelBuilder.returnWetBulbValue;

        // A stored "wrs_unit" of 0 selects pounds and ounces; any other value selects kilograms
        // and grams.
        if (SharedPreferenceUtils.getInstance().getInt("wrs_unit", 0) == 0) {
            wrsUnitKgLbs = "LBS";
            wrsUnitGmOz = "oz";
        } else {
            wrsUnitKgLbs = "KG";
            wrsUnitGmOz = "gm";
        }
    }

    public byte[] getCurrentHexWeight() {
        return currentHexWeight;
    }

    public byte[] getCurrentHexZero() {
        return currentHexZero;
    }

    public String getDisplayPressureUnit() {
        return displayPressureUnit;
    }

    public String getDisplayTempUnit() {
        return displayTempUnit;
    }

    public String getLiquidLinePressure() {
        return liquidLinePressure;
    }

    public String getLiquidLineTemp() {
        return liquidLineTemp;
    }

    public String getLiquidSaturation() {
        return liquidSaturation;
    }

    public String getOutdoorDryBulb() {
        return outdoorDryBulb;
    }

    public double getReturnWetBulbValue() {
        return returnWetBulbValue;
    }

    public String getSubCooling() {
        return subCooling;
    }

    public String getSuctionLinePressure() {
        return suctionLinePressure;
    }

    public String getSuctionLineTemp() {
        return suctionLineTemp;
    }

    public String getSuperHeat() {
        return superHeat;
    }

    public String getTargetSuperheat() {
        return targetSuperheat;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getVaporSaturation() {
        return vaporSaturation;
    }

    public String getWrsUnitGm() {
        return wrsUnitGmOz;
    }

    public String getWrsUnitKg() {
        return wrsUnitKgLbs;
    }

    public String getWrsValueGm() {
        return wrsValueGmOz;
    }

    public String getWrsValueKg() {
        return wrsValueKgLbs;
    }

    public boolean isLiquidLinePressureAlert() {
        return liquidLinePressureAlert;
    }

    public boolean isLiquidLineTempAlert() {
        return liquidLineTempAlert;
    }

    public boolean isSubcoolingAlert() {
        return subcoolingAlert;
    }

    public boolean isSuctionLinePressureAlert() {
        return suctionLinePressureAlert;
    }

    public boolean isSuctionLineTempAlert() {
        return suctionLineTempAlert;
    }

    public boolean isSuperheatAlert() {
        return superheatAlert;
    }

    public boolean isTargetSuperheatAlert() {
        return targetSuperheatAlert;
    }

    public void setDisplayPressureUnit(String displayPressureUnit) {
        this.displayPressureUnit = displayPressureUnit;
    }

    public void setDisplayTempUnit(String displayTempUnit) {
        this.displayTempUnit = displayTempUnit;
    }

    public void setLiquidLinePressure(String liquidLinePressure) {
        this.liquidLinePressure = liquidLinePressure;
    }

    public void setLiquidLinePressureAlert(boolean liquidLinePressureAlert) {
        this.liquidLinePressureAlert = liquidLinePressureAlert;
    }

    public void setLiquidLineTemp(String liquidLineTemp) {
        this.liquidLineTemp = liquidLineTemp;
    }

    public void setLiquidLineTempAlert(boolean liquidLineTempAlert) {
        this.liquidLineTempAlert = liquidLineTempAlert;
    }

    public void setLiquidSaturation(String liquidSaturation) {
        this.liquidSaturation = liquidSaturation;
    }

    public void setOutdoorDryBulb(String outdoorDryBulb) {
        this.outdoorDryBulb = outdoorDryBulb;
    }

    public void setReturnWetBulbValue(double returnWetBulbValue) {
        this.returnWetBulbValue = returnWetBulbValue;
    }

    public void setSubCooling(String subCooling) {
        this.subCooling = subCooling;
    }

    public void setSubcoolingAlert(boolean subcoolingAlert) {
        this.subcoolingAlert = subcoolingAlert;
    }

    public void setSuctionLinePressure(String suctionLinePressure) {
        this.suctionLinePressure = suctionLinePressure;
    }

    public void setSuctionLinePressureAlert(boolean suctionLinePressureAlert) {
        this.suctionLinePressureAlert = suctionLinePressureAlert;
    }

    public void setSuctionLineTemp(String suctionLineTemp) {
        this.suctionLineTemp = suctionLineTemp;
    }

    public void setSuctionLineTempAlert(boolean suctionLineTempAlert) {
        this.suctionLineTempAlert = suctionLineTempAlert;
    }

    public void setSuperHeat(String superHeat) {
        this.superHeat = superHeat;
    }

    public void setSuperheatAlert(boolean superheatAlert) {
        this.superheatAlert = superheatAlert;
    }

    public void setTargetSuperheat(String targetSuperheat) {
        this.targetSuperheat = targetSuperheat;
    }

    public void setTargetSuperheatAlert(boolean targetSuperheatAlert) {
        this.targetSuperheatAlert = targetSuperheatAlert;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setVaporSaturation(String vaporSaturation) {
        this.vaporSaturation = vaporSaturation;
    }

    public void setWrsUnitGm(String wrsUnitGm) {
        this.wrsUnitGmOz = wrsUnitGm;
    }

    public void setWrsUnitKg(String wrsUnitKg) {
        this.wrsUnitKgLbs = wrsUnitKg;
    }

    public void setWrsValueGm(String wrsValueGm) {
        this.wrsValueGmOz = wrsValueGm;
    }

    public void setWrsValueKg(String wrsValueKg) {
        this.wrsValueKgLbs = wrsValueKg;
    }

    /**
     * Each full-constructor call handles one packet: it decodes the bytes for the matching probe
     * type, writes results into the shared model, then refreshes alerts. The one-argument
     * constructor only prepares placeholder text for a blank model.
     */
    public static class RefrigerantModelBuilder {

        /**
         * Localized "select tool" text, used both as the placeholder for readings with no probe
         * and as the return value that marks a missing reading.
         */
        private final String SELECT_TOOL;
        /**
         * The model this builder updates; build() returns it as is when set, so fields such as
         * displayTempUnit computed in this builder reach a model only when build() has to create
         * one.
         */
        private RefrigerantModel refrigerantModel;
        private String suctionLinePressure = "";
        private String wrsUnitKgLbs, wrsUnitGmOz;
        private String suctionLineTemp = "";
        /**
         * Placeholder texts copied into a new model; the decoding paths write the same texts back
         * when a derived value cannot be computed.
         */
        private String superHeat = "--.--";
        private String vaporSaturation = "---.-";
        private String outdoorDryBulb = "";
        private String targetSuperheat = "--.-";
        private String subCooling = "--.--";
        private String liquidLinePressure = "";
        private String liquidLineTemp = "";
        private String liquidSaturation = "---.-";

        private boolean suctionLinePressureAlert;
        private boolean suctionLineTempAlert;
        private boolean superheatAlert;
        private boolean targetSuperheatAlert;
        private boolean subcoolingAlert;
        private boolean liquidLinePressureAlert;
        private boolean liquidLineTempAlert;

        private String selectedRefType;
        /**
         * Pressures kept in psig for the saturation table lookup whatever unit is displayed; set
         * only by calculateWPP1Pressure and left null when no valid pressure has been decoded by
         * this builder.
         */
        private String suctionLinePressureInPSIG;
        private String liquidLinePressureInPSIG;

        private long timeStamp;
        private String wrsKgLbs, wrsGmOz;

        private final String tempUnit;
        private final String pressureUnit;

        private double returnWetBulbValue;

        private boolean isDataUpdate;
        private Context mContext;
        /**
         * Every value is shown with one decimal place; DecimalFormat follows the default locale,
         * which is why calculateSuperHeat and calculateSubCooling turn commas back into dots
         * before parsing.
         */
        private DecimalFormat myFormatter = new DecimalFormat("0.0");
        private String modelNumber;

        private String displayTempUnit;
        private String displayPressureUnit;

        /**
         * The model-number branches are tried in order and only the first match runs, so one
         * packet updates only the fields of one probe type before the shared alert and unit steps.
         */
        public RefrigerantModelBuilder(Context context, DBHelper sqLiteHelper,
                                       BLEPacketModel blePacketModel,
                                       RefrigerantModel refrigerantModel) {
            this.mContext = context;
            SELECT_TOOL = context.getString(R.string.select_tool);
            ArrayList<String> hexa = blePacketModel.getHexaCodes();

            pressureUnit = SharedPreferenceUtils.getInstance().getString("selected_unit", "psig");
            tempUnit = SharedPreferenceUtils.getInstance().getString("temp_unit", "fahrenheit");
            modelNumber = blePacketModel.getModelNumber();

            // Reusing the caller's model keeps readings from other probes; without it each packet
            // would start from placeholders and derived values would lose their other inputs.
            if (refrigerantModel != null) {
                this.refrigerantModel = refrigerantModel;
            } else {
                // With no earlier model, a blank one is made from the one-argument builder, so
                // every line starts at the select-tool text.
                this.refrigerantModel = new RefrigerantModelBuilder(context).build();
            }
            selectedRefType = sqLiteHelper.getSelectedRefrigerant();
            // Pressure probe on the suction line: pressure first, because both the temperature
            // fallback and the saturation lookup depend on what calculateWPP1Pressure produces.
            if (modelNumber.equals(SharedPreferenceUtils.getInstance().getString("WPP1_suction_model_number", ""))) {

                isDataUpdate = true;

                this.refrigerantModel.suctionLinePressure = calculateWPP1Pressure(hexa, true);
                // When a clamp is connected at suction, the temperature written by the clamp
                // branch is kept and the pressure probe's own temperature is ignored.
                if (!VulcanUtil.getInstance().isClampAtSuctionConnected) {
                    this.refrigerantModel.suctionLineTemp = this.calculateWPP1Temp(hexa, this.refrigerantModel.suctionLinePressure);
                }

                // Relies on suctionLinePressureInPSIG that calculateWPP1Pressure set just above; a
                // missing-pressure marker leaves it null and the lookup then yields "---.-".
                this.refrigerantModel.vaporSaturation = calculateSaturation(sqLiteHelper, selectedRefType, suctionLinePressureInPSIG, true);

                // Superheat uses whichever suction temperature is in the model now, from this
                // probe or from the clamp's last packet.
                String superHeatValue = calculateSuperHeat(this.refrigerantModel.suctionLineTemp, this.refrigerantModel.vaporSaturation);
                Log.i("goingfeel", "superHeatValue[" + superHeatValue + "]," +
                        " LineTemp[" + this.refrigerantModel.suctionLineTemp + "]," +
                        " vaporSaturation[" + this.refrigerantModel.vaporSaturation + "]");
                // A null result means the temperature could not be parsed but is not a select-tool
                // or "connect tool" placeholder, so the previous superheat text is kept.
                if (superHeatValue != null) {
                    this.refrigerantModel.superHeat = superHeatValue;
                }

            } else if (modelNumber.equals(SharedPreferenceUtils.getInstance().getString("WPP1_liquid_model_number", ""))) {

                isDataUpdate = true;

                // Liquid-line counterpart of the suction branch: same steps, but it fills the
                // liquid fields and derives subcooling instead of superheat.
                this.refrigerantModel.liquidLinePressure = calculateWPP1Pressure(hexa, false);
                // Skipped when a clamp is connected on the liquid line, so the clamp's temperature
                // wins.
                if (!VulcanUtil.getInstance().isClampAtLiquidConnected) {
                    this.refrigerantModel.liquidLineTemp = this.calculateWPP1Temp(hexa, this.refrigerantModel.liquidLinePressure);
                }
                this.refrigerantModel.liquidSaturation = calculateSaturation(sqLiteHelper, selectedRefType, liquidLinePressureInPSIG, false);

                // Argument order matters here: calculateSubCooling takes saturation first and line
                // temperature second, the reverse of calculateSuperHeat.
                String subCoolingValue = calculateSubCooling(this.refrigerantModel.liquidSaturation,
                        this.refrigerantModel.liquidLineTemp);
                if (subCoolingValue != null) {
                    this.refrigerantModel.subCooling = subCoolingValue;
                }
            } else if (modelNumber.equals(SharedPreferenceUtils.getInstance().getString("WPC2_suction_model_number", ""))) {

                isDataUpdate = true;
                // Clamp probe on the suction line: only the temperature is updated; a no-reading
                // marker returns null and the previous temperature stays in place.
                String temp = calculateWPC2Temp(hexa, this.refrigerantModel.suctionLinePressure);
                if (temp != null) {
                    this.refrigerantModel.suctionLineTemp = temp;
                }

            } else if (modelNumber.equals(SharedPreferenceUtils.getInstance().getString("WPC2_liquid_model_number", ""))) {

                isDataUpdate = true;
                String temp = calculateWPC2Temp(hexa, this.refrigerantModel.liquidLinePressure);
                if (temp != null) {
                    this.refrigerantModel.liquidLineTemp = temp;
                }
            } else if (modelNumber.equals(SharedPreferenceUtils.getInstance().getString("WOT2_model_number", ""))) {

                isDataUpdate = true;
                // Outdoor dry bulb from the outdoor probe; target superheat is then recomputed
                // using the return wet bulb stored by the last return-probe packet.
                this.refrigerantModel.outdoorDryBulb = calculateWOTTemp(hexa);
                setTargetSuperheatValue();

            } else if (modelNumber.equals(SharedPreferenceUtils.getInstance().getString("WHP1_return_model_number", ""))) {

                isDataUpdate = true;
                calculateTargetSuperHeat(blePacketModel.getHexaCodes()); //Extracts the return dry bulb and RH values and updates the target superheat

            } else if (modelNumber.equals(SharedPreferenceUtils.getInstance().getString("WRS_model_number", ""))) {
                isDataUpdate = true;

                if (SharedPreferenceUtils.getInstance().getInt("wrs_unit", 0) == 0) {
                    this.wrsUnitKgLbs = "KG";
                    this.wrsUnitGmOz = "gm";
                } else {
                    this.wrsUnitKgLbs = "LBS";
                    this.wrsUnitGmOz = "oz";
                }
                // Scale packets go through the dedicated WRS packet string rather than the hex
                // list used by the other probes.
                calculateWRS(blePacketModel.getWRSPacket());
            } else {
                isDataUpdate = false;
            }
            // Runs after every branch, including an unrecognized model number, so alert flags
            // always match the pressures and temperatures now in the model.
            setAlertVisibility();

            // Only the builder's own unit labels are updated here; the returned model keeps the
            // labels it was created with.
            setPressureAndTempUnitDrawable();
        }

        /**
         * Builds nothing from a packet: it only fills placeholder readings so build() can create a
         * blank model; refrigerantModel stays null here, which is what makes build() construct a
         * new one.
         */
        public RefrigerantModelBuilder(Context context) {
            mContext = context;
            pressureUnit = SharedPreferenceUtils.getInstance()
                    .getString("selected_unit", "psig");
            tempUnit = SharedPreferenceUtils.getInstance()
                    .getString("temp_unit", "fahrenheit");
            SELECT_TOOL = context.getString(R.string.select_tool);
            // Line pressures, line temperatures and outdoor dry bulb start at the select-tool
            // text, while derived values keep their dash defaults.
            suctionLinePressure = SELECT_TOOL;
            suctionLineTemp = SELECT_TOOL;
            liquidLinePressure = SELECT_TOOL;
            liquidLineTemp = SELECT_TOOL;
            outdoorDryBulb = SELECT_TOOL;

            wrsKgLbs = SELECT_TOOL;
            wrsGmOz = SELECT_TOOL;

            setPressureAndTempUnitDrawable();
        }

        /**
         * Pressure flags are updated before the temperatures. A reading that is still placeholder
         * text counts as NaN, which raises no alert and clears the pair's flags.
         */
        private void setAlertVisibility() {
            try {
                // Example: liquid 100.0 and suction 103.0 psig gives 100.0 < 100.5, so both
                // pressure flags are raised; with liquid 101.0 both are cleared.
                final double liquidLinePressure = parseReading(refrigerantModel.liquidLinePressure);
                final double suctionLinePressure = parseReading(refrigerantModel.suctionLinePressure);
                // The 2.5 margin lets liquid pressure sit slightly below suction pressure before
                // it counts as an alert.
                if (liquidLinePressure < suctionLinePressure - 2.5) {
                    refrigerantModel.liquidLinePressureAlert = true;
                    refrigerantModel.suctionLinePressureAlert = true;
                } else {
                    refrigerantModel.liquidLinePressureAlert = false;
                    refrigerantModel.suctionLinePressureAlert = false;
                }

                // Temperatures use a 3-degree margin in whichever unit is displayed; e.g. liquid
                // 60.0 and suction 64.0 gives 60 < 61, so both flags are raised.
                final double liquidLineTemp = parseReading(refrigerantModel.liquidLineTemp);
                final double suctionLineTemp = parseReading(refrigerantModel.suctionLineTemp);
                if (liquidLineTemp < suctionLineTemp - 3) {
                    refrigerantModel.liquidLineTempAlert = true;
                    refrigerantModel.suctionLineTempAlert = true;
                } else {
                    refrigerantModel.liquidLineTempAlert = false;
                    refrigerantModel.suctionLineTempAlert = false;
                }
            } catch (Exception e) {
            }
        }

        /**
         * Turns any unparsable text, including placeholders and null, into NaN; every comparison
         * with NaN is false, so the alert checks fall into their clearing branch.
         */
        private double parseReading(String reading) {
            try {
                return Double.parseDouble(reading);
            } catch (Exception e) {
                return Double.NaN;
            }
        }

        /**
         * Reads the saturation temperature for a psig pressure from the refrigerant's table
         * through DBHelper, then formats it in the display unit; the table values are treated as
         * Fahrenheit.
         */
        private String calculateSaturation(DBHelper sqLiteHelper, String selectedRefType, String linePressureInPsig, boolean isVaporSaturation) {
            String vaporsaturation = "";
            // Without a selected refrigerant no lookup is possible, so the dash placeholder is
            // returned straight away.
            if (selectedRefType != null && !selectedRefType.isEmpty()) {
                if (linePressureInPsig != null && !linePressureInPsig.equals(mContext.getString(R.string.select_tool))) {
                    if (selectedRefType.equals("R22") || selectedRefType.equals("R134A")
                            || selectedRefType.equals("R12") || selectedRefType.equals("R123")
                            || selectedRefType.equals("R11") || selectedRefType.equals("R13")
                            || selectedRefType.equals("R23") || selectedRefType.equals("R113")
                            || selectedRefType.equals("R114") || selectedRefType.equals("R124")
                            || selectedRefType.equals("R125")
                            || "R1234yf".equalsIgnoreCase(selectedRefType)
                    ) {
                        // The listed refrigerants and all others are looked up the same way: the
                        // "vaopr" column for vapor saturation, the "liquide" column for liquid
                        // saturation.
                        if (isVaporSaturation)
                            vaporsaturation = sqLiteHelper.getSheetValues(selectedRefType, linePressureInPsig, "vaopr");
                        else
                            vaporsaturation = sqLiteHelper.getSheetValues(selectedRefType, linePressureInPsig, "liquide");

                        // If the vapor column has no entry for this pressure, the liquid column's
                        // value is used in its place.
                        if (isVaporSaturation && TextUtils.isEmpty(vaporsaturation))
                            vaporsaturation = sqLiteHelper.getSheetValues(selectedRefType, linePressureInPsig, "liquide");
                    } else {
                        if (isVaporSaturation)
                            vaporsaturation = sqLiteHelper.getSheetValues(selectedRefType, linePressureInPsig, "vaopr");
                        else
                            vaporsaturation = sqLiteHelper.getSheetValues(selectedRefType, linePressureInPsig, "liquide");

                        if (isVaporSaturation && TextUtils.isEmpty(vaporsaturation))
                            vaporsaturation = sqLiteHelper.getSheetValues(selectedRefType, linePressureInPsig, "liquide");
                    }
                }

                // An empty result, from a missing pressure or a pressure absent from the table,
                // shows as "---.-", which later makes superheat or subcooling unparsable.
                if (TextUtils.isEmpty(vaporsaturation)) {
                    return "---.-";

                } else {

                    // Used only in the log lines; the returned text is formatted again below.
                    String displayValue = myFormatter.format(Double.parseDouble(vaporsaturation));


                    if (tempUnit.equals("fahrenheit")) {
                        Log.i("goingfeel", "selectedRefType[" + selectedRefType + "], vaporsaturation[" + vaporsaturation + "]" +
                                " tempUnit[" + tempUnit + "]," +
                                " isVapor[" + isVaporSaturation + "] -> [" + displayValue + "]");
                        return myFormatter.format(Double.parseDouble(vaporsaturation));
                    } else {
                        Log.i("goingfeel", "selectedRefType[" + selectedRefType + "], vaporsaturation[" + vaporsaturation + "]" +
                                " tempUnit[" + tempUnit + "]," +
                                " isVapor[" + isVaporSaturation + "] -> [" + displayValue + "]");
                        // Fahrenheit to Celsius, e.g. a table value of 40.0 gives (40 - 32) / 1.8
                        // = 4.44, shown as "4.4".
                        return myFormatter.format(((Double.parseDouble(vaporsaturation)) - 32.0) / 1.8);
                    }

                }
            } else {
                return "---.-";
            }
        }

        /**
         * Superheat is suction line temperature minus vapor saturation in the display unit; it
         * also sets the model's superheat alert as a side effect.
         */
        private String calculateSuperHeat(String suctionLineTemp, String vaporSaturation) {

            try {
                String suctionTempText = suctionLineTemp;
                // Undoes a comma decimal separator from DecimalFormat in some locales, e.g. "4,4"
                // becomes "4.4", so parseDouble accepts it.
                if (suctionTempText.contains(",")) {
                    suctionTempText = suctionTempText.replace(",", ".");
                }
                String vaporSaturationText = vaporSaturation;
                if (vaporSaturationText.contains(",")) {
                    vaporSaturationText = vaporSaturationText.replace(",", ".");
                }

                Double suctionTemp = Double.parseDouble(suctionTempText);
                Double vaporsaturation = Double.parseDouble(vaporSaturationText);

                if (suctionTemp != null && vaporsaturation != null) {

                    // Example: suction 50.0 and saturation 40.0 give 10.0, shown as "10.0";
                    // suction 38.0 gives -2.0 and raises the alert.
                    double superHeat = suctionTemp - vaporsaturation;
                    Log.i("goingfeel", "calculateSuperHeat suctionLineTemp[" + suctionTempText + "], suctionTemp[" + suctionTemp + "]");
                    Log.i("goingfeel", "calculateSuperHeat vaporSaturation[" + vaporSaturationText + "], vaporSat[" + vaporsaturation + "]");
                    Log.i("goingfeel", "calculateSuperHeat superHeat[" + superHeat + "]");
                    if (superHeat < 0) {
                        refrigerantModel.superheatAlert = true;
                    } else {
                        refrigerantModel.superheatAlert = false;
                    }
                    return myFormatter.format(superHeat);
                }
            } catch (Exception e) {

            }
            // Parsing failed: a missing probe or a probe not reporting shows as "--.--"; any other
            // unparsable text, such as a "---.-" saturation, returns null so the caller keeps the
            // old value.
            if (suctionLineTemp.equals(SELECT_TOOL) || suctionLineTemp.equals("connect tool")) {
                return "--.--";
            }

            return null;
        }

        /**
         * Subcooling is liquid saturation minus liquid line temperature; a negative result raises
         * the subcooling alert.
         */
        private String calculateSubCooling(String liquidsaturation, String liquidlinetemp) {
            try {
                String liquidSaturationText = liquidsaturation;
                if (liquidSaturationText.contains(",")) {
                    liquidSaturationText = liquidSaturationText.replace(",", ".");
                }
                String liquidLineTempText = liquidlinetemp;
                if (liquidLineTempText.contains(",")) {
                    liquidLineTempText = liquidLineTempText.replace(",", ".");
                }

                Double liquidSaturationValue = Double.parseDouble(liquidSaturationText);
                Double liquidLineTempValue = Double.parseDouble(liquidLineTempText);


                if (liquidSaturationValue != null && liquidLineTempValue != null) {

                    // Example: saturation 100.0 and line temperature 90.0 give 10.0; a line
                    // temperature of 105.0 gives -5.0 and raises the alert.
                    double subCooling = liquidSaturationValue - liquidLineTempValue;
                    if (subCooling < 0) {
                        refrigerantModel.subcoolingAlert = true;
                    } else {
                        refrigerantModel.subcoolingAlert = false;
                    }
                    return myFormatter.format(subCooling);
                }
            } catch (Exception e) {

            }
            // Only the line temperature decides between the dash placeholder and null; an
            // unparsable saturation with a numeric temperature returns null.
            if (liquidlinetemp.equals(SELECT_TOOL) || liquidlinetemp.equals("connect tool")) {
                return "--.--";
            }

            return null;
        }

        /**
         * In the full-constructor path refrigerantModel is always set, so this returns that shared
         * model; only the one-argument path builds a fresh instance.
         */
        public RefrigerantModel build() {
            if (refrigerantModel == null) {
                return new RefrigerantModel(this);

            } else {
                return refrigerantModel;
            }
        }

        private void setPressureAndTempUnitDrawable() {

            setTempValueUnit();

            setPressureValueUnit();
        }

        private void setTempValueUnit() {

            // Any preference value other than "celsius" shows the Fahrenheit label.
            if (tempUnit.equals("celsius")) {
                displayTempUnit = mContext.getResources().getString(R.string.celsius_unit);

            } else {
                displayTempUnit = mContext.getResources().getString(R.string.fahrenheit_unit);

            }
        }

        private void setPressureValueUnit() {
            // A pressure unit outside these four cases leaves displayPressureUnit unchanged.
            switch (pressureUnit) {
                case "bar":
                    displayPressureUnit = mContext.getResources().getString(R.string.bar_unit);

                    break;
                case "mpa":
                    displayPressureUnit = mContext.getResources().getString(R.string.mpa_unit);

                    break;
                case "psig":
                    displayPressureUnit = mContext.getResources().getString(R.string.psig_unit);

                    break;
                case "kpa":
                    displayPressureUnit = mContext.getResources().getString(R.string.kpa_unit);

                    break;
            }
        }

        // On WPP1 : bytes 28-29 hold the signed temperature value (tenths of a degree Fahrenheit).
        private String calculateWPP1Temp(ArrayList<String> data, String pressureValue) {
            // The two hex strings are joined into one 4-digit hex word before decoding.
            String msbTemp = data.get(28).trim() + data.get(29).trim();
            // "0000" and "7fff" mean the probe has no temperature; the text depends on whether a
            // pressure was read, so a probe with pressure but no temperature shows "connect tool".
            if (msbTemp.equalsIgnoreCase("0000") || msbTemp.equalsIgnoreCase("7fff")) {
                if (pressureValue.equals(SELECT_TOOL)) {
                    return SELECT_TOOL;
                } else {
                    return "connect tool";
                }
            } else {
                // Example: a decoded 725 shows as 72.5 in Fahrenheit or (72.5 - 32) / 1.8 = 22.5
                // in Celsius.
                double value = VulcanUtil.getInstance().twosComp(msbTemp);
                if (tempUnit.equals("celsius")) {
                    double val = ((value / 10.0) - 32) / 1.8;
                    return myFormatter.format(val);

                } else {
                    return myFormatter.format(value / 10.0);
                }
            }
        }

        // On WPC2 : bytes 15-16 hold the signed temperature value (tenths of a degree Fahrenheit).
        private String calculateWPC2Temp(ArrayList<String> data, String pressureValue) {
            // On a no-reading marker this returns null, so the caller keeps that line's temperature.
            String msbTemp = data.get(15).trim() + data.get(16).trim();
            // Same no-reading markers as calculateWPP1Temp, but no placeholder text is produced
            // here.
            if (msbTemp.equalsIgnoreCase("0000") || msbTemp.equalsIgnoreCase("7fff")) {
                return null;
            } else {
                double value = VulcanUtil.getInstance().twosComp(msbTemp);
                if (tempUnit.equals("celsius")) {
                    // value is a double, so value / 10 keeps the tenths; 725 becomes 72.5 °F or
                    // 22.5 °C.
                    double val = ((value / 10) - 32) / 1.8;
                    return myFormatter.format(val);

                } else {
                    return myFormatter.format(value / 10);
                }

            }
        }

        // Bytes 15-16: signed temperature
        private String calculateWOTTemp(ArrayList<String> data) {
            // Unlike the probe temperature methods, no no-reading marker is checked, so "0000" is
            // shown as 0.0 °F.
            String msbTemp = data.get(15).trim() + data.get(16).trim();
            // Decoded as tenths of a degree Fahrenheit like the other probes, e.g. 955 becomes
            // 95.5 °F or 35.3 °C.
            double value = VulcanUtil.getInstance().twosComp(msbTemp);
            if (tempUnit.equals("celsius")) {
                double val = ((value / 10) - 32) / 1.8;
                return myFormatter.format(val);

            } else {
                return myFormatter.format(value / 10);
            }
        }

        public void calculateTargetSuperHeat(ArrayList<String> data) {
            //Byte  15-16 Return bulb DB
            //Byte 17-18 Return bulb RH

            // Both values are divided by 10, the wet bulb is computed in Celsius
            // and converted back to Fahrenheit before the target superheat is calculated.

            String b15 = data.get(15).trim();
            // Bytes 15-16 and 17-18 are each joined into a 4-digit hex word before decoding.
            String b16 = data.get(16).trim();

            String b17 = data.get(17).trim();
            String b18 = data.get(18).trim();

            String constructedPacket = b15 + b16;
            String constructedRHPacket = b17 + b18;

            double tempValue = 0.0;
            double rHVALUE = 0.0;

            // If either word fails to decode, the log records it and the values not yet set stay
            // 0, so the wet bulb is worked out from 0 °F and/or 0 % humidity.
            try {
                tempValue = VulcanUtil.getInstance().twosComp(constructedPacket);
                rHVALUE = VulcanUtil.getInstance().twosComp(constructedRHPacket);

            } catch (Exception e) {
                Log.i("RefrigerantModel", "Number format exception :" + e);
            }

            // Example: a decoded 750 gives 75.0 °F, and a decoded 500 gives 50.0 % humidity, which
            // becomes 0.5 below.
            double temp = tempValue / 10.0;

            double rh = rHVALUE / 10.0;

            //Need to save this values for graph, return bulb and rh values.
            SharedPreferenceUtils.getInstance().putString("return_dry", String.valueOf(temp));
            // Stored as raw Fahrenheit and percent before any conversion, whatever temperature
            // unit is displayed.
            SharedPreferenceUtils.getInstance().putString("return_rh", String.valueOf(rh));

            double tempFahrenheit = temp; // the value has been in fahrenhiet.
            // Example: 75.0 °F becomes (75 - 32) / 1.8 = 23.9 °C.
            double tempCelsius = (tempFahrenheit - 32) / 1.8; // but to calculate wet bulb value, we need to converting to celsius
            double rhPercentage = rh / 100;

            String elevation = SharedPreferenceUtils.getInstance().getString("elevation", "0"); // so without any input, the elevation from shared preference will be 0.

            String elevationUnit = SharedPreferenceUtils.getInstance().getString("elevation_unit", "ft");

            // Elevation is stored as text and parsed here; the preference unit decides whether it
            // is scaled to meters.
            double elevationUnitValue = Double.parseDouble(elevation);


            // Example: 1000 ft becomes 304.8 m.
            double elevationValueInMeters = (0.3048 * elevationUnitValue); // so we want to compute elevation into meters first.
            double pressureRatio = 0.0;

            /* Pressure ratio at elevation: (1 - 2.25577e-5 * h) ^ 5.2559, h in meters
             * (elevation in feet is converted to meters by multiplying by 0.3048 first). */

            if (elevationUnit.equalsIgnoreCase("ft")) {
                // Example: 304.8 m gives (1 - 0.0068756)^5.2559 ≈ 0.9644, so the pressure below is
                // about 101.325 × 0.9644 ≈ 97.7 kPa.
                pressureRatio = Math.pow((1 - (2.25577e-05
                        * elevationValueInMeters)), 5.2559);
            } else if (elevationUnit.equalsIgnoreCase("m")) {
                // Metres are used as stored; an elevation unit other than "ft" or "m" leaves the
                // ratio at 0 and so passes 0 kPa to the wet bulb calculation.
                pressureRatio = Math.pow((1 - (2.25577e-05 * elevationUnitValue)), 5.2559);
            }

            /*
            * The standard atmospheric pressure at sea level is 101.325 kPa.
            * */

            double pressureInKilopascals = 101.325 * pressureRatio;

            // Inputs are Celsius, relative humidity as a fraction and pressure in kPa; the result
            // is read as Celsius.
            double wetBulb = VulcanUtil.getInstance().wetBulb(tempCelsius, rhPercentage, pressureInKilopascals);

            // Example: a 17.0 °C wet bulb becomes 17.0 × 1.8 + 32 = 62.6 °F.
            double wetBulbFahrenheit = wetBulb * 1.8 + 32;// the wet bulb is in celsius, so convert it to fahrenhiet.

            // Kept in Fahrenheit on the shared model, so later outdoor-probe packets can recompute
            // target superheat without a new return reading.
            refrigerantModel.returnWetBulbValue = wetBulbFahrenheit;

            // Runs after the wet bulb is stored because the calculation reads it back from the
            // model.
            setTargetSuperheatValue();
        }

        /**
         * Target superheat is computed in Fahrenheit from the outdoor dry bulb and the stored
         * return wet bulb, by one of two polynomial fits split at a 65 °F wet bulb. The result is
         * shown only inside the fit's valid range.
         */
        private void setTargetSuperheatValue() {
            try {

                // Both probes must be reported connected; otherwise the value is cleared with no
                // alert, since a missing input is not an out-of-range reading.
                if (VulcanUtil.getInstance().isReturnBulbConnected && VulcanUtil.getInstance().isOutdoorDryBulbConnected) {

                    double outdoorDryBulbFahrenheitValue;

                    // The model stores outdoor dry bulb in the display unit, so Celsius text is
                    // converted back to Fahrenheit, e.g. 35.0 becomes 95.0.
                    if (tempUnit.equals("fahrenheit")) {
                        outdoorDryBulbFahrenheitValue = Double.parseDouble(refrigerantModel.outdoorDryBulb);
                    } else {

                        outdoorDryBulbFahrenheitValue = (Double.parseDouble(refrigerantModel.outdoorDryBulb) * 1.8) + 32.0;
                    }

                    double Twbf = refrigerantModel.returnWetBulbValue;

                    double mainReturnableResult = 0;

                    double resultByFirstCondition = 0;

                    double resultBySecondCondition = 0;

                    // The two conditions do not overlap; a NaN wet bulb matches neither, leaving
                    // the result at 0, which then fails the range check below.
                    if (Twbf <= 65) {

                        resultByFirstCondition = (-274.53063 + 14.458248 * outdoorDryBulbFahrenheitValue
                                + 0.870987 * Twbf
                                - (0.2323685 * (outdoorDryBulbFahrenheitValue * Twbf))
                                - (0.18097693 * (outdoorDryBulbFahrenheitValue * outdoorDryBulbFahrenheitValue))
                                + (0.06704568 * (Twbf * Twbf))
                                + (0.0039762333 * (outdoorDryBulbFahrenheitValue * outdoorDryBulbFahrenheitValue) * Twbf)
                                - (0.000018242771 * ((outdoorDryBulbFahrenheitValue * outdoorDryBulbFahrenheitValue) * (Twbf * Twbf)))
                        );

                        mainReturnableResult = resultByFirstCondition;


                    }

                    if (Twbf > 65) {


                        resultBySecondCondition = (-60.847418 - 0.9608663 * outdoorDryBulbFahrenheitValue
                                + 2.9249464 * Twbf
                                + (0.005223254 * (outdoorDryBulbFahrenheitValue * Twbf))
                                + 0.003642913 * (outdoorDryBulbFahrenheitValue * outdoorDryBulbFahrenheitValue)
                                - (0.015388695 * (Twbf * Twbf)) -
                                (0.00015960744 * (outdoorDryBulbFahrenheitValue * outdoorDryBulbFahrenheitValue) * Twbf)
                                + (0.0000016681754 * ((outdoorDryBulbFahrenheitValue * outdoorDryBulbFahrenheitValue) * (Twbf * Twbf)))
                        );

                        mainReturnableResult = resultBySecondCondition;
                    }

                    // Valid only for wet bulbs of 50-76 °F, outdoor temperatures of 56-114 °F and
                    // a result of at least 4; anything outside shows "--.-" and raises the alert.
                    if ((50 <= Twbf && Twbf <= 76)
                            && (56 <= outdoorDryBulbFahrenheitValue && outdoorDryBulbFahrenheitValue <= 114) && (mainReturnableResult >= 4)) {

                        refrigerantModel.targetSuperheatAlert = false;

                        if (tempUnit.equals("fahrenheit")) {
                            refrigerantModel.targetSuperheat = myFormatter.format(mainReturnableResult);

                        } else {

                            // A superheat is a temperature difference, so only the 5/9 scale is
                            // applied with no 32 offset, e.g. 20.0 °F becomes 11.1 °C.
                            double celsiusValue = (mainReturnableResult * 5.0) / 9.0;

                            refrigerantModel.targetSuperheat = myFormatter.format(celsiusValue);
                        }
                    } else {
                        refrigerantModel.targetSuperheat = "--.-";
                        refrigerantModel.targetSuperheatAlert = true;
                    }

                } else {
                    refrigerantModel.targetSuperheatAlert = false;
                    refrigerantModel.targetSuperheat = "--.-";
                }

            } catch (Exception e) {
                // Reached when outdoor dry bulb is placeholder text that will not parse; the value
                // is cleared without an alert.
                refrigerantModel.targetSuperheat = "--.-";
                refrigerantModel.targetSuperheatAlert = false;

            }
        }

        /**
         * Decodes the 4-byte pressure word, saves a psig copy for the saturation lookup and
         * returns the pressure in the display unit.
         */
        private String calculateWPP1Pressure(ArrayList<String> data, boolean is_suction) {
            String pressureValueAfterConvert = SELECT_TOOL;
            // Bytes 15-18 are joined into one 8-digit hex word.
            String pressureValue = data.get(15).trim() + data.get(16).trim() + data.get(17).trim() + data.get(18).trim();


            // "7fffffff" marks no pressure reading; the method then returns the select-tool text
            // and leaves the psig copy unset.
            if (!pressureValue.equalsIgnoreCase("7fffffff")) {
                // The decoded integer is in hundredths of psig, e.g. 12550 becomes 125.5 psig.
                double preValue = VulcanUtil.getInstance().twosCompPressure(pressureValue) / 100.0;
                if (is_suction) {
                    // Stored before unit conversion because the saturation tables are indexed by
                    // psig.
                    suctionLinePressureInPSIG = myFormatter.format(preValue);
                } else {
                    liquidLinePressureInPSIG = myFormatter.format(preValue);
                }

                // Example for 125.5 psig: kPa 865.3, bar 8.7, MPa 0.9, since every unit keeps one
                // decimal place; an unlisted unit returns the select-tool text even for a valid
                // reading.
                switch (pressureUnit) {
                    case "psig":

                        pressureValueAfterConvert = myFormatter.format(preValue);
                        break;

                    case "kpa":

                        pressureValueAfterConvert = myFormatter.format(preValue * 6.89476);
                        break;

                    case "mpa":

                        pressureValueAfterConvert = myFormatter.format(preValue * 0.00689476);
                        break;

                    case "bar":

                        pressureValueAfterConvert = myFormatter.format(preValue * 0.0689476);
                        break;
                }

            }

            return pressureValueAfterConvert;
        }


        /**
         * Updates the shared model's scale readings and units from the WRS packet string; values
         * are reset first, so a packet that cannot be decoded shows "- - -" rather than an old
         * weight.
         */
        private void calculateWRS(String wrsPacket) {

            Log.i("goingfeel", "calculateWRS packetStr [" + wrsPacket + "]");

            // This preference also picks the unit passed to VulcanUtil.calculateWRS, so the
            // numbers match the labels set here.
            int wrsValueId = SharedPreferenceUtils.getInstance()
                    .getInt("wrs_unit", 0); // IF wrsValueId ==0, then it is (lbs, oz)
            String wrsUnitKgLbs = wrsValueId == 0 ? "LBS" : "KG";
            String wrsUnitGmOz = wrsValueId == 0 ? "oz" : "gm";

            refrigerantModel.wrsValueKgLbs = "- - -";
            refrigerantModel.wrsValueGmOz = "- - -";
            refrigerantModel.wrsUnitKgLbs = wrsUnitKgLbs;
            refrigerantModel.wrsUnitGmOz = wrsUnitGmOz;

            // The packet string is split into hex strings, from which VulcanUtil returns an int
            // array; only its first element is used here.
            String[] hexString = VulcanUtil.getInstance().getWRSPacket(wrsPacket);

            int[] weightZeroPoint = VulcanUtil.getInstance().getWeightZeroPoint(hexString);

            // A null array leaves the placeholders in place and currentHexWeight unchanged.
            if (weightZeroPoint != null) {
                //conversions to byte array
                byte[] weightBytes = new byte[4];
                // Packs the int big-endian, most significant byte first, e.g. 300 (0x0000012C)
                // becomes 00 00 01 2C.
                weightBytes[0] = (byte) (weightZeroPoint[0] >> 24);
                weightBytes[1] = (byte) (weightZeroPoint[0] >> 16);
                weightBytes[2] = (byte) (weightZeroPoint[0] >> 8);
                weightBytes[3] = (byte) weightZeroPoint[0];
                refrigerantModel.currentHexWeight = weightBytes;

                String[] wrsValue = VulcanUtil.getInstance().calculateWRS(weightZeroPoint[0], wrsValueId);
                // Index 0 goes to the kg/lbs text and index 1 to the gm/oz text; a null result
                // keeps the "- - -" placeholders.
                if (wrsValue != null) {
                    refrigerantModel.wrsValueKgLbs = wrsValue[0];
                    refrigerantModel.wrsValueGmOz = wrsValue[1];

                }
            }

        }



        /**
         * Sums the bytes as signed values, keeps the low 8 bits and returns them as two uppercase
         * hex digits; an empty array gives "00".
         */
        public String getCheckSum(byte[] data) {
            int checkSum = 0;
            for (int i = 0; i < data.length; i++) {
                Log.i("getCheckSum", "chrscData: " + data[i]);
                // Java bytes are signed, so 0x80 and 0x90 add as -128 and -112, giving -240.
                checkSum += data[i];
            }

            Log.i("getCheckSum", "CHECK sum: " + (checkSum));

            // Masking keeps only the low byte of the two's-complement sum, e.g. -240 (0xFFFFFF10)
            // becomes 0x10.
            checkSum = checkSum & 0xFF;
            byte b = (byte) checkSum;
            Log.i("getCheckSum", "CHECK sum: " + b);
            Log.i("getCheckSum", "CHECK sum: " + (int) (byte) checkSum);
            String hex = Integer.toHexString(b);
            if (hex.length() == 8) {
                String lastTwoDigits1 = hex.substring(6, 8);
            }

            // Formats the masked int, not the signed byte, so the result is always two digits,
            // e.g. "10".
            return String.format("%02X", checkSum);
        }
    }
}
