package com.elbenia.ueihub.devices;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.SystemClock;

import com.elbenia.ueihub.util.VulcanUtil;

/**
 * Stands in for a hub tool (WVG2 vacuum gauge, WPP1 pressure probe, WPC2 pipe clamp, WOT2 outdoor
 * thermometer, WHP1 psychrometer): it advertises its readings in the record layout the app's
 * decoders read (manufacturer data of company 767, model code at bytes 8-9, identity 10-14,
 * values from 15 on), as the phone's Bluetooth stack hands it over (62 bytes, zero padded).
 */
public class ToolStandIn implements Radio.Device {

    public enum Kind {
        WVG2("AH"), WPP1("AD"), WPC2("AF"), WOT2("AG"), WHP1("AE");

        private final String code;

        Kind(String code) {
            this.code = code;
        }
    }

    private final Kind kind;
    private final byte[] identity = new byte[5];
    private final BluetoothDevice device;
    private double[] readings = {0, 0};
    private int battery = 3;
    private int rssi = -60;
    private boolean on = true;

    /**
     * @param identity the five identity bytes as ten lower-case hex digits, e.g. "1405002a01"
     */
    public ToolStandIn(Kind kind, String identity) {
        this.kind = kind;
        for (int i = 0; i < 5; i++) {
            this.identity[i] = (byte) Integer.parseInt(identity.substring(2 * i, 2 * i + 2), 16);
        }
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(String.format("00:A0:%02X:%02X:%02X:%02X",
                this.identity[1], this.identity[2], this.identity[3], this.identity[4]));
    }

    /**
     * WVG2: microns (-256..-253 send the codes ff00..ff03), ambient degF. WPP1: psig, line degF
     * (0 = no probe). WPC2, WOT2: degF. WHP1: dry bulb degF, RH %.
     */
    public ToolStandIn reading(double... values) {
        readings = values.length > 1 ? values : new double[]{values[0], 0};
        return this;
    }

    /**
     * 0 empty, 1 low, 2 half, 3 full.
     */
    public ToolStandIn battery(int battery) {
        this.battery = battery;
        return this;
    }

    public ToolStandIn rssi(int rssi) {
        this.rssi = rssi;
        return this;
    }

    /**
     * Stops advertising; the app drops the tool once it has heard nothing for 8 seconds.
     */
    public ToolStandIn off() {
        on = false;
        return this;
    }

    /**
     * The model number the app derives from this tool's record, e.g. "AH1308101001".
     */
    public String modelNumber() {
        return VulcanUtil.getInstance().getModelNumber(VulcanUtil.getInstance().bytesToHex(record()));
    }

    /**
     * Sends one advertisement now, if switched on.
     */
    @Override
    public void transmit() {
        if (on) {
            Radio.deliver(new ScanResult(device, ScanRecord.parseFromBytes(record()), rssi,
                    SystemClock.elapsedRealtimeNanos()));
        }
    }

    private byte[] record() {
        byte[] r = new byte[62];
        byte[] head = {0x02, 0x01, 0x06, (byte) (kind == Kind.WPP1 ? 0x1a : 0x10), (byte) 0xff, (byte) 0xff, 0x02, 0x01,
                (byte) kind.code.charAt(0), (byte) kind.code.charAt(1)};
        System.arraycopy(head, 0, r, 0, head.length);
        System.arraycopy(identity, 0, r, 10, identity.length);
        switch (kind) {
            case WVG2:
                put(r, 15, 2, Math.round(readings[0]));
                put(r, 17, 2, Math.round(readings[1] * 10));
                r[19] = (byte) battery;
                break;
            case WPP1:
                put(r, 15, 4, Math.round(readings[0] * 100));
                r[19] = (byte) battery;
                put(r, 28, 2, Math.round(readings[1] * 10));
                break;
            case WPC2:
            case WOT2:
                put(r, 15, 2, Math.round(readings[0] * 10));
                r[17] = (byte) battery;
                break;
            case WHP1:
                put(r, 15, 2, Math.round(readings[0] * 10));
                put(r, 17, 2, Math.round(readings[1] * 10));
                r[19] = (byte) battery;
                break;
        }
        return r;
    }

    /**
     * Writes value big-endian into count bytes (two's complement for negatives).
     */
    private static void put(byte[] r, int at, int count, long value) {
        for (int i = count - 1; i >= 0; i--) {
            r[at + i] = (byte) value;
            value >>= 8;
        }
    }
}
