/*
 * A frame layout that holds up to four switchable components (content, empty, error and loading)
 * plus an optional tip view, each attached with this frame as parent. Each setup method detaches
 * the previous component of its kind, wraps the new one in a delegate whose show calls hideAllView
 * first, then attaches and hides it. A show through these wrappers therefore leaves only that
 * component visible. Components come from XML layout attributes read in the constructor, from
 * views or layout ids, or from interface instances. doRefresh shows the loading view and notifies
 * the stored RefreshListener.
 */
package com.pelnetro.easy_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.LayoutRes;

import com.pelnetro.easy_view.view.ContentView;
import com.pelnetro.easy_view.view.EmptyView;
import com.pelnetro.easy_view.view.ErrorView;
import com.pelnetro.easy_view.view.IComponentView;
import com.pelnetro.easy_view.view.IContentView;
import com.pelnetro.easy_view.view.IEasyView;
import com.pelnetro.easy_view.view.IEmptyView;
import com.pelnetro.easy_view.view.IErrorView;
import com.pelnetro.easy_view.view.ILoadingView;
import com.pelnetro.easy_view.view.ITipView;
import com.pelnetro.easy_view.view.LoadingView;

public class EasyView extends FrameLayout implements IEasyView {

    /**
     * 内容视图
     */
    private IContentView contentView;

    /**
     * 空数据视图
     */
    private IEmptyView emptyView;

    /**
     * 错误视图
     */
    private IErrorView errorView;

    /**
     * loading视图
     */
    private ILoadingView loadingView;

    /**
     * tip视图
     */
    private ITipView tipView;

    /**
     * 刷新监听器
     */
    private RefreshListener mRefreshListener;

    /**
     * All three constructors end in init, so the XML attributes are read whichever one is used.
     */
    public EasyView(Context context) {
        this(context, null);
    }

