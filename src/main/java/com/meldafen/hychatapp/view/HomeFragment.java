/*
 * Shows the signed-in account's welcome header, a fixed news list and call statistics. It starts a
 * background token-refresh thread that runs while the view exists. When the view is created
 * lazily, ButterKnife binds the views, the header is filled from AccountHelper's login result, the
 * list is set up and the thread starts. Every resume, and every tap on the refresh area, asks
 * HomePresenter for statistics and fills six counters, spinning the refresh icon while the request
 * runs. onDestroyViewLazy interrupts the thread. The remaining click handlers only open other
 * screens.
 */
package com.meldafen.hychatapp.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.base.callback.SimpleStatusCallback;
import com.pelnetro.easy_view.adapter.core.ViewHolder;
import com.pelnetro.easy_view.adapter.recycler.CommonRecyclerAdapter;
import com.pelnetro.mvp.MvpLazyFragment;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.common.MySettings;
import com.meldafen.hychatapp.model.LoginResult;
import com.meldafen.hychatapp.model.bean.News;
import com.meldafen.hychatapp.model.bean.WtSbJob;
import com.meldafen.hychatapp.model.bean.WtSbOemVersion;
import com.meldafen.hychatapp.utils.AccountHelper;
import com.meldafen.hychatapp.utils.TkzAdminHttpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout is attached through the base class's ContentLayout annotation rather than by
 * inflating it here, and the BindView fields below are filled from that layout's content view.
 */
