package com.pelnetro.base.callback;

import com.blankj.utilcode.util.FragmentUtils;

/**
 * 一个支持的Fragment的onBackPressed的接口定义
 */
public interface OnBackPressed extends FragmentUtils.OnBackClickListener {

}
