/*
 * Validates a form by collecting every ItemView under a root ViewGroup, depth-first, and calling
 * verify on each one.
 */
package com.meldafen.hychatapp.utils;

import android.view.View;
import android.view.ViewGroup;

import com.meldafen.hychatapp.widgets.form.ItemView;

import java.util.ArrayList;
import java.util.List;

public class FormUtil {

  /**
   * 私有的构造函数
   */
  private FormUtil() {
    // Throwing also blocks creating an instance through reflection.
    throw new IllegalAccessError();
  }

  /**
   * 校验表单
   *
   * @param rootView      表单view
   * @param errorIfFailed 表单校验不通过,是否显示错误提示
   * @return true校验通过, false校验失败
   */
  public static final boolean verifyForm(ViewGroup rootView, boolean errorIfFailed) {
    boolean isValid = true;
    //依次获取所有的ItemView
    List<ItemView> itemViews = findItemViews(rootView);
    //依次校验每一个ItemView,如果有失败的,记录为false
    for (ItemView itemView : itemViews) {
      // There is no early exit, so every ItemView runs verify and can show its own error, even
      // after an earlier one has failed.
      if (!itemView.verify(errorIfFailed)) {
        isValid = false;
      }
    }
    return isValid;
  }

  /**
   * 递归查找所有的ItemView
   * @param viewGroup 表单的view
   * @return 找到的所有ItemView
   */
  private static List<ItemView> findItemViews(ViewGroup viewGroup) {
    List<ItemView> itemViews = new ArrayList<>();
    // When the root is itself an ItemView, only it is returned and its children are not searched.
    if (viewGroup instanceof ItemView) {
      itemViews.add((ItemView) viewGroup);
      return itemViews;
    }
    //循环所有子类
    for (int i = 0, len= viewGroup.getChildCount();i<len;i++) {
      View childView = viewGroup.getChildAt(i);
      // An ItemView child is added without recursing into it, so ItemViews nested inside another
      // ItemView are never checked.
      if (childView instanceof ItemView) {
        //如果是itemview的话,就放在集合中
        itemViews.add((ItemView) childView);
      } else if (childView instanceof ViewGroup) {
        //如果是子类viewGroup的话,在查询一次ItemView,并且添加到集合里...
        List<ItemView> childItemViews = findItemViews((ViewGroup) childView);
        if (childItemViews != null && !childItemViews.isEmpty()) {
          //遍历递归.
          itemViews.addAll(childItemViews);
        }
      }
    }
    return itemViews;
  }

}