@ContentLayout(R.layout.fragment_home)
public class HomeFragment extends MvpLazyFragment<HomePresenter> {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_todayPublish)
    TextView tvTodayPublish;
    @BindView(R.id.tv_totalPublish)
    TextView tvTotalPublish;
    @BindView(R.id.tv_todayClick)
    TextView tvTodayClick;
    @BindView(R.id.tv_totalClick)
    TextView tvTotalClick;
    @BindView(R.id.tv_todayUser)
    TextView tvTodayUser;
    @BindView(R.id.tv_totalUser)
    TextView tvTotalUser;
    @BindView(R.id.tv_wellcome)
    TextView tvWelcome;
    @BindView(R.id.iv_refresh)
    View ivRefresh;
    /**
     * Created in getToken on each lazy view creation and interrupted in onDestroyViewLazy, so its
     * lifetime follows the fragment's view rather than the fragment.
     */
    private Thread tokenThread;

    /**
     * Arguments are an empty Bundle; the fragment reads no arguments, and all data comes from
     * AccountHelper and the presenter.
     */
    public static HomeFragment newInstance() {
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected HomePresenter createPresenter(Bundle savedInstanceState) {
        return new HomePresenter();
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState, boolean isFirstInit) {
        super.onCreateViewLazy(savedInstanceState, isFirstInit);
        // The bind must come before any BindView field is used, because every field is null until
        // the generated binding assigns it.
        ButterKnife.bind(this, getContentView());
        LoginResult result = AccountHelper.get().getLoginResult();
        // If there is no login result or no job, the account name and welcome text keep whatever
        // the layout defines.
        if (result != null) {
            WtSbJob job = result.wtSbJob;
            if (job != null) {
                tvAccountName.setText(AccountHelper.privatePhone(job.getMobile()));
                // The job's oemtype value "9" selects the first of two fixed welcome texts; the
                // presenter checks the same value to choose group statistics.
                if (TextUtils.equals(job.getOemtype(), "9")) {
                    tvWelcome.setText("管理员 欢迎使用");
                }else {
                    tvWelcome.setText("欢迎使用");
                }
            }
        }

        // Both scroll directions are switched off so the list never scrolls on its own; together
        // with auto-measure it sizes to its three rows inside the page.
        LinearLayoutManager lm = new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        lm.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(lm);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The adapter keeps its own list in an instance initializer and overrides getItem and
        // getItemCount to read it, so the rows come only from these three entries, not from the
        // base adapter's data.
        recyclerView.setAdapter(new CommonRecyclerAdapter<News>(getContext(), R.layout.layout_home_news_item) {
            List<News> news = new ArrayList<>();
            {
                news.add(new News("新版自动轮呼上线！", "2021-01-22"));
                news.add(new News("电销报表功能更新！", "2021-01-12"));
                news.add(new News("2021全新版上线！", "2021-01-01"));
            }

            @Override
            protected void convert(ViewHolder viewHolder, News news, int position) {
                // Only each entry's title is put on the row.
                viewHolder.delegate().setText(R.id.tv_title, news.title);
            }

            @Override
            public News getItem(int position) {
                return news.get(position);
            }

            @Override
            public int getItemCount() {
                return news.size();
            }
        });
        // Runs on each lazy view creation; onDestroyViewLazy interrupts the thread this starts.
        getToken();
    }

    /**
     * The background thread calls getToken and then sleeps 1200*1000 ms, which is 20 minutes, until
     * onDestroyViewLazy interrupts it. A failure before the sleep is only logged, and the loop
     * retries at once.
     */
    private void getToken() {
        tokenThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (!Thread.currentThread().isInterrupted()){
                        try {
                            TkzAdminHttpUtil.getInstance().getToken("13000000000");
                            Log.i("MainActivity:getToken :", "token refreshed");
                            Thread.sleep(1200*1000);
                        }catch (InterruptedException e){
                            return;
                        }catch (Exception e){
                            Log.i("getToken Exception:", e.getMessage());
                        }
                    }
                }catch (Exception e){
                    Log.i("getToken Exception:", e.getMessage());
                }
            }
        });
        tokenThread.start();
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // Statistics are reloaded on every resume, not only on first display, so returning to this
        // screen shows fresh counts.
        refreshStat();
    }

    @OnClick(R.id.ll_refresh)
    public void refreshStat(){
        // Each call builds a new callback with its own startMills, so overlapping taps each time
        // their own spin.
        getPresenter().loadStatisData(new SimpleStatusCallback<StatistDTO>(){

            private long startMills;
            @Override
            public void onStart() {
                startMills = System.currentTimeMillis();
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate);
                ivRefresh.startAnimation(anim);
            }

            @Override
            public void onSuccess(StatistDTO statistDTO) {
                // A null result leaves the previous counters on screen.
                if (statistDTO == null)return;
                // The "click" views show pick counts, the "publish" views show call counts and the
                // "user" views show potential counts from StatistDTO.
                tvTodayClick.setText(String.valueOf(statistDTO.todayPickNum));
                tvTotalClick.setText(String.valueOf(statistDTO.totalPickNum));
                tvTodayPublish.setText(String.valueOf(statistDTO.todayCallNum));
                tvTotalPublish.setText(String.valueOf(statistDTO.totalCallNum));
                tvTodayUser.setText(String.valueOf(statistDTO.todayPotentialNum));
                tvTotalUser.setText(String.valueOf(statistDTO.totalPotentialNum));
            }

            @Override
            public void onFail(CharSequence errorMsg, Throwable throwable) {
                ToastUtils.showLong(errorMsg);
            }

            @Override
            public void onComplete() {
                // let the current rotation finish before stopping the animation
                long rotationDuration = 800;
                // The delay is the time left in the current turn, assuming each turn takes 800 ms.
                // For example, if the request ends 1000 ms after onStart, then 1000 % 800 = 200
                // and the delay is 600 ms, so the icon stops at 1600 ms after exactly two full
                // turns.
                long delay = rotationDuration - (System.currentTimeMillis() - startMills) % rotationDuration;
                ivRefresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivRefresh.clearAnimation();
                    }
                },delay);
            }
        });
    }

    @Override
    public void onDestroyViewLazy() {
        tokenThread.interrupt();
        super.onDestroyViewLazy();
    }

    @OnClick(R.id.ll_marketing)
    public void marketingPage(){
        STDHActivity.start(getContext());
    }

    @OnClick(R.id.tv_stat_detail)
    public void toStatDetail(){
        StatDetailListActivity.start(getContext());
    }

    @OnClick(R.id.ll_guide)
    public void toGuide(){
        WtSbOemVersion version = MySettings.getVersion(getContext());
        // With no stored version, an empty URL is passed.
        WebFragment.toBrowser(getContext(), "使用教程", version != null ? version.getHelpurl() : "");
    }

    @OnClick(R.id.ll_call)
    public void toCall(){
        Customer2Activity.start(getContext());
    }

    @OnClick(R.id.ll_zdcall)
    public void toZdCall(){
        AutoTelActivity.start(getContext());
    }
}
