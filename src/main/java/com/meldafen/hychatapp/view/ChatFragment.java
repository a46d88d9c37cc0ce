/*
 * Drives an AI chat screen: the user's text is shown at once, kept in a conversation list and sent
 * through ChatPresenter, and each reply is fetched by polling. A send posts the whole conversation
 * as JSON and keeps the accepted response, with its globalId, in mData. A Handler then re-queries
 * every delayed milliseconds until the reply's status is 1; the reply is appended and the next
 * queued message, held in chats and tracked by chatIndex, is sent. A remaining-use count cached in
 * shared preferences under "cancishustring" gates sending, and a spend request lowers it on each
 * send. When the count runs out, a purchase dialog starts a payment, and success from a payment
 * listener or an EventBus event triggers account activation.
 */
package com.meldafen.hychatapp.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.pelnetro.base.anotation.ContentLayout;
import com.pelnetro.base.callback.LoadingStatusCallback;
import com.pelnetro.base.callback.SimpleStatusCallback;
import com.pelnetro.base.callback.StatusCallback;
import com.pelnetro.base.utils.RxUtil;
import com.pelnetro.mvp.LifecyclePresenter;
import com.pelnetro.mvp.MvpLazyFragment;
import com.pelnetro.mvp.PresenterLifecycle;
import com.pelnetro.mvp.utils.ResponseUtil;
import com.pelnetro.network.ApiEngine;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.meldafen.hychatapp.HykdApplication;
import com.meldafen.hychatapp.R;
import com.meldafen.hychatapp.common.MySettings;
import com.meldafen.hychatapp.model.LoginResult;
import com.meldafen.hychatapp.model.api.ApiService;
import com.meldafen.hychatapp.model.bean.ChatBean;
import com.meldafen.hychatapp.model.bean.ChatContentBean;
import com.meldafen.hychatapp.model.bean.ChatMessage;
import com.meldafen.hychatapp.model.bean.Chizhicauxn;
import com.meldafen.hychatapp.model.bean.MessageBean;
import com.meldafen.hychatapp.model.bean.WtSbJob;
import com.meldafen.hychatapp.model.bean.Wxapibean;
import com.meldafen.hychatapp.pay.wx.WxPay;
import com.meldafen.hychatapp.pay.zfb.ZfbPay;
import com.meldafen.hychatapp.utils.AccountHelper;
import com.meldafen.hychatapp.utils.AnyLayerUtils;
import com.meldafen.hychatapp.utils.HttpUtil;
import com.meldafen.hychatapp.utils.INFOUtil;
import com.meldafen.hychatapp.utils.SharePrefHelper;
import com.meldafen.hychatapp.utils.Xutils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AI聊天
 */
@ContentLayout(R.layout.fragment_chat)
public class ChatFragment extends MvpLazyFragment<ChatFragment.ChatPresenter> {

    /**
     * Takes no arguments; all chat state is built in onCreateViewLazy.
     */
    public static ChatFragment newInstance() {
        return new ChatFragment();
    }

    @Override
    protected ChatPresenter createPresenter(Bundle savedInstanceState) {
        // The presenter is an inner class, so it reads and changes this fragment's params, chats,
        // chatIndex, failStr, mData, systemPrompt and isFail directly.
        return new ChatPresenter();
    }

    //系统预设提问内容
    private String systemPrompt = "您好，请作为行业专家和我对话";

    /**
     * Built in onCreateViewLazy with messages as its data, so later changes to messages appear
     * after a notify or setNewInstance call.
     */
    private ChatAdapter mAdapter;
    /**
     * Rows shown on screen: the greeting or preset system message at index 0, then user and
     * assistant turns. params is the parallel list that is sent, and its index 0 is swapped for
     * systemPrompt before each send.
     */
    private List<ChatMessage> messages = new ArrayList<>();
    /**
     * Milliseconds between an accepted send and the first poll, and between polls.
     */
    private long delayed = 100;

    @BindView(R.id.chat_recycler)
    RecyclerView chatRecycler;
    @BindView(R.id.send_btn)
    Button sendBtn;
    /**
     * Last accepted chat response carrying a globalId; loadChatData does nothing while it is null,
     * so setting it to null ends polling.
     */
    private ChatContentBean mData;

