/*
 * Keeps the presenter's view behind a weak reference that attach sets and detach clears. getV and
 * getContext read the view and throw if no attach has happened, and isAttached only reports
 * whether the reference is set.
 */
package com.pelnetro.mvp;

import android.content.Context;

import com.pelnetro.base.exception.MobileException;
import com.pelnetro.mvp.contract.Contract;

import java.lang.ref.WeakReference;

/******************************************
 * 类描述：Presenter实现，提供attach/detach
 ******************************************/
public abstract class Presenter<V extends Contract.V> implements Contract.P<V> {
    //采用弱引用保存View的引用
    private WeakReference<V> proxyView;

    public void attach(V view) {
        // A second attach without a detach in between throws, so each attach must be preceded by a
        // detach after the first.
        if (proxyView != null) {
            throw new RuntimeException("");
        }
        proxyView = new WeakReference<>(view);
    }

    public void detach() {
        if (proxyView != null) {
            proxyView.clear();
            proxyView = null;
        }
    }

    public V getV(){
        if (proxyView == null) {
            throw new RuntimeException(new MobileException("Presenter还未Attach过"));
        }
        // This can return null once the view has been garbage collected, even while isAttached
        // still reports true.
        return proxyView.get();
    }

    /**
     * 获取上下文
     */
    public Context getContext(){
        return  getV().getContext();
    }

    /**
     * 是否已经和View建立了关系
     */
    public boolean isAttached(){
        return proxyView!=null;
    }


}
