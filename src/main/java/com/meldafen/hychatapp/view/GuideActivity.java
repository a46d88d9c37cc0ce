/*
 * Shows a three-page introduction in a pager and then opens the login screen. Each page's layout
 * is inflated when the pager asks for it, and its button is wired by position. The first two pages
 * advance one page through nextStep; the last starts LoginActivity and finishes this activity.
 */
package com.meldafen.hychatapp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.base.widget.HackyViewPager;
import com.pelnetro.easy_view.adapter.viewpager.PagerAdapterEx;
import com.pelnetro.mvp.MvpActivity;
import com.pelnetro.mvp.contract.Contract;
import com.pelnetro.mvp.contract.ContractHelper;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.view.user.LoginActivity;

@ContentLayout(R.layout.activity_guide)
public class GuideActivity extends MvpActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    /**
     * Pages are plain Views whose view is also the key object. That is why isViewFromObject
     * compares by identity and onDestroyItem can cast the object back to remove it.
     */
    private PagerAdapterEx adapter = new PagerAdapterEx() {
        // Array order is the page order, and its length is the page count used by getCount,
        // isLastItem and isFirstItem.
        int[] viewRes = {R.layout.layout_guide_step1, R.layout.layout_guide_step2, R.layout.layout_guide_step3};

        @NonNull
        @Override
        public Object onInstantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching and then added by hand, because a pager adapter must both
            // add the page view to the container and return it.
            View view = LayoutInflater.from(container.getContext()).inflate(viewRes[position], container, false);
            container.addView(view);
            switch (position) {
                case 0: {
                    view.findViewById(R.id.btn_next_step).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            nextStep();
                        }
                    });
                    break;
                }
                case 1: {
                    view.findViewById(R.id.btn_next_step).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            nextStep();
                        }
                    });
                    break;
                }
                case 2: {
                    view.findViewById(R.id.btn_complete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gotoLoginPage();
                        }
                    });
                    break;
                }
                default:

                    break;
            }
            return view;
        }

        @Override
        public void onDestroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return viewRes.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return object == view;
        }
    };

    @BindView(R.id.viewpager)
    HackyViewPager viewPager;

    @Override
    protected Contract.P createPresenter(Bundle savedInstanceState) {
        return ContractHelper.emptyPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        viewPager.setLocked(true);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * With three pages, index 0 moves to 1 and 1 moves to 2; at index 2 isLastItem is true and
     * nothing happens.
     */
    private void nextStep() {
        viewPager.getAdapter();

        int currentIndex = viewPager.getCurrentItem();
        if (!isLastItem(currentIndex)) {
            viewPager.setCurrentItem(currentIndex + 1, true);
        }
    }

    /**
     * Mirror of nextStep: at index 0 it stays put, otherwise it moves back one page with
     * animation.
     */
    private void preStep() {
        viewPager.getAdapter();

        int currentIndex = viewPager.getCurrentItem();
        if (!isFirstItem(currentIndex)) {
            viewPager.setCurrentItem(currentIndex - 1, true);
        }
    }

    /**
     * False when there are no pages, so an empty pager never counts as at its end; with count 3,
     * index 2 gives true.
     */
    private boolean isLastItem(int index) {
        int itemCount = adapter.getCount();
        return itemCount > 0 && itemCount == (index + 1);
    }

    private boolean isFirstItem(int index) {
        int itemCount = adapter.getCount();
        return itemCount > 0 && index == 0;
    }

    /**
     * Opens MainActivity and finishes the guide, the same pattern as gotoLoginPage.
     */
    private void gotoMainPage() {
        MainActivity.start(this);
        finish();
    }

    /**
     * finish removes the guide from the back stack, so pressing back from login does not return
     * here.
     */
    private void gotoLoginPage() {
        LoginActivity.start(this);
        finish();
    }
}
