/*
 * Holds one BLE advertisement as a list of two-character hex strings, along with its RSSI, model
 * number and optional name. There are three ways to fill it: initWRSValues for WRS devices, whose
 * number and name are given directly; getValues from a live ScanResult; and the two test methods,
 * which use fixed hex lists. Tool.ToolBuilder and VacuumModel.VacuumModelBuilder later read hex
 * entries by fixed index and check isWRSModel to choose their parsing path. The scan and test
 * methods return null unless the model number contains AD, AE, AF, AG or AH.
 */
package com.elbenia.ueihub.models;

import android.bluetooth.le.ScanResult;

import com.elbenia.ueihub.util.VulcanUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class BLEPacketModel {

    private String modelNumber;
    private String modelName;
    private int rssi;
    /**
     * Only initWRSValues sets this; Tool.ToolBuilder uses it to skip index-based hub parsing.
     */
    private boolean isWRSModel = false;
    /**
     * Stays null unless setPacket is called; none of the fill methods set it.
     */
    private String wrsPacket = null;
    /**
     * Hex strings at fixed positions; the builders read indices 15 to 19, so hub packets need up
     * to 20 entries.
     */
    private ArrayList<String> hexaCodes;


    public BLEPacketModel() {

    }

    /**
     * Leaves hexaCodes empty, because WRS data arrives as ready-made strings rather than a byte
     * record.
     */
    public BLEPacketModel initWRSValues(String data, String name, int rssi) {
        this.rssi = rssi;
        this.modelNumber = data;
        this.modelName = name;
        isWRSModel = true;
        hexaCodes = new ArrayList<>();
        return this;


    }

    /**
     * @param scanResult scan result of a BLE device
     * @return this model if the model number is a supported one, otherwise null
     */
    public BLEPacketModel getValues(ScanResult scanResult) {
        // Every byte of the raw scan record becomes one hex string, and its list index matches the
        // byte offset.
        ArrayList<String> strList = VulcanUtil.getInstance().bytesToHex(scanResult.getScanRecord().getBytes());
        // These setters run before the model check, so the object keeps the new values even when
        // null is returned.
        setHexaCodes(strList);
        setRssi(scanResult.getRssi());
        setModelNumber(VulcanUtil.getInstance().getModelNumber(strList));

        // The contains tests match substrings, so any model number holding one of the five codes
        // passes.
        if (modelNumber.contains("AD")
                || modelNumber.contains("AE")
                || modelNumber.contains("AF")
                || modelNumber.contains("AG")
                || modelNumber.contains("AH")) {
            StringBuilder packetFormed = new StringBuilder();
            for (String s : strList) {
                packetFormed.append(s);
            }
            return this;
        }
        return null;
    }

    /**
     * Builds the same way as getValues, but from a fixed twenty-entry hex list and a
     * caller-supplied RSSI instead of a scan.
     */
    public BLEPacketModel getTestWHP1Value(int rssi) {
        ArrayList<String> strList = new ArrayList<>(Arrays.asList(
                "02", "01", "06", "10", "ff", "ff",
                "02", "01", "41", "48", "14", "01",
                "00", "a3", "01", "ff", "00", "03",
                "27", "03"));
        setHexaCodes(strList);
        setRssi(rssi);
        setModelNumber(VulcanUtil.getInstance().getModelNumber(strList));

        if (modelNumber.contains("AD")
                || modelNumber.contains("AE")
                || modelNumber.contains("AF")
                || modelNumber.contains("AG")
                || modelNumber.contains("AH")) {
            StringBuilder packetFormed = new StringBuilder();
            for (String s : strList) {
                packetFormed.append(s);
            }
            return this;
        }
        return null;
    }

    /**
     * Same as getTestWHP1Value, with a different fixed twenty-entry list.
     */
    public BLEPacketModel getTestWVG2Value(int rssi) {
        ArrayList<String> strList = new ArrayList<>(Arrays.asList(
                "02", "01", "06", "10", "ff", "ff",
                "02", "01", "41", "48", "13", "08",
                "10", "10", "01", "03", "57", "01",
                "5e", "03"));
        setHexaCodes(strList);
        setRssi(rssi);
        setModelNumber(VulcanUtil.getInstance().getModelNumber(strList));

        if (modelNumber.contains("AD")
                || modelNumber.contains("AE")
                || modelNumber.contains("AF")
                || modelNumber.contains("AG")
                || modelNumber.contains("AH")) {
            StringBuilder packetFormed = new StringBuilder();
            for (String s : strList) {
                packetFormed.append(s);
            }
            return this;
        }
        return null;
    }

    public ArrayList<String> getHexaCodes() {
        return hexaCodes;
    }

    /**
     * @return returns name of model of BLE device
     */
    public String getModelName() {
        return modelName;
    }

    /**
     * @return returns model number of BLE device
     */
    public String getModelNumber() {
        return modelNumber;
    }

    public int getRssi() {
        return rssi;
    }

    public String getWRSPacket() {
        return wrsPacket;
    }

    public boolean isWRSModel() {
        return isWRSModel;
    }

    public void setHexaCodes(ArrayList<String> hexaCodes) {
        this.hexaCodes = hexaCodes;
    }

    /**
     * @param modelNumber model number of BLE device
     */
    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    /**
     * @param data WRS packet string
     */
    public void setPacket(String data) {
        wrsPacket = data;
    }

    /**
     * @param rssi pass signal strength value of BLE device
     */
    public void setRssi(int rssi) {
        this.rssi = rssi;
    }


}
