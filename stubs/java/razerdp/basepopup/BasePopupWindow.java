/* Stand-in for BasePopup 2.x's BasePopupWindow: only the members this app calls. */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A full-width PopupWindow over the activity that context is. The constructor builds the content
 * from onCreateContentView() and hands it to onViewCreated(); showPopupWindow() shows it at the
 * popup gravity. When the activity is destroyed the popup is dismissed and onDestroy() is called.
 */
public abstract class BasePopupWindow {

    private final Context context;
    private final PopupWindow popupWindow;
    private int gravity = Gravity.CENTER;

    public BasePopupWindow(Context context) {
        this.context = context;
        View contentView = onCreateContentView();
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        onViewCreated(contentView);
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        dismiss();
                        onDestroy();
                    }
                }
            });
        }
    }

    /**
     * The popup's content, usually createPopupById(layout).
     */
    public abstract View onCreateContentView();

    /**
     * Called once with the content view, right after it is created.
     */
    public void onViewCreated(View contentView) {
    }

    /**
     * Inflates a layout as the popup's content.
     */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Where showPopupWindow() places the popup in the window, e.g. Gravity.BOTTOM.
     */
    public void setPopupGravity(int gravity) {
        this.gravity = gravity;
    }

    public void showPopupWindow() {
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), gravity, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Called when the activity is destroyed, after the popup is dismissed.
     */
    public void onDestroy() {
    }
}
