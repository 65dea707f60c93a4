/*
 * Listens for Bluetooth adapter state broadcasts and drives the shared BluetoothUtility scanner.
 * When the adapter starts turning off, it shows a toast and stops scanning. Once the adapter is on
 * and scan permission is held, it re-initialises the scanner and starts scanning.
 */
package com.elbenia.ueihub.util;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.elbenia.ueihub.R;
import com.elbenia.ueihub.bluetooth.BluetoothUtility;
import com.elbenia.ueihub.permissionUtil.PermissionManager;

public class BLEBroadCastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // A missing extra yields -1, which matches no case, so the broadcast is ignored.
        final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
        switch (state) {
            case BluetoothAdapter.STATE_TURNING_OFF:
                Toast.makeText(context, context.getResources().getString(R.string.bluetooth_off), Toast.LENGTH_SHORT).show();
                // init runs first only when the utility lacks a context, so stopScanning never
                // runs on an uninitialised instance.
                if(!BluetoothUtility.getInstance().hasContext())
                    BluetoothUtility.getInstance().init(context);
                BluetoothUtility.getInstance().stopScanning();
                break;
            case BluetoothAdapter.STATE_ON:
                checkPermissions(context);
                break;
        }
    }

    private void checkPermissions(Context context) {
        if(PermissionManager.hasBluetoothScanPermission(context)) {
            BluetoothUtility.getInstance().init(context);
            BluetoothUtility.getInstance().startScanning();
        }
    }
}
