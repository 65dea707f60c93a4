/*
 * Hosts the hub and scale tabs and owns the Bluetooth LE link to the scale. onCreate builds the
 * tabs, loads the alarm threshold and registers the Bluetooth state receiver. Once permissions are
 * granted it starts scanning and reconnects to the saved scale. The GATT callback moves every
 * event onto the UI thread, where connection state, service discovery and weight notifications are
 * handled. Each notified packet is passed to BluetoothUtility and checked against the alarm
 * threshold. Commands go out through writeCommand, which appends a checksum byte.
 */
package com.elbenia.ueihub.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elbenia.ueihub.R;
import com.elbenia.ueihub.bluetooth.BluetoothUtility;
import com.elbenia.ueihub.fragment.HubFragment;
import com.elbenia.ueihub.fragment.ScaleFragment;
import com.elbenia.ueihub.models.RefrigerantModel;
import com.elbenia.ueihub.util.BLEBroadCastReceiver;
import com.elbenia.ueihub.util.Constants;
import com.elbenia.ueihub.util.SharedPreferenceUtils;
import com.elbenia.ueihub.util.VulcanUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.UUID;

/**
 * Hosts the hub and the units screen, starts the BLE scan and keeps the GATT connection to the
 * WRS scale (protocol: notifications on fff4, commands on fff5).
 */
public class TabsActivity extends AppCompatActivity {
    /**
     * Set in onCreate and set back to null in onDestroy.
     */
    public static TabLayout tabLayout;
    private static final int REQUEST_PERMISSIONS = 3;

