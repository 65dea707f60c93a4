package com.elbenia.ueihub;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.elbenia.ueihub.bluetooth.BluetoothUtility;
import com.elbenia.ueihub.bluetooth.ToolUtil;
import com.elbenia.ueihub.devices.Radio;
import com.elbenia.ueihub.util.VulcanUtil;
import com.facebook.FacebookSdk;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public final class JobTestSupport {

    private JobTestSupport() {
    }

    /**
     * Each test runs in one JVM with the others, where a phone would start a new process: the app's
     * singletons and the libraries' statics forget the Application of the test before.
     */
    public static void reset() {
        ReflectionHelpers.setStaticField(VulcanUtil.class, "ourInstance", null);
        ReflectionHelpers.setStaticField(BluetoothUtility.class, "ourInstance", null);
        ReflectionHelpers.setStaticField(ToolUtil.class, "instance", null);
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        ReflectionHelpers.setStaticField(FacebookSdk.class, "applicationContext", RuntimeEnvironment.getApplication());
    }

    /** A new process on a phone with Bluetooth on, whose user granted what the app asks for. */
    public static void phoneReady() {
        reset();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Lets the seconds pass, then the app's parsing threads finish and their results reach the screen. */
    public static void seconds(Radio radio, int count) {
        radio.seconds(count);
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
