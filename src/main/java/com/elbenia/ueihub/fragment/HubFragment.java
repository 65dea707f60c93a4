/*
 * Builds a hub screen: a toolbar plus a three-tab layout bound to a pager whose pages come from
 * HubPagerAdapter. On creation the tab index stored under "tab_position" in the default shared
 * preferences is restored, and each later tab choice is written through SharedPreferenceUtils.
 * Selecting a tab makes its label bold, sets the others to normal weight, and changes the right
 * toolbar icon: settings on tab 0, a tank on tab 1, hidden on tab 2. The tab layout and pager sit
 * in static fields so other fragments, such as RefrigerantSideFragment, can lock paging.
 * replaceFragment swaps the activity's content for another fragment and hides TabsActivity's tab
 * bar.
 */
package com.elbenia.ueihub.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.facebook.FacebookSdk;
import com.google.android.material.tabs.TabLayout;
import com.elbenia.ueihub.R;
import com.elbenia.ueihub.activity.RefrigerantActivity;
import com.elbenia.ueihub.activity.TabsActivity;
import com.elbenia.ueihub.adapter.HubPagerAdapter;
import com.elbenia.ueihub.util.SharedPreferenceUtils;
import com.elbenia.ueihub.views.CustomViewPager;

public class HubFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String TAG = "ScannerFragment";
    /**
     * Static so getTablayout can reach it from other classes; each initViews reassigns it to the
     * newest view's layout.
     */
    private static TabLayout tabLayoutHub;
    /**
     * Set through setViewPager during initViews and read by RefrigerantSideFragment through
     * getViewPager.
     */
    private static CustomViewPager mStaticViewPager;
    private View view;
    private Typeface fontBold, fontNormal;
    private CustomViewPager viewPager;
    private ImageView ivTool, ivTank;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private TextView tvToolbatTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_hub, container, false);

        tvToolbatTitle = view.findViewById(R.id.tv_toolbar_title);
        tvToolbatTitle.setText(R.string.toolbar_title_hub);
        tvToolbatTitle.setTextColor(getResources().getColor(R.color.text_color_white));

        ivTool = view.findViewById(R.id.toolbar_iv_tool);
        ivTool.setOnClickListener(this);
        ivTool.setVisibility(View.VISIBLE);

        // right imagebutton
        ivTank = view.findViewById(R.id.toolbar_iv_tank);
        ivTank.setOnClickListener(this);
        Toolbar toolbar = view.findViewById(R.id.toolbar);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // Runs after ivTank is assigned, because initViews calls setRightCornerImage, which uses
        // it.
        initViews();
        return view;
    }

    private void initViews() {

        preferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());
        editor = preferences.edit();
        // With no stored value the default 1 opens the second tab on first launch.
        int tab_position = preferences.getInt("tab_position", 1);

        fontBold = Typeface.createFromAsset(getActivity().getAssets(), "font/quicksand_bold.otf");
        fontNormal = Typeface.createFromAsset(getActivity().getAssets(), "font/quicksand_book.otf");

        tabLayoutHub = view.findViewById(R.id.fragment_hub_tablayout);
        // Tabs are added before the adapter is built so that getTabCount() passes 3 to
        // HubPagerAdapter; setupWithViewPager then rebuilds the tabs from the adapter's titles.
        setupTabTitles();
        viewPager = view.findViewById(R.id.hub_viewpager);
        setViewPager(viewPager);
        String[] tabname = {getString(R.string.tab_title_vac), getString(R.string.tab_title_ref_side), getString(R.string.tab_title_air_side)};
        HubPagerAdapter adapter = new HubPagerAdapter(getChildFragmentManager(), tabLayoutHub.getTabCount(), tabname);
        // A limit of 5 exceeds the three pages, so every page stays alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setAdapter(adapter);
        tabLayoutHub.setupWithViewPager(viewPager);
        // The page is set before this fragment is registered as a page listener, so onPageSelected
        // does not fire for this move; the icon is set on the next line instead.
        viewPager.setCurrentItem(tab_position);
        viewPager.addOnPageChangeListener(this);
        setRightCornerImage(tab_position);
        setTabsText(tab_position, true);
        // For example, a stored position of 1 makes tab 1 bold and tabs 0 and 2 normal.
        setTextForUnselectedTabInitialy(tab_position);

        // Registered after the initial state is drawn, so restoring the saved tab does not store
        // it again.
        tabLayoutHub.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);
                setRightCornerImage(position);
                SharedPreferenceUtils.getInstance().putInt("tab_position", position);
                setTabsText(position, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The tab that lost selection goes back to the normal font, complementing the bold
                // set in onTabSelected.
                setTabsText(tab.getPosition(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * to set the normal font to the tabs that are not selected
     *
     * @param currentPosition currently selected tab
     */
    private void setTextForUnselectedTabInitialy(int currentPosition) {
        // Only positions 0 to 2 are handled; any other value leaves every label unchanged.
        switch (currentPosition) {
            case 0:
                setTabsText(1, false);
                setTabsText(2, false);
                break;

            case 1:
                setTabsText(0, false);
                setTabsText(2, false);
                break;

            case 2:
                setTabsText(0, false);
                setTabsText(1, false);
                break;
            default:
                break;
        }
    }

    private void setTabsText(int currentPosition, boolean isTabSelected) {
        // Walks the TabLayout's internal view tree and casts the child at index 1 of each tab view
        // to TextView. A position outside 0 to 2 yields a null tab view and a
        // NullPointerException.
        TextView tabView = (TextView) ((ViewGroup) ((ViewGroup) tabLayoutHub.getChildAt(0))
                .getChildAt(currentPosition)).getChildAt(1);

        if (isTabSelected) {
            // The style stays NORMAL because the weight comes from the font asset itself.
            tabView.setTypeface(fontBold, Typeface.NORMAL);
        } else {
            tabView.setTypeface(fontNormal, Typeface.NORMAL);
        }
    }

    /**
     * adds the tabs and sets their text color and background
     */
    private void setupTabTitles() {
        // Each tab is added with setSelected false, so initViews decides the selection later.
        tabLayoutHub.addTab(tabLayoutHub.newTab().setText(getActivity().getResources().getString(R.string.tab_title_vac)), false);
        tabLayoutHub.addTab(tabLayoutHub.newTab().setText(getActivity().getResources().getString(R.string.tab_title_ref_side)), false);
        tabLayoutHub.addTab(tabLayoutHub.newTab().setText(getActivity().getResources().getString(R.string.tab_title_air_side)), false);
        tabLayoutHub.setTabTextColors(ColorStateList.valueOf(getResources().getColor(R.color.text_color_white)));
        tabLayoutHub.setBackground(getResources().getDrawable(R.drawable.hub_selector));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the corner icon in step when the user swipes between pages instead of tapping a tab.
     */
    @Override
    public void onPageSelected(int selectedPosition) {
        setRightCornerImage(selectedPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void setRightCornerImage(int position) {
        // For example, position 2 hides the icon and keeps its last drawable; position 0 shows
        // settings and position 1 shows tank_fill.
        ivTank.setVisibility(position == 2 ? View.GONE : View.VISIBLE);
        if (position == 0) {
            ivTank.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.setting));
        } else if (position == 1) {
            ivTank.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.tank_fill));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_iv_tank:
                // The action follows the selected tab; on tab 2 the icon is hidden, so no branch
                // is needed.
                if (tabLayoutHub.getSelectedTabPosition() == 0) {
                    replaceFragment(new SettingsFragment());

                } else if (tabLayoutHub.getSelectedTabPosition() == 1) {
                    startActivity(new Intent(getActivity(), RefrigerantActivity.class));
                }
                break;

            case R.id.toolbar_iv_tool:
                replaceFragment(new SeparateToolsFragment());
                break;
        }
    }

    /**
     * replaces fragment
     *
     * @param fragment becomes shown fragment
     */
    public void replaceFragment(Fragment fragment) {
        // Uses the activity's manager, not the child manager, so the new fragment takes over the
        // whole content container.
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        try {
            Log.i(TAG, "No of Fragments: " + manager.getFragments().size());

            // Each non-null fragment in the activity manager is removed in the same transaction,
            // including this one, before the replace is applied.
            for (Fragment existingFragment : manager.getFragments()) {
                if (existingFragment != null) {
                    Log.i(TAG, "frag tag: " + existingFragment.getTag());
                    transaction.remove(existingFragment);
                }
            }
            Log.i(TAG, "After removing, no of Fragments: " + manager.getFragments().size());
        } catch (Exception e) {
            // A failure while removing is only logged; the replace and commit below still run.
            Log.i(TAG, "" + e.getMessage(), e);
        }

        // The class name is used as the tag, so each fragment type gets a distinct tag.
        transaction.replace(R.id.activity_icon_tabs_ll_container, fragment, fragment.getClass().getName());
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        // commit is asynchronous, so the change is applied later on the main thread.
        transaction.commit();

        // TabsActivity's tab bar is hidden only when that static field has been set.
        if (TabsActivity.tabLayout != null)
            TabsActivity.tabLayout.setVisibility(View.GONE);
    }

    public static TabLayout getTablayout() {
        return tabLayoutHub;
    }

    public static CustomViewPager getViewPager() {
        return mStaticViewPager;
    }

    public void setViewPager(CustomViewPager customViewPager) {
        mStaticViewPager = customViewPager;
    }


}
