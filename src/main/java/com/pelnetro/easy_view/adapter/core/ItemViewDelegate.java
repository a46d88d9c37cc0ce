package com.pelnetro.easy_view.adapter.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 条目显示代理
 * @param <T> 数据实体类型
 * @param <Holder> 用于显示的ViewHolder
 */
public interface ItemViewDelegate<T, Holder extends ViewHolder> {

    /**
     * 获取条目视图
     * @param context 用于构建视图的上下文对象
     * @param parent 预计视图的父ViewGroup
     * @return 条目视图的根视图
     */
    View getItemViewLayout(Context context, ViewGroup parent);

    /**
     * 判断当前代理是否为指定类型的视图提供服务
     * @param item 条目数据实体
     * @param position 条目的位置
     * @return true 该代理提供该类型的ViewHolder服务
     */
    boolean isForViewType(T item, int position);

    /**
     * 数据变换时调用, 当有数据需要显示时, 是实现代理的接口
     * @param holder 持有涉及要渲染的视图
     * @param item 条目数据实体
     * @param position 需要渲染的数据实体的位置
     */
    void convert(Holder holder, T item, int position);
}
