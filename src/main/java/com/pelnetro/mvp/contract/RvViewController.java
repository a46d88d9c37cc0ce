/*
 * Binds an IEasyRecyclerView to an RvContract.V view. One of the init overloads finds the
 * container and hands it to init(IEasyRecyclerView), which wires in the view's listeners, a
 * LinearLayoutManager, the adapter and the optional empty, loading and error views from the view's
 * Config. After that, the show methods switch which component is visible. The two cached
 * StatusCallback objects turn a load's start, success, failure and cancel into those visual states
 * and into onNotifyDataChange calls on the view. doRefresh, showTip, the show methods,
 * getRecyclerView and the callbacks' handlers all dereference mEasyRecyclerView, so init must run
 * before any of them or they throw NullPointerException.
 */
package com.pelnetro.mvp.contract;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnetro.base.BaseFragment;
import com.pelnetro.base.callback.StatusCallback;
import com.pelnetro.easy_view.view.EmptyView;
import com.pelnetro.easy_view.view.ErrorView;
import com.pelnetro.easy_view.view.IContentView;
import com.pelnetro.easy_view.view.IEasyRecyclerView;
import com.pelnetro.easy_view.view.IEmptyView;
import com.pelnetro.easy_view.view.IErrorView;
import com.pelnetro.easy_view.view.ILoadingView;
import com.pelnetro.easy_view.view.LoadingView;

/**
 * T is the data type that the callbacks receive in onSuccess and pass on to onNotifyDataChange.
 */
public class RvViewController<T> {
    protected StatusCallback mLoadMoreCallback;//加载更多回调
    protected StatusCallback mRefreshCallback;//刷新回调
    protected IEasyRecyclerView mEasyRecyclerView;//封装好的RecyclerView
    /**
     * The view this controller serves; it supplies the config, context, adapter and hasMore, and
     * it receives the refresh and load-more events.
     */
    protected RvContract.V mRvView;
    /**
     * Taken from the view once, in the constructor; init reads it to choose the container and the
     * state views.
     */
    protected RvContract.V.Config mConfig;

    public RvViewController(@NonNull RvContract.V rvView) {
        mRvView = rvView;
        mConfig = mRvView.getConfig();
    }

    /**
     * Config.mEasyRecyclerView wins; only when that is null and mRecyclerViewRes is a positive id
     * is the container looked up under the given root. If neither yields one, the null reaches
     * init(IEasyRecyclerView), which throws.
     */
    public void init(View view) {
        IEasyRecyclerView easyRecyclerView = mConfig.mEasyRecyclerView;
        if (easyRecyclerView == null && mConfig.mRecyclerViewRes > 0) {
            easyRecyclerView = view.findViewById(mConfig.mRecyclerViewRes);
        }
        init(easyRecyclerView);
    }

    /**
     * Same lookup as the View overload, but through the fragment; the explicit cast throws
     * ClassCastException if the id names a view that is not an IEasyRecyclerView.
     */
    public void init(BaseFragment fragment) {
        IEasyRecyclerView easyRecyclerView = mConfig.mEasyRecyclerView;
        if (easyRecyclerView == null && mConfig.mRecyclerViewRes > 0) {
            easyRecyclerView = (IEasyRecyclerView) fragment.findViewById(mConfig.mRecyclerViewRes);
        }
        init(easyRecyclerView);
    }

    /**
     * Same lookup against the activity, so the activity's layout must already be set for the id to
     * resolve.
     */
    public void init(Activity activity) {
        IEasyRecyclerView easyRecyclerView = mConfig.mEasyRecyclerView;
        if (easyRecyclerView == null && mConfig.mRecyclerViewRes > 0) {
            easyRecyclerView = activity.findViewById(mConfig.mRecyclerViewRes);
        }
        init(easyRecyclerView);
    }

    /**
     * Every init overload ends here; the container is stored first, and then it is configured in a
     * fixed order.
     */
    public void init(IEasyRecyclerView easyRecyclerView) {
        mEasyRecyclerView = easyRecyclerView;
        //必须要有容器
        if (mEasyRecyclerView == null) {
            throw new RuntimeException("EasyRecycleView can't null !");
        }
        // The same view object is registered for both refresh and load-more events, so it must
        // implement both listener types.
        mEasyRecyclerView.setLoadMoreListener(mRvView);
        mEasyRecyclerView.setRefreshListener(mRvView);
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(mRvView.getContext()));

