/*
 * A single callback receiving both download progress and StatusCallback results.
 */
package com.meldafen.hychatapp.common.callback;

import com.pelnetro.base.callback.StatusCallback;

public interface DownloadListener<T> extends ProgressListener, StatusCallback<T> {
}
