/*
 * Drives a lazy MVP fragment inside a Robolectric host activity. Added while hidden, the fragment
 * already has an attached presenter but has built no content. Making it visible runs
 * onCreateViewLazy and onResumeLazy once each and inflates the ContentLayout. A stream bound to
 * the presenter's lifecycle then completes at pause, and destroying the host detaches the
 * presenter.
 */
package com.pelnetro.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelnetro.FrameworkTestApp;
import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.easy_view.EasyRecyclerView;
import com.pelnetro.mvp.contract.Contract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
@Config(application = FrameworkTestApp.class)
public class MvpLazyFragmentTest {

    /**
     * An empty presenter: only the lifecycle behaviour it inherits is exercised.
     */
    public static class Probe extends LifecyclePresenter<Contract.V> {
    }

    /**
     * The layout named here is built only when the page is shown; the test then finds
     * easy_recycler_view inside it.
     */
    @ContentLayout(R.layout.common_easy_recycler_view)
    public static class PageFragment extends MvpLazyFragment<Probe> {
        int lazyCreated;
        int lazyResumed;

        @Override
        protected Probe createPresenter(@Nullable Bundle savedInstanceState) {
            return new Probe();
        }

        @Override
        protected void onCreateViewLazy(@Nullable Bundle savedInstanceState, boolean fromCreateView) {
            // The super call comes first so the base class still builds the content, and the
            // counter only records that the call happened.
            super.onCreateViewLazy(savedInstanceState, fromCreateView);
            lazyCreated++;
        }

        @Override
        public void onResumeLazy() {
            super.onResumeLazy();
            lazyResumed++;
        }
    }

    /**
     * A page that is not yet shown waits with its content; once shown it builds the
     * ContentLayout, and its presenter follows the fragment's lifecycle until detached.
     */
    @SuppressWarnings("deprecation")
    @Test
    public void hiddenPageBuildsContentLayoutWhenShownAndPresenterFollowsLifecycle() {
        // setup() takes the host to resumed, so commitNow below brings the fragment fully up at
        // once.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        PageFragment fragment = new PageFragment();
        // The hint is cleared before the fragment is added, so lazy creation waits.
        fragment.setUserVisibleHint(false);
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        // The presenter is attached even though the content is deferred, so presenter creation
        // does not wait for visibility.
        assertTrue(fragment.getPresenter().isAttached());
        assertEquals(0, fragment.lazyCreated);
        assertEquals(0, fragment.getContentView().getChildCount());

        // Turning the hint on while resumed runs the lazy create and the lazy resume together.
        fragment.setUserVisibleHint(true);
        assertEquals(1, fragment.lazyCreated);
        assertEquals(1, fragment.lazyResumed);
        assertTrue(fragment.findViewById(R.id.easy_recycler_view) instanceof EasyRecyclerView);

        // Bound while resumed, the stream ends at PAUSE.
        TestObserver<Object> whileResumed = Observable.never()
                .compose(fragment.getPresenter().bindToLifecycle()).test();
        // Observable.never() never ends by itself, so completion can only come from the lifecycle
        // binding.
        whileResumed.assertNotComplete();
        host.pause();
        whileResumed.assertComplete();

        // Stopping and destroying the host ends the fragment, which detaches the presenter.
        host.stop().destroy();
        assertFalse(fragment.getPresenter().isAttached());
    }
}