    /**
     * Set to true after a preset is picked and to false on any send click; when a reply completes,
     * it decides whether the title shows mTitle or the default.
     */
    private boolean isTools = false;
    @BindView(R.id.title)
    TextView title;
    /**
     * Restored as the title on a finished reply in preset mode and on any poll failure; a preset
     * pick replaces it with the part of the preset name before the underscore.
     */
    private String mTitle = "AI智人";

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onCreateViewLazy(Bundle savedInstanceState, boolean isFirstCreate) {
        super.onCreateViewLazy(savedInstanceState, isFirstCreate);
        ButterKnife.bind(this, getContentView());
        // Unregistering first keeps a second view creation from registering this fragment twice,
        // which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        //剩余条数，已用轮数
        getPresenter().shwoyuliang("WENAN", "文案", new LoadingStatusCallback<Chizhicauxn>(getContext(), "", false) {
            // The count is cached as a string; a null result or a failed query stores "0", so
            // later sends must query again before sending.
            @Override
            public void onSuccess(Chizhicauxn data) {
                if (data == null) {
                    SharePrefHelper.getDefault().put("cancishustring", "0");
                } else {
                    SharePrefHelper.getDefault().put("cancishustring", data.getUnusecnt() + "");
                }
            }

            @Override
            public void onFail(CharSequence message, Throwable t) {
                SharePrefHelper.getDefault().put("cancishustring", "0");
            }
        }, "");
        // Passed to the adapter as the row width limit, five sixths of the screen.
        int screenWidth = getScreenWidth(getContext());
        // Clearing first keeps a recreated view from stacking a second greeting on the list.
        messages.clear();
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setRole("system");
        // A greeting saved under NORENTISHI replaces the built-in one; it is only displayed, since
        // sendChatData overwrites params index 0 with systemPrompt.
        String norentishi = SharePrefHelper.getDefault().getString(SharePrefHelper.Default.NORENTISHI, "");
        if (StringUtils.isEmpty(norentishi)) {
            chatMessage.setContent("您好，我是AI智人，您有疑问或困惑都可以问我！");
        } else {
            // The stored text carries literal backslash-n pairs, and each one becomes a real line
            // break, so text with such a pair between A and B shows on two lines.
            chatMessage.setContent(norentishi.replace("\\n", "\n"));
        }
        messages.add(chatMessage);
        // The same object goes into both lists, so index 0 of params starts as the shown greeting
        // until the first send replaces it.
        params.add(chatMessage);
        // tishibt receives a row's text and opens the copy menu for it.
        mAdapter = new ChatAdapter(messages, screenWidth, new ChatAdapter.MessageItemClick() {
            @Override
            public void tishibt(String mesg) {
                showMyStyle(mesg);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        chatRecycler.setLayoutManager(layoutManager);
        chatRecycler.setAdapter(mAdapter);
        // Keeps this screen's title view in a static application field, replaced each time the
        // view is created.
        HykdApplication.mTitle = title;
        // The callback is set through a static MessageAdapter method, so the fragment whose view
        // was created last receives preset clicks. Picking a preset starts a new conversation:
        // both lists are emptied and the preset becomes the only system message.
        MessageAdapter.setClickCallBack(new MessageAdapter.ClickCallBack() {
            @Override
            public void clickCallBack(MessageBean.ChatStr chatStr) {

                messages.clear();
                params.clear();
                isTools = true;
                ChatMessage chatMessage = new ChatMessage();
                chatMessage.setRole("system");
                // The preset name must hold an underscore: the text before it becomes the title
                // and the text after it becomes the prompt sent to the service. For "Poet_Write
                // verse", the title is "Poet" and systemPrompt is "Write verse"; a name without an
                // underscore throws here.
                systemPrompt = chatStr.getName().split("_")[1];
                chatMessage.setContent(chatStr.getContent());
                messages.add(chatMessage);
                params.add(chatMessage);

                mTitle = chatStr.getName().split("_")[0];
                title.setText(chatStr.getName().split("_")[0]);
                mAdapter.notifyDataSetChanged();

                // With more than 10 cached uses, the preset opens with no check. At 10 or fewer,
                // the count is refreshed, and the purchase dialog appears if it is zero or the
                // query returns null.
                if (Long.parseLong(SharePrefHelper.getDefault().getString("cancishustring", "0")) <= 10) {
                    isExpire2(new LoadingStatusCallback<Chizhicauxn>(getContext(), "", false) {
                        @Override
                        public void onSuccess(Chizhicauxn data) {
                            if (data == null) {
                                SharePrefHelper.getDefault().put("cancishustring", "0");
                            } else {
                                SharePrefHelper.getDefault().put("cancishustring", data.getUnusecnt() + "");
                            }
                            if (data == null || data.getUnusecnt() <= 0) {
                                show();
                            }
                        }

                        @Override
                        public void onFail(CharSequence message, Throwable t) {
                            // On a failed query while HykdApplication.isFirst is true, the code
                            // only sets it to false and shows systemPrompt in the first row; once
                            // it is false, a failure opens the purchase dialog.
                            if (HykdApplication.isFirst) {
                                HykdApplication.isFirst = false;
                                messages.get(0).setContent(systemPrompt);
                            } else {
                                show();
                            }
                        }
                    });
                }
            }
        });
        // Needed by hideSoftInput, so that method must not run before this line.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Touching the list closes the keyboard and drops focus from the input.
        chatRecycler.setOnTouchListener((v, event) -> {
            //隐藏软键盘
            hideSoftInput();
            //取消EditText焦点
            etContent.clearFocus();
            // Returning false leaves the touch unconsumed, so the list still scrolls.
            return false;
        });
    }

    @Override
    public void onDestroyViewLazy() {
        // Pairs with the register call in onCreateViewLazy, so payment events stop once the view
        // is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyViewLazy();
    }

    @Override
    public void onDestroy() {
        // Drops pending poll messages so no loadChatData request starts after the fragment is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @BindView(R.id.et_content)
    EditText etContent;
    private String content;
    private InputMethodManager inputMethodManager;

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // Uses the input field's window token, so it takes effect only while etContent is
        // attached.
        inputMethodManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
    }

    @OnClick({R.id.send_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.send_btn) {
            //对话发送按钮点击
            isFirst = false;
            // A send leaves preset mode, so the next finished reply sets the default title.
            isTools = false;
            Editable text = etContent.getText();
            // Only zero-length input is ignored; whitespace-only text is still sent.
            if (TextUtils.isEmpty(text)) {
                return;
            }
            content = text.toString();

            // Above 10 cached uses, the message is sent with no server check: "11" sends at once,
            // while "10" first refreshes the count. The cached string must parse as a long, or
            // this line throws.
            if (Long.parseLong(SharePrefHelper.getDefault().getString("cancishustring", "0")) > 10
            ) {
                //正常发送
                sendMessage();
            } else {
                // The fresh count decides. A positive count sends; zero or null sends only while
                // HykdApplication.isFirst is true, which is then set to false, and otherwise opens
                // the purchase dialog.
                isExpire2(new LoadingStatusCallback<Chizhicauxn>(getContext(), "", false) {
                    @Override
                    public void onSuccess(Chizhicauxn data) {
                        if (data == null) {
                            SharePrefHelper.getDefault().put("cancishustring", "0");
                        } else {
                            SharePrefHelper.getDefault().put("cancishustring", data.getUnusecnt() + "");
                        }
                        if (data == null || data.getUnusecnt() <= 0) {
                            if (HykdApplication.isFirst) {
                                HykdApplication.isFirst = false;
                                sendMessage();
                            } else {
                                show();
                            }
                        } else {
                            //正常发送
                            sendMessage();
                        }
                    }

                    @Override
                    public void onFail(CharSequence message, Throwable t) {
                        // A failed count query is treated like zero uses: it sends while
                        // HykdApplication.isFirst is true, clearing it, and otherwise shows the
                        // purchase dialog.
                        if (HykdApplication.isFirst) {
                            HykdApplication.isFirst = false;
                            sendMessage();
                        } else {
                            show();
                        }
                    }
                });
            }
        }
    }

    //普通消息发送
    public void sendMessage() {
        // Shows the user's text at once, whether or not the request goes out now.
        adapterChat(content);
        //上次发送失败时本条立即发出，不再排队
        boolean skipQueue = isFail;
        // An empty chats queue means no request is waiting on a reply, so this message is added to
        // params and sent now.
        if (chats.isEmpty()) {
            addParams(content);
            sendRequest(false);
            //超过3500时sendChatData已把本条放入chats
            skipQueue = !chats.isEmpty();
        } else {
            // With a request pending, a new message is sent at once only after a failure;
            // otherwise it waits in chats until the pending reply arrives. failParams builds the
            // same user entry as addParams.
            if (isFail) {
                failParams(content);
                sendRequest(false);
            }
        }

        // Messages sent here also go into chats, where their entry marks the request in flight.
        // Sending A and then B before A's reply gives chats [A, B] with chatIndex 0; A's reply
        // moves chatIndex to 1 and sends B. A message already queued by the oversize path, or sent
        // after a failure, is not added again.
        if (!skipQueue) {
            chats.add(content);
        }
        // The input is cleared only after content has captured its text, which the queue keeps.
        etContent.getText().clear();
        hideSoftInput();
        etContent.clearFocus();
    }

    //获取剩余次数
    private void isExpire2(StatusCallback<Chizhicauxn> callback) {
        //剩余条数，已用轮数
        getPresenter().shwoyuliang("WENAN", "文案", callback, "");
    }

    /**
     * Purchase state shared by show, its pay-layer handlers and baseWxPayBind; the event handler
     * reuses the values from the last confirmed choice.
     */
    String paytype = "zfb";
    String finalMonth = "1";
    String qdno = "WENAN";
    String qdname = "文案";

    /**
     * Builds the purchase dialog. The chosen option fixes finalMonth, qdno and qdname, and only
     * the "WENAN" group goes on to payment.
     */
    private void show() {
        // Resets the count and the payment method to their defaults each time the dialog opens.
        finalMonth = "1500";
        paytype = "zfb";
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_account_pay2, getContentView(), false);
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setView(dialogView)
                .create();
        // The group's checked button is read only when the positive button is pressed.
        final InclusiveRadioGroup group = dialogView.findViewById(R.id.rg_time_length);
        dialogView.findViewById(R.id.tv_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        TextView titlewenan = dialogView.findViewById(R.id.titlewenan);
        titlewenan.setText("聊天&文案");
        dialogView.findViewById(R.id.tv_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                int month = 0;
                // Each option sets a count and a group code; with nothing checked, the default
                // count of 1500 applies and qdno and qdname stay as they were.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.wenan180:
                        month = 180;
                        qdno = "WENAN";
                        qdname = "文案";
                        break;
                    case R.id.wenan600:
                        month = 600;
                        qdno = "WENAN";
                        qdname = "文案";
                        break;
                    case R.id.wenan1200:
                        month = 1200;
                        qdno = "WENAN";
                        qdname = "文案";
                        break;
                    case R.id.tuan120:
                        month = 120;
                        qdno = "TUPIAN";
                        qdname = "图片";
                        break;
                    case R.id.tuan480:
                        month = 480;
                        qdno = "TUPIAN";
                        qdname = "图片";
                        break;
                    case R.id.tuan980:
                        qdno = "TUPIAN";
                        qdname = "图片";
                        month = 980;
                        break;
                    case R.id.yuyin120:
                        month = 120;
                        qdno = "YUYIN";
                        qdname = "语音";
                        break;
                    case R.id.yuyin480:
                        month = 480;
                        qdno = "YUYIN";
                        qdname = "语音";
                        break;
                    case R.id.yuyin980:
                        qdno = "YUYIN";
                        qdname = "语音";
                        month = 980;
                        break;
                    case R.id.shipin120:
                        month = 120;
                        qdno = "SHIPIN";
                        qdname = "视频";
                        break;
                    case R.id.shipin480:
                        month = 480;
                        qdno = "SHIPIN";
                        qdname = "视频";
                        break;
                    case R.id.shipin980:
                        qdno = "SHIPIN";
                        qdname = "视频";
                        month = 980;
                        break;
                    default:
                        month = 1500;
                        break;
                }
                // Kept as a string because the price lookup and paySuccess both take it in that
                // form.
                finalMonth = month + "";
                //支付相关
                if (!qdno.equals("WENAN")) {
                    // Groups other than "WENAN" get only a notice, and no payment starts.
                    new AlertDialog.Builder(getActivity())
                            .setTitle("温馨提示")
                            .setMessage("此分类服务还未完善，暂不支持此分类充值。")
                            .setNegativeButton("我知道了", null)
                            .show();
                } else {
                    // The pay layer's views are looked up through the activity's view tree, so the
                    // layer must already be in the activity window when this callback runs.
                    AnyLayerUtils.showOrderPayAnyLayer(getActivity(), layer -> {
                        // 支付宝支付
                        ImageView ivPayAlipay = getActivity().findViewById(R.id.popPayZfb);
                        // 微信支付
                        ImageView ivPayWx = getActivity().findViewById(R.id.popPayWx);

                        // The two method rows toggle the check images and set paytype, which the
                        // confirm handler reads; without a tap it stays "zfb".
                        getActivity().findViewById(R.id.popPayZfbLayout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 支付宝
                                ivPayAlipay.setImageResource(R.mipmap.icon_check_red);
                                ivPayWx.setImageResource(R.mipmap.icon_check_gray);
                                paytype = "zfb";
                            }
                        });
                        getActivity().findViewById(R.id.popPayWxLayout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 微信
                                ivPayAlipay.setImageResource(R.mipmap.icon_check_gray);
                                ivPayWx.setImageResource(R.mipmap.icon_check_red);
                                paytype = "wx";
                            }
                        });
                        // 确认支付
                        getActivity().findViewById(R.id.popPayOk).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                layer.dismiss();
                                // The price follows finalMonth: "600" gives "98" and the default
                                // count "1500" gives "398"; any value not listed keeps "398".
                                String price2 = "398";
                                switch (finalMonth) {
                                    case "180":
                                        price2 = "39";
                                        break;
                                    case "600":
                                        price2 = "98";
                                        break;
                                    case "1200":
                                        price2 = "168";
                                        break;
                                    case "120":
                                        price2 = "98";
                                        break;
                                    case "480":
                                        price2 = "298";
                                        break;
                                    case "980":
                                        price2 = "398";
                                        break;
                                    case "1500":
                                        price2 = "398";
                                        break;
                                }
                                // Only "zfb" and "wx" start a payment; any other paytype does
                                // nothing.
                                if (paytype.equals("zfb")) {
                                    ZfbPay.getInstance(getActivity()).toAliPay(price2, new ZfbPay.AliPayListener() {
                                        @Override
                                        public void onPaySuccess() {
                                            ToastUtils.showLong("支付完成");
                                            // 支付完成：
                                            INFOUtil.get().showTipinfo(getContext(), "温馨提示\n恭喜您！激活账号成功！");
                                            paySuccess(finalMonth, qdno, qdname);
                                        }

                                        @Override
                                        public void onPayError(int code, String msg) {
                                            INFOUtil.get().showTipinfo(getContext(), "抱歉！您的账号未激活！您是遇到什么问题了吗？可联系客服为您解答！");
                                        }
                                    });
                                } else if (paytype.equals("wx")) {
                                    // The price is sent scaled by 100, so "98" becomes 9800;
                                    // price2 must be a whole-number string.
                                    int resultPrice = Integer.parseInt(price2) * 100;
                                    Xutils.post("http://chatadmin.example/api/wxpay?price=" + resultPrice, null, new Xutils.GetDataCallback() {
                                        @Override
                                        public void success(String result) {
                                            Log.e("======", result);
                                            Wxapibean wxapibean = new Gson().fromJson(result, Wxapibean.class);
                                            // The server's JSON reply must map to Wxapibean; its
                                            // prepay id, signature, time and trade number are
                                            // handed to the payment SDK.
                                            WxPay.getInstance(getActivity()).toWxPay(wxapibean.getPrepay_id(), wxapibean.getSign(), wxapibean.getTime(), wxapibean.getOut_trade_no(), new WxPay.WxPayListener() {
                                                @Override
                                                public void onPaySuccess() {
                                                    // 支付完成：
                                                    ToastUtils.showLong("支付完成");
                                                    paySuccess(finalMonth, qdno, qdname);
                                                }

                                                @Override
                                                public void onPayError(int code, String msg) {
                                                    Toast.makeText(getActivity(), code + "===失败===" + msg, Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }

                                        @Override
                                        public void failed(String... msgs) {
                                            Toast.makeText(getActivity(), "失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        });
                    });
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Activates the purchased count through two requests. Only the first callback acts, saving a
     * new expiry date one year ahead in the stored login result.
     */
    public void paySuccess(String finalMonth, String qdno, String qdname) {
        getPresenter().activateAccount(finalMonth, qdno, qdname, new LoadingStatusCallback<WtSbJob>(getContext(), "正在划拨") {
            @Override
            public void onSuccess(WtSbJob data) {
                if (data != null) {
                    //支付成功
                    LoginResult loginResult = MySettings.getLoginResult(getContext());
                    // dqdate takes the yyyyMMdd number from getNewData, one year from now.
                    loginResult.dqdate = getNewData(Calendar.YEAR, 1);
                    MySettings.saveLoginResult(getContext(), loginResult);
                }
            }

            @Override
            public void onFail(CharSequence message, Throwable t) {
                ToastUtils.showLong(message);
            }
        }, new LoadingStatusCallback<WtSbJob>(getContext(), "") {
            // The second request's result is ignored either way.
            @Override
            public void onSuccess(WtSbJob data) {

            }

            @Override
            public void onFail(CharSequence message, Throwable t) {

            }
        });
    }

    /**
     * Returns the current time, moved by diff units of the Calendar field, as an eight-digit
     * year-month-day number, so later dates give larger numbers.
     */
    private Long getNewData(int field, int diff) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(field, diff);

        Date date = calendar1.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        String sdate = simpleDateFormat.format(date);
        // For a four-digit year the formatted text is exactly eight digits, so the substring keeps
        // all of it before parsing.
        return Long.parseLong(sdate.substring(0, 8));
    }


    /**
     * Queue of user texts awaiting replies; the entry at chatIndex is the one in flight and later
     * entries wait their turn. It is cleared when its last entry is answered or when a send fails.
     */
    private List<String> chats = new ArrayList<>();
    /**
     * Texts taken one at a time by sendChatData, which appends the first to params and removes it
     * before a send.
     */
    private List<String> failStr = new ArrayList<>();
    /**
     * Index in chats of the message whose reply is awaited; it only moves forward until the queue
     * is cleared or trimmed.
     */
    private int chatIndex = 0;
    /**
     * Conversation sent to the service in the role/content form of ChatMessage; index 0 is the
     * system entry, replaced by systemPrompt before sending.
     */
    private List<ChatMessage> params = new ArrayList<>();

    /**
     * Changes only the displayed list; a queued message reaches params through addParams only when
     * its turn comes.
     */
    private void adapterChat(String content) {
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setRole("user");
        chatMessage.setContent(content);
        messages.add(chatMessage);
        mAdapter.notifyDataSetChanged();
        chatRecycler.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    //正常数据拼接
    private void addParams(String mess) {
        // Appends one user turn to the outgoing conversation; callers then call sendRequest.
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setRole("user");
        chatMessage.setContent(mess);
        params.add(chatMessage);
    }

    //失败数据拼接
    private void failParams(String mess) {
        // Builds the same entry as addParams; used when sending right after a failure.
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setRole("user");
        chatMessage.setContent(mess);
        params.add(chatMessage);
    }

    /**
     * Cleared by a failed poll to stop the poll loop; each sendRequest sets it again.
     */
    boolean sendzt = true;

    /**
     * Starts one round: it spends a use, posts the conversation, and schedules polling once the
     * request is accepted. Every caller in this class passes false; with true, the spend and the
     * success handling are skipped.
     */
    private void sendRequest(boolean isTimer) {
        sendzt = true;
        //消费余量，次数-1（无网络时不发送，也不消费）
        if (!isTimer && HttpUtil.isNetWorkStart(getContext())) {
            // The spend is requested only when the network check passes, matching the early
            // failure in sendChatData, so an offline attempt costs nothing.
            getPresenter().xiaofei("WENAN", "文案", new LoadingStatusCallback<Chizhicauxn>(getContext(), "", false) {
                @Override
                public void onSuccess(Chizhicauxn data) {
                    // On success the cached count drops by one locally instead of being
                    // re-queried, so "11" becomes "10" and moves the next send onto the checked
                    // path.
                    long aLong = Long.parseLong(SharePrefHelper.getDefault().getString("cancishustring", "0"));
                    aLong--;
                    SharePrefHelper.getDefault().put("cancishustring", aLong + "");
                }

                @Override
                public void onFail(CharSequence message, Throwable t) {
                    //消费失败
                }
            }, "");
        }
        // This callback only reports whether the service accepted the request; the reply text
        // arrives later through polling.
        getPresenter().sendChatData(new SimpleStatusCallback<ChatContentBean>() {

            @Override
            public void onSuccess(ChatContentBean data) {
                // Status 1 here means the request was accepted, and its globalId in mData is what
                // polling uses; status 0 only updates the title and leaves mData unchanged.
                if (!isTimer) {
                    isFail = false;
                    if (data == null) {
                        return;
                    }
                    int status = data.getStatus();
                    switch (status) {
                        case 0:
                            title.setText("正在回复中...");
                            break;
                        case 1:
                            if (("" + title.getText()).equals("AI智人")) {
                                title.setText("AI智人");
                            }
                            mData = data;
                            break;
                    }
                }
            }

            @Override
            public void onFail(CharSequence message, Throwable t) {
                // A send failure drops the whole queue and ends polling by clearing mData; the
                // failed text stays on screen but is not resent.
                ToastUtils.showLong(message);
                if (("" + title.getText()).equals("AI智人")) {
                    title.setText("AI智人");
                }
                Log.d("cordon", "失败");
                chats.clear();
                chatIndex = 0;
                mData = null;
            }

            @Override
            public void onComplete() {
                // Polling starts only when mData is set, and the first poll runs after delayed
                // milliseconds.
                if (!isTimer) {
                    if (mData != null) {
                        mHandler.sendEmptyMessageDelayed(1, delayed);
                    }
                }


            }

            @Override public void onStart() {
            }
        });
    }

    /**
     * Each message, whatever its what value, triggers one poll; each poll that still sees status 0
     * posts the next, so one chain runs per accepted request.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            //获取数据

            getPresenter().loadChatData(new SimpleStatusCallback<ChatContentBean>() {
                @Override
                public void onSuccess(ChatContentBean data) {
                    // A successful poll clears the failure flag, so a message typed while the
                    // queue is non-empty waits its turn.
                    isFail = false;
                    if (data == null) {
                        return;
                    }
                    // Keeps the latest status so onComplete can decide whether to poll again.
                    mData = data;
                    int status = data.getStatus();
                    switch (status) {
                        case 0:
                            title.setText("正在回复中...");
                            break;
                        case 1:
                            // In preset mode the preset's title is restored; otherwise the default
                            // title is set.
                            if (isTools) {
                                title.setText(mTitle);
                            } else {
                                title.setText("AI智人");

                                if (("" + title.getText()).equals("AI智人")) {
                                    title.setText("AI智人");
                                }
                            }
                            // The finished reply goes into both the shown list and params, so the
                            // next send carries it as context.
                            String result = data.getResult();
                            ChatMessage chatMessage = new ChatMessage();
                            chatMessage.setRole("assistant");
                            chatMessage.setContent(result);
                            messages.add(chatMessage);

                            params.add(chatMessage);

                            // Passes the same messages list the adapter was built with.
                            mAdapter.setNewInstance(messages);
                            chatRecycler.scrollToPosition(mAdapter.getItemCount()
                                    - 1);
                            // Advances the queue. If the answered entry is the last one, the queue
                            // empties; otherwise chatIndex moves forward and that text is added to
                            // params and sent, so chats [A, B, C] at index 0 sends B and moves to
                            // index 1.
                            if (!chats.isEmpty()) {
                                //判断集合是否到底清空
                                if (chatIndex == (chats.size() - 1)) {
                                    chats.clear();
                                    chatIndex = 0;
                                }
                                //再检查一次
                                if (!chats.isEmpty()) {
                                    int nextindex = ++chatIndex;
                                    String nextChat = chats.get(nextindex);
                                    addParams(nextChat);
                                    sendRequest(false);
                                }
                            }

                            break;
                    }
                }

                // A failed poll stops this polling chain and marks a failure, so a message typed
                // while the queue is non-empty is sent at once; the queue still moves on as after
                // a success.
                @Override public void onFail(CharSequence message, Throwable t) {
                    title.setText(mTitle);
                    ToastUtils.showLong(message);
                    isFail = true;
                    sendzt = false;

                    //判断集合是否到底清空
                    if (chatIndex == (chats.size() - 1)) {
                        chats.clear();
                        chatIndex = 0;
                    }
                    //再检查一次
                    if (!chats.isEmpty()) {
                        int nextindex = ++chatIndex;
                        String nextChat = chats.get(nextindex);
                        addParams(nextChat);
                        sendRequest(false);
                    }
                }

                @Override public void onComplete() {
                    //继续轮询
                    if (sendzt) {
                        // Polling repeats only while an entry in chats is in flight and the last
                        // status is 0; status 1, an empty queue or a failure ends the chain.
                        if (chats.size() > 0) {
                            if (mData != null) {
                                if (mData.getStatus() == 0) {
                                    mHandler.sendEmptyMessageDelayed(1, delayed);
                                }
                            }
                        }
                    }
                }

                @Override public void onStart() {
                }

            });

            // Returning false lets the Handler's own handleMessage run too, which does nothing on
            // a plain Handler.
            return false;
        }
    });
    /**
     * Set when a send or poll fails; sendMessage reads it to send a new message at once instead of
     * queueing it.
     */
    private boolean isFail = false;
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point(0, 0);
        wm.getDefaultDisplay().getSize(point);

        // Divides before multiplying, so the result truncates: a width of 1080 gives 900 and 1000
        // gives 830.
        return    point.x  / 6 * 5  ;
    }
    /**
     * Reassigned on every showMyStyle call; the buttons dismiss whichever dialog is stored here
     * when they are clicked.
     */
    Dialog dialog;
    AlertDialog.Builder builder ;
    private boolean isFirst = true;
    /**
     * Menu for a chat row: the first button copies mesg to the clipboard, and the other two only
     * show a notice.
     */
    private void showMyStyle(String mesg) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout, null);
        TextView fuzhi_bt = view.findViewById(R.id.fuzhi_bt);
        TextView tupian_bt = view.findViewById(R.id.tupian_bt);
        TextView shipin_bt = view.findViewById(R.id.shipin_bt);
        fuzhi_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard =
                        (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(mesg);
                Toast.makeText(getActivity(), "复制成功", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        tupian_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "暂未开放", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        shipin_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "暂未开放", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });
        builder = new AlertDialog.Builder(getActivity())
                .setView(view);
        dialog = builder.create();
        dialog.show();




    }

    /**
     * Receives the payment SDK's result posted on EventBus, on the main thread, and uses
     * finalMonth, qdno and qdname from the last confirmed purchase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void baseWxPayBind(BaseResp baseWxPayEvent) {
        // Code 0 counts as success and activates the account; -2 and -4 show failure notices; any
        // other code is ignored.
        switch (baseWxPayEvent.errCode) {
            case 0:
                // 支付完成：
                ToastUtils.showLong("支付完成");
                paySuccess(finalMonth, qdno, qdname);
                INFOUtil.get().showTipinfo(getContext(), "温馨提示\n恭喜您！激活账号成功！");
                break;
            case -2:
                ToastUtils.showLong("取消支付");
                INFOUtil.get().showTipinfo(getContext(), "抱歉！您的账号未激活！您是遇到什么问题了吗？可联系客服为您解答！");
                break;
            case -4:
                ToastUtils.showLong("支付失败");
                INFOUtil.get().showTipinfo(getContext(), "抱歉！您的账号未激活！您是遇到什么问题了吗？可联系客服为您解答！");
                break;
        }
    }
    /**
     * Inner class, so each request method works on the fragment's conversation state and quota
     * fields.
     */
    class ChatPresenter extends LifecyclePresenter<ChatFragment> {

        /**
         * Queries the result of the request identified by mData's globalId. While mData is null it
         * returns without calling the callback, so no further poll is scheduled.
         */
        public synchronized void loadChatData(StatusCallback<ChatContentBean> callback) {
            if (mData == null) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("globalId", mData.getGlobalId());
            map.put("apiKey", "test");

            RxUtil.subscribe(ApiEngine.createApiByCurrent(ApiService.class)
                            .queryChatContent("test", mData.getGlobalId())
                             .compose(ResponseUtil.filterService())
                            .flatMap(new Function<ChatContentBean, SingleSource<ChatContentBean>>() {
                                @Override
                                public SingleSource<ChatContentBean> apply(ChatContentBean data) throws Exception {
                                    return Single.just(data);
                                }
                            })
                            .compose(RxUtil.applyIoAndMain())
                            .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)),
                    callback, "。。。。");

        }

        /**
         * Builds and posts the whole conversation. When offline it sets isFail and fails at once
         * through the callback, before params is touched.
         */
        public synchronized void sendChatData(StatusCallback<ChatContentBean> callback) {
            String rmsg = "";
            if (!HttpUtil.isNetWorkStart(getContext())) {
                isFail = true;
                callback.onFail("无法连接到服务，请检查网络连接是否可用", null);
                return;
            }
            // Only the first pending entry is moved into params per send; the loop breaks after
            // one.
            if (failStr.size() > 0) {
                Iterator<String> iterator = failStr.iterator();//通过集合的iterator方法获取迭代器的实例对象
                while (iterator.hasNext()) {//遍历的时候判断是否有下一个
                    rmsg = iterator.next();
                    addParams(rmsg);
                    iterator.remove();//删除当前遍历到的元素
                    break;
                }
            }

            // A fresh system entry with the current systemPrompt replaces index 0, so the first
            // row's displayed greeting is not what gets sent.
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setRole(params.get(0).getRole());
            chatMessage.setContent(systemPrompt);
            //替换system
            params.set(0, chatMessage);
            String content = JSONObject.toJSONString(params);
            ChatBean chatBean = new ChatBean();
            // Above 3500 characters of JSON, the history is dropped: the answered entries before
            // chatIndex leave the queue, and params shrinks to the system prompt plus the newest
            // message. The newest message is pushed into chats when the queue is empty, so the
            // queue logic tracks it.
            if (content.length() > 3500) {
                //排队未发的消息留在chats中
                chats.subList(0, chatIndex).clear();
                chatIndex = 0;
                //本次发送的是params的最后一条
                ChatMessage lastMessage = params.get((params.size() - 1));
                params.clear();
                ChatMessage firstMessage = messages.get(0);
                if (chats.isEmpty()) {
                    chats.add(lastMessage.getContent());
                }
                ChatMessage systemMessage = new ChatMessage();
                systemMessage.setRole(firstMessage.getRole());
                systemMessage.setContent(systemPrompt);
                params.add(systemMessage);
                params.add(lastMessage);
                content = JSONObject.toJSONString(params);
                Log.d("cordon", "超过3500---sendChatData: " + content);
            } else {
                Log.d("cordon", "sendChatData: " + content);
            }
            // The conversation travels as a JSON string inside the queryMessage field of an outer
            // JSON body.
            chatBean.setApiKey("test");
            chatBean.setQueryMessage(content);
            chatBean.setType("1");

            String json = JSON.toJSONString(chatBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);

            RxUtil.subscribe(ApiEngine.createApiByCurrent(ApiService.class)
                            .requestChatContent(requestBody)
                            .compose(ResponseUtil.filterService())
                            .flatMap(new Function<ChatContentBean, SingleSource<ChatContentBean>>() {
                                @Override
                                public SingleSource<ChatContentBean> apply(ChatContentBean data) throws Exception {
                                    return Single.just(data);
                                }
                            })
                            .compose(RxUtil.applyIoAndMain())
                            .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)),
                    callback, "。。。。");
        }

        /**
         * Sends two activation requests without ordering, one per callback, with the same count
         * and group; they differ in type code and a few fields. The account's mobile is read from
         * AccountHelper, which must hold a login result with wtSbJob set.
         */
        public void activateAccount(String month, String qdno, String qdname, StatusCallback<WtSbJob> callback,
                                    StatusCallback<WtSbJob> callback2) {
            // 激活账号
            Map<String, String> map = new HashMap<>();
            map.put("jhmobile", "" + AccountHelper.get().getLoginResult().wtSbJob.getMobile());
            map.put("zrzhcnt", month);
            map.put("usemonth", "12");
            map.put("cztype", "0");
            map.put("mobile", "13000000000");
            map.put("zrje", "0.0");
            map.put("type", "80006");
            map.put("qdno", qdno);
            map.put("qdname", qdname);
            operate(map, callback, "激活账号失败了");
            Map<String, String> map2 = new HashMap<>();
            map2.put("type", "80001");
            map2.put("cztype", "0");
            map2.put("usemonth", "12");
            map2.put("zrzhcnt", month);
            map2.put("jhmobile", AccountHelper.get().getLoginResult().wtSbJob.getMobile());
            map2.put("oemtype", "0");
            map2.put("mobile", "13000000000");
            map2.put("qdno", qdno);
            map2.put("qdname", qdname);
            operate22(map2, callback2, "激活账号失败了");
        }

        /**
         * Posts the map to zrjhAccount; operate22 does the same through zrjhAccount22.
         */
        public void operate(Map<String, String> map, StatusCallback<WtSbJob> callback, String message) {
            RxUtil.subscribe(ApiEngine.createApiByCurrent(ApiService.class)
                            .zrjhAccount(map)
                            .compose(ResponseUtil.filterService())
                            .compose(RxUtil.applyIoAndMain())
                            .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)),
                    callback, message);
        }

        public void operate22(Map<String, String> map, StatusCallback<WtSbJob> callback, String message) {
            RxUtil.subscribe(ApiEngine.createApiByCurrent(ApiService.class)
                            .zrjhAccount22(map)
                            .compose(ResponseUtil.filterService())
                            .compose(RxUtil.applyIoAndMain())
                            .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)),
                    callback, message);
        }

