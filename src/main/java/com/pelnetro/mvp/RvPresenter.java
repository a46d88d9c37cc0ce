/*
 * Runs refresh and load-more requests for a list view. Each call clears earlier subscriptions,
 * subscribes to the Single returned by provider, and routes its start, success, fail, complete and
 * cancel events through overridable hooks into the caller's StatusCallback. Success data first
 * passes through onObtainData, flagged true for refresh and false for load-more. Failure text
 * comes from the propagator with a default message for each request type. detach disposes the
 * shared CompositeDisposable.
 */
package com.pelnetro.mvp;

import com.pelnetro.base.callback.StatusCallback;
import com.pelnetro.base.exception.ExceptionHelper;
import com.pelnetro.base.utils.RxUtil;
import com.pelnetro.mvp.contract.RvContract;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

public abstract class RvPresenter<V extends RvContract.V, DATA>
        extends LifecyclePresenter<V>
        implements RvContract.P<V> {

    /**
     * Both refresh and loadMore clear this before adding, so it holds only the latest request's
     * subscription.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Turns a failure into the tips text handed to onFail.
     */
    private ExceptionHelper.Propagator propagator;

    /**
     * 是否需要更多
     */
    private boolean mHasMore = false;

    public RvPresenter(ExceptionHelper.Propagator propagator) {
        this.compositeDisposable = new CompositeDisposable();
        this.propagator = propagator;
    }

    public RvPresenter() {
        // Uses ExceptionHelper.getDefault() as the propagator.
        this(ExceptionHelper.getDefault());
    }

    /**
     * 刷新
     *
     * @param callback 状态回调
     * @param <T>      泛型
     */
    public <T> void refresh(StatusCallback<T> callback) {

        // Clearing disposes any pending request, refresh or load-more, so an older result cannot
        // reach its callback after this one starts.
        compositeDisposable.clear();
        compositeDisposable.add(RxUtil.subscribe(provider(true), new StatusCallback<DATA>() {
            @Override
            public void onStart() {
                onRefreshStart(callback);
            }

            @Override
            public void onSuccess(DATA data) {
                onRefreshSuccess(callback, data);
            }

            @Override
            public void onFail(CharSequence tips, Throwable e) {
                onRefreshFail(callback, tips, e);
            }

            @Override
            public void onComplete() {
                onRefreshComplete(callback);
            }

            @Override
            public void onCancel() {
                onRefreshCancel(callback);
            }
        }, new RxUtil.ErrorParser() {
            @Override
            public CharSequence parse(Throwable e) {
                // Refresh failures fall back to the "加载数据失败..." text when the propagator has
                // nothing more specific.
                return propagator.propagate(e, "加载数据失败...");
            }
        }));
    }

    /**
     * 加载更多
     *
     * @param callback 状态回调
     * @param <T>      泛型
     */
    public <T> void loadMore(StatusCallback<T> callback) {

        // A pending refresh is dropped here too, not only an earlier load-more.
        compositeDisposable.clear();
        compositeDisposable.add(RxUtil.subscribe(provider(false), new StatusCallback<DATA>() {
            @Override
            public void onStart() {
                onLoadMoreStart(callback);
            }

            @Override
            public void onSuccess(DATA data) {
                onLoadMoreSuccess(callback, data);
            }

            @Override
            public void onFail(CharSequence tips, Throwable e) {
                onLoadMoreFail(callback, tips, e);
            }

            @Override
            public void onComplete() {
                onLoadMoreComplete(callback);
            }

            @Override
            public void onCancel() {
                onLoadMoreCancel(callback);
            }
        }, new RxUtil.ErrorParser() {
            @Override
            public CharSequence parse(Throwable e) {
                return propagator.propagate(e, "加载更多失败...");
            }
        }));
    }

    /**
     * 此函数被调用后销毁RxJava的事件对象
     */
    @Override
    public void detach() {
        // Once disposed, a CompositeDisposable disposes anything added later at once, so refresh
        // or loadMore after detach never delivers events.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        super.detach();
    }

    /**
     * Receives true from refresh and false from loadMore, so the subclass can choose the first
     * page or the next one.
     */
    protected abstract Single<DATA> provider(boolean isRefresh);

    /**
     * 设置是否需要分页
     *
     * @param hasMore true:分页
     */
    public final void setHasMore(boolean hasMore) {
        this.mHasMore = hasMore;
    }

    public final boolean hasMore() {
        return mHasMore;
    }

    /**
     * isFirst is true for refresh results and false for load-more results. The return value is
     * cast unchecked to the callback's T, so it must be the type the caller's callback expects.
     */
    abstract protected DATA onObtainData(boolean isFirst, DATA data);

    /**
     * Each default hook below forwards its event to the caller's callback unchanged.
     */
    protected void onRefreshCancel(StatusCallback callback) {
        callback.onCancel();
    }

    protected void onRefreshComplete(StatusCallback callback) {
        callback.onComplete();
    }

    protected void onRefreshFail(StatusCallback callback, CharSequence tips, Throwable e) {
        callback.onFail(tips, e);
    }

    protected <T> void onRefreshSuccess(StatusCallback<T> callback, DATA data) {
        T t = (T) onObtainData(true, data);
        callback.onSuccess(t);
    }

    protected void onLoadMoreStart(StatusCallback callback) {
        callback.onStart();
    }

    protected void onLoadMoreCancel(StatusCallback callback) {
        callback.onCancel();
    }

    protected void onLoadMoreComplete(StatusCallback callback) {
        callback.onComplete();
    }

    protected void onLoadMoreFail(StatusCallback callback, CharSequence tips, Throwable e) {
        callback.onFail(tips, e);
    }

    protected <T> void onLoadMoreSuccess(StatusCallback<T> callback, DATA data) {
        // The transformed value, not the raw provider data, is what the callback receives.
        T t = (T) onObtainData(false, data);
        callback.onSuccess(t);
    }

    protected void onRefreshStart(StatusCallback callback) {
        callback.onStart();
    }
}
