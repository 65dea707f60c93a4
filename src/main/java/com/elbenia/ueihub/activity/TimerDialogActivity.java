/*
 * Shows a small alert whose title is chosen by the "id" extra: 1 for the evacuation timer, 2 for
 * the rise test timer, both with the same validation message. Any other id leaves the layout's own
 * texts. Tapping OK writes IS_FRAGMENT_VISIBLE = true to the default preferences, then closes the
 * screen.
 */
package com.elbenia.ueihub.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.elbenia.ueihub.R;

public class TimerDialogActivity extends Activity implements View.OnClickListener {

    TextView tvTitle, tvMessage;
    TextView btnOk;
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_aleart);
        initViews();

    }

    private void initViews() {
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();
        tvTitle = findViewById(R.id.dialog_alarmnotify_tv_title);
        tvMessage = findViewById(R.id.dialog_alarmnotify_tv_message);
        // getExtras() must not be null, so the starting intent has to carry an "id" extra.
        int timerId = getIntent().getExtras().getInt("id");
        switch (timerId) {

            case 1:
                tvTitle.setText(getResources().getString(R.string.evacuation_timer));
                tvMessage.setText(getResources().getString(R.string.timer_validation));
                break;

            case 2:
                tvTitle.setText(getResources().getString(R.string.rise_test_timer));
                tvMessage.setText(getResources().getString(R.string.timer_validation));
                break;
        }

        btnOk = findViewById(R.id.dialog_alarmnotify_txt_ok);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.dialog_alarmnotify_txt_ok:
                // commit writes synchronously, so the flag is stored before finish returns control
                // to the previous screen.
                editor.putBoolean("IS_FRAGMENT_VISIBLE", true).commit();
                finish();
                break;

        }

    }

}
