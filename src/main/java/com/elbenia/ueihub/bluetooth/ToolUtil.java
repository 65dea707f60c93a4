/*
 * Collects tools heard in Bluetooth LE scan results and splits them into a general list and a list
 * of tools chosen for the current tab. scanForDevices restarts the BluetoothUtility scan with this
 * object as its callback. onScan passes each result to addDevices, which merges it by model number
 * into listTools and then moves tools whose model number is saved for the current tab into
 * listSelectedTools. A one-second Handler loop drops entries not refreshed within 8000 ms. Every
 * change goes to the ToolsListener, which must be set before results arrive because it is called
 * without a null check.
 */
package com.elbenia.ueihub.bluetooth;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.elbenia.ueihub.models.BLEPacketModel;
import com.elbenia.ueihub.models.Tool;
import com.elbenia.ueihub.util.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Descriptions: This class is used to get data from Bluetooth broadcast.
 */
public class ToolUtil implements BluetoothUtility.LEScanStatusListener {

    /**
     * Prefix or suffix that isValidAddress looks for in an address while mFiltered is set.
     */
    private static final String DEVICE_OUI = "00:A0:01";
    private static final String TAG = ToolUtil.class.getSimpleName();
    /**
     * Shared instance; the Context given to the first getInstance call is the one kept, and later
     * calls ignore their argument.
     */
    private static ToolUtil instance = null;

    private Context context;

    /**
     * Recently heard tools that are not selected for the current tab; a model number appears at
     * most once because addDevices updates a match instead of adding it again.
     */
    private List<Tool> listTools;
    /**
     * Tools moved out of listTools because their model number matches a saved selection; stale
     * entries stay here marked disconnected rather than being removed.
     */
    private ArrayList<Tool> listSelectedTools;
    private ToolsListener toolsListener;

    /**
     * While true, isValidAddress accepts only addresses that start or end with DEVICE_OUI.
     */
    private boolean mFiltered = true;
    /**
     * Runs the one-second pruning loop in runnable; it is replaced on each scanForDevices call.
     */
    private Handler mHandler;

    private ToolUtil(Context context) {
        listSelectedTools = new ArrayList<>();
        this.context = context;
        listTools = new ArrayList<>();

    }

    public static ToolUtil getInstance(Context context) {
        if (instance == null)
            instance = new ToolUtil(context);

        return instance;
    }

    /**
     * Empties both lists, restarts scanning, registers this object for scan callbacks and restarts
     * the pruning loop, so each call starts discovery from nothing.
     */
    public void scanForDevices() {
        if (listTools != null)
            listTools.clear();

        if (listSelectedTools != null)
            listSelectedTools.clear();

        // If BluetoothUtility has no Context yet, it is initialised with this object's Context
        // before scanning; with neither Context available, no scan starts and only the pruning
        // loop runs.
        boolean hasContext = BluetoothUtility.getInstance().hasContext();
        if (!hasContext && context != null) {
            BluetoothUtility.getInstance().init(context);
            BluetoothUtility.getInstance().stopScanning();
            BluetoothUtility.getInstance().startScanning();
            BluetoothUtility.getInstance().setmLEScanStatusCallback(this);
        } else if (hasContext) {
            BluetoothUtility.getInstance().stopScanning();
            BluetoothUtility.getInstance().startScanning();
            BluetoothUtility.getInstance().setmLEScanStatusCallback(this);
        }

        // Removing the pending runnable from the old Handler first stops repeated calls from
        // starting a second loop.
        if (mHandler != null)
            mHandler.removeCallbacks(runnable);
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one; runnable and its reposts execute on that thread.
        mHandler = new Handler();
        mHandler.postDelayed(runnable, 1000);

    }


    /**
     * Stops scan results and the pruning loop from reaching this object; scanning is not stopped
     * here, and listTools keeps its contents.
     */
    public void clearCallBack() {
        BluetoothUtility.getInstance().setmLEScanStatusCallback(null);
        if (mHandler != null)
            mHandler.removeCallbacks(runnable);
    }

    /**
     * Returns true for any address while unfiltered; otherwise an address is accepted only if it
     * begins or ends with DEVICE_OUI, e.g. one starting "00:A0:01:" passes.
     */
    private boolean isValidAddress(String address) {
        boolean isOuiFound = address.startsWith(DEVICE_OUI);
        boolean isAppend = address.endsWith(DEVICE_OUI);

        if (!mFiltered) {
            return true;
        } else if (mFiltered && isOuiFound) {
            return true;
        } else if (mFiltered && isAppend) {
            return true;
        }

        return false;
    }

