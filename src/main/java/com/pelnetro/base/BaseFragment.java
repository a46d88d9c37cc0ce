package com.pelnetro.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelnetro.base.utils.ContentLayoutHelper;

/**
 * Fragment基类
 * The fragment's view is a FrameLayout container; the content layout, by default the one named by
 * {@link com.pelnetro.base.anotation.ContentLayout}, is inflated into it.
 */
public class BaseFragment extends Fragment {

  private FrameLayout mContentView;

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    mContentView = new FrameLayout(inflater.getContext());
    onCreateContentView(savedInstanceState);
    return mContentView;
  }

  /**
   * Fills the container right after it is created. Only a positive layout id is inflated.
   */
  protected void onCreateContentView(@Nullable Bundle savedInstanceState) {
    int layout = getContentLayoutRes();
    if (layout > 0) {
      setContentView(layout);
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    mContentView = null;
  }

  /**
   * 默认通过一个注解获取ContentLayout
   */
  protected int getContentLayoutRes() {
    return ContentLayoutHelper.getLayoutResByAnnotation(getClass());
  }

  /**
   * Replaces the container's children with the inflated layout.
   */
  public void setContentView(@LayoutRes int layoutRes) {
    mContentView.removeAllViews();
    LayoutInflater.from(mContentView.getContext()).inflate(layoutRes, mContentView, true);
  }

  /**
   * The container holding the content layout; null before onCreateView and after onDestroyView.
   */
  public ViewGroup getContentView() {
    return mContentView;
  }

  /**
   * Looks the id up in the content view; null while there is no view.
   */
  public View findViewById(int id) {
    return mContentView != null ? mContentView.findViewById(id) : null;
  }
}
