/*
 * A mutable holder for one tool's details, with the same kinds of fields as Tool but filled
 * through setters one field at a time instead of a builder. It keeps no derived or formatted
 * values; temp is stored exactly as the caller sets it.
 */
package com.elbenia.ueihub.models;

public class ToolDataDetail {

    /**
     * Battery level as a string; the odd spelling of the name is used by both accessors.
     */
    private String battey;

    private String range;

    private String modelNumber;

    private String month;

    private String year;

    private double temp;

    private String modelName;

    private String serialNumber;

    private int rssi;

    private int id;

    /**
     * An int resource or image id, stored as given.
     */
    private int image;

    /**
     * The isSelected and isFound flags change only through setSelected and setFound, and both
     * start false.
     */
    private boolean isSelected;

    private boolean isFound;

    /**
     * Every field starts at its Java default: null strings, zero numbers and false flags.
     */
    public ToolDataDetail() {
        super();
    }


    public String getBattey() {
        return battey;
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

    public void getToolDataDetails(ToolDataDetail data) {


    }

    public String getYear() {
        return year;
    }

    public boolean isFound() {
        return isFound;
    }

    public boolean isSelected() {
        return isSelected;
    }


    public void setBattey(String battey) {
        this.battey = battey;
    }

    public void setFound(boolean isFound) {
        this.isFound = isFound;
    }

    public void setId(int id) {
        this.id = id;
    }


    public void setImage(int image) {
        this.image = image;
    }


    public void setModelName(String modelName) {
        this.modelName = modelName;
    }


    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }


    public void setMonth(String month) {
        this.month = month;
    }


    public void setRange(String range) {
        this.range = range;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }


    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }


    public void setTemp(double temp) {
        this.temp = temp;
    }

    public void setYear(String year) {
        this.year = year;
    }


}
