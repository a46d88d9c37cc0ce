/*
 * Shows the logged-in account's activation and allotment records in a paged, refreshable list,
 * with a keyword search box and an activation dialog. The presenter fetches pages, and
 * onNotifyDataChange merges them into datas, which the adapter reads directly. A search stores the
 * keyword in the presenter and then refreshes, so later pages keep the same filter. A successful
 * activation stores the returned summary through AccountHelper, redraws the header counters,
 * clears the keyword and reloads the list from the first page.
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
import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.base.callback.LoadingStatusCallback;
import com.pelnetro.easy_view.adapter.core.ViewHolder;
import com.pelnetro.easy_view.adapter.recycler.CommonRecyclerAdapter;
import com.pelnetro.mvp.contract.RvContract;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.model.bean.WtSbJhjob;
import com.meldafen.hychatapp.model.bean.WtSbJob;
import com.meldafen.hychatapp.utils.AccountHelper;
import com.meldafen.hychatapp.utils.NewRegexUtils;
import com.meldafen.hychatapp.view.common.RvStyleBarActivity;
import com.meldafen.hychatapp.widgets.form.ItemEditView;

import java.util.ArrayList;
import java.util.List;

@ContentLayout(R.layout.activity_account_manager)
public class AccountManagerActivity extends RvStyleBarActivity<AccountManagerPresenter, List<WtSbJhjob>> {
    /**
     * Plain launch with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AccountManagerActivity.class);
        context.startActivity(starter);
    }

    /**
     * Turns on retry, manual refresh and load-more on top of the base list config.
     */
    @NonNull
    @Override
    public RvContract.V.Config getConfig() {
        return super.getConfig()
                .newBuilder()
                .setRetryAble(true)
                .setManualRefreshAble(true)
                .setLoadMoreAble(true)
                .build();
    }

    @BindView(R.id.et_condition)
    EditText etCondition;
    @BindView(R.id.tv_have)
    TextView tvHave;
    @BindView(R.id.tv_wjh)
    TextView tvWJH;
    @BindView(R.id.tv_yjh)
    TextView tvYJH;
    @BindView(R.id.tv_khb)
    TextView tvKHB;
    @BindView(R.id.tv_kzzoem)
    TextView tvKZZoem;
    @BindView(R.id.tv_kjhdl)
    TextView tvKJHDl;

    @Override
    protected AccountManagerPresenter createPresenter(Bundle bundle) {
        return new AccountManagerPresenter();
    }

    /**
     * The adapter's getItem and getItemCount overrides read this list instead of any adapter-held
     * data. Every change to it must therefore be followed by notifyDataSetChanged.
     */
    List<WtSbJhjob> datas = new ArrayList<>();

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new CommonRecyclerAdapter<WtSbJhjob>(getContext(), R.layout.layout_account_item) {
            @Override
            protected void convert(ViewHolder holder, WtSbJhjob item, int position) {
                // cztype "0" is shown as 激活 and "1" as 划拨. Any other value is shown raw, so a row
                // with cztype "1" reads "<mobile>(划拨)".
                String type = item.getCztype();
                if (TextUtils.equals(item.getCztype(), "0")) {
                    type = "激活";
                } else if (TextUtils.equals(item.getCztype(), "1")) {
                    type = "划拨";
                }
                holder.delegate().setText(R.id.tv_mobile, String.format("%s(%s)", item.getMobile(), type));
                // Both dates are shown exactly as the server sent them, with no parsing or
                // formatting.
                holder.delegate().setText(R.id.tv_desc, String.format("激活日期:%s 过期日期:%s", item.getJhdate(), item.getDqdate()));
            }

            @Override
            public WtSbJhjob getItem(int position) {
                return datas.get(position);
            }

            @Override
            public int getItemCount() {
                return datas.size();
            }
        };
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //给列表增加分割线
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        getRecyclerView().addItemDecoration(decoration);

        // Only the keyboard's search action triggers a search. Returning true consumes it, while
        // other actions fall through to the default handling.
        etCondition.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(etCondition.getText().toString());
                    return true;
                }
                return false;
            }
        });

        // Requires a stored login result with a non-null wtSbJob, otherwise this throws. The
        // header is filled before the first page loads.
        setWtSbJob(AccountHelper.get().getLoginResult().wtSbJob);

        doRefresh();
    }

    /**
     * Fills four of the header counters from the summary. The same method redraws the header after
     * a successful activation.
     */
    public void setWtSbJob(WtSbJob wtSbJob) {
        tvHave.setText(String.format("您有%d", wtSbJob.getAllzhcnt()));
        tvWJH.setText(String.format("未激活%d", wtSbJob.getUnjhcnt()));
        tvYJH.setText(String.format("已激活%d", wtSbJob.getJhcnt()));
        tvKHB.setText(String.format("已划拨%d", wtSbJob.getZrzhcnt()));
    }

    /**
     * When isRefresh is true, the old rows are cleared before the new ones are added. A null list only
     * triggers a redraw.
     */
    @Override
    public void onNotifyDataChange(boolean isRefresh, List<WtSbJhjob> datas) {
        if (isRefresh) {
            this.datas.clear();
        }
        if (datas != null) {
            this.datas.addAll(datas);
        }
        getAdapter().notifyDataSetChanged();
    }

    @OnClick(R.id.tv_activate)
    public void activateAccount() {
        // The recycler view is passed only to resolve layout parameters. With false, the view is
        // not attached to it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_account_pay, getRecyclerView(), false);
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .create();
        ItemEditView iev_mobile = view.findViewById(R.id.iev_mobile);
        ItemEditView iev_mobile_again = view.findViewById(R.id.iev_mobile_again);
        RadioGroup rg_time_length = view.findViewById(R.id.rg_time_length);
        RadioGroup rg_type = view.findViewById(R.id.rg_type);
        view.findViewById(R.id.tv_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        // Checks the mobile format first and then that the confirmation matches, and returns early
        // with a toast on either failure.
        view.findViewById(R.id.tv_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = iev_mobile.getItem().value;
                String mobile_again = iev_mobile_again.getItem().value;

                if (!NewRegexUtils.isMobileExact(mobile)) {
                    ToastUtils.showLong("请输入正确的手机号码~");
                    return;
                }
                if (!TextUtils.equals(mobile, mobile_again)) {
                    ToastUtils.showLong("两次手机号码输入不一致~");
                    return;
                }

                // Stays "0" when no duration is checked or an unlisted button is checked.
                String usemonth = "0";
                switch (rg_time_length.getCheckedRadioButtonId()) {
                    case R.id.rb_time_length_1:
                        usemonth = "1";
                        break;
                    case R.id.rb_time_length_3:
                        usemonth = "3";
                        break;
                    case R.id.rb_time_length_12:
                        usemonth = "12";
                        break;
                }

                // The initial "3" never survives the switch. No selection, where
                // getCheckedRadioButtonId gives -1, falls to default and sends "0".
                String oemtype = "3";
                switch (rg_type.getCheckedRadioButtonId()) {
                    case R.id.rb_type_1:
                        oemtype = "1";
                        break;
                    case R.id.rb_type_2:
                        oemtype = "2";
                        break;
                    case R.id.rb_type_3:
                        oemtype = "3";
                        break;
                    case R.id.rb_type_9:
                        oemtype = "9";
                        break;
                    default:
                        oemtype = "0";
                        break;
                }

                getPresenter().activateAccount(mobile, usemonth, oemtype, new LoadingStatusCallback<WtSbJob>(getContext(), "正在划拨") {
                    @Override
                    public void onSuccess(WtSbJob wtSbJob) {
                        // A null summary skips the header update, but the list is still refreshed.
                        if (wtSbJob != null) {
                            AccountHelper.get().updateWtSbJob(wtSbJob);
                            AccountManagerActivity.this.setWtSbJob(wtSbJob);

                        }
                        // Clears the presenter keyword so the reloaded list is unfiltered. The
                        // text in the search box is left as it is.
                        getPresenter().setKeyword("");
                        doRefresh();
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onFail(CharSequence msg, Throwable throwable) {
                        ToastUtils.showLong(msg);
                    }
                });
                // The dialog closes as soon as the request is sent, before any result arrives.
                // Failures are reported only by the toast in onFail.
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * The stored keyword is read on every later page request, so load-more pages keep this filter
     * until it changes.
     */
    private void doSearch(String keyword) {
        getPresenter().setKeyword(keyword);
        doRefresh();
    }
}
