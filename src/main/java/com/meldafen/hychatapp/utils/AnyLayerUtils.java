/*
 * Opens AnyLayer dialogs built from a layout resource, each over the dialog_bg backdrop. Each
 * dialog is either anchored to the bottom with the bottom slide animation or centred. The caller's
 * listener receives the layer through bindData to fill views and wire clicks before the dialog
 * shows. The interfaces declared here are the callback types these methods take.
 */
package com.meldafen.hychatapp.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.meldafen.hychatapp.R;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.DialogLayer;
import per.goweii.anylayer.Layer;

public class AnyLayerUtils {

    /**
     * 普通的弹窗
     */
    public static void showBindBottomAnyLayer(Context context, int resId, BindListener bindListener) {
        // Neither an outside tap nor the back key closes this dialog. It goes away only when code
        // dismisses the layer, for example from a view wired in onBind.
        AnyLayer.dialog(context).contentView(resId)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .animStyle(DialogLayer.AnimStyle.BOTTOM)
                .bindData(bindListener::onBind).show();
    }
    public static void showBindCenterAnyLayer(Context context, int resId, BindListener bindListener) {
        // Dismissal on an outside tap or the back key is left to AnyLayer's defaults, and no
        // animation style is set.
        AnyLayer.dialog(context).contentView(resId)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .bindData(bindListener::onBind).show();
    }
    /**
     * cancelable sets both outside-tap and back-key dismissal.
     */
    public static void showBindCenterAnyLayer(Context context, int resId, boolean cancelable,BindListener bindListener) {
        // Unlike the bottom variants, no animation style is set here, so AnyLayer's default
        // applies.
        AnyLayer.dialog(context).contentView(resId)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(cancelable)
                .cancelableOnClickKeyBack(cancelable)
                .bindData(bindListener::onBind).show();
    }
    /**
     * 普通的弹窗
     */
    public static void showBindBottomAnyLayer(Context context, boolean cancelable, int resId, BindListener bindListener) {
        // Same as the bottom dialog above, but with dismissal controlled by cancelable. Note that
        // cancelable comes before resId here, unlike the centre overload.
        AnyLayer.dialog(context).contentView(resId)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(cancelable)
                .cancelableOnClickKeyBack(cancelable)
                .animStyle(DialogLayer.AnimStyle.BOTTOM)
                .bindData(bindListener::onBind).show();
    }
    /**
     * 普通的分享
     */
    public static void showShareAnyLayer(Context context, int resId, ShareClickListener shareClickListener) {
        // Bottom share sheet with the bottom animation and default dismissal. The listener's
        // onShowing is the bindData callback, where the share buttons get wired.
        AnyLayer.dialog(context).contentView(resId)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .animStyle(DialogLayer.AnimStyle.BOTTOM)
                .bindData(shareClickListener::onShowing)
                .show();
    }

    /**
     * 普通的弹窗
     */
    public interface BindListener {
        void onBind(Layer layer);
    }

    /**
     * 分享按钮点击
     */
    public interface ShareClickListener {
        void onShowing(Layer layer);
    }

    /**
     * Binding callback taken by showOrderPayAnyLayer.
     */
    public interface PayClickListener {
        void onDataBind(Layer layer);
    }

    /**
     * 人脸点击
     */
    public interface FaceClickListener {
        void onClick(Layer layer, View view);

        void onCancel(Layer layer);
    }

    /**
     * 系统点击
     */
    public interface SystemClickListener {
        void onClick(Layer layer, View view);
    }
    /**
     * 系统通知
     */
    public interface SystemBindListener {
        void onBind(Layer layer);
    }

    /**
     * 支付弹出层
     */
    public static void showOrderPayAnyLayer(Context context, PayClickListener listener) {
        // Always uses the pop_order_pay layout. Tapping the view with id popPayClose dismisses the
        // layer, and every other view is wired by onDataBind.
        AnyLayer.dialog(context).contentView(R.layout.pop_order_pay)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .animStyle(DialogLayer.AnimStyle.BOTTOM)
                .bindData(listener::onDataBind)
                .onClickToDismiss(new int[]{R.id.popPayClose})
                .show();
    }
}
