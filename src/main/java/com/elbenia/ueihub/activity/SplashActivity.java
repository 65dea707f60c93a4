/*
 * Shows the launch screen, then decides where the user goes next. onCreate sets up the default
 * preferences first, because both the background task and the routing step read them. It then
 * starts DBUpdateWithMaintainState. On a worker thread, that task either replaces the stored
 * Vulcan.db with the bundled copy (when the installed build is newer than the recorded one) or
 * waits two seconds. On the UI thread it then reads the remind-me and login flags and opens
 * TabsActivity or RegistrationActivity. onPause finishes the screen once another activity covers
 * it.
 */
package com.elbenia.ueihub.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elbenia.ueihub.R;
import com.elbenia.ueihub.database.DBHelper;
import com.elbenia.ueihub.pojo.RefrigerantList;
import com.elbenia.ueihub.util.Constants;
import com.elbenia.ueihub.util.SharedPreferenceUtils;
import com.elbenia.ueihub.util.VulcanUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * User gets directed here upon hitting the app icon. If user is not a registered user than directed to RegistrationActivity
 * If user is already registered he is directed to TabsActivity.
 * If the user chose "remind me" more than 14 days ago he is directed to RegistrationActivity.
 */
public class SplashActivity extends Activity {
    private final static String TAG = "SplashActivity";
    private int appBuild = 0;
    private DBHelper mDbHelper;
    private SimpleDateFormat simpleDateFormat;
    private Calendar calendar;
    private boolean getIsRemindMe, getIsLogin;

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private LinearLayout llScreen;

    /**
     * Hashes each signing certificate with SHA and Base64-encodes the digest. Only the last
     * signature's hash is kept. The method returns null if the package lookup or the digest fails.
     */
    public static String printKeyHash(Activity context) {
        PackageInfo packageInfo;
        String key = null;
        try {
            //getting application package name, as defined in manifest
            String packageName = context.getApplicationContext().getPackageName();

            //Retriving package info
            packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);


            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                key = new String(Base64.encode(md.digest(), Base64.DEFAULT));

            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
        return key;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // If the app is started again while its task already exists, this copy closes at once.
        // Returning here, before any preferences or database work, keeps the launch flow from
        // running a second time.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = preferences.edit();

        // The task's onPostExecute reads `preferences`, so the two lines above must run before
        // this one.
        new DBUpdateWithMaintainState().execute();
        setCounterForVacuumScreen();
        printKeyHash(this);
    }

    /**
     * this will set the counter for vacuum screen
     */
    private void setCounterForVacuumScreen() {
        // When the pending timer has no notification or popup yet, its stored milliseconds are
        // formatted and saved under "counter_down_time". The rise test is checked first and also
        // flags its timer to restart. If a popup already exists for the active timer, the saved
        // counter is left as it is.
        if (VulcanUtil.getInstance().isRiseTest && !VulcanUtil.getInstance().isRiseTestNotificationOrPopupCreated) {
            String countDownTime = VulcanUtil.getInstance().convertMillisToHMSFormat(SharedPreferenceUtils.getInstance().getLong("rise_test_timer", Constants.TIMER_DEFAULT_VALUE));
            SharedPreferenceUtils.getInstance().putString("counter_down_time", countDownTime);
            VulcanUtil.getInstance().isRiseTestTimerShouldRestart = true;
        } else if (!VulcanUtil.getInstance().isRiseTest && !VulcanUtil.getInstance().isEvacNotificationOrPopupCreated) {
            String countDownTime = VulcanUtil.getInstance().convertMillisToHMSFormat(SharedPreferenceUtils.getInstance().getLong("evacuation_timer", Constants.TIMER_DEFAULT_VALUE));
            SharedPreferenceUtils.getInstance().putString("counter_down_time", countDownTime);
        }
    }

