/*
 * Robolectric tests of how the app starts: where SplashActivity routes by the stored login and
 * reminder flags, what the registration form stores and opens, how the TabsActivity hub lays out
 * its pages and toolbar icons, and when the bundled database replaces the copy on disk. Tests seed
 * and check state through raw keys of the default SharedPreferences. Splash routing finishes off
 * the main thread, so tests reach it through the polling routeFromSplash. Hub tests launch through
 * startHub, which resets singletons and fakes a ready phone each time.
 */
package com.elbenia.ueihub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elbenia.ueihub.JobTestSupport;
import com.elbenia.ueihub.R;
import com.elbenia.ueihub.adapter.HubPagerAdapter;
import com.elbenia.ueihub.database.DBHelper;
import com.elbenia.ueihub.fragment.AirSideFragment;
import com.elbenia.ueihub.fragment.HubFragment;
import com.elbenia.ueihub.fragment.RefrigerantSideFragment;
import com.elbenia.ueihub.fragment.SeparateToolsFragment;
import com.elbenia.ueihub.fragment.SettingsFragment;
import com.elbenia.ueihub.fragment.VacuumFragment;
import com.elbenia.ueihub.pojo.RefrigerantList;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These are the same default preferences the app reads, and Robolectric clears them between
     * tests, so each test starts as a fresh install.
     */
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    /** Starts SplashActivity and waits for its background task to route. */
    private String routeFromSplash() throws InterruptedException {
        // setup drives the activity through create, start and resume, which starts the splash's
        // background task.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Up to 100 rounds of 50 ms, about five seconds; each round runs what has reached the main
        // looper so far, then checks for a started activity.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next.getComponent().getClassName();
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void freshInstallGoesToRegistration() throws InterruptedException {
        assertEquals(RegistrationActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void registeredUserGoesToTabs() throws InterruptedException {
        // commit writes synchronously, so the flag is in place before the splash reads it.
        preferences.edit().putBoolean("is_login", true).commit();
        assertEquals(TabsActivity.class.getName(), routeFromSplash());
    }

    private void remindedFifteenDaysAgo() {
        Calendar day = Calendar.getInstance();
        // The time is truncated to midnight and moved back 15 days, so the stored reminder is one
        // day past the 14 that the routing test expects to expire.
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -15);
        preferences.edit().putBoolean("is_remind_me", true).putLong("remind_me_date", day.getTimeInMillis()).commit();
    }

    @Test
    public void reminderOlderThan14DaysGoesToRegistration() throws InterruptedException {
        remindedFifteenDaysAgo();
        assertEquals(RegistrationActivity.class.getName(), routeFromSplash());
    }

    private RegistrationActivity fillRegistration(String name, String email, String phone) {
        // Callers assert straight after the click without idling the looper, so registration is
        // expected to store its values and navigate within the click itself.
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.registration_edt_user_name)).setText(name);
        ((EditText) activity.findViewById(R.id.registration_edt_email)).setText(email);
        ((EditText) activity.findViewById(R.id.registration_edt_phone)).setText(phone);
        activity.findViewById(R.id.registration_btn_register).performClick();
        return activity;
    }

    @Test
    public void validFormRegistersAndOpensTabs() {
        RegistrationActivity activity = fillRegistration("Ann", "ann@example.com", "5550100");
        assertTrue(preferences.getBoolean("is_login", false));
        assertEquals("Ann", preferences.getString("username", null));
        assertEquals("ann@example.com", preferences.getString("email", null));
        assertEquals("5550100", preferences.getString("phone_number", null));
        assertEquals(TabsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registeringAfterAnExpiredReminderSticks() throws InterruptedException {
        remindedFifteenDaysAgo();
        // Started intents are read from one queue shared by the activities, so the TabsActivity
        // intent queued by registration is cleared; otherwise routeFromSplash would return it
        // instead of the splash's own choice.
        shadowOf(fillRegistration("Ann", "ann@example.com", "5550100")).clearNextStartedActivities();
        // A stored login outranks a reminder that has expired.
        assertEquals(TabsActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void emptyFieldIsRefused() {
        // A phone number of a single space is expected to be refused like an empty field, with no
        // login stored and no navigation.
        RegistrationActivity activity = fillRegistration("Ann", "ann@example.com", " ");
        assertFalse(preferences.getBoolean("is_login", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(app.getString(R.string.registration_empty_field), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void remindMeLaterStoresTodaysMidnight() {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        activity.findViewById(R.id.registration_tv_remind_me).performClick();
        assertTrue(preferences.getBoolean("is_remind_me", false));
        // Counts whole days from the stored time to now; anything stored earlier today gives 0.
        long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - preferences.getLong("remind_me_date", 0));
        assertEquals(0, days);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tabsOpenTheHubWithItsThreePages() {
        // Resets singletons and grants permissions so the hub starts as on a ready phone.
        JobTestSupport.phoneReady();
        TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        // Runs what the launch posted to the main looper before views and fragments are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, TabsActivity.tabLayout.getTabCount());

        // The hub is found by its class name, which serves as its fragment tag.
        HubFragment hub = (HubFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HubFragment.class.getName());
        assertNotNull(hub);
        ViewPager pager = activity.findViewById(R.id.hub_viewpager);
        assertTrue(pager.getAdapter() instanceof HubPagerAdapter);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the air-side page, the same index the tab tests below select.
        assertEquals(app.getString(R.string.tab_title_air_side), pager.getAdapter().getPageTitle(2));

        List<Class<?>> pages = new ArrayList<>();
        // The pages live in the hub's child fragment manager; only their presence is checked, not
        // their order.
        for (Fragment page : hub.getChildFragmentManager().getFragments()) {
            pages.add(page.getClass());
        }
        assertTrue(pages.contains(VacuumFragment.class));
        assertTrue(pages.contains(RefrigerantSideFragment.class));
        assertTrue(pages.contains(AirSideFragment.class));
    }

    private void setSheetValue(String path, double templ) {
        // Opens the database file directly, outside DBHelper, to plant a marker value that a later
        // read can tell apart from the bundled data.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        ContentValues values = new ContentValues();
        values.put("TEMPL", templ);
        // Only the R410A row at 118.0 psig changes; the test reads that same row back through
        // getSheetValues with liquide.
        db.update("DeviceData", values, "TYPE = ? AND PSIG = ?", new String[]{"R410A", "118.0"});
        db.close();
    }

    @Test
    public void newBuildReplacesTheDatabaseOnceAndKeepsTheFavourites() throws InterruptedException {
        String dir = app.getFilesDir().getAbsolutePath();
        // DBHelper works on Vulcan.db in the files directory, the same file setSheetValue edits.
        DBHelper dbHelper = new DBHelper(app, dir);
        // State before the upgrade: R22 switched off, R125 switched on, and R12 as the selected
        // refrigerant.
        RefrigerantList r22 = new RefrigerantList();
        r22.setRefrigerantType("R22");
        r22.setFavorite(false);
        dbHelper.updateFavoriteRefList(r22);
        RefrigerantList r125 = new RefrigerantList();
        r125.setRefrigerantType("R125");
        r125.setFavorite(true);
        dbHelper.updateFavoriteRefList(r125);
        dbHelper.updateSelectedFav("R12");
        setSheetValue(dir + "/Vulcan.db", 99.9);

        // On the first splash of this build, build_version becomes 1 and the sheet value returns
        // to the bundled 40.0, while the favourites and the selection survive with R22 gone.
        routeFromSplash();
        assertEquals(1, preferences.getInt("build_version", 0));
        assertEquals(40.0, Double.parseDouble(dbHelper.getSheetValues("R410A", "118.0", "liquide")), 0.01);
        assertEquals(Arrays.asList("R410A", "R134A", "R407C", "R1234yf", "R12", "R125"),
                dbHelper.getFevRefrigerants());
        assertEquals("R12", dbHelper.getSelectedRefrigerant());

        // The same build starts again: the database is left as it is.
        setSheetValue(dir + "/Vulcan.db", 99.9);
        routeFromSplash();
        // The marker still reads 99.9, so the copy was not replaced a second time.
        assertEquals(99.9, Double.parseDouble(dbHelper.getSheetValues("R410A", "118.0", "liquide")), 0.01);
    }

    private HubFragment startHub() {
        // Each call builds a new TabsActivity over preferences kept from earlier calls, so a
        // second call stands in for relaunching the app.
        JobTestSupport.phoneReady();
        TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (HubFragment) activity.getSupportFragmentManager().findFragmentByTag(HubFragment.class.getName());
    }

    private void selectHubTab(HubFragment hub, int position) {
        ((TabLayout) hub.getView().findViewById(R.id.fragment_hub_tablayout))
                .getTabAt(position).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int currentPage(HubFragment hub) {
        return ((ViewPager) hub.getView().findViewById(R.id.hub_viewpager)).getCurrentItem();
    }

    @Test
    public void hubOpensOnTheLastPageChosen() {
        HubFragment hub = startHub();
        // A first launch opens on page 1; choosing page 2 stores tab_position, and the next launch
        // opens there.
        assertEquals(1, currentPage(hub));
        selectHubTab(hub, 2);
        assertEquals(2, preferences.getInt("tab_position", -1));
        assertEquals(2, currentPage(startHub()));
    }

    private int iconOf(HubFragment hub) {
        ImageView tank = hub.getView().findViewById(R.id.toolbar_iv_tank);
        // Returns 0 for a hidden icon; otherwise the drawable's resource id tells which icon is
        // shown.
        return tank.getVisibility() == View.VISIBLE ? shadowOf(tank.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void toolbarIconsOpenTheirScreens() {
        HubFragment hub = startHub();
        // The same toolbar view changes role by page. On page 1 it shows the tank and opens
        // RefrigerantActivity, and on page 2 it is hidden. On page 0 it shows the settings icon,
        // opens SettingsFragment and hides the tabs.
        assertEquals(R.drawable.tank_fill, iconOf(hub));
        hub.getView().findViewById(R.id.toolbar_iv_tank).performClick();
        assertEquals(RefrigerantActivity.class.getName(),
                shadowOf(hub.getActivity()).getNextStartedActivity().getComponent().getClassName());
        selectHubTab(hub, 2);
        assertEquals(0, iconOf(hub));

        selectHubTab(hub, 0);
        assertEquals(R.drawable.setting, iconOf(hub));
        TabsActivity activity = (TabsActivity) hub.getActivity();
        hub.getView().findViewById(R.id.toolbar_iv_tank).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getName()));
        assertEquals(View.GONE, TabsActivity.tabLayout.getVisibility());

        hub = startHub();
        activity = (TabsActivity) hub.getActivity();
        hub.getView().findViewById(R.id.toolbar_iv_tool).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(SeparateToolsFragment.class.getName()));
    }
}
