/*
 * Exercises a paging list screen end to end. PagePresenter answers each load with the next Single
 * queued by the test and logs whether it was a refresh or a load-more. ListScreen keeps its own
 * item list, renders it through a plain adapter and supplies its own empty and error views. Each
 * test queues replies, calls doRefresh, drains the main looper with settle, and then checks the
 * request log, the items, the footer text, the latest toast and the shown component view. Replies
 * must be queued before the loads that take them.
 */
package com.pelnetro.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnetro.FrameworkTestApp;
import com.pelnetro.base.exception.MobileException;
import com.pelnetro.easy_view.adapter.recycler.ItemClickSupport;
import com.pelnetro.easy_view.view.IComponentView;
import com.pelnetro.easy_view.view.IContentView;
import com.pelnetro.mvp.contract.RvContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

import io.reactivex.Single;

@RunWith(RobolectricTestRunner.class)
@Config(application = FrameworkTestApp.class)
public class RvActionBarActivityTest {

    /**
     * A page of exactly this size means more may follow; for example, "a","b","c" is full and "d"
     * is short.
     */
    static final int PAGE_SIZE = 3;

    /**
     * Answers each load with the next queued reply; a full page means another may follow.
     */
    public static class PagePresenter extends RvPresenter<RvContract.V, List<String>> {
        /**
         * Replies are used in order. remove() throws NoSuchElementException if more loads are
         * asked for than replies were queued.
         */
        final Queue<Single<List<String>>> replies = new ArrayDeque<>();
        final List<String> requests = new ArrayList<>();

        @Override
        protected Single<List<String>> provider(boolean isRefresh) {
            // The load is logged before its reply is taken, so the log records every load asked
            // for, including failing ones.
            requests.add(isRefresh ? "refresh" : "loadMore");
            return replies.remove();
        }

        @Override
        protected List<String> onObtainData(boolean isFirst, List<String> page) {
            setHasMore(page.size() == PAGE_SIZE);
            return page;
        }
    }

