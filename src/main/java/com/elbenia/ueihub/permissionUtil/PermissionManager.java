package com.elbenia.ueihub.permissionUtil;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Checks the permission that BLE scanning needs: BLUETOOTH_SCAN from Android 12, the location
 * permission before.
 */
public class PermissionManager {

    public static boolean hasBluetoothScanPermission(Context context) {
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? Manifest.permission.BLUETOOTH_SCAN : Manifest.permission.ACCESS_FINE_LOCATION;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