    /**
     * Runs on the AsyncTask's worker thread, so the sleeps and file copying do not block the UI.
     */
    private void versionDBUpdate() {
        final boolean dbExists = checkDB();
        Log.d(TAG, "FlowVersion: Is mDBExist :" + dbExists);
        appBuild = getAppBuild();
        if (dbExists) {
            Log.d(TAG, "FlowVersion: Is mDBExist-In :" + dbExists);
            Log.d(TAG, "FlowVersion: appBuild :" + appBuild);
            // A build that was never recorded reads as 0. For example, with no saved value and an
            // installed versionCode of 12, the check 12 > 0 passes and the existing database is
            // replaced.
            int saveAppBuild = preferences.getInt("build_version", 0);
            Log.d(TAG, "FlowVersion: saveAppBuild :" + saveAppBuild);
            if (appBuild > saveAppBuild) {
                Log.d(TAG, "FlowVersion: appBuild >saveAppBuild :" + saveAppBuild);
                mDbHelper = new DBHelper(this, getFilesDir().getAbsolutePath());
                // Favourites must be read before the file is deleted, so they can be written back
                // into the fresh copy below.
                List<RefrigerantList> refriArrayList = mDbHelper.getRefrigerants();

                boolean isDeleted = mDbHelper.deleteDatabase();
                Log.d(TAG, "Is DB deleted: " + isDeleted);
                try {
                    copyDatabase();
                } catch (Exception e) {
                    Log.d(TAG, "copyDatabase: Exception: " + e);
                    // The part copied is removed and the build is left unrecorded, so the next
                    // start copies the bundled database again.
                    mDbHelper.deleteDatabase();
                    return;
                }

                Log.d(TAG, "FlowVersion: Fetch refriArrayList Size: " + refriArrayList.size());
                // Each favourite read from the old database is applied to the newly copied one
                // through updateFavoriteRefList.
                for (int index = 0; index < refriArrayList.size(); index++) {
                    Log.d(TAG, "FlowVersion: Fetch refriArrayList at position[" + index + "]= " + refriArrayList.get(index));
                    mDbHelper.updateFavoriteRefList(refriArrayList.get(index));
                }
            } else {
                Log.d(TAG, "FlowVersion: appBuild == saveAppBuild");
                try {
                    // When nothing needs copying, this pause keeps the splash layout visible for
                    // two seconds before routing.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            Log.d(TAG, "FlowVersion: appBuild == saveAppBuild");
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        Log.d(TAG, "FlowVersion: putInt=> appBuild Excute");
        // Recorded on every path but a failed copy, so the replacement runs once per new build. A
        // fresh install with no database records its build without copying anything.
        editor.putInt("build_version", appBuild).commit();
    }

    /**
     * Check whether database exist or not in database folder
     *
     * @return true if exist otherwise false
     */
    private boolean checkDB() {
        File dbFile = null;
        try {
            // Looks for the same path that copyDatabase writes to: the app's files directory plus
            // "/Vulcan.db".
            StringBuffer buffer = new StringBuffer(getFilesDir().getAbsolutePath());
            buffer.append("/Vulcan.db");
            dbFile = new File(buffer.toString());
            return dbFile.exists();
        } catch (SQLiteException e) {
            Log.d(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * get the present app build
     */
    private int getAppBuild() {
        int appBuild = 0;
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appBuild = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is rethrown unchecked rather than returning 0. Returning 0 would
            // make the build comparison meaningless.
            throw new RuntimeException("Could not get package name: " + e);
        }
        return appBuild;
    }

    /**
     * Copy the database from assests folder to device folder
     */
    private void copyDatabase() throws IOException {
        Log.i(TAG, "copyDatabase called ");
        StringBuffer buffer = new StringBuffer(getFilesDir().getAbsolutePath());
        buffer.append("/Vulcan.db");
        // FileOutputStream truncates any file already at this path, so the bundled asset fully
        // replaces what was there.
        OutputStream myOutput = new FileOutputStream(buffer.toString());

        InputStream myInput = getAssets().open("databases/Vulcan.db");
        byte[] copyBuffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read reports no more bytes. For example, a 2,500-byte
        // asset is written as 1024, 1024 and 452 bytes.
        while ((length = myInput.read(copyBuffer)) > 0) {
            myOutput.write(copyBuffer, 0, length);
        }
        myInput.close();
        myOutput.flush();
        myOutput.close();
    }

    /**
     * check the reminder
     */
    private void checkReminder() {
        calendar = Calendar.getInstance();
        // Formatting today as dd/MM/yyyy and parsing it back drops the time of day, so the value
        // becomes midnight in the local time zone.
        simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        String currentUtcTime = simpleDateFormat.format(calendar.getTime());
        long currentUtcTimeInmilis = 0;

        try {
            Date d = simpleDateFormat.parse(currentUtcTime);
            currentUtcTimeInmilis = d.getTime();
            System.out.println("Date in milli :: " + currentUtcTimeInmilis);
        } catch (ParseException e) {
            Log.i(TAG, "ParseException :" + e);
        }

        Long getUtcRemindMeTime = preferences.getLong("remind_me_date", 0);
        Log.i(TAG, "A currentUtcTime :" + currentUtcTime);
        Log.i(TAG, "A getUtcRemindMeTime :" + getUtcRemindMeTime);
        long dateDiff = currentUtcTimeInmilis - getUtcRemindMeTime;
        Log.i(TAG, "A " + "dateDiff :" + dateDiff);
        // The conversion truncates to whole days. A gap of 14 days and 23 hours gives 14, which
        // does not pass the check below.
        long noOfDays = TimeUnit.DAYS.convert(dateDiff, TimeUnit.MILLISECONDS);
        Log.i(TAG, "A " + "noOfDays :" + noOfDays);

        // A stored date more than 14 whole days old with remind-me set sends the user to
        // registration. Otherwise, login or remind-me opens the tabs, and neither flag opens
        // registration. With no stored date, the default 0 makes the gap huge, so remind-me alone
        // still leads to registration.
        if (noOfDays > 14 && getIsRemindMe) {
            try {
                startActivity(new Intent(getApplicationContext(), RegistrationActivity.class));
                Toast.makeText(getApplication(), "You are not registered user...please register", Toast.LENGTH_LONG).show();

            } catch (Exception e) {
                Log.i(TAG, "ParseException :" + e);
            }

        } else {
            if (getIsLogin || getIsRemindMe) {
                startActivity(new Intent(getApplicationContext(), TabsActivity.class));
            } else {
                startActivity(new Intent(getApplicationContext(), RegistrationActivity.class));
            }
        }
    }

    /**
     * finish the splash screen
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Finishing when the next activity covers the splash keeps Back from returning to it.
        finish();
    }

    /**
     * This will update the Favorite List Db  by deleting the current
     * database and copy the new database of the updated App build
     */
    private class DBUpdateWithMaintainState extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            versionDBUpdate();
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // The flags are read only after versionDBUpdate has finished and are stored in fields,
            // because checkReminder uses them to pick the destination.
            getIsRemindMe = preferences.getBoolean("is_remind_me", false);
            Log.i(TAG, "getIsRemindMe :" + getIsRemindMe);

            getIsLogin = preferences.getBoolean("is_login", false);
            Log.i(TAG, "getIsFbLogin :" + getIsLogin);

            checkReminder();

        }
    }
}
