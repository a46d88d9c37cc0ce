/*
 * Shows a searchable customer list whose rows can place phone calls, and reacts to call state and
 * to messages posted back by the call helpers. Rows live in customers, which onNotifyDataChange
 * fills and the adapter reads through its getItem and getItemCount overrides. Tapping a row's
 * phone view sets ishavecall, starts the call through TelUtil with mHandler, increases that
 * number's call count and redraws the row. Once a call has been placed here, the phone-state
 * listener calls TelUtil.endCall on each idle state. MyHandler routes coded messages to TelUtil,
 * DHYXUtil and LYUtil. The listener and outgoing-call receiver are registered in onCreateViewLazy
 * and removed in onDestroyViewLazy.
 */
package com.meldafen.hychatapp.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.easy_view.adapter.core.ViewHolder;
import com.pelnetro.easy_view.adapter.recycler.CommonRecyclerAdapter;
import com.pelnetro.easy_view.adapter.recycler.RecyclerViewHolder;
import com.meldafen.hychatapp.HykdApplication;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.common.callback.SearchView;
import com.meldafen.hychatapp.common.callback.Searchable;
import com.meldafen.hychatapp.model.LoginResult;
import com.meldafen.hychatapp.model.bean.WtSbDhMobileInfo;
import com.meldafen.hychatapp.model.bean.WtSbJob;
import com.meldafen.hychatapp.utils.AccountHelper;
import com.meldafen.hychatapp.utils.CallNumHelper;
import com.meldafen.hychatapp.utils.DHYXUtil;
import com.meldafen.hychatapp.utils.LYUtil;
import com.meldafen.hychatapp.utils.TelUtil;
import com.meldafen.hychatapp.view.common.SearchProxyActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ContentLayout(R.layout.fragment_customer2)
public class Customer2Fragment extends ListFragment<Customer2Presenter, List<WtSbDhMobileInfo>> implements Searchable {

