/*
 * Keeps the refrigerant screen's state as one RefrigerantModel in LiveData and updates it from
 * Bluetooth scan callbacks once setCallBack registers this instance. Each SCAN_RESULT packet is
 * merged with the current model on a new background thread by RefrigerantModelBuilder, and the
 * result is posted back. onDisconnectTool looks up the disconnected tool's model number in shared
 * preferences, resets only the fields that tool fed, and re-sets the same model. The static
 * helpers switch a label between an icon and dash text, based on the text of a linked view.
 */
package com.elbenia.ueihub.viewmodels;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.elbenia.ueihub.R;
import com.elbenia.ueihub.bluetooth.BluetoothUtility;
import com.elbenia.ueihub.database.DBHelper;
import com.elbenia.ueihub.models.BLEPacketModel;
import com.elbenia.ueihub.models.RefrigerantModel;
import com.elbenia.ueihub.util.SharedPreferenceUtils;
import com.elbenia.ueihub.util.VulcanUtil;

public class RefrigerantViewModel extends AndroidViewModel implements BluetoothUtility.LEScanStatusListener {

    private static final String TAG = RefrigerantViewModel.class.getName();
    private MutableLiveData<RefrigerantModel> mRefrigerantLiveData;
    private DBHelper mDbHelper;

    public RefrigerantViewModel(@NonNull Application application) {
        super(application);
        // The helper is built from the application context and its files directory, and the
        // builder later uses it on background threads.
        mDbHelper = new DBHelper(application.getApplicationContext(), application.getApplicationContext().getFilesDir().getAbsolutePath());
        // The lookup defaults to false, so defaults are seeded only when the key is stored as
        // true. The flag is cleared before seeding, so one stored true seeds once.
        if (SharedPreferenceUtils.getInstance().getBoolean("is_first_time", false)) {
            Log.i(TAG, "isFirstTime");
            SharedPreferenceUtils.getInstance().putBoolean("is_first_time", false);
            mDbHelper.setDefaultFavorites();
        }
    }

    /**
     * Returns null until a model has been set, because getValue is null before the first post.
     */
    public byte[] getCurrentWeight() {
        RefrigerantModel refrigerantModel = getmRefrigerantLiveData().getValue();
        if (refrigerantModel != null) {
            return refrigerantModel.getCurrentHexWeight();
        }
        return null;
    }

    public void setCallBack() {
        BluetoothUtility.getInstance().setmLEScanStatusCallback(this);
    }

    public void clearCallBack() {
        BluetoothUtility.getInstance().setmLEScanStatusCallback(null);
    }

    /**
     * Created on first call. Every other member reaches the LiveData through this getter, never
     * through the field.
     */
    public MutableLiveData<RefrigerantModel> getmRefrigerantLiveData() {
        if (mRefrigerantLiveData == null) {
            mRefrigerantLiveData = new MutableLiveData<>();
        }
        return mRefrigerantLiveData;
    }

