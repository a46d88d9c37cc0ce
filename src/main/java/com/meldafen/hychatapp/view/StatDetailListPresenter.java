/*
 * Supplies pages of StatisDTO rows to StatDetailListActivity from one of three server queries. The
 * query is chosen when the Single is subscribed. A non-empty group id selects per-member
 * statistics for that group. Otherwise, a login whose job oemtype equals "9" selects per-group
 * statistics, and anything else selects the user's own totals. Each loader maps its own bean type
 * field by field into the shared StatisDTO shape. Counters that come as numeric strings are parsed
 * through Double and truncated to int.
 */
package com.meldafen.hychatapp.view;

import android.text.TextUtils;

import com.pelnetro.base.utils.RxUtil;
import com.pelnetro.mvp.utils.ResponseUtil;
import com.pelnetro.network.ApiEngine;
import com.meldafen.hychatapp.model.LoginResult;
import com.meldafen.hychatapp.model.api.ApiService;
import com.meldafen.hychatapp.model.bean.WtSbJob;
import com.meldafen.hychatapp.model.bean.WtSbStatisGroupBean;
import com.meldafen.hychatapp.model.bean.WtSbStatisMeberBean;
import com.meldafen.hychatapp.model.bean.WtSbStatisMobileBean;
import com.meldafen.hychatapp.model.dto.common.PageResponse;
import com.meldafen.hychatapp.presenter.ListPresenter;
import com.meldafen.hychatapp.utils.AccountHelper;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

class StatDetailListPresenter extends ListPresenter<StatDetailListActivity, StatisDTO> {

    /**
     * Null or empty unless the activity was started for a specific group. It never changes after
     * construction.
     */
    private String groupBid;

    public StatDetailListPresenter(String groupBid) {
        this.groupBid = groupBid;
    }

    @Override
    protected Single<PageResponse.Page<StatisDTO>> provider(int pageNum, int pageSize) {
        // Deferred so that the login result is read again on each subscription. Every refresh or
        // page load therefore uses the current account, not the one present when provider was
        // called.
        return Single.defer(new Callable<SingleSource<? extends PageResponse.Page<StatisDTO>>>() {
            @Override
            public SingleSource<? extends PageResponse.Page<StatisDTO>> call() throws Exception {
                LoginResult loginResult = AccountHelper.get().getLoginResult();
                if (loginResult != null) {
                    // The group id is checked first, so the member view wins even for an account
                    // that would otherwise get group statistics.
                    if(!TextUtils.isEmpty(groupBid)){
                        return loadGroupMemberStatis(groupBid,loginResult,pageNum,pageSize);
                    }
                    WtSbJob wtSbJob = loginResult.wtSbJob;
                    if (wtSbJob != null && TextUtils.equals(wtSbJob.getOemtype(), "9")) {
                        //oemtype 为 9 时加载组统计
                        return loadGroupStatis(loginResult, pageNum, pageSize);
                    }
                }
                //其余情况加载个人统计
                return loadPersonStatis(loginResult, pageNum, pageSize);
            }
        }).compose(RxUtil.applyIoAndMain());
    }

