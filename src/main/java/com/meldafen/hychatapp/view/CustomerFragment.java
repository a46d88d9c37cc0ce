/*
 * Shows a list of customer records and lets the user filter or search it, and call, label or run
 * addWX on each row. Filter choices and search keywords are stored in CustomerPresenter, and
 * doRefresh reloads the list. onNotifyDataChange puts each page into the customers list, which the
 * row adapter reads. Call handling shares ctx, mHandler and ishavecall. A row tap calls
 * TelUtil.startTel with mHandler. Once a call has been started here, the phone-state listener
 * calls TelUtil.endCall on each idle state. MyHandler sends returned message codes on to TelUtil,
 * DHYXUtil and LYUtil. The listener and receiver are registered when the view is created and
 * released when it is destroyed.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.easy_view.adapter.core.ViewHolder;
import com.pelnetro.easy_view.adapter.list.CommonListAdapter;
import com.pelnetro.easy_view.adapter.list.ListViewHolder;
import com.pelnetro.easy_view.adapter.recycler.CommonRecyclerAdapter;
import com.pelnetro.easy_view.adapter.recycler.ItemClickSupport;
import com.meldafen.hychatapp.HykdApplication;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.common.callback.SearchView;
import com.meldafen.hychatapp.common.callback.Searchable;
import com.meldafen.hychatapp.model.LoginResult;
import com.meldafen.hychatapp.model.bean.WtSbDhMobileInfo;
import com.meldafen.hychatapp.model.bean.WtSbJob;
import com.meldafen.hychatapp.utils.AccountHelper;
import com.meldafen.hychatapp.utils.DHYXUtil;
import com.meldafen.hychatapp.utils.DateUtil;
import com.meldafen.hychatapp.utils.LYUtil;
import com.meldafen.hychatapp.utils.TelUtil;
import com.meldafen.hychatapp.view.common.SearchProxyActivity;
import com.meldafen.hychatapp.widgets.FlowTagLayout;
import com.meldafen.hychatapp.widgets.SortView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 客户
 */
@ContentLayout(R.layout.fragment_customer)
public class CustomerFragment extends ListFragment<CustomerPresenter, List<WtSbDhMobileInfo>> implements Searchable {
    /**
     * Log tag used by the phone-state listener and the outgoing-call receiver.
     */
    private static final String tag = " CustomerFragment ";
    static final String TAG = " CustomerFragment extends ";
    /**
     * Hidden together with the sort and title containers when the fragment runs in search mode.
     */
    @BindView(R.id.tv_customized_service)
    View ivNew;
    @BindView(R.id.sort_view)
    SortView sortView;
    @BindView(R.id.ll_sort_container)
    ViewGroup sortViewContainer;
    @BindView(R.id.ll_title_container)
    ViewGroup titleViewContainer;
    private SearchView searchView;//搜索用的，不为空的时候，应该展示不同的样式
    /**
     * These three are set in onCreateViewLazy and used again in onDestroyViewLazy to stop
     * listening and to unregister.
     */
    private MyPhoneStateListener myPhoneStateListener;
    private InnerOutCallReceiver mInnerOutCallReceiver;
    private TelephonyManager mTelephonyManager;
    /**
     * Child fragment manager, used to find an open mark dialog and passed to TelUtil.cancelMMI.
     */
    private FragmentManager manager;
    private Context ctx;
    /**
     * A new handler is created on every view creation, and the call code, the mark dialog and
     * MyHandler itself all post to this field.
     */
    private Handler mHandler = null;
    /**
     * Set to 1 when a row call starts; while it is 1, each change to CALL_STATE_IDLE makes the
     * listener call TelUtil.endCall.
     */
    private int ishavecall = 0;// 是否通过系统电话呼叫

