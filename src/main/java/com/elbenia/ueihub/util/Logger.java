/*
 * Appends timestamped log lines to a text file in a UEiHUB folder under the app's external files
 * Downloads directory, and also echoes each line to logcat. addRecordToLog classifies the external
 * storage state and creates the folder and HUB_LOGS.txt on demand. It then appends one entry per
 * call, but only when that state is MEDIA_MOUNTED, so read-only or absent storage gets only the
 * logcat line.
 */
package com.elbenia.ueihub.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.FileHandler;

public class Logger {
    private static final String TAG = "Logger";
    public static FileHandler logger;
    public static final String LOG_FILE_NAME = "HUB_LOGS.txt";
    static boolean isExternalStorageAvailable;
    static boolean isExternalStorageWriteable;
    /**
     * Read once when the class loads; addRecordToLog keeps testing this cached value, so it does
     * not see a later mount or unmount.
     */
    static String state = Environment.getExternalStorageState();

    public static void addRecordToLog(Context context, String clientRequest, String apiResponseType){
        Log.i("Record" + clientRequest , apiResponseType);
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            isExternalStorageWriteable = true;
            isExternalStorageAvailable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can only read the media
            isExternalStorageAvailable = true;
            isExternalStorageWriteable = false;
        } else {
            // Something else is wrong. It may be one of many other states, but all we need
            //  to know is we can neither read nor write
            isExternalStorageWriteable = false;
            isExternalStorageAvailable = false;
        }

        File dir;

        dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/UEiHUB");
        File file;

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            if(!dir.exists()) {
                Log.i(TAG,"Dir created ");
                dir.mkdirs();
            }
            file = new File(dir+"/"+LOG_FILE_NAME);
            if(!file.exists()) {
                try {
                    Log.i(TAG,"File created ");
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The timestamp pattern is day-month-year_hour:minute:second in 24-hour time, using
            // the default locale and time zone.
            DateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy_HH:mm:ss");
            String myTime = dateFormat.format(new Date());
            //write content to file
            BufferedWriter br = null;
            try
            {
                //BufferedWriter for performance, true to set append to file flag
                br = new BufferedWriter(new FileWriter(file, true));
                // Each entry has its three fields separated by three spaces and ends with CRLF;
                // newLine then adds a platform line separator, so every entry is followed by an
                // empty line.
                br.write(myTime + "   "+clientRequest + "   "+apiResponseType+"\r\n");
                br.newLine();
                br.flush();
                br.close();
            }
            catch (IOException e){
                e.printStackTrace();
            }
            finally {
                try {
                    // Covers the path where write or flush throws before the close above; closing
                    // an already closed writer has no effect.
                    if (br != null) br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
