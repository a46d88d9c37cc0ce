/* Stand-in for SmartRefreshLayout 1.x: only the members this app calls. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A vertical layout of a header (shown only while refreshing) above one content view. A drag
 * down by more than 80dp on content that is scrolled to its top starts a refresh. The content
 * does not follow the finger.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private final int touchSlop;
    private final float pullDistance;
    private View header;
    private View content;
    private boolean enableRefresh = true;
    private boolean refreshing;
    /**
     * A finished refresh still closing: autoRefresh() starts nothing until it has closed.
     */
    private boolean closing;
    private OnRefreshListener refreshListener;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader refreshHeader) {
        if (header != null) {
            removeView(header);
        }
        header = refreshHeader.getView();
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setRefreshContent(View view) {
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /**
     * The app pages through its own list footer and turns this off, so there is no pull-up here.
     */
    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    /**
     * The content never follows the finger here, so there is no over-scroll drag to switch.
     */
    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    /**
     * There is no footer here, so there is nothing to follow the content.
     */
    @Override
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || closing) {
            return false;
        }
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /**
     * Ends the running refresh, which closes after the tasks already queued, as the library's
     * closing animation does: an autoRefresh() queued before then starts nothing. Without a running
     * refresh it does nothing.
     */
    @Override
    public RefreshLayout finishRefresh() {
        if (!refreshing) {
            return this;
        }
        refreshing = false;
        closing = true;
        post(new Runnable() {
            @Override
            public void run() {
                closing = false;
                if (header != null) {
                    header.setVisibility(GONE);
                }
            }
        });
        return this;
    }

    /**
     * Takes over a vertical drag that the content cannot scroll any further.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = event.getY() - downY;
            return dy > touchSlop && enableRefresh && !content.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (event.getY() - downY > pullDistance) {
                autoRefresh();
            }
        }
        return true;
    }
}
