/*
 * Tests the STDHActivity dial pad with a fresh number from newMobile, so no reset is needed. The
 * first test types on the key grid, clears with short and long presses, places a call, and checks
 * the record the server creates for the logged-in user. It then destroys the pad and checks that
 * its listeners are gone. The second test turns recording off, calls, marks with a remark that
 * contains commas, and checks that the remark comes back whole and that nothing is uploaded.
 */
package com.meldafen.hychatapp.tel;

import static com.meldafen.hychatapp.AppDriver.hook;
import static com.meldafen.hychatapp.AppDriver.login;
import static com.meldafen.hychatapp.AppDriver.newMobile;
import static com.meldafen.hychatapp.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;

import com.google.gson.JsonObject;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.common.MySettings;
import com.meldafen.hychatapp.view.STDHActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Job 19: the dial pad.
 */
@RunWith(RobolectricTestRunner.class)
public class DialPadTest {

    @Test
    public void typedNumberIsRecordedAndCalled() throws Exception {
        login("13800000001", "abc123");
        // The controller is kept so that the activity can be destroyed at the end.
        ActivityController<STDHActivity> screen = Robolectric.buildActivity(STDHActivity.class).setup();
        STDHActivity pad = screen.get();
        GridLayout keys = pad.findViewById(R.id.girdLayoutMain);
        EditText field = pad.findViewById(R.id.edtPhoneNumber);
        String mobile = newMobile();
        // Key tags: digits 1 to 9 use their own value, 0 is tag 11 and * is tag 10, so '7' maps to
        // '7' - '0' = 7; this types the number followed by "*5".
        for (char c : (mobile + "*5").toCharArray()) keys.findViewWithTag(c == '*' ? 10 : c == '0' ? 11 : c - '0').performClick();
        // Tag 14 is the clear key: a 100 ms press removes the last character, the 5, leaving the
        // number and "*".
        press(keys.findViewWithTag(14), 100);
        assertEquals(mobile + "*", field.getText().toString());
        // A 900 ms press on the same key empties the whole field.
        press(keys.findViewWithTag(14), 900);
        assertEquals("", field.getText().toString());

        for (char c : mobile.toCharArray()) keys.findViewWithTag(c == '0' ? 11 : c - '0').performClick();
        // Tag 13 dials the typed number.
        keys.findViewWithTag(13).performClick();
        assertEquals(mobile, TelDriver.awaitCall(pad));
        // Placing the call also empties the field.
        assertEquals("", field.getText().toString());
        // The record is created asynchronously, so the test waits until exactly one customer
        // exists for the new number.
        waitUntil(() -> hook("/__test/state?mobile=" + mobile).getAsJsonObject("data").getAsJsonArray("customers").size() == 1);
        JsonObject record = record(mobile);
        assertEquals("13800000001", record.get("currusername").getAsString());
        assertEquals("1", record.get("recordstatus").getAsString());
        // bachno is the user's number followed by today's yyyyMMdd, and intdate is that same date
        // string on its own.
        assertEquals("13800000001" + new SimpleDateFormat("yyyyMMdd").format(new Date()), record.get("bachno").getAsString());
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), record.get("intdate").getAsString());

        // Closed, the pad listens no more.
        screen.destroy();
        // After destroy, no call-state listener or receiver declared in STDHActivity may remain.
        assertTrue(TelDriver.registered(pad, STDHActivity.class).isEmpty());
    }

    /**
     * The remark travels to the server joined to the number and class with commas; its own commas
     * stay in it. With recording off no recording is uploaded.
     */
    @Test
    public void remarkWithACommaIsKeptWhole() throws Exception {
        login("13800000001", "abc123");
        STDHActivity pad = Robolectric.buildActivity(STDHActivity.class).setup().get();
        // Recording is turned off before the call, so the upload check at the end expects none.
        MySettings.setRecord(pad, false);
        GridLayout keys = pad.findViewById(R.id.girdLayoutMain);
        String mobile = newMobile();
        // A file named after the number is written, so a recording would be there to find if
        // recording were on.
        Files.write(new File(pad.getFilesDir(), mobile + ".m4a").toPath(), "audio".getBytes());
        for (char c : mobile.toCharArray()) keys.findViewWithTag(c == '0' ? 11 : c - '0').performClick();
        keys.findViewWithTag(13).performClick();
        assertEquals(mobile, TelDriver.awaitCall(pad));
        // Index 3 is class D, saved through btn_stop on the dialog found in the activity's own
        // fragment manager.
        TelDriver.mark(TelDriver.hangUp(pad, pad.getSupportFragmentManager()), 3, "下周回访,先发报价,再约面谈", R.id.btn_stop);
        waitUntil(() -> record(mobile).has("custtype2"));
        assertEquals("D", record(mobile).get("custtype2").getAsString());
        assertEquals("下周回访,先发报价,再约面谈", record(mobile).get("remark").getAsString());
        // With recording off, the file written above is never uploaded.
        assertEquals(0, hook("/__test/state?mobile=" + mobile).getAsJsonObject("data").getAsJsonArray("uploads").size());
    }

    /**
     * Takes the first customer record for the mobile; the caller must make sure one exists first.
     */
    private static JsonObject record(String mobile) {
        return hook("/__test/state?mobile=" + mobile).getAsJsonObject("data").getAsJsonArray("customers").get(0).getAsJsonObject();
    }

    /** A touch on the clear key that lasts ms milliseconds. */
    private static void press(View key, long ms) {
        // Both events share this down time, and the up event is stamped ms later, so the key sees
        // a press of that length at point (1, 1).
        long down = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(down, down + ms, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
