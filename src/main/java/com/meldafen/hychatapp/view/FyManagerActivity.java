/*
 * Shows a paged list of log records for the logged-in account, with channel tabs whose selection
 * loads that channel's usage counts into a summary text. List pages come from FyManagerPresenter
 * through onNotifyDataChange into the datas field, which the adapter reads directly for both rows
 * and item count. A keyboard search action stores a keyword in the presenter and refreshes. The
 * activate button opens a dialog that checks a phone number entered twice and maps the checked
 * radio buttons to codes. It then asks the presenter to submit them and reloads the list on
 * success.
 */
package com.meldafen.hychatapp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.base.callback.LoadingStatusCallback;
import com.pelnetro.easy_view.adapter.core.ViewHolder;
import com.pelnetro.easy_view.adapter.recycler.CommonRecyclerAdapter;
import com.pelnetro.mvp.contract.RvContract;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.model.bean.Chizhicauxn;
import com.meldafen.hychatapp.model.bean.Logbean;
import com.meldafen.hychatapp.model.bean.WtSbJob;
import com.meldafen.hychatapp.utils.AccountHelper;
import com.meldafen.hychatapp.utils.NewRegexUtils;
import com.meldafen.hychatapp.view.common.RvStyleBarActivity;
import com.meldafen.hychatapp.widgets.form.ItemEditView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ContentLayout(R.layout.activity_fy_manager)
public class FyManagerActivity extends RvStyleBarActivity<FyManagerPresenter, List<Logbean>> {
    /**
     * Backing list shared with the adapter's getItem and getItemCount. Only onNotifyDataChange
     * changes it, and each change must be followed by notifyDataSetChanged so the RecyclerView
     * sees the new size.
     */
    List<Logbean> datas = new ArrayList<>();

    @BindView(R.id.et_condition)
    EditText etCondition;

    @BindView(R.id.tv_have)
    TextView tvHave;
    @BindView(R.id.myBbTabLayout)
    TabLayout typeMainTab;
    /**
     * Channel descriptors, each a map with "key" (the code sent to the server) and "neirong" (the
     * tab label). They are rebuilt in onCreate and turned into tabs.
     */
    private List<Map<String, String>> mapqudao = new ArrayList<>();


    public static void start(Context context) {
        context.startActivity(new Intent(context, FyManagerActivity.class));
    }

    /**
     * Turns on retry, manual refresh and loading further pages on top of the base list config.
     */
    @NonNull
    @Override
    public RvContract.V.Config getConfig() {
        return super.getConfig().newBuilder()
                .setRetryAble(true)
                .setManualRefreshAble(true)
                .setLoadMoreAble(true)
                .build();
    }

