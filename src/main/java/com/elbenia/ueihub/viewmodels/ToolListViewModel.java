/*
 * Exposes two LiveData lists of tools that ToolUtil fills through listener callbacks. The
 * constructor registers this instance as ToolUtil's listener. scanForDevices starts a scan, and
 * onComplete starts another, so scanning repeats until stopScanForDevices clears the callback.
 * Results arrive through postValue, so callbacks may come from any thread.
 */
package com.elbenia.ueihub.viewmodels;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.elbenia.ueihub.bluetooth.ToolUtil;
import com.elbenia.ueihub.models.Tool;

import java.util.List;

public class ToolListViewModel extends AndroidViewModel implements ToolUtil.ToolsListener {

    private static final String TAG = "ToolListViewModel";
    private ToolUtil toolUtil;
    /**
     * Both lists are created with the object, so their getters never return null.
     */
    private MutableLiveData<List<Tool>> listTools = new MutableLiveData<>();
    private MutableLiveData<List<Tool>> listSelectedTools = new MutableLiveData<>();

    public ToolListViewModel(@NonNull Application application) {
        super(application);

        toolUtil=ToolUtil.getInstance(application);
        toolUtil.setToolsListener(this);
        Log.i("goingfeel", "ToolListViewModel.init");
    }

    public void scanForDevices(){
        if(toolUtil != null){
            toolUtil.scanForDevices();
        }
    }
    /**
     * Clears the callback and stops the one-second refresh through ToolUtil.
     */
    public void stopScanForDevices(){
        if(toolUtil!=null){
            toolUtil.clearCallBack();
        }
    }
    @Override
    public void onToolFound(List<Tool> toolList) {
        // postValue delivers on the main thread. Values posted in quick succession may reach
        // observers only as the latest one.
        getTools().postValue(toolList);
        Log.i("goingfeel", "ToolListViewModel.onToolFound");
    }

    @Override
    public void onSelectedToolsFound(List<Tool> toolList) {
        getSelectedTools().postValue(toolList);

        Log.i("goingfeel", "ToolListViewModel.onSelectedToolsFound");
    }

    @Override
    public void onComplete(){
        Log.i(TAG,"onComplete");
        // This is what keeps scanning going: each completion immediately starts the next scan.
        toolUtil.scanForDevices();

    }

    public MutableLiveData<List<Tool>> getSelectedTools() {
        return listSelectedTools;
    }

    public MutableLiveData<List<Tool>> getTools() {
        return listTools;
    }
}
