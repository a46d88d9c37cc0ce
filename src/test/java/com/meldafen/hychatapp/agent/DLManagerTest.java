/*
 * Tests the agent-manager screen in three ways: a seller turns a new account into an agent, who
 * then allots counts; logins without agent rights are refused; and the allot and activate dialogs
 * check what is typed into them. Counts are granted through the server's test hook, and results
 * are read back with account as well as from the screen. Agent.dialog fills the mobile, repeated
 * mobile and count fields in that order, and Agent.confirm presses the positive button.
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
import static com.meldafen.hychatapp.agent.Agent.mine;
import static com.meldafen.hychatapp.agent.Agent.open;
import static com.meldafen.hychatapp.agent.Agent.row;
import static com.meldafen.hychatapp.agent.Agent.rows;
import static com.meldafen.hychatapp.agent.Agent.started;
import static com.meldafen.hychatapp.agent.Agent.text;
import static com.meldafen.hychatapp.agent.Agent.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.view.AccountManagerActivity;
import com.meldafen.hychatapp.view.DLManagerActivity;
import com.meldafen.hychatapp.view.MainActivity;
import com.meldafen.hychatapp.widgets.form.ItemEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 15: the agent manager (Mine > 代理中心), open to agents only, allots activation counts to
 * another account.
 */
@RunWith(RobolectricTestRunner.class)
public class DLManagerTest {

    @Test
    public void agentAllotsCountsToAnotherAccount() {
        // Three new accounts take the roles: the seller activates the agent, and the agent allots
        // to the user.
        String seller = register(), agent = register(), user = register();
        // The seller is granted one count before it activates anyone.
        hook("/__test/grant?mobile=" + seller + "&counts=1");
        AccountManagerActivity accounts = open(login(seller, "123456"), R.id.tv_account_manager, AccountManagerActivity.class);
        // Only the two mobile fields are filled, because the activate dialog is given no count
        // here.
        Dialog activate = dialog(accounts, R.id.tv_activate, agent, agent);
        ((RadioGroup) activate.findViewById(R.id.rg_type)).check(R.id.rb_type_1);
        // The type chosen on the radio group before confirming is the one the server records for
        // the agent, and the next line waits for it.
        confirm(activate);
        waitUntil(() -> account(agent).get("oemtype").getAsString().equals("1"));

        DLManagerActivity screen = open(login(agent, "123456"), R.id.tv_dlzx, DLManagerActivity.class);
        // The agent's five counts are granted after its screen has opened. The screen's figures
        // are only checked after the allot refreshes them.
        hook("/__test/grant?mobile=" + agent + "&counts=5");
        confirm(dialog(screen, R.id.tv_allot, user, user, "3"));
        // Waiting on the allotted figure marks the screen as refreshed. After that, 5 granted − 3
        // allotted = 2 are left, which matches the not-activated label and the agent's unjhcnt,
        // while the user holds 3.
        waitUntil(() -> text(screen, R.id.tv_khb).equals("已划拨3"));
        assertEquals("未激活2", text(screen, R.id.tv_wjh));
        assertEquals(3, account(user).get("unjhcnt").getAsInt());
        assertEquals(2, account(agent).get("unjhcnt").getAsInt());
        // rows leaves out the load-more footer, so the single allot gives exactly one row.
        waitUntil(() -> rows(screen.getRecyclerView()) == 1);
        assertEquals(user + "(划拨)", row(screen.getRecyclerView(), 0, R.id.tv_mobile));
    }

    @Test
    public void onlyAgentsOpenTheAgentManager() {
        // Both logins are refused. started must find no DLManagerActivity among the activities
        // started since the last look, and tip closes the refusal dialog so that the next pass
        // starts clear.
        for (String manager : new String[]{"13800000009", "13800000003"}) {
            MainActivity main = login(manager, "abc123");
            mine(main, R.id.tv_dlzx);
            assertFalse(started(main, DLManagerActivity.class));
            assertEquals("您没有代理权限，请联系销售人员！", tip());
        }
        // This login does reach the screen, which shows that the refusal depends on the account.
        open(login("13800000001", "abc123"), R.id.tv_dlzx, DLManagerActivity.class);
    }

    @Test
    public void dialogsCheckTheMobileTwiceAndAllotMoreThanZero() {
        DLManagerActivity screen = open(login("13800000001", "abc123"), R.id.tv_dlzx, DLManagerActivity.class);
        String user = "13800000002";
        // The two mobiles differ and the count is 1, so only the mismatch can trigger the toast.
        Dialog allot = dialog(screen, R.id.tv_allot, user, "13800000003", "1");
        confirm(allot);
        assertEquals("两次手机号码输入不一致~", toast());
        ((ItemEditView) allot.findViewById(R.id.iev_mobile_again)).getEditText().setText(user);
        ((ItemEditView) allot.findViewById(R.id.iev_num)).getEditText().setText("0");
        // With the mobiles now equal, a count of 0 is refused, and the dialog stays open for
        // another try.
        confirm(allot);
        assertEquals("划拨数量不能小于0~", toast());
        assertTrue(allot.isShowing());

        // The activate dialog is given just the two differing mobiles and shows the same mismatch
        // toast.
        confirm(dialog(screen, R.id.tv_activate, user, "13800000003"));
        assertEquals("两次手机号码输入不一致~", toast());
    }
}
