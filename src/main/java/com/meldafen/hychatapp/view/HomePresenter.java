/*
 * Loads the home screen's call statistics and reduces them to one StatistDTO. loadStatisData reads
 * the current login when the request is subscribed. If the job's oemtype is "9" it sums every
 * group's figures, and otherwise it fetches the single account's totals. It then delivers the
 * result through the caller's StatusCallback and stops once the presenter is destroyed. Both
 * loaders parse the server's numeric strings as doubles before storing them.
 */
package com.meldafen.hychatapp.view;

import android.text.TextUtils;

import com.pelnetro.base.callback.StatusCallback;
import com.pelnetro.base.utils.RxUtil;
import com.pelnetro.mvp.LifecyclePresenter;
import com.pelnetro.mvp.PresenterLifecycle;
import com.pelnetro.mvp.utils.ResponseUtil;
import com.pelnetro.network.ApiEngine;
import com.meldafen.hychatapp.model.LoginResult;
import com.meldafen.hychatapp.model.api.ApiService;
import com.meldafen.hychatapp.model.bean.WtSbJob;
import com.meldafen.hychatapp.model.bean.WtSbStatisGroupBean;
import com.meldafen.hychatapp.model.bean.WtSbStatisMobileBean;
import com.meldafen.hychatapp.model.dto.common.PageResponse;
import com.meldafen.hychatapp.utils.AccountHelper;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

class HomePresenter extends LifecyclePresenter<HomeFragment> {

    public void loadStatisData(StatusCallback<StatistDTO> callback){
        // defer postpones the login check until subscription, so each call sees the account that
        // is signed in at that moment rather than when the Single was built.
        Single<StatistDTO> observable = Single.defer(new Callable<SingleSource<StatistDTO>>() {
            @Override
            public SingleSource<StatistDTO> call() throws Exception {
                LoginResult result = AccountHelper.get().getLoginResult();
                if (result != null) {
                    WtSbJob job = result.wtSbJob;
                    if (job != null && TextUtils.equals("9", job.getOemtype())) {
                        return loadGroupStatis(result);
                    }
                }
                return loadPersonStatis(result);
            }
        });
        // The stream is bound to the presenter's DESTROY event, so the callback is not reached
        // once the presenter is destroyed. The fixed text passed last is the message used for
        // failures.
        RxUtil.subscribe(observable.compose(RxUtil.applyIoAndMain())
                .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)), callback, "加载数据失败");
    }

    public Single<StatistDTO> loadPersonStatis(LoginResult result){
        return ApiEngine.createApiByCurrent(ApiService.class)
                .getWtSbDhMobileInfoTotal(result.username)
                .compose(ResponseUtil.filterService())
                .map(new Function<WtSbStatisMobileBean, StatistDTO>() {
                    @Override
                    public StatistDTO apply(WtSbStatisMobileBean wtSbStatisMobileBean) throws Exception {
                        StatistDTO dto = new StatistDTO();
                        // Each figure arrives as a string, is parsed as a double and then cast,
                        // which drops any fraction: "12.7" becomes 12. A null or non-numeric
                        // string makes parseDouble throw, and the Single then fails.
                        dto.todayTimes = (int)Double.parseDouble(wtSbStatisMobileBean.todayTimes);
                        dto.totalTimes = (int)Double.parseDouble(wtSbStatisMobileBean.totalTimes);
                        dto.todayPickNum = (int)Double.parseDouble(wtSbStatisMobileBean.todayAnswerNum);
                        dto.totalPickNum = (int)Double.parseDouble(wtSbStatisMobileBean.totalAnswerNum);
                        dto.todayCallNum = (int) Double.parseDouble(wtSbStatisMobileBean.todaycallnum);
                        dto.totalCallNum = (int) Double.parseDouble(wtSbStatisMobileBean.totalcallnum);
                        dto.todayCallTimes = (int) Double.parseDouble(wtSbStatisMobileBean.todaycalltimes);
                        dto.totalCallTimes = (int) Double.parseDouble(wtSbStatisMobileBean.totalcalltimes);
                        // Potential counts are the sum of the a and b fields, which are added as
                        // numbers without parsing; for example todaya 3 and todayb 4 give 7.
                        dto.todayPotentialNum = wtSbStatisMobileBean.todaya + wtSbStatisMobileBean.todayb;
                        dto.totalPotentialNum = wtSbStatisMobileBean.totala + wtSbStatisMobileBean.totalb;
                        return dto;
                    }
                });
    }

    public Single<StatistDTO> loadGroupStatis(LoginResult result){
        Map<String, String> params = new HashMap<>();
        params.put("specialAccount", result.username);
        params.put("pageIndex", "1");
        // Page 1 with a page size of Integer.MAX_VALUE (2147483647) asks for every group in a
        // single page, so the sum below covers all of them.
        params.put("pageSize", String.valueOf(Integer.MAX_VALUE));
        return ApiEngine.createApiByCurrent(ApiService.class)
                .getWtSbDhGroupsTotalList(params)
                .compose(ResponseUtil.filterService())
                .map(new Function<PageResponse.Page<WtSbStatisGroupBean>, List<WtSbStatisGroupBean>>() {
                    @Override
                    public List<WtSbStatisGroupBean> apply(PageResponse.Page<WtSbStatisGroupBean> page) throws Exception {
                        // Only the page's data list is kept; paging details are discarded.
                        return page.data;
                    }
                }).map(new Function<List<WtSbStatisGroupBean>, StatistDTO>() {
                    @Override
                    public StatistDTO apply(List<WtSbStatisGroupBean> group) throws Exception {
                        // The DTO starts at its default values, so an empty group list yields all
                        // zero counters.
                        StatistDTO dto = new StatistDTO();
                        for (WtSbStatisGroupBean g : group) {
                            //累加
                            dto.todayTimes += Double.parseDouble(g.todaytimes);
                            dto.totalTimes += Double.parseDouble(g.totaltimes);
                            dto.todayPickNum += Double.parseDouble(g.todaypicknum);
                            dto.totalPickNum += Double.parseDouble(g.totalpicknum);
                            dto.todayCallNum += Double.parseDouble(g.todaycallnum);
                            dto.totalCallNum += Double.parseDouble(g.totalcallnum);
                            dto.todayCallTimes += Double.parseDouble(g.todaycalltimes);
                            dto.totalCallTimes += Double.parseDouble(g.totalcalltimes);
                            // Potential totals add each group's a and b fields directly, with no
                            // string parsing.
                            dto.todayPotentialNum += (g.todaya + g.todayb);
                            dto.totalPotentialNum += (g.totala + g.totalb);
                        }
                        return dto;
                    }
                });
    }
}
