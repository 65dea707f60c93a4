package com.elbenia.ueihub.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elbenia.ueihub.R;
import com.elbenia.ueihub.adapter.HubPagerAdapter;
import com.elbenia.ueihub.fragment.AirSideFragment;
import com.elbenia.ueihub.fragment.HubFragment;
import com.elbenia.ueihub.fragment.RefrigerantSideFragment;
import com.elbenia.ueihub.fragment.VacuumFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);

    /** Starts SplashActivity and waits for its background task to route. */
    private String routeFromSplash() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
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
        preferences.edit().putBoolean("is_login", true).commit();
        assertEquals(TabsActivity.class.getName(), routeFromSplash());
    }

    @Test
    public void reminderOlderThan14DaysGoesToRegistration() throws InterruptedException {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -15);
        preferences.edit().putBoolean("is_remind_me", true).putLong("remind_me_date", day.getTimeInMillis()).commit();
        assertEquals(RegistrationActivity.class.getName(), routeFromSplash());
    }

    private RegistrationActivity fillRegistration(String name, String email, String phone) {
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
    public void emptyFieldIsRefused() {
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
        long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - preferences.getLong("remind_me_date", 0));
        assertEquals(0, days);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tabsOpenTheHubWithItsThreePages() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
        TabsActivity activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, TabsActivity.tabLayout.getTabCount());

        HubFragment hub = (HubFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(HubFragment.class.getName());
        assertNotNull(hub);
        ViewPager pager = activity.findViewById(R.id.hub_viewpager);
        assertTrue(pager.getAdapter() instanceof HubPagerAdapter);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(app.getString(R.string.tab_title_air_side), pager.getAdapter().getPageTitle(2));

        List<Class<?>> pages = new ArrayList<>();
        for (Fragment page : hub.getChildFragmentManager().getFragments()) {
            pages.add(page.getClass());
        }
        assertTrue(pages.contains(VacuumFragment.class));
        assertTrue(pages.contains(RefrigerantSideFragment.class));
        assertTrue(pages.contains(AirSideFragment.class));
    }
}
