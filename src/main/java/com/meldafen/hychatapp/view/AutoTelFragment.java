/*
 * Shows the logged-in account's terminal tasks as a paged list loaded through AutoTelPresenter,
 * and runs an auto-dial loop over the customer numbers of a tapped task's owner. The loop is
 * driven by message 811 on MyHandler: when the current batch is used up it fetches up to 30
 * numbers on a background thread, otherwise it dials the number at currcust through TelUtil and
 * advances the index. Other message codes posted to the same handler mark the customer's result
 * and either stop or post 811 again to continue. The call-state listener and outgoing-call
 * receiver are registered when the view is created and removed when it is destroyed, so those two
 * calls must stay paired.
 */
package com.meldafen.hychatapp.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.easy_view.adapter.core.ViewHolder;
import com.pelnetro.easy_view.adapter.recycler.CommonRecyclerAdapter;
import com.meldafen.hychatapp.HykdApplication;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.common.callback.SearchView;
import com.meldafen.hychatapp.common.callback.Searchable;
import com.meldafen.hychatapp.model.LoginResult;
import com.meldafen.hychatapp.model.Paging;
import com.meldafen.hychatapp.model.bean.WtSbDhMobileInfo;
import com.meldafen.hychatapp.model.bean.WtSbJob;
import com.meldafen.hychatapp.model.bean.WtSbTerminalTask;
import com.meldafen.hychatapp.utils.AccountHelper;
import com.meldafen.hychatapp.utils.DHYXUtil;
import com.meldafen.hychatapp.utils.LYUtil;
import com.meldafen.hychatapp.utils.TelUtil;
import com.meldafen.hychatapp.view.common.SearchProxyActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ContentLayout(R.layout.fragment_autotel)
public class AutoTelFragment extends ListFragment<AutoTelPresenter, List<WtSbTerminalTask>> implements Searchable {
    private static final String tag = " CustomerFragment ";
    static final String TAG = "AutoTelActivity";
    private SearchView searchView;
    /**
     * Task whose owner's customers are being dialed; the click handler compares it by reference to
     * tell whether a different task was tapped.
     */
    private WtSbTerminalTask termBean = new WtSbTerminalTask();
    /**
     * Current batch of numbers, with currcust as the index of the next one to dial; once currcust
     * reaches the batch size, the next 811 fetches a new batch.
     */
    private List<WtSbDhMobileInfo> mbslist = new ArrayList<WtSbDhMobileInfo>();
    private int currcust = 0;
    /**
     * Set on the main thread and cleared on the fetch thread, so it is volatile; it keeps a
     * repeated 811 from starting a second fetch while one is running.
     */
    private volatile boolean fetching = false;
    /**
     * Becomes false when a fetch returns no numbers, which makes 811 show the completion toast;
     * tapping a phone button sets it back to true.
     */
    private Boolean ishavecust = true;
    private Handler mHandler = null;
    /**
     * Set to 1 before the first auto-dialed call and not reset anywhere in this class, so from
     * then on every return to idle calls TelUtil.endCall.
     */
    private int ishavecall = 0;
    private FragmentManager manager;
    private Context ctx;
    private TelephonyManager mTelephonyManager;
    private MyPhoneStateListener myPhoneStateListener;
    private InnerOutCallReceiver mInnerOutCallReceiver;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState, boolean firstFrame) {
        super.onCreateViewLazy(savedInstanceState, firstFrame);
        ButterKnife.bind(this, getContentView());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        getEasyRecyclerView().getRecyclerView().addItemDecoration(itemDecoration);
        // A fragment bound to a search view stays empty until search() supplies a keyword;
        // otherwise the first page loads right away.
        if (searchView != null) {
            getEasyRecyclerView().hideAllView();
        } else {
            doRefresh();
        }
        findViewById(R.id.tv_customized_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchProxyActivity.start(getContext(), CustomizedFragment.class);
            }
        });
        manager = getChildFragmentManager();

        ctx = getContext();
        mHandler = new MyHandler();
        // If a MarkCustomerDialogFragment is already attached to the child manager, its static
        // handler is repointed to this new handler so its messages reach the live fragment.
        if (manager.findFragmentByTag(MarkCustomerDialogFragment.TAG) != null) {
            MarkCustomerDialogFragment.mHandler = mHandler;
        }
        mTelephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        //监听
        myPhoneStateListener = new MyPhoneStateListener();
        // Call-state changes go to MyPhoneStateListener until onDestroyViewLazy switches the
        // listener to LISTEN_NONE.
        mTelephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        mInnerOutCallReceiver = new InnerOutCallReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
        getContext().registerReceiver(mInnerOutCallReceiver, intentFilter);
    }

    @Override
    public void onDestroyViewLazy() {
        mTelephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        // unregisterReceiver throws if the receiver was never registered, so this relies on
        // onCreateViewLazy having run first.
        getContext().unregisterReceiver(mInnerOutCallReceiver);
        super.onDestroyViewLazy();
    }

    @Override
    public void onBind(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void search(CharSequence keyword) {
        // The keyword is stored on the presenter before the refresh, so the next provider()
        // request includes it.
        getPresenter().setKeyword(keyword.toString());
        doRefresh();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new CommonRecyclerAdapter<WtSbTerminalTask>(getContext(), R.layout.layout_autotel_item) {
            @Override
            protected void convert(ViewHolder holder, WtSbTerminalTask item, int position) {
                holder.delegate().setText(R.id.tv_mobile, item.getTaskName() == null ? "" : item.getTaskName());
                holder.delegate().setText(R.id.tv_name, "");
                // Missing times default to 0000 and 2359, so a task with no windows set shows
                // "从0000至2359" on both lines.
                String startime = item.getStarttime() == null ? "0000" : item.getStarttime();
                String startime2 = item.getStarttime2() == null ? "0000" : item.getStarttime2();
                String endtime = item.getEndtime() == null ? "2359" : item.getEndtime();
                String endtime2 = item.getEndtime2() == null ? "2359" : item.getEndtime2();
                holder.delegate().setText(R.id.tv_remark, "从" + startime + "至" + endtime + "\n从" + startime2 + "至" + endtime2);
                holder.delegate().setOnClickListener(R.id.tv_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // another task's batch is dropped, so the next fetch is for this task's owner
                        if (termBean != item) {
                            currcust = mbslist.size();
                        }
                        termBean = item;
                        // Tapping always clears a previous "all dialed" state; the dial step is
                        // then posted as 811 instead of running inline.
                        ishavecust = true;
                        Message msg = new Message();
                        msg.what = 811;
                        mHandler.sendMessage(msg);
                    }
                });
            }

            @Override
            public WtSbTerminalTask getItem(int position) {
                // Both overrides read from customers, which onNotifyDataChange fills, so the
                // adapter always mirrors that list.
                return customers.get(position);
            }

            @Override
            public int getItemCount() {
                return customers.size();
            }
        };
    }


    @Override
    protected AutoTelPresenter createPresenter(Bundle savedInstanceState) {
        return new AutoTelPresenter();
    }

    /**
     * Holds every loaded page: the first page replaces it and later pages are appended.
     */
    private List<WtSbTerminalTask> customers = new ArrayList<>();

    @Override
    public void onNotifyDataChange(boolean first, List<WtSbTerminalTask> data) {
        // first is true for a refresh; for a later page with null or empty data the list is
        // unchanged, but the adapter is still notified.
        if (first) {
            customers.clear();
        }
        if (!ObjectUtils.isEmpty(data)) {
            customers.addAll(data);
        }
        getAdapter().notifyDataSetChanged();
    }

    class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:  //挂断
                    Log.i(tag, "挂断");
                    // Only a return to idle after auto-dialing has begun hands over to
                    // TelUtil.endCall; off-hook and ringing are only logged.
                    if (ishavecall == 1)
                        TelUtil.endCall(ctx, mHandler);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: //接听
                    Log.i(tag, "接听");
                    break;
                case TelephonyManager.CALL_STATE_RINGING: //来电
                    Log.i(tag, "响铃:" + incomingNumber);
                    break;
                default:
                    break;
            }
        }

    }

    class InnerOutCallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // For ACTION_NEW_OUTGOING_CALL the result data holds the dialed number; here it is
            // only logged.
            Log.i(tag, "outPhone:" + getResultData());
        }
    }

    class MyHandler extends Handler {
        public MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 801:
                    //准备自动拨号,弹出缓冲提示,提交自动拨号
                    String mobile = msg.getData().getString("msgcode");
                    TelUtil.enterstartTel(mobile, ctx, false, mHandler);
                    break;
                case 803:
                    //取消缓冲提示，继续拨号
                    TelUtil.cancelMMI(ctx, mHandler, manager);
                    break;
                case 9901:
                    TelUtil.enterstartTel(msg.getData().getString("msgcode"), ctx, true, mHandler);
                    break;
                case 9902:
                    String strMobile = msg.getData().getString("msgcode");
                    // A blacklisted number is updated through TelUtil and skipped, and 811 moves
                    // straight on to the next customer.
                    TelUtil.updMobile(ctx, strMobile);
                    Toast.makeText(ctx, "该号码为黑名单！", Toast.LENGTH_LONG).show();
                    //拨打联系人
                    Message msgII = new Message();
                    msgII.what = 811;
                    mHandler.sendMessage(msgII);
                    break;
                case 810:
                    // msgcode must hold at least three comma-separated fields; the limit of 3
                    // keeps any extra commas in the last field, e.g. "a,b,c,d" gives
                    // ["a","b","c,d"]. Case 810 marks the customer and uploads, but does not post
                    // 811, so dialing pauses.
                    String[] vls = msg.getData().getString("msgcode").split(",", 3);
                    //更新联系人状态
                    DHYXUtil.markCustomerLabel(vls[2], vls[0], vls[1], getContext());
                    LYUtil.startUpload(getContext(), HykdApplication.getCurrcallmobile());
                    break;
                case 812:
                    String[] vlsTel = msg.getData().getString("msgcode").split(",", 3);
                    //更新联系人状态
                    DHYXUtil.markCustomerLabel(vlsTel[2], vlsTel[0], vlsTel[1], getContext());
                    LYUtil.startUpload(getContext(), HykdApplication.getCurrcallmobile());
                    //添加微信
                    DHYXUtil.addWX(getContext(), vlsTel[0]);
                    break;
                case 813:
                    String[] orvls = msg.getData().getString("msgcode").split(",", 3);
                    //更新联系人状态
                    DHYXUtil.markCustomerLabel(orvls[2], orvls[0], orvls[1], getContext());
                    LYUtil.startUpload(getContext(), HykdApplication.getCurrcallmobile());

                    //拨打联系人
                    Message msgI = new Message();
                    msgI.what = 811;
                    mHandler.sendMessage(msgI);
                    break;
                case 811:
                    //自动拨打电话
                    if (!ishavecust) {
                        ToastUtils.showLong("客户资源已经全部拨打完成！请通过管理后台导入新客户资源~");
                        break;
                    }
                    // The batch is used up. Resetting currcust and mbslist to an empty list keeps
                    // currcust >= size true, so any 811 that arrives during the fetch lands here
                    // and is dropped by the fetching check.
                    if (currcust >= mbslist.size()) {
                        if (fetching) {
                            break;
                        }
                        fetching = true;
                        currcust = 0;
                        mbslist = new ArrayList<WtSbDhMobileInfo>();
                        try {
                            //分配批次客户号码
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Paging paging = new Paging();
                                        paging.current = 1L;
                                        // Page 1 is requested every time, with 30 numbers per
                                        // batch.
                                        paging.pageSize = 30;

                                        // Runs off the main thread; when it finishes it clears
                                        // fetching and posts 811 to the handler, which then dials
                                        // from the new batch.
                                        mbslist = DHYXUtil.getTermCust(getContext(), termBean.getOwner().trim(), "00", "0", paging);
                                        // An empty batch leaves ishavecust false, so the 811
                                        // posted next ends the loop with the completion toast.
                                        ishavecust = mbslist.size() >= 1;
                                        fetching = false;
                                        //发送消息
                                        Message msg = new Message();
                                        msg.what = 811;
                                        mHandler.sendMessage(msg);
                                    } catch (Exception ex) {
                                        // On failure no 811 is posted, so dialing stops until a
                                        // phone button is tapped again.
                                        fetching = false;
                                        ToastUtils.showLong("加载数据失败");
                                        ex.printStackTrace();
                                    }
                                }
                            }).start();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        String strTelNo = mbslist.get(currcust).getMobile();
                        try {
                            // An empty number is skipped without dialing, and nothing in this
                            // branch posts another 811.
                            if (!strTelNo.isEmpty()) {
                                ishavecall = 1;

                                LoginResult loginResult = AccountHelper.get().getLoginResult();
                                WtSbJob wtSbJob;
                                if (loginResult != null && loginResult.wtSbJob != null) {
                                    wtSbJob = loginResult.wtSbJob;
                                } else {
                                    wtSbJob = new WtSbJob();
                                }
                                // a malformed service date throws here and skips the call
                                String currentTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                                Long.parseLong(currentTime.substring(0, 8));
                                // Both parse results are discarded; these lines only check that
                                // the first eight characters are digits.
                                Long.parseLong(wtSbJob != null && wtSbJob.getIntdatetime() != null ? ("" + wtSbJob.getIntdatetime()).substring(0, 8) : currentTime.substring(0, 8));

                                //拨打电话
                                TelUtil.startTel(strTelNo, ctx, true, mHandler);
                            }
                        } catch (Exception ex) {
                        }
                        // The index advances after every attempt, including skipped or failed
                        // ones, so the same entry is not dialed twice.
                        currcust += 1;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
