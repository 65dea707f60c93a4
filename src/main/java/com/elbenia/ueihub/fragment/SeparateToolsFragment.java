/*
 * Lists nearby tools from the activity-scoped ToolListViewModel and lets the user drag one from
 * the list onto one of seven fixed slots, with each slot's assignment saved in
 * SharedPreferenceUtils under a model-number key. onViewCreated must run initialization first,
 * because it sets selectedTabPosition and the ViewModel; the layout setup, listeners and observers
 * all read them. The adapter reports the dragged row's index into dragPosition, and onDrag uses
 * that index to find the Tool in mToolList, enable only the matching slots, and hand the dropped
 * Tool to setSelectedItem. setSelectedItem stores the key and paints the slot's battery and signal
 * icons. Cross icons clear the key and reset the slot, and the selected-tools observer refills
 * slots from the stored keys.
 */
package com.elbenia.ueihub.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elbenia.ueihub.R;
import com.elbenia.ueihub.activity.TabsActivity;
import com.elbenia.ueihub.adapter.SeparateNearByDeviceAdapter;
import com.elbenia.ueihub.databinding.FragmentSeparateToolsBinding;
import com.elbenia.ueihub.models.Tool;
import com.elbenia.ueihub.util.SharedPreferenceUtils;
import com.elbenia.ueihub.util.VulcanUtil;
import com.elbenia.ueihub.viewmodels.ToolListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as click listener for the toolbar, refresh and cross icons, and as drag listener for all
 * seven slots. Its own setDragPosition does the same as the anonymous DragPositionListener that
 * setObservers hands to the adapter.
 */
