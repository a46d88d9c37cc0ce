/* Stand-in for the AnyLayer library: only the members this app calls. */
package per.goweii.anylayer;

import android.content.Context;

/**
 * Entry point for layers shown over an activity's content.
 */
public class AnyLayer {

    /**
     * A dialog layer over the activity that context is.
     */
    public static DialogLayer dialog(Context context) {
        return new DialogLayer(context);
    }
}
