/*
 * Reads and updates a prebuilt SQLite file, Vulcan.db, that holds a refrigerant list and a
 * DeviceData table mapping pressure to temperature. onCreate and onUpgrade do nothing, so the
 * schema and rows come from the existing file, which openDatabase opens directly. Each query and
 * update method calls openDatabase first and replaces mSqLiteDatabase, so callers need no separate
 * open step. Refrigerant rows are read by column position (7 type, 8 favorite, 9 selected), and a
 * flag counts as true only when stored as the string "1".
 */
package com.elbenia.ueihub.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.elbenia.ueihub.pojo.RefrigerantList;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DBHelper extends SQLiteOpenHelper {

    private static final String TAG = DBHelper.class.getSimpleName();
    public static final String DBName = "Vulcan.db";
    /**
     * Full path of the file to open; openDatabase may switch it to the files-directory fallback,
     * and later calls keep that choice.
     */
    private String pathToSaveDBFile;
    private SQLiteDatabase mSqLiteDatabase;
    private Context mContext;

    private String connectedToolPressure;


    /**
     * Builds the path as DBPath plus "/Vulcan.db"; an exception here is only logged, which leaves
     * pathToSaveDBFile unset. The version 1 given to the superclass matters only to the inherited
     * open methods, which this class does not call.
     */
    public DBHelper(Context context, String DBPath) {
        super(context, DBName, null, 1);
        try {
            this.mContext = context;
            StringBuffer path = new StringBuffer(DBPath);
            path.append("/" + DBName);
            this.pathToSaveDBFile = path.toString();
            Log.i(TAG, "DBLocation: " + pathToSaveDBFile);
        } catch (Exception e) {
            Log.i(TAG, "DBHelper Exception: " + e);
            Log.i(TAG, "DBHelper: " + e.getMessage());
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Falls back to filesDir/Vulcan.db when the configured path is missing or is a directory.
     * OPEN_READWRITE without CREATE_IF_NECESSARY creates no file, so the open throws if the chosen
     * path holds no database.
     */
    public void openDatabase() {
        File file = new File(pathToSaveDBFile);
        if (!file.exists() || file.isDirectory()) {
            StringBuffer path = new StringBuffer(mContext.getFilesDir().getAbsolutePath());
            path.append("/" + DBName);
            this.pathToSaveDBFile = path.toString();
        }

        mSqLiteDatabase = SQLiteDatabase.openDatabase(pathToSaveDBFile, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public boolean deleteDatabase() {
        return mContext.deleteDatabase(pathToSaveDBFile);
    }

    public void closeDatabase() {
        if (mSqLiteDatabase != null)
            mSqLiteDatabase.close();
    }

    /**
     * Reads every row into RefrigerantList objects. The do-while reads the first row before it
     * tests moveToNext, so the table must hold at least one row.
     */
    public List<RefrigerantList> getRefrigerants() {
        Log.i(TAG, "getRefrigerants called");

        List<RefrigerantList> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mSqLiteDatabase.rawQuery("SELECT * FROM Refrigerant_List_Table", null);
        RefrigerantList info;

        cursor.moveToFirst();
        do {
            String refrigerantType = cursor.getString(7);
            Log.i(TAG, "Sorted refrigerantType :" + refrigerantType);
            String strFavorite = cursor.getString(8);
            String strSelected = cursor.getString(9);
            // A null flag reads as "0", and only the exact text "1" sets a flag, so stored values
            // such as "false" or "true" both read as not set.
            strFavorite = strFavorite == null ? "0" : strFavorite;
            strSelected = strSelected == null ? "0" : strSelected;
            Log.i(TAG, "refrigerantType: " + refrigerantType);
            Log.i(TAG, "strFavorite: " + strFavorite);
            Log.i(TAG, "strSelected: " + strSelected);
            info = new RefrigerantList();
            info.setRefrigerantType(refrigerantType);
            info.setFavorite("1".equals(strFavorite));
            info.setSelected("1".equals(strSelected));
            list.add(info);
            Log.i(TAG, "Refrigerant type" + info.getRefrigerantType());

        } while (cursor.moveToNext());

        cursor.close();

        return list;
    }

    /**
     * Returns the type names of rows that are favorite or selected, in cursor order. No match
     * gives an empty list, while any exception shows a Toast with its message and returns null.
     */
    public List<String> getFevRefrigerants() {
        List<String> list = new ArrayList<>();
        try {
            Log.i(TAG, "getFevRefrigerants called");
            openDatabase();
            Cursor cursor = mSqLiteDatabase.rawQuery("SELECT * FROM Refrigerant_List_Table WHERE isFavorite='1' OR isSelected ='1'", null);
            Log.i(TAG, "cursor count: " + cursor.getCount());
            RefrigerantList info;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    String strFavorite = cursor.getString(8);
                    strFavorite = strFavorite == null ? "0" : strFavorite;
                    Log.i(TAG, "getFevRefrigerants Cursor item :" + cursor.getString(0));
                    Log.i(TAG, "strFavorite:" + strFavorite);
                    // The RefrigerantList built here feeds only the log line; the returned list
                    // holds the column 7 strings.
                    info = new RefrigerantList();
                    info.setRefrigerantType(cursor.getString(7));
                    info.setFavorite("1".equals(strFavorite));
                    list.add(cursor.getString(7));
                    Log.i(TAG, "getFevRefrigerants type: " + info.getFevRefrigerantType());
                } while (cursor.moveToNext());
            }

            cursor.close();

            return list;

        } catch (Exception e) {
            Log.i(TAG, "getFevRefrigerants type Exception: " + e);
            Toast.makeText(mContext, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.i(TAG, "getFevRefrigerants type: " + e.getMessage());
        }

        return null;
    }

    /**
     * Writes both flags of the row whose sorted_ref_list equals the given type as "1" or "0", then
     * closes the database even if the update threw.
     */
    public void updateFavoriteRefList(RefrigerantList mRefrigerantList) {

        try {
            openDatabase();

            ContentValues updatedValues = new ContentValues();
            updatedValues.put("isFavorite", mRefrigerantList.isFavorite() ? "1" : "0");
            updatedValues.put("isSelected", mRefrigerantList.isSelected() ? "1" : "0");
            String where = "sorted_ref_list = ?";

            mSqLiteDatabase.update("Refrigerant_List_Table", updatedValues, where,
                    new String[]{String.valueOf(mRefrigerantList.getRefrigerantType())});
        } catch (Exception e) {
            Log.i(TAG, "updateFavoriteRefList exception:" + e.getMessage());
        }

        closeDatabase();

    }

    public void updateSelectedFav(String refrigerant) {
        try {
            // deselect whole column first
            openDatabase();
            // Clearing every row before setting the match leaves only the matching rows selected;
            // doing the steps the other way round would clear the new selection as well. The
            // 'false' written here reads as not selected because readers accept only "1".
            mSqLiteDatabase.execSQL("UPDATE Refrigerant_List_Table SET isSelected = 'false';");

            // select the particular row
            ContentValues updatedValues = new ContentValues();
            updatedValues.put("isSelected", "1");

            String where = "sorted_ref_list = ?";
            String[] args = {refrigerant};
            mSqLiteDatabase.update("Refrigerant_List_Table", updatedValues, where, args);
        } catch (Exception e) {
            Log.i(TAG, "updateSelected exception: " + e.getMessage());
        }
    }

    public void setDefaultFavorites() {
        try {
            openDatabase();

            // Marks as favorite the rows whose sorted_ref_list is among the first five
            // refrigerant_type values the subquery returns; with no ORDER BY, which five depends
            // on SQLite's scan order.
            mSqLiteDatabase.execSQL("UPDATE Refrigerant_List_Table SET isFavorite = '1' where sorted_ref_list IN(select refrigerant_type from Refrigerant_List_Table limit 5);");
        } catch (Exception e) {
            Log.i(TAG, "updateSelected exception: " + e.getMessage());
        }
    }

    /**
     * Returns column 7 of the first row whose isSelected is "1", or null when no row is selected.
     */
    public String getSelectedRefrigerant() {
        openDatabase();
        String selectedRefrigerant = null;
        Cursor c = mSqLiteDatabase.query("Refrigerant_List_Table", null,
                "isSelected = ?",
                new String[] { String.valueOf(1) }, null, null, null);
        if(c.getCount() > 0){
            c.moveToFirst();
            selectedRefrigerant = c.getString(7);
        }
        c.close();
        return selectedRefrigerant;
    }

    /**
     * Looks up the temperature for a refrigerant and a pressure string in DeviceData. A tempType
     * of exactly "liquide" reads TEMPL and any other value reads TEMPV. The pressure is tried in
     * two text forms at once.
     */
    public String getSheetValues(String selectedRef, String linePressure, String tempType) {

        String temp = "";
        String tempColumn = tempType.equals("liquide") ? "TEMPL" : "TEMPV";
        // Local: the refrigerant page looks up suction and liquid on two threads at once.
        String connectedToolPressure = null;
        boolean isContainsDot = linePressure.contains(".");
        boolean isContainsComma = linePressure.contains(",");

        // Pads the pressure: "120" becomes "120.00". With a separator, one "0" is appended and a
        // comma becomes a dot, so "12,5" becomes "12.50".
        if(!isContainsDot && !isContainsComma) {
            linePressure = linePressure + ".00";
        } else {
            linePressure = isContainsDot || isContainsComma ? linePressure + "0" : linePressure;
            linePressure = linePressure.contains(",") ? linePressure.replace(",", ".") : linePressure;
        }

        try{
            if (!linePressure.trim().isEmpty()) {
                if (linePressure.contains(",")) {
                    NumberFormat f1 = NumberFormat.getInstance(Locale.FRANCE);
                    linePressure = f1.parse(linePressure).toString();
                }

                // The "0.#" pattern with US symbols keeps at most one decimal and drops a trailing
                // zero, so "12.50" gives "12.5" and "120.00" gives "120". If parsing throws,
                // connectedToolPressure stays null and the second PSIG argument is bound as the
                // text "null".
                connectedToolPressure = "";
                connectedToolPressure += new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US))
                        .format(Double.parseDouble(linePressure));
                Log.d(TAG,"connectedToolPressure: "+connectedToolPressure);
            }
        } catch (Exception e) {
            Log.d(TAG, "NumberFormat Exception: " + e);
        }

        try {
            openDatabase();

            // match either the padded pressure or the formatted pressure
            String selectQuery = "SELECT " + tempColumn + " FROM DeviceData" +
                    " WHERE TYPE=? AND PSIG =? OR TYPE=? AND PSIG =?";
            Cursor cursor = mSqLiteDatabase.rawQuery(selectQuery, new String[]{
                    String.valueOf(selectedRef), linePressure,
                    String.valueOf(selectedRef), String.valueOf(connectedToolPressure)});
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                // When several rows match, the loop keeps the last row's value; when none match,
                // temp keeps its initial "".
                do {
                    temp = cursor.getString(cursor.getColumnIndex(tempColumn));

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("goingfeel", "selectedRef[" + selectedRef + "], suctionPressure[" + linePressure + "], tempType[" + tempColumn + "], getSheetValues [" + temp + "]");
        return temp;
    }
}
