package com.pelnetro.base;

import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Menu;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.pelnetro.base.utils.ActivityManager;
import com.pelnetro.base.utils.ContentLayoutHelper;

/**
 * Activity基类
 *
 * @see com.pelnetro.base.anotation.ContentLayout
 */
public class BaseActivity extends AppCompatActivity {

  public Handler mHandler = new Handler();

  /**
   * Registers this activity with ActivityManager; onDestroy hands the same instance to
   * finishActivity, so the two calls stay paired.
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityManager.getInstance().addActivity(this);
    int layout = getContentLayoutRes();
    // Only a positive id is set, so with no ContentLayout (value 0) a subclass sets its own
    // content view.
    if (layout > 0) {
      setContentView(layout);
    }
  }

  @Override
  protected void onDestroy() {
    ActivityManager.getInstance().finishActivity(this);
    KeyboardUtils.fixSoftInputLeaks(this);
    super.onDestroy();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    int menuId = getOptionsMenuId();
    // 0 means no menu; subclasses return a menu resource from getOptionsMenuId.
    if (menuId != 0) {
      getMenuInflater().inflate(menuId, menu);
    }

    return super.onCreateOptionsMenu(menu);
  }

  /**
   * 默认通过一个注解获取ContentLayout
   *
   * @return ContentLayout layoutId
   */
  protected int getContentLayoutRes() {
    return ContentLayoutHelper.getLayoutResByAnnotation(getClass());
  }

  /**
   * Resolves the theme attribute and follows references; data is the color only when the attribute
   * ends in a color value.
   */
  public int getColorPrimary() {
    final TypedValue value = new TypedValue();
    getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
    return value.data;
  }

  public int getDarkColorPrimary() {
    final TypedValue value = new TypedValue();
    getTheme().resolveAttribute(R.attr.colorPrimaryDark, value, true);
    return value.data;
  }

  public int getColorAccent() {
    final TypedValue value = new TypedValue();
    getTheme().resolveAttribute(R.attr.colorAccent, value, true);
    return value.data;
  }

  public int getWindowBackground() {
    final TypedValue value = new TypedValue();
    getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
    return value.data;
  }

  public int getOptionsMenuId() {
    return 0;
  }
}