        //是否有自定义的 EmptyView
        if (mConfig.emptyView != null) {
            // Each of the empty, loading and error states is chosen in this order: a ready-made
            // view object, then a layout View wrapped in the matching class, then a positive
            // layout resource id. If none of these is set, nothing is installed for that state.
            mEasyRecyclerView.setupEmptyView(mConfig.emptyView);
        } else if (mConfig.emptyLayoutView != null) {
            mEasyRecyclerView.setupEmptyView(new EmptyView(mConfig.emptyLayoutView));
        } else if (mConfig.emptyLayoutRes > 0) {
            mEasyRecyclerView.setupEmptyView(new EmptyView(mConfig.emptyLayoutRes));
        }

        //是否有自定义的 LoadingView
        if (mConfig.loadingView != null) {
            mEasyRecyclerView.setupLoadingView(mConfig.loadingView);
        } else if (mConfig.loadingLayoutView != null) {
            mEasyRecyclerView.setupLoadingView(new LoadingView(mConfig.loadingLayoutView));
        } else if (mConfig.loadingLayoutRes > 0) {
            mEasyRecyclerView.setupLoadingView(new LoadingView(mConfig.loadingLayoutRes));
        }

        //是否有自定义的 ErrorView
        if (mConfig.errorView != null) {
            mEasyRecyclerView.setupErrorView(mConfig.errorView);
        } else if (mConfig.errorLayoutView != null) {
            mEasyRecyclerView.setupErrorView(new ErrorView(mConfig.errorLayoutView));
        } else if (mConfig.errorLayoutRes > 0) {
            mEasyRecyclerView.setupErrorView(new ErrorView(mConfig.errorLayoutRes));
        }

