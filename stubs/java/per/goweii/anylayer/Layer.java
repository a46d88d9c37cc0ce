/* Stand-in for the AnyLayer library's Layer: only the members this app calls. */
package per.goweii.anylayer;

/**
 * A view shown over an activity's content until it is dismissed.
 */
public abstract class Layer {

    /**
     * Binds the layer's views once they are in the window.
     */
    public interface DataBinder {
        void bindData(Layer layer);
    }

    /**
     * Removes the layer from the window.
     */
    public abstract void dismiss();
}
