/*
 * Shows the logged-in account's WtSbJhjob records in a paged, refreshable RecyclerView under a
 * header of counts taken from a WtSbJob, and offers two dialogs that submit allot and activate
 * requests. Pages come from DLManagerPresenter through onNotifyDataChange into the activity's own
 * datas list, which the adapter reads directly. A keyword typed in etCondition is stored in the
 * presenter and takes effect on the next doRefresh. After a successful allot or activate, the
 * returned WtSbJob goes to AccountHelper.updateWtSbJob and the header, the keyword is cleared and
 * the list reloads.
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

/**
 * The layout comes from the ContentLayout annotation. The generic arguments tie the screen to
 * DLManagerPresenter and to pages of WtSbJhjob that arrive in onNotifyDataChange.
 */
@ContentLayout(R.layout.activity_dl_manager)
public class DLManagerActivity extends RvStyleBarActivity<DLManagerPresenter, List<WtSbJhjob>> {

    /**
     * Search box. Only the IME search action starts a search, not each keystroke.
     */
    @BindView(R.id.et_condition)
    EditText etCondition;

    /**
     * Header counters that setWtSbJob fills from a WtSbJob's counts.
     */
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

    /**
     * Starts the screen with no extras, so all of its state comes from AccountHelper's login
     * result and the presenter.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DLManagerActivity.class);
        context.startActivity(intent);
    }

    @NonNull
    @Override
    public RvContract.V.Config getConfig() {
        // Builds on the parent's config and turns on retry, manual refresh and load-more, so the
        // base class can ask for more pages. Each such page reaches onNotifyDataChange with
        // isFromRefresh false.
        return super.getConfig().newBuilder()
                .setRetryAble(true)
                .setManualRefreshAble(true)
                .setLoadMoreAble(true)
                .build();
    }

    @Override
    protected DLManagerPresenter createPresenter(Bundle bundle) {
        // A new presenter is made on each creation and the bundle is not read, so a keyword set
        // earlier is not carried over.
        return new DLManagerPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // etCondition and the recycler view are used just below, so they must already be available
        // once super.onCreate returns.
        super.onCreate(savedInstanceState);

        // Draws a divider between rows using the divider_line drawable.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_line));
        getRecyclerView().addItemDecoration(itemDecoration);

        etCondition.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for any other action lets
                // the default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(etCondition.getText().toString());
                    return true;
                }
                return false;
            }
        });

        // Fills the header before the first load. This needs a logged-in account whose login
        // result carries a non-null wtSbJob.
        setWtSbJob(AccountHelper.get().getLoginResult().wtSbJob);

        // First load, using whatever keyword the presenter holds; a new presenter holds none.
        doRefresh();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Each row is bound with layout_account_item. getItem and getItemCount are overridden to
        // read the activity's datas list, which makes that list the only source of rows.
        return new CommonRecyclerAdapter<WtSbJhjob>(getContext(), R.layout.layout_account_item) {
            @Override
            protected void convert(ViewHolder holder, WtSbJhjob item, int position) {
                // A cztype of "0" or "1" maps to one of two fixed labels. Any other value is shown
                // as it is, and null prints as "null" through %s. For example, mobile M with
                // cztype "1" renders as M followed by the second label in parentheses.
                String type = item.getCztype();
                if (TextUtils.equals(item.getCztype(), "0")) {
                    type = "激活";
                } else if (TextUtils.equals(item.getCztype(), "1")) {
                    type = "划拨";
                }
                holder.delegate().setText(R.id.tv_mobile, String.format("%s(%s)", item.getMobile(), type));
                // The activation and expiry dates are shown exactly as the server returns them,
                // with no reformatting.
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

    /**
     * Called from onCreate with the login result, and after each successful allot or activate with
     * the server's reply. wtSbJob must be non-null.
     */
    public void setWtSbJob(WtSbJob wtSbJob) {
        tvHave.setText(String.format("您有%d", wtSbJob.getAllzhcnt()));
        tvWJH.setText(String.format("未激活%d", wtSbJob.getUnjhcnt()));
        tvYJH.setText(String.format("已激活%d", wtSbJob.getJhcnt()));
        tvKHB.setText(String.format("已划拨%d", wtSbJob.getZrzhcnt()));
    }

    /**
     * Rows shown by the adapter: a refresh replaces them and a load-more page appends to them. The
     * list is created with the activity, so it exists before the adapter first asks for items.
     */
    List<WtSbJhjob> datas = new ArrayList<>();

    @Override
    public void onNotifyDataChange(boolean isFromRefresh, List<WtSbJhjob> data) {
        // A refresh clears the old rows first, so a refresh that returns null or an empty page
        // leaves the list empty. A load-more with null data keeps the rows already shown.
        if (isFromRefresh) {
            datas.clear();
        }
        if (data != null) {
            datas.addAll(data);
        }
        // The whole list is notified because both the clear path and the append path can change
        // any position.
        getAdapter().notifyDataSetChanged();
    }