    /**
     * Fetches one summary for loginResult.username and wraps it as a one-row, one-page result.
     * isEnd is true and pageCount and rowCount are 1, whatever pageNum was asked for. The DTO gets
     * no groupbno or mobile, so the activity hides its title.
     */
    public Single<PageResponse.Page<StatisDTO>> loadPersonStatis(LoginResult loginResult,
                                                                          int pageNum,
                                                                          int pageSize) {
        return ApiEngine.createApiByCurrent(ApiService.class)
                .getWtSbDhMobileInfoTotal(loginResult.username)
                .compose(ResponseUtil.filterService())
                .map(new Function<WtSbStatisMobileBean, PageResponse.Page<StatisDTO>>() {
                    @Override
                    public PageResponse.Page<StatisDTO> apply(WtSbStatisMobileBean statisMobileBean) throws Exception {
                        PageResponse.PageInfo pageInfo = new PageResponse.PageInfo();
                        pageInfo.current = pageNum;
                        pageInfo.isEnd = true;
                        pageInfo.pageCount = 1;
                        pageInfo.rowCount = 1;
                        pageInfo.pageSize = pageSize;
                        List<StatisDTO> dtos = new ArrayList<>();
                        StatisDTO statisDTO = new StatisDTO();
                        statisDTO.done = statisMobileBean.done;
                        statisDTO.process = statisMobileBean.process;
                        // Answer count, times and call counts arrive as strings and are read as
                        // doubles, then cast to int, which truncates toward zero: "12.7" becomes
                        // 12. A null or non-numeric string throws inside map and the Single fails.
                        statisDTO.todaypicknum =
                                (int) Double.parseDouble(statisMobileBean.todayAnswerNum);
                        statisDTO.todaydone = statisMobileBean.todayDone;
                        statisDTO.todaytimes =
                                (int) Double.parseDouble(statisMobileBean.todayTimes);

                        statisDTO.todaya = statisMobileBean.todaya;
                        statisDTO.todayb = statisMobileBean.todayb;
                        statisDTO.todayc = statisMobileBean.todayc;
                        statisDTO.todaycallnum =
                                (int) Double.parseDouble(statisMobileBean.todaycallnum);
                        statisDTO.todaycalltimes =
                                (int) Double.parseDouble(statisMobileBean.todaycalltimes);
                        statisDTO.todayd = statisMobileBean.todayd;
                        statisDTO.todaye = statisMobileBean.todaye;
                        statisDTO.todayf = statisMobileBean.todayf;
                        statisDTO.todayg = statisMobileBean.todayg;
                        statisDTO.todayh = statisMobileBean.todayh;

                        statisDTO.total = statisMobileBean.total;
                        statisDTO.totalpicknum =
                                (int) Double.parseDouble(statisMobileBean.totalAnswerNum);
                        statisDTO.totaltimes =
                                (int) Double.parseDouble(statisMobileBean.totalTimes);
                        statisDTO.totala = statisMobileBean.totala;
                        statisDTO.totalb = statisMobileBean.totalb;
                        statisDTO.totalc = statisMobileBean.totalc;
                        statisDTO.totalcallnum =
                                (int) Double.parseDouble(statisMobileBean.totalcallnum);
                        statisDTO.totalcalltimes =
                                (int) Double.parseDouble(statisMobileBean.totalcalltimes);
                        statisDTO.totald = statisMobileBean.totald;
                        statisDTO.totale = statisMobileBean.totale;
                        statisDTO.totalf = statisMobileBean.totalf;
                        statisDTO.totalg = statisMobileBean.totalg;
                        statisDTO.totalh = statisMobileBean.totalh;
                        statisDTO.undone = statisMobileBean.undone;
                        dtos.add(statisDTO);
                        return new PageResponse.Page<StatisDTO>(dtos, pageInfo);
                    }
                });
    }

