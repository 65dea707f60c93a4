package com.elbenia.ueihub.devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the air between the phone and the devices, and for the passing of time: each
 * second every device switched on sends once, then the app's clock (Robolectric's main looper and
 * System.currentTimeMillis) moves on one second.
 */
public class Radio {

    interface Device {
        void transmit();
    }

    private final List<Device> devices = new ArrayList<>();

    public <T extends Device> T add(T device) {
        devices.add(device);
        return device;
    }

    /**
     * Lets the given number of seconds pass, with every device sending once per second.
     */
    public void seconds(int seconds) {
        for (int i = 0; i < seconds; i++) {
            for (Device device : devices) {
                device.transmit();
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    /**
     * Hands one advertisement to the scans the app is running (the phone hears it only while it
     * scans), and waits for the threads the app parses it on.
     */
    static void deliver(ScanResult result) {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        for (ScanCallback callback : new ArrayList<>(shadowOf(scanner).getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                try {
                    thread.join(5000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
