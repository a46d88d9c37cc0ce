/*
 * A dialog the user cannot cancel, for tagging a phone contact with one of eight customer classes
 * and a remark, then reporting the choice through a Handler. show() stamps the end audio time and
 * start flag on HykdApplication, stores the bean and status as fragment arguments and shows the
 * dialog at once. onViewCreated reads those arguments back and fills a single-choice tag list.
 * Each of the three buttons builds the same comma-separated payload, sends it to the static
 * handler under its own message code, resets the start flag and dismisses.
 */
package com.meldafen.hychatapp.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.easy_view.adapter.list.CommonListAdapter;
import com.pelnetro.easy_view.adapter.list.ListViewHolder;
import com.pelnetro.mvp.MvpDialogFragment;
import com.meldafen.hychatapp.HykdApplication;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.model.bean.WtSbDhMobileInfo;
import com.meldafen.hychatapp.widgets.FlowTagLayout;
import com.meldafen.hychatapp.widgets.form.ItemAreaView;

import java.util.Arrays;
import java.util.List;

@ContentLayout(R.layout.layout_mark_customer)
public class MarkCustomerDialogFragment extends MvpDialogFragment<MarkCustomerPresenter> {
    // The screen that shows the dialog; a recreated screen sets its new handler here.
    static Handler mHandler;

    public static final String TAG = "MarkCustomerDialog";

    /**
     * Overload that passes an empty status.
     */
    public static void show(FragmentManager manager, WtSbDhMobileInfo bean, Handler handler) {
        show(manager, bean, handler, "");
    }

    public static void show(FragmentManager manager, WtSbDhMobileInfo bean, Handler handler, String status) {
        // If a dialog is already showing under TAG, the call returns here, before mHandler is
        // assigned. Repeated calls therefore cannot stack dialogs, and the earlier handler is
        // kept.
        if (manager.findFragmentByTag(TAG) != null) return;
        HykdApplication.setEndAudiotime(System.currentTimeMillis());
        HykdApplication.setIsstarttel(1);
        // The handler is static, so every instance shares it, and the latest show() that gets past
        // the tag check decides where results go.
        mHandler = handler;
        MarkCustomerDialogFragment dialogFragment = new MarkCustomerDialogFragment();
        dialogFragment.setCanceledOnTouchOutside(false);
        dialogFragment.setCancelable(false);
        // setBean must run before setStatus. setBean creates the argument Bundle and setStatus
        // writes into it, so the reverse order would find no arguments.
        dialogFragment.setBean(bean);
        dialogFragment.setStatus(status);
        // showNow commits at once, so a later show() finds this fragment by TAG straight away.
        dialogFragment.showNow(manager, TAG);
    }

    @BindView(R.id.flow_tag_layout)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.tv_remark)
    ItemAreaView iavRemark;

    private WtSbDhMobileInfo bean;
    private String status;

    @Override
    protected MarkCustomerPresenter createPresenter(Bundle savedInstanceState) {
        return new MarkCustomerPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Reading bean and status from the arguments rather than from fields lets them survive the
        // system recreating the fragment.
        bean = (WtSbDhMobileInfo) getArguments().getSerializable("bean");
        status = getArguments().getString("status");
        // single selection mode
        flowTagLayout.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        CommonListAdapter<String> tagAdapter = new CommonListAdapter<String>(getContext(), R.layout.layout_customer_type_item) {
            // There are eight fixed labels, and the buttons send only the first character of the
            // chosen one. For example, the third label sends C.
            final List<String> tags = Arrays.asList("A类", "B类", "C类", "D类", "E类", "F类", "G类", "H类");

            @Override
            protected void convert(ListViewHolder holder, String item, int position) {
                holder.delegate().setText(R.id.tv_title, item);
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
        flowTagLayout.setAdapter(tagAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setStatus(String status) {
        // Stores status in the arguments so that onViewCreated reads it back from there.
        getArguments().putString("status", status);
    }

    private void setBean(WtSbDhMobileInfo bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        setArguments(args);
    }

    @OnClick(R.id.btn_stop)
    public void markCustomerStop() {
        // Example: mobile 13800000000, the third tag selected and an empty remark give the payload
        // "13800000000,C, ".
        String remark = iavRemark.getItem().value;
        // A blank or whitespace-only remark becomes a single space, so the remark field of the
        // payload is never empty.
        if (remark == null || remark.trim().equals("")) remark = " ";
        String mobile = bean.getMobile();
        int position = flowTagLayout.getSelectedPosition();
        String custtype = "";
        // A negative selected position means no tag was chosen. custtype then stays empty and the
        // middle field is blank, as in "13800000000,,note".
        if(position>=0) {
            custtype = ((CommonListAdapter<String>) flowTagLayout.getAdapter()).getItem(position);
        }
        if(custtype.length()>1) custtype = custtype.substring(0,1);
        String msgcode = mobile+","+custtype+","+remark;
        HykdApplication.setEndAudiotime(System.currentTimeMillis());
        Message msg = new Message();
        // The receiving handler can tell the three buttons apart only by this what code, because
        // their bundles are built the same way.
        msg.what  = 810;
        Bundle bundle = new Bundle();
        bundle.putString("msgcode",msgcode);
        bundle.putString("msgaction","0");
        bundle.putString("status",status);
        msg.setData(bundle);


        // The message is delivered on the thread of whatever handler the latest successful show()
        // stored.
        mHandler.sendMessage(msg);
        HykdApplication.setIsstarttel(0);
        dismiss();
    }

    @OnClick(R.id.btn_savewx)
    public void markCustomerSavewx() {
        String remark = iavRemark.getItem().value;
        if (remark == null || remark.trim().equals("")) remark = " ";
        String mobile = bean.getMobile();
        int position = flowTagLayout.getSelectedPosition();
        String custtype = "";
        if(position>=0) {
            custtype = ((CommonListAdapter<String>) flowTagLayout.getAdapter()).getItem(position);
        }
        if(custtype.length()>1) custtype = custtype.substring(0,1);
        String msgcode = mobile+","+custtype+","+remark;
        HykdApplication.setEndAudiotime(System.currentTimeMillis());
        Message msg = new Message();
        msg.what  = 812;
        Bundle bundle = new Bundle();
        bundle.putString("msgcode",msgcode);
        bundle.putString("msgaction","0");
        bundle.putString("status",status);
        msg.setData(bundle);


        mHandler.sendMessage(msg);
        HykdApplication.setIsstarttel(0);
        dismiss();
    }

    @OnClick(R.id.btn_save)
    public void markCustomerLabel() {
        String remark = iavRemark.getItem().value;
        if (remark == null || remark.trim().equals("")) remark = " ";
        String mobile = bean.getMobile();
        int position = flowTagLayout.getSelectedPosition();
        String custtype = "";
        if(position>=0) {
            custtype = ((CommonListAdapter<String>) flowTagLayout.getAdapter()).getItem(position);
        }
        if(custtype.length()>1) custtype = custtype.substring(0,1);
        String msgcode = mobile+","+custtype+","+remark;
        HykdApplication.setEndAudiotime(System.currentTimeMillis());
        Message msg = new Message();
        msg.what  = 813;
        Bundle bundle = new Bundle();
        bundle.putString("msgcode",msgcode);
        bundle.putString("msgaction","0");
        bundle.putString("status",status);
        msg.setData(bundle);


        mHandler.sendMessage(msg);
        HykdApplication.setIsstarttel(0);
        dismiss();
    }
}