    /**
     * Requests one page of group statistics with the account name as specialAccount plus the page
     * index and size. Each non-null group is converted, and the server's own pageInfo is kept so
     * paging follows the server's counts.
     */
    public Single<PageResponse.Page<StatisDTO>> loadGroupStatis(LoginResult loginResult,
                                                                         int pageNum,
                                                                         int pageSize) {

        Map<String, String> params = new HashMap<>();
        params.put("specialAccount", loginResult.username);
        params.put("pageIndex", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        return ApiEngine.createApiByCurrent(ApiService.class)
                .getWtSbDhGroupsTotalList(params)
                .compose(ResponseUtil.filterService())
                .map(new Function<PageResponse.Page<WtSbStatisGroupBean>,
                        PageResponse.Page<StatisDTO>>() {
                    @Override
                    public PageResponse.Page<StatisDTO> apply(
                            PageResponse.Page<WtSbStatisGroupBean> page) throws Exception {
                        List<StatisDTO> dtos = new ArrayList<>();
                        // Null entries are skipped, so a page can hold fewer rows than the
                        // server's data list.
                        for (WtSbStatisGroupBean group : page.data) {
                            if (group == null) {
                                continue;
                            }
                            StatisDTO dto = new StatisDTO();
                            dto.addtime = group.addtime;
                            dto.bno = group.bno;
                            // In this path done arrives as a numeric string and is parsed. The
                            // personal and member paths copy it as an int.
                            dto.done = (int) Double.parseDouble(group.done);
                            // Copying groupbno is what makes these rows show the group title in
                            // the activity and respond to taps.
                            dto.groupbno = group.groupbno;
                            dto.id = group.id;
                            dto.owner = group.owner;
                            dto.process = group.process;
                            dto.todaya = group.todaya;
                            dto.todayb = group.todayb;
                            dto.todayc = group.todayc;
                            dto.todaycallnum = (int) Double.parseDouble(group.todaycallnum);
                            dto.todaycalltimes =
                                    (int) Double.parseDouble(group.todaycalltimes);
                            dto.todayd = group.todayd;
                            dto.todaydone = group.todaydone;
                            dto.todaye = group.todaye;
                            dto.todayf = group.todayf;
                            dto.todayg = group.todayg;
                            dto.todayh = group.todayh;
                            dto.todaypicknum = (int) Double.parseDouble(group.todaypicknum);
                            dto.todaytimes = (int) Double.parseDouble(group.todaytimes);
                            dto.total = group.total;
                            dto.totala = group.totala;
                            dto.totalb = group.totalb;
                            dto.totalc = group.totalc;
                            dto.totalcallnum = (int) Double.parseDouble(group.totalcallnum);
                            dto.totalcalltimes =
                                    (int) Double.parseDouble(group.totalcalltimes);
                            dto.totald = group.totald;
                            dto.totale = group.totale;
                            dto.totalf = group.totalf;
                            dto.totalg = group.totalg;
                            dto.totalh = group.totalh;
                            dto.totalpicknum =
                                    (int) Double.parseDouble(group.totalpicknum);
                            dto.totaltimes = (int) Double.parseDouble(group.totaltimes);
                            dto.undone = group.undone;
                            dto.updtime = group.updtime;

                            dtos.add(dto);
                        }
                        return new PageResponse.Page<StatisDTO>(dtos, page.pageInfo);
                    }
                });
    }

    /**
     * Like loadGroupStatis, but adds groupBno to the query and maps member beans. Rows get mobile
     * and no groupbno, so they show the member title and open nothing when tapped.
     */
    public Single<PageResponse.Page<StatisDTO>> loadGroupMemberStatis(String groupBno,LoginResult loginResult,
                                                                               int pageNum,
                                                                               int pageSize) {

        Map<String, String> params = new HashMap<>();
        params.put("groupBno",groupBno);
        params.put("specialAccount", loginResult.username);
        params.put("pageIndex", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        return ApiEngine.createApiByCurrent(ApiService.class)
                .getWtSbDhMebersTotalByGrpBno(params)
                .compose(ResponseUtil.filterService())
                .map(new Function<PageResponse.Page<WtSbStatisMeberBean>,
                        PageResponse.Page<StatisDTO>>() {
                    @Override
                    public PageResponse.Page<StatisDTO> apply(
                            PageResponse.Page<WtSbStatisMeberBean> page) throws Exception {
                        List<StatisDTO> dtos = new ArrayList<>();
                        for (WtSbStatisMeberBean member : page.data) {
                            if (member == null) {
                                continue;
                            }
                            StatisDTO dto = new StatisDTO();
                            // Member beans carry no addtime, bno, id, owner or updtime, so those
                            // DTO fields stay null.
                            dto.done= member.done;
                            dto.mobile= member.mobile;
                            dto.process= member.process;
                            dto.todaypicknum = (int) Double.parseDouble(member.todaypicknum);
                            dto.todaydone = member.todaydone;
                            dto.todaytimes = (int) Double.parseDouble(member.todaytimes);

                            dto.todaya = member.todaya;
                            dto.todayb = member.todayb;
                            dto.todayc = member.todayc;
                            dto.todaycallnum = (int) Double.parseDouble(member.todaycallnum);
                            dto.todaycalltimes =
                                    (int) Double.parseDouble(member.todaycalltimes);
                            dto.todayd = member.todayd;
                            dto.todaye = member.todaye;
                            dto.todayf = member.todayf;
                            dto.todayg = member.todayg;
                            dto.todayh = member.todayh;

                            dto.total = member.total;
                            dto.totalpicknum = (int) Double.parseDouble(member.totalpicknum);
                            dto.totaltimes = (int) Double.parseDouble(member.totaltimes);
                            dto.totala = member.totala;
                            dto.totalb = member.totalb;
                            dto.totalc = member.totalc;
                            dto.totalcallnum =
                                    (int) Double.parseDouble(member.totalcallnum);
                            dto.totalcalltimes =
                                    (int) Double.parseDouble(member.totalcalltimes);
                            dto.totald = member.totald;
                            dto.totale = member.totale;
                            dto.totalf = member.totalf;
                            dto.totalg = member.totalg;
                            dto.totalh = member.totalh;
                            dto.undone = member.undone;
                            dtos.add(dto);
                        }
                        return new PageResponse.Page<StatisDTO>(dtos, page.pageInfo);
                    }
                });
    }
}
