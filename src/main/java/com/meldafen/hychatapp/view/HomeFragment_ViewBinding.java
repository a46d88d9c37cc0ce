/*
 * Connects HomeFragment's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each required view under the source root and assigns it to the fragment's
 * field. It then attaches a debouncing click listener to six views, and each listener calls the
 * matching fragment method. unbind undoes both steps and can run only once per instance.
 */
package com.meldafen.hychatapp.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldafen.hychatapp.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; its being null is what marks the
     * bindings as already cleared.
     */
    private HomeFragment target;

    /**
     * The six clickable views are kept only so unbind can remove their listeners. The anonymous
     * listeners capture target, so clearing them drops that reference from the views.
     */
    private View llGuideView;
    private View tvStatDetailView;
    private View llRefreshView;
    private View llMarketingView;
    private View llCallView;
    private View llZdcallView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing from source or the view has another
        // type; the quoted description names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
        target.tvTodayPublish = Utils.findRequiredViewAsType(source, R.id.tv_todayPublish, "field 'tvTodayPublish'", TextView.class);
        target.tvTotalPublish = Utils.findRequiredViewAsType(source, R.id.tv_totalPublish, "field 'tvTotalPublish'", TextView.class);
        target.tvTodayClick = Utils.findRequiredViewAsType(source, R.id.tv_todayClick, "field 'tvTodayClick'", TextView.class);
        target.tvTotalClick = Utils.findRequiredViewAsType(source, R.id.tv_totalClick, "field 'tvTotalClick'", TextView.class);
        target.tvTodayUser = Utils.findRequiredViewAsType(source, R.id.tv_todayUser, "field 'tvTodayUser'", TextView.class);
        target.tvTotalUser = Utils.findRequiredViewAsType(source, R.id.tv_totalUser, "field 'tvTotalUser'", TextView.class);
        target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_wellcome, "field 'tvWelcome'", TextView.class);
        // ivRefresh is bound as a plain View with no type check, because the fragment only starts
        // and clears an animation on it.
        target.ivRefresh = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh'");
        view = Utils.findRequiredView(source, R.id.ll_refresh, "method 'refreshStat'");
        llRefreshView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap on refresh starts only one load.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshStat();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_marketing, "method 'marketingPage'");
        llMarketingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.marketingPage();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_stat_detail, "method 'toStatDetail'");
        tvStatDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toStatDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_guide, "method 'toGuide'");
        llGuideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toGuide();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_call, "method 'toCall'");
        llCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toCall();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zdcall, "method 'toZdCall'");
        llZdcallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toZdCall();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind, or one after the first cleared target, fails here before touching any
        // fields.
        if (target == null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's view fields are nulled so the fragment holds no views from a layout that
        // is being destroyed; they stay null until the next bind.
        target.recyclerView = null;
        target.tvAccountName = null;
        target.tvTodayPublish = null;
        target.tvTotalPublish = null;
        target.tvTodayClick = null;
        target.tvTotalClick = null;
        target.tvTodayUser = null;
        target.tvTotalUser = null;
        target.tvWelcome = null;
        target.ivRefresh = null;

        llRefreshView.setOnClickListener(null);
        llRefreshView = null;
        llMarketingView.setOnClickListener(null);
        llMarketingView = null;
        tvStatDetailView.setOnClickListener(null);
        tvStatDetailView = null;
        llGuideView.setOnClickListener(null);
        llGuideView = null;
        llCallView.setOnClickListener(null);
        llCallView = null;
        llZdcallView.setOnClickListener(null);
        llZdcallView = null;
    }
}