    public EasyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * 初始化视图
     *
     * @param context 上下文
     */
    private void init(Context context, AttributeSet attrs) {
        // Reads four layout resource ids, each 0 when absent, and sets up a component only for a
        // positive id; recycle runs in finally. The final hideAllView leaves every component
        // hidden, as each setup already does for its own component.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EasyView);
        try {
            //contentview
            int contentViewRid = ta.getResourceId(R.styleable.EasyView_layout_content, 0);
            if (contentViewRid > 0) {
                setupContentView(contentViewRid);
            }

            //加载视图
            int loadingViewRid = ta.getResourceId(R.styleable.EasyView_layout_progress, 0);
            if (loadingViewRid > 0) {
                setupLoadingView(loadingViewRid);
            }

            //错误视图
            int errorViewRid = ta.getResourceId(R.styleable.EasyView_layout_error, 0);
            if (errorViewRid > 0) {
                setupErrorView(errorViewRid);
            }

            //空数据视图
            int noDataViewRid = ta.getResourceId(R.styleable.EasyView_layout_empty, 0);
            if (noDataViewRid > 0) {
                setupEmptyView(noDataViewRid);
            }
        } finally {
            ta.recycle();
        }
        //隐藏全部视图
        hideAllView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 隐藏所有视图
     */
    @Override
    public void hideAllView() {
        // Only components that are set and currently shown are hidden; the tip view is left alone.
        if (contentView != null && contentView.isShown()) {
            contentView.hide();
        }
        if (emptyView != null && emptyView.isShown()) {
            emptyView.hide();
        }
        if (errorView != null && errorView.isShown()) {
            errorView.hide();
        }
        if (loadingView != null && loadingView.isShown()) {
            loadingView.hide();
        }
    }

    /**
     * 显示提示视图
     *
     * @param tip 提示内容
     */
    @Override
    public void showTip(CharSequence tip) {
        // Without a tip view, the text falls back to a long Toast.
        if (null != tipView) {
            tipView.show(tip);
        } else {
            Toast.makeText(getContext(), tip, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 隐藏提示视图
     */
    @Override
    public void hideTip() {
        // Does nothing without a tip view, so a Toast shown by showTip is not cancelled here.
        if (null != tipView) {
            tipView.hide();
        }
    }

    /**
     * 获取提示视图
     */
    @Override
    public ITipView getTipView() {
        return tipView;
    }

    /**
     * 获取当前正在显示的视图
     *
     * @return 当前正在显示的视图
     */
    @Override
    public IComponentView getShownComponentView() {
        // Checks content, empty, error and loading in that order and returns the first one shown;
        // null means none of the four is visible, for example right after hideAllView.
        if (contentView != null && contentView.isShown()) {
            return contentView;
        }
        if (emptyView != null && emptyView.isShown()) {
            return emptyView;
        }
        if (errorView != null && errorView.isShown()) {
            return errorView;
        }
        if (loadingView != null && loadingView.isShown()) {
            return loadingView;
        }
        return null;
    }

    /**
     * 执行刷新操作
     */
    @Override
    public void doRefresh() {
        // The loading wrapper's show hides the other components first; the listener is called even
        // when no loading view is set.
        if (null != loadingView) {
            loadingView.show();
        }
        if (null != mRefreshListener) {
            mRefreshListener.onRefresh();
        }
    }

    /**
     * 设置刷新监听器
     */
    @Override
    public void setRefreshListener(RefreshListener refreshListener) {
        this.mRefreshListener = refreshListener;
    }

    /**
     * 设置tip视图
     */
    @Override
    public void setupTipView(ITipView tipView) {
        // The new tip view must be non-null because attach and hide are called on it; it is not
        // wrapped, so showing it leaves the other components as they are.
        if (null != this.tipView) {
            this.tipView.detach(this);
        }
        this.tipView = tipView;
        this.tipView.attach(getContext(), this);
        this.tipView.hide();
    }

    /**
     * 设置空数据视图
     *
     * @param emptyView IEmptyView
     */
    @Override
    public void setupEmptyView(final IEmptyView emptyView) {
        // Detaching goes through the old wrapper, which forwards to the old view; the old
        // component is then dropped.
        if (null != this.emptyView) {
            this.emptyView.detach(this);
        }

        // Every method forwards to the given view; only the two show variants call hideAllView
        // first, which makes the empty view the sole visible component.
        this.emptyView = new IEmptyView() {
            @Override
            public void show(final CharSequence content) {
                EasyView.this.hideAllView();
                emptyView.show(content);
            }

            @Override
            public void setOnEmptyClickListener(final OnClickListener onClickListener) {
                emptyView.setOnEmptyClickListener(onClickListener);
            }

            @Override
            public void attach(Context context, ViewGroup parentView) {
                emptyView.attach(context, parentView);
            }

            @Override
            public void detach(ViewGroup parentView) {
                emptyView.detach(parentView);
            }

            @Override
            public void show() {
                EasyView.this.hideAllView();
                emptyView.show();
            }

            @Override
            public boolean isShown() {
                return emptyView.isShown();
            }

            @Override
            public void hide() {
                emptyView.hide();
            }

            @Override
            public View getView() {
                return emptyView.getView();
            }
        };
        // Attached with this frame as parent and kept hidden until a show call.
        this.emptyView.attach(getContext(), this);
        this.emptyView.hide();
    }

    /**
     * Both overloads wrap a ready view or a layout id in an EmptyView before the interface version
     * runs.
     */
    public void setupEmptyView(View emptyView) {
        setupEmptyView(new EmptyView(emptyView));
    }

    public void setupEmptyView(@LayoutRes int emptyView) {
        setupEmptyView(new EmptyView(emptyView));
    }

    /**
     * 设置loading视图
     *
     * @param loadingView ILoadingView
     */
    @Override
    public void setupLoadingView(final ILoadingView loadingView) {
        // Same detach, wrap, attach and hide sequence as setupEmptyView, for the loading slot.
        if (null != this.loadingView) {
            this.loadingView.detach(this);
        }
        this.loadingView = new ILoadingView() {
            @Override
            public void show(CharSequence content) {
                EasyView.this.hideAllView();
                loadingView.show(content);
            }

            @Override
            public void attach(Context context, ViewGroup parentView) {
                loadingView.attach(context, parentView);
            }

            @Override
            public void detach(ViewGroup parentView) {
                loadingView.detach(parentView);
            }

            @Override
            public void show() {
                EasyView.this.hideAllView();
                loadingView.show();
            }

            @Override
            public boolean isShown() {
                return loadingView.isShown();
            }

            @Override
            public void hide() {
                loadingView.hide();
            }

            @Override
            public View getView() {
                return loadingView.getView();
            }
        };
        this.loadingView.attach(getContext(), this);
        this.loadingView.hide();
    }

    public void setupLoadingView(View loadingView) {
        setupLoadingView(new LoadingView(loadingView));
    }

    public void setupLoadingView(@LayoutRes int loadingView) {
        setupLoadingView(new LoadingView(loadingView));
    }

    /**
     * 设置错误视图
     *
     * @param errorView IErrorView
     */
    @Override
    public void setupErrorView(final IErrorView errorView) {
        // Same sequence for the error slot; the click listener passes straight to the wrapped
        // view.
        if (null != this.errorView) {
            this.errorView.detach(this);
        }
        this.errorView = new IErrorView() {
            @Override
            public void show(final CharSequence content) {
                EasyView.this.hideAllView();
                errorView.show(content);
            }

            @Override
            public void setOnErrorClickListener(final OnClickListener onClickListener) {
                errorView.setOnErrorClickListener(onClickListener);
            }

            @Override
            public void attach(Context context, ViewGroup parentView) {
                errorView.attach(context, parentView);
            }

            @Override
            public void detach(ViewGroup parentView) {
                errorView.detach(parentView);
            }

            @Override
            public void show() {
                EasyView.this.hideAllView();
                errorView.show();
            }

            @Override
            public boolean isShown() {
                return errorView.isShown();
            }

            @Override
            public void hide() {
                errorView.hide();
            }

            @Override
            public View getView() {
                return errorView.getView();
            }
        };
        this.errorView.attach(getContext(), this);
        this.errorView.hide();
    }

    public void setupErrorView(View errorView) {
        setupErrorView(new ErrorView(errorView));
    }

    public void setupErrorView(@LayoutRes int errorView) {
        setupErrorView(new ErrorView(errorView));
    }

    /**
     * 设置内容视图
     *
     * @param contentView IContentView
     */
    @Override
    public void setupContentView(final IContentView contentView) {
        // Same sequence for the content slot; EasyRecyclerView installs its refresh layout through
        // this method.
        if (null != this.contentView) {
            this.contentView.detach(this);
        }
        this.contentView = new IContentView() {
            @Override
            public void attach(Context context, ViewGroup parentView) {
                contentView.attach(context, parentView);
            }

            @Override
            public void detach(ViewGroup parentView) {
                contentView.detach(parentView);
            }

            @Override
            public void show() {
                // Showing content hides empty, error and loading first, which is how
                // EasyRecyclerView's observer brings the list back.
                EasyView.this.hideAllView();
                contentView.show();
            }

            @Override
            public boolean isShown() {
                return contentView.isShown();
            }

            @Override
            public void hide() {
                contentView.hide();
            }

            @Override
            public View getView() {
                return contentView.getView();
            }
        };
        this.contentView.attach(getContext(), this);
        this.contentView.hide();
    }

    /**
     * Both overloads wrap a view or layout id in a ContentView first; EasyRecyclerView makes them
     * throw.
     */
    public void setupContentView(View contentView) {
        setupContentView(new ContentView(contentView));
    }

    public void setupContentView(@LayoutRes int contentView) {
        setupContentView(new ContentView(contentView));
    }

    /**
     * 获取错误视图
     */
    @Override
    public IErrorView getErrorView() {
        // This getter and the ones below return the wrappers, not the objects passed to setup, so
        // calling show on them still hides the other components.
        return errorView;
    }

    /**
     * 获取loading视图
     */
    @Override
    public ILoadingView getLoadingView() {
        return loadingView;
    }

    /**
     * 获取内容视图
     */
    @Override
    public IContentView getContentView() {
        return contentView;
    }

    @Override
    public IEmptyView getEmptyView() {
        return emptyView;
    }

    /**
     * 获取刷新监听器
     */
    public RefreshListener getRefreshListener() {
        // The same listener is called by doRefresh and, in EasyRecyclerView, by a pull gesture.
        return mRefreshListener;
    }


    /**
     * 获取该View
     *
     * @return View对象
     */
    @Override
    public View getView() {
        // Returns this frame, which hosts every component.
        return this;
    }

}
