/*
 * Declares the app's HTTP endpoints as a Retrofit interface, where each method maps to one request
 * and Retrofit builds the implementation from the annotations. Every method returns an RxJava
 * Single, which emits one decoded response or an error; the request runs when the Single is
 * subscribed. Form POSTs carry their arguments as Field or FieldMap entries, GET calls carry them
 * as Query or QueryMap parameters, and requestChatContent sends a prebuilt RequestBody as it is.
 * Replies decode into BaseResponse, PageResponse, MessageResponse or EmptyResponse wrappers, with
 * a bean type as the parameter.
 */
package com.meldafen.hychatapp.model.api;

import com.meldafen.hychatapp.model.bean.ChatContentBean;
import com.meldafen.hychatapp.model.bean.Chizhicauxn;
import com.meldafen.hychatapp.model.bean.Logbean;
import com.meldafen.hychatapp.model.bean.Morentishi;
import com.meldafen.hychatapp.model.bean.WtSbDhMobileInfo;
import com.meldafen.hychatapp.model.bean.WtSbGSDMobile;
import com.meldafen.hychatapp.model.bean.WtSbJhjob;
import com.meldafen.hychatapp.model.bean.WtSbJob;
import com.meldafen.hychatapp.model.bean.WtSbMarketData;
import com.meldafen.hychatapp.model.bean.WtSbOemVersion;
import com.meldafen.hychatapp.model.bean.WtSbStatisGroupBean;
import com.meldafen.hychatapp.model.bean.WtSbStatisMeberBean;
import com.meldafen.hychatapp.model.bean.WtSbStatisMobileBean;
import com.meldafen.hychatapp.model.bean.WtSbTerminalTask;
import com.meldafen.hychatapp.model.dto.ExposureTotalBean;
import com.meldafen.hychatapp.model.dto.common.BaseResponse;
import com.meldafen.hychatapp.model.dto.common.EmptyResponse;
import com.meldafen.hychatapp.model.dto.common.MessageResponse;
import com.meldafen.hychatapp.model.dto.common.PageResponse;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Paths without a scheme resolve against the base URL the Retrofit instance was built with.
 * Several methods share one path: register, login, changePwd and zrjhAccount22 use one, while
 * zrjhAccount, zrjhAccount2 and qdCommService use another. They differ only in the fields they
 * send and the type their reply decodes into. Retrofit requires FormUrlEncoded wherever Field or
 * FieldMap appears, and sends such arguments as an application/x-www-form-urlencoded body.
 * Non-string fields such as pageIndex are sent in their string form. The two chat methods add a
 * header named url_name with value user to their requests.
 */
public interface ApiService {
    /**
     * 验证码
     *
     * @param mobile 接收短信的手机号
     */
    @GET("api/inner/queryVerifyCode")
    Single<EmptyResponse> verifyCode(@Query("mobile") String mobile);

    /**
     * 注册
     *
     * @param params 提交数据
     */
    @FormUrlEncoded
    @POST("api/inner/jobCommService")
    Single<EmptyResponse> register(@FieldMap Map<String, String> params);

    /**
     * 登录
     *
     * @param type 请求类型
     * @param mobile 手机号码
     * @param password 密码
     */
    @FormUrlEncoded
    @POST("api/inner/jobCommService")
    Single<BaseResponse<WtSbJob>> login(
            @Field("type") String type,
            @Field("mobile") String mobile,
            @Field("password") String password
    );

    /**
     * 修改密码
     *
     * @param map 提交数据
     */
    @FormUrlEncoded
    @POST("api/inner/jobCommService")
    Single<BaseResponse<WtSbJob>> changePwd(@FieldMap Map<String, String> map);

    /**
     * 查询版本信息
     *
     * @param map 提交
     */
    @FormUrlEncoded
    @POST("api/inner/getOemversion")
    Single<BaseResponse<WtSbOemVersion>> checkVersionJson(@FieldMap Map<String, String> map);

    /**
     * The absolute URL makes Retrofit skip the base URL for this one call, so the request goes
     * where the annotation names rather than where the other relative paths resolve. As a GET, it
     * sends the map as query parameters rather than a form body, unlike checkVersionJson, which
     * posts a similar map and decodes into the same BaseResponse of WtSbOemVersion. A null map, or
     * a null key or value inside it, makes Retrofit throw while building the request instead of
     * sending it.
     */
    @GET("http://update.example/wt/checknew.whtml")
    Single<BaseResponse<WtSbOemVersion>> checkVersion(@QueryMap Map<String, String> map);
    /**
     * 重置密码 - 获取验证码
     */
    @FormUrlEncoded
    @POST("---")
    Single<MessageResponse> resetPwdCode(@FieldMap Map<String,String> map);

    /**
     * 重置密码 - 密码设置
     * @param map 参数列表
     * @return 响应
     */
    @FormUrlEncoded
    @POST("---")
    Single<MessageResponse> resetPwd(@FieldMap Map<String,String> map);

