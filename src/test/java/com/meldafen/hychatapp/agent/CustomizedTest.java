/*
 * Runs the customised-customer-data search screen of a newly registered account through its three
 * pickers and its contact button, checking that each choice lands in the screen's filter views.
 * The area picker and the advanced options are popup windows, found through popup, and the
 * business-district and date pickers are dialogs, found as the latest dialog shown. Every wheel is
 * moved by turn, which sends a tap above or below the wheel's middle. The steps rely on their
 * order, because popup and getLatestDialog only return whatever was opened last.
 */
package com.meldafen.hychatapp.agent;

import static com.meldafen.hychatapp.AppDriver.login;
import static com.meldafen.hychatapp.AppDriver.register;
import static com.meldafen.hychatapp.AppDriver.waitUntil;
import static com.meldafen.hychatapp.agent.Agent.click;
import static com.meldafen.hychatapp.agent.Agent.open;
import static com.meldafen.hychatapp.agent.Agent.text;
import static com.meldafen.hychatapp.agent.Agent.tip;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.view.common.SearchProxyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/**
 * Job 17: customised customer data (Mine > 客户资源): the area picked from assets/city.json, the
 * business district and the start date go into the filters; the button shows whom to contact.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomizedTest {

    @Test
    public void picksTheAreaDistrictAndDateIntoTheFilters() {
        // open clicks the Mine entry and returns the activity it starts, but the filter views are
        // built after that, so the wait on the next line has to come before the first click.
        SearchProxyActivity screen = open(login(register(), "123456"), R.id.tv_khzy, SearchProxyActivity.class);
        waitUntil(() -> screen.findViewById(R.id.si_area) != null);

        // click idles the main looper first, so the earlier screen's pending work has run before
        // the picker opens.
        click(screen, R.id.si_area);
        View area = popup().getContentView();
        // The province wheel moves one row down, then the district wheel moves one row down within
        // it, and tv_complete applies the pair.
        turn(area.findViewById(R.id.province), 1);
        turn(area.findViewById(R.id.district), 1);
        area.findViewById(R.id.tv_complete).performClick();
        assertEquals("越秀区", text(screen, R.id.si_area));
        // The view keeps the picked area's code as its tag, apart from the name it shows, so both
        // of them are checked.
        assertEquals("440104", screen.findViewById(R.id.si_area).getTag());

        click(screen, R.id.si_business_district);
        Dialog district = ShadowDialog.getLatestDialog();
        // The business district has only the options1 wheel, and it moves one row before btnSubmit
        // confirms.
        turn(district.findViewById(R.id.options1), 1);
        district.findViewById(R.id.btnSubmit).performClick();
        assertEquals("禹州广场", text(screen, R.id.si_business_district));

        click(screen, R.id.si_advanced_options);
        View options = popup().getContentView();
        options.findViewById(R.id.ll_time_begin).performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        // Moving the year wheel one row up (rows -1) picks the year before, so the expected text
        // is today's date less one year in ISO year-month-day form.
        turn(date.findViewById(R.id.year), -1);
        date.findViewById(R.id.btnSubmit).performClick();
        assertEquals(LocalDate.now().minusYears(1).toString(), ((TextView) options.findViewById(R.id.ll_time_begin)).getText().toString());
        // tv_submit closes the options popup. It comes before the contact button so that the popup
        // is gone when tip looks for a dialog.
        options.findViewById(R.id.tv_submit).performClick();

        click(screen, R.id.btn_customized_service);
        // tip idles the looper, reads the latest showing dialog that has a message, and dismisses
        // it.
        assertEquals("请联系大数据中心客服微信\n微信 example_service\n\n给您 定制化客户资料！", tip());
    }

    /**
     * Returns the latest popup window that Robolectric recorded for the application. It must be
     * called straight after the click that opens the wanted popup.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Taps the wheel a little more than one row above (rows -1) or below (1) its middle row.
     */
    private static void turn(WheelView wheel, int rows) {
        // The 40 is scaled by the display density into pixels. For example, a wheel 400 px high at
        // density 2 with rows 1 gives y = 200 + 80 = 280, and with rows -1 it gives 120.
        float y = wheel.getHeight() / 2f + rows * 40 * wheel.getResources().getDisplayMetrics().density;
        // The down and up events share time 0 and one point (x 10), so the wheel gets a tap with
        // no drag in between.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
    }
}