    private final BLEBroadCastReceiver mBleBroadCastReceiver = new BLEBroadCastReceiver();
    private BluetoothGatt mBluetoothGatt;
    /**
     * True from STATE_CONNECTED until a disconnect; it decides whether a dropped link shows the
     * connection-lost dialog.
     */
    private boolean isWRSConnected;
    /**
     * Latches the over-weight alarm so it shows once per crossing. It is cleared when the weight
     * falls below the threshold or the threshold changes.
     */
    private boolean isAlarmShown;
    /**
     * Alarm threshold in grams. It is NaN when the stored text is not a number; every comparison
     * with NaN is false, so no alarm then fires.
     */
    private double alarmGrams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.toolbar_title_hub));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.toolbar_title_scale));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showFragment(tab.getPosition() == 0 ? new HubFragment() : new ScaleFragment());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Only on a fresh start. After recreation the fragment manager restores the fragment that
        // was shown, and a new hub would replace it.
        if (savedInstanceState == null) {
            showFragment(new HubFragment());
        }

        alarmGrams = parseGrams(SharedPreferenceUtils.getInstance().getString(Constants.WRS_ALARM_VALUE,
                String.valueOf(Constants.DEFAULT_ALARM_VALUE)));
        registerReceiver(mBleBroadCastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        readNotificationExtras(getIntent());

        if (hasBlePermissions()) {
            startBle();
        } else {
            String[] permissions = getBlePermissions();
            // From Android 13 the notification permission is asked for in the same dialog.
            // hasBlePermissions does not check it, so refusing it still lets BLE start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissions = Arrays.copyOf(permissions, permissions.length + 1);
                permissions[permissions.length - 1] = Manifest.permission.POST_NOTIFICATIONS;
            }
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readNotificationExtras(intent);
    }

    private void readNotificationExtras(Intent intent) {
        if (intent != null && intent.hasExtra(Constants.NOTIFICATION_TYPE)) {
            VulcanUtil.getInstance().notificationType = intent.getIntExtra(Constants.NOTIFICATION_TYPE, 0);
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_icon_tabs_ll_container, fragment, fragment.getClass().getName())
                .commit();
    }

    private String[] getBlePermissions() {
        // From Android 12 scanning needs the nearby-devices permissions instead of fine location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    private boolean hasBlePermissions() {
        for (String permission : getBlePermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the BLE permissions decide here; the result for the notification permission is
        // ignored.
        if (requestCode == REQUEST_PERMISSIONS) {
            if (hasBlePermissions()) {
                startBle();
            } else {
                Toast.makeText(this, R.string.please_check_ble_permission, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts the scan, asks to switch Bluetooth on when it is off (BLEBroadCastReceiver restarts
     * the scan then) and reconnects to the stored scale.
     */
    private void startBle() {
        BluetoothUtility.getInstance().init(getApplicationContext());
        BluetoothUtility.getInstance().startScanning();
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), Constants.REQUEST_ENABLE_BT);
        }
        // An empty text means no scale address has been stored yet.
        String wrsAddress = SharedPreferenceUtils.getInstance().getString(Constants.WRS_MODEL_NUMBER, "");
        if (!wrsAddress.isEmpty()) {
            connectDevice(wrsAddress);
        }
    }

    /**
     * Connects to the scale, unless already connected to it; the WRS model number is its Bluetooth address.
     */
    public void connectDevice(String address) {
        // && binds tighter than ||, so this returns when a permission is missing, or when the
        // current GATT already targets this address.
        if (!hasBlePermissions()
                || mBluetoothGatt != null && mBluetoothGatt.getDevice().getAddress().equals(address)) {
            return;
        }
        // One GATT at a time. The old one is closed and the field replaced, so its late callbacks
        // fail the gatt check in onConnectionStateChange.
        disconnectDevice();
        // autoConnect false makes a direct attempt; the outcome arrives in mGattCallback.
        mBluetoothGatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                .connectGatt(this, false, mGattCallback);
    }

    public void disconnectDevice() {
        if (mBluetoothGatt != null) {
            // Cleared before disconnecting, and the field is then nulled. A deliberate disconnect
            // therefore shows no connection-lost dialog.
            isWRSConnected = false;
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    public void changeWRSUnit(int unit) {
        writeCommand(new byte[]{0x55, (byte) unit});
    }

    /**
     * currentWeight is the net weight shown, 4 bytes big-endian; null before the first packet.
     */
    public void changeWRSZero(byte[] currentWeight) {
        if (currentWeight == null) {
            return;
        }
        // The scale adds this net weight to its zero point. Since net = gross - zero, the new zero
        // equals gross and the shown net becomes 0. The array needs at least 4 bytes.
        writeCommand(new byte[]{0x5A, currentWeight[0], currentWeight[1], currentWeight[2], currentWeight[3]});
    }

    /**
     * The units screen has already stored the alarm in grams; a changed value arms it again.
     */
    public void setAlam(int wrsUnit, String major, String minor) {
        double grams = parseGrams(VulcanUtil.getInstance().convertAllValuesToGrams(wrsUnit, major, minor));
        // Double.compare treats NaN as equal to NaN, so entering the same invalid value again does
        // not re-arm. Any real change resets isAlarmShown so the alarm can show again.
        if (Double.compare(grams, alarmGrams) != 0) {
            alarmGrams = grams;
            isAlarmShown = false;
        }
    }

    /**
     * Returns NaN instead of throwing for "" or other non-numbers, such as the "" that
     * convertAllValuesToGrams returns.
     */
    private double parseGrams(String grams) {
        try {
            return Double.parseDouble(grams);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private void writeCommand(byte[] data) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(Constants.READ_WRITE_CHARACTERISTIC);
        if (characteristic == null) {
            return;
        }
        // The command is the data plus one trailing byte, so {0x55, 0x01} becomes three bytes.
        byte[] command = Arrays.copyOf(data, data.length + 1);
        String checkSum = new RefrigerantModel.RefrigerantModelBuilder(this).getCheckSum(data);
        // getCheckSum returns hex text, parsed in base 16. A value above 0x7F becomes a negative
        // byte with the same bits.
        command[data.length] = (byte) Integer.parseInt(checkSum, 16);
        characteristic.setValue(command);
        mBluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * The scale's characteristics are named by their 16-bit short form, e.g. "fff4".
     */
    private BluetoothGattCharacteristic findCharacteristic(String shortUuid) {
        if (mBluetoothGatt == null) {
            return null;
        }
        // Both scale characteristics are looked up in this one service.
        BluetoothGattService service = mBluetoothGatt.getService(UUID.fromString(Constants.REAL_TIME_WEIGHT_CHARACTERISTICS_UUID));
        if (service == null) {
            return null;
        }
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            // Substring match on the full UUID text, e.g. "0000fff4-0000-1000-8000-00805f9b34fb"
            // contains "fff4". The first match in the service's order wins.
            if (characteristic.getUuid().toString().contains(shortUuid)) {
                return characteristic;
            }
        }
        return null;
    }

    private void onWRSPacket(String address, byte[] value) {
        // Joins the per-byte hex into one lower-case string, e.g. {0xaa, 0x00} gives "aa00", the
        // form getWRSPacket splits again.
        String packet = String.join("", VulcanUtil.getInstance().bytesToHex(value));
        // Passed on before validation, so BluetoothUtility gets every packet, even one that fails
        // the checksum.
        BluetoothUtility.getInstance().updateWRSValues(address, packet);
        int[] weight = VulcanUtil.getInstance().getWeightZeroPoint(VulcanUtil.getInstance().getWRSPacket(packet));
        if (weight == null || !SharedPreferenceUtils.getInstance().getBoolean(Constants.WRS_ALARM_ON, false)) {
            return;
        }
        // Compares the net weight with the threshold. With a threshold of 5000 g and readings
        // 4990, 5010, 5020, the dialog shows once, at 5010; a later 4990 re-arms it.
        if (weight[0] >= alarmGrams) {
            if (!isAlarmShown) {
                isAlarmShown = true;
                showWeightDialog(Constants.BACKGROUND_KEY_ALARM);
            }
        } else {
            isAlarmShown = false;
        }
    }

    private void showWeightDialog(int backgroundKey) {
        Intent intent = new Intent(this, WeightAlarmDialogActivity.class);
        intent.putExtra(Constants.BACKGROUND_KEY, backgroundKey);
        // The background key doubles as the request code.
        startActivityForResult(intent, backgroundKey);
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // GATT callbacks arrive on a binder thread. Posting to the UI thread keeps
            // mBluetoothGatt and the flags on one thread.
            runOnUiThread(() -> {
                // Drops events from a GATT that this activity has already closed or replaced.
                if (gatt != mBluetoothGatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    isWRSConnected = true;
                    // Notifications can be enabled only after discovery; onServicesDiscovered
                    // continues from here.
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // Read before clearing. Only a link that reached the connected state shows the
                    // connection-lost dialog; a failed attempt does not.
                    boolean wasConnected = isWRSConnected;
                    isWRSConnected = false;
                    gatt.close();
                    mBluetoothGatt = null;
                    if (wasConnected) {
                        showWeightDialog(Constants.BACKGROUND_KEY_CONNECTION);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            runOnUiThread(() -> {
                BluetoothGattCharacteristic characteristic = findCharacteristic(Constants.NOTIFY_CHARACTERISTIC);
                if (characteristic == null) {
                    return;
                }
                // The local flag only routes notifications. The descriptor write below is what
                // tells the scale to start sending them.
                gatt.setCharacteristicNotification(characteristic, true);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(Constants.CLIENT_CHARACTERISTIC_CONFIG));
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    gatt.writeDescriptor(descriptor);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Read now, on the callback thread, so the packet handled later on the UI thread
            // belongs to this notification.
            byte[] value = characteristic.getValue();
            runOnUiThread(() -> onWRSPacket(gatt.getDevice().getAddress(), value));
        }

        // Android 13 and later call this overload with the value passed in; the single-argument
        // overload serves earlier versions.
        @Override
        public void onCharacteristicChanged(@NonNull BluetoothGatt gatt, @NonNull BluetoothGattCharacteristic characteristic, @NonNull byte[] value) {
            runOnUiThread(() -> onWRSPacket(gatt.getDevice().getAddress(), value));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(mBleBroadCastReceiver);
        disconnectDevice();
        tabLayout = null;
    }
}
