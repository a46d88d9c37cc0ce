/*
 * Reads a layout resource id from the ContentLayout annotation on a class or its nearest annotated
 * superclass, then applies it to a BaseActivity or BaseFragment.
 */
package com.pelnetro.base.utils;

import com.pelnetro.base.BaseActivity;
import com.pelnetro.base.BaseFragment;
import com.pelnetro.base.anotation.ContentLayout;

public class ContentLayoutHelper {

    private ContentLayoutHelper() {
        throw new IllegalAccessError();
    }

    public static int getLayoutResByAnnotation(Object obj) {
        return getLayoutResByAnnotation(obj.getClass());
    }

    /**
     * Walks up the hierarchy, so a subclass annotation overrides its parent's. Reaching Object or
     * a null class returns -1.
     */
    public static int getLayoutResByAnnotation(Class<?> clz) {
        if (clz == null || clz == Object.class) {
            return -1;
        }
        ContentLayout contentLayout = clz.getAnnotation(ContentLayout.class);
        if (contentLayout != null) {
            return contentLayout.value();
        }
        return getLayoutResByAnnotation(clz.getSuperclass());
    }

    public static void setContentView(BaseActivity act) {
        int layoutId = getLayoutResByAnnotation(act.getClass());
        // Only positive ids are applied, so a class with no annotation anywhere in its chain
        // leaves its content view untouched.
        if (layoutId > 0) {
            act.setContentView(layoutId);
        }
    }

    public static void setContentView(BaseFragment fragment) {
        int layoutId = getLayoutResByAnnotation(fragment.getClass());
        if (layoutId > 0) {
            fragment.setContentView(layoutId);
        }
    }
}
