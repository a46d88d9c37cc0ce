/*
 * Turns throwables into user-facing messages through a replaceable Propagator strategy, and wraps
 * them in MobileException. The static field holds the strategy built in the static block.
 * propagate(Throwable, CharSequence) reads that strategy through getDefault, and setDefault
 * replaces it for every later call. wrapper(Throwable) runs this lookup with an empty fallback to
 * build the wrapped exception's message.
 */
package com.pelnetro.base.exception;

import android.text.TextUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ExceptionHelper {

    /**
     * Public and mutable, so callers may replace it directly or through setDefault. When it is
     * null, getDefault hands out a pass-through propagator instead.
     */
    public static Propagator sDefaultExceptionPropagator;

    static {
        sDefaultExceptionPropagator = new Propagator() {
            @Override
            public CharSequence propagate(Throwable exception, CharSequence originMessage) {
                if (exception == null) {
                    return originMessage;
                }
                // MobileException is checked first, so its own message wins. A null or empty
                // message keeps the caller's originMessage.
                if (exception instanceof MobileException) {
                    CharSequence newMessage = exception.getMessage();
                    return TextUtils.isEmpty(newMessage) ? originMessage : newMessage;
                }
                // Each network failure type maps to a fixed message whatever originMessage is. For
                // example, an UnknownHostException always yields the first string. Any other type
                // falls through to originMessage.
                if (exception instanceof UnknownHostException) {
                    return "无法连接到服务器.";
                }
                if (exception instanceof SocketTimeoutException) {
                    return "网络状况不佳,请检查您的网络.";
                }
                if (exception instanceof ConnectException) {
                    return "连接服务器超时.";
                }

                return originMessage;
            }
        };
    }

    private ExceptionHelper() {
        // Throwing here blocks instantiation even through reflection; the class only offers static
        // helpers.
        throw new IllegalAccessError();
    }

    public static MobileException wrapper(Throwable throwable) {
        // With "" as the fallback, a throwable the propagator does not recognise produces a
        // MobileException with an empty message.
        return new MobileException(
                (String) ExceptionHelper.propagate(throwable, ""), throwable);
    }

    public static MobileException wrapper(String message, Throwable throwable) {
        return new MobileException(message, throwable);
    }

    public static CharSequence propagate(Throwable exception, CharSequence originMessage) {
        return propagate(exception, originMessage, getDefault());
    }

    public static CharSequence propagate(
            Throwable exception, CharSequence originMessage, Propagator propagator) {
        // The propagator is used as given, so the caller supplies a non-null one.
        return propagator.propagate(exception, originMessage);
    }

    public static Propagator getDefault() {
        if (sDefaultExceptionPropagator == null) {
            // A fresh pass-through is built on each call while the field is null, so messages are
            // returned unchanged.
            return  new Propagator() {
                @Override
                public CharSequence propagate(Throwable exception, CharSequence originMessage) {
                    return originMessage;
                }
            };
        } else {
            return sDefaultExceptionPropagator;
        }
    }

    public static void setDefault(Propagator propagator) {
        sDefaultExceptionPropagator = propagator;
    }

    /**
     *异常分发
     */
    public interface Propagator {
        /**
         * Returns the text to show for the failure, with originMessage as the fallback the
         * implementation may keep.
         */
        CharSequence propagate(Throwable exception, CharSequence originMessage);
    }

}
