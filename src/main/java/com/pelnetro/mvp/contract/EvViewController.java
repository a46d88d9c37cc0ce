/*
 * Drives one easy-view container through its loading, content, empty and error states for a
 * contract view. The constructor takes the view's config, and one of the init overloads must run
 * next. Init resolves the container, installs the configured state views and wires refresh and
 * retry, and every later method dereferences mEasyView. After that, the StatusCallback methods map
 * a request's lifecycle to states: start shows loading, success hands the data to the view and
 * shows content or empty, failure shows error plus a tip, and cancel returns to content.
 */
package com.pelnetro.mvp.contract;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.pelnetro.base.BaseActivity;
import com.pelnetro.base.BaseFragment;
import com.pelnetro.base.callback.StatusCallback;
import com.pelnetro.easy_view.view.ContentView;
import com.pelnetro.easy_view.view.EmptyView;
import com.pelnetro.easy_view.view.ErrorView;
import com.pelnetro.easy_view.view.IContentView;
import com.pelnetro.easy_view.view.IEasyView;
import com.pelnetro.easy_view.view.IEmptyView;
import com.pelnetro.easy_view.view.IErrorView;
import com.pelnetro.easy_view.view.ILoadingView;
import com.pelnetro.easy_view.view.LoadingView;

public class EvViewController<T> implements StatusCallback<T> {

    protected EvContract.V mEvView;
    //配置
    protected EvContract.V.Config mConfig;
    //自带view接口，方便回调
    protected IEasyView mEasyView;

    public EvViewController(@NonNull EvContract.V evView) {
        this.mEvView = evView;
        this.mConfig = evView.getConfig();
    }

    /******************************初始化easy-view************************************/
    //仅用于view
    public void init(View root) {
        IEasyView easyView = mConfig.mEasyView;
        if (easyView == null && mConfig.mEasyViewRes > 0) {
            easyView = (IEasyView) root.findViewById(mConfig.mEasyViewRes);
        }
        init(easyView);
    }

    //用于Fragment
    public void init(BaseFragment fragment) {
        IEasyView easyView = mConfig.mEasyView;
        if (easyView == null && mConfig.mEasyViewRes > 0) {
            easyView = (IEasyView) fragment.findViewById(mConfig.mEasyViewRes);
        }
        init(easyView);
    }

    //用于Activity
    public void init(BaseActivity activity) {
        IEasyView easyView = mConfig.mEasyView;
        if (easyView == null && mConfig.mEasyViewRes > 0) {
            easyView = (IEasyView) activity.findViewById(mConfig.mEasyViewRes);
        }
        init(easyView);
    }

