/*
 * Tracks nearby Bluetooth LE measurement tools: it scans, keeps the latest packet for each tool,
 * and once a second republishes those packets and drops tools that have gone silent. startScanning
 * starts the platform scan and a one-second timer. Each scan result is parsed on its own thread
 * into two concurrent maps that share keys: the model number for hub devices, or the device
 * address for devices named "WRS"/"CHY". While the app is in the foreground, each timer tick
 * expires silent entries with a toast and a disconnect callback. It then pushes every remaining
 * packet into the VulcanUtil flags, the vacuum handling and the listener. init must run first so
 * the context and scanner exist.
 */
package com.elbenia.ueihub.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.elbenia.ueihub.R;
import com.elbenia.ueihub.models.BLEPacketModel;
import com.elbenia.ueihub.models.VacuumwithBLEModel;
import com.elbenia.ueihub.permissionUtil.PermissionManager;
import com.elbenia.ueihub.util.Constants;
import com.elbenia.ueihub.util.SharedPreferenceUtils;
import com.elbenia.ueihub.util.VulcanUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class BluetoothUtility {
    /**
     * Lazily created by getInstance; the scan callback always goes through this single instance.
     */
    private static BluetoothUtility ourInstance;
    /**
     * Last vacuum model built from a vacuum gauge packet; it is passed back into the builder so
     * each new model is built from the previous one.
     */
    private VacuumwithBLEModel mVacuumwithBLEModel;
    private Context mContext;
    private BluetoothLeScanner mBluetoothScanner;
    private CountDownTimer oneSecondTimer;

    /**
     * Last time (epoch millis) each key was seen; the timer compares against it to expire silent
     * tools.
     */
    private ConcurrentHashMap<String, Long> mBlePackeTimeStampHashMap;
    /**
     * Latest packet per key, using the same keys as the timestamp map; the timer republishes every
     * entry here each second.
     */
    private ConcurrentHashMap<String, BLEPacketModel> mCachedBlePacketHashMap;

    /**
     * After clearing, the next tick finds nothing to expire, so the cleared tools get no
     * disconnect toast or callback.
     */
    public void clearDeviceList() {
        if (mBlePackeTimeStampHashMap != null) {
            mBlePackeTimeStampHashMap.clear();
        }
        if (mCachedBlePacketHashMap != null) {
            mCachedBlePacketHashMap.clear();
        }
    }

    /**
     * Stored model numbers are compared in a fixed order and only the first match acts. The
     * vacuum, clamp, outdoor and return entries also clear their connection flag; the WPP1 and
     * WHP1 supply entries only show a toast.
     */
    private void createToastForDisconnectedDevice(String modelNumber) {
        String wvgModelNumber = SharedPreferenceUtils.getInstance().getString("WVG2_model_number", "");
        String wppSuctionModelNumber = SharedPreferenceUtils.getInstance().getString("WPP1_suction_model_number", "");
        String wppLiquidModelNumber = SharedPreferenceUtils.getInstance().getString("WPP1_liquid_model_number", "");

        String wpcSuctionModelNumber = SharedPreferenceUtils.getInstance().getString("WPC2_suction_model_number", "");
        String wpcLiquidModelNumber = SharedPreferenceUtils.getInstance().getString("WPC2_liquid_model_number", "");
        String wot2Modelnumeber = SharedPreferenceUtils.getInstance().getString("WOT2_model_number", "");
        String whp1SupplyModelNumber = SharedPreferenceUtils.getInstance().getString("WHP1_supply_model_number", "");
        String whp1ReturnModelNumber = SharedPreferenceUtils.getInstance().getString("WHP1_return_model_number", "");
        boolean foundTool = true;
        if (modelNumber.equals(wvgModelNumber)) {
            VulcanUtil.getInstance().isVacuumToolConnected = false;
            Toast.makeText(mContext, mContext.getResources().getString(R.string.WVG2_disconnect_message), Toast.LENGTH_SHORT).show();
        } else if (modelNumber.equals(wppSuctionModelNumber)) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.WPP1_suction_disconnect_message), Toast.LENGTH_SHORT).show();
        } else if (modelNumber.equals(wppLiquidModelNumber)) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.WPP1_liquid_disconnect_message), Toast.LENGTH_SHORT).show();
        } else if (modelNumber.equals(wpcSuctionModelNumber)) {
            VulcanUtil.getInstance().isClampAtSuctionConnected = false;
            Toast.makeText(mContext, mContext.getResources().getString(R.string.WPC1_suction_disconnect_message), Toast.LENGTH_SHORT).show();
        } else if (modelNumber.equals(wpcLiquidModelNumber)) {
            VulcanUtil.getInstance().isClampAtLiquidConnected = false;
            Toast.makeText(mContext, mContext.getResources().getString(R.string.WPC1_liquid_disconnect_message), Toast.LENGTH_SHORT).show();
        } else if (modelNumber.equals(wot2Modelnumeber)) {
            VulcanUtil.getInstance().isOutdoorDryBulbConnected = false;
            Toast.makeText(mContext, mContext.getResources().getString(R.string.WOT2_disconnect_message), Toast.LENGTH_SHORT).show();
        } else if (modelNumber.equals(whp1ReturnModelNumber)) {
            VulcanUtil.getInstance().isReturnBulbConnected = false;
            Toast.makeText(mContext, mContext.getResources().getString(R.string.WHP1_return_disconnect_message), Toast.LENGTH_SHORT).show();
        } else if (modelNumber.equals(whp1SupplyModelNumber)) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.WHP1_supply_disconnect_message), Toast.LENGTH_SHORT).show();
        } else {
            // Keys that match no stored model number, such as the addresses used for WRS devices,
            // get no toast and no listener callback.
            foundTool = false;
        }
        if (mLEScanStatusCallback != null && foundTool) {
            mLEScanStatusCallback.onDisconnectTool(modelNumber);
        }
    }

    private BluetoothUtility() {

    }

    /**
     * Assigned only through the delayed post in setmLEScanStatusCallback, and read on the timer
     * and scan threads.
     */
    private LEScanStatusListener mLEScanStatusCallback;

    private boolean isUEiKaneHubDevice(ScanResult result) {
        // hub devices advertise manufacturer specific data under id 767
        return result.getScanRecord() != null && result.getScanRecord().getManufacturerSpecificData().indexOfKey(Constants.MANUFACTURE_ID) >= 0;
    }

    /**
     * Returns {address, name, RSSI} as strings for devices whose name contains "WRS" or "CHY",
     * otherwise null; a null result sends the scan result on to the hub check.
     */
    private String[] getWRSDeviceSpecs(ScanResult result) {
        BluetoothDevice bluetoothDevice = result.getDevice();
        if (bluetoothDevice != null) {
            String deviceAddress = bluetoothDevice.getAddress();
            // On Android 12 and later, reading the device name needs BLUETOOTH_CONNECT, so without
            // it the device is treated as not a WRS device.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return null;
                }
            }
            String deviceName = bluetoothDevice.getName();
            if (deviceName != null && (deviceName.contains("WRS") | deviceName.contains("CHY"))) {
                return new String[]{deviceAddress, deviceName, String.valueOf(result.getRssi())};
            }
        }
        return null;
    }

    /**
     * Must be called before scanning: it supplies the context used for toasts and permission
     * checks, and creates the maps only if they are missing, so cached entries survive a second
     * init.
     */
    public void init(Context context) {
        mContext = context;
        if (mBlePackeTimeStampHashMap == null) {
            mBlePackeTimeStampHashMap = new ConcurrentHashMap<>();
        }
        if (mCachedBlePacketHashMap == null) {
            mCachedBlePacketHashMap = new ConcurrentHashMap<>();
        }
        // Fetches the scanner from the default adapter; it can be null while Bluetooth is off,
        // which is why the start and stop paths fetch it again.
        mBluetoothScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
    }

    /**
     * The new listener takes effect only after 1000 ms, so events raised during that second still
     * reach the previous listener, or nobody. The no-arg Handler posts to the calling thread's
     * Looper, so this must be called from a thread that has one.
     */
    public void setmLEScanStatusCallback(LEScanStatusListener mLEScanStatusCallback) {
        Handler handler = new Handler();
        handler.postDelayed(() -> this.mLEScanStatusCallback = mLEScanStatusCallback, 1000);
    }


    /**
     * Sets only the four tools listed here; the vacuum gauge flag is set in setVacuumTimer, and
     * WPP1 and the WHP1 supply sensor have no flag.
     */
    private void setConnectedTool(BLEPacketModel mBlePacketModel) {
        if (mBlePacketModel.getModelNumber().equals(SharedPreferenceUtils.getInstance().getString("WPC2_suction_model_number", ""))) {
            VulcanUtil.getInstance().isClampAtSuctionConnected = true;
        } else if (mBlePacketModel.getModelNumber().equals(SharedPreferenceUtils.getInstance().getString("WPC2_liquid_model_number", ""))) {
            VulcanUtil.getInstance().isClampAtLiquidConnected = true;
        } else if (mBlePacketModel.getModelNumber().equals(SharedPreferenceUtils.getInstance().getString("WOT2_model_number", ""))) {
            VulcanUtil.getInstance().isOutdoorDryBulbConnected = true;
        } else if (mBlePacketModel.getModelNumber().equals(SharedPreferenceUtils.getInstance().getString("WHP1_return_model_number", ""))) {
            VulcanUtil.getInstance().isReturnBulbConnected = true;
        }


    }

    /**
     * Runs on every tick while a vacuum gauge packet is cached. It rebuilds the vacuum model,
     * updates the deepest value and restarts the counter, notification and timer checks each
     * second.
     */
    private void setVacuumTimer(BLEPacketModel mBlePacketModel) {
        if (SharedPreferenceUtils.getInstance().getString("WVG2_model_number", "").equals(mBlePacketModel.getModelNumber())) {
            if (mContext != null) {
                if (PermissionManager.hasBluetoothScanPermission(mContext)) {
                    VulcanUtil.getInstance().isVacuumToolConnected = true;
                    mVacuumwithBLEModel = new VacuumwithBLEModel.VacuumModelBuilder(mBlePacketModel, mVacuumwithBLEModel).build();

                    setDeepestVacuumValue();
                    // Quick pass starts once, on the first vacuum packet of a rise test; after
                    // that it starts again only when isQuickPassRestart has been set, and that
                    // flag is cleared here.
                    if (VulcanUtil.getInstance().isRiseTest && SharedPreferenceUtils.getInstance().getBoolean("quick_pass", true)) {
                        if (!VulcanUtil.getInstance().isQuickPassForFirstTime) {
                            VulcanUtil.getInstance().isQuickPassForFirstTime = true;
                            VulcanUtil.getInstance().startQuickPass(mContext);
                        } else if (VulcanUtil.getInstance().isQuickPassRestart) {
                            VulcanUtil.getInstance().isQuickPassRestart = false;
                            VulcanUtil.getInstance().startQuickPass(mContext);
                        }
                    }
                    VulcanUtil.getInstance().startCounterUp(mContext);
                    VulcanUtil.getInstance().createNotificationAfterTimerFinish(mContext);
                    VulcanUtil.getInstance().checkConditionAndStartTimer(mContext);
                } else {
                    Toast.makeText(mContext, R.string.please_check_ble_permission, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Deepest-value tracking is frozen during a rise test and skipped until a vacuum model exists.
     */
    private void setDeepestVacuumValue() {
        if (mVacuumwithBLEModel != null && !VulcanUtil.getInstance().isRiseTest) {
            VulcanUtil.getInstance().setDeepestValue(mVacuumwithBLEModel.getVacuumErrorCode(), mVacuumwithBLEModel.getVacuumValueinMicrons(), mVacuumwithBLEModel.isDeepestReset());
        }
    }

    public static BluetoothUtility getInstance() {
        if (ourInstance == null) ourInstance = new BluetoothUtility();
        return ourInstance;
    }

    /**
     * Event codes passed to onScan. STARTED, STOPED and ERROR are sent with a null packet, and
     * only RESULT carries one.
     */
    public interface LEScanStatusListener {
        int SCAN_ERROR = -1;
        int SCAN_STARTED = 0x1;
        int SCAN_COMPLETE = 0x2;
        int SCAN_RESULT = 0x3;
        int SCAN_STOPED = 0x4;

        void onScan(int event, BLEPacketModel mBlePacketModel);

        void onDisconnectTool(String modalNumber);

    }

    /**
     * Cancels any running timer first, so repeated startScanning calls never run two tick loops at
     * once.
     */
    private void startTimer() {
        if (oneSecondTimer != null) {
            oneSecondTimer.cancel();
            oneSecondTimer = null;
        }
        // A duration of Long.MAX_VALUE means the countdown never finishes in practice, so onTick
        // fires every 1000 ms until stopTimer cancels it.
        oneSecondTimer = new CountDownTimer(Long.MAX_VALUE, TimeUnit.SECONDS.toMillis(1)) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("goingfeel", "oneSecondTimer [" + System.currentTimeMillis() + "]");
                // In the background nothing expires and nothing is republished, so tools can stay
                // cached there until the app returns to the foreground.
                if (VulcanUtil.getInstance().isAppOnForeground(mContext)) {
                    // Keys are collected first and removed once the walk is done. The maps are
                    // concurrent because the scan threads write to them during this walk.
                    List<String> keysToRemove = new ArrayList<>();
                    mBlePackeTimeStampHashMap.forEach((modelNumber, value) -> {
                        // A tool is expired when the gap is strictly over 8000 ms. Example: last
                        // seen at 10000, then a tick at 18500 gives 8500 > 8000, so it is removed;
                        // a tick at 18000 gives exactly 8000, so it stays.
                        if ((System.currentTimeMillis() - value) > 8000) {
                            keysToRemove.add(modelNumber);
                            createToastForDisconnectedDevice(modelNumber);
                        }
                    });
                    for (String key : keysToRemove) {
                        Log.i("goignfeel", "runnable keysToRemove[" + key + "]");
                        mBlePackeTimeStampHashMap.remove(key);
                        mCachedBlePacketHashMap.remove(key);
                    }
                    // Only tools that survived expiry are republished, so the listener receives
                    // the same cached packet every second until a newer one replaces it.
                    mCachedBlePacketHashMap.forEach((modelNumber, value) -> {
                        setVacuumTimer(value);
                        setConnectedTool(value);
                        if (mLEScanStatusCallback != null) {
                            mLEScanStatusCallback.onScan(LEScanStatusListener.SCAN_RESULT, value);
                        }
                    });
                }
            }

            @Override
            public void onFinish() {

            }
        };
        oneSecondTimer.start();
    }

    private void stopTimer() {
        if (oneSecondTimer != null) {
            oneSecondTimer.cancel();
        }
        oneSecondTimer = null;
    }

    /**
     * SCAN_STARTED is reported before the adapter state and permission are checked, and the timer
     * starts even if the scan itself did not start.
     */
    public void startScanning() {

        Log.i("goignfeel", "startScanning");
        if (mLEScanStatusCallback != null) {
            mLEScanStatusCallback.onScan(LEScanStatusListener.SCAN_STARTED, null);
        }
        if (mBluetoothScanner == null) {
            mBluetoothScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        }
        if (BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_ON) {
            if (PermissionManager.hasBluetoothScanPermission(mContext)) {
                // Passes the singleton's callback so that stopScan gets the same object and the
                // platform can match it.
                mBluetoothScanner.startScan(BluetoothUtility.getInstance()._scanCallback);
            } else {
                Toast.makeText(mContext, R.string.please_check_ble_permission, Toast.LENGTH_SHORT).show();
            }
        }
        startTimer();

    }

    /**
     * Any exception from the listener or the platform calls is logged and swallowed; the timer is
     * stopped at the end of the try block.
     */
    public void stopScanning() {
        Log.i("goignfeel", "stopScanning");
        try {
            if (mLEScanStatusCallback != null) {
                mLEScanStatusCallback.onScan(LEScanStatusListener.SCAN_STOPED, null);
            }
            if (mBluetoothScanner == null) {
                mBluetoothScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
            }
            if (mBluetoothScanner != null) {
                if (BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_ON) {
                    if (mContext != null) {
                        if (PermissionManager.hasBluetoothScanPermission(mContext)) {
                            mBluetoothScanner.stopScan(BluetoothUtility.getInstance()._scanCallback);
                        } else {
                            Toast.makeText(mContext, R.string.please_check_ble_permission, Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            }
            stopTimer();
        } catch (Exception error) {
            Log.e("BluetoothUtility", "StopScanning Exception: " + error.getMessage());
        }
    }


    /**
     * Each result starts a new thread, so several results can be parsed at the same time; that is
     * why both maps are concurrent.
     */
    private ScanCallback _scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // parse the result on a separate thread so the BLE callback returns quickly

            Thread stringParseThread = new Thread(() -> {
                if (mContext != null) {
                    // If scan permission has been revoked, the tick loop is stopped and this
                    // result is dropped.
                    if (!PermissionManager.hasBluetoothScanPermission(mContext)) {
                        stopTimer();
                        return;
                    }
                }
                // Lets results that arrive before init still be stored.
                if (mBlePackeTimeStampHashMap == null) {
                    mBlePackeTimeStampHashMap = new ConcurrentHashMap<>();
                }
                if (mCachedBlePacketHashMap == null) {
                    mCachedBlePacketHashMap = new ConcurrentHashMap<>();
                }

                String[] wrsDeviceSpecs = getWRSDeviceSpecs(result);
                if (wrsDeviceSpecs != null) {
                    updateGattDevice(wrsDeviceSpecs[0],   //0 = deviceAddress
                            wrsDeviceSpecs[1],  //1 = deviceName
                            Integer.parseInt(wrsDeviceSpecs[2]));  //2 = RSSI
                } else {
                    if (isUEiKaneHubDevice(result)) {
                        // For a hub device, the newest packet replaces the older one under its
                        // model number, and its timestamp is refreshed; a packet that cannot be
                        // parsed (null) is ignored.
                        BLEPacketModel mBlePacketModel = new BLEPacketModel().getValues(result);
                        if (mBlePacketModel != null) {
                            long currentDateTime = System.currentTimeMillis();
                            mBlePackeTimeStampHashMap.put(mBlePacketModel.getModelNumber(), currentDateTime);
                            mCachedBlePacketHashMap.put(mBlePacketModel.getModelNumber(), mBlePacketModel);

                        }
                    }
                }

            });
            stringParseThread.start();
        }

        @Override
        public void onScanFailed(int errorCode) {
            if (mLEScanStatusCallback != null) {
                mLEScanStatusCallback.onScan(LEScanStatusListener.SCAN_ERROR, null);
            }
        }
    };

    /**
     * Requires the maps to exist, either from init or the scan callback. It refreshes the
     * timestamp every time but creates the model only when the address is first seen, so later
     * sightings do not update the stored name or RSSI.
     */
    public void updateGattDevice(String deviceAddress, String deviceName, int deviceRSSI) {
        //update BLE scanner activity status, cache the device on first sight
        long currentDateTime = System.currentTimeMillis();
        mBlePackeTimeStampHashMap.put(deviceAddress, currentDateTime);
        BLEPacketModel mBlePacketModel = mCachedBlePacketHashMap.get(deviceAddress);
        if (mBlePacketModel == null) {
            mBlePacketModel = new BLEPacketModel().initWRSValues(deviceAddress, deviceName, deviceRSSI);
            mCachedBlePacketHashMap.put(deviceAddress, mBlePacketModel);
        }
    }

    /**
     * Packets from addresses that are not cached are accepted only when the address matches the
     * stored WRS_model_number. In that case the scale model is updated, and a new entry is created
     * with the stored name and an RSSI of 0; any other address is dropped.
     */
    public void updateWRSValues(String deviceAddress, String packet) {
        //update packet + BLE scanner activity status
        //hashmap key is specified in updateGattDevice() - deviceAddress
        boolean alreadyInMap = false;
        BLEPacketModel mBlePacketModel = mCachedBlePacketHashMap.get(deviceAddress);
        if (mBlePacketModel != null) {
            mBlePacketModel.setPacket(packet);
            alreadyInMap = true;
        } else {
            String model_number = SharedPreferenceUtils.getInstance().getString("WRS_model_number", "");
            String model_name = SharedPreferenceUtils.getInstance().getString("WRS_model_name", "");
            if (model_number.equals(deviceAddress)) {
                VulcanUtil.getInstance().wrsScaleModel(packet);
                mBlePacketModel = new BLEPacketModel().initWRSValues(deviceAddress, model_name, 0);
                mBlePacketModel.setPacket(packet);
                alreadyInMap = true;
            }
        }
        // Storing the packet and refreshing the timestamp keeps the WRS device from expiring on
        // the next tick.
        if (alreadyInMap) {
            mCachedBlePacketHashMap.put(deviceAddress, mBlePacketModel);
            long currentDateTime = System.currentTimeMillis();
            mBlePackeTimeStampHashMap.put(deviceAddress, currentDateTime);
        }
    }

    /**
     * True once init has been given a non-null context; the toasts and permission checks in this
     * class depend on it.
     */
    public boolean hasContext() {
        return mContext != null;
    }
}
