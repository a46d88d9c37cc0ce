/*
 * Opens screens that need no login from a bare host activity. The guide is paged through by each
 * page's text to its final button, which must finish the guide and start login. The marketing form
 * must show its empty text, and MsgFragment2 must list two messages. The page helper runs the main
 * looper first, then searches only the pages the pager currently holds as children.
 */
package com.meldafen.hychatapp.tel;

import static com.meldafen.hychatapp.AppDriver.next;
import static com.meldafen.hychatapp.tel.TelDriver.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.view.GuideActivity;
import com.meldafen.hychatapp.view.MarketingFormActivity;
import com.meldafen.hychatapp.view.MsgFragment2;
import com.meldafen.hychatapp.view.common.FragmentProxyActivity;
import com.meldafen.hychatapp.view.user.LoginActivity;
import com.pelnetro.mvp.RvFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/**
 * Job 25: the guide pages end at login; the marketing form and MsgFragment2 open with their layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void guidePagesToLoginAndTheOtherScreensOpen() {
        // A plain Activity serves as the host, since none of these screens is started from a
        // logged-in MainActivity.
        Activity host = Robolectric.setupActivity(Activity.class);
        GuideActivity.start(host);
        GuideActivity guide = next(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Each page is found by its text, not by child index, and its next button must move the
        // pager one position on.
        page(pager, "AI智人：有问题，随时问").findViewById(R.id.btn_next_step).performClick();
        assertEquals(1, pager.getCurrentItem());
        page(pager, "选一个模板，马上开始创作").findViewById(R.id.btn_next_step).performClick();
        assertEquals(2, pager.getCurrentItem());
        page(pager, "电话营销、客户管理，一个应用全搞定").findViewById(R.id.btn_complete).performClick();
        // The complete button on the last page finishes the guide and opens LoginActivity.
        assertTrue(guide.isFinishing());
        next(LoginActivity.class);

        MarketingFormActivity.start(host);
        // The form screen is checked only for its empty-state text anywhere under its content
        // view.
        assertTrue(TelDriver.text(next(MarketingFormActivity.class).findViewById(android.R.id.content)).contains("暂无营销表单"));

        FragmentProxyActivity.start(host, "消息", MsgFragment2.class, null);
        RecyclerView msgs = ((RvFragment<?, ?>) next(FragmentProxyActivity.class).getProxyFragment()).getRecyclerView();
        // row waits until each message shows, since the list fills after the screen opens.
        row(msgs, "2021全新版上线！");
        row(msgs, "2021版增加强大的团队管理功能！");
    }

    /** The guide page that shows this text. */
    private static View page(ViewPager pager, String text) {
        // Runs pending main-looper work, so the pager's children reflect the last page change
        // before they are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (TelDriver.text(pager.getChildAt(i)).contains(text)) return pager.getChildAt(i);
        }
        // Only the pages the pager currently holds as children are searched; any other page ends
        // the test here.
        throw new AssertionError("no page " + text);
    }
}
