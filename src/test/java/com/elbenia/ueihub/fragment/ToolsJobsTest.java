/*
 * Exercises the tools screen that the hub's tool icon opens over the refrigerant page. It covers
 * the nearby list filled from devices added to a Radio, dragging a row onto a slot, the cross that
 * clears a slot, the refresh button, and a scale taking slot five. Each test adds its devices
 * before openTools, so they are found during that method's three-second wait. Results are read
 * from the views, from SharedPreferenceUtils under each tool's model-number key, or from
 * ToolListViewModel. drag uses nearby() to find the row to long-press, and both read the
 * RecyclerView's laid-out child rows.
 */
package com.elbenia.ueihub.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.elbenia.ueihub.JobTestSupport;
import com.elbenia.ueihub.R;
import com.elbenia.ueihub.activity.TabsActivity;
import com.elbenia.ueihub.bluetooth.ToolUtil;
import com.elbenia.ueihub.devices.Radio;
import com.elbenia.ueihub.devices.ScaleStandIn;
import com.elbenia.ueihub.devices.ToolStandIn;
import com.elbenia.ueihub.devices.ToolStandIn.Kind;
import com.elbenia.ueihub.models.Tool;
import com.elbenia.ueihub.util.Constants;
import com.elbenia.ueihub.util.SharedPreferenceUtils;
import com.elbenia.ueihub.viewmodels.ToolListViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The tools screen of the refrigerant page.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsJobsTest {

    private final Radio radio = new Radio();
    private final SharedPreferenceUtils prefs = SharedPreferenceUtils.getInstance();
    private TabsActivity activity;

    @Before
    public void setUp() {
        JobTestSupport.phoneReady();
    }

    /** Starts the tabs on the refrigerant page and taps the hub's tool icon. */
    private void openTools() {
        activity = Robolectric.buildActivity(TabsActivity.class).setup().get();
        // The toolbar tool icon switches to the tools screen; in the last test a second tap goes
        // back to the refrigerant page.
        activity.findViewById(R.id.toolbar_iv_tool).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        JobTestSupport.seconds(radio, 3);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The tool names the nearby list shows, top to bottom. */
    private List<String> nearby() {
        ViewGroup list = activity.findViewById(R.id.recyclerScanningTool);
        List<String> names = new ArrayList<>();
        // Reads the attached child rows in layout order, which is the order shown on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtScannedDeviceName)).getText().toString());
        }
        return names;
    }

    /**
     * Long-presses the named row and drags it onto the slot's centre. The events come through the
     * window, as the system sends them.
     */
    private void drag(String name, int slotId) {
        ViewGroup list = activity.findViewById(R.id.recyclerScanningTool);
        // The name must be listed, because its position in nearby() is used as the child index;
        // the long press starts the drag the app listens for.
        list.getChildAt(nearby().indexOf(name)).performLongClick();
        View slot = activity.findViewById(slotId);
        int[] at = new int[2];
        // The four actions follow the order the system sends for one drag: start, a move over the
        // slot, the drop, then the end.
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DRAG_LOCATION,
                DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            // the finger follows the slot, which the slots' list scrolls into sight
            slot.requestRectangleOnScreen(new Rect(0, 0, slot.getWidth(), slot.getHeight()), true);
            // The location is read again after each scroll, so every event lands on the slot's
            // centre in window coordinates.
            slot.getLocationInWindow(at);
            // Sending the event through ViewRootImpl lets the view tree route it to whatever view
            // lies under the point, instead of calling a listener directly.
            slot.getViewRootImpl().dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action)
                    .setX(at[0] + slot.getWidth() / 2f).setY(at[1] + slot.getHeight() / 2f).build());
            // Idling runs whatever the drag handlers post before the next event.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void nearbyListShowsThePagesToolsUntilTheyFallSilent() {
        List<ToolStandIn> tools = new ArrayList<>();
        tools.add(radio.add(new ToolStandIn(Kind.WPP1, "1405002a01").reading(100, 0)));
        tools.add(radio.add(new ToolStandIn(Kind.WOT2, "1405002b02").reading(85)));
        // This WVG2 is added but is not expected in the list below; only the two refrigerant tools
        // and the scale are.
        tools.add(radio.add(new ToolStandIn(Kind.WVG2, "1308101001").reading(500, 72.5)));
        ScaleStandIn scale = radio.add(new ScaleStandIn("WRS-01", "00:11:22:33:44:55", 0xaa));
        openTools();
        List<String> names = nearby();
        // Sorting takes the arrival order of the rows out of the check.
        Collections.sort(names);
        assertEquals(Arrays.asList("WOT2", "WPP1", "WRS-01"), names);
        assertEquals(View.GONE, activity.findViewById(R.id.txtNoToolsFound).getVisibility());

        for (ToolStandIn tool : tools) {
            tool.off();
        }
        scale.off();
        // After twenty seconds with every device silent, the empty list is hidden and the no-tools
        // text is shown.
        JobTestSupport.seconds(radio, 20);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoToolsFound).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerScanningTool).getVisibility());
    }

    @Test
    public void toolDraggedOntoItsSlotIsSelectedAndItsCrossRemovesIt() {
        ToolStandIn probe = radio.add(new ToolStandIn(Kind.WPP1, "1405002a01").reading(100, 0));
        radio.add(new ToolStandIn(Kind.WOT2, "1405002b02").reading(85));
        openTools();

        // rltThree is the slot that takes a WOT2, so a WPP1 dropped there stores and shows
        // nothing.
        drag("WPP1", R.id.rltThree);
        assertEquals("", prefs.getString("WOT2_model_number", ""));
        assertEquals("", text(R.id.txtThreeToolName));

        drag("WPP1", R.id.rltOneTop);
        // On rltOneTop the probe's model number is stored under the WPP1 suction key.
        assertEquals(probe.modelNumber(), prefs.getString("WPP1_suction_model_number", ""));
        JobTestSupport.seconds(radio, 2);
        assertEquals("WPP1  100.0 PSI", text(R.id.txtOneTopToolName));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgOneTopCross).getVisibility());
        // A selected tool leaves the nearby list.
        assertEquals(Collections.singletonList("WOT2"), nearby());

        activity.findViewById(R.id.imgOneTopCross).performClick();
        // Reading with default "x" shows the key now holds an empty string rather than being
        // absent.
        assertEquals("", prefs.getString("WPP1_suction_model_number", "x"));
        assertEquals("", text(R.id.txtOneTopToolName));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imgOneTopCross).getVisibility());
        JobTestSupport.seconds(radio, 2);
        // Two seconds after being freed, the probe is listed again.
        assertTrue(nearby().contains("WPP1"));
    }

    @Test
    public void slotTakesAToolOfAnotherKindAfterADrop() {
        ToolStandIn thermometer = radio.add(new ToolStandIn(Kind.WOT2, "1405002b02").reading(85));
        ToolStandIn probe = radio.add(new ToolStandIn(Kind.WPP1, "1405002a01").reading(100, 0));
        openTools();
        // A WOT2 drop comes first, to show the next slot still accepts a tool of another kind.
        drag("WOT2", R.id.rltThree);
        assertEquals(thermometer.modelNumber(), prefs.getString("WOT2_model_number", ""));
        drag("WPP1", R.id.rltOneTop);
        assertEquals(probe.modelNumber(), prefs.getString("WPP1_suction_model_number", ""));
    }

    @Test
    public void scaleNamedChyTakesSlotFiveAndSlotsServeTheNextDrag() {
        ScaleStandIn scale = radio.add(new ScaleStandIn("CHY-01", "00:11:22:33:44:55", 0xaa));
        ToolStandIn probe = radio.add(new ToolStandIn(Kind.WPP1, "1405002a01").reading(100, 0));
        openTools();
        // A scale named CHY-01 is accepted on slot five, and its address is stored as the WRS
        // model number.
        drag("CHY-01", R.id.rltFive);
        assertEquals(scale.address(), prefs.getString(Constants.WRS_MODEL_NUMBER, ""));
        drag("WPP1", R.id.rltOneTop);
        assertEquals(probe.modelNumber(), prefs.getString("WPP1_suction_model_number", ""));
    }

    @Test
    public void eachSelectedToolIsListedOnceWithItsOwnReading() {
        ToolStandIn probe = radio.add(new ToolStandIn(Kind.WPP1, "1405002a01").reading(100, 0));
        ToolStandIn thermometer = radio.add(new ToolStandIn(Kind.WOT2, "1405002b02").reading(85));
        // Both tools are chosen in preferences before launch, so their slots fill without a drag.
        prefs.putString("WPP1_suction_model_number", probe.modelNumber());
        prefs.putString("WOT2_model_number", thermometer.modelNumber());
        openTools();
        // Changing the reading after launch checks that each slot follows its own tool's updates.
        thermometer.reading(90);
        JobTestSupport.seconds(radio, 3);
        assertEquals("WPP1  100.0 PSI", text(R.id.txtOneTopToolName));
        assertEquals("WOT2  90.0 \u2109", text(R.id.txtThreeToolName));
        List<String> selected = new ArrayList<>();
        // The activity-scoped view model holds the selected tools; each must appear exactly once,
        // named with its live reading.
        for (Tool tool : new ViewModelProvider(activity).get(ToolListViewModel.class).getSelectedTools().getValue()) {
            selected.add(tool.getModelName());
        }
        Collections.sort(selected);
        assertEquals(Arrays.asList("WOT2  90.0 \u2109", "WPP1  100.0 PSI"), selected);
    }

    /** Refreshing restarts the scan; the list is then still refreshed once a second. */
    @Test
    public void refreshKeepsOneListRefreshEachSecond() {
        radio.add(new ToolStandIn(Kind.WOT2, "1405002b02").reading(85));
        openTools();
        // A one-element array lets the anonymous listener count calls, since a captured local must
        // be effectively final.
        int[] lists = new int[1];
        // Counts each list the scan delivers through onToolFound.
        ToolUtil.getInstance(activity).setToolsListener(new ToolUtil.ToolsListener() {
            @Override
            public void onToolFound(List<Tool> listTools) {
                lists[0]++;
            }

            @Override
            public void onSelectedToolsFound(List<Tool> listTools) {
            }

            @Override
            public void onComplete() {
            }
        });
        JobTestSupport.seconds(radio, 3);
        // before holds the number of list deliveries in three undisturbed seconds.
        int before = lists[0];
        // Two taps in a row must still leave a single once-a-second refresh, so the later
        // three-second count matches before.
        activity.findViewById(R.id.imgRefresh).performClick();
        activity.findViewById(R.id.imgRefresh).performClick();
        JobTestSupport.seconds(radio, 1);
        // The count restarts after one settling second, so only the next three seconds are
        // compared.
        lists[0] = 0;
        JobTestSupport.seconds(radio, 3);
        assertEquals(before, lists[0]);
    }

    @Test
    public void scaleDroppedOnSlotFiveConnectsAndItsCrossDisconnects() {
        ScaleStandIn scale = radio.add(new ScaleStandIn("WRS-01", "00:11:22:33:44:55", 0xaa).gross(1500));
        // Unit 1 gives the kilogram read-out checked below.
        prefs.putInt(Constants.WRS_UNIT, 1);
        openTools();
        // Seeing the scale in the list does not connect to it; the drop does.
        assertFalse(scale.isConnected());

        drag("WRS-01", R.id.rltFive);
        assertEquals(scale.address(), prefs.getString(Constants.WRS_MODEL_NUMBER, ""));
        assertEquals("WRS-01", prefs.getString(Constants.WRS_MODEL_NAME, ""));
        assertEquals("WRS-01", text(R.id.txtFiveToolName));
        JobTestSupport.seconds(radio, 1);
        assertTrue(scale.isConnected());

        // The tool icon goes back to the refrigerant page, where a gross of 1500 reads 1 and 500.
        activity.findViewById(R.id.toolbar_iv_tool).performClick();
        JobTestSupport.seconds(radio, 3);
        assertEquals("1 500", text(R.id.txtWRSValueKgLbs) + " " + text(R.id.txtWRSValueGmOz));

        activity.findViewById(R.id.toolbar_iv_tool).performClick();
        JobTestSupport.seconds(radio, 2);
        // The cross on slot five disconnects the scale and clears its stored address to an empty
        // string.
        activity.findViewById(R.id.imgFiveCross).performClick();
        JobTestSupport.seconds(radio, 2);
        assertFalse(scale.isConnected());
        assertEquals("", prefs.getString(Constants.WRS_MODEL_NUMBER, "x"));
        // Removing the scale this way starts no disconnect dialog.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
