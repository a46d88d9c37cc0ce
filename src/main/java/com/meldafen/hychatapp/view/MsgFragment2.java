/*
 * Shows six fixed announcement texts in a recycler list with dividers. The presenter is built from
 * a hard-coded message list, and onCreateViewLazy starts a refresh. Data passed to
 * onNotifyDataChange replaces or extends msgs, which the adapter reads directly.
 */
package com.meldafen.hychatapp.view;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.easy_view.adapter.core.ViewHolder;
import com.pelnetro.easy_view.adapter.recycler.CommonRecyclerAdapter;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.model.bean.Message;
import com.meldafen.hychatapp.presenter.FakeRvPresenter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@ContentLayout(R.layout.fragment_msg)
public class MsgFragment2 extends ListFragment<FakeRvPresenter, List<Message>> {
    /**
     * The arguments Bundle is empty. It is set only so the fragment has one.
     */
    public static MsgFragment2 newInstance() {
        Bundle args = new Bundle();
        MsgFragment2 fragment = new MsgFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Backing list for the adapter. Only onNotifyDataChange changes it.
     */
    private List<Message> msgs = new ArrayList<>();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState, boolean createView) {
        super.onCreateViewLazy(savedInstanceState, createView);
        getEasyRecyclerView().getRecyclerView().addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // Starts the first load as soon as the lazy view is created.
        doRefresh();
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new CommonRecyclerAdapter<Message>(getContext(), R.layout.layout_msg_item) {
            @Override
            protected void convert(ViewHolder holder, Message message, int position) {
                holder.delegate().setText(R.id.tv_content, message.content);
            }

            // getItem and getItemCount are overridden so the adapter reads msgs rather than any
            // list kept by CommonRecyclerAdapter itself.
            @Override
            public Message getItem(int position) {
                return msgs.get(position);
            }

            @Override
            public int getItemCount() {
                return msgs.size();
            }
        };
    }

    @Override
    protected FakeRvPresenter createPresenter(Bundle savedState) {
        // A fresh six-item list is built each time a presenter is created.
        List<Message> messages = new ArrayList<>();
        messages.add(new Message("2021全新版上线！"));
        messages.add(new Message("2021版增加强大的团队管理功能！"));
        messages.add(new Message("2021版增加完整的团队统计和电销统计报表！"));
        messages.add(new Message("2021版全新界面体验！"));
        messages.add(new Message("2021版提供超5种高频防封机制！"));
        messages.add(new Message("2021电销团队扩大至上百人可更好提供电销服务！！"));
        return new FakeRvPresenter(messages);
    }

    @Override
    public void onNotifyDataChange(boolean refresh, List<Message> list) {
        // With refresh true, the list is replaced. With false, new items are appended.
        if (refresh) {
            msgs.clear();
        }
        // A null or empty list leaves msgs as it is, but the adapter is still notified.
        if (!ObjectUtils.isEmpty(list))
            msgs.addAll(list);
        getAdapter().notifyDataSetChanged();
    }
}