    @Override
    public void onScan(int status, BLEPacketModel blePacketModel) {
        // Only SCAN_RESULT with a non-null packet changes state. Every other status only logs.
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
                    setRefrigerantData(blePacketModel);
                }
                break;
            }
        }
    }

    @Override
    public void onDisconnectTool(String toolModelNumber) {
        // This text is both the placeholder shown for a missing reading and the marker checked
        // later by the WPC2 branches and by getSelectToolDrawable.
        String selectToolText = getApplication().getString(R.string.select_tool);
        RefrigerantModel refrigerantModel = getmRefrigerantLiveData().getValue();

        // With no model yet, nothing is reset and no value is set. toolModelNumber must be
        // non-null, because equals is called on it.
        if (refrigerantModel != null) {
            if (toolModelNumber.equals(SharedPreferenceUtils.getInstance().getString("WPP1_suction_model_number", ""))) {
                //suction line pressure
                refrigerantModel.setVaporSaturation("---.-");
                refrigerantModel.setSuperHeat("---.--");
                refrigerantModel.setSuperheatAlert(false);
                refrigerantModel.setSuctionLinePressure(selectToolText);
                refrigerantModel.setSuctionLinePressureAlert(false);

                // When a clamp is connected at the suction side, it still supplies the
                // temperature, so only the pressure-derived fields are cleared.
                if (!VulcanUtil.getInstance().isClampAtSuctionConnected) {
                    refrigerantModel.setSuctionLineTemp(selectToolText);
                    refrigerantModel.setSuctionLineTempAlert(false);
                }

            } else if (toolModelNumber.equals(SharedPreferenceUtils.getInstance().getString("WPP1_liquid_model_number", ""))) {
                //Liquid Side Pressure
                refrigerantModel.setLiquidSaturation("---.-");
                refrigerantModel.setSubCooling("---.--");
                refrigerantModel.setSubcoolingAlert(false);
                refrigerantModel.setLiquidLinePressure(selectToolText);
                refrigerantModel.setLiquidLinePressureAlert(false);

                if (!VulcanUtil.getInstance().isClampAtLiquidConnected) {
                    refrigerantModel.setLiquidLineTemp(selectToolText);
                    refrigerantModel.setLiquidLineTempAlert(false);
                }
            } else if (toolModelNumber.equals(SharedPreferenceUtils.getInstance().getString("WPC2_suction_model_number", ""))) {

                // A WPC2 disconnect clears the temperature only if the pressure already shows the
                // placeholder. For example, if suction pressure still reads a number, the
                // temperature is left as is.
                if(refrigerantModel.getSuctionLinePressure().equals(selectToolText)) {
                    refrigerantModel.setSuctionLineTemp(selectToolText);
                    refrigerantModel.setSuctionLineTempAlert(false);
                }

            } else if (toolModelNumber.equals(SharedPreferenceUtils.getInstance().getString("WPC2_liquid_model_number", ""))) {

                if(refrigerantModel.getLiquidLinePressure().equals(selectToolText)) {
                    refrigerantModel.setLiquidLineTemp(selectToolText);
                    refrigerantModel.setLiquidLineTempAlert(false);
                }

            } else if (toolModelNumber.equals(SharedPreferenceUtils.getInstance().getString("WOT2_model_number", ""))) {

                // The outdoor tool feeds dry bulb, so target superheat, which depends on it, is
                // reset too.
                refrigerantModel.setOutdoorDryBulb(selectToolText);
                refrigerantModel.setTargetSuperheat("--.-");
                refrigerantModel.setTargetSuperheatAlert(false);

            } else if (toolModelNumber.equals(SharedPreferenceUtils.getInstance().getString("WHP1_return_model_number", ""))) {

                // The return-side tool clears only target superheat.
                refrigerantModel.setTargetSuperheat("--.-");
                refrigerantModel.setTargetSuperheatAlert(false);

            } else if (toolModelNumber.equals(SharedPreferenceUtils.getInstance().getString("WRS_model_number", ""))) {

            }
            // The same mutated instance is set again so that observers are notified. setValue
            // requires the main thread.
            getmRefrigerantLiveData().setValue(refrigerantModel);
        }
    }

    private void setRefrigerantData(final BLEPacketModel blePacketModel) {
        // Each packet starts its own thread. The builder reads the previous model when it runs,
        // and postValue hands the new one to the main thread.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                RefrigerantModel currentRefrigerantModel = new RefrigerantModel.RefrigerantModelBuilder(getApplication(), mDbHelper, blePacketModel, getmRefrigerantLiveData().getValue()).build();
                getmRefrigerantLiveData().postValue(currentRefrigerantModel);
            }
        });
        t.start();
    }

    /**
     * The label shows an icon when the linked text contains the select_tool string or "connect
     * tool"; otherwise it shows dash. For example, linked text "connect tool" gives
     * toolbox_fill_gray, with textView bottom-aligned to textViewLinked.
     */
    public static void setLayoutConstraint(TextView textView, ConstraintLayout root, TextView textViewLinked, String dash) {
        Context context = textViewLinked.getContext();
        int resourceDrawable = getSelectToolDrawable(context, textViewLinked.getText().toString());

        if (resourceDrawable != -1) {
            Drawable toolIcon = root.getResources().getDrawable(resourceDrawable);
            if (toolIcon != null) {
                // setCompoundDrawables draws using the drawable's own bounds, so they are fixed
                // here at 40x30.
                toolIcon.setBounds(0, 0, 40, 30);
            }

            textView.setCompoundDrawables(toolIcon, null, null, null);
            textView.setText("");
            ConstraintSet set = new ConstraintSet();

            // Cloning copies every current constraint, so only textView's vertical anchor changes.
            // The opposite edge is cleared first so the view never ends up tied both ways.
            set.clone(root);
            set.clear(textView.getId(), ConstraintSet.TOP);
            set.connect(textView.getId(), ConstraintSet.BOTTOM, textViewLinked.getId(), ConstraintSet.BOTTOM, 0);
            set.applyTo(root);
        } else {
            ConstraintSet set = new ConstraintSet();

            set.clone(root);
            set.clear(textView.getId(), ConstraintSet.BOTTOM);
            set.connect(textView.getId(), ConstraintSet.TOP, textViewLinked.getId(), ConstraintSet.TOP, 0);
            set.applyTo(root);
            textView.setText(dash);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    private static int getSelectToolDrawable(Context context, String name) {
        // The checks run in order, so text that contains both markers gets clamp_small. -1 means
        // no icon.
        if (name.contains(context.getString(R.string.select_tool))) {
            return R.drawable.clamp_small;
        } else if (name.contains("connect tool")) {
            return R.drawable.toolbox_fill_gray;
        } else {
            return -1;
        }
    }
}