        // The error view is read back only after setup, so the retry click goes to whichever error
        // view the container now holds; doing this before the setup calls would bind it to an
        // earlier view or to none.
        IErrorView errorView = mEasyRecyclerView.getErrorView();
        // With mRetryAble false, this controller sets no click listener on either the error view
        // or the empty view.
        if (errorView != null && mConfig.mRetryAble){
            errorView.setOnErrorClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doRefresh();
                }
            });
        }

        // The empty view gets the same retry behaviour as the error view: a tap runs doRefresh on
        // the container.
        IEmptyView emptyView = mEasyRecyclerView.getEmptyView();
        if (emptyView!=null && mConfig.mRetryAble){
            emptyView.setOnEmptyClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doRefresh();
                }
            });
        }

        mEasyRecyclerView.setManualRefreshEnable(mConfig.mManualRefreshAble);
        mEasyRecyclerView.setLoadMoreEnable(mConfig.mLoadMoreAble);
        mEasyRecyclerView.setAdapter(mRvView.getAdapter());
    }

    /**
     * Returns the container's inner RecyclerView; before init this throws NullPointerException.
     */
    public RecyclerView getRecyclerView() {
        return mEasyRecyclerView.getRecyclerView();
    }

    /**
     * Returns null until init has run.
     */
    public IEasyRecyclerView getEasyRecyclerView() {
        return mEasyRecyclerView;
    }

    /**
     * 手动刷新
     */
    @MainThread
    public void doRefresh() {
        // Delegates to the container; the retry clicks set up in init also arrive here.
        mEasyRecyclerView.doRefresh();
    }

    @MainThread
    public void showTip(CharSequence message) {
        // Null or empty messages are dropped, so the onFail handlers can pass a null errorMsg
        // without showing a blank tip.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        mEasyRecyclerView.showTip(message);
    }

    //////////////////////////////////ErrorView////////////////////////
    @MainThread
    public void showError() {
        // Like the other show methods, this fetches its component from the container and does
        // nothing if that state was never configured.
        IErrorView errorView = mEasyRecyclerView.getErrorView();
        if (errorView != null) {
            errorView.show();
        }
    }

    //////////////////////////////////LoadingView////////////////////////
    @MainThread
    public void showProgress() {
        ILoadingView loadingView = mEasyRecyclerView.getLoadingView();
        if (loadingView != null) {
            loadingView.show();
        }
    }

    //////////////////////////////////ContentView////////////////////////
    @MainThread
    public void showContent() {
        IContentView iContentView = mEasyRecyclerView.getContentView();
        if (iContentView != null) {
            iContentView.show();
        }
    }

    //////////////////////////////////EmptyView////////////////////////
    @MainThread
    public void showEmpty() {
        IEmptyView emptyView = mEasyRecyclerView.getEmptyView();
        if (emptyView != null) {
            emptyView.show();
        }
    }


    /**
     * 加载更多回调
     */
    public StatusCallback<T> getLoadMoreCallback() {
        // Created lazily and then cached, so every caller shares one instance tied to this
        // controller's container and view.
        if (mLoadMoreCallback == null) {
            mLoadMoreCallback = new StatusCallback<T>() {

                @Override
                public void onStart() {
                    mEasyRecyclerView.setLoadMoreLoading();
                }

                @Override
                public void onSuccess(T data) {
                    // Passes false here, while the refresh callback passes true in the same call;
                    // this flag is what tells the view which path the data came from.
                    mRvView.onNotifyDataChange(false, data);
                    // hasMore is read after the new data has been handed over, so it reflects that
                    // data. True returns load more to idle, and false marks that there is no more
                    // to load.
                    if (mRvView.hasMore()) {
                        mEasyRecyclerView.setLoadMoreIdle();
                    } else {
                        mEasyRecyclerView.setLoadMoreNotMore();
                    }
                }

                @Override
                public void onFail(CharSequence errorMsg, Throwable e) {
                    // The list is left unchanged; only the load-more state becomes error, and a
                    // non-empty errorMsg is shown as a tip.
                    mEasyRecyclerView.setLoadMoreError();
                    showTip(errorMsg);
                }

                @Override
                public void onCancel() {
                    // Cancel ends in the same load-more state that success would, without touching
                    // the data.
                    if (mRvView.hasMore()) {
                        mEasyRecyclerView.setLoadMoreIdle();
                    } else {
                        mEasyRecyclerView.setLoadMoreNotMore();
                    }
                }

                @Override
                public void onComplete() {

                }
            };
        }
        return mLoadMoreCallback;
    }

    /**
     * 刷新回调
     */
    public StatusCallback<T> getRefreshCallback() {
        // Cached the same way as the load-more callback.
        if (mRefreshCallback == null) {
            mRefreshCallback = new StatusCallback<T>() {

                @Override
                public void onStart() {
                    // Once content is on screen, only the refresh indicator goes busy, so the rows
                    // stay visible. If another component is shown, or none is (null fails
                    // instanceof), the loading view is shown instead, if one is configured.
                    if (mEasyRecyclerView.getShownComponentView() instanceof IContentView) {
                        //如果已经展开过
                        mEasyRecyclerView.setRefreshBusy();
                    } else {
                        //如果还没展开过， 默认显示加载动画
                        ILoadingView loadingView = mEasyRecyclerView.getLoadingView();
                        if (loadingView != null) {
                            loadingView.show();
                        }
                    }
                }

                @Override
                public void onSuccess(T data) {
                    //显示列表
                    IContentView iContentView = mEasyRecyclerView.getContentView();
                    // The content is shown before the data reaches the view. Refresh then goes
                    // idle and the load-more state is reset from hasMore, so a successful refresh
                    // also clears an earlier load-more error or no-more state.
                    if (iContentView != null) {
                        iContentView.show();
                    }
                    //通知列表更新
                    mRvView.onNotifyDataChange(true, data);
                    //通知刷新控件显示空闲状态
                    mEasyRecyclerView.setRefreshIdle();
                    if (mRvView.hasMore()) {
                        //如果还有更多
                        mEasyRecyclerView.setLoadMoreIdle();
                    } else {
                        //没有更多了
                        mEasyRecyclerView.setLoadMoreNotMore();
                    }
                }

                @Override
                public void onFail(CharSequence errorMsg, Throwable e) {
                    // Uses the same check as onStart: with content already showing, the old rows
                    // are kept and only the refresh indicator stops. Otherwise the error view, if
                    // configured, is shown.
                    if (mEasyRecyclerView.getShownComponentView() instanceof IContentView) {
                        //如果已经展开过
                        mEasyRecyclerView.setRefreshIdle();
                    } else {
                        IErrorView errorView = mEasyRecyclerView.getErrorView();
                        if (errorView != null) {
                            errorView.show();
                        }
                    }
                    showTip(errorMsg);
                }

                @Override
                public void onCancel() {
                    // Cancel shows the content view whatever state was up, even on a first load,
                    // and stops the refresh indicator; the load-more state is left unchanged.
                    IContentView iContentView = mEasyRecyclerView.getContentView();
                    if (iContentView != null) {
                        iContentView.show();
                    }
                    mEasyRecyclerView.setRefreshIdle();
                }

                @Override
                public void onComplete() {

                }
            };
        }
        return mRefreshCallback;
    }

    public void destroy() {

    }
}
