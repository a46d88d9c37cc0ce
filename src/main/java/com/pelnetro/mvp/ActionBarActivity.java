/*
 * Wraps the activity's content in a vertical container whose first child is a Toolbar, which
 * becomes the support action bar. onCreate hides the window title and builds the container. Every
 * setContentView overload is routed into the container instead of the window, replacing the
 * earlier content while the toolbar stays. Either view can be changed by overriding its create
 * method, and a null toolbar leaves the container without one.
 */
package com.pelnetro.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import com.pelnetro.mvp.contract.Contract;

public abstract class ActionBarActivity<P extends Contract.P> extends MvpActivity<P> {

    private ViewGroup mContainer;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setupToolbar();
    }

    private void setupToolbar() {
        // Both onCreate and setContentView call this; the guard builds the container and toolbar
        // only once, on whichever call comes first.
        if (mContainer != null) return;

        mContainer = createContainerView();

        // Calls the base implementation directly, because the override below would try to add the
        // container into itself as content.
        super.setContentView(mContainer);

        mToolbar = createToolBar(mContainer);

        // A subclass that returns null from createToolBar gets no action bar, and getToolbar then
        // returns null.
        if (mToolbar != null) {
            mContainer.addView(mToolbar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setSupportActionBar(mToolbar);
        }

    }

    /**
     * 创建ToolBar控件
     */
    protected Toolbar createToolBar(ViewGroup rootView) {
        // rootView is unused in this default; the toolbar is only tinted with getColorPrimary().
        Toolbar toolbar = new Toolbar(this);
        toolbar.setBackgroundColor(getColorPrimary());
        return toolbar;
    }

    /**
     * 创建内容容器
     */
    protected ViewGroup createContainerView() {
        LinearLayoutCompat container = new LinearLayoutCompat(this);
        // Vertical orientation stacks the toolbar above the content view added later.
        container.setOrientation(LinearLayoutCompat.VERTICAL);
        container.setBackgroundColor(getWindowBackground());
        return container;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with the container as parent but unattached; the overload below then attaches
        // it and gives it MATCH_PARENT in both directions.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, mContainer, false));
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, null);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Makes sure the container exists even when content is set before onCreate's own
        // setupToolbar call.
        setupToolbar();
        int childCount = mContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mContainer.getChildAt(i);
            // 不能删除ToolBar控件
            if (mToolbar != null && child == mToolbar) continue;
            mContainer.removeView(child);
        }
        // 添加内容视图到容器内
        if (params != null) {
            mContainer.addView(view, params);
        } else {
            // Without params the content takes the container's full width and height below the
            // toolbar's wrap_content height.
            mContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // 通知视图发生了改变
        Window window = getWindow();
        // Does what the framework does after a normal setContentView, so onContentChanged hooks
        // still run.
        window.getCallback().onContentChanged();
    }

    protected Toolbar getToolbar() {
        // Null until setupToolbar has run, or when createToolBar returned null.
        return mToolbar;
    }
}