    public void init(IEasyView easyView) {
        mEasyView = easyView;
        // A missing container fails here at init rather than later on the first status callback.
        if (mEasyView == null) {
            throw new RuntimeException("mEasyView can't null !");
        }
        //设置刷新监听
        mEasyView.setRefreshListener(mEvView);
        //内容初步渲染
        if (mConfig.contentView != null) {
            // Each state slot takes the first configured option in order: a ready-made state view,
            // then a layout View wrapped in the matching class, then a positive layout resource
            // id. With none of these, the container keeps whatever it already has.
            mEasyView.setupContentView(mConfig.contentView);
        } else if (mConfig.contentLayoutView != null) {
            mEasyView.setupContentView(new ContentView(mConfig.contentLayoutView));
        } else if (mConfig.contentLayoutRes > 0) {
            mEasyView.setupContentView(new ContentView(mConfig.contentLayoutRes));
        }
        //空布局初步渲染
        if (mConfig.emptyView != null) {
            mEasyView.setupEmptyView(mConfig.emptyView);
        } else if (mConfig.emptyLayoutView != null) {
            mEasyView.setupEmptyView(new EmptyView(mConfig.emptyLayoutView));
        } else if (mConfig.emptyLayoutRes > 0) {
            mEasyView.setupEmptyView(new EmptyView(mConfig.emptyLayoutRes));
        }
        //加载布局初步渲染
        if (mConfig.loadingView != null) {
            mEasyView.setupLoadingView(mConfig.loadingView);
        } else if (mConfig.loadingLayoutView != null) {
            mEasyView.setupLoadingView(new LoadingView(mConfig.loadingLayoutView));
        } else if (mConfig.loadingLayoutRes > 0) {
            mEasyView.setupLoadingView(new LoadingView(mConfig.loadingLayoutRes));
        }
        //异常布局初步渲染
        if (mConfig.errorView != null) {
            mEasyView.setupErrorView(mConfig.errorView);
        } else if (mConfig.errorLayoutView != null) {
            mEasyView.setupErrorView(new ErrorView(mConfig.errorLayoutView));
        } else if (mConfig.errorLayoutRes > 0) {
            mEasyView.setupErrorView(new ErrorView(mConfig.errorLayoutRes));
        }
        //如果错误
        IErrorView errorView = mEasyView.getErrorView();
        // The view is read back after setup, so one installed just above also gets the listener;
        // empty and error clicks retry only when mRetryAble is set.
        if (errorView != null && mConfig.mRetryAble) {
            errorView.setOnErrorClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击后，重新刷新
                    doRefresh();
                }
            });
        }
        //如果为空
        IEmptyView emptyView = mEasyView.getEmptyView();
        if (emptyView != null && mConfig.mRetryAble) {
            emptyView.setOnEmptyClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击后，重新刷新
                    doRefresh();
                }
            });
        }
    }

    /******************************成功、失败、加载************************************/

    @Override
    public void onStart() {
        //显示加载
        ILoadingView loadingView = mEasyView.getLoadingView();
        if (loadingView != null) {
            loadingView.show();
        }
    }

    @Override
    public void onSuccess(T data) {
        // The view is told first and also receives null, so it can clear its own content. Null
        // then selects the empty state and any other value selects the content state, even an
        // empty list.
        mEvView.onNotifyDataChange(data);
        if (data != null) {
            IContentView iContentView = mEasyView.getContentView();
            if (iContentView != null) {
                iContentView.show();
            }
        } else {
            IEmptyView emptyView = mEasyView.getEmptyView();
            if (emptyView != null) {
                emptyView.show();
            }
        }
    }

    @Override
    public void onFail(CharSequence errorMessage, Throwable throwable) {
        //显示错误
        showError();
        //显示消息
        showTip(errorMessage);
    }

    @Override
    public void onCancel() {
        //显示原视图
        IContentView contentView = mEasyView.getContentView();
        if (contentView != null) {
            contentView.show();
        }
    }

    @Override
    public void onComplete() {

    }

    /******************************正常显示包装************************************/
    /**
     * 显示Tip
     */
    @MainThread
    public void showTip(CharSequence tip) {
        // TextUtils.isEmpty treats null and zero length alike, so neither reaches the container.
        if (!TextUtils.isEmpty(tip)) {
            mEasyView.showTip(tip);
        }
    }

    /**
     * 显示错误
     */
    @MainThread
    public void showError() {
        // Each show helper is a no-op when its state view was never installed.
        IErrorView errorView = mEasyView.getErrorView();
        if (errorView != null) {
            errorView.show();
        }
    }

    /**
     * 显示加载中
     */
    @MainThread
    public void showProgress() {
        ILoadingView loadingView = mEasyView.getLoadingView();
        if (loadingView != null) {
            loadingView.show();
        }
    }

    /**
     * 显示内容
     */
    @MainThread
    public void showContent() {
        IContentView contentView = mEasyView.getContentView();
        if (contentView != null) {
            contentView.show();
        }
    }

    /**
     * 显示当前为空
     */
    @MainThread
    public void showEmpty() {
        IEmptyView emptyView = mEasyView.getEmptyView();
        if (emptyView != null) {
            emptyView.show();
        }
    }

    /**
     * 重新刷新
     */
    @MainThread
    public void doRefresh() {
        // Delegates to the container, whose refresh listener init set to the contract view.
        mEasyView.doRefresh();
    }

    public IEasyView getEasyView() {
        return mEasyView;
    }

    public void destroy() {

    }
}
