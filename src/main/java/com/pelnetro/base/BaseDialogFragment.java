package com.pelnetro.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * DialogFragment 封装类
 */
public class BaseDialogFragment extends DialogFragment {

  protected DialogInterface.OnDismissListener mDismissListener;
  protected DialogInterface.OnCancelListener mCancelListener;
  /**
   * Read only in onCreateDialog, so set it before the dialog is created.
   */
  protected boolean mCanceledOnTouchOutside = true;

  public void setCanceledOnTouchOutside(boolean cancel) {
    mCanceledOnTouchOutside = cancel;
  }


  public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
    mDismissListener = onDismissListener;
  }

  public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
    mCancelListener = onCancelListener;
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
    // Window features must be requested before the dialog content is set, which is why this runs
    // right after creation.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  /**
   * The listener runs before the framework's own cancel handling.
   */
  @Override public void onCancel(DialogInterface dialog) {
    if (mCancelListener != null) {
      mCancelListener.onCancel(dialog);
    }
    super.onCancel(dialog);
  }

  @Override public void onDismiss(DialogInterface dialog) {
    if (mDismissListener != null) {
      mDismissListener.onDismiss(dialog);
    }
    super.onDismiss(dialog);
  }

  /**
   * Drops both listeners with the view; a dialog created later fires none unless they are set
   * again.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    if (mCancelListener != null) {
      mCancelListener = null;
    }
    if (mDismissListener != null) {
      mDismissListener = null;
    }
  }
}
