/*
 * Decodes a vacuum gauge packet into a vacuum reading, an ambient temperature, the water
 * saturation point and a rate of change. VacuumModelBuilder takes the new packet and the previous
 * VacuumModel, and builds only when the packet's model number equals the stored WVG2_model_number
 * preference. Its steps run in a fixed order: vacuum microns, then unit preferences, then ambient
 * temperature, then saturation, which needs both, then rate, which needs the previous model. Each
 * model carries timeMillies so that the next build can measure elapsed time.
 */
package com.elbenia.ueihub.models;

import com.elbenia.ueihub.util.SharedPreferenceUtils;
import com.elbenia.ueihub.util.VulcanUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class VacuumModel {
    private DecimalFormat myFormatter = new DecimalFormat("0.0");
    private double vacuum;
    /**
     * Raw microns before unit conversion; 760000 whenever the gauge reports an error code.
     */
    private long vacuumValueinMicrons;
    private String h2OSaturationPoint;
    private String ambientTemp;
    private String rate;
    private String modelNumber;
    /**
     * Stays -1 when there is no error; otherwise holds 0 to 3, taken from the ff00 to ff03 packet
     * codes.
     */
    private int vacuumErrorCode = -1;
    private int ambientTempErrorCode = -1;
    /**
     * True when the saturation point is below the ambient temperature, with both in the same unit.
     */
    private boolean isBoilingPoint;
    private long timeMillies;
    private double rateValue;

    public VacuumModel(VacuumModelBuilder builder) {
        this.vacuum = builder.vacuum;
        this.vacuumValueinMicrons = builder.vacuumValueinMicrons;
        // Both temperatures are turned into one-decimal strings here, so the getters never see the
        // raw doubles.
        this.h2OSaturationPoint = myFormatter.format(builder.h2OSaturationPoint);
        this.ambientTemp = myFormatter.format(builder.ambientTemp);
        this.rate = builder.rate;
        this.modelNumber = builder.modelNumber;
        this.vacuumErrorCode = builder.vacuumErrorCode;
        this.ambientTempErrorCode = builder.ambientTempErrorCode;
        this.isBoilingPoint = builder.isBoilingPoint;
        this.timeMillies = builder.timeMillies;
        this.rateValue = builder.rateValue;
    }

    public String getRate() {
        // The default-locale DecimalFormat may write "-6,7"; this returns "-6.7" so the decimal
        // mark is always a dot.
        if (rate != null && rate.contains(",")){

            return rate.replace(',','.');
        }
        return rate;
    }

    public String getAmbientTemp() {
        return ambientTemp;
    }

    public int getAmbientTempErrorCode() {
        return ambientTempErrorCode;
    }

    public String getH2OSaturationPoint() {
        return h2OSaturationPoint;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public double getRateValue() {
        return rateValue;
    }

    public long getTimeMillies() {
        return timeMillies;
    }

    public double getVacuum() {
        return vacuum;
    }

    public int getVacuumErrorCode() {
        return vacuumErrorCode;
    }

    public long getVacuumValueinMicrons() {
        return vacuumValueinMicrons;
    }

    public boolean isBoilingPoint() {
        return isBoilingPoint;
    }

    public static class VacuumModelBuilder {

        private double vacuum;

        private long vacuumValueinMicrons;

        private double h2OSaturationPoint;

        private double ambientTemp;

        private String rate;

        private double rateValue;

        private String modelNumber;

        private boolean isBoilingPoint;

        private int vacuumErrorCode = -1;

        private int ambientTempErrorCode = -1;

        private String tempUnit;

        private String rateUnit;

        private long timeMillies = -1;

        private boolean isDeviceSelected;

        /**
         * Pass the previously built model, or null on the first reading, so that the rate can be
         * computed.
         */
        public VacuumModelBuilder(BLEPacketModel model, VacuumModel vacuumModel) {
            ArrayList<String> strList = model.getHexaCodes();
            this.modelNumber = VulcanUtil.getInstance().getModelNumber(strList);
            // An empty list leaves isDeviceSelected false, so build() returns null.
            if (strList.isEmpty()) {
                return;
            }
            if (SharedPreferenceUtils.getInstance().getString("WVG2_model_number", "").equals(modelNumber)) {
                isDeviceSelected = true;
                String vacuumValueOne = strList.get(15).trim();
                String vacuumValueTwo = strList.get(16).trim();

                String ambientTempValueOne = strList.get(17).trim();
                String ambientTempValueTwo = strList.get(18).trim();


                // Runs first, because saturation and rate both depend on vacuumValueinMicrons.
                getVacuumValue(vacuumValueOne + vacuumValueTwo);

                ///Get Data Ambient value
                tempUnit = SharedPreferenceUtils.getInstance().getString("temp_unit", "fahrenheit");

                rateUnit = SharedPreferenceUtils.getInstance().getString("rate_unit", "/sec");
                // tempUnit must be read before this call and before the saturation step, since
                // both compare against it.
                getAmbientTempValue(ambientTempValueOne + ambientTempValueTwo);

                getH2OSaturationPointValue();
                getRateValue(vacuumModel);
            }
        }

        /**
         * With no previous model, only the counter-based time is recorded and rate stays null.
         * Otherwise the previous timeMillies is carried forward and updated only when a rate is
         * computed.
         */
        private void getRateValue(VacuumModel vacuumModel) {
            if (vacuumModel == null) {
                timeMillies = VulcanUtil.getInstance().convertTimetoTimeMillis(SharedPreferenceUtils.getInstance().getString("counter_up_time", "00:00:00"));
                return;
            }
            timeMillies = vacuumModel.getTimeMillies();
            if (vacuumModel != null && vacuumModel.modelNumber != null) {
                // Computes a rate only when both readings are under 20000 microns and the reading
                // has changed.
                if (vacuumValueinMicrons < 20000 && vacuumModel.getVacuumValueinMicrons() < 20000 && vacuumValueinMicrons != vacuumModel.getVacuumValueinMicrons()) {

                    long valueToBeCalculated = vacuumValueinMicrons - vacuumModel.getVacuumValueinMicrons();
                    long convertedInMillies = VulcanUtil.getInstance().convertTimetoTimeMillis(SharedPreferenceUtils.getInstance().getString("counter_up_time", "00:00:00"));
                    long diffInMillies = convertedInMillies - vacuumModel.getTimeMillies();

                    // The whole elapsed seconds count. Less than one second skips the rate but still
                    // updates the timestamp.
                    double elapsedSeconds = TimeUnit.MILLISECONDS.toSeconds(diffInMillies);

                    if (elapsedSeconds!= 0) {
                        // A drop from 1500 to 1200 microns over 10 seconds gives -300 / 10 = -30.0
                        // microns per second.
                        this.rateValue = valueToBeCalculated / elapsedSeconds;
                        if (this.rateValue > -9.9 && this.rateValue < 9.9) {
                            DecimalFormat myFormatterForRate = new DecimalFormat("0.0");
                            rate = myFormatterForRate.format(this.rateValue);
                        } else {
                            // Outside ±9.9 the cast drops the fraction toward zero, so -30.7
                            // becomes "-30".
                            rate = String.valueOf((long) this.rateValue);
                        }
                    }
                    this.timeMillies = convertedInMillies;

                }
            }
        }

        private void getH2OSaturationPointValue() {
            // Uses the Antoine equation for water, with microns / 1000 as mmHg, and converts the
            // result from °C to °F. For example, 500 microns gives about -26.7 °C, which is -16.1
            // °F. Zero microns is replaced by 1 so that log10 never receives zero.
            this.h2OSaturationPoint = ((1730.63 / (8.07131 - Math.log10((vacuumValueinMicrons == 0 ? Double.parseDouble("1") : Double.parseDouble(vacuumValueinMicrons + "")) / 1000))) - 233.426) * 1.8 + 32;

            if (tempUnit.equals("celsius")) {
                h2OSaturationPoint = (h2OSaturationPoint - 32) / 1.8;
            }
            if (this.h2OSaturationPoint < this.ambientTemp) {
                isBoilingPoint = true;
            }
        }

        private void getAmbientTempValue(String ambientTempValue) {
            double tempCal = 0;

            // The ff01 code flags an error, but the value is still decoded below.
            if (ambientTempValue.equals("ff01")) {
                this.ambientTempErrorCode = 1;

            }

            tempCal = VulcanUtil.getInstance().twosComp(ambientTempValue);
            // Tenths of a degree Fahrenheit: 725 becomes 72.5 °F, or 22.5 °C when celsius is
            // chosen.
            tempCal = tempCal / 10;
            if (tempUnit.equals("celsius")) {
                tempCal = (tempCal - 32) / 1.8;
            }
            this.ambientTemp = tempCal;
        }

        private void getVacuumValue(String dataInBytes) {

            // "ff00".."ff03" are error codes reported by the gauge
            switch (dataInBytes) {
                case "ff00":
                    vacuumErrorCode = 0;
                    // 760000 microns is 760 Torr, one standard atmosphere.
                    vacuumValueinMicrons = 760000;
                    break;

                case "ff01":
                    this.vacuumErrorCode = 1;
                    this.vacuumValueinMicrons = 760000;
                    break;

                case "ff02":
                    this.vacuumErrorCode = 2;
                    this.vacuumValueinMicrons = 760000;
                    break;

                case "ff03":
                    this.vacuumErrorCode = 3;
                    this.vacuumValueinMicrons = 760000;
                    break;
                default:
                    double twosComPresult = VulcanUtil.getInstance().twosComp(dataInBytes);
                    vacuumValueinMicrons = (long) twosComPresult;
                    break;
            }
            // Converts to the unit chosen elsewhere, while vacuumValueinMicrons keeps the raw
            // value for saturation and rate.
            vacuum = VulcanUtil.getInstance().convertMicronsToSelectedUnit(vacuumValueinMicrons);
        }

        public VacuumModel build() {
            // Returns null unless the packet matched the stored WVG2 model number.
            return this.isDeviceSelected ? new VacuumModel(this) : null;
        }

    }
}
