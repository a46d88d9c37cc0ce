/*
 * Checks the usage screen of an account that has five counts in one category and has spent one of
 * them on a chat message. The test first waits for the server to record that use, then checks the
 * summary text of each category tab and the log rows. Finally it runs a search by another mobile,
 * which empties the log.
 */
package com.meldafen.hychatapp.agent;

import static com.meldafen.hychatapp.AppDriver.hook;
import static com.meldafen.hychatapp.AppDriver.login;
import static com.meldafen.hychatapp.AppDriver.register;
import static com.meldafen.hychatapp.AppDriver.type;
import static com.meldafen.hychatapp.AppDriver.waitUntil;
import static com.meldafen.hychatapp.agent.Agent.open;
import static com.meldafen.hychatapp.agent.Agent.row;
import static com.meldafen.hychatapp.agent.Agent.rows;
import static com.meldafen.hychatapp.agent.Agent.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.view.FyManagerActivity;
import com.meldafen.hychatapp.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;

/**
 * Job 16: the usage screen (Mine > 费用管理) shows the balance of each category tab and the log of
 * chat uses, credits and consumptions alike, searched by mobile.
 */
@RunWith(RobolectricTestRunner.class)
public class FyManagerTest {

    @Test
    public void showsTheBalanceOfEachTabAndTheLogAfterAUse() {
        String me = register();
        // The category name goes into the query string, so it is URL-encoded as UTF-8.
        hook("/__test/grant?mobile=" + me + "&qdno=WENAN&qdname=" + URLEncoder.encode("文案", UTF_8) + "&counts=5");
        MainActivity main = login(me, "123456");
        type(main, R.id.et_content, "你好");
        main.findViewById(R.id.send_btn).performClick();
        // Waiting for the server's usecnt to reach 1 means the screen, opened next, reads the
        // spent count and not the count from before the message.
        waitUntil(() -> hook("/__test/state?mobile=" + me).getAsJsonObject("data").getAsJsonArray("quotas")
                .get(0).getAsJsonObject().get("usecnt").getAsInt() == 1);

        FyManagerActivity screen = open(main, R.id.tv_fy_manager, FyManagerActivity.class);
        // The summary is derived from the grant and the single use: 5 in total, 1 spent, 5 − 1 = 4
        // left, and 5 credited.
        waitUntil(() -> text(screen, R.id.tv_have).equals("文案\n总次数：5次    剩余：4次\n消费：1次    充值：5次"));
        TabLayout tabs = screen.findViewById(R.id.myBbTabLayout);
        tabs.getTabAt(1).select();
        // The second tab shows all zeros, because nothing was granted in its category.
        waitUntil(() -> text(screen, R.id.tv_have).equals("图片\n总次数：0次    剩余：0次\n消费：0次    充值：0次"));

        RecyclerView log = screen.getRecyclerView();
        // The log holds two rows, with the consumption first and the credit second.
        waitUntil(() -> rows(log) == 2);
        assertEquals(me, row(log, 0, R.id.tv_mobile));
        assertTrue(row(log, 0, R.id.tv_desc).startsWith("消费次数：1，"));
        assertTrue(row(log, 1, R.id.tv_desc).startsWith("充值次数：5，"));

        // Typing a different mobile and firing the IME search action runs the search, and the log
        // for that mobile comes back empty.
        type(screen, R.id.et_condition, "13800000001");
        ((EditText) screen.findViewById(R.id.et_condition)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(log) == 0);
    }
}
