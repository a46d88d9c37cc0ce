/*
 * Checked exception that carries a display message together with the original cause. Its static
 * wrapper methods only forward to the matching constructors.
 */
package com.pelnetro.base.exception;

import android.annotation.TargetApi;
import android.os.Build;

public class MobileException extends Exception {
    public MobileException() {
        super();
    }

    public MobileException(String message) {
        super(message);
    }

    public MobileException(String message, Throwable cause) {
        super(message, cause);
    }

    public MobileException(Throwable cause) {
        super(cause);
    }

    /**
     * Throwable's four-argument constructor exists on Android only from API 24, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.N)
    protected MobileException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public static final MobileException wrapper(Throwable cause) {
        return new MobileException(cause);
    }

    public static final MobileException wrapper(String message, Throwable cause) {
        return new MobileException(message, cause);
    }
}
