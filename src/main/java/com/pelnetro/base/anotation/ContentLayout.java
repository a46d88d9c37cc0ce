package com.pelnetro.base.anotation;

import androidx.annotation.LayoutRes;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 为{@link com.pelnetro.base.BaseActivity}提供ContentLayout变量注解
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface ContentLayout {

  /**
   * Default 0 means no layout, and BaseActivity then skips setContentView.
   */
  @LayoutRes int value() default 0;
}
