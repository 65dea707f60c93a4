/*
 * Settings screen for vacuum targets and timers. It loads two hour-and-minute timers, the quick
 * pass switch, the pressure unit label and two slider positions from SharedPreferenceUtils. Typed
 * digits in each entry field are shifted right to left into HH and MM displays, but only while the
 * soft keyboard is open. The sliders keep the evac position strictly below the rise test position.
 * The timers are validated and normalized on Done and on the back arrow, and positions and valid
 * timers are saved in onDestroyView.
 */
package com.elbenia.ueihub.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.elbenia.ueihub.R;
import com.elbenia.ueihub.activity.TabsActivity;
import com.elbenia.ueihub.databinding.FragmentSettingsBinding;
import com.elbenia.ueihub.util.Constants;
import com.elbenia.ueihub.util.KeyboardUtils;
import com.elbenia.ueihub.util.SharedPreferenceUtils;
import com.elbenia.ueihub.util.VulcanUtil;
import com.elbenia.ueihub.views.SwitchButton;

import java.util.concurrent.TimeUnit;

public class SettingsFragment extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener, SeekBar.OnSeekBarChangeListener,
        SwitchButton.OnCheckedChangeListener, View.OnFocusChangeListener {

    /**
     * Binding created in onCreateView; every other method reads views through it, so none may run
     * before inflation.
     */
    private FragmentSettingsBinding mFragmentSettingsBinding;
    /**
     * isKeyboardOpen gates the digit shifting, and isEvacFocused picks which display is reset when
     * the keyboard opens. isEvacFocused changes only on evac focus events.
     */
    private boolean isKeyboardOpen, isEvacFocused;
    /**
     * Slider indices saved under "evac_target" and "rise_test" in onDestroyView. onProgressChanged
     * keeps evac in 0..18 and rise at least 1, with evac below rise.
     */
    private int evacTargetPosition, riseTestPosition;
    /**
     * Kept so onDestroyView can unregister the same listener instance that checkKeyBoardState
     * added.
     */
    private KeyboardUtils.SoftKeyboardToggleListener keyboardToggleListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding inflates the layout itself, so the superclass result is ignored and the
        // binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState);
        mFragmentSettingsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
        initialization();
        return mFragmentSettingsBinding.getRoot();
    }

    /**
     * Initialization
     */
    private void initialization() {

        //setting the toolbar
        mFragmentSettingsBinding.toolbarSetting.toolbarIvTool.setVisibility(View.VISIBLE);
        // The back arrow reuses the toolbar tool icon, and clicks on it go to onClick.
        mFragmentSettingsBinding.toolbarSetting.toolbarIvTool.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.white_back_arrow));
        mFragmentSettingsBinding.toolbarSetting.toolbarIvTool.setOnClickListener(this);
        mFragmentSettingsBinding.toolbarSetting.tvToolbarTitle.setVisibility(View.VISIBLE);
        mFragmentSettingsBinding.toolbarSetting.tvToolbarTitle.setText(getResources().getString(R.string.vacuum_setting));

        //setting evac timers values
        mFragmentSettingsBinding.edtEvacTargetHoursValue.setText(String.format("%02d",TimeUnit.MILLISECONDS.toHours(SharedPreferenceUtils.getInstance().getLong("evacuation_timer",Constants.TIMER_DEFAULT_VALUE))));
        // Stored millis are split into whole hours and leftover minutes, for example 5400000 ms
        // shows "01" and "30". Hours are not wrapped, so 30 h would show "30".
        mFragmentSettingsBinding.edtEvacTargetMinutesValue.setText(String.format("%02d",TimeUnit.MILLISECONDS.toMinutes(SharedPreferenceUtils.getInstance().getLong("evacuation_timer",Constants.TIMER_DEFAULT_VALUE)) % TimeUnit.HOURS.toMinutes(1)));

        //setting rise test timers values
        mFragmentSettingsBinding.edtRiseTestHoursValue.setText(String.format("%02d",TimeUnit.MILLISECONDS.toHours(SharedPreferenceUtils.getInstance().getLong("rise_test_timer",Constants.TIMER_DEFAULT_VALUE))));
        // Same split as the evac timer, using the rise test preference.
        mFragmentSettingsBinding.edtRiseTestMinutesValue.setText(String.format("%02d",TimeUnit.MILLISECONDS.toMinutes(SharedPreferenceUtils.getInstance().getLong("rise_test_timer",Constants.TIMER_DEFAULT_VALUE)) % TimeUnit.HOURS.toMinutes(1)));

        // handling the state change of quickPass CheckBox
        mFragmentSettingsBinding.switchQuickPass.setOnCheckedChangeListener(this);

        // setting the switch checked from local storage
        mFragmentSettingsBinding.switchQuickPass.setChecked(SharedPreferenceUtils.getInstance().getBoolean("quick_pass", true));

        // calling setUnits() to set the units
        setUnits();

        // calling setInitialProgressForEvacAndRiseTest() to set the initial progress for seek bar
        setInitialProgressForEvacAndRiseTest();

        //check the keyboard state
        checkKeyBoardState();

        // The Done key on either entry field runs validation with a popup in onEditorAction.
        mFragmentSettingsBinding.edtEvacTarget.setOnEditorActionListener(this);
        mFragmentSettingsBinding.edtRiseTest.setOnEditorActionListener(this);

        //setting seekbar listener
        mFragmentSettingsBinding.seekBarLeft.setOnSeekBarChangeListener(this);
        // Both bars share onProgressChanged, which tells them apart by view id.
        mFragmentSettingsBinding.seekBarRight.setOnSeekBarChangeListener(this);

        // Focusing an entry field clears its HH:MM display; see onFocusChange.
        mFragmentSettingsBinding.edtEvacTarget.setOnFocusChangeListener(this);
        mFragmentSettingsBinding.edtRiseTest.setOnFocusChangeListener(this);

        // Each keystroke re-renders the evac HH:MM display from the whole typed string.
        mFragmentSettingsBinding.edtEvacTarget.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "0" is wiped so the digit string cannot start with zero. Wiping re-enters
                // this watcher with an empty string, which renders 00:00.
                if (s != null && s.length() >= 0) {
                    if (s.toString().equals("0")) {
                        mFragmentSettingsBinding.edtEvacTarget.setText("");
                    } else {
                        // 12 and 13 only tag the caller and do not change the result.
                        setValueFromRightToLeft(s, mFragmentSettingsBinding.edtEvacTargetHoursValue, mFragmentSettingsBinding.edtEvacTargetMinutesValue, 12);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Rise test counterpart of the evac watcher, writing into the rise test HH:MM views.
        mFragmentSettingsBinding.edtRiseTest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same leading-zero rule as the evac field.
                if (s != null && s.length() >= 0) {
                    if (s.toString().equals("0")) {
                        mFragmentSettingsBinding.edtRiseTest.setText("");
                    } else {
                        // Rise test digits go to the rise test hours and minutes views.
                        setValueFromRightToLeft(s, mFragmentSettingsBinding.edtRiseTestHoursValue, mFragmentSettingsBinding.edtRiseTestMinutesValue, 13);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void checkKeyBoardState() {
        // The listener is stored in the field as it is registered, so the same object can be
        // removed later.
        KeyboardUtils.addKeyboardToggleListener(getActivity(), keyboardToggleListener = new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                // The flag is set before the fields are cleared. The clears below then reach
                // setValueFromRightToLeft while the keyboard is closed, so the last shown HH:MM is
                // kept instead of being reset to 00:00.
                isKeyboardOpen = isVisible;
                if (!isVisible) {
                    mFragmentSettingsBinding.edtEvacTarget.setText("");
                    mFragmentSettingsBinding.edtRiseTest.setText("");
                } else {
                    // On opening, the display of the focused field restarts at 00:00, ready for
                    // fresh right-to-left entry.
                    setEvacAndRiseValueAfterFocusChanged();
                }
            }
        });
    }

    /**
     * The else branch covers every case where evac is not focused, not only rise test focus,
     * because isEvacFocused is the only focus flag.
     */
    private void setEvacAndRiseValueAfterFocusChanged() {
        if (isEvacFocused) {
            mFragmentSettingsBinding.edtEvacTargetHoursValue.setText("00");
            mFragmentSettingsBinding.edtEvacTargetMinutesValue.setText("00");
        } else {
            mFragmentSettingsBinding.edtRiseTestHoursValue.setText("00");
            mFragmentSettingsBinding.edtRiseTestMinutesValue.setText("00");
        }
    }

    /**
     * methods to set the values from right to left while typing the values in evac target or rise test
     *
     * @param digits      the typed digits
     * @param hoursView   the hours view
     * @param minutesView the minutes view
     * @param callerId    caller identifier (unused)
     */
    private void setValueFromRightToLeft(CharSequence digits, AppCompatTextView hoursView, AppCompatTextView minutesView, int callerId) {
        // Outside keyboard use, text changes such as the clears on hide leave the displays alone.
        if(isKeyboardOpen) {
            // Digits fill minutes first, then hours. "7" gives 00:07, "45" gives 00:45, "730"
            // gives 07:30 and "1230" gives 12:30. Five or more digits match no case and leave the
            // display as it was. Values such as "99" are allowed here and only normalized later by
            // checkTimerValidations.
            switch (digits.length()) {
                case 0:
                    minutesView.setText("00");
                    hoursView.setText("00");
                    break;
                case 1:
                    minutesView.setText("0" + digits.toString());
                    hoursView.setText("00");
                    break;
                case 2:
                    minutesView.setText("" + digits.toString());
                    hoursView.setText("00");
                    break;
                case 3:
                    minutesView.setText("" + digits.charAt(1) + digits.charAt(2));
                    hoursView.setText("0" + digits.charAt(0));
                    break;
                case 4:
                    minutesView.setText("" + digits.charAt(2) + digits.charAt(3));
                    hoursView.setText("" + digits.charAt(0) + digits.charAt(1));
                    break;
            }
        }
    }

    /**
     * methods to set the unit as per setting
     */
    private void setUnits() {
        // The stored key is lower case and is mapped to a display label. An unknown value matches
        // no case and keeps the layout's own text.
        switch (SharedPreferenceUtils.getInstance().getString("vacuum_unit", "microns")) {
            case "mbar":
                mFragmentSettingsBinding.imgSettingEvacTargetUnit.setText("mBar");
                mFragmentSettingsBinding.imgSettingRiseTestUnit.setText("mBar");
                break;

            case "microns":
                mFragmentSettingsBinding.imgSettingEvacTargetUnit.setText("Microns");
                mFragmentSettingsBinding.imgSettingRiseTestUnit.setText("Microns");
                break;

            case "mmhg":
                mFragmentSettingsBinding.imgSettingEvacTargetUnit.setText("mmHg");
                mFragmentSettingsBinding.imgSettingRiseTestUnit.setText("mmHg");
                break;

            case "pa":
                mFragmentSettingsBinding.imgSettingEvacTargetUnit.setText("Pa");
                mFragmentSettingsBinding.imgSettingRiseTestUnit.setText("Pa");
                break;
        }
    }


    /**
     * setting initial values
     */
    private void setInitialProgressForEvacAndRiseTest() {
        // The defaults 11 and 13 apply only when nothing has been saved yet. They already satisfy
        // evac below rise.
        evacTargetPosition = SharedPreferenceUtils.getInstance().getInt("evac_target", 11);
        riseTestPosition = SharedPreferenceUtils.getInstance().getInt("rise_test", 13);
        // Only indices 0..19 are applied to the bar and rendered as a vacuum value. Other stored
        // values leave the bar at its layout progress.
        if (evacTargetPosition > -1 && evacTargetPosition < 20) {
            mFragmentSettingsBinding.seekBarLeft.setProgress(evacTargetPosition);
            mFragmentSettingsBinding.txtSettingEvacTargetValue.setText(VulcanUtil.getInstance().setVacuumValuesWithDecimal(VulcanUtil.getInstance().getVacuumValueFromProgressPosition(evacTargetPosition)));
        }
        if (evacTargetPosition > -1 && evacTargetPosition < 20) {
            mFragmentSettingsBinding.seekBarRight.setProgress(riseTestPosition);
            mFragmentSettingsBinding.txtSettingRiseTestValue.setText(VulcanUtil.getInstance().setVacuumValuesWithDecimal(VulcanUtil.getInstance().getVacuumValueFromProgressPosition(riseTestPosition)));
        }
    }

    /**
     * handling the click listener
     *
     * @param view v
     */
    @Override
    public void onClick(View view) {
        // Validation runs before leaving. If either timer is invalid the screen stays, and the
        // dialog from checkTimerValidations is shown.
        if (view.getId() == R.id.toolbar_iv_tool) {
            VulcanUtil.getInstance().hideKeyboard(getActivity());
            if(checkValidationOnBackPress()) {
                // Showing the tab bar again is guarded because TabsActivity.tabLayout is a static
                // field that may be null.
                VulcanUtil.getInstance().replaceFragment((AppCompatActivity) getActivity(), new HubFragment());
                if(TabsActivity.tabLayout!=null) TabsActivity.tabLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Slider positions are saved unconditionally, whatever the timer validation below returns.
        SharedPreferenceUtils.getInstance().putInt("evac_target", evacTargetPosition);
        SharedPreferenceUtils.getInstance().putInt("rise_test", riseTestPosition);

        // The check runs silently (false) but can still rewrite the displays, for example 00:00 to
        // 00:01, before they are read. An invalid timer such as 25:00 is not saved.
        if(checkTimerValidations(mFragmentSettingsBinding.edtEvacTargetHoursValue,mFragmentSettingsBinding.edtEvacTargetMinutesValue,1,false)){
            // Seconds are fixed at "00", since the screen edits only hours and minutes.
            long evacuationTimer =  VulcanUtil.getInstance().convertHMSToMillisFormat(mFragmentSettingsBinding.edtEvacTargetHoursValue.getText().toString(),mFragmentSettingsBinding.edtEvacTargetMinutesValue.getText().toString(),"00");
            if (SharedPreferenceUtils.getInstance().getLong("evacuation_timer", Constants.TIMER_DEFAULT_VALUE) != evacuationTimer) {
                // A changed evac timer requests a restart only when the vacuum is down, no rise
                // test is running and no evac notification or popup exists yet.
                if(!VulcanUtil.getInstance().isRiseTest && !VulcanUtil.getInstance().isEvacNotificationOrPopupCreated && VulcanUtil.getInstance().isVacuumDown) VulcanUtil.getInstance().isEvacTimerShouldRestart = true;
            }
            SharedPreferenceUtils.getInstance().putLong("evacuation_timer", evacuationTimer);
        }
        if(checkTimerValidations(mFragmentSettingsBinding.edtRiseTestHoursValue,mFragmentSettingsBinding.edtRiseTestMinutesValue,2,false)){
            long riseTestTimer = VulcanUtil.getInstance().convertHMSToMillisFormat(mFragmentSettingsBinding.edtRiseTestHoursValue.getText().toString(),mFragmentSettingsBinding.edtRiseTestMinutesValue.getText().toString(),"00");
            // A changed rise test timer during a running rise test, with no notification or popup
            // yet, flags a restart and clears isQuickPassForFirstTime.
            if (SharedPreferenceUtils.getInstance().getLong("rise_test_timer", Constants.TIMER_DEFAULT_VALUE) != riseTestTimer) {
                if (VulcanUtil.getInstance().isRiseTest && !VulcanUtil.getInstance().isRiseTestNotificationOrPopupCreated) {
                    VulcanUtil.getInstance().isRiseTestTimerShouldRestart = true;
                    VulcanUtil.getInstance().isQuickPassForFirstTime=false;
                }
            }
            SharedPreferenceUtils.getInstance().putLong("rise_test_timer", riseTestTimer);
        }
        // Removed before super so the listener cannot write into views that are being torn down.
        KeyboardUtils.removeKeyboardToggleListener(keyboardToggleListener);
        super.onDestroyView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions are ignored. Validation also normalizes the HH:MM display.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            switch (v.getId()) {
                case R.id.edtEvacTarget:
                    checkTimerValidations(mFragmentSettingsBinding.edtEvacTargetHoursValue,mFragmentSettingsBinding.edtEvacTargetMinutesValue,1,true);
                    break;

                case R.id.edtRiseTest:
                    checkTimerValidations(mFragmentSettingsBinding.edtRiseTestHoursValue,mFragmentSettingsBinding.edtRiseTestMinutesValue,2,true);
                    break;
            }
        }
        // Returning false leaves the action unconsumed, so the default IME handling still runs
        // after validation.
        return false;
    }

    /**
     * indexKey tells the dialog which timer failed (1 evac, 2 rise test). isPopupNeedToBeShown
     * only controls the dialog; normalization and the result are the same either way. Both views
     * must hold digits only, or parseLong throws NumberFormatException.
     */
    private boolean checkTimerValidations(TextView textViewHours,TextView textViewMin,int indexKey,boolean isPopupNeedToBeShown) {
        long hours = Long.parseLong(textViewHours.getText().toString());
        long minutes = Long.parseLong(textViewMin.getText().toString());

        // A zero timer is not allowed, so 00:00 becomes 00:01.
        if(hours == 0 && minutes ==0){
            textViewHours.setText(String.format("%02d",hours));
            minutes=1;
            textViewMin.setText(String.format("%02d",minutes));
        }

        // Overflowing minutes carry into hours. For example, 01:95 gives hoursTemp 1, so the
        // result is 02:35. The loop runs hoursTemp times and subtracts 60 while minutes exceed 59,
        // so 00:99 becomes 01:39.
        if(minutes>59){
            int hoursTemp = (int) (minutes / 60);
            hours = hours + hoursTemp;
            for(int i=0; i<hoursTemp;i++){
                if(minutes>59){
                    minutes = minutes -60;
                }
            }
            textViewHours.setText(String.format("%02d",hours));
            textViewMin.setText(String.format("%02d",minutes));
        }

        // The longest accepted timer is 24:00. Anything over 24 hours, or 24 hours plus any
        // minutes, fails.
        if (hours > 24) {
            if(isPopupNeedToBeShown) VulcanUtil.getInstance().showTimerDialogActivity(getActivity(),indexKey);
            return false;
        }

        if (hours == 24 && minutes > 0) {
            if(isPopupNeedToBeShown) VulcanUtil.getInstance().showTimerDialogActivity(getActivity(),indexKey);
            return false;
        }
        return true;
    }

    /**
     * Both checks are stored in variables before combining, so each timer is normalized and can
     * show its own dialog. An && in the return alone would skip the evac check when rise test
     * fails.
     */
    public boolean checkValidationOnBackPress() {
        boolean riseTestCheck = checkTimerValidations(mFragmentSettingsBinding.edtRiseTestHoursValue,mFragmentSettingsBinding.edtRiseTestMinutesValue,2,true);
        boolean evacCheck = checkTimerValidations(mFragmentSettingsBinding.edtEvacTargetHoursValue,mFragmentSettingsBinding.edtEvacTargetMinutesValue,1,true);
        return evacCheck && riseTestCheck;
    }

    /**
     * track the slider position
     *
     * @param seekBar  the slider
     * @param progress the progress
     * @param fromUser input progress
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBarLeft:
                // Evac tops out at 18 so rise test always has a higher index. setProgress on a bar
                // calls this listener again, so a capped move re-enters with 18.
                if (progress > 18) {
                    mFragmentSettingsBinding.seekBarLeft.setProgress(18);
                    evacTargetPosition = 18;
                    mFragmentSettingsBinding.txtSettingEvacTargetValue.setText(VulcanUtil.getInstance().setVacuumValuesWithDecimal(VulcanUtil.getInstance().getVacuumValueFromProgressPosition(18)));
                } else {
                    evacTargetPosition = progress;
                    mFragmentSettingsBinding.txtSettingEvacTargetValue.setText(VulcanUtil.getInstance().setVacuumValuesWithDecimal(VulcanUtil.getInstance().getVacuumValueFromProgressPosition(progress)));
                }

                // Pushing evac up to or past rise test drags rise test to evac plus one. For
                // example, evac moved to 12 with rise at 10 sets rise to 13, and that bar's
                // callback then updates its text.
                if (mFragmentSettingsBinding.seekBarRight.getProgress() <= progress && progress <= 18) {
                    riseTestPosition = progress + 1;
                    mFragmentSettingsBinding.seekBarRight.setProgress(riseTestPosition);
                }
                break;
            case R.id.seekBarRight:
                // Rise test bottoms out at 1 so evac, whose minimum is 0, can stay below it.
                if (progress < 1) {
                    riseTestPosition = 1;
                    mFragmentSettingsBinding.seekBarRight.setProgress(1);
                    mFragmentSettingsBinding.txtSettingRiseTestValue.setText(VulcanUtil.getInstance().setVacuumValuesWithDecimal(VulcanUtil.getInstance().getVacuumValueFromProgressPosition(1)));
                } else {
                    riseTestPosition = progress;
                    mFragmentSettingsBinding.txtSettingRiseTestValue.setText(VulcanUtil.getInstance().setVacuumValuesWithDecimal(VulcanUtil.getInstance().getVacuumValueFromProgressPosition(progress)));
                }

                // The mirror rule: pulling rise test down to or below evac pushes evac to rise
                // minus one, for example rise 5 with evac 7 sets evac to 4.
                if (mFragmentSettingsBinding.seekBarLeft.getProgress() >= progress && progress >= 1) {
                    evacTargetPosition = progress - 1;
                    mFragmentSettingsBinding.seekBarLeft.setProgress(evacTargetPosition);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * starting or stopping the quick pass and saving its state when the switch changes
     *
     * @param button the button
     * @param state  the state
     */
    @Override
    public void onCheckedChanged(SwitchButton button, boolean state) {
        // The stored state is always saved. Quick pass is started or stopped only while a rise
        // test is running, so otherwise the change waits until a rise test starts.
        switch (button.getId()) {
            case R.id.switchQuickPass:
                if (VulcanUtil.getInstance().isRiseTest) {
                    if (!state) {
                        VulcanUtil.getInstance().stopQuickPass(getActivity());
                    } else {
                        VulcanUtil.getInstance().startQuickPass(getActivity());
                    }
                }
                SharedPreferenceUtils.getInstance().putBoolean("quick_pass", state);
                break;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus resets that field's display to 00:00 before typing begins.
        switch (view.getId()) {
            case R.id.edtEvacTarget:
                // The focus flag is tracked for evac only. Losing evac focus sets it to false,
                // which setEvacAndRiseValueAfterFocusChanged treats as rise test.
                isEvacFocused = hasFocus;
                if (hasFocus) {
                    mFragmentSettingsBinding.edtEvacTargetHoursValue.setText("00");
                    mFragmentSettingsBinding.edtEvacTargetMinutesValue.setText("00");
                }
                break;
            case R.id.edtRiseTest:
                if (hasFocus) {
                    mFragmentSettingsBinding.edtRiseTestHoursValue.setText("00");
                    mFragmentSettingsBinding.edtRiseTestMinutesValue.setText("00");
                }
                break;
        }
    }
}
