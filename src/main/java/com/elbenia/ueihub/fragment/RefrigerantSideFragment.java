/*
 * Shows one pager page of refrigerant readings through data binding against a RefrigerantViewModel
 * scoped to the activity, with a wheel picker for choosing the refrigerant. The view model's
 * callback is set only while the page is visible to the user, and it is cleared in onDestroy. On
 * resume, the favourite list and the stored selection come from DBHelper. Tapping the tank image
 * opens the picker and locks HubFragment's pager and tabs; the done button unlocks them and saves
 * the choice. Alert icons open numbered dialogs through VulcanUtil, and the zero button passes the
 * current weight to TabsActivity.
 */
package com.elbenia.ueihub.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.tabs.TabLayout;
import com.elbenia.ueihub.R;
import com.elbenia.ueihub.activity.TabsActivity;
import com.elbenia.ueihub.database.DBHelper;
import com.elbenia.ueihub.databinding.FragmentRefrigerantSideBinding;
import com.elbenia.ueihub.models.RefrigerantModel;
import com.elbenia.ueihub.util.VulcanUtil;
import com.elbenia.ueihub.viewmodels.RefrigerantViewModel;
import com.elbenia.ueihub.views.CustomViewPager;

import java.util.List;

public class RefrigerantSideFragment extends Fragment implements View.OnClickListener, WheelPicker.OnItemSelectedListener {
    private static final String TAG = "TempRefrigerant";
    private FragmentRefrigerantSideBinding mFragmentRefrigerantSideBinding;
    private RefrigerantViewModel mRefrigerantViewModel;
    private DBHelper mDbHelper;
    /**
     * Updated by setUserVisibleHint, which can run before the view exists, so setup checks this
     * flag again once the view model is created.
     */
    private boolean isFragmentVisible;
    /**
     * Loaded from the database on resume, changed by the wheel, and saved only when the done
     * button is tapped.
     */
    private String selectedValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentRefrigerantSideBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_refrigerant_side, container, false);
        return mFragmentRefrigerantSideBinding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;

        // The hint can arrive before onViewCreated has created the view model, so the null check
        // prevents a crash.
        if (mRefrigerantViewModel != null && isFragmentVisible)
            mRefrigerantViewModel.setCallBack();
        if (!isFragmentVisible) {
            // The binding is still null if the hint arrives before onCreateView.
            if (mFragmentRefrigerantSideBinding != null)
                mFragmentRefrigerantSideBinding.fragmentRefrigerantSideLlWheelPicker.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here because initialization needs the binding created in onCreateView.
        initialization();
    }

    /**
     * used to set initial values to UiElements
     */
    private void initialization() {
        mDbHelper = new DBHelper(getActivity(), getActivity().getFilesDir().getAbsolutePath());
        mFragmentRefrigerantSideBinding.mainWheelCenter.setOnItemSelectedListener(this);
        setViewModelAndStartScanning();

        mFragmentRefrigerantSideBinding.imgMiddleTank.setOnClickListener(this);
        mFragmentRefrigerantSideBinding.imgRefDone.setOnClickListener(this);

        mFragmentRefrigerantSideBinding.liquidLinePressureAleart.setOnClickListener(this);
        mFragmentRefrigerantSideBinding.suctionLinePressureAleart.setOnClickListener(this);
        mFragmentRefrigerantSideBinding.subcoolingAleart.setOnClickListener(this);
        mFragmentRefrigerantSideBinding.superheatAleart.setOnClickListener(this);
        mFragmentRefrigerantSideBinding.liquidLineTempAleart.setOnClickListener(this);
        mFragmentRefrigerantSideBinding.suctionLineTempAleart.setOnClickListener(this);
        mFragmentRefrigerantSideBinding.imgTargetSuperHeatAlert.setOnClickListener(this);
        mFragmentRefrigerantSideBinding.btnWRSZero.setOnClickListener(this);
    }

    private void setViewModelAndStartScanning() {
        // Scoped to the activity, so other users of the same activity get this same instance.
        mRefrigerantViewModel = ViewModelProviders.of(getActivity()).get(RefrigerantViewModel.class);

        if (mRefrigerantViewModel != null && isFragmentVisible) {
            mRefrigerantViewModel.setCallBack();
        }
        mFragmentRefrigerantSideBinding.setRefViewModel(mRefrigerantViewModel);

        // A freshly built model replaces the LiveData value each time the view is created;
        // setValue must run on the main thread.
        RefrigerantModel refrigerantModel = new RefrigerantModel.RefrigerantModelBuilder(getActivity()).build();
        mRefrigerantViewModel.getmRefrigerantLiveData().setValue(refrigerantModel);
        // The observer is tied to this view's lifecycle, so each new view replaces the last one's.
        mRefrigerantViewModel.getmRefrigerantLiveData().observe(getViewLifecycleOwner(), model -> setRefrigerantData(model));
    }

    private void setRefrigerantData(RefrigerantModel model) {
        mFragmentRefrigerantSideBinding.setRefSuction(model);
    }

    @Override
    public void onResume() {
        super.onResume();

        List<String> refrigerantsList = mDbHelper.getFevRefrigerants();

        // A null or empty list leaves the wheel's current data in place.
        if (refrigerantsList != null && refrigerantsList.size() > 0)
            mFragmentRefrigerantSideBinding.mainWheelCenter.setData(refrigerantsList);

        selectedValue = mDbHelper.getSelectedRefrigerant();
        mFragmentRefrigerantSideBinding.txtRefrigerentType.setText(selectedValue);
        // indexOf returns -1 when the stored refrigerant is not among the favourites, and that
        // value is passed to the wheel unchanged.
        if (refrigerantsList != null)
            mFragmentRefrigerantSideBinding.mainWheelCenter.setSelectedItemPosition(refrigerantsList.indexOf(selectedValue));

        // The picker starts hidden on every resume and is shown only from the tank image.
        mFragmentRefrigerantSideBinding.fragmentRefrigerantSideLlWheelPicker.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        CustomViewPager viewPager = HubFragment.getViewPager();
        TabLayout tabLayout = getActivity().findViewById(R.id.tab_layout);

        switch (view.getId()) {
            // Opening the picker disables swiping and HubFragment's tabs and hides the activity's
            // tab bar, so the user stays on this page until done is tapped. The try block logs
            // errors such as a null tab layout.
            case R.id.imgMiddleTank:
                try {
                    if (viewPager != null) {
                        viewPager.setPagingEnabled(false);
                    }
                    HubFragment.getTablayout().setEnabled(false);
                    HubFragment.getTablayout().setClickable(false);
                } catch (Exception e) {
                    Log.i(TAG, "Exception :" + e);
                }

                tabLayout.setVisibility(View.GONE);

                mFragmentRefrigerantSideBinding.fragmentRefrigerantSideLlWheelPicker.setVisibility(View.VISIBLE);
                break;

            // Reverses each lock set when the picker opened, then shows and stores the wheel's
            // last chosen value.
            case R.id.imgRefDone:
                try {
                    if (viewPager != null) {
                        viewPager.setPagingEnabled(true);
                    }
                    HubFragment.getTablayout().setEnabled(true);
                    HubFragment.getTablayout().setClickable(true);
                } catch (Exception e) {
                    Log.i("TempFragment", "Exception :" + e);
                }
                mFragmentRefrigerantSideBinding.mainWheelCenter.setEnabled(true);
                mFragmentRefrigerantSideBinding.mainWheelCenter.hasFocus();
                mFragmentRefrigerantSideBinding.mainWheelCenter.hasIndicator();
                mFragmentRefrigerantSideBinding.txtRefrigerentType.setText(selectedValue);
                tabLayout.setVisibility(View.VISIBLE);
                mFragmentRefrigerantSideBinding.fragmentRefrigerantSideLlWheelPicker.setVisibility(View.INVISIBLE);
                // Persists only here, so a wheel change followed by leaving the page is not saved.
                mDbHelper.updateSelectedFav(selectedValue);
                break;

            case R.id.liquid_line_pressure_aleart:
                // Each alert icon maps to one dialog number: 1 liquid line pressure, 2 liquid line
                // temperature, 3 suction line pressure, 4 suction line temperature, 5 superheat, 6
                // subcooling, 7 target superheat.
                VulcanUtil.getInstance().showDialogActivity(getActivity(), 1);
                break;
            case R.id.liquid_line_temp_aleart:
                VulcanUtil.getInstance().showDialogActivity(getActivity(), 2);
                break;
            case R.id.suction_line_pressure_aleart:
                VulcanUtil.getInstance().showDialogActivity(getActivity(), 3);
                break;
            case R.id.suction_line_temp_aleart:
                VulcanUtil.getInstance().showDialogActivity(getActivity(), 4);
                break;
            case R.id.superheat_aleart:
                VulcanUtil.getInstance().showDialogActivity(getActivity(), 5);
                break;
            case R.id.subcooling_aleart:
                VulcanUtil.getInstance().showDialogActivity(getActivity(), 6);
                break;
            case R.id.imgTargetSuperHeatAlert:
                VulcanUtil.getInstance().showDialogActivity(getActivity(), 7);
                break;

            case R.id.btnWRS_zero:
                FragmentActivity activity = getActivity();
                // The weight is sent only when the host is a TabsActivity; any other host makes
                // the tap do nothing.
                if (activity instanceof TabsActivity) {
                    ((TabsActivity) activity).changeWRSZero(mRefrigerantViewModel.getCurrentWeight());
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page's own observer ends with its view; this drops any registered against the
        // activity, which outlives this fragment.
        mRefrigerantViewModel.getmRefrigerantLiveData().removeObservers(getActivity());
        // Pairs with setCallBack, which runs whenever the page becomes visible.
        mRefrigerantViewModel.clearCallBack();
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {

        if (picker.getId() == R.id.main_wheel_center) {
            // String concatenation turns the wheel item into text, and a null item becomes "null".
            selectedValue = data + "";
        }
    }
}
