/*
 * Lists message groups, each row holding a nested one-column list of chat entries drawn by
 * ItemAdapter. A tap on an entry is refused with a notice while the shared title view shows the
 * in-progress text checked below. Otherwise the tap is passed to two static callbacks that other
 * screens register. Because the callbacks are static, every adapter instance shares them, and the
 * latest registration replaces the earlier one.
 */
package com.meldafen.hychatapp.view;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meldafen.hychatapp.HykdApplication;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.model.bean.MessageBean;
import com.meldafen.hychatapp.utils.INFOUtil;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    /**
     * Holds only the ItemAdapter made for the most recently bound row, since each convert()
     * replaces it.
     */
    private ItemAdapter adapter;
    /**
     * Kept static so a screen can register without a reference to the adapter. A registration
     * stays until it is replaced.
     */
    private static CallBack mCallBack;
    private static ClickCallBack mClickCallBack;

    /**
     * 接口回调方法
     */
    public interface CallBack {
        void fgCallBack(MessageBean.ChatStr chatStr);
    }

    /**
     * 接口回调，传参初始化
     */
    static void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface ClickCallBack {
        void clickCallBack(MessageBean.ChatStr chatStr);
    }
    static void setClickCallBack(ClickCallBack clickCallBack) {
        mClickCallBack = clickCallBack;
    }

    public MessageAdapter(int layoutResId, @Nullable List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MessageBean bean) {
        // A new layout manager and ItemAdapter are created on every bind, so a recycled row never
        // keeps the previous group's entries or click listener.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 1);
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler);
        recyclerView.setLayoutManager(manager);
        adapter = new ItemAdapter(R.layout.item_text, bean.getList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // mTitle may be null, in which case the guard is skipped and the tap always goes
                // through.
                if (HykdApplication.mTitle != null) {
                    CharSequence title = HykdApplication.mTitle.getText();
                    if (!TextUtils.isEmpty(title) && title.toString().equals("正在回复中...")) {
                        INFOUtil.get().showTipinfo(getContext(), "当前正在对话中请不要切换聊天界面！");
                        return;
                    }
                }
                // The entry is taken from the inner adapter given to the listener, so position
                // indexes this row's list, not the outer message list.
                MessageBean.ChatStr chatStr = (MessageBean.ChatStr) baseQuickAdapter.getData().get(position);
                // The two callbacks are independent: fgCallBack runs first, then clickCallBack,
                // and either one is skipped when null.
                if (null != mCallBack) {
                    mCallBack.fgCallBack(chatStr);
                }
                if (null != mClickCallBack) {
                    mClickCallBack.clickCallBack(chatStr);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setList(bean.getList());
    }


}
