/*
 * Exercises the account manager screen reached from the Mine tab. The test uses three fresh
 * accounts: the caller, the user it activates, and another account that takes fifty filler
 * activations. It first shows that an activation without counts is refused. It then grants counts
 * through the test hook, fills a page of records through the app's API and activates the user for
 * twelve months. Finally it checks the counters, the paging of the record list and a search by
 * mobile.
 */
package com.meldafen.hychatapp.agent;

import static com.meldafen.hychatapp.AppDriver.account;
import static com.meldafen.hychatapp.AppDriver.hook;
import static com.meldafen.hychatapp.AppDriver.login;
import static com.meldafen.hychatapp.AppDriver.register;
import static com.meldafen.hychatapp.AppDriver.toast;
import static com.meldafen.hychatapp.AppDriver.waitUntil;
import static com.meldafen.hychatapp.agent.Agent.confirm;
import static com.meldafen.hychatapp.agent.Agent.dialog;
import static com.meldafen.hychatapp.agent.Agent.open;
import static com.meldafen.hychatapp.agent.Agent.row;
import static com.meldafen.hychatapp.agent.Agent.rows;
import static com.meldafen.hychatapp.agent.Agent.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.model.api.ApiService;
import com.meldafen.hychatapp.view.AccountManagerActivity;
import com.pelnetro.network.ApiEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * Job 14: the account manager (Mine > 账号管理) lists the activation records page by page, searches
 * them and activates an account, spending one of the caller's activation counts.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @Test
    public void activatesWithCountsThenPagesAndSearchesTheRecords() {
        String me = register(), user = register(), other = register();
        AccountManagerActivity screen = open(login(me, "123456"), R.id.tv_account_manager, AccountManagerActivity.class);

        // With no activation counts, the activation is refused and the user's isjh flag stays at
        // 0.
        confirm(dialog(screen, R.id.tv_activate, user, user));
        waitUntil(() -> "激活次数不足,请先购买".equals(toast()));
        assertEquals("0", account(user).get("isjh").getAsString());

        // Fifty-one counts cover the fifty filler activations plus the one made on screen.
        hook("/__test/grant?mobile=" + me + "&counts=51");
        // Fifty earlier activations of another account, made through the app's API, fill the first page.
        Map<String, String> p = new HashMap<>(Map.of("type", "80001", "cztype", "0", "usemonth", "1", "jhmobile", other, "mobile", me));
        // Each call spends one count on the other account and adds one record. Fifty of them fill
        // exactly one page.
        for (int i = 0; i < 50; i++) {
            ApiEngine.createApiByCurrent(ApiService.class).zrjhAccount(p).blockingGet();
        }
        Dialog activate = dialog(screen, R.id.tv_activate, user, user);
        ((RadioGroup) activate.findViewById(R.id.rg_time_length)).check(R.id.rb_time_length_12);
        confirm(activate);
        // The counters include the filler records: fifty filler activations plus one on screen
        // give fifty-one activated and none left unactivated.
        waitUntil(() -> text(screen, R.id.tv_yjh).equals("已激活51"));
        assertEquals("未激活0", text(screen, R.id.tv_wjh));
        String expiry = LocalDate.now().plusMonths(12).format(DateTimeFormatter.BASIC_ISO_DATE);
        assertEquals(expiry, account(user).get("dqdate").getAsString());

        RecyclerView list = screen.getRecyclerView();
        // The first page holds fifty rows, and the newest record, the user's, comes first.
        waitUntil(() -> rows(list) == 50);
        assertEquals(user + "(激活)", row(list, 0, R.id.tv_mobile));
        // Scrolling to position 50 loads the next page, which adds the single oldest filler
        // record.
        list.scrollToPosition(50);
        waitUntil(() -> rows(list) == 51);
        assertEquals(other + "(激活)", row(list, 50, R.id.tv_mobile));

        EditText search = screen.findViewById(R.id.et_condition);
        search.setText(user);
        // The search runs on the keyboard's search action, not on text change, and narrows the
        // list to the user's one record.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(list) == 1);
        assertEquals("激活日期:" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + " 过期日期:" + expiry,
                row(list, 0, R.id.tv_desc));
    }
}
