/*
 * DownloadTransformer passes rate as current divided by total, from 0 to 1.
 */
package com.meldafen.hychatapp.common.callback;

public interface ProgressListener {
  void onProgress(float rate, long current, long total);
}