    /**
     * Arguments are an empty bundle; the fragment reads no arguments.
     */
    public static CustomerFragment newInstance() {
        Bundle args = new Bundle();
        CustomerFragment fragment = new CustomerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens SearchProxyActivity with this fragment class, for the search-mode instance.
     */
    public static void toSearch(Context context) {
        SearchProxyActivity.start(context, CustomerFragment.class);
    }

    /**
     * Registers the call-state listener and the outgoing-call receiver every time this runs;
     * onDestroyViewLazy releases them. In search mode the list starts hidden and nothing loads
     * until search() is called.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState, boolean isFirstLoad) {
        super.onCreateViewLazy(savedInstanceState, isFirstLoad);
        // Binding has to come first, because the search-mode branch below uses the bound
        // containers.
        ButterKnife.bind(this, getContentView());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        getEasyRecyclerView().getRecyclerView().addItemDecoration(itemDecoration);
        // 设置item监听点击客户
        ItemClickSupport.addTo(getRecyclerView()).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, View view, int position) {
            }
        });

        // searchView is set only if onBind ran before this method; in that case the screen waits
        // for search() and does not load on creation.
        if (searchView != null) {
            getEasyRecyclerView().hideAllView();
            sortViewContainer.setVisibility(View.GONE);
            titleViewContainer.setVisibility(View.GONE);
            ivNew.setVisibility(View.GONE);
        } else {
            doRefresh();
        }
        manager = getChildFragmentManager();
        //通讯专用的
        ctx = getContext();
        mHandler = new MyHandler();
        // If a mark dialog is already attached to the child manager, its static handler is pointed
        // at the new handler, so its messages reach this view.
        if (manager.findFragmentByTag(MarkCustomerDialogFragment.TAG) != null) {
            MarkCustomerDialogFragment.mHandler = mHandler;
        }
        mTelephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        myPhoneStateListener = new MyPhoneStateListener();
        // LISTEN_CALL_STATE makes MyPhoneStateListener get ringing, off-hook and idle changes.
        mTelephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);//获取电话状态的监听器
        mInnerOutCallReceiver = new InnerOutCallReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_NEW_OUTGOING_CALL);
        // Registered on the fragment's context, which is why onDestroyViewLazy unregisters it from
        // that same context.
        getContext().registerReceiver(mInnerOutCallReceiver, intentFilter);//监听外拨事件

    }

    @Override
    public void onDestroyViewLazy() {
        // LISTEN_NONE stops the call-state callbacks registered in onCreateViewLazy.
        mTelephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        getContext().unregisterReceiver(mInnerOutCallReceiver);
        super.onDestroyViewLazy();
    }

    @Override
    public void onBind(SearchView searchView) {
        // This has effect only when it runs before onCreateViewLazy, which reads the field to pick
        // the search-mode layout.
        this.searchView = searchView;
    }

    @Override
    public void search(CharSequence keyword) {
        // keyword must be non-null; the new keyword replaces the old one and the list reloads from
        // the first page.
        getPresenter().setKeyword(keyword.toString());
        doRefresh();
    }

    @OnClick(R.id.iv_search)
    public void toSearch() {
        // The button delegates to the static overload with this fragment's context.
        toSearch(getContext());
    }

    @OnClick(R.id.tv_customized_service)
    public void customizedService() {
        SearchProxyActivity.start(getContext(), CustomizedFragment.class);
    }

    /**
     * Built on the first filter tap and then reused, so the dates and the selected tag stay as
     * they were between openings.
     */
    PopupWindow popupWindow;

    @OnClick(R.id.si_filter)
    public void showFilterPopWindow() {
        if (popupWindow == null) {
            // The recycler view is passed only for layout parameters; the view is not attached to
            // it because attachToRoot is false.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_customer_fliter_pop, getRecyclerView(), false);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // With outside touches off, the popup closes only through submit or cancel.
            popupWindow.setOutsideTouchable(false);
            final TextView beginTime = view.findViewById(R.id.ll_time_begin);
            // Both dates start at today's date, and the presenter gets that text unchanged on
            // submit.
            beginTime.setText(DateUtil.format("yyyy-MM-dd"));
            beginTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnTimeSelectListener listener = new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            beginTime.setText(DateUtil.format("yyyy-MM-dd", date.getTime()));
                        }
                    };
                    TimePickerView pickerView = new TimePickerBuilder(CustomerFragment.this.getContext(), listener)
                            .setSubmitColor(Color.parseColor("#1384FF"))
                            .setCancelColor(Color.parseColor("#1384FF"))
                            .setType(new boolean[]{true, true, true, false, false, false})
                            .isDialog(true)
                            .build();
                    pickerView.show();
                    // The dialog exists only because isDialog(true) was set; after it is shown it
                    // is moved to the bottom of the screen.
                    pickerView.getDialog()
                            .getWindow()
                            .setGravity(Gravity.BOTTOM);
                }
            });
            final TextView endTime = view.findViewById(R.id.ll_time_end);
            endTime.setText(DateUtil.format("yyyy-MM-dd"));
            endTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnTimeSelectListener listener = new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            endTime.setText(DateUtil.format("yyyy-MM-dd", date.getTime()));
                        }
                    };
                    // This is the same picker as for the begin date, but it writes into the end
                    // field.
                    TimePickerView pickerView = new TimePickerBuilder(CustomerFragment.this.getContext(), listener)
                            .setSubmitColor(Color.parseColor("#1384FF"))
                            .setCancelColor(Color.parseColor("#1384FF"))
                            .setType(new boolean[]{true, true, true, false, false, false})
                            .isDialog(true)
                            .build();
                    pickerView.show();
                    pickerView.getDialog()
                            .getWindow()
                            .setGravity(Gravity.BOTTOM);
                }
            });

            final FlowTagLayout flowTagLayout = view.findViewById(R.id.flow_tag_layout);
            // Single mode allows at most one tag, so getSelectedPosition gives one index, or a
            // negative value when none is picked.
            flowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
            final CommonListAdapter<String> adapter = new CommonListAdapter<String>(getContext(), R.layout.layout_filter_item) {

                private final List<String> tags = Arrays.asList("A类", "B类", "C类", "D类", "E类", "F类", "G类", "H类");
                // Three tags fit per row. On a 1080 px screen where 16 dp is 48 px, the width is
                // (1080 - 144 - 1) / 3 = 311 px, using integer division.
                private int width = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(16) * 3 - 1) / 3;

                @Override
                protected void convert(ListViewHolder holder, String s, int position) {
                    holder.delegate()
                            .setText(R.id.tv_title, s);
                    // The width is set on every bind so that each tag view gets the computed
                    // width.
                    holder.getItemView().getLayoutParams().width = width;
                }

                @Override
                public String getItem(int position) {
                    return tags.get(position);
                }

                @Override
                public int getCount() {
                    return tags.size();
                }
            };
            flowTagLayout.setAdapter(adapter);
            view.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset changes only the popup's fields; the presenter keeps its filters until
                    // submit is pressed.
                    endTime.setText(DateUtil.format("yyyy-MM-dd"));
                    beginTime.setText(DateUtil.format("yyyy-MM-dd"));
                    flowTagLayout.clearAllOption();
                }
            });
            view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter()
                            .setBeginDate(beginTime.getText()
                                    .toString());
                    getPresenter()
                            .setEndDate(endTime.getText()
                                    .toString());
                    int selectedPosition = flowTagLayout.getSelectedPosition();
                    // With no tag selected the type filter is cleared.
                    if (selectedPosition>=0) {
                        // The 类 suffix is removed, so "C类" is sent as "C".
                        String item = adapter.getItem(selectedPosition);
                        getPresenter()
                                .setCustType(item.replace("类",""));
                    } else {
                        getPresenter().setCustType(null);
                    }

                    // The refresh runs with the new filters before the popup closes.
                    doRefresh();
                    popupWindow.dismiss();
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
        // The popup is anchored below the title container every time.
        popupWindow.showAsDropDown(titleViewContainer);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new CommonRecyclerAdapter<WtSbDhMobileInfo>(getContext(), R.layout.layout_customer_item) {
            @Override
            protected void convert(ViewHolder holder, final WtSbDhMobileInfo item, int position) {
                holder.delegate()
                        .setText(R.id.tv_mobile, String.format("(%s%s)", item.getMobile(), TextUtils.isEmpty(item.getSzxs()) ? "" : " " + item.getSzxs()));
                holder.delegate()
                        .setText(R.id.tv_name, item.getName());
                holder.delegate()
                        .setText(R.id.tv_remark, !TextUtils.isEmpty(item.getRemark()) ? item.getRemark() : "暂无备注");
                holder.delegate()
                        .setText(R.id.tv_type, (!TextUtils.isEmpty(item.getCusttype2()) ? item.getCusttype2() + "类 " : " ") + item.getCreatedate());
                holder.delegate()
                        .setOnClickListener(R.id.tv_wechat, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DHYXUtil.addWX(ctx, item.getMobile());
                            }
                        });
                //点击拨打电话--目前可以监听外拨；
                holder.delegate()
                        .setOnClickListener(R.id.tv_telephone, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The number is read when the button is tapped, so it matches the
                                // row as bound at that moment.
                                String currcallmobile = item.getMobile();
                                // Every exception is caught: a null number or a failed call
                                // start places no call and says so.
                                try {
                                    // An empty number does nothing: no flag is set, no call is
                                    // placed and no toast is shown.
                                    if (!currcallmobile.isEmpty()) {
                                        // The flag is set before the call starts, so the next idle
                                        // state calls TelUtil.endCall.
                                        ishavecall = 1;
                                        // 获取今天的日期
                                        LoginResult loginResult = AccountHelper.get().getLoginResult();
                                        WtSbJob currJob = null;
                                        if(loginResult!=null && loginResult.wtSbJob!=null){
                                            currJob = loginResult.wtSbJob;
                                        }else {
                                            currJob = new WtSbJob();
                                        }
                                        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                                        String date = sDateFormat.format(new Date());
                                        // 当前日期
                                        Long today = Long.parseLong(date.substring(0, 8));

                                        // An intdatetime shorter than 8 characters, or one that is
                                        // not numeric, throws here; the catch below then shows the
                                        // failure toast and no call is placed.
                                        Long jobmin = Long.parseLong(currJob!=null && currJob.getIntdatetime() != null ? ("" + currJob.getIntdatetime()).substring(0, 8) : date.substring(0, 8)); // 写入岗位的日期

                                        // Passes mHandler, so any messages posted back are handled
                                        // by MyHandler.
                                        TelUtil.startTel(currcallmobile, ctx, true, mHandler);
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(ctx, "拨打失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                holder.delegate()
                        .setOnClickListener(R.id.tv_label, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog gets the same handler, so its results go through
                                // MyHandler's message codes.
                                MarkCustomerDialogFragment.show(getChildFragmentManager(), item, mHandler, "1");
                            }
                        });
            }

            @Override
            public WtSbDhMobileInfo getItem(int position) {
                // The adapter reads the fragment's customers list directly, so it reflects every
                // change made in onNotifyDataChange.
                return customers.get(position);
            }

            @Override
            public int getItemCount() {
                return customers.size();
            }
        };
    }

    @Override
    protected CustomerPresenter createPresenter(Bundle savedInstanceState) {
        return new CustomerPresenter();
    }

    /**
     * This list is changed only in onNotifyDataChange.
     */
    private List<WtSbDhMobileInfo> customers = new ArrayList<>();

    /**
     * When isRefresh is true the list is replaced. When it is false the page is appended. A null or
     * empty page only triggers a redraw.
     */
    @Override
    public void onNotifyDataChange(boolean isRefresh, List<WtSbDhMobileInfo> wtSbDhMobileInfoList) {
        if (isRefresh) {
            customers.clear();
        }
        if (!ObjectUtils.isEmpty(wtSbDhMobileInfoList)) {
            customers.addAll(wtSbDhMobileInfoList);
        }
        // The whole list is redrawn even when a page is only appended.
        getAdapter().notifyDataSetChanged();
    }

    /***************************************************************下面是通讯方面的代码****************************************/

    /**
     * listener 电话状态
     */
    class MyPhoneStateListener extends PhoneStateListener {
        /**
         * Only the idle state does anything beyond logging.
         */
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.i(tag, "响铃:" + phoneNumber);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.i(tag, "接听");
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.i(tag, "挂断");
                    if (ishavecall == 1) {
                        TelUtil.endCall(ctx, mHandler);
                    }
                    break;
            }
        }
    }

    /**
     * 记录外拔事件
     */
    class InnerOutCallReceiver extends BroadcastReceiver {
        /**
         * For ACTION_NEW_OUTGOING_CALL, getResultData holds the number being dialed, and it is
         * only logged here.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(tag, "outPhone:" + getResultData());
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it, which
     * is onCreateViewLazy's thread.
     */
    class MyHandler extends Handler {
        public MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 801:
                    // 801 and 9901 both call enterstartTel with msgcode and differ only in the
                    // boolean, false here and true there.
                    TelUtil.enterstartTel(msg.getData().getString("msgcode"), ctx, false, mHandler);
                    break;
                case 803:
                    TelUtil.cancelMMI(ctx, mHandler, manager);
                    break;
                case 810:
                    Bundle wxfirst_result = msg.getData();
                    String wxfirst_status = wxfirst_result.getString("status");
                    String wxfirst_msgcode = wxfirst_result.getString("msgcode");
                    // msgcode must contain at least two commas, otherwise fields[2] throws. With
                    // limit 3, "a,b,c,d" splits into "a", "b" and "c,d".
                    String[] wxfirst_fields = wxfirst_msgcode.split(",", 3);
                    DHYXUtil.markCustomerLabel(wxfirst_fields[2], wxfirst_fields[0], wxfirst_fields[1], getContext(), wxfirst_status);
                    // The upload uses the application's current call number, not a field of
                    // msgcode.
                    LYUtil.startUpload(getContext(), HykdApplication.getCurrcallmobile());
                    break;
                case 812:
                    Bundle add_result = msg.getData();
                    String status = add_result.getString("status");
                    String msgcode = add_result.getString("msgcode");
                    String[] add_fields = msgcode.split(",", 3);
                    DHYXUtil.markCustomerLabel(add_fields[2], add_fields[0], add_fields[1], getContext(), status);
                    LYUtil.startUpload(getContext(), HykdApplication.getCurrcallmobile());
                    // 812 does the same work as 810 and then also calls addWX with the first
                    // field.
                    DHYXUtil.addWX(getContext(), add_fields[0]);
                    break;
                case 813:
                    Bundle left_result = msg.getData();
                    String left_msgcode = left_result.getString("msgcode");
                    String left_status = left_result.getString("status");
                    String[] left_fields = left_msgcode.split(",", 3);
                    // 813 does the same steps as 810.
                    DHYXUtil.markCustomerLabel(left_fields[2], left_fields[0], left_fields[1], getContext(), left_status);
                    LYUtil.startUpload(getContext(), HykdApplication.getCurrcallmobile());
                    break;
                case 9901:
                    TelUtil.enterstartTel(msg.getData().getString("msgcode")
                            , ctx, true, mHandler);
                    break;
                case 9902:
                    // The number is updated first, and then the long toast is shown.
                    TelUtil.updMobile(ctx, msg.getData().getString("msgcode"));
                    Toast.makeText(ctx, "该号码为黑名单！", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }
}
