package com.pelnetro.easy_view.view;

/**
 * 正文视图.
 */
public interface IContentView extends IComponentView {
}
