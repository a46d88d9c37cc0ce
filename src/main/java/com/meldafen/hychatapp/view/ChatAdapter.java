/*
 * Renders chat messages as two row types: messages whose role is "user" use the send layout and
 * every other role uses the receive layout. For assistant and system messages it shows a hint
 * label chosen by keywords in the content. Tapping the label passes the message text to the
 * MessageItemClick supplied by the caller.
 */
package com.meldafen.hychatapp.view;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseDelegateMultiAdapter;
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.model.bean.ChatMessage;

import java.util.List;

public class ChatAdapter extends BaseDelegateMultiAdapter<ChatMessage, BaseViewHolder> {
    private final static int TYPE_SEND_TEXT = 0;
    private final static int TYPE_RECEIVE_TEXT = 1;
    private final int mScreenWidth;
    private MessageItemClick messageItemClick;

    /**
     * Receives the full content of the message whose hint label was tapped.
     */
    public interface MessageItemClick {
        void tishibt(String content);
    }

    public ChatAdapter(List<ChatMessage> data, int screenWidth, MessageItemClick messageItemClick) {
        super(data);
        this.mScreenWidth = screenWidth;
        this.messageItemClick = messageItemClick;
        setMultiTypeDelegate(new BaseMultiTypeDelegate<ChatMessage>() {
            @Override
            public int getItemType(List<? extends ChatMessage> list, int position) {
                // A null role throws here; "user" is matched exactly and case-sensitively, so any
                // other value, such as "assistant", gets the receive layout.
                if (list.get(position).getRole().equals("user")) {
                    return TYPE_SEND_TEXT;
                } else {
                    return TYPE_RECEIVE_TEXT;
                }
            }
        });
        // Each type id must match one of the two values returned by getItemType above.
        getMultiTypeDelegate()
                .addItemType(TYPE_SEND_TEXT, R.layout.item_text_send)
                .addItemType(TYPE_RECEIVE_TEXT, R.layout.item_text_receive);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final ChatMessage item) {
        TextView textView = baseViewHolder.getView(R.id.chat_item_content_text);
        // Caps the bubble width at the screen width passed to the constructor, so long text wraps
        // instead of widening the row.
        textView.setMaxWidth(mScreenWidth);
        baseViewHolder.setText(R.id.chat_item_content_text, item.getContent());
        // User messages skip this block entirely, so their hint label keeps whatever state the
        // layout gives it.
        if (item.getRole().equals("assistant") || item.getRole().equals("system")) {
            // Hidden first because rows are recycled; a reused row must not keep a label from an
            // earlier message.
            baseViewHolder.setVisible(R.id.tishitv, false);
            // Branches are tried in order, so a reply that contains both a finance keyword and
            // "旅游" gets "咨询专家". The first three branches test startsWith, while the fourth tests
            // contains. For example, "你好，您好，我来说明" matches none of the keywords and contains the
            // greeting, so it reaches the final else and is set to GONE.
            if (!item.getContent().startsWith("您好，我") && (item.getContent().contains("股票") || item.getContent().contains("理财") || item.getContent().contains("贷款") || item.getContent().contains("金融"))) {
                baseViewHolder.setVisible(R.id.tishitv, true);
                baseViewHolder.setText(R.id.tishitv,"咨询专家");
            } else if (!item.getContent().startsWith("您好，我") && item.getContent().contains("旅游")) {
                baseViewHolder.setVisible(R.id.tishitv, true);
                baseViewHolder.setText(R.id.tishitv,"制订旅游计划");
            } else   if (!item.getContent().startsWith("您好，我") && (item.getContent().contains("营销") || item.getContent().contains("推广"))) {
                baseViewHolder.setVisible(R.id.tishitv, true);
                baseViewHolder.setText(R.id.tishitv,"联系专家");
            }else  if(!item.getContent().contains("您好，我")){
                baseViewHolder.setVisible(R.id.tishitv, true);
                baseViewHolder.setText(R.id.tishitv,"复制内容");
            }
            else {
                baseViewHolder.getView(R.id.tishitv).setVisibility(View.GONE);
            }
            // Set for every assistant or system row, whatever branch ran; the empty-string prefix
            // makes the argument a String.
            baseViewHolder.getView(R.id.tishitv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    messageItemClick.tishibt(""+item.getContent());
                }
            });
        }
    }
}