    @Override
    protected FyManagerPresenter createPresenter(Bundle savedInstanceState) {
        return new FyManagerPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        getRecyclerView().addItemDecoration(itemDecoration);

        // Only the keyboard's search action is consumed; returning false for other actions leaves
        // them to the EditText's normal handling.
        etCondition.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(etCondition.getText().toString());
                    return true;
                }
                return false;
            }
        });
        // First load uses whatever keyword the presenter holds, none at this point.
        doRefresh();

        //设置渠道tab
        mapqudao.clear();
        // Four channels are added in this order, so the tabs appear in this order and WENAN is the
        // first one selected.
        Map<String, String> mapwenan = new HashMap<>();
        mapwenan.put("key", "WENAN");
        mapwenan.put("neirong", "文案");
        mapqudao.add(mapwenan);


        Map<String, String> maptupian = new HashMap<>();
        maptupian.put("key", "TUPIAN");
        maptupian.put("neirong", "图片");
        mapqudao.add(maptupian);


        Map<String, String> mapshipin = new HashMap<>();
        mapshipin.put("key", "SHIPIN");
        mapshipin.put("neirong", "视频");
        mapqudao.add(mapshipin);

        Map<String, String> mapyuyin = new HashMap<>();
        mapyuyin.put("key", "YUYIN");
        mapyuyin.put("neirong", "语音");
        mapqudao.add(mapyuyin);

        // The listener is registered before any tab is added. TabLayout selects the first tab
        // added to an empty layout, which fires onTabSelected and loads the first channel's counts
        // without a tap.
        typeMainTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // The tag has the form "KEY_label", so splitting on "_" gives the code at index 0
                // and the label at index 1. For example, "TUPIAN_图片" yields "TUPIAN" and "图片", and
                // both go to the presenter's count query.
                getPresenter().shwoyuliang(tab.getTag().toString().split("_")[0], tab.getTag().toString().split("_")[1], new LoadingStatusCallback<Chizhicauxn>(getContext(), "", false) {
                    @Override
                    public void onSuccess(Chizhicauxn suc) {
                        // Summary shows the channel label, then the total and remaining counts,
                        // then the used and recharged counts from the response.
                        tvHave.setText(tab.getTag().toString().split("_")[1] + "\n总次数：" + suc.getAllcnt() + "次    剩余：" + suc.getUnusecnt() + "次\n消费：" + suc.getUsecnt() + "次    充值：" + suc.getZrcnt() + "次");
                    }

                    @Override
                    public void onFail(CharSequence msg, Throwable throwable) {
                        // On failure the summary falls back to the label followed by a zero count.
                        tvHave.setText(tab.getTag().toString().split("_")[1] + "0次");
                    }
                }, "");
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });
        // Each tab's tag joins key and label with "_", which the selection handler splits back
        // apart, so a key or label containing "_" would shift those indexes.
        for (int i = 0; i < mapqudao.size(); i++) {

            TabLayout.Tab tab = typeMainTab.newTab();
            tab.setTag(mapqudao.get(i).get("key") + "_" + mapqudao.get(i).get("neirong"));
            tab.setText(mapqudao.get(i).get("neirong"));
            typeMainTab.addTab(tab);
        }

    }

    /**
     * Row binding and the item count both read datas, not a list held by the adapter itself.
     */
    @Override
    protected RecyclerView.Adapter createAdapter() {

        return new CommonRecyclerAdapter<Logbean>(getContext(), R.layout.layout_account_item) {
            @Override
            protected void convert(ViewHolder holder, Logbean res, int position) {
                holder
                        .delegate()
                        .setText(R.id.tv_mobile, res.getXjmobile());
                // Appending "" turns each value, even null, into text. Equal numbers, or both
                // null, pick the consumption text; anything else picks the recharge text.
                if ((res.getMobile() + "").equals(res.getXjmobile() + "")) {//自己激活【消费】
                    holder
                            .delegate()
                            .setText(R.id.tv_desc, "消费次数：" + res.getUsecnt() + "，" + "   时间：" + res.getUsedate());
                } else {//下级用户激活【充值】
                    holder
                            .delegate()
                            .setText(R.id.tv_desc, "充值次数：" + res.getUsecnt() + "，" + "   时间：" + res.getUsedate());
                }
            }

            @Override
            public Logbean getItem(int position) {
                return datas.get(position);
            }

            @Override
            public int getItemCount() {
                return datas.size();
            }
        };
    }

    /**
     * On refresh the old rows are dropped before appending, while a later page is appended. A null
     * page adds nothing but the adapter is still notified.
     */
    @Override
    public void onNotifyDataChange(boolean refresh, List<Logbean> dataList) {
        if (refresh) {
            datas.clear();
        }
        if (dataList != null) {
            datas.addAll(dataList);
        }
        getAdapter().notifyDataSetChanged();
    }

    /**
     * A new dialog is built on every click. Its layout is inflated against the RecyclerView only
     * for layout params and is not attached to it.
     */
    @OnClick(R.id.tv_activate)
    public void activateAccount() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_account_pay,
                getRecyclerView(),
                false);
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .create();

        ItemEditView ievMobile = view.findViewById(R.id.iev_mobile);
        ItemEditView ievMobileAgain = view.findViewById(R.id.iev_mobile_again);
        RadioGroup rgTimeLength = view.findViewById(R.id.rg_time_length);
        RadioGroup rgType = view.findViewById(R.id.rg_type);

        view.findViewById(R.id.tv_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        view.findViewById(R.id.tv_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first number must be a valid mobile number, then the second must equal it
                // exactly. Either failure shows a toast and returns with the dialog still open.
                String mobile = ievMobile.getItem().value;
                String mobileAgain = ievMobileAgain.getItem().value;

                if (!NewRegexUtils.isMobileExact(mobile)) {
                    ToastUtils.showLong("请输入正确的手机号码~");
                    return;
                }
                if (!TextUtils.equals(mobile, mobileAgain)) {
                    ToastUtils.showLong("两次手机号码输入不一致~");
                    return;
                }

                String timeLength = "0";
                String type = "3";

                // getCheckedRadioButtonId returns -1 when nothing is checked, which falls to
                // default, so an unchecked group yields duration "0". The type group below behaves
                // the same, giving "0" rather than its initial "3".
                switch (rgTimeLength.getCheckedRadioButtonId()) {
                    case R.id.rb_time_length_1:
                        timeLength = "1";
                        break;
                    case R.id.rb_time_length_3:
                        timeLength = "3";
                        break;
                    case R.id.rb_time_length_12:
                        timeLength = "12";
                        break;
                    default:
                        timeLength = "0";
                        break;
                }

                switch (rgType.getCheckedRadioButtonId()) {
                    case R.id.rb_type_1:
                        type = "1";
                        break;
                    case R.id.rb_type_2:
                        type = "2";
                        break;
                    case R.id.rb_type_3:
                        type = "3";
                        break;
                    case R.id.rb_type_9:
                        type = "9";
                        break;
                    default:
                        type = "0";
                        break;
                }

                // On success, returned account data, when present, replaces the stored copy. The
                // keyword is then cleared and the list reloaded so the new record shows.
                getPresenter().activateAccount(mobile, timeLength, type, new LoadingStatusCallback<WtSbJob>(getContext(), "正在划拨") {
                    @Override
                    public void onSuccess(WtSbJob res) {
                        if (res != null) {
                            //更新当前用户的wtSbJob
                            AccountHelper.get().updateWtSbJob(res);
                        }
                        getPresenter().setKeyword("");
                        doRefresh();
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onFail(CharSequence msg, Throwable throwable) {
                        ToastUtils.showLong(msg);
                    }
                });

                // The dialog closes as soon as the request is sent, so a failure is reported only
                // through the toast in onFail.
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * The keyword stays in the presenter, so later refreshes and further pages keep using it until
     * it is replaced, e.g. by "" after a successful activation.
     */
    private void doSearch(String keyword) {
        getPresenter().setKeyword(keyword);
        doRefresh();
    }
}