        /**
         * Queries the remaining count for the group through zrjhAccount2; xiaofei uses the same
         * endpoint with zrzhcnt set to 1 and a different cztype to spend one use.
         */
        public void shwoyuliang(String qdno, String qdname, StatusCallback<Chizhicauxn> callback, String message) {
            // 查询剩余次数
            Map<String, String> map = new HashMap<>();
            map.put("jhmobile", "" + AccountHelper.get().getLoginResult().wtSbJob.getMobile());
            map.put("zrzhcnt", "0");
            map.put("usemonth", "12");
            map.put("cztype", "3");
            map.put("mobile", "" + AccountHelper.get().getLoginResult().wtSbJob.getMobile());
            map.put("zrje", "0.0");
            map.put("type", "80006");
            map.put("qdno", qdno);
            map.put("qdname", qdname);
            RxUtil.subscribe(ApiEngine.createApiByCurrent(ApiService.class)
                            .zrjhAccount2(map)
                            .compose(ResponseUtil.filterService())
                            .compose(RxUtil.applyIoAndMain())
                            .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)),
                    callback, message);
        }

        /**
         * Spends one use of the group; the caller's success handler lowers the cached count.
         */
        public void xiaofei(String qdno, String qdname, StatusCallback<Chizhicauxn> callback, String message) {
            // 消费
            Log.d("cordon", "消费: ");
            Map<String, String> map = new HashMap<>();
            map.put("jhmobile", "" + AccountHelper.get().getLoginResult().wtSbJob.getMobile());
            map.put("zrzhcnt", "1");//消费一次
            map.put("usemonth", "12");
            map.put("cztype", "1");
            map.put("mobile", "" + AccountHelper.get().getLoginResult().wtSbJob.getMobile());
            map.put("zrje", "0.0");
            map.put("type", "80006");
            map.put("qdno", qdno);
            map.put("qdname", qdname);
            RxUtil.subscribe(ApiEngine.createApiByCurrent(ApiService.class)
                            .zrjhAccount2(map)
                            .compose(ResponseUtil.filterService())
                            .compose(RxUtil.applyIoAndMain())
                            .compose(bindUntilEvent(PresenterLifecycle.PresenterEvent.DESTROY)),
                    callback, message);
        }
    }

}
