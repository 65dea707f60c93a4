/*
 * Turns one BLE packet's hex bytes into an immutable vacuum reading, but only when the packet's
 * model number matches the stored WVG2 model number. The builder decodes the reading from bytes 15
 * and 16. It updates the evacuation and rise-test flags on the shared VulcanUtil singleton, then
 * takes time and rate from the previous reading. Callers feed each built reading into the next
 * builder, so time, rate and the deepest-reset check chain across packets.
 */
package com.elbenia.ueihub.models;

import com.elbenia.ueihub.util.SharedPreferenceUtils;
import com.elbenia.ueihub.util.VulcanUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class VacuumwithBLEModel {

    private long vacuumValueinMicrons;

    /**
     * Stays -1 for normal readings; only the sentinel codes ff00 to ff03 set it, to 0 to 3.
     */
    private int vacuumErrorCode=-1;
    /**
     * After building, this holds a counter-up clock value in milliseconds. It comes from the
     * stored counter-up time on the first packet; after that it is carried from the previous
     * reading and advanced only by the quick-pass branch.
     */
    private long timeMillies;
    private double rateValue;
    /**
     * True when the previous reading had error code 3 (value 760000) and this reading's value
     * differs from it.
     */
    private boolean isDeepestReset;

    public VacuumwithBLEModel(VacuumModelBuilder vacuumModelBuilder) {
        this.vacuumValueinMicrons = vacuumModelBuilder.vacuumValueinMicrons;
        this.vacuumErrorCode = vacuumModelBuilder.vacuumErrorCode;
        this.timeMillies = vacuumModelBuilder.timeMillies;
        this.rateValue = vacuumModelBuilder.rateValue;
        this.isDeepestReset = vacuumModelBuilder.isDeepestReset;
    }



    public double getRateValue() {
        return rateValue;
    }

    public long getTimeMillies() {
        return timeMillies;
    }

    public int getVacuumErrorCode() {
        return vacuumErrorCode;
    }

    public long getVacuumValueinMicrons() {
        return vacuumValueinMicrons;
    }

    public boolean isDeepestReset() {
        return isDeepestReset;
    }

    public static class VacuumModelBuilder {
        private long vacuumValueinMicrons;
        private boolean isDeviceSelected;

        private int vacuumErrorCode=-1;
        private long timeMillies;
        private double rateValue;
        private boolean isDeepestReset;

        /**
         * Needs at least 17 hex codes, since bytes 15 and 16 are read.
         */
        public VacuumModelBuilder(BLEPacketModel bleDataModel, VacuumwithBLEModel previousVacuumPacket) {
            ArrayList<String> dataString = bleDataModel.getHexaCodes();
            String modelNumber = VulcanUtil.getInstance().getModelNumber(dataString);

            // On a mismatch every field keeps its default and build returns null.
            if (SharedPreferenceUtils.getInstance().getString("WVG2_model_number","").equals(modelNumber)) {
                isDeviceSelected = true;
                timeMillies = System.currentTimeMillis();
                // The trimmed bytes are joined, so "ff" and "03" give "ff03".
                getVacuumValue(dataString.get(15).trim()+dataString.get(16).trim());
                // Must run after decoding, because the rate uses the new vacuum value.
                setRateLimitCondition(previousVacuumPacket);
                if(previousVacuumPacket!=null&&previousVacuumPacket.getVacuumErrorCode()==3
                        &&previousVacuumPacket.getVacuumValueinMicrons()!=vacuumValueinMicrons)
                    isDeepestReset=true;

            }
        }

        /**
         * The match is case-sensitive, so "FF03" falls to the two's-complement branch.
         */
        private void getVacuumValue(String twoscomplementHex) {

            switch (twoscomplementHex) {
                case "ff00":
                    vacuumErrorCode = 0;
                    vacuumValueinMicrons = 760000;
                    break;
                case "ff01":
                    vacuumErrorCode = 1;
                    vacuumValueinMicrons = 760000;
                    break;
                case "ff02":
                    vacuumErrorCode = 2;
                    vacuumValueinMicrons = 760000;
                    break;
                case "ff03":
                    vacuumErrorCode = 3;
                    vacuumValueinMicrons = 760000;
                    break;
                default:
                    vacuumValueinMicrons = (long) VulcanUtil.getInstance().twosComp(twoscomplementHex);
                    break;
            }



            // Outside a rise test, the reading is compared with the progress-list entry at index
            // evac_target (default 11). The flags flip only on a crossing: rising above the target
            // while down, or falling below it while up. A value equal to the target changes
            // nothing.
            if (!VulcanUtil.getInstance().isRiseTest) {
                long currentProgressValue = VulcanUtil.getInstance().getProgressList().get(SharedPreferenceUtils.getInstance().getInt("evac_target", 11));
                if (vacuumValueinMicrons > currentProgressValue) {
                    if(VulcanUtil.getInstance().isVacuumDown) {
                        VulcanUtil.getInstance().isVacuumUp = true;
                        VulcanUtil.getInstance().isVacuumDown = false;
                        VulcanUtil.getInstance().isEvacTimerShouldRestart = false;
                    }
                }else if(vacuumValueinMicrons < currentProgressValue){
                    if(VulcanUtil.getInstance().isVacuumUp) {
                        VulcanUtil.getInstance().isVacuumUp = false;
                        VulcanUtil.getInstance().isVacuumDown = true;
                        VulcanUtil.getInstance().isEvacTimerShouldRestart = true;
                    }
                }


            }else if (VulcanUtil.getInstance().isRiseTest && !VulcanUtil.getInstance().isRiseTestNotificationOrPopupCreated) {
                long currentProgressValue = VulcanUtil.getInstance().getProgressList().get(SharedPreferenceUtils.getInstance().getInt("rise_test", 13));
                if (vacuumValueinMicrons > currentProgressValue) {
                    VulcanUtil.getInstance().isRiseTestFailed = true;
                    VulcanUtil.getInstance().isRiseTestTimerShouldRestart = false;
                }
            }
        }

        /**
         * Sets the rate as the micron change per whole second of counter-up time, and decides
         * whether quick pass should restart.
         */
        private void setRateLimitCondition(VacuumwithBLEModel previousVacuumPacket) {
            if(previousVacuumPacket==null){//first packet: start from the counter-up time
                timeMillies =VulcanUtil.getInstance().convertTimetoTimeMillis(SharedPreferenceUtils.getInstance().getString("counter_up_time","00:00:00"));
                return;
            }

            timeMillies = previousVacuumPacket.getTimeMillies();
            // Quick pass defaults to on, and it is skipped once the rise-test popup or
            // notification exists.
            if (VulcanUtil.getInstance().isRiseTest && SharedPreferenceUtils.getInstance().getBoolean("quick_pass", true)&&!VulcanUtil.getInstance().isRiseTestNotificationOrPopupCreated) {// this is for Rise Test Quick pass functionality
                // Both readings must be under 20000 and must differ; otherwise the time is carried
                // unchanged and the rate stays 0.
                if (previousVacuumPacket != null && vacuumValueinMicrons < 20000 && previousVacuumPacket.getVacuumValueinMicrons() < 20000 && vacuumValueinMicrons != previousVacuumPacket.getVacuumValueinMicrons()) {
                    long difference = vacuumValueinMicrons - previousVacuumPacket.getVacuumValueinMicrons();

                    long currentTimeMillies=VulcanUtil.getInstance().convertTimetoTimeMillis(SharedPreferenceUtils.getInstance().getString("counter_up_time","00:00:00"));
                    long duaration = currentTimeMillies - previousVacuumPacket.getTimeMillies();
                    // The whole elapsed time counts, so 75 000 ms gives 75 s. A difference of 300
                    // over that gives a rate of 4.
                    long diffinSeconds = TimeUnit.MILLISECONDS.toSeconds(duaration);//elapsed seconds
                    // Under one full second the rate stays 0 and isQuickPassRestart keeps its old
                    // value.
                    if (diffinSeconds != 0) {
                        // Long division truncates toward zero before the result is widened, so a
                        // difference of -150 over 60 s gives -2, not -2.5. A negative rate means
                        // the vacuum deepened.
                        rateValue = difference / diffinSeconds;
                        //setting limit for quick pass
                        if (previousVacuumPacket.getRateValue() < VulcanUtil.getInstance().rateLimit && rateValue > VulcanUtil.getInstance().rateLimit) {
                            VulcanUtil.getInstance().isQuickPassRestart = true;
                        } else {
                            VulcanUtil.getInstance().isQuickPassRestart = false;
                        }
                    }
                    // Advancing the time here means the next duration is measured from this
                    // update.
                    timeMillies=currentTimeMillies;
                }
            }

        }

        /**
         * Returns null for packets from a device other than the selected one.
         */
        public VacuumwithBLEModel build() {
            if (isDeviceSelected)
                return new VacuumwithBLEModel(this);
            else
                return null;
        }
    }


}