    static final String TAG = "Customer2Activity";
    private SearchView searchView;
    private TelephonyManager mTelephonyManager;
    private MyPhoneStateListener myPhoneStateListener;
    /**
     * Created in onCreateViewLazy and passed to TelUtil and to MarkCustomerDialogFragment, so
     * their messages come back to MyHandler.
     */
    private Handler mHandler = null;
    private static final String tag = " CustomerFragment ";
    private Context ctx;
    private FragmentManager manager;
    /**
     * Set to 1 on the first call tap and not reset anywhere in this class, so every later idle
     * call state runs TelUtil.endCall.
     */
    private int ishavecall = 0;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState, boolean isInitView) {
        super.onCreateViewLazy(savedInstanceState, isInitView);
        ButterKnife.bind(this, getContentView());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        getEasyRecyclerView().getRecyclerView().addItemDecoration(itemDecoration);
        // onBind must run before view creation for this check to work; inside a search screen the
        // list starts empty and loads only when search() is called.
        if (searchView != null) {
            getEasyRecyclerView().hideAllView();
        } else {
            doRefresh();
        }

        manager = getChildFragmentManager();
        ctx = getContext();
        mHandler = new MyHandler();
        // A dialog already present in the child manager under its tag gets this new handler
        // through its static field, so its messages reach this fragment's handler.
        if (manager.findFragmentByTag(MarkCustomerDialogFragment.TAG) != null) {
            MarkCustomerDialogFragment.mHandler = mHandler;
        }
        mTelephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        myPhoneStateListener = new MyPhoneStateListener();
        // Paired with LISTEN_NONE in onDestroyViewLazy; leaving it registered would keep calling
        // this fragment after its view is gone.
        mTelephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        mInnerOutCallReceiver = new InnerOutCallReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
        // Registered on the fragment's context and unregistered in onDestroyViewLazy with the same
        // context and receiver instance.
        getContext().registerReceiver(mInnerOutCallReceiver, intentFilter);
        findViewById(R.id.tv_customized_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchProxyActivity.start(getContext(), CustomizedFragment.class);
            }
        });

    }

    @Override
    public void onDestroyViewLazy() {
        // Both registrations are removed before super so the context is still available for
        // unregisterReceiver.
        mTelephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        getContext().unregisterReceiver(mInnerOutCallReceiver);
        super.onDestroyViewLazy();
    }

    @Override
    public void onBind(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void search(CharSequence keyword) {
        // The keyword is stored on the presenter first so the reload done by doRefresh uses it.
        getPresenter().setKeyword(keyword.toString());
        doRefresh();
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter ignores its own data store; getItem and getItemCount below serve rows from
        // customers.
        return new CommonRecyclerAdapter<WtSbDhMobileInfo>(getContext(), R.layout.layout_customer2_item) {
            @Override
            protected void convert(ViewHolder holder, WtSbDhMobileInfo wtSbDhMobileInfo, int position) {
                // Builds the bracketed number with an optional suffix: mobile "12345" with szxs
                // "A" gives "(12345 A)", and with empty szxs gives "(12345)".
                holder.delegate().setText(R.id.tv_mobile, String.format("(%s%s)", wtSbDhMobileInfo.getMobile(), !TextUtils.isEmpty(wtSbDhMobileInfo.getSzxs()) ? " " + wtSbDhMobileInfo.getSzxs() : ""));
                holder.delegate().setText(R.id.tv_name, wtSbDhMobileInfo.getName());
                holder.delegate().setText(R.id.tv_remark, wtSbDhMobileInfo.getCompanyname());
                if (!TextUtils.isEmpty(wtSbDhMobileInfo.getAddress())) {
                    holder.delegate().appendText(R.id.tv_remark, wtSbDhMobileInfo.getAddress());
                }
                final String phoneNumber = wtSbDhMobileInfo.getMobile();

                // A number dialed at least once according to CallNumHelper gets the label icon and
                // a grey row background; others get white.
                boolean isLabel = !TextUtils.isEmpty(phoneNumber)
                        && CallNumHelper.getCallNumByPhone(phoneNumber) > 0;

                holder.delegate().setVisible(R.id.iv_label, isLabel);
                holder.delegate().setBackgroundColor(R.id.fl_container, isLabel
                        ? Color.parseColor("#f0f0f0")
                        : Color.WHITE);
                // The remark line shows company name followed by address, and is hidden only when
                // both are empty.
                holder.delegate().setVisible(R.id.tv_remark, !TextUtils.isEmpty(wtSbDhMobileInfo.getCompanyname())
                        || !TextUtils.isEmpty(wtSbDhMobileInfo.getAddress()));

                holder.delegate().setOnClickListener(R.id.tv_phone, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(phoneNumber)) return;
                        // Any exception ends this block silently; for example, a non-numeric
                        // intdatetime makes parseLong throw before the call is placed, so the
                        // count is not increased.
                        try {
                            ishavecall = 1;
                            WtSbJob wtSbJob;
                            // Falls back to an empty WtSbJob when no login result or job is
                            // stored; with no intdatetime, the current date is used below.
                            LoginResult loginResult = AccountHelper.get().getLoginResult();
                            if (loginResult != null && loginResult.wtSbJob != null) {
                                wtSbJob = loginResult.wtSbJob;
                            } else {
                                wtSbJob = new WtSbJob();
                            }
                            String currtime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                            Long today = Long.parseLong(currtime.substring(0, 8));
                            // Keeps the first eight characters, the yyyyMMdd part, of either the
                            // job's intdatetime or the current timestamp.
                            Long jobDate = Long.parseLong(wtSbJob != null && wtSbJob.getIntdatetime() != null ? ("" + wtSbJob.getIntdatetime()).substring(0, 8) : currtime.substring(0, 8));
                            TelUtil.startTel(phoneNumber, ctx, true, mHandler);
                            // The count is increased after the call starts, so the redraw below
                            // shows the label and grey background for this number.
                            CallNumHelper.increasingCallNumByPhone(phoneNumber);
                            // Only the tapped row is redrawn, using the holder's current adapter
                            // position.
                            int position = ((RecyclerViewHolder) holder).getAdapterPosition();
                            notifyItemChanged(position);
                        } catch (Exception e) {

                        }

                    }
                });
            }

            @Override
            public WtSbDhMobileInfo getItem(int position) {
                // Served from customers, which must hold at least position + 1 items.
                return customers.get(position);
            }

            @Override
            public int getItemCount() {
                return customers.size();
            }
        };
    }

    @Override
    protected Customer2Presenter createPresenter(Bundle bundle) {
        return new Customer2Presenter();
    }

    /**
     * Shared by the adapter and onNotifyDataChange; every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<WtSbDhMobileInfo> customers = new ArrayList<>();

    @Override
    public void onNotifyDataChange(boolean clearAll, List<WtSbDhMobileInfo> list) {
        // clearAll replaces the list and false appends to it; a null or empty list still triggers
        // a full redraw.
        if (clearAll) {
            customers.clear();
        }
        if (!ObjectUtils.isEmpty(list)) {
            customers.addAll(list);
        }
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Only the idle state acts; off-hook and ringing are logged.
     */
    class MyPhoneStateListener extends PhoneStateListener {


        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.i(tag, "挂断");
                    // Ends the call through TelUtil only after this fragment has placed a call.
                    if (ishavecall == 1) {
                        TelUtil.endCall(ctx, mHandler);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.i(tag, "接听");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.i(tag, "响铃:" + incomingNumber);
                    break;
            }
        }

    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it, here
     * the thread running onCreateViewLazy. Each case reads its payload from the "msgcode" string
     * in the message data.
     */
    class MyHandler extends Handler {
        public MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9901:
                    // Differs from the 801 case only in the true passed as the third argument.
                    TelUtil.enterstartTel(msg.getData().getString("msgcode"), ctx, true, mHandler);
                    break;
                case 801:
                    TelUtil.enterstartTel(msg.getData().getString("msgcode"), ctx, false, mHandler);
                    break;
                case 803:
                    TelUtil.cancelMMI(ctx, mHandler, manager);
                    break;
                case 810:
                    // split with limit 3 gives at most three parts, so "a,b,c,d" becomes "a", "b"
                    // and "c,d". Fewer than two commas throws ArrayIndexOutOfBoundsException at
                    // res1[2]. The parts are passed in the order third, first, second.
                    String[] res1 = msg.getData().getString("msgcode").split(",", 3);
                    DHYXUtil.markCustomerLabel(res1[2], res1[0], res1[1], getContext());
                    LYUtil.startUpload(getContext(), HykdApplication.getCurrcallmobile());
                    break;
                case 812:
                    String[] res2 = msg.getData().getString("msgcode").split(",", 3);
                    DHYXUtil.markCustomerLabel(res2[2], res2[0], res2[1], getContext());
                    LYUtil.startUpload(getContext(), HykdApplication.getCurrcallmobile());
                    // The 812 case adds this call with the first field after the same labeling and
                    // upload as 810.
                    DHYXUtil.addWX(getContext(),res2[0]);
                    break;
                case 9902:
                    String msgcode = msg.getData().getString("msgcode");
                    // The number is passed to TelUtil.updMobile before the blacklist toast is
                    // shown.
                    TelUtil.updMobile(ctx, msgcode);
                    Toast.makeText(ctx, "该号码为黑名单！", Toast.LENGTH_LONG).show();
                    break;
                case 813:
                    // Handled the same way as the 810 case.
                    String[] res3 = msg.getData().getString("msgcode").split(",", 3);
                    DHYXUtil.markCustomerLabel(res3[2], res3[0], res3[1], getContext());
                    LYUtil.startUpload(getContext(), HykdApplication.getCurrcallmobile());
                    break;
            }
        }
    }

    /**
     * Registered for ACTION_NEW_OUTGOING_CALL; getResultData gives the dialed number as the
     * ordered broadcast currently holds it, and it is only logged.
     */
    class InnerOutCallReceiver extends BroadcastReceiver {
        //拨打电话
        @Override
        public void onReceive(Context context, Intent intent) {
            String phoneNumber = getResultData();
            Log.i(tag, "outPhone:" + phoneNumber);
        }
    }

    /**
     * Assigned in onCreateViewLazy and used in onDestroyViewLazy to unregister the same instance.
     */
    private InnerOutCallReceiver mInnerOutCallReceiver;
}