    @OnClick(R.id.tv_allot)
    public void allotAccount() {
        // The recycler view is passed only as the parent for layout params (attach false). The
        // inflated view then belongs to the dialog.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_account_allot, getRecyclerView(), false);
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setView(view).create();

        final ItemEditView ievMobile = view.findViewById(R.id.iev_mobile);
        final ItemEditView ievMobileAgain = view.findViewById(R.id.iev_mobile_again);
        final ItemEditView ievNum = view.findViewById(R.id.iev_num);

        view.findViewById(R.id.tv_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure with a toast: the mobile
                // format, the two mobile entries matching, the count being non-empty, and the
                // count being a positive int.
                String mobile = ievMobile.getItem().value;
                String mobileAgain = ievMobileAgain.getItem().value;
                String num = ievNum.getItem().value;
                if (!NewRegexUtils.isMobileExact(mobile)) {
                    ToastUtils.showLong("请输入正确的手机号码~");
                    return;
                }
                if (!TextUtils.equals(mobile, mobileAgain)) {
                    ToastUtils.showLong("两次手机号码输入不一致~");
                    return;
                }
                if (TextUtils.isEmpty(num)) {
                    ToastUtils.showLong("划拨数量不能为空~");
                    return;
                }
                // num is parsed only to validate it; the original string is what gets sent. "5"
                // passes, while "0" or "-2" fail the positive check. "abc" or "99999999999"
                // (beyond int range) throw NumberFormatException, which is caught here.
                try {
                    int n = Integer.parseInt(num);
                    if (n <= 0) {
                        ToastUtils.showLong("划拨数量不能小于0~");
                        return;
                    }
                } catch (Throwable e) {
                    ToastUtils.showLong("请输入有效划拨数量~");
                    return;
                }
                // On success, a non-null WtSbJob is pushed to AccountHelper and to the header. The
                // keyword is then cleared so the reload lists all records. On failure, the
                // callback's message is toasted.
                getPresenter().allotAccount(mobile, num, new LoadingStatusCallback<WtSbJob>(getContext(), "正在划拨") {
                    @Override
                    public void onSuccess(WtSbJob data) {
                        if (data != null) {
                            AccountHelper.get().updateWtSbJob(data);
                            setWtSbJob(data);
                        }

                        // Clears only the presenter's keyword; the text in etCondition stays as
                        // typed.
                        getPresenter().setKeyword("");
                        doRefresh();

                        alertDialog.dismiss();
                    }

                    @Override
                    public void onFail(CharSequence msg, Throwable e) {
                        ToastUtils.showLong(msg);
                    }
                });
                // The dialog is closed right after the request is sent, so a failure shows only a
                // toast and the entered values are not kept.
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    @OnClick(R.id.tv_activate)
    public void activateAccount() {
        // Builds the activate dialog the same way as the allot dialog, but with two radio groups
        // in place of the count field.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_account_pay, getRecyclerView(), false);
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setView(view).create();

        final ItemEditView ievMobile = view.findViewById(R.id.iev_mobile);
        final ItemEditView ievMobileAgain = view.findViewById(R.id.iev_mobile_again);
        final RadioGroup rgTimeLength = view.findViewById(R.id.rg_time_length);
        final RadioGroup rgType = view.findViewById(R.id.rg_type);

        view.findViewById(R.id.tv_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

                // Each radio selection maps to a string code sent as usemonth or oemtype. When no
                // button is checked, getCheckedRadioButtonId returns -1 and the default branch
                // gives "0". For example, the 3-month button yields useMonth "3".
                String useMonth = "";
                String oemType = "";
                int timeLengthId = rgTimeLength.getCheckedRadioButtonId();
                switch (timeLengthId) {
                    case R.id.rb_time_length_1:
                        useMonth = "1";
                        break;
                    case R.id.rb_time_length_3:
                        useMonth = "3";
                        break;
                    case R.id.rb_time_length_12:
                        useMonth = "12";
                        break;
                    default:
                        useMonth = "0";
                        break;
                }

                int typeId = rgType.getCheckedRadioButtonId();
                switch (typeId) {
                    case R.id.rb_type_1:
                        oemType = "1";
                        break;
                    case R.id.rb_type_2:
                        oemType = "2";
                        break;
                    case R.id.rb_type_3:
                        oemType = "3";
                        break;
                    case R.id.rb_type_9:
                        oemType = "9";
                        break;
                    default:
                        oemType = "0";
                        break;
                }
                // Success and failure are handled as in the allot dialog. The presenter fixes the
                // count at one account for activation.
                getPresenter().activateAccount(mobile, useMonth, oemType, new LoadingStatusCallback<WtSbJob>(getContext(), "正在划拨") {
                    @Override
                    public void onSuccess(WtSbJob data) {
                        if (data != null) {
                            AccountHelper.get().updateWtSbJob(data);
                            setWtSbJob(data);
                        }

                        getPresenter().setKeyword("");
                        doRefresh();

                        alertDialog.dismiss();
                    }

                    @Override
                    public void onFail(CharSequence msg, Throwable e) {
                        ToastUtils.showLong(msg);
                    }
                });
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**
     * Stores the keyword and reloads. The presenter leaves an empty keyword out of the request, so
     * searching with an empty box lists everything.
     */
    private void doSearch(String keyword) {
        getPresenter().setKeyword(keyword);
        doRefresh();
    }
}
