/*
 * Shows a non-cancelable dialog chosen by the "Background" int extra. The alarm case plays a sound
 * and reports the target weight; the connection case reports a scale disconnect. OK sets the
 * activity result to the matching key and closes the dialog and the activity. Any other value sets
 * result -1000 and finishes without showing anything. The MediaPlayer created in onCreate is
 * released in onDestroy.
 */
package com.elbenia.ueihub.activity;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elbenia.ueihub.R;
import com.elbenia.ueihub.util.Constants;

public class WeightAlarmDialogActivity extends Activity {

    TextView tvAlarmNotifyTitle, tvAlarmNotifyMessage;
    Button btnBackgroundDialogOk;
    Dialog dialog;
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player is created on every path, including the default one, so onDestroy can always
        // release it.
        mp = MediaPlayer.create(getApplicationContext(), R.raw.scale_alarm_v01);
        dialog = new Dialog(this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        dialog.setContentView(R.layout.dialog_background_alarm);
        // With back and outside taps disabled, OK is the only way out, so a result code is always
        // set before finishing.
        dialog.setCancelable(false);
        tvAlarmNotifyTitle = dialog.findViewById(R.id.dialog_background_tv_title);
        tvAlarmNotifyMessage = dialog.findViewById(R.id.dialog_background_tv_message);
        btnBackgroundDialogOk = dialog.findViewById(R.id.dialog_background_btn_ok);

        // A missing extra reads as 0 and is then handled like any other value.
        int result = getIntent().getIntExtra("Background", 0);
        Log.i("BackgroundAlarmActivity", "Result :" + result);

        switch (result) {
            case Constants.BACKGROUND_KEY_ALARM:
                mp.start();
                tvAlarmNotifyTitle.setText("Alarm");
                tvAlarmNotifyMessage.setText("Target  Weight  Reached");
                btnBackgroundDialogOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback is stopped before leaving; the player itself is freed later in
                        // onDestroy.
                        mp.pause();
                        mp.stop();
                        WeightAlarmDialogActivity.this.setResult(Constants.BACKGROUND_KEY_ALARM);
                        dialog.dismiss();
                        finish();
                    }
                });
                break;
            case Constants.BACKGROUND_KEY_CONNECTION:
                tvAlarmNotifyTitle.setText("Disconnected Alert");
                tvAlarmNotifyMessage.setText("Scale has disconnected");
                btnBackgroundDialogOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WeightAlarmDialogActivity.this.setResult(Constants.BACKGROUND_KEY_CONNECTION);
                        dialog.dismiss();
                        finish();
                    }
                });
                break;
            default:
                // No dialog is shown for an unrecognized key; the caller receives -1000 instead of
                // an alarm or connection code.
                setResult(-1000);
                dialog.dismiss();
                finish();
                return;
        }
        dialog.show();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.release();
    }
}
