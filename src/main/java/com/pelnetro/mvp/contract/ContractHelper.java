/*
 * Gathers ready-made pieces for the contract. It holds a no-op presenter and data source, and base
 * data sources that keep the presenter given at init until destroy. It also holds base presenters
 * that pass loaded data through unchanged, and a proxy factory whose methods all return null.
 */
package com.pelnetro.mvp.contract;

import androidx.annotation.NonNull;

import com.pelnetro.mvp.EvPresenter;
import com.pelnetro.mvp.RvPresenter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 协议辅助
 */
public class ContractHelper {

    public static com.pelnetro.mvp.Presenter<Contract.V> emptyPresenter() {
        return new EmptyPresenter();
    }

    public static Contract.M emptyDataSource() {
        return new EmptyDataSource();
    }

    public static final class EmptyPresenter extends com.pelnetro.mvp.Presenter<Contract.V> {

    }

    public static final class EmptyDataSource implements Contract.M {
        @Override
        public void init(Contract.P presenter) {

        }

        @Override
        public void destroy() {

        }
    }

    public static abstract class SimpleEvDataSource<Data> implements EvContract.M<Data> {

        private EvContract.P presenter;

        @Override
        public void init(Contract.P presenter) {
            // The cast throws ClassCastException unless the presenter given is an EvContract.P;
            // the field stays null until init and again after destroy.
            this.presenter = (EvContract.P) presenter;
        }

        @Override
        public void destroy() {
            presenter = null;
        }

        public EvContract.P getPresenter() {
            return presenter;
        }
    }

    public static abstract class SimpleRvDataSource<Data> implements RvContract.M<Data> {

        private RvContract.P presenter;

        @Override
        public void init(Contract.P presenter) {
            // Same rule as the Ev variant: the presenter passed in must be an RvContract.P.
            this.presenter = (RvContract.P) presenter;
        }

        @Override
        public void destroy() {
            presenter = null;
        }

        public RvContract.P getPresenter() {
            return presenter;
        }
    }

    public static abstract class SimpleEvPresenter<DATA> extends EvPresenter<EvContract.V, DATA> {

        private final EvContract.M<DATA> dataSource;

        public SimpleEvPresenter(@NonNull EvContract.M<DATA> dataSource) {
            this.dataSource = dataSource;
        }

        public EvContract.M<DATA> getDataSource() {
            return dataSource;
        }

        @Override
        protected DATA onObtainData(DATA data) {
            return data;
        }
    }

    public static abstract class SimpleRvPresenter<DATA> extends RvPresenter<RvContract.V, DATA> {

        @Override
        protected DATA onObtainData(boolean pull, DATA data) {
            return data;
        }

    }

    /**
     * Proxy supports only interfaces, so clazz must be one or newProxyInstance throws
     * IllegalArgumentException. Every call, toString included, returns null, and a method with a
     * primitive return type such as hashCode throws NullPointerException when that null is
     * unboxed.
     */
    public static <T> T noneInstance(Class<? extends T> clazz) {
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                return null;
            }
        });
    }
}
