/* Stand-in for the AnyLayer library's DialogLayer: only the members this app calls. */
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * A layer added to the activity's decor view: a full-size background that takes all touches,
 * holding the content view inflated from a layout at the set gravity. By default a tap on the
 * background or the back key dismisses it.
 */
public class DialogLayer extends Layer {

    /**
     * How the content enters.
     */
    public enum AnimStyle {
        /** Slides up from the bottom. */
        BOTTOM
    }

    private final Activity activity;
    private int contentLayoutId;
    private int backgroundColorRes;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private AnimStyle animStyle;
    private DataBinder dataBinder;
    private int[] dismissIds = new int[0];
    private FrameLayout root;

    public DialogLayer(Context context) {
        this.activity = (Activity) context;
    }

    public DialogLayer contentView(int layoutId) {
        contentLayoutId = layoutId;
        return this;
    }

    public DialogLayer backgroundColorRes(int colorRes) {
        backgroundColorRes = colorRes;
        return this;
    }

    public DialogLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public DialogLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public DialogLayer animStyle(AnimStyle animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    /**
     * Called by show() once the views are in the window, so activity.findViewById finds them.
     */
    public DialogLayer bindData(DataBinder dataBinder) {
        this.dataBinder = dataBinder;
        return this;
    }

    /**
     * Views of the content that dismiss the layer when clicked.
     */
    public DialogLayer onClickToDismiss(int... viewIds) {
        dismissIds = viewIds;
        return this;
    }

    public void show() {
        if (root != null) {
            return;
        }
        root = new FrameLayout(activity);
        if (backgroundColorRes != 0) {
            root.setBackgroundColor(ContextCompat.getColor(activity, backgroundColorRes));
        }
        root.setClickable(true);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelableOnTouchOutside) {
                    dismiss();
                }
            }
        });
        // The back key is always taken while the layer shows; it dismisses only when allowed.
        root.setFocusableInTouchMode(true);
        root.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP && cancelableOnClickKeyBack) {
                    dismiss();
                }
                return true;
            }
        });

        View content = LayoutInflater.from(activity).inflate(contentLayoutId, root, false);
        // Taps on the content stay there instead of reaching the dismissing background.
        content.setClickable(true);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = gravity;
        root.addView(content);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(root,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.requestFocus();
        if (animStyle == AnimStyle.BOTTOM) {
            Animation enter = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            enter.setDuration(250);
            content.startAnimation(enter);
        }

        for (int id : dismissIds) {
            content.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (dataBinder != null) {
            dataBinder.bindData(this);
        }
    }

    @Override
    public void dismiss() {
        if (root == null) {
            return;
        }
        ((ViewGroup) root.getParent()).removeView(root);
        root = null;
    }
}