public class SeparateToolsFragment extends Fragment implements
        SeparateNearByDeviceAdapter.DragPositionListener, View.OnClickListener, View.OnDragListener {

    /**
     * Set in onCreateView and read by every other method to reach views, so none of them may run
     * before onCreateView has returned.
     */
    private FragmentSeparateToolsBinding mFragmentSeparateToolsBinding;
    /**
     * Obtained with requireActivity() as owner, so it is tied to the hosting activity and outlives
     * any single view of this fragment.
     */
    private ToolListViewModel mToolListViewModel;
    /**
     * Created lazily on the first tools emission, so it stays null until the ViewModel has
     * published a list.
     */
    private SeparateNearByDeviceAdapter mSeparateNearByDeviceAdapter;
    /**
     * The same list instance is handed to the adapter, so it is refilled in place rather than
     * replaced. onDrag also indexes it with dragPosition.
     */
    private List<Tool> mToolList;
    /**
     * Index into mToolList of the row being dragged, written by the adapter callback. It starts at
     * 0 before any drag.
     */
    private int dragPosition;
    /**
     * Set on ACTION_DRAG_ENTERED. ACTION_DROP only assigns the tool to a slot while it is true.
     */
    private boolean isDragEntered;
    /**
     * Read once in initialization. Values 0, 1 and 2 choose which slots are shown, which
     * preference keys are read and written, and which colours are used. Any other value matches no
     * case in any switch, leaving the layout defaults untouched.
     */
    private int selectedTabPosition;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding is inflated with attachToRoot false because the fragment manager attaches
        // the returned root view itself.
        super.onCreateView(inflater, container, savedInstanceState);
        mFragmentSeparateToolsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_separate_tools, container, false);
        return mFragmentSeparateToolsBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initialization sets selectedTabPosition and mToolListViewModel, which
        // setViewAccordingToHubType and setObservers both need. Running them first would use tab 0
        // and a null ViewModel.
        super.onViewCreated(view, savedInstanceState);
        initialization();
        setViewAccordingToHubType();
        setListeners();
        setObservers();
    }

    /*
     * Initialization
     * */
    private void initialization() {
        // Created before setObservers so that the first tools emission has a list to clear and
        // fill.
        mToolList = new ArrayList<>();
        // A vertical LinearLayoutManager must be set before the adapter is attached, or the
        // RecyclerView lays out no rows.
        mFragmentSeparateToolsBinding.recyclerScanningTool.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 0 = vacuum hub, 1 = refrigerant hub, 2 = air side hub
        selectedTabPosition = SharedPreferenceUtils.getInstance().getInt("tab_position", 1);
        // ViewModelProviders.of(requireActivity()) returns the instance stored for the activity,
        // so a recreated fragment in the same activity gets the same tools and selected tools.
        mToolListViewModel = ViewModelProviders.of(requireActivity()).get(ToolListViewModel.class);
        // Handler() binds to the current thread's looper, which is the main thread in
        // onViewCreated. The scan therefore starts 200 ms later on the main thread, after the
        // observers below are registered.
        new Handler().postDelayed(this::checkPermissionsAndStartScanning, 200);

        // Adding Drag Listeners
        mFragmentSeparateToolsBinding.rltOneTop.setOnDragListener(this);
        // All seven slots share one onDrag, which tells them apart through v.getId(). Views
        // without this listener never receive drag events.
        mFragmentSeparateToolsBinding.rltOneBottom.setOnDragListener(this);
        mFragmentSeparateToolsBinding.rltTwoTop.setOnDragListener(this);
        mFragmentSeparateToolsBinding.rltTwoBottom.setOnDragListener(this);
        mFragmentSeparateToolsBinding.rltThree.setOnDragListener(this);
        mFragmentSeparateToolsBinding.rltFour.setOnDragListener(this);
        mFragmentSeparateToolsBinding.rltFive.setOnDragListener(this);

        // Adding Click Listeners
        mFragmentSeparateToolsBinding.imgOneTopCross.setOnClickListener(this);
        // Each cross icon routes into onClick, where its id picks which slot's stored model number
        // and flags are cleared.
        mFragmentSeparateToolsBinding.imgOneBottomCross.setOnClickListener(this);
        mFragmentSeparateToolsBinding.imgTwoTopCross.setOnClickListener(this);
        mFragmentSeparateToolsBinding.imgTwoBottomCross.setOnClickListener(this);
        mFragmentSeparateToolsBinding.imgThreeCross.setOnClickListener(this);
        mFragmentSeparateToolsBinding.imgFourCross.setOnClickListener(this);
        mFragmentSeparateToolsBinding.imgFiveCross.setOnClickListener(this);
    }

    /**
     * Only asks the ViewModel to scan and logs the call. It runs once after the delay in
     * initialization and again on each refresh tap.
     */
    private void checkPermissionsAndStartScanning() {
        // Results are not returned here; they arrive through the getTools() LiveData observed in
        // setObservers.
        mToolListViewModel.scanForDevices();
        Log.i("goingfeel","SeparateToolsFragment.checkPermissionsAndStartScanning");
    }

    /**
     * Both observers use the activity as lifecycle owner, so they stay registered past this
     * fragment's view. onDestroy removes them explicitly for that reason.
     */
    private void setObservers() {
        // LiveData already delivers on the main thread, and runOnUiThread runs the block at once
        // when called from that thread, so the update happens synchronously within the emission.
        mToolListViewModel.getTools().observe(getActivity(), toolList -> getActivity().runOnUiThread(() -> {
            // The list is cleared and refilled rather than reassigned because the adapter holds
            // this exact reference; a new list would leave the adapter showing stale data.
            mToolList.clear();
            mToolList.addAll(toolList);
            // On the first emission the adapter is built around mToolList with a listener that
            // records the dragged row's index. Later emissions only notify it.
            if (mSeparateNearByDeviceAdapter == null) {
                mSeparateNearByDeviceAdapter = new SeparateNearByDeviceAdapter(getActivity(), mToolList, new SeparateNearByDeviceAdapter.DragPositionListener() {
                    @Override
                    public void setDragPosition(int position) {
                        dragPosition = position;
                    }
                });
                // RecyclerView throws IllegalStateException if stable ids are switched on after
                // the adapter has observers, so this must come before setAdapter.
                mSeparateNearByDeviceAdapter.setHasStableIds(true);
                mFragmentSeparateToolsBinding.recyclerScanningTool.setAdapter(mSeparateNearByDeviceAdapter);
            } else {
                // notifyDataSetChanged is needed because mToolList was changed in place without
                // finer-grained notifications.
                mSeparateNearByDeviceAdapter.notifyDataSetChanged();
            }

            // With zero tools the empty-state text replaces the list. For example, a scan that
            // finds nothing shows txtNoToolsFound and hides recyclerScanningTool.
            if (mToolList != null && mToolList.isEmpty()) {
                mFragmentSeparateToolsBinding.txtNoToolsFound.setVisibility(View.VISIBLE);
                mFragmentSeparateToolsBinding.recyclerScanningTool.setVisibility(View.GONE);
            } else {
                mFragmentSeparateToolsBinding.txtNoToolsFound.setVisibility(View.GONE);
                mFragmentSeparateToolsBinding.recyclerScanningTool.setVisibility(View.VISIBLE);
            }
        }));

        // Each emission re-maps the selected tools onto slots from the stored model numbers, so
        // slots can be refreshed without any drag.
        mToolListViewModel.getSelectedTools().observe(getActivity(), listSelectedTools -> {
            Log.i("goingfeel","listSelectedTools Size["+listSelectedTools.size()+"]");
            updateSelectedItemValues(listSelectedTools);
        });
    }

    /*
     * Update Selected Items Values
     * */
    private void updateSelectedItemValues(List<Tool> listSelectedTools) {
        // For each selected tool, its model number is compared with the keys stored for the
        // current tab, and the first key that matches decides the slot. A tool whose number is
        // stored under two keys fills only the earlier slot. For example, on tab 1 a match on both
        // the WPP1 suction and the WPC2 suction keys fills rltOneTop only. The keys are read again
        // for every tool.
        for (int i = 0; i < listSelectedTools.size(); i++) {
            Tool tool = listSelectedTools.get(i);
            switch (selectedTabPosition) {
                case 1: {
                    String WPP1_suction_model_number = SharedPreferenceUtils.getInstance().getString("WPP1_suction_model_number", "");
                    String WPP1_liquid_model_number = SharedPreferenceUtils.getInstance().getString("WPP1_liquid_model_number", "");
                    String WPC2_suction_model_number = SharedPreferenceUtils.getInstance().getString("WPC2_suction_model_number", "");
                    String WPC2_liquid_model_number = SharedPreferenceUtils.getInstance().getString("WPC2_liquid_model_number", "");
                    String WOT2_model_number = SharedPreferenceUtils.getInstance().getString("WOT2_model_number", "");
                    String WRS_model_number = SharedPreferenceUtils.getInstance().getString("WRS_model_number", "");

                    // The tab 1 order is WPP1 suction, WPP1 liquid, WPC2 suction, WPC2 liquid,
                    // WOT2, then WRS. Slot four is never filled here because tab 1 hides it.
                    if(tool.getModelNumber().equals(WPP1_suction_model_number)) {
                        setSelectedItem(R.id.rltOneTop, tool);
                    } else if(tool.getModelNumber().equals(WPP1_liquid_model_number)) {
                        setSelectedItem(R.id.rltOneBottom, tool);
                    } else if(tool.getModelNumber().equals(WPC2_suction_model_number)) {
                        setSelectedItem(R.id.rltTwoTop, tool);
                    } else if(tool.getModelNumber().equals(WPC2_liquid_model_number)) {
                        setSelectedItem(R.id.rltTwoBottom, tool);
                    } else if(tool.getModelNumber().equals(WOT2_model_number)) {
                        setSelectedItem(R.id.rltThree, tool);
                    } else if(tool.getModelNumber().equals(WRS_model_number)) {
                        setSelectedItem(R.id.rltFive, tool);
                    }
                }
                break;
                case 2: {
                    String WHP1_return_model_number = SharedPreferenceUtils.getInstance().getString("WHP1_return_model_number", "");
                    String WHP1_supply_model_number = SharedPreferenceUtils.getInstance().getString("WHP1_supply_model_number", "");
                    // Tab 2 uses only slot one: the return key fills rltOneTop and the supply key
                    // fills rltOneBottom.
                    if(tool.getModelNumber().equals(WHP1_return_model_number)) {
                        setSelectedItem(R.id.rltOneTop, tool);
                    } else if(tool.getModelNumber().equals(WHP1_supply_model_number)) {
                        setSelectedItem(R.id.rltOneBottom, tool);
                    }
                }
                break;
                case 0: {
                    String WVG2_model_number = SharedPreferenceUtils.getInstance().getString("WVG2_model_number", "");
                    // Tab 0 uses only slot four, filled when the tool matches the stored WVG2
                    // model number.
                    if(tool.getModelNumber().equals(WVG2_model_number)) {
                        setSelectedItem(R.id.rltFour, tool);
                    }
                }
                break;
            }
        }
    }

    /*
     * Setting Listeners
     * */
    private void setListeners() {
        // Only the back arrow and refresh icon are wired here; the seven cross icons were already
        // given this listener in initialization.
        mFragmentSeparateToolsBinding.toolbar.toolbarIvTool.setOnClickListener(this);
        mFragmentSeparateToolsBinding.imgRefresh.setOnClickListener(this);
    }

    /*
     * Set view according to hub type
     * */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void setViewAccordingToHubType() {
        // Every tab shows the back arrow. The switch then hides the slots a tab does not use, with
        // INVISIBLE rather than GONE, so the hidden views keep their layout space and the
        // remaining slots stay in place.
        mFragmentSeparateToolsBinding.toolbar.toolbarIvTool.setImageDrawable(ContextCompat
                .getDrawable(getActivity(), R.drawable.back_arrow));
        mFragmentSeparateToolsBinding.toolbar.toolbarIvTool.setVisibility(View.VISIBLE);
        switch (selectedTabPosition) {
            case 1:
                // Tab 1 keeps slots one, two, three and five and hides only slot four with its
                // image, label, battery and signal icons.
                mFragmentSeparateToolsBinding.toolbar.tvToolbarTitle.setText(getString(R.string.ref_side_tools));
                mFragmentSeparateToolsBinding.imgFour.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.txtFour.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.rltFour.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgFourBattery.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgFourSignal.setVisibility(View.INVISIBLE);
                break;
            case 2:
                // Tab 2 keeps only slot one, relabelled return and supply with the air-side image
                // and red and purple backgrounds. The separator views and slots two to five are
                // hidden.
                mFragmentSeparateToolsBinding.toolbar.tvToolbarTitle.setText(getString(R.string.air_side_tools));
                mFragmentSeparateToolsBinding.viewOne.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgTwo.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.txtTwoTop.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.txtTwoBottom.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.rltTwoTop.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.rltTwoBottom.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgTwoTopBattery.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgTwoBottomBattery.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgTwoTopSignal.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgTwoBottomSignal.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.viewTwo.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgThree.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.txtThree.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.rltThree.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgThreeBattery.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgThreeSignal.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgFour.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.txtFour.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.rltFour.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgFourBattery.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgFourSignal.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgFive.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.txtFive.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.rltFive.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgFiveBattery.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgFiveSignal.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgOne.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                        R.drawable.tool_air_side));
                mFragmentSeparateToolsBinding.txtOneTop.setText(getString(R.string.title_return));
                mFragmentSeparateToolsBinding.txtOneBottom.setText(getString(R.string.title_supply));
                mFragmentSeparateToolsBinding.rltOneTop.setBackground(ContextCompat.getDrawable(getActivity(),
                        R.drawable.bg_red));
                mFragmentSeparateToolsBinding.rltOneBottom.setBackground(ContextCompat.getDrawable(getActivity(),
                        R.drawable.bg_purple));
                break;
            case 0:
                // Tab 0 keeps only slot four, shown with the WVG2 image, the vacuum label and a
                // red background. Slots one, two, three and five are hidden along with both
                // separators.
                mFragmentSeparateToolsBinding.toolbar.tvToolbarTitle.setText(getString(R.string.vac_tools));
                mFragmentSeparateToolsBinding.imgOne.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.txtOneTop.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.txtOneBottom.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.rltOneTop.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.rltOneBottom.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgOneTopBattery.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgOneBottomBattery.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgOneTopSignal.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgOneBottomSignal.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.viewOne.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgTwo.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.txtTwoTop.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.txtTwoBottom.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.rltTwoTop.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.rltTwoBottom.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgTwoTopBattery.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgTwoBottomBattery.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgTwoTopSignal.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgTwoBottomSignal.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.viewTwo.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgThree.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.txtThree.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.rltThree.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgThreeBattery.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgThreeSignal.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgFour.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                        R.drawable.tool_wvg2));
                mFragmentSeparateToolsBinding.txtFour.setText(getString(R.string.vacuum));
                mFragmentSeparateToolsBinding.rltFour.setBackground(ContextCompat.getDrawable(getActivity(),
                        R.drawable.bg_red));
                mFragmentSeparateToolsBinding.imgFive.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.txtFive.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.rltFive.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgFiveBattery.setVisibility(View.INVISIBLE);
                mFragmentSeparateToolsBinding.imgFiveSignal.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View v) {
        // Each cross case follows the same pattern: it clears the slot's stored model number, so
        // updateSelectedItemValues no longer refills that slot, restores the slot's idle
        // background, resets any related connection flags, and finally calls
        // setDefaultUIAfterDeleteClick.
        switch (v.getId()) {
            case R.id.toolbar_iv_tool:
                // The back arrow swaps in HubFragment and shows TabsActivity's static tabLayout,
                // which is null-checked because it may not be set.
                VulcanUtil.getInstance().replaceFragment((AppCompatActivity) getActivity(), new HubFragment());
                if (TabsActivity.tabLayout != null) {
                    TabsActivity.tabLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.imgRefresh:
                // Refresh calls the scan directly, without the 200 ms delay used at startup.
                checkPermissionsAndStartScanning();
                break;
            case R.id.imgOneTopCross:
                // Slot one's keys depend on the tab. Tab 1 clears the WPP1 suction number with the
                // suction pressure and temperature, and tab 2 clears the WHP1 return number and
                // isReturnBulbConnected. Under tab 0 neither branch runs, but the icons are still
                // reset below.
                switch (selectedTabPosition) {
                    case 1:
                        mFragmentSeparateToolsBinding.rltOneTop.setBackground(v.getResources().getDrawable(R.drawable.bg_blue));
                        SharedPreferenceUtils.getInstance().putString("WPP1_suction_model_number", "");
                        SharedPreferenceUtils.getInstance().putString("suction_pressure", "");
                        SharedPreferenceUtils.getInstance().putString("suction_temp", "");
                        break;
                    case 2:
                        mFragmentSeparateToolsBinding.rltOneTop.setBackground(v.getResources().getDrawable(R.drawable.bg_orange));
                        SharedPreferenceUtils.getInstance().putString("WHP1_return_model_number", "");
                        VulcanUtil.getInstance().isReturnBulbConnected = false;
                        break;
                }
                setDefaultUIAfterDeleteClick(mFragmentSeparateToolsBinding.txtOneTopToolName,
                        mFragmentSeparateToolsBinding.imgOneTopCross,
                        mFragmentSeparateToolsBinding.imgOneTopSignal,
                        mFragmentSeparateToolsBinding.imgOneTopBattery);
                break;
            case R.id.imgOneBottomCross:
                // Tab 1 clears the WPP1 liquid number with the liquid pressure and temperature,
                // and tab 2 clears the WHP1 supply number. Unlike the top slot, no connection flag
                // is reset here.
                switch (selectedTabPosition) {
                    case 1:
                        mFragmentSeparateToolsBinding.rltOneBottom.setBackground(v.getResources().getDrawable(R.drawable.bg_red));
                        SharedPreferenceUtils.getInstance().putString("WPP1_liquid_model_number", "");
                        SharedPreferenceUtils.getInstance().putString("liquid_pressure", "");
                        SharedPreferenceUtils.getInstance().putString("liquid_temp", "");
                        break;
                    case 2:
                        mFragmentSeparateToolsBinding.rltOneBottom.setBackground(v.getResources().getDrawable(R.drawable.bg_purple));
                        SharedPreferenceUtils.getInstance().putString("WHP1_supply_model_number", "");
                        break;
                }
                setDefaultUIAfterDeleteClick(mFragmentSeparateToolsBinding.txtOneBottomToolName,
                        mFragmentSeparateToolsBinding.imgOneBottomCross,
                        mFragmentSeparateToolsBinding.imgOneBottomSignal,
                        mFragmentSeparateToolsBinding.imgOneBottomBattery);
                break;
            case R.id.imgTwoTopCross:
                // Slot two has no tab check because only tab 1 shows it. Only the suction
                // temperature is cleared here, not the suction pressure.
                mFragmentSeparateToolsBinding.rltTwoTop.setBackground(v.getResources().getDrawable(R.drawable.bg_blue));
                SharedPreferenceUtils.getInstance().putString("WPC2_suction_model_number", "");
                SharedPreferenceUtils.getInstance().putString("suction_temp", "");
                // Clears a flag on the shared VulcanUtil instance, so other readers of that
                // instance see the clamp as no longer connected.
                VulcanUtil.getInstance().isClampAtSuctionConnected = false;
                setDefaultUIAfterDeleteClick(mFragmentSeparateToolsBinding.txtTwoTopToolName,
                        mFragmentSeparateToolsBinding.imgTwoTopCross,
                        mFragmentSeparateToolsBinding.imgTwoTopSignal,
                        mFragmentSeparateToolsBinding.imgTwoTopBattery);
                break;

            case R.id.imgTwoBottomCross:
                mFragmentSeparateToolsBinding.rltTwoBottom.setBackground(v.getResources().getDrawable(R.drawable.bg_red));
                SharedPreferenceUtils.getInstance().putString("WPC2_liquid_model_number", "");
                SharedPreferenceUtils.getInstance().putString("liquid_temp", "");
                VulcanUtil.getInstance().isClampAtLiquidConnected = false;
                setDefaultUIAfterDeleteClick(mFragmentSeparateToolsBinding.txtTwoBottomToolName,
                        mFragmentSeparateToolsBinding.imgTwoBottomCross,
                        mFragmentSeparateToolsBinding.imgTwoBottomSignal,
                        mFragmentSeparateToolsBinding.imgTwoBottomBattery);
                break;

            case R.id.imgThreeCross:
                // Slot three clears the WOT2 number and isOutdoorDryBulbConnected on VulcanUtil.
                mFragmentSeparateToolsBinding.rltThree.setBackground(v.getResources().getDrawable(R.drawable.bg_orange));
                SharedPreferenceUtils.getInstance().putString("WOT2_model_number", "");
                VulcanUtil.getInstance().isOutdoorDryBulbConnected = false;
                setDefaultUIAfterDeleteClick(mFragmentSeparateToolsBinding.txtThreeToolName,
                        mFragmentSeparateToolsBinding.imgThreeCross,
                        mFragmentSeparateToolsBinding.imgThreeSignal,
                        mFragmentSeparateToolsBinding.imgThreeBattery);
                break;

            case R.id.imgFourCross:
                // Slot four also stops the counter-up, countdown and quick-pass timers kept by
                // VulcanUtil, in addition to clearing the WVG2 number.
                mFragmentSeparateToolsBinding.rltFour.setBackground(v.getResources().getDrawable(R.drawable.bg_red));
                SharedPreferenceUtils.getInstance().putString("WVG2_model_number", "");
                VulcanUtil.getInstance().stopCounterUp(getActivity());
                VulcanUtil.getInstance().stopCountDownTimer(getActivity());
                VulcanUtil.getInstance().stopQuickPass(getActivity());
                setDefaultUIAfterDeleteClick(mFragmentSeparateToolsBinding.txtFourToolName,
                        mFragmentSeparateToolsBinding.imgFourCross,
                        mFragmentSeparateToolsBinding.imgFourSignal,
                        mFragmentSeparateToolsBinding.imgFourBattery);
                break;

            case R.id.imgFiveCross:
                // Slot five clears both the WRS number and name, then asks the activity to
                // disconnect. The instanceof check is false for a null activity or any other host,
                // so the call is skipped in those cases.
                mFragmentSeparateToolsBinding.rltFive.setBackground(v.getResources().getDrawable(R.drawable.bg_orange));
                SharedPreferenceUtils.getInstance().putString("WRS_model_number", "");
                SharedPreferenceUtils.getInstance().putString("WRS_model_name", "");
                setDefaultUIAfterDeleteClick(mFragmentSeparateToolsBinding.txtFiveToolName,
                        mFragmentSeparateToolsBinding.imgFiveCross,
                        mFragmentSeparateToolsBinding.imgFiveSignal,
                        mFragmentSeparateToolsBinding.imgFiveBattery);
                if (getActivity() instanceof TabsActivity) {
                    ((TabsActivity) getActivity()).disconnectDevice();
                }
                break;
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setDefaultUIAfterDeleteClick(TextView toolNameView, ImageView crossView, ImageView signalView, ImageView batteryView) {
        toolNameView.setText("");
        crossView.setVisibility(View.INVISIBLE);
        // Gray signal and battery drawables mark the slot as empty, the same look setSelectedItem
        // uses for a tool that is not connected.
        signalView.setImageDrawable(getResources().getDrawable(R.drawable.signal_gray));
        batteryView.setImageDrawable(getResources().getDrawable(R.drawable.battery_gray));
    }

    /*
     * Fragment destroy
     * */
    @Override
    public void onDestroy() {
        // The observers were registered with the activity as owner, so they would outlive this
        // fragment. removeObservers(activity) detaches every observer registered under that owner
        // on these two LiveData objects.
        super.onDestroy();
        mToolListViewModel.getTools().removeObservers(getActivity());
        mToolListViewModel.getSelectedTools().removeObservers(getActivity());
    }

    /*
     * On drag listener
     * */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Guards the lookup below: with three tools and dragPosition 3, the event is accepted with
        // true and nothing else changes.
        if (mToolList != null && dragPosition >= mToolList.size()) {
            return true;
        }
        // The tool is taken from the list by dragPosition, so every drag event handles the row the
        // adapter last reported.
        Tool tool = mToolList.get(dragPosition);
        if (tool != null) {
            switch (event.getAction()) {
                // ACTION_DRAG_STARTED reaches each slot with this listener, so this block runs
                // once per slot with the same result each time. All slots are disabled and
                // unfocused, then only those matching the tool's model name are enabled again.
                case DragEvent.ACTION_DRAG_STARTED:

                    mFragmentSeparateToolsBinding.rltOneTop.setEnabled(false);
                    mFragmentSeparateToolsBinding.rltOneBottom.setEnabled(false);
                    mFragmentSeparateToolsBinding.rltTwoTop.setEnabled(false);
                    mFragmentSeparateToolsBinding.rltTwoBottom.setEnabled(false);
                    mFragmentSeparateToolsBinding.rltThree.setEnabled(false);
                    mFragmentSeparateToolsBinding.rltFour.setEnabled(false);
                    mFragmentSeparateToolsBinding.rltFive.setEnabled(false);

                    mFragmentSeparateToolsBinding.rltOneTop.setFocusable(false);
                    mFragmentSeparateToolsBinding.rltOneBottom.setFocusable(false);
                    mFragmentSeparateToolsBinding.rltTwoTop.setFocusable(false);
                    mFragmentSeparateToolsBinding.rltTwoBottom.setFocusable(false);
                    mFragmentSeparateToolsBinding.rltThree.setFocusable(false);
                    mFragmentSeparateToolsBinding.rltFour.setFocusable(false);
                    mFragmentSeparateToolsBinding.rltFive.setFocusable(false);

                    // Matching is a substring test on the model name, and the first match wins.
                    // For example, "WPP1" or "WHP1" opens both halves of slot one, "WRS" or "CHY"
                    // opens slot five, and a name with none of these leaves every slot disabled.
                    if(tool.getModelName().contains("WPP1") || tool.getModelName().contains("WHP1")) {
                        mFragmentSeparateToolsBinding.rltOneTop.setEnabled(true);
                        mFragmentSeparateToolsBinding.rltOneBottom.setEnabled(true);
                        mFragmentSeparateToolsBinding.rltOneTop.setFocusable(true);
                        mFragmentSeparateToolsBinding.rltOneBottom.setFocusable(true);
                    } else if(tool.getModelName().contains("WPC2")) {
                        mFragmentSeparateToolsBinding.rltTwoTop.setEnabled(true);
                        mFragmentSeparateToolsBinding.rltTwoBottom.setEnabled(true);
                        mFragmentSeparateToolsBinding.rltTwoTop.setFocusable(true);
                        mFragmentSeparateToolsBinding.rltTwoBottom.setFocusable(true);
                    } else if(tool.getModelName().contains("WOT2")) {
                        mFragmentSeparateToolsBinding.rltThree.setEnabled(true);
                        mFragmentSeparateToolsBinding.rltThree.setFocusable(true);
                    } else if(tool.getModelName().contains("WVG2")) {
                        mFragmentSeparateToolsBinding.rltFour.setEnabled(true);
                        mFragmentSeparateToolsBinding.rltFour.setFocusable(true);
                    } else if(tool.getModelName().contains("WRS") || tool.getModelName().contains("CHY")) {
                        mFragmentSeparateToolsBinding.rltFive.setEnabled(true);
                        mFragmentSeparateToolsBinding.rltFive.setFocusable(true);
                    }
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    // Entering a slot darkens its background. Slot one's shade depends on the tab,
                    // while the other slots have fixed colours because only one tab shows each of
                    // them.
                    switch (v.getId()) {
                        case R.id.rltOneTop:
                            switch (selectedTabPosition) {
                                case 1:
                                    mFragmentSeparateToolsBinding.rltOneTop.setBackground(v.getResources().getDrawable(R.drawable.bg_dark_blue));
                                    break;
                                case 2:
                                    mFragmentSeparateToolsBinding.rltOneTop.setBackground(v.getResources().getDrawable(R.drawable.bg_dark_orange));
                                    break;
                            }
                            break;
                        case R.id.rltOneBottom:
                            switch (selectedTabPosition) {
                                case 1:
                                    mFragmentSeparateToolsBinding.rltOneBottom.setBackground(v.getResources().getDrawable(R.drawable.bg_dark_red));
                                    break;
                                case 2:
                                    mFragmentSeparateToolsBinding.rltOneBottom.setBackground(v.getResources().getDrawable(R.drawable.bg_dark_purple));
                                    break;
                            }
                            break;
                        case R.id.rltTwoTop:
                            mFragmentSeparateToolsBinding.rltTwoTop.setBackground(v.getResources().getDrawable(R.drawable.bg_dark_blue));
                            break;
                        case R.id.rltTwoBottom:
                            mFragmentSeparateToolsBinding.rltTwoBottom.setBackground(v.getResources().getDrawable(R.drawable.bg_dark_red));
                            break;
                        case R.id.rltThree:
                            mFragmentSeparateToolsBinding.rltThree.setBackground(v.getResources().getDrawable(R.drawable.bg_dark_orange));
                            break;
                        case R.id.rltFour:
                            mFragmentSeparateToolsBinding.rltFour.setBackground(v.getResources().getDrawable(R.drawable.bg_dark_red));
                            break;
                        case R.id.rltFive:
                            mFragmentSeparateToolsBinding.rltFive.setBackground(v.getResources().getDrawable(R.drawable.bg_dark_orange));
                            break;
                    }
                    // Recorded so that ACTION_DROP can tell the drag has entered a slot before it
                    // assigns the tool.
                    isDragEntered = true;
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    // Leaving a slot restores its lighter shade, which mirrors the darkening done
                    // on ACTION_DRAG_ENTERED for the same slot id.
                    switch (v.getId()) {
                        case R.id.rltOneTop:
                            switch (selectedTabPosition) {
                                case 1:
                                    mFragmentSeparateToolsBinding.rltOneTop.setBackground(v.getResources().getDrawable(R.drawable.bg_blue));
                                    break;
                                case 2:
                                    mFragmentSeparateToolsBinding.rltOneTop.setBackground(v.getResources().getDrawable(R.drawable.bg_orange));
                                    break;
                            }
                            break;
                        case R.id.rltOneBottom:
                            switch (selectedTabPosition) {
                                case 1:
                                    mFragmentSeparateToolsBinding.rltOneBottom.setBackground(v.getResources().getDrawable(R.drawable.bg_red));
                                    break;
                                case 2:
                                    mFragmentSeparateToolsBinding.rltOneBottom.setBackground(v.getResources().getDrawable(R.drawable.bg_purple));
                                    break;
                            }
                            break;
                        case R.id.rltTwoTop:
                            mFragmentSeparateToolsBinding.rltTwoTop.setBackground(v.getResources().getDrawable(R.drawable.bg_blue));
                            break;
                        case R.id.rltTwoBottom:
                            mFragmentSeparateToolsBinding.rltTwoBottom.setBackground(v.getResources().getDrawable(R.drawable.bg_red));
                            break;
                        case R.id.rltThree:
                            mFragmentSeparateToolsBinding.rltThree.setBackground(v.getResources().getDrawable(R.drawable.bg_orange));
                            break;
                        case R.id.rltFour:
                            mFragmentSeparateToolsBinding.rltFour.setBackground(v.getResources().getDrawable(R.drawable.bg_red));
                            break;
                        case R.id.rltFive:
                            mFragmentSeparateToolsBinding.rltFive.setBackground(v.getResources().getDrawable(R.drawable.bg_orange));
                            break;
                    }
                    break;

                case DragEvent.ACTION_DROP:
                    // The drop target's id picks the slot; setSelectedItem ignores any id outside
                    // its seven cases.
                    if (isDragEntered) {
                        setSelectedItem(v.getId(), tool);
                    }
                    break;

                // Android hands drag events only to enabled views, so every slot is enabled again
                // for the next drag's ACTION_DRAG_STARTED.
                case DragEvent.ACTION_DRAG_ENDED:
                    mFragmentSeparateToolsBinding.rltOneTop.setEnabled(true);
                    mFragmentSeparateToolsBinding.rltOneBottom.setEnabled(true);
                    mFragmentSeparateToolsBinding.rltTwoTop.setEnabled(true);
                    mFragmentSeparateToolsBinding.rltTwoBottom.setEnabled(true);
                    mFragmentSeparateToolsBinding.rltThree.setEnabled(true);
                    mFragmentSeparateToolsBinding.rltFour.setEnabled(true);
                    mFragmentSeparateToolsBinding.rltFive.setEnabled(true);

                    mFragmentSeparateToolsBinding.rltOneTop.setFocusable(true);
                    mFragmentSeparateToolsBinding.rltOneBottom.setFocusable(true);
                    mFragmentSeparateToolsBinding.rltTwoTop.setFocusable(true);
                    mFragmentSeparateToolsBinding.rltTwoBottom.setFocusable(true);
                    mFragmentSeparateToolsBinding.rltThree.setFocusable(true);
                    mFragmentSeparateToolsBinding.rltFour.setFocusable(true);
                    mFragmentSeparateToolsBinding.rltFive.setFocusable(true);
                    break;
            }
        }
        // Returning true for every action, including ACTION_DRAG_STARTED, keeps each slot
        // subscribed to the later events of the same drag.
        return true;
    }

    /*
     * Set Selected Item To Its Own View
     * */
    private void setSelectedItem(int resid, Tool tool) {
        // Signal bands work on the absolute RSSI. For example, -72 becomes 72, which
        // setBatteryAndRangeStatus shows as a half bar.
        int rssiValue = Math.abs(tool.getRssi());
        String battery = tool.getBattery();
        // Each case first stores the tool's model number under the slot's key. Slot one's key
        // depends on the tab, and under tab 0 neither of its branches stores anything. Then a
        // connected tool gets live icons, the cross and its name, and a disconnected one gets gray
        // icons, no cross and an empty name.
        switch (resid) {
            case R.id.rltOneTop:
                switch (selectedTabPosition) {
                    case 1:
                        // Appending "" turns a null model number into the string "null" instead of
                        // storing null.
                        SharedPreferenceUtils.getInstance().putString("WPP1_suction_model_number", tool.getModelNumber() + "");
                        break;
                    case 2:
                        SharedPreferenceUtils.getInstance().putString("WHP1_return_model_number", tool.getModelNumber() + "");
                        break;
                }
                if (tool.isConnected()) {
                    setBatteryAndRangeStatus(rssiValue, battery, mFragmentSeparateToolsBinding.imgOneTopBattery, mFragmentSeparateToolsBinding.imgOneTopSignal);
                    mFragmentSeparateToolsBinding.imgOneTopCross.setVisibility(View.VISIBLE);
                    mFragmentSeparateToolsBinding.txtOneTopToolName.setText(tool.getModelName());
                } else {
                    mFragmentSeparateToolsBinding.imgOneTopBattery.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                            R.drawable.battery_gray));
                    mFragmentSeparateToolsBinding.imgOneTopSignal.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                            R.drawable.signal_gray));
                    mFragmentSeparateToolsBinding.imgOneTopCross.setVisibility(View.INVISIBLE);
                    mFragmentSeparateToolsBinding.txtOneTopToolName.setText("");
                }
                break;
            case R.id.rltOneBottom:
                switch (selectedTabPosition) {
                    case 1:
                        SharedPreferenceUtils.getInstance().putString("WPP1_liquid_model_number", tool.getModelNumber() + "");
                        break;
                    case 2:
                        SharedPreferenceUtils.getInstance().putString("WHP1_supply_model_number", tool.getModelNumber() + "");
                        break;
                }
                if (tool.isConnected()) {
                    setBatteryAndRangeStatus(rssiValue, battery, mFragmentSeparateToolsBinding.imgOneBottomBattery, mFragmentSeparateToolsBinding.imgOneBottomSignal);
                    mFragmentSeparateToolsBinding.imgOneBottomCross.setVisibility(View.VISIBLE);
                    mFragmentSeparateToolsBinding.txtOneBottomToolName.setText(tool.getModelName());
                } else {
                    mFragmentSeparateToolsBinding.imgOneBottomBattery.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                            R.drawable.battery_gray));
                    mFragmentSeparateToolsBinding.imgOneBottomSignal.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                            R.drawable.signal_gray));
                    mFragmentSeparateToolsBinding.imgOneBottomCross.setVisibility(View.INVISIBLE);
                    mFragmentSeparateToolsBinding.txtOneBottomToolName.setText("");
                }
                break;

            case R.id.rltTwoTop:
                SharedPreferenceUtils.getInstance().putString("WPC2_suction_model_number", tool.getModelNumber() + "");
                if (tool.isConnected()) {
                    setBatteryAndRangeStatus(rssiValue, battery, mFragmentSeparateToolsBinding.imgTwoTopBattery, mFragmentSeparateToolsBinding.imgTwoTopSignal);
                    mFragmentSeparateToolsBinding.imgTwoTopCross.setVisibility(View.VISIBLE);
                    mFragmentSeparateToolsBinding.txtTwoTopToolName.setText(tool.getModelName());
                } else {
                    mFragmentSeparateToolsBinding.imgTwoTopBattery.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                            R.drawable.battery_gray));
                    mFragmentSeparateToolsBinding.imgTwoTopSignal.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                            R.drawable.signal_gray));
                    mFragmentSeparateToolsBinding.imgTwoTopCross.setVisibility(View.INVISIBLE);
                    mFragmentSeparateToolsBinding.txtTwoTopToolName.setText("");
                }
                break;
            case R.id.rltTwoBottom:
                SharedPreferenceUtils.getInstance().putString("WPC2_liquid_model_number", tool.getModelNumber() + "");
                if (tool.isConnected()) {
                    setBatteryAndRangeStatus(rssiValue, battery, mFragmentSeparateToolsBinding.imgTwoBottomBattery, mFragmentSeparateToolsBinding.imgTwoBottomSignal);
                    mFragmentSeparateToolsBinding.imgTwoBottomCross.setVisibility(View.VISIBLE);
                    mFragmentSeparateToolsBinding.txtTwoBottomToolName.setText(tool.getModelName());
                } else {
                    mFragmentSeparateToolsBinding.imgTwoBottomBattery.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                            R.drawable.battery_gray));
                    mFragmentSeparateToolsBinding.imgTwoBottomSignal.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                            R.drawable.signal_gray));
                    mFragmentSeparateToolsBinding.imgTwoBottomCross.setVisibility(View.INVISIBLE);
                    mFragmentSeparateToolsBinding.txtTwoBottomToolName.setText("");
                }
                break;
            case R.id.rltThree:
                SharedPreferenceUtils.getInstance().putString("WOT2_model_number", tool.getModelNumber() + "");
                if (tool.isConnected()) {
                    setBatteryAndRangeStatus(rssiValue, battery, mFragmentSeparateToolsBinding.imgThreeBattery, mFragmentSeparateToolsBinding.imgThreeSignal);
                    mFragmentSeparateToolsBinding.imgThreeCross.setVisibility(View.VISIBLE);
                    mFragmentSeparateToolsBinding.txtThreeToolName.setText(tool.getModelName());
                } else {
                    mFragmentSeparateToolsBinding.imgThreeBattery.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                            R.drawable.battery_gray));
                    mFragmentSeparateToolsBinding.imgThreeSignal.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                            R.drawable.signal_gray));
                    mFragmentSeparateToolsBinding.imgThreeCross.setVisibility(View.INVISIBLE);
                    mFragmentSeparateToolsBinding.txtThreeToolName.setText("");
                }
                break;
            case R.id.rltFour:
                // The previous WVG2 number is read before the overwrite, so a change can be
                // detected. For example, stored "A" and dropped "B" clears
                // isDeepestValueSetForFirstTime, while dropping "A" again leaves it as it was.
                String previous_wvg2_model_number = SharedPreferenceUtils.getInstance().getString("WVG2_model_number", "");
                SharedPreferenceUtils.getInstance().putString("WVG2_model_number", tool.getModelNumber() + "");
                if (!SharedPreferenceUtils.getInstance().getString("WVG2_model_number", "")
                        .equals(previous_wvg2_model_number)) {
                    VulcanUtil.getInstance().isDeepestValueSetForFirstTime = false;
                }
                if (tool.isConnected()) {
                    setBatteryAndRangeStatus(rssiValue, battery, mFragmentSeparateToolsBinding.imgFourBattery, mFragmentSeparateToolsBinding.imgFourSignal);
                    mFragmentSeparateToolsBinding.imgFourCross.setVisibility(View.VISIBLE);
                    mFragmentSeparateToolsBinding.txtFourToolName.setText(tool.getModelName());
                } else {
                    mFragmentSeparateToolsBinding.imgFourBattery.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                            R.drawable.battery_gray));
                    mFragmentSeparateToolsBinding.imgFourSignal.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                            R.drawable.signal_gray));
                    mFragmentSeparateToolsBinding.imgFourCross.setVisibility(View.INVISIBLE);
                    mFragmentSeparateToolsBinding.txtFourToolName.setText("");
                }
                break;
            case R.id.rltFive:
                // Slot five has no isConnected check: it always shows live icons, the cross and
                // the name, then asks TabsActivity to connect using the model number. Because
                // updateSelectedItemValues also routes here, each selected-tools emission that
                // contains the stored WRS tool calls connectDevice again.
                String WRS_model_number = tool.getModelNumber();
                String WRS_model_name = tool.getModelName();
                SharedPreferenceUtils.getInstance().putString("WRS_model_number", WRS_model_number);
                SharedPreferenceUtils.getInstance().putString("WRS_model_name", WRS_model_name);
                setBatteryAndRangeStatus(rssiValue, battery, mFragmentSeparateToolsBinding.imgFiveBattery, mFragmentSeparateToolsBinding.imgFiveSignal);
                mFragmentSeparateToolsBinding.imgFiveCross.setVisibility(View.VISIBLE);
                mFragmentSeparateToolsBinding.txtFiveToolName.setText(tool.getModelName());
                if (getActivity() instanceof TabsActivity) {
                    ((TabsActivity) getActivity()).connectDevice(WRS_model_number);
                }
                break;
        }
    }

    /*
     * Set Battery And Range Status
     * */
    private void setBatteryAndRangeStatus(int rssiValue, String battery, ImageView imageViewBattery, ImageView imageViewSignal) {
        // Codes "00" to "03" map to empty, low, half and full battery icons, and any other string
        // shows the empty icon. A null string throws NullPointerException, since a String switch
        // calls hashCode on its value.
        switch (battery) {
            case "00":
                imageViewBattery.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                        R.drawable.battery_empty));
                break;
            case "01":
                imageViewBattery.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                        R.drawable.battery_low));
                break;
            case "02":
                imageViewBattery.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                        R.drawable.battery_half));
                break;
            case "03":
                imageViewBattery.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                        R.drawable.battery_full));
                break;
            default:
                imageViewBattery.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                        R.drawable.battery_empty));
                break;
        }

        // The signal colour follows the slot's background colour for the current tab.
        switch (imageViewSignal.getId()) {
            // For slot one, a tab other than 1 or 2 matches neither inner case, so the signal icon
            // keeps whatever image it had before.
            case R.id.imgOneTopSignal:
                switch (selectedTabPosition) {
                    case 1:
                        setBlueSignal(rssiValue, imageViewSignal);
                        break;
                    case 2:
                        setOrangeSignal(rssiValue, imageViewSignal);
                        break;
                }
                break;
            case R.id.imgOneBottomSignal:
                switch (selectedTabPosition) {
                    case 1:
                        setRedSignal(rssiValue, imageViewSignal);
                        break;
                    case 2:
                        setPurpleSignal(rssiValue, imageViewSignal);
                        break;
                }
                break;
            case R.id.imgTwoTopSignal:
                setBlueSignal(rssiValue, imageViewSignal);
                break;
            case R.id.imgTwoBottomSignal:
                setRedSignal(rssiValue, imageViewSignal);
                break;
            case R.id.imgThreeSignal:
                setOrangeSignal(rssiValue, imageViewSignal);
                break;
            case R.id.imgFourSignal:
                setRedSignal(rssiValue, imageViewSignal);
                break;
            case R.id.imgFiveSignal:
                setOrangeSignal(rssiValue, imageViewSignal);
                break;
        }
    }

    /*
     * Set Signal Orange
     * */
    private void setOrangeSignal(int rssiValue, ImageView imageViewSignal) {
        // Bands are inclusive: 0 to 70 shows a full bar, 71 to 85 half, 86 to 150 low, and
        // anything else gray. For example, 90 shows the low bar and 160 shows gray.
        // Math.abs(Integer.MIN_VALUE) stays negative and also falls to gray.
        if (rssiValue >= 0 && rssiValue <= 70) {
            imageViewSignal.setImageDrawable(getResources().getDrawable(R.drawable.signal_orange_full));   // Full bar
        } else if (rssiValue >= 71 && rssiValue <= 85) {
            imageViewSignal.setImageDrawable(getResources().getDrawable(R.drawable.signal_orange_half));   // Half bar
        } else if (rssiValue >= 86 && rssiValue <= 150) {
            imageViewSignal.setImageDrawable(getResources().getDrawable(R.drawable.signal_orange_low));    // Low bar
        } else {
            imageViewSignal.setImageDrawable(getResources().getDrawable(R.drawable.signal_gray));          // No bar
        }
    }

    /*
     * Set Signal Red
     * */
    private void setRedSignal(int rssiValue, ImageView imageViewSignal) {
        // Uses the same bands as setOrangeSignal, drawn in red.
        if (rssiValue >= 0 && rssiValue <= 70) {
            imageViewSignal.setImageDrawable(getResources().getDrawable(R.drawable.signal_red_full));
        } else if (rssiValue >= 71 && rssiValue <= 85) {
            imageViewSignal.setImageDrawable(getResources().getDrawable(R.drawable.signal_red_half));
        } else if (rssiValue >= 86 && rssiValue <= 150) {
            imageViewSignal.setImageDrawable(getResources().getDrawable(R.drawable.signal_red_low));
        } else {
            imageViewSignal.setImageDrawable(getResources().getDrawable(R.drawable.signal_gray));
        }
    }

    /*
     * Set Signal Purple
     * */
    private void setPurpleSignal(int rssiValue, ImageView imageViewSignal) {
        // Uses the same bands as setOrangeSignal, drawn in purple. Only slot one's bottom half on
        // tab 2 uses this colour.
        if (rssiValue >= 0 && rssiValue <= 70) {
            imageViewSignal.setImageDrawable(getResources().getDrawable(R.drawable.signal_purple_full));
        } else if (rssiValue >= 71 && rssiValue <= 85) {
            imageViewSignal.setImageDrawable(getResources().getDrawable(R.drawable.signal_purple_half));
        } else if (rssiValue >= 86 && rssiValue <= 150) {
            imageViewSignal.setImageDrawable(getResources().getDrawable(R.drawable.signal_purple_low));
        } else {
            imageViewSignal.setImageDrawable(getResources().getDrawable(R.drawable.signal_gray));
        }
    }

    /*
     * Set Signal Blue
     * */
    private void setBlueSignal(int rssiValue, ImageView imageViewSignal) {
        // Uses the same bands as setOrangeSignal, drawn in blue, for slot one top on tab 1 and
        // slot two top.
        if (rssiValue >= 0 && rssiValue <= 70) {
            imageViewSignal.setImageDrawable(getResources().getDrawable(R.drawable.signal_blue_full));
        } else if (rssiValue >= 71 && rssiValue <= 85) {
            imageViewSignal.setImageDrawable(getResources().getDrawable(R.drawable.signal_blue_half));
        } else if (rssiValue >= 86 && rssiValue <= 150) {
            imageViewSignal.setImageDrawable(getResources().getDrawable(R.drawable.signal_blue_low));
        } else {
            imageViewSignal.setImageDrawable(getResources().getDrawable(R.drawable.signal_gray));
        }
    }

    @Override
    public void setDragPosition(int pos) {
        // Same effect as the anonymous listener given to the adapter: the next drag event reads
        // the tool at this index.
        dragPosition = pos;
    }
}
