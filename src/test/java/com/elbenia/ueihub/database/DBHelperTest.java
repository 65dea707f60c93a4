/*
 * Checks DBHelper against the installed refrigerant database: pressure-to-temperature lookups per
 * refrigerant and per temperature column, and the favourite and selected refrigerant lists. Each
 * test builds its own DBHelper on the app's files directory. getSheetValues answers with text:
 * null where the refrigerant lacks the asked column, and an empty string where the pressure is not
 * in the table.
 */
package com.elbenia.ueihub.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.elbenia.ueihub.pojo.RefrigerantList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * DBHelper on the bundled database, which HubApplication copies to filesDir/Vulcan.db at start.
 */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private DBHelper dbHelper;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The second argument is the directory that holds Vulcan.db, not the path of the file
        // itself.
        dbHelper = new DBHelper(app, app.getFilesDir().getAbsolutePath());
    }

    @Test
    public void sheetValuesAtKnownPressures() {
        assertEquals(40.0, sheet("R410A", "118.0", "liquide"), 0.05);
        assertEquals(100.0, sheet("R410A", "317.5", "liquide"), 0.05);
        // A decimal comma still yields a value: "35,0" psig gives 40 degF for R134A, as "35.0"
        // would.
        assertEquals(40.0, sheet("R134A", "35,0", "liquide"), 0.05);
        assertEquals(-31.4, sheet("R134A", "-5.2", "liquide"), 0.05);
        // Single-component fluids have no dew column; the caller falls back to TEMPL.
        assertNull(dbHelper.getSheetValues("R410A", "118.0", "vaopr"));
        // R407C glides: dew and bubble points differ at one pressure.
        assertEquals(40.0, sheet("R407C", "62.4", "vaopr"), 0.05);
        assertEquals(28.5, sheet("R407C", "62.4", "liquide"), 0.05);
        // 700.0 psig lies outside the R410A table, so the answer is an empty string rather than
        // null, and it cannot go through sheet().
        assertEquals("", dbHelper.getSheetValues("R410A", "700.0", "liquide"));
    }

    /**
     * Only for pressures known to be in the table, since a null or "" answer would make
     * parseDouble throw.
     */
    private double sheet(String ref, String psig, String tempType) {
        return Double.parseDouble(dbHelper.getSheetValues(ref, psig, tempType));
    }

    @Test
    public void favoritesAndSelection() {
        assertEquals(Arrays.asList("R410A", "R22", "R134A", "R407C", "R1234yf"),
                dbHelper.getFevRefrigerants());
        assertEquals("R410A", dbHelper.getSelectedRefrigerant());

        // Selecting a refrigerant that is not a favourite also appends it to the end of the
        // favourites.
        dbHelper.updateSelectedFav("R12");
        assertEquals("R12", dbHelper.getSelectedRefrigerant());
        assertEquals(Arrays.asList("R410A", "R22", "R134A", "R407C", "R1234yf", "R12"),
                dbHelper.getFevRefrigerants());

        RefrigerantList r22 = new RefrigerantList();
        r22.setRefrigerantType("R22");
        r22.setFavorite(false);
        // Unticking R22 removes it from the middle of the list, and ticking R125 appends it after
        // R12, so favourites keep the order they were added in.
        dbHelper.updateFavoriteRefList(r22);
        RefrigerantList r125 = new RefrigerantList();
        r125.setRefrigerantType("R125");
        r125.setFavorite(true);
        dbHelper.updateFavoriteRefList(r125);
        assertEquals(Arrays.asList("R410A", "R134A", "R407C", "R1234yf", "R12", "R125"),
                dbHelper.getFevRefrigerants());

        List<RefrigerantList> all = dbHelper.getRefrigerants();
        // The full list holds all 14 refrigerants, favourite or not; index 6 is R12, which is now
        // flagged selected.
        assertEquals(14, all.size());
        assertEquals("R12", all.get(6).getRefrigerantType());
        assertTrue(all.get(6).isSelected());
    }
}
