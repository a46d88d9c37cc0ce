/*
 * Draws section headers for a RecyclerView. getItemOffsets reserves a band of mHeight pixels above
 * every row, and onDraw fills that band under each row with a white background and bold tag text.
 * onDrawOver paints the first visible row's header pinned over the list top. Tags come from a
 * TagListener keyed by adapter position, so setListener must be called before the list draws.
 */
package com.meldafen.hychatapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldafen.hychatapp.R;

public class ItemTopDecoration extends RecyclerView.ItemDecoration {

    //title高度
    private int mHeight = 100;
    //title背景
    private Paint mPaint = new Paint();
    //text画笔
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every measurement so drawing allocates no new Rect.
     */
    private Rect mTextBounds = new Rect();
    private Context context;
    private TagListener listener;

    public ItemTopDecoration(Context context) {
        this.context = context;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        //绘制背景颜色
        mPaint.setColor(ContextCompat.getColor(context, R.color.white));
        textPaint.setColor(ContextCompat.getColor(context, R.color.black));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(sp2px(context, 15f));
        float pl = parent.getPaddingLeft();
        float pr = parent.getWidth() - parent.getPaddingRight();
        // Text starts 20 px inside the left padding and is shifted right by one text size more
        // when drawn.
        float textPl = pl + 20;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);
            float top = view.getTop();
            c.drawRect(textPl, top - mHeight, pr, top, mPaint);
            String tag = listener.getTag(position);
            textPaint.getTextBounds(tag, 0, tag.length(), mTextBounds);
            // Baseline centers the text in the band: with top 300 and text 30 px tall it sits at
            // 300 - 50 + 15 = 265, inside band 200..300.
            c.drawText(tag, textPaint.getTextSize() + textPl, top - mHeight / 2 + mTextBounds.height() / 2, textPaint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = mHeight;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        float pl = parent.getPaddingLeft();
        float pr = parent.getWidth() - parent.getPaddingRight();
        float textPl = pl + 20;
        // Casts to LinearLayoutManager, so the list must use one.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (position != RecyclerView.NO_POSITION) {
            RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
            float fixBottom = holder.itemView.getBottom(); // 解决相邻两个吸顶交界处的效果
            float fixTop = parent.getPaddingTop();
            String tag = listener.getTag(position);
            // The band ends mHeight below the top padding unless the first row's bottom is higher,
            // which lets the next header push it up: with padding 0 and row bottom 60 the band
            // spans 0..60.
            float bottom = (fixBottom > (mHeight + parent.getPaddingTop())) ? (float) mHeight + parent.getPaddingTop() : holder.itemView.getBottom();
            c.drawRect(0, fixTop, pr, bottom, mPaint);
            textPaint.getTextBounds(tag, 0, tag.length(), mTextBounds);
            c.drawText(tag, textPl + textPaint.getTextSize(), bottom - mHeight / 2 + mTextBounds.height() / 2, textPaint);
        }
    }

    public Float sp2px(Context context, final Float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Scales by the font density and adds 0.5: 15sp at scaledDensity 3 gives 45.5.
        return (spValue * scale + 0.5f);
    }

    public void setListener(TagListener listener) {
        this.listener = listener;
    }

    public interface TagListener {
        String getTag(int position);
    }

}
