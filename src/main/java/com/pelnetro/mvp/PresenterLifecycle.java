package com.pelnetro.mvp;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.OutsideLifecycleException;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Presenter lifecycle events and the binding that ends a stream at the event matching the one it
 * was bound in.
 */
public class PresenterLifecycle {

    private PresenterLifecycle() {
        throw new IllegalAccessError();
    }

    /**
     * Presenter生命周期事件
     */
    public enum PresenterEvent {
        CREATE, START, RESUME, PAUSE, STOP, DESTROY
    }

    /**
     * Bound after CREATE the stream ends at DESTROY, after START at STOP, after RESUME at PAUSE,
     * after PAUSE at STOP and after STOP at DESTROY. Binding after DESTROY fails the stream with
     * OutsideLifecycleException.
     */
    @CheckResult
    @NonNull
    public static <T> LifecycleTransformer<T> bindPresenter(@NonNull Observable<PresenterEvent> lifecycle) {
        return RxLifecycle.bind(lifecycle, PRESENTER_LIFECYCLE);
    }

    private static final Function<PresenterEvent, PresenterEvent> PRESENTER_LIFECYCLE =
            new Function<PresenterEvent, PresenterEvent>() {
                @Override
                public PresenterEvent apply(PresenterEvent lastEvent) throws Exception {
                    switch (lastEvent) {
                        case CREATE:
                            return PresenterEvent.DESTROY;
                        case START:
                            return PresenterEvent.STOP;
                        case RESUME:
                            return PresenterEvent.PAUSE;
                        case PAUSE:
                            return PresenterEvent.STOP;
                        case STOP:
                            return PresenterEvent.DESTROY;
                        case DESTROY:
                            throw new OutsideLifecycleException("Cannot bind to Presenter lifecycle after destroy.");
                        default:
                            throw new UnsupportedOperationException("Binding to " + lastEvent + " not yet implemented");
                    }
                }
            };
}
