package com.elbenia.ueihub;

import androidx.lifecycle.ViewModelProvider;

import com.elbenia.ueihub.bluetooth.BluetoothUtility;
import com.elbenia.ueihub.bluetooth.ToolUtil;
import com.elbenia.ueihub.util.VulcanUtil;
import com.facebook.FacebookSdk;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Each test runs in one JVM with the others, where a phone would start a new process: the app's
 * singletons and the libraries' statics forget the Application of the test before.
 */
public final class FreshProcess {

    private FreshProcess() {
    }

    public static void reset() {
        ReflectionHelpers.setStaticField(VulcanUtil.class, "ourInstance", null);
        ReflectionHelpers.setStaticField(BluetoothUtility.class, "ourInstance", null);
        ReflectionHelpers.setStaticField(ToolUtil.class, "instance", null);
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        ReflectionHelpers.setStaticField(FacebookSdk.class, "applicationContext", RuntimeEnvironment.getApplication());
    }
}
