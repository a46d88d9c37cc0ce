/*
 * Binds chat entries to list rows through the quick adapter, filling one text view with a name
 * prefix and another with the entry's second content string.
 */
package com.meldafen.hychatapp.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.model.bean.MessageBean;

import java.util.List;

public class ItemAdapter extends BaseQuickAdapter<MessageBean.ChatStr, BaseViewHolder> {
    public ItemAdapter(int layoutResId, @Nullable List<MessageBean.ChatStr> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MessageBean.ChatStr item) {
        // Only the part before the first underscore is shown: "abc_12" shows as "abc", and a name
        // with no underscore shows whole.
        helper.setText(R.id.text,item.getName().split("_")[0]);
        helper.setText(R.id.tex2,item.getContent2());
    }
}
