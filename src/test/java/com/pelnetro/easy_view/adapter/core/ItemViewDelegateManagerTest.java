/*
 * Checks that a multi-type recycler adapter shows each item through a delegate whose isForViewType
 * accepts it, and that a manager left with no accepting delegate rejects the item. The delegate
 * helper builds prefix-matching delegates that render into plain TextViews. The adapter is laid
 * out in a real RecyclerView so that binding actually runs. The children's text and the adapter's
 * view types are then compared.
 */
package com.pelnetro.easy_view.adapter.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnetro.FrameworkTestApp;
import com.pelnetro.easy_view.adapter.recycler.MultiTypeRecyclerAdapter;
import com.pelnetro.easy_view.adapter.recycler.RecyclerViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = FrameworkTestApp.class)
public class ItemViewDelegateManagerTest {

    /**
     * Shows items that start with the prefix, with the prefix replaced by the label.
     */
    static ItemViewDelegate<String, RecyclerViewHolder> delegate(final String prefix, final String label) {
        // Each call builds a new anonymous delegate, so two calls with the same arguments give two
        // separate delegates.
        return new ItemViewDelegate<String, RecyclerViewHolder>() {
            @Override
            public View getItemViewLayout(Context context, ViewGroup parent) {
                // The whole item view is a TextView, which is what lets convert cast
                // holder.getItemView() back to one.
                return new TextView(context);
            }

            @Override
            public boolean isForViewType(String item, int position) {
                // An empty prefix accepts every string, while "#" accepts only header items; a
                // null item would throw here.
                return item.startsWith(prefix);
            }

            // For example, prefix "#" and label "Header: " turn "#Fruit" into "Header: " +
            // "Fruit", since substring(1) drops the one-character prefix.
            @Override
            public void convert(RecyclerViewHolder holder, String item, int position) {
                ((TextView) holder.getItemView()).setText(label + item.substring(prefix.length()));
            }
        };
    }

    @Test
    public void eachItemIsShownByTheDelegateThatAcceptsIt() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> items = Arrays.asList("#Fruit", "apple", "#Tools");
        MultiTypeRecyclerAdapter<String> adapter = new MultiTypeRecyclerAdapter<String>(context) {
            @Override
            public String getItem(int position) {
                return items.get(position);
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        // Both delegates accept "#Fruit", because the empty prefix matches anything; the header
        // delegate, added first, is the one that renders it.
        adapter.addItemViewDelegate(delegate("#", "Header: "));
        adapter.addItemViewDelegate(delegate("", "Item: "));

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // With exact specs of 480 by 800, layout creates and binds the rows; without measure and
        // layout the list has no children and getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals("Header: Fruit", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Item: apple", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals("Header: Tools", ((TextView) list.getChildAt(2)).getText().toString());
        // The view type follows the delegate, not the position: items 0 and 2 share the header
        // type and item 1 differs.
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2));
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));

        // This manager has only the "#" delegate, so "apple" has no delegate and getItemViewType
        // throws IllegalArgumentException.
        ItemViewDelegateManager<String, RecyclerViewHolder> headersOnly = new ItemViewDelegateManager<>();
        headersOnly.addDelegate(delegate("#", "Header: "));
        assertThrows(IllegalArgumentException.class, () -> headersOnly.getItemViewType("apple", 1));
    }
}
