package com.elbenia.ueihub.devices;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.elbenia.ueihub.util.Constants;

import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

/**
 * Stands in for the WRS refrigerant scale (protocol: VulcanUtil.getWeightZeroPoint): it advertises its name,
 * serves the weight service of util/Constants.java over GATT, notifies an 11-byte weight packet on
 * fff4 once notifications are enabled, and applies the zero and unit commands written on fff5.
 * GATT callbacks reach the app later on the main looper, as they would from the radio.
 */
public class ScaleStandIn implements Radio.Device {
    private static final int RSSI = -60;

    private final String name;
    private final BluetoothDevice device;
    private final int model;
    private int gross;
    private int zero;
    private int unit = 1;
    private boolean on = true;
    private BluetoothGatt gatt;
    private boolean notifying;
    private BluetoothGattCharacteristic notifyCharacteristic;

    /**
     * @param model 0xaa, 0xab or 0xac (50, 100 or 150 kg)
     */
    public ScaleStandIn(String name, String address, int model) {
        this.name = name;
        this.model = model;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
    }

    /**
     * Weight on the pan in grams.
     */
    public ScaleStandIn gross(int grams) {
        gross = grams;
        return this;
    }

    /**
     * The unit the scale was last told: 0 lb/oz, 1 kg/g.
     */
    public int unit() {
        return unit;
    }

    public int zeroPoint() {
        return zero;
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected() && !shadowOf(gatt).isClosed();
    }

    /**
     * Switches the scale off: it stops advertising and drops the connection.
     */
    public ScaleStandIn off() {
        on = false;
        if (isConnected()) {
            shadowOf(gatt).notifyDisconnection(device.getAddress());
        }
        return this;
    }

    public String address() {
        return device.getAddress();
    }

    /**
     * Advertises once and, while the app listens, notifies the weight once.
     */
    @Override
    public void transmit() {
        if (!on) {
            return;
        }
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        byte[] record = new byte[62];
        System.arraycopy(new byte[]{0x02, 0x01, 0x06, (byte) (nameBytes.length + 1), 0x09}, 0, record, 0, 5);
        System.arraycopy(nameBytes, 0, record, 5, nameBytes.length);
        Radio.deliver(new ScanResult(device, ScanRecord.parseFromBytes(record), RSSI, SystemClock.elapsedRealtimeNanos()));
        if (isConnected() && notifying) {
            byte[] packet = packet();
            notifyCharacteristic.setValue(packet);
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notifyCharacteristic, packet);
        }
    }

    /**
     * {model, gross int32 BE, zero int32 BE, unit, checksum}.
     */
    private byte[] packet() {
        byte[] p = new byte[11];
        p[0] = (byte) model;
        for (int i = 0; i < 4; i++) {
            p[1 + i] = (byte) (gross >> (24 - 8 * i));
            p[5 + i] = (byte) (zero >> (24 - 8 * i));
        }
        p[9] = (byte) unit;
        p[10] = checksum(p, 10);
        return p;
    }

    private static byte checksum(byte[] data, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += data[i] & 0xff;
        }
        return (byte) sum;
    }

    private void apply(byte[] command) {
        if (command == null || command.length < 3 || command[command.length - 1] != checksum(command, command.length - 1)) {
            return;
        }
        if (command[0] == 0x5A && command.length == 6) {
            zero += ((command[1] & 0xff) << 24) | ((command[2] & 0xff) << 16) | ((command[3] & 0xff) << 8) | (command[4] & 0xff);
        } else if (command[0] == 0x55 && command.length == 3) {
            unit = command[1];
        }
    }

    /**
     * Called when the app connects (connectGatt): offers the service, then answers.
     */
    private void accept(BluetoothGatt newGatt) {
        if (!on) {
            return;
        }
        gatt = newGatt;
        notifying = false;
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(Constants.REAL_TIME_WEIGHT_CHARACTERISTICS_UUID),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        notifyCharacteristic = new BluetoothGattCharacteristic(shortUuid(Constants.NOTIFY_CHARACTERISTIC),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(Constants.CLIENT_CHARACTERISTIC_CONFIG),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notifyCharacteristic);
        service.addCharacteristic(new BluetoothGattCharacteristic(shortUuid(Constants.READ_WRITE_CHARACTERISTIC),
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE));
        ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notifyCharacteristic);
        shadowGatt.setGattCallback(new Link(shadowGatt.getGattCallback()));
        shadowGatt.notifyConnection(device.getAddress());
    }

    private static UUID shortUuid(String shortForm) {
        return UUID.fromString("0000" + shortForm + "-0000-1000-8000-00805f9b34fb");
    }

    /**
     * Sits between Robolectric's GATT and the app's callback: sees what the app writes and passes
     * every callback on later through the main looper.
     */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;
        private final Handler handler = new Handler(Looper.getMainLooper());

        Link(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> app.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            apply(c.getValue());
            handler.post(() -> app.onCharacteristicWrite(g, c, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (d.getCharacteristic() == notifyCharacteristic) {
                notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            handler.post(() -> app.onDescriptorWrite(g, d, status));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
            handler.post(() -> app.onCharacteristicChanged(g, c, value));
        }
    }
}