    /**
     * A list screen on the default content layout, with pull-to-refresh, empty and error views and
     * item clicks.
     */
    public static class ListScreen extends RvActionBarActivity<PagePresenter, List<String>> {
        final List<String> items = new ArrayList<>();
        final List<String> clicked = new ArrayList<>();
        TextView emptyView;
        TextView errorView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The listener maps a clicked position to its item, so a test can see which row was
            // clicked and that the footer's click is not recorded.
            ItemClickSupport.addTo(getRecyclerView()).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, View view, int position) {
                    clicked.add(items.get(position));
                }
            });
        }

        @Override
        protected PagePresenter createPresenter(Bundle savedInstanceState) {
            return new PagePresenter();
        }

        @NonNull
        @Override
        public Config getConfig() {
            // Starts from the base config and turns on load-more, retry and manual refresh.
            Config config = super.getConfig().newBuilder()
                    .setLoadMoreAble(true)
                    .setRetryAble(true)
                    .setManualRefreshAble(true)
                    .build();
            // The views are kept in fields so the tests can compare them with assertSame and click
            // them.
            config.emptyLayoutView = emptyView = new TextView(this);
            config.errorLayoutView = errorView = new TextView(this);
            return config;
        }

        @Override
        protected RecyclerView.Adapter createAdapter() {
            return new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                    };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText(items.get(position));
                }

                @Override
                public int getItemCount() {
                    return items.size();
                }
            };
        }

        @Override
        public void onNotifyDataChange(boolean refresh, List<String> page) {
            // A refresh replaces the items and a load-more appends to them: refresh "a,b,c" and
            // then load-more "d" gives a, b, c, d.
            if (refresh) {
                items.clear();
            }
            items.addAll(page);
            getAdapter().notifyDataSetChanged();
        }

        IComponentView shown() {
            return getEasyRecyclerView().getShownComponentView();
        }

        /**
         * The load-more footer: the list's last child.
         */
        TextView footer() {
            RecyclerView list = getRecyclerView();
            // This assumes the footer is laid out as a child; with only a few one-line rows it
            // fits on the Robolectric screen.
            return (TextView) list.getChildAt(list.getChildCount() - 1);
        }
    }

    private static ListScreen start() {
        return Robolectric.buildActivity(ListScreen.class).setup().get();
    }

    /**
     * Idles the main looper five times for 100 ms each, so work the screen posts, including
     * delayed posts inside that span, runs before the asserts.
     */
    private static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static Single<List<String>> page(String... items) {
        return Single.just(Arrays.asList(items));
    }

    /**
     * A full first page leaves the footer idle, so reaching it loads the next page; a failed page
     * shows retry on the footer, and a short page ends the paging. Item clicks leave the footer's
     * own click alone.
     */
    @Test
    public void footerPagesOnUntilAShortPage() {
        // Three replies in order: a full page, a failure, and a short page.
        ListScreen screen = start();
        screen.getPresenter().replies.addAll(Arrays.asList(
                page("a", "b", "c"),
                Single.<List<String>>error(new MobileException("网络错误")),
                page("d")));

        screen.doRefresh();
        settle();
        // A single doRefresh makes two requests: the full first page leaves the footer idle, and
        // reaching it during settle asks for the next page.
        assertEquals(Arrays.asList("refresh", "loadMore"), screen.getPresenter().requests);
        // The failed load-more leaves the retry text on the footer, and the error's message is
        // shown as a toast.
        assertEquals("加载更多失败,请重试!", screen.footer().getText().toString());
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());

        // Clicking the footer retries the load-more, which takes the third reply.
        screen.footer().performClick();
        settle();
        assertEquals(Arrays.asList("refresh", "loadMore", "loadMore"), screen.getPresenter().requests);
        assertEquals(Arrays.asList("a", "b", "c", "d"), screen.items);
        // "d" is shorter than PAGE_SIZE, so hasMore turns false and the footer shows its
        // end-of-data text.
        assertEquals("没有更多数据.", screen.footer().getText().toString());
        // Four items plus the footer give 5, so the RecyclerView's adapter counts one row more
        // than the screen's own adapter.
        assertEquals(5, screen.getRecyclerView().getAdapter().getItemCount());
        assertTrue(screen.shown() instanceof IContentView);

        // Child 1 is "b"; only that item is recorded, not any footer click.
        screen.getRecyclerView().getChildAt(1).performClick();
        assertEquals(Collections.singletonList("b"), screen.clicked);
    }

    /**
     * A refresh asked for while the shown list is reloading cancels that load, and the refresh
     * indicator starts one refresh of its own; twice over, the list then settles on the last answer
     * with no refresh after it.
     */
    @Test
    public void refreshesOverALoadingOneEnd() {
        ListScreen screen = start();
        Single<List<String>> loading = Single.never();
        // Only the first and last replies ever emit; the three Single.never() replies keep a load
        // running until it is replaced.
        screen.getPresenter().replies.addAll(Arrays.asList(page("a"), loading, loading, loading, page("b")));
        screen.doRefresh();
        settle();

        screen.doRefresh();
        settle();
        screen.doRefresh();
        settle();
        // The five requests use up every queued reply, and only "b" arrives after "a", so "b"
        // replaces "a" as the whole list.
        assertEquals(5, screen.getPresenter().requests.size());
        assertEquals(Collections.singletonList("b"), screen.items);
    }

    /**
     * A failed first load shows the error view; tapping it reloads, an empty result shows the
     * empty view, and tapping that reloads again into the list.
     */
    @Test
    public void errorAndEmptyViewsRetryTheRefresh() {
        // A failure, then an empty page, then a one-item page, taken in that order by the three
        // loads.
        ListScreen screen = start();
        screen.getPresenter().replies.addAll(Arrays.asList(
                Single.<List<String>>error(new MobileException("服务器异常")),
                page(),
                page("a")));

        screen.doRefresh();
        settle();
        // The failed first load shows the screen's own error view and toasts the error's message.
        assertSame(screen.errorView, screen.shown().getView());
        assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());

        // Tapping the error view reloads, and the empty page that arrives shows the empty view.
        screen.errorView.performClick();
        settle();
        assertSame(screen.emptyView, screen.shown().getView());

        // Tapping the empty view reloads once more, and the one-item page brings back the list
        // content.
        screen.emptyView.performClick();
        settle();
        assertTrue(screen.shown() instanceof IContentView);
        assertEquals(Collections.singletonList("a"), screen.items);
    }
}
