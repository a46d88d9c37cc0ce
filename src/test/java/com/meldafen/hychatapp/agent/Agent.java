package com.meldafen.hychatapp.agent;

import static com.meldafen.hychatapp.AppDriver.next;
import static com.meldafen.hychatapp.AppDriver.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.view.MainActivity;
import com.meldafen.hychatapp.widgets.form.ItemEditView;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the agent tests share: the Mine tab's entries, the activate and allot dialogs, tips and the
 * rows of a list.
 */
final class Agent {

    private Agent() {
    }

    /**
     * Opens the Mine tab and clicks one of its entries.
     */
    static void mine(MainActivity main, int entry) {
        main.findViewById(R.id.tab_mine).performClick();
        waitUntil(() -> main.findViewById(entry) != null);
        main.findViewById(entry).performClick();
    }

    /**
     * Opens the Mine tab's entry and returns the screen it starts.
     */
    static <A extends Activity> A open(MainActivity main, int entry, Class<A> type) {
        mine(main, entry);
        return next(type);
    }

    /**
     * Clicks the screen's button, types the values into the dialog's fields (mobile, mobile again,
     * count) and returns the dialog unconfirmed.
     */
    static Dialog dialog(Activity screen, int button, String... values) {
        click(screen, button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        int[] fields = {R.id.iev_mobile, R.id.iev_mobile_again, R.id.iev_num};
        for (int i = 0; i < values.length; i++) {
            ((ItemEditView) dialog.findViewById(fields[i])).getEditText().setText(values[i]);
        }
        return dialog;
    }

    /**
     * Whether an activity of the type was started since the last look, passing over the others.
     */
    static boolean started(Activity from, Class<? extends Activity> type) {
        boolean found = false;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            found |= i.getComponent() != null && i.getComponent().getClassName().equals(type.getName());
        }
        return found;
    }

    /**
     * Clicks a view of the screen once the main looper is idle: ButterKnife ignores a click that
     * comes before the previous one's task has run.
     */
    static void click(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.tv_positive).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The message of the latest dialog still showing, which is then closed as its button would.
     */
    static String tip() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog tip = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(android.R.id.message) != null) tip = dialog;
        }
        if (tip == null) return "";
        tip.dismiss();
        return ((TextView) tip.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * The list's rows, not counting the load-more footer.
     */
    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - 1;
    }

    /**
     * The text of a row's view, laid out on demand.
     */
    static String row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) item.findViewById(id)).getText().toString();
    }
}
