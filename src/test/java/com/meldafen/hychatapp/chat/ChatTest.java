package com.meldafen.hychatapp.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meldafen.hychatapp.AppDriver;
import com.meldafen.hychatapp.HykdApplication;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.model.bean.ChatMessage;
import com.meldafen.hychatapp.utils.SharePrefHelper;
import com.meldafen.hychatapp.view.ChatAdapter;
import com.meldafen.hychatapp.view.ChatFragment;
import com.meldafen.hychatapp.view.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Jobs 9 to 13: the chat tab of MainActivity after login (messages, quota, purchase, copy) and the
 * templates tab, against the stubs/ server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private String mobile;
    private MainActivity main;

    /** Each test is a new run of the app: its one free message is still there. */
    @Before
    public void newRun() {
        HykdApplication.isFirst = true;
    }

    /**
     * Lets what this test left running (answers on their way, ButterKnife's click re-enabling, toasts,
     * frames) run out before the next test starts, and puts the billing stand-in back to unpaid.
     */
    @After
    public void settle() {
        for (int i = 0; i < 5; i++) idle(1000);
        PayTask.setTestResult(null, null, null);
    }

    /** Job 9: a message gets the reply the server computes from it, fetched by polling. */
    @Test
    public void messageGetsItsReplyByPolling() {
        open(0);
        send("今天天气怎么样");
        waitFor(() -> title().equals("正在回复中..."));
        waitFor(() -> chat().size() == 3);
        assertEquals("【您好，请作为行业专家和我】您的第1个问题是「今天天气怎么样」，共7个字；倒过来读是「样么怎气天天今」。", chat().get(2).getContent());
        assertEquals("assistant", chat().get(2).getRole());
        assertEquals("AI智人", title());
    }

    /** Job 10: with no uses the first message of a run still goes, the next opens the purchase dialog. */
    @Test
    public void noUsesLeftGivesOneFreeMessageThenThePurchaseDialog() {
        open(0);
        send("第一条");
        waitFor(() -> chat().size() == 3);
        send("第二条");
        waitFor(() -> payDialog() != null);
        assertEquals("聊天&文案", ((TextView) payDialog().findViewById(R.id.titlewenan)).getText().toString());
        assertEquals(3, chat().size());
        assertEquals(0, uses().get("usecnt").getAsInt());
    }

    /** Job 11: both payment services answer unpaid; the tip shows and nothing is credited. */
    @Test
    public void unpaidPurchaseShowsTheTipAndCreditsNothing() {
        HykdApplication.isFirst = false;
        open(0);
        buy(R.id.wenan180, R.id.popPayZfbLayout);
        waitFor(() -> tip("您的账号未激活"));
        buy(R.id.wenan600, R.id.popPayWxLayout);
        waitFor(() -> "1===失败===未安装微信或微信版本过低".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray orders = state().getAsJsonArray("orders");
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(9800, order.get("price").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(0, uses().get("unusecnt").getAsInt());
        assertEquals("0", AppDriver.account(mobile).get("isjh").getAsString());
    }

    /** Job 11 and 10: a payment the test makes succeed credits the uses; each message then uses one. */
    @Test
    public void paidPurchaseCreditsTheUsesAndEachMessageUsesOne() {
        HykdApplication.isFirst = false;
        open(0);
        PayTask.setTestResult("9000", "", "");
        buy(R.id.wenan180, R.id.popPayZfbLayout);
        waitFor(() -> uses().get("unusecnt").getAsInt() == 180 && AppDriver.account(mobile).get("isjh").getAsString().equals("1"));
        assertTrue(tip("恭喜您！激活账号成功！"));
        send("买好了");
        waitFor(() -> chat().size() == 3);
        assertEquals(179, uses().get("unusecnt").getAsInt());
    }

    /** Job 12: picking a template switches to the chat with its title, greeting and prompt. */
    @Test
    public void templateSwitchesTheChat() {
        open(0);
        main.findViewById(R.id.tab_msg).performClick();
        waitFor(() -> find(main.findViewById(R.id.recycler_msg), "短视频脚本") != null);
        View item = find(main.findViewById(R.id.recycler_msg), "短视频脚本");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        waitFor(() -> payDialog() != null);
        payDialog().findViewById(R.id.tv_negative).performClick();
        assertEquals(0, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("短视频脚本", title());
        assertTrue(chat().get(0).getContent().startsWith("您好，我可以帮助您编写各种短视频脚本"));
        send("火锅");
        waitFor(() -> chat().size() == 3);
        assertEquals("【请做为一名资深的短视频脚】您的第1个问题是「火锅」，共2个字；倒过来读是「锅火」。", chat().get(2).getContent());
    }

    /** Job 13: the label on a reply opens the dialog whose copy puts the reply on the clipboard. */
    @Test
    public void copyAReply() {
        open(0);
        send("复制我");
        waitFor(() -> chat().size() == 3);
        RecyclerView list = main.findViewById(R.id.chat_recycler);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        TextView label = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tishitv);
        assertEquals("复制内容", label.getText().toString());
        label.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fuzhi_bt).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(chat().get(2).getContent(), clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /** A message sent while a reply is coming waits its turn, then goes with the history. */
    @Test
    public void queuedMessageGoesAfterTheReply() {
        open(20);
        send("甲");
        send("乙");
        AppDriver.waitUntil(() -> uses().get("usecnt").getAsInt() == 1);
        // with the clock still, 甲's reply cannot come: 乙 waits for it and takes no use yet
        for (int i = 0; i < 10; i++) idle(0);
        assertEquals(1, uses().get("usecnt").getAsInt());
        assertEquals(3, chat().size());
        waitFor(() -> chat().size() == 5);
        assertEquals("乙", chat().get(2).getContent());
        assertTrue(chat().get(3).getContent().contains("您的第1个问题是「甲」"));
        assertTrue(chat().get(4).getContent().contains("您的第2个问题是「乙」"));
        assertEquals(2, uses().get("usecnt").getAsInt());
    }

    /** The history sent is cut to the prompt and the last message once it is over 3500 characters. */
    @Test
    public void historyIsCutOver3500Characters() {
        open(20);
        send("短");
        waitFor(() -> chat().size() == 3);
        send("二");
        waitFor(() -> chat().size() == 5);
        assertTrue(chat().get(4).getContent().contains("您的第2个问题是「二」"));
        String longText = new String(new char[3500]).replace('\0', '长');
        send(longText);
        waitFor(() -> chat().size() == 7);
        assertTrue(chat().get(6).getContent().contains("您的第1个问题是「" + longText + "」"));
        send("尾");
        waitFor(() -> chat().size() == 9);
        assertTrue(chat().get(8).getContent().contains("您的第1个问题是「尾」"));
        idle(1000);
        assertEquals(9, chat().size());
        assertEquals(4, uses().get("usecnt").getAsInt());
    }

    /** Messages sent while the reply to a history over 3500 characters is coming wait their turn, then go one by one. */
    @Test
    public void messagesQueuedBehindALongHistoryGoInTurn() {
        open(20);
        String longText = new String(new char[3500]).replace('\0', '长');
        send(longText);
        send("甲");
        send("乙");
        waitFor(() -> chat().size() == 7);
        assertTrue(chat().get(4).getContent().contains("您的第1个问题是「" + longText + "」"));
        assertTrue(chat().get(5).getContent().contains("您的第1个问题是「甲」"));
        assertTrue(chat().get(6).getContent().contains("您的第2个问题是「乙」"));
        idle(1000);
        assertEquals(7, chat().size());
        assertEquals(3, uses().get("usecnt").getAsInt());
    }

    /** A message sent offline says so and takes no use; the next one, online, goes once and takes it along. */
    @Test
    public void offlineMessageSaysSoAndTakesNoUse() {
        open(20);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        send("断网");
        waitFor(() -> "无法连接到服务，请检查网络连接是否可用".equals(toast()));
        idle(1000);
        assertEquals(0, uses().get("usecnt").getAsInt());
        shadowOf(cm).setActiveNetworkInfo(online);
        send("联网");
        waitFor(() -> chat().size() == 4);
        assertTrue(chat().get(3).getContent().contains("您的第2个问题是「联网」"));
        idle(1000);
        assertEquals(4, chat().size());
        assertEquals(1, uses().get("usecnt").getAsInt());
    }

    /** Leaving the chat takes it off the event bus that brings payment results. */
    @Test
    public void leavingTheChatLeavesTheEventBus() {
        open(0);
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment chat = fm.getFragments().stream().filter(f -> f instanceof ChatFragment).findFirst().get();
        assertTrue(EventBus.getDefault().isRegistered(chat));
        fm.beginTransaction().remove(chat).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(chat));
    }

    /** A reply the server refuses shows its message; the next message still goes. */
    @Test
    public void failedReplyShowsTheMessageAndTheNextOneGoes() {
        open(20);
        send("   ");
        waitFor(() -> "没有要回复的消息".equals(toast()));
        idle(500);
        assertEquals(2, chat().size());
        assertEquals("AI智人", title());
        send("再来");
        waitFor(() -> chat().size() == 4);
        assertTrue(chat().get(3).getContent().contains("「再来」"));
    }

    /** Registers a fresh account, gives it uses chat uses through the server's test hook, logs in. */
    private void open(int uses) {
        mobile = AppDriver.register();
        if (uses > 0) AppDriver.hook("/__test/grant?mobile=" + mobile + "&counts=" + uses + "&qdno=WENAN");
        main = AppDriver.login(mobile, "123456");
        waitFor(() -> String.valueOf(uses).equals(SharePrefHelper.getDefault().getString("cancishustring")));
    }

    /** Sends the message (nothing free left), picks the choice and the way to pay, and pays. */
    private void buy(int choice, int way) {
        send("要买");
        waitFor(() -> payDialog() != null);
        AlertDialog pay = payDialog();
        pay.findViewById(choice).performClick();
        pay.findViewById(R.id.tv_positive).performClick();
        idle(300);
        main.findViewById(way).performClick();
        main.findViewById(R.id.popPayOk).performClick();
    }

    private void send(String text) {
        AppDriver.type(main, R.id.et_content, text);
        main.findViewById(R.id.send_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<ChatMessage> chat() {
        return ((ChatAdapter) ((RecyclerView) main.findViewById(R.id.chat_recycler)).getAdapter()).getData();
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.title)).getText().toString();
    }

    /** The purchase dialog when it shows, else null. */
    private static AlertDialog payDialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.titlewenan) != null ? d : null;
    }

    /** Whether a dialog showing a message with this text has been shown. */
    private static boolean tip(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && shadowOf((AlertDialog) d).getMessage() != null
                    && shadowOf((AlertDialog) d).getMessage().toString().contains(text)) return true;
        }
        return false;
    }

    /** The text of the latest toast, also of utilcode's ToastUtils, which shows it in its own view. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        View text = find(t.getView(), null);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    private JsonObject state() {
        return AppDriver.hook("/__test/state?mobile=" + mobile).getAsJsonObject("data");
    }

    /** The account's chat-use balance (WENAN) on the server. */
    private JsonObject uses() {
        return state().getAsJsonArray("quotas").get(0).getAsJsonObject();
    }

    /** The first TextView at or under view showing text (any text when null). */
    private static View find(View view, String text) {
        if (view instanceof TextView && (text == null || text.equals(((TextView) view).getText().toString()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper with its clock moving (the chat polls with delays) until done; 10 s at most. */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            idle(50);
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