    /**
     * 设置备注
     *
     * @param map 提交数据
     */
    @FormUrlEncoded
    @POST("api/inner/updateWtSbDhMobileRemark")
    Single<MessageResponse> updateWtSbDhMobileRemark(@FieldMap Map<String,String> map);

    /**
     * 获取放号接口
     * @param params
     */
    @FormUrlEncoded
    @POST("api/inner/jobCommService")
    Single<BaseResponse<WtSbJob>> zrjhAccount22(@FieldMap Map<String,String> params);


    /**
     * 获取放号接口
     * @param params
     */
    @FormUrlEncoded
    @POST("api/inner/qdCommService")
    Single<BaseResponse<WtSbJob>> zrjhAccount(@FieldMap Map<String,String> params);


    /**
     * 获取放号接口  返回实体是Chizhicauxn
     * @param params
     */
    @FormUrlEncoded
    @POST("api/inner/qdCommService")
    Single<BaseResponse<Chizhicauxn>> zrjhAccount2(@FieldMap Map<String,String> params);


    /**
     * 首页热点消息
     * @param params
     */
    @FormUrlEncoded
    @POST("api/inner/getWtSbIndexHintList")
    Single<PageResponse<Morentishi>> getWtSbIndexHintList(@FieldMap Map<String,String> params);


    /**
     * 获取签到页面配置参数列表 返回实体是logbean
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("api/inner/qdCommService")
    Single<PageResponse<Logbean>> qdCommService(@FieldMap Map<String, String> params);

    /**
     * 获取号码备注列表信息
     * @param params
     */
    @FormUrlEncoded
    @POST("api/inner/getWtSbDhMobileInfoList")
    Single<PageResponse<WtSbDhMobileInfo>> getWtSbDhMobileInfoList(@FieldMap Map<String, String> params);

    /**
     * 获取token
     */
    @GET("api/getToken")
    Single<BaseResponse<String>> getToken(
            @Query("appId") String appId,
            @Query("appSecret") String appSecret
    );

    /**
     * 查询聊天内容
     */
    @GET("query/chat")
    @Headers({"url_name:user"})
    Single<BaseResponse<ChatContentBean>> queryChatContent(@Query("apiKey") String token, @Query("globalId") String globalId);

    /**
     * 发起消息请求
     */
    @POST("invoke/chat")
    @Headers({"url_name:user"})
    Single<BaseResponse<ChatContentBean>> requestChatContent(@Body RequestBody body);

    /**
     *
     * @param account
     */
    @FormUrlEncoded
    @POST("api/inner/getWtSbDhMobileInfoTotal")
    Single<BaseResponse<WtSbStatisMobileBean>> getWtSbDhMobileInfoTotal(@Field("currusername") String account);

    /**
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("api/inner/getWtSbDhGroupsTotalList")
    Single<PageResponse<WtSbStatisGroupBean>> getWtSbDhGroupsTotalList(@FieldMap Map<String, String> params);

    /**
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("api/inner/getWtSbDhMebersTotalByGrpBno")
    Single<PageResponse<WtSbStatisMeberBean>> getWtSbDhMebersTotalByGrpBno(@FieldMap Map<String,String> map);



    /**
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("api/inner/getOneTerminalTask")
    Single<PageResponse<WtSbTerminalTask>> getWtSbTerminalTaskList(@FieldMap Map<String,String> map);

    /**
     * 营销号查询结果和历史记录查询
     */
    @FormUrlEncoded
    @POST("api/inner/queryMarketDataResultList")
    Single<PageResponse<WtSbMarketData>> queryMarketDataResultList(@Field("specialAccount") String specialAccount, @Field("type") String type, @Field("pageIndex") int pageIndex);

    /**
     * 获取号码信息
     *
     * @param mbpre7 请求参数
     * @return 请求结果
     */
    @FormUrlEncoded
    @POST("api/inner/getWtSbGSDMobilelList")
    Single<BaseResponse<WtSbGSDMobile>> getWtSbGSDMobilel(@Field("mbpre7") String mbpre7);

    /**
     *
     *
     * @param account 请求参数
     * @return 请求结果
     */
    @FormUrlEncoded
    @POST("api/inner/getExposureTotalInfo")
    Single<BaseResponse< ExposureTotalBean>> getExposureTotalInfo(@Field("specialAccount") String account);

    /**
     * 签到页面，月份已经签到的详细情况

     * @param params
     */
    @FormUrlEncoded
    @POST("api/inner/getQDList")
    Single<PageResponse<Logbean>> getQDList(@FieldMap Map<String, String> params);

    /**
     * 获取签到列表
     * @param params
     */
    @FormUrlEncoded
    @POST("api/inner/getJhQDList")
    Single<PageResponse<WtSbJhjob>> getJhQDList(@FieldMap Map<String, String> params);
}
