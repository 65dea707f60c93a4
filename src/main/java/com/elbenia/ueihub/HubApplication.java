/*
 * Prepares process-wide state before any activity runs: the preference store, the Facebook SDK,
 * the app's SQLite database file and the notification channels. onCreate runs these steps in
 * order. The database is copied from the bundled asset only when the file in the app's files
 * directory is absent, and a failed copy is only logged.
 */
package com.elbenia.ueihub;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.util.Log;

import com.elbenia.ueihub.database.DBHelper;
import com.elbenia.ueihub.util.Constants;
import com.elbenia.ueihub.util.SharedPreferenceUtils;
import com.facebook.FacebookSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class HubApplication extends Application {
    private static final String TAG = "HubApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before copyDatabaseOnFirstRun, which writes IS_FIRST_TIME through this store.
        SharedPreferenceUtils.getInstance().init(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        copyDatabaseOnFirstRun();
        createNotificationChannels();
    }

    /**
     * SplashActivity only replaces a database that exists, so the bundled copy is installed here
     * when none is present yet. is_first_time makes RefrigerantViewModel seed the favourites.
     */
    private void copyDatabaseOnFirstRun() {
        File dbFile = new File(getFilesDir(), DBHelper.DBName);
        if (dbFile.exists()) {
            return;
        }
        try (InputStream input = getAssets().open("databases/Vulcan.db");
             OutputStream output = new FileOutputStream(dbFile)) {
            // Copies in 1 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            // Reached only after the whole asset has been written; an IOException skips it.
            SharedPreferenceUtils.getInstance().putBoolean(Constants.IS_FIRST_TIME, true);
        } catch (IOException e) {
            Log.e(TAG, "copyDatabase: " + e);
        }
    }

    private void createNotificationChannels() {
        // Notification channels exist only from Android 8.0; earlier versions post without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            // Each channel id is also its user-visible name. The alarm channel is high importance
            // and the foreground channel is low.
            manager.createNotificationChannel(new NotificationChannel(Constants.CHANNEL_ID,
                    Constants.CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH));
            manager.createNotificationChannel(new NotificationChannel(Constants.CHANNEL_ID_FOREGROUND,
                    Constants.CHANNEL_ID_FOREGROUND, NotificationManager.IMPORTANCE_LOW));
        }
    }
}
