/*
 * Connects Bluetooth scan callbacks to LiveData for the vacuum screen. After setCallBackListener,
 * each SCAN_RESULT packet is combined with the last VacuumModel by VacuumModelBuilder and posted.
 * A disconnect publishes the tool's model number for the view to act on. imgModeChangeClick flips
 * the shared rise-test flag in VulcanUtil and publishes its new state. The three LiveData fields
 * are created lazily by their getters.
 */
package com.elbenia.ueihub.viewmodels;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.elbenia.ueihub.bluetooth.BluetoothUtility;
import com.elbenia.ueihub.models.BLEPacketModel;
import com.elbenia.ueihub.models.VacuumModel;
import com.elbenia.ueihub.util.VulcanUtil;

public class VacuumFragmentViewModel extends AndroidViewModel implements BluetoothUtility.LEScanStatusListener {

    private static final String TAG = VacuumFragmentViewModel.class.getName();
    private MutableLiveData<VacuumModel> mVacuumModelData;
    private MutableLiveData<String> mDisconnectedToolModelNumber;
    private MutableLiveData<Boolean> mModeChangeClick;

    public VacuumFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Boolean> getmModeChangeClick() {
        if (mModeChangeClick == null) {
            mModeChangeClick = new MutableLiveData<>();
        }
        return mModeChangeClick;
    }

    public MutableLiveData<String> getmDisconnectedToolModelNumber() {
        if (mDisconnectedToolModelNumber == null) {
            mDisconnectedToolModelNumber = new MutableLiveData<>();
        }
        return mDisconnectedToolModelNumber;
    }

    public MutableLiveData<VacuumModel> getmVacuumModelData() {
        if (mVacuumModelData == null) {
            mVacuumModelData = new MutableLiveData<>();
        }
        return mVacuumModelData;
    }

    /**
     * Flips the global flag: false becomes true, and true becomes false. The new value is then
     * published with setValue, so this must run on the main thread.
     */
    public void imgModeChangeClick() {
        if (!VulcanUtil.getInstance().isRiseTest) {
            VulcanUtil.getInstance().isRiseTest = true;
        } else {
            VulcanUtil.getInstance().isRiseTest = false;
        }
        getmModeChangeClick().setValue(VulcanUtil.getInstance().isRiseTest);
    }


    private void setVacuumData(BLEPacketModel blePacketModel){
        // Built on the callback's thread rather than a new one. postValue moves the result to the
        // main thread, and a null build posts nothing.
        VacuumModel vacuumModel = new VacuumModel.VacuumModelBuilder(blePacketModel, getmVacuumModelData().getValue()).build();
        if(vacuumModel!=null){
            getmVacuumModelData().postValue(vacuumModel);
        }
    }

    @Override
    public void onDisconnectTool(String toolModelNumber) {
        // Only forwards the number; the observer decides what to reset. setValue needs the main
        // thread.
        getmDisconnectedToolModelNumber().setValue(toolModelNumber);
    }

    @Override
    public void onScan(int status, BLEPacketModel blePacketModel) {

        // Logs any packet before the status is checked, whatever the status.
        if(blePacketModel!=null){
            Log.i("goingfeel", "VacuumFragmentViewModel.onScan ["+blePacketModel.getModelNumber()+"] status["+status+"]");
        }
        switch (status) {
            case SCAN_ERROR: {
                Log.d(TAG, "onScan(SCAN_ERROR)");
                break;
            }
            case SCAN_STARTED: {
                Log.d(TAG, "onScan(STARTED)");
                break;
            }
            case SCAN_COMPLETE: {
                Log.d(TAG, "onScan(COMPLETE)");
                break;
            }
            case SCAN_RESULT: {
                Log.d(TAG, "onScan(FOUND ONE)");
                if (blePacketModel != null) {
                    setVacuumData(blePacketModel);
                }
                break;
            }
        }
    }

    /**
     * Pair this with clearCallBack, which sets the BluetoothUtility callback back to null.
     */
    public void setCallBackListener() {
        BluetoothUtility.getInstance().setmLEScanStatusCallback(this);
    }

    public void clearCallBack() {
        BluetoothUtility.getInstance().setmLEScanStatusCallback(null);
    }
}
