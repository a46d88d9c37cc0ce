/* Stand-in for Android-PickerView's WheelView: only the members this app calls. */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A wheel of text rows; the middle row is the current item. Dragging turns the wheel by whole
 * rows when the finger lifts, and tapping a row above or below the middle turns to that row.
 * Either way the listener hears the new index. setCurrentItem and setAdapter do not call it.
 */
public class WheelView extends View {

    /** Rows shown at once. */
    private static final int VISIBLE_ROWS = 5;
    private static final int CENTER_COLOR = 0xFF2A2A2A;
    private static final int OUTER_COLOR = 0xFFA8A8A8;
    private static final int DIVIDER_COLOR = 0xFFD5D5D5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int currentItem;
    private float downY;
    /** Distance dragged since the finger went down; positive moves towards later items. */
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setTextSize(18);
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    /**
     * The app asks only for centred labels, which is how this wheel draws them.
     */
    public void setGravity(int gravity) {
    }

    /**
     * The app asks only for wheels that stop at their ends, which is how this one turns.
     */
    public void setCyclic(boolean cyclic) {
    }

    /**
     * Shows the adapter's items, starting again at the first one.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        dragOffset = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float rowHeight() {
        return paint.getTextSize() * 2;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Index of the item at a position that may lie outside the list, or -1 for none.
     */
    private int indexAt(int position) {
        int count = count();
        if (count == 0) {
            return -1;
        }
        return position < 0 || position >= count ? -1 : position;
    }

    private static String labelOf(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = rowHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(DIVIDER_COLOR);
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, paint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, paint);

        int shift = Math.round(dragOffset / rowHeight);
        float rest = dragOffset - shift * rowHeight;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int row = -VISIBLE_ROWS / 2 - 1; row <= VISIBLE_ROWS / 2 + 1; row++) {
            int index = indexAt(currentItem + shift + row);
            if (index < 0) {
                continue;
            }
            String label = labelOf(adapter.getItem(index));
            float x = (getWidth() - paint.measureText(label)) / 2;
            float y = centerY + row * rowHeight - rest - (fm.ascent + fm.descent) / 2;
            paint.setColor(row == 0 && rest == 0 ? CENTER_COLOR : OUTER_COLOR);
            canvas.drawText(label, x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = downY - event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                int rows = Math.abs(dragOffset) < touchSlop
                        ? Math.round((event.getY() - getHeight() / 2f) / rowHeight())
                        : Math.round(dragOffset / rowHeight());
                dragOffset = 0;
                turnBy(rows);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves the current item by rows (stopping at the ends) and tells the listener
     * when it changed.
     */
    private void turnBy(int rows) {
        int count = count();
        if (count > 0) {
            int target = Math.max(0, Math.min(count - 1, currentItem + rows));
            if (target != currentItem) {
                currentItem = target;
                if (listener != null) {
                    listener.onItemSelected(target);
                }
            }
        }
        invalidate();
    }
}