    /**
     * Merges one scan result into listTools, then refreshes the selection and notifies the
     * listener. It is synchronized, so scan callbacks that arrive together are applied one at a
     * time.
     */
    private synchronized void addDevices(BLEPacketModel model) {

        // If the builder returns null, the merge is skipped but filterSelectedTools and the
        // listener call below still run.
        Tool tool = new Tool.ToolBuilder(model).build();

        if (tool != null) {
            boolean newTool = true;

            for (int index = 0; index < listTools.size(); index++) {
                Tool _tool = listTools.get(index);

                // A tool with the same model number is updated in place through setTool instead of
                // being added again.
                if (_tool.getModelNumber().equals(tool.getModelNumber())) {
                    _tool.setTool(tool);
                    newTool = false;
                }

                // Entries more than 8000 ms old are dropped in the same pass; index-- stops the
                // next element being skipped, e.g. removing index 2 of 5 shifts the old index 3 to
                // 2, and the loop's increment returns to 2.
                if ((System.currentTimeMillis() - _tool.getTimestamp()) > 8000) {
                    listTools.remove(_tool);
                    index--;
                }
            }

            if (newTool) {

                listTools.add(tool);
            }
            Log.i("goingfeel", "addDevices newTool[" + newTool + "], [" + tool.getModelName() + "][" + tool.getModelNumber() + "]");
        }

        // Runs on every result, so a new tool whose model number is saved for the current tab
        // leaves listTools before the listener sees the list.
        filterSelectedTools();
        //Event Listener for Tools list
        toolsListener.onToolFound(listTools);
    }

    /**
     * The tab_position preference (default 1) picks which saved model numbers count as selected:
     * tab 0 checks one key, tab 1 six keys, tab 2 two keys, and any other value moves nothing.
     * Matching tools go to addSelectedTools and are removed from listTools.
     */
    private void filterSelectedTools() {
        int tabPosition = SharedPreferenceUtils.getInstance().getInt("tab_position", 1);
        switch (tabPosition) {
            case 0: {
                String WVG2_modelNo = SharedPreferenceUtils.getInstance().getString("WVG2_model_number", "");
                for (int i = 0; i < listTools.size(); i++) {
                    Tool tool = listTools.get(i);

                    if (tool.getModelNumber().equals(WVG2_modelNo)) {

                        //add to selected tool list
                        addSelectedTools(tool);

                        // remove tool from tools list
                        listTools.remove(tool);
                        // Stepping i back after a removal keeps the loop on the element that
                        // shifted into position i.
                        i--;
                    }
                }
                break;
            }

            case 1: {
                String WPSC1_suction_mn = SharedPreferenceUtils.getInstance().getString("WPP1_suction_model_number", "");
                String WPSC1_liquid_mn = SharedPreferenceUtils.getInstance().getString("WPP1_liquid_model_number", "");

                String WPC2_suction_mn = SharedPreferenceUtils.getInstance().getString("WPC2_suction_model_number", "");
                String WPC2_liquid_mn = SharedPreferenceUtils.getInstance().getString("WPC2_liquid_model_number", "");

                String WOT2_model_number = SharedPreferenceUtils.getInstance().getString("WOT2_model_number", "");
                String WRS_MODEL_NUMBER = SharedPreferenceUtils.getInstance().getString("WRS_model_number", "");
                for (int i = 0; i < listTools.size(); i++) {
                    Tool tool = listTools.get(i);

                    // A tool that matches any one of the six saved model numbers is selected.
                    if (tool.getModelNumber().equals(WPSC1_suction_mn) || tool.getModelNumber().equals(WPSC1_liquid_mn) ||
                            tool.getModelNumber().equals(WPC2_suction_mn) || tool.getModelNumber().equals(WPC2_liquid_mn) ||
                            tool.getModelNumber().equals(WOT2_model_number) ||  tool.getModelNumber().equals(WRS_MODEL_NUMBER)) {

                        //add to selected tool list
                        addSelectedTools(tool);

                        // remove tool from tools list
                        listTools.remove(tool);
                        i--;
                    }
                }
                break;
            }

            case 2: {
                String whp1ReturnModelNumber = SharedPreferenceUtils.getInstance().getString("WHP1_return_model_number", "");
                String whp1SupplyModelNumber = SharedPreferenceUtils.getInstance().getString("WHP1_supply_model_number", "");

                for (int i = 0; i < listTools.size(); i++) {
                    Tool tool = listTools.get(i);

                    if (tool.getModelNumber().equals(whp1ReturnModelNumber) || tool.getModelNumber().equals(whp1SupplyModelNumber)) {

                        //add to selected tool list
                        addSelectedTools(tool);

                        // remove tool from tools list
                        listTools.remove(tool);
                        i--;
                    }
                }
                break;
            }
        }
    }

