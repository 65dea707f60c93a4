/*
 * Lists every refrigerant read from the database, each row showing its type and a favourite
 * checkbox. The list is loaded once in onCreate. The adapter reuses recycled rows. A toggle
 * updates the in-memory item and writes it straight to the database through the activity's
 * DBHelper.
 */
package com.elbenia.ueihub.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.elbenia.ueihub.R;
import com.elbenia.ueihub.database.DBHelper;
import com.elbenia.ueihub.pojo.RefrigerantList;

import java.util.List;

/**
 * Every refrigerant with its favourite mark. A toggle is saved at once; the refrigerant page
 * reloads the favourites when it resumes.
 */
public class RefrigerantActivity extends AppCompatActivity {
    private DBHelper mDbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refrigerant);
        // Opens the database in the files directory, where HubApplication copies it on first run.
        mDbHelper = new DBHelper(this, getFilesDir().getAbsolutePath());
        findViewById(R.id.refrigerant_iv_back).setOnClickListener(v -> finish());
        ListView listView = findViewById(R.id.refrigerant_list);
        listView.setAdapter(new RefrigerantAdapter(mDbHelper.getRefrigerants()));
    }

    private class RefrigerantAdapter extends ArrayAdapter<RefrigerantList> {

        RefrigerantAdapter(List<RefrigerantList> refrigerants) {
            super(RefrigerantActivity.this, R.layout.adapter_refrigerant, refrigerants);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A recycled row is rebound in full, including a new click listener, so a reused row
            // never writes to the item it showed before.
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.adapter_refrigerant, parent, false);
            RefrigerantList refrigerant = getItem(position);
            ((TextView) row.findViewById(R.id.adapter_refrigerant_tv_type)).setText(refrigerant.getRefrigerantType());
            CheckBox cbFavorite = row.findViewById(R.id.adapter_refrigerant_cb_favorite);
            cbFavorite.setChecked(refrigerant.isFavorite());
            // A click listener rather than a checked-change listener, so the setChecked call
            // during binding causes no database write.
            cbFavorite.setOnClickListener(v -> {
                refrigerant.setFavorite(cbFavorite.isChecked());
                mDbHelper.updateFavoriteRefList(refrigerant);
            });
            return row;
        }
    }
}
