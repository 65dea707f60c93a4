/*
 * Registration screen with two outcomes. Register saves the entered details and marks the user
 * logged in. Remind me later records the choice with today's date. Both paths store everything
 * through SharedPreferenceUtils, then open TabsActivity and finish, so Back does not return here.
 */
package com.elbenia.ueihub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elbenia.ueihub.R;
import com.elbenia.ueihub.util.Constants;
import com.elbenia.ueihub.util.SharedPreferenceUtils;

import java.util.Calendar;

/**
 * Stores the user's name, e-mail and phone and marks the user as registered. "Remind me later"
 * skips registration for now; SplashActivity asks again after 14 whole days.
 */
public class RegistrationActivity extends AppCompatActivity {
    private EditText edtUserName, edtEmail, edtPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        edtUserName = findViewById(R.id.registration_edt_user_name);
        edtEmail = findViewById(R.id.registration_edt_email);
        edtPhone = findViewById(R.id.registration_edt_phone);
        findViewById(R.id.registration_btn_register).setOnClickListener(v -> register());
        findViewById(R.id.registration_tv_remind_me).setOnClickListener(v -> remindMeLater());
    }

    private void register() {
        String userName = edtUserName.getText().toString().trim();
        String email = edtEmail.getText().toString().trim();
        String phone = edtPhone.getText().toString().trim();
        // The fields are trimmed first, so a field holding only spaces counts as empty and nothing
        // is stored.
        if (userName.isEmpty() || email.isEmpty() || phone.isEmpty()) {
            Toast.makeText(this, R.string.registration_empty_field, Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferenceUtils.getInstance().putString(Constants.USERNAME, userName);
        SharedPreferenceUtils.getInstance().putString(Constants.Email, email);
        SharedPreferenceUtils.getInstance().putString(Constants.PHONE_NUMBER, phone);
        SharedPreferenceUtils.getInstance().putBoolean(Constants.IS_LOGIN, true);
        // Clears any earlier remind-me choice, so the reminder no longer applies once the user has
        // registered.
        SharedPreferenceUtils.getInstance().putBoolean(Constants.IS_REMIND_ME, false);
        openTabs();
    }

    private void remindMeLater() {
        // Local midnight of today, the same day boundary SplashActivity counts from.
        Calendar today = Calendar.getInstance();
        // Truncating to midnight makes the stored value a day boundary. A tap at 23:50 and one at
        // 00:10 the next day are stored a whole day apart, not 20 minutes apart.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        SharedPreferenceUtils.getInstance().putBoolean(Constants.IS_REMIND_ME, true);
        SharedPreferenceUtils.getInstance().putLong(Constants.REMIND_ME_DATE, today.getTimeInMillis());
        openTabs();
    }

    /**
     * finish() removes this screen from the back stack.
     */
    private void openTabs() {
        startActivity(new Intent(this, TabsActivity.class));
        finish();
    }
}