    /**
     * Adds the tool unless its model number is already present; in that case the existing entry is
     * updated through setTool. The same pass marks every entry older than 8000 ms as disconnected.
     * The listener is notified on every call, even when tool is null.
     */
    private void addSelectedTools(Tool tool) {
        if (tool != null) {
            boolean isNewTool = true;

            for (int j = 0; j < listSelectedTools.size(); j++) {
                Tool _tool = listSelectedTools.get(j);

                if (_tool.getModelNumber().equals(tool.getModelNumber())) {
                    isNewTool = false;
                }

                // The age check runs before setTool, so a matching entry is judged by its
                // timestamp from before this update.
                if ((System.currentTimeMillis() - _tool.getTimestamp()) > 8000) {
                    _tool.setConnected(false);
                }

                if (_tool.getModelNumber().equals(tool.getModelNumber())) {
                    _tool.setTool(tool);
                }
            }
            if (isNewTool) {
                listSelectedTools.add(tool);
            }
            Log.d(TAG, "Selected Tools:: " + listSelectedTools.size());
        }
        Log.i("goingfeel", "addSelectedTools [" + listSelectedTools.size() + "]");
        toolsListener.onSelectedToolsFound(listSelectedTools);

    }

    public int getDeviceCount() {
        return listTools.size();
    }

    /**
     * Every 1000 ms on mHandler's thread, drops tools older than 8000 ms, reports the list and
     * posts itself again, so the loop runs until clearCallBack or the next scanForDevices removes
     * it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // If the list is already empty nothing is reported, but a prune that empties it still
            // reports the empty list.
            if (listTools != null && !listTools.isEmpty()) {

                listTools.removeIf(tool ->
                        (System.currentTimeMillis() - tool.getTimestamp()) >
                                8000
                );
                toolsListener.onToolFound(listTools);
            }
            mHandler.postDelayed(runnable, 1000);
        }
    };

    @Override
    public void onScan(int scanState, BLEPacketModel item) {
        // Only SCAN_RESULT with a non-null packet changes state, through addDevices; the other
        // states are only logged.
        if(item!=null) {
            Log.i("goingfeel", "ToolUtil.onScan [" + scanState + "] [" + item.getModelNumber() + "]");
        }
        switch (scanState) {
            case SCAN_ERROR:
                Log.d(TAG, "onScan(SCAN_ERROR)");
                break;

            case SCAN_STARTED:
                Log.d(TAG, "onScan(STARTED)");
                break;

            case SCAN_COMPLETE:
                Log.d(TAG, "onScan(COMPLETE)");
                break;

            case SCAN_RESULT:
                Log.d(TAG, "onScan(FOUND ONE)");
                if (item != null)
                    addDevices(item);
                break;

            default:
                break;
        }
    }

    @Override
    public void onDisconnectTool(String modelNo) {
        boolean isMNFound = false;
        if (listSelectedTools != null && listSelectedTools.size() > 0) {
            for (int i = 0; i < listSelectedTools.size(); i++) {
                Tool _tool = listSelectedTools.get(i);
                if (_tool.getModelNumber().equals(modelNo)) {
                    _tool.setConnected(false);
                    isMNFound = true;
                }
            }
            if (isMNFound) {
                toolsListener.onSelectedToolsFound(listSelectedTools);
            }
        }
    }

    /**
     * Returns the live listTools field, so the caller sees later merges and pruning.
     */
    public List<Tool> getDevices() {
        return listTools;
    }

    public void setToolsListener(ToolsListener listener) {
        this.toolsListener = listener;
    }

    /**
     * onToolFound and onSelectedToolsFound receive the live list fields rather than copies, so a
     * listener that keeps one sees later changes.
     */
    public interface ToolsListener {
        void onToolFound(List<Tool> listTools);

        void onSelectedToolsFound(List<Tool> listTools);

        void onComplete();
    }
}
